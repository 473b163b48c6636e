/*
 * Builds a header card from constructor data when the view is created. It inflates a fixed layout
 * into itself, sets the top image and title, then fills up to five info boxes, each with an icon,
 * a text and a yes/no status icon. Everything runs once in init, so showing different data means
 * creating a new view. The dataInfo list drives the loop, and economicInfo supplies the status
 * flag at the same index.
 */
package app.ui.header

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.resources.DrawableRes
import app.resources.LayoutRes
import app.resources.ViewIds

class HeaderView @JvmOverloads constructor(
    private val imageHeader: Drawable,
    private val title: String,
    private val dataInfo: ArrayList<Pair<Drawable, String>>,
    private val economicInfo: ArrayList<Boolean>,
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        initView()
    }


    private fun initView() {
        // With attachToRoot true, inflate adds the layout as a child of this view and returns
        // this. Later lookups on view therefore search the whole header.
        val view =
            LayoutInflater.from(context).inflate(
                LayoutRes.viewHeader, this,
                true
            )

        view.findViewById<ImageView>(ViewIds.imageViewHeader).setImageDrawable(imageHeader)
        view.findViewById<TextView>(ViewIds.textViewHeaderTitle).text = title

        // Positions 0 to 4 map to boxes B1 to B5, and entries past index 4 match no branch and are
        // skipped. For example, with three entries B1 to B3 are filled while B4 and B5 keep their
        // inflated defaults. economicInfo must be at least as long as dataInfo, or
        // economicInfo[position] throws IndexOutOfBoundsException.
        for ((position, infoPair) in dataInfo.withIndex()) {
            val isEconomic = economicInfo[position]
            when (position) {
                0 -> {
                    // Inside apply, findViewById runs on the box itself. The image and title ids
                    // therefore resolve to that box's own children, not to the header's top image
                    // and title.
                    view.findViewById<RelativeLayout>(ViewIds.textBoxB1).apply {
                        findViewById<ImageView>(ViewIds.imageViewHeader).setImageDrawable(infoPair.first)
                        findViewById<TextView>(ViewIds.textViewHeaderTitle).text = infoPair.second
                        findViewById<ImageView>(ViewIds.imageViewStatus).setImageDrawable(
                            pickIconDrawable(
                                isEconomic
                            )
                        )
                    }

                }
                1 -> {
                    view.findViewById<RelativeLayout>(ViewIds.textBoxB2).apply {
                        findViewById<ImageView>(ViewIds.imageViewHeader).setImageDrawable(infoPair.first)
                        findViewById<TextView>(ViewIds.textViewHeaderTitle).text = infoPair.second
                        findViewById<ImageView>(ViewIds.imageViewStatus).setImageDrawable(
                            pickIconDrawable(
                                isEconomic
                            )
                        )
                    }
                }
                2 -> {
                    view.findViewById<RelativeLayout>(ViewIds.textBoxB3).apply {
                        findViewById<ImageView>(ViewIds.imageViewHeader).setImageDrawable(infoPair.first)
                        findViewById<TextView>(ViewIds.textViewHeaderTitle).text = infoPair.second
                        findViewById<ImageView>(ViewIds.imageViewStatus).setImageDrawable(
                            pickIconDrawable(
                                isEconomic
                            )
                        )
                    }
                }
                3 -> {
                    view.findViewById<RelativeLayout>(ViewIds.textBoxB4).apply {
                        findViewById<ImageView>(ViewIds.imageViewHeader).setImageDrawable(infoPair.first)
                        findViewById<TextView>(ViewIds.textViewHeaderTitle).text = infoPair.second
                        findViewById<ImageView>(ViewIds.imageViewStatus).setImageDrawable(
                            pickIconDrawable(
                                isEconomic
                            )
                        )
                    }
                }
                4 -> {
                    view.findViewById<RelativeLayout>(ViewIds.textBoxB5).apply {
                        findViewById<ImageView>(ViewIds.imageViewHeader).setImageDrawable(infoPair.first)
                        findViewById<TextView>(ViewIds.textViewHeaderTitle).text = infoPair.second
                        findViewById<ImageView>(ViewIds.imageViewStatus).setImageDrawable(
                            pickIconDrawable(
                                isEconomic
                            )
                        )
                    }
                }
            }
        }

    }

    /**
     * Returns the yes drawable for true and the no drawable for false, and the result goes
     * straight into setImageDrawable of the box's status image.
     */
    private fun pickIconDrawable(isEconomic: Boolean) =
        if (isEconomic) context.getDrawable(DrawableRes.economicYes) else
            context.getDrawable(DrawableRes.economicNo)
}
