package app.resources

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions.diskCacheStrategyOf
import com.bumptech.glide.request.RequestOptions.skipMemoryCacheOf
import resource.Resource

object BindingAdapters {
    @BindingAdapter("app:glideUrl")
    @JvmStatic
    fun loadImage(view: ImageView, url: String?) {
        // The memory cache is skipped, so every bind fetches the image again rather than reusing a
        // cached bitmap.
        Glide.with(view.context)
                .load(url)
                .apply(skipMemoryCacheOf(true))
                .apply(diskCacheStrategyOf(DiskCacheStrategy.ALL))
                .into(view)
    }

    @BindingAdapter("app:statusVisibility")
    @JvmStatic
    fun setStatusVisibility(view: RelativeLayout, status: Resource.Status?){
        Log.d(BindingAdapters::class.java.simpleName,"Status: " + status)
        // Hidden by default, so a null status leaves the view gone; only LOADING shows it.
        view.visibility = View.GONE

        status?.let {
            if(it == Resource.Status.LOADING) view.visibility = View.VISIBLE
            else view.visibility = View.GONE
        }
    }
}
