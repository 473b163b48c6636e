/*
 * Shows up to three link texts. During init it inflates a fixed layout into itself, then for each
 * string in allVideos it makes the matching text view visible and sets its text. Text views with
 * no string keep whatever visibility the layout gives them.
 */
package app.ui.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.resources.LayoutRes
import app.resources.ViewIds

class LinksView @JvmOverloads constructor(
    private val allVideos: ArrayList<String> ,
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object{
        /**
         * Factory that passes only the list and context, so attrs and defStyleAttr stay at their
         * defaults.
         */
        fun create( allVideos: ArrayList<String> ,context: Context) : LinksView {
            return LinksView(allVideos, context)
        }
    }
    init {
        initView(allVideos)
    }

    private fun initView(videos: ArrayList<String>) {
        val view =
            LayoutInflater.from(context).inflate(
                LayoutRes.viewLinks, this,
                true
            )

        // Indexes 0 to 2 pick textViewLink1 to textViewLink3. With five strings the last two are
        // ignored, and an empty list changes nothing.
        videos.forEachIndexed { index, s ->
            when (index) {
                0 -> {
                    view.findViewById<TextView>(ViewIds.textViewLink1).apply {
                        visibility = View.VISIBLE
                        text = s
                    }
                }
                1 -> {
                    view.findViewById<TextView>(ViewIds.textViewLink2).apply {
                        visibility = View.VISIBLE
                        text = s
                    }
                }
                2 -> {
                    view.findViewById<TextView>(ViewIds.textViewLink3).apply {
                        visibility = View.VISIBLE
                        text = s
                    }
                }
            }
        }

    }
}
