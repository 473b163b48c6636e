/*
 * Data-binding adapter for the "status" attribute that shows a RelativeLayout only while the bound
 * Resource status is LOADING.
 */
package app.status.ui

import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import androidx.databinding.BindingAdapter
import resource.Resource

object StatusBinding {
    @BindingAdapter("status")
    @JvmStatic fun bindStatus(view: RelativeLayout, status: Resource.Status?) {
        Log.d(StatusBinding::class.java.simpleName, "Status: $status")
        with(view) {
            // The view is hidden first, so a null status leaves it gone.
            visibility = View.GONE
            status?.let {
                visibility = if (it == Resource.Status.LOADING) View.VISIBLE else View.GONE
            }
        }
    }
}
