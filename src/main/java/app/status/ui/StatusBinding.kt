package app.status.ui

import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import androidx.databinding.BindingAdapter
import core.resource.Resource

object StatusBinding {
    @BindingAdapter("status")
    @JvmStatic fun bindStatus(view: RelativeLayout, status: Resource.Status2?) {
        Log.d(StatusBinding::class.java.simpleName, "Status: $status")
        with(view) {
            // Hiding first means a null status leaves the view GONE.
            visibility = View.GONE
            status?.let {
                // The view shows only while loading.
                visibility = if (it == Resource.Status2.LOADING) View.VISIBLE else View.GONE
            }
        }
    }
}
