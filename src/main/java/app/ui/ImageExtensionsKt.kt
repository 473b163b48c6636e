package app.ui

import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import f3.i_2
import y2.j_2
import di.BASE_URL

fun ImageView.loadImageRoundCorners(imageId: String, cornerRadius: Int) {
    // imageId is appended to the base URL as is, with no escaping.
    Glide.with(this).load("$BASE_URL/profiles/" + imageId)
            .apply(RequestOptions.skipMemoryCacheOf(true))
            .apply(RequestOptions.m0(j_2.a))
            .h0(MultiTransformation(i_2(), RoundedCorners(cornerRadius)))
            .into(this)
}

fun ImageView.loadRoundImage(imageId: String?) {
    // A null or empty id loads the bundled avatar instead, so load() gets either a URL string or a
    // resource id.
    val path =  if(imageId?.isNotEmpty() == true) {
        "$BASE_URL/profiles/" + imageId
    } else {
        R.drawable.avatar
    }
    Glide.with(this).load(path)
            .U(R.drawable.avatar)
            .apply(RequestOptions.skipMemoryCacheOf(true))
            .apply(RequestOptions.m0(j_2.a))
            .apply(RequestOptions.circleCropTransform())
            .into(this)
            .c(ContextCompat.getDrawable(context, R.drawable.avatar))
}
