/*
 * Builds a fixed header from constructor data. On construction it inflates a layout into itself,
 * sets an image and a title, shows the sport and passport rows only when their text is non-empty,
 * then fills up to ten title/value boxes from the pairs list in order. bindViews drives the whole
 * pass and hands each pair to bindInfoBox with a 1-based position. Nothing is rebound after
 * construction, so changing what is shown means building a new view.
 */
package app.ui.header

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.resources.LayoutRes
import app.resources.ViewIds
import kotlin.jvm.JvmOverloads

internal class InfoHeaderView @JvmOverloads constructor(
    private val imageHeader: Drawable,
    private val title: String,
    private val sportInfo: String?,
    private val passportInfo: String?,
    private val dataInfo: ArrayList<Pair<String, String>>,
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {

    companion object {}

    /**
     * Binding runs once here, so all views are filled before the instance reaches the caller.
     */
    init {
        bindViews(imageHeader, title, sportInfo, passportInfo, dataInfo)
    }

    private fun bindViews(headerImage: Drawable, title: String, sportInfo: String?, passportInfo: String?, dataInfo: ArrayList<Pair<String, String>>) {
        // Inflating with attachToRoot true makes the layout's views children of this FrameLayout,
        // which the findViewById lookups below depend on, so this must come first.
        LayoutInflater.from(context).inflate(LayoutRes.infoHeader, this, true)

        findViewById<ImageView>(ViewIds.imageViewHeader).setImageDrawable(headerImage)
        findViewById<TextView>(ViewIds.textViewHeaderTitle).text = title
        // A null or empty sportInfo leaves the sport row at whatever visibility the layout gives
        // it; this code only ever sets VISIBLE and never hides anything.
        if (!sportInfo.isNullOrEmpty()) {
            findViewById<AppCompatTextView>(ViewIds.textView_sport_info).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(ViewIds.textView_sport_info).text = sportInfo
        }
        // Passport info shows two views together, a label and the value.
        if (!passportInfo.isNullOrEmpty()) {
            findViewById<TextView>(ViewIds.textView_header_passport_info).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(ViewIds.textView_passport_info).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(ViewIds.textView_passport_info).text = passportInfo
        }
        // Positions start at 1 to match the box cases. With three pairs, boxes 1, 2 and 3 are
        // filled and boxes 4 to 10 are left alone; an empty list fills none.
        var boxIndex = 1
        for (box in dataInfo) {
            bindInfoBox(boxIndex, box)
            boxIndex++
        }
    }

    /**
     * Maps a 1-based position to one of ten fixed boxes, shows that box, and writes the pair's
     * first value as the title and its second as the data.
     */
    private fun bindInfoBox(index: Int, box: Pair<String, String>) {
        // The when has no else branch, so positions below 1 or above 10 do nothing and an eleventh
        // pair is dropped. Every box reuses the same child ids, so each lookup is scoped to its
        // box's RelativeLayout to reach the right TextViews.
        when (index) {
            1 -> {
                findViewById<RelativeLayout>(ViewIds.textBox1).visibility = View.VISIBLE
                findViewById<RelativeLayout>(ViewIds.textBox1).findViewById<TextView>(ViewIds.textViewTitle).text = box.first
                findViewById<RelativeLayout>(ViewIds.textBox1).findViewById<TextView>(ViewIds.textViewData).text = box.second
            }
            2 -> {
                findViewById<RelativeLayout>(ViewIds.textBox2).visibility = View.VISIBLE
                findViewById<RelativeLayout>(ViewIds.textBox2).findViewById<TextView>(ViewIds.textViewTitle).text = box.first
                findViewById<RelativeLayout>(ViewIds.textBox2).findViewById<TextView>(ViewIds.textViewData).text = box.second
            }
            3 -> {
                findViewById<RelativeLayout>(ViewIds.textBox3).visibility = View.VISIBLE
                findViewById<RelativeLayout>(ViewIds.textBox3).findViewById<TextView>(ViewIds.textViewTitle).text = box.first
                findViewById<RelativeLayout>(ViewIds.textBox3).findViewById<TextView>(ViewIds.textViewData).text = box.second
            }
            4 -> {
                findViewById<RelativeLayout>(ViewIds.textBox4).visibility = View.VISIBLE
                findViewById<RelativeLayout>(ViewIds.textBox4).findViewById<TextView>(ViewIds.textViewTitle).text = box.first
                findViewById<RelativeLayout>(ViewIds.textBox4).findViewById<TextView>(ViewIds.textViewData).text = box.second
            }
            5 -> {
                findViewById<RelativeLayout>(ViewIds.textBox5).visibility = View.VISIBLE
                findViewById<RelativeLayout>(ViewIds.textBox5).findViewById<TextView>(ViewIds.textViewTitle).text = box.first
                findViewById<RelativeLayout>(ViewIds.textBox5).findViewById<TextView>(ViewIds.textViewData).text = box.second
            }
            6 -> {
                findViewById<RelativeLayout>(ViewIds.textBox6).visibility = View.VISIBLE
                findViewById<RelativeLayout>(ViewIds.textBox6).findViewById<TextView>(ViewIds.textViewTitle).text = box.first
                findViewById<RelativeLayout>(ViewIds.textBox6).findViewById<TextView>(ViewIds.textViewData).text = box.second
            }
            7 -> {
                findViewById<RelativeLayout>(ViewIds.textBox7).visibility = View.VISIBLE
                findViewById<RelativeLayout>(ViewIds.textBox7).findViewById<TextView>(ViewIds.textViewTitle).text = box.first
                findViewById<RelativeLayout>(ViewIds.textBox7).findViewById<TextView>(ViewIds.textViewData).text = box.second
            }
            8 -> {
                findViewById<RelativeLayout>(ViewIds.textBox8).visibility = View.VISIBLE
                findViewById<RelativeLayout>(ViewIds.textBox8).findViewById<TextView>(ViewIds.textViewTitle).text = box.first
                findViewById<RelativeLayout>(ViewIds.textBox8).findViewById<TextView>(ViewIds.textViewData).text = box.second
            }
            9 -> {
                findViewById<RelativeLayout>(ViewIds.textBox9).visibility = View.VISIBLE
                findViewById<RelativeLayout>(ViewIds.textBox9).findViewById<TextView>(ViewIds.textViewTitle).text = box.first
                findViewById<RelativeLayout>(ViewIds.textBox9).findViewById<TextView>(ViewIds.textViewData).text = box.second
            }
            10 -> {
                findViewById<RelativeLayout>(ViewIds.textBox10).visibility = View.VISIBLE
                findViewById<RelativeLayout>(ViewIds.textBox10).findViewById<TextView>(ViewIds.textViewTitle).text = box.first
                findViewById<RelativeLayout>(ViewIds.textBox10).findViewById<TextView>(ViewIds.textViewData).text = box.second
            }
        }
    }
}
