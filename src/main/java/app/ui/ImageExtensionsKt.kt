/*
 * Loads profile images into an ImageView with Glide, building the URL as BASE_URL plus /profiles/
 * plus the image id. Both loaders skip the memory cache but keep every download in the disk cache.
 * One center-crops and rounds the corners. The other circle-crops and falls back to the avatar
 * drawable.
 */
package app.ui

import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.resources.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import di.BASE_URL

fun ImageView.loadImageRoundCorners(imageId: String, cornerRadius: Int) {
    Glide.with(this).load("$BASE_URL/profiles/" + imageId)
            .apply(RequestOptions.skipMemoryCacheOf(true))
            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
            .transform(MultiTransformation(CenterCrop(), RoundedCorners(cornerRadius)))
            .into(this)
}

fun ImageView.loadRoundImage(imageId: String?) {
    // A null or empty id loads the avatar drawable itself instead of a URL, so the circle crop
    // still applies to it.
    val path =  if(imageId?.isNotEmpty() == true) {
        "$BASE_URL/profiles/" + imageId
    } else {
        DrawableRes.avatar
    }
    Glide.with(this).load(path)
            .placeholder(DrawableRes.avatar)
            .apply(RequestOptions.skipMemoryCacheOf(true))
            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
            .apply(RequestOptions.circleCropTransform())
            .error(ContextCompat.getDrawable(context, DrawableRes.avatar))
            .into(this)
}
