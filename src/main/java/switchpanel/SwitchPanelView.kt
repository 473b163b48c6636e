/*
 * Builds a panel view with an optional header and up to 27 labelled switch rows, and exposes each
 * row's on/off state as one slot of a shared Boolean array held in LiveData. During construction,
 * switchStates is created first. Then init fills it with 27 false slots and calls setupViews.
 * setupViews inflates the layout into this FrameLayout, fills or hides the header, and hands each
 * label with its 1-based position to bindSwitch. bindSwitch shows that position's row, writes its
 * label and colour, and attaches a listener that stores the switch's new state at index position −
 * 1 and posts the same array again. Callers read states through getSwitchersArray, which returns
 * the mutable holder itself, or through switchersArray, which maps null slots to false.
 */
package switchpanel

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import app.resources.ColorRes
import app.resources.LayoutRes
import app.resources.FontRes
import app.resources.ViewIds

import fonts.FontResources

class SwitchPanelView @JvmOverloads constructor(
    private val headerIcon: Drawable? = null,
    private val headerTitle: String? = null,
    private val switchLabels: ArrayList<String>,
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Declared above the init block on purpose: Kotlin runs property initializers and init blocks
     * in source order, so moving this below init would leave switchStates null when init sets its value
     * on it and when setupViews wires listeners that capture getSwitchersArray().
     */
    private val switchStates = MutableLiveData<Array<Boolean?>>()

    /**
     * Order inside init matters: the array is set before setupViews, so every listener attached
     * there finds a non-null value from its first toggle on.
     */
    init {
        FontResources.getFont(context, FontRes.panel_font)
        // One state slot for each of the 27 switch rows in the layout
        switchStates.value = Array(27) { false }
        // The constructor properties are passed explicitly; setupViews reads the header and labels
        // only from its parameters.
        setupViews(headerIcon, headerTitle, switchLabels)
    }

    /**
     * Returns the backing MutableLiveData itself, not a wrapper, so any caller can set or post a
     * new array. The listeners index into whatever array is current, so a replacement must keep at
     * least as many slots as there are bound rows. For example, if a 10-slot array is set here,
     * toggling row 12 throws ArrayIndexOutOfBoundsException at array[11]. switchersArray below is
     * a getter, so each read of it builds a new mapped LiveData; an observer should keep one
     * returned instance rather than read the property again.
     */
    fun getSwitchersArray(): MutableLiveData<Array<Boolean?>> = switchStates

    /** The filter panel reads the states as plain flags; an unset slot counts as off. */
    val switchersArray: LiveData<Array<Boolean>> get() = switchStates.map { states -> Array(states.size) { states[it] == true } }

    /**
     * Inflates the layout, sets up the header, then binds one row per label. The label at list
     * index i goes to position i + 1. With labels ["A", "B", "C"], rows one to three are shown and
     * slots 0 to 2 track them; rows four onward are left as the layout declares them, and slots 3
     * to 26 stay false.
     */
    private fun setupViews(icon: Drawable?, title: String?, switchers: ArrayList<String>) {
        // attachToRoot is true, so the inflated views become children of this FrameLayout and the
        // findViewById calls below, made on this view, can reach them. This must run before any
        // lookup, or those calls find nothing and the chained calls on their results throw.
        LayoutInflater.from(context).inflate(LayoutRes.view_switch_panel, this, true)

        // The icon alone decides the header: a null icon hides the whole header container even
        // when a title is given, so a title is shown only together with an icon.
        when (icon) { null -> { findViewById<RelativeLayout>(ViewIds.header_relative).setVisibility(GONE) }
            else -> {
                // The icon, title and accessory image are each looked up inside header_relative,
                // so the search is limited to the header container.
                findViewById<RelativeLayout>(ViewIds.header_relative).findViewById<ImageView>(ViewIds.header_icon).setImageDrawable(icon)
                // The title may still be null here even though the icon is set; it is passed to
                // setText unchanged.
                findViewById<RelativeLayout>(ViewIds.header_relative).findViewById<TextView>(ViewIds.textViewHeaderTitle).setText(title)
                findViewById<RelativeLayout>(ViewIds.header_relative).findViewById<ImageView>(ViewIds.header_accessory_image).setImageResource(ColorRes.header_accessory)
            }
        }

        // Positions are 1-based to match the when branches in bindSwitch. Starting at 0 would send
        // the first label to the else branch, which drops it, and would shift every later label up
        // by one row.
        var counter = 1

        // Labels past the 27th reach bindSwitch with position 28 or higher and fall into its else
        // branch, so they get no row. For example, 30 labels bind rows one to 27 and drop the last
        // three. Duplicate labels each get their own row and slot, and an empty list binds nothing
        // and leaves all 27 slots false.
        for (label in switchers) { bindSwitch(counter, label); counter++ }
    }

    /**
     * Binds one row: finds that position's row container, makes it visible, sets the label text
     * and colour, and wires the row's switch to slot position − 1 of the state array. Every branch
     * follows the same steps; only the row id and the slot index differ. These two must stay
     * paired, because a branch whose index does not match its row records that row's toggles under
     * another row's slot.
     */
    private fun bindSwitch(position: Int, label: String?) {
        // lateinit locals let each branch assign the switch and listener, with one shared call at
        // the end. The else branch returns before that call, so neither local is ever read
        // unassigned, which would throw UninitializedPropertyAccessException.
        lateinit var targetSwitch: Switch
        // Each branch builds its own listener object so that it carries its own fixed slot index.
        lateinit var listener: CompoundButton.OnCheckedChangeListener
        // Supported positions are 1 through 27; any other value, including 0 or a negative number,
        // returns without touching any view or the state array.
        when (position) {
            // Position 1 uses row switch_one and slot 0.
            1 -> {
                findViewById<RelativeLayout>(ViewIds.switch_one).setVisibility(VISIBLE)
                // Every row holds the same inner ids (switch_common, text_view_switch,
                // switch_toggle), so each search starts at the row container. A lookup from this
                // view would return the first match in the tree, which is one fixed row whatever
                // the position.
                findViewById<RelativeLayout>(ViewIds.switch_one).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<TextView>(ViewIds.text_view_switch).setText(label)
                // The same colour resource is applied to every row's label.
                findViewById<RelativeLayout>(ViewIds.switch_one).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<TextView>(ViewIds.text_view_switch).setTextColor(getResources().getColor(ColorRes.switch_label))
                // Only the switch itself is kept. Its current checked state is not copied into the
                // array, so slot 0 stays at its initial false until this switch reports a change.
                targetSwitch = findViewById<RelativeLayout>(ViewIds.switch_one).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<Switch>(ViewIds.switch_toggle)
                // The listener reads the array through getSwitchersArray on each change instead of
                // capturing it now, so it follows any array a caller sets later.
                listener = object : CompoundButton.OnCheckedChangeListener {
                    // postValue hands the value to the main thread later. If several toggles
                    // happen before that runs, LiveData delivers only the last posted value, but
                    // every post carries the same array, so that single delivery already holds all
                    // the changes.
                    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                        // If getSwitchersArray().value is null, the toggle is dropped and the slot is not updated.
                        val currentArray = getSwitchersArray().value
                        // The slot is written into the existing array object, and that same object
                        // is then passed to postValue. Anything else holding this array sees the change
                        // even before postValue delivers it.
                        currentArray?.let { array -> array[0] = isChecked; getSwitchersArray().postValue(array) }
                    }
                }
            }

            // Position 2 uses row switch_two and slot 1, with the same lookup, null handling and
            // posting as position 1.
            2 -> {
                findViewById<RelativeLayout>(ViewIds.switch_two).setVisibility(VISIBLE)
                findViewById<RelativeLayout>(ViewIds.switch_two).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<TextView>(ViewIds.text_view_switch).setText(label)
                findViewById<RelativeLayout>(ViewIds.switch_two).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<TextView>(ViewIds.text_view_switch).setTextColor(getResources().getColor(ColorRes.switch_label))
                targetSwitch = findViewById<RelativeLayout>(ViewIds.switch_two).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<Switch>(ViewIds.switch_toggle)
                listener = object : CompoundButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                        val currentArray = getSwitchersArray().value
                        // Index 1 is position − 1, the same offset every branch applies.
                        currentArray?.let { array -> array[1] = isChecked; getSwitchersArray().postValue(array) }
                    }
                }
            }

            3 -> {
                findViewById<RelativeLayout>(ViewIds.switch_three).setVisibility(VISIBLE)
                findViewById<RelativeLayout>(ViewIds.switch_three).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<TextView>(ViewIds.text_view_switch).setText(label)
                findViewById<RelativeLayout>(ViewIds.switch_three).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<TextView>(ViewIds.text_view_switch).setTextColor(getResources().getColor(ColorRes.switch_label))
                targetSwitch = findViewById<RelativeLayout>(ViewIds.switch_three).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<Switch>(ViewIds.switch_toggle)
                listener = object : CompoundButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                        val currentArray = getSwitchersArray().value
                        currentArray?.let { array -> array[2] = isChecked; getSwitchersArray().postValue(array) }
                    }
                }
            }

            // Position 4 uses row switch_four and slot 3, so the fourth label in the list drives
            // array[3].
            4 -> {
                findViewById<RelativeLayout>(ViewIds.switch_four).setVisibility(VISIBLE)
                findViewById<RelativeLayout>(ViewIds.switch_four).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<TextView>(ViewIds.text_view_switch).setText(label)
                findViewById<RelativeLayout>(ViewIds.switch_four).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<TextView>(ViewIds.text_view_switch).setTextColor(getResources().getColor(ColorRes.switch_label))
                targetSwitch = findViewById<RelativeLayout>(ViewIds.switch_four).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<Switch>(ViewIds.switch_toggle)
                listener = object : CompoundButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                        val currentArray = getSwitchersArray().value
                        currentArray?.let { array -> array[3] = isChecked; getSwitchersArray().postValue(array) }
                    }
                }
            }

            // Position 5 writes slot 4. Turning this switch on sets array[4] = true, and
            // switchersArray then reports index 4 as true after the post is delivered.
            5 -> {
                findViewById<RelativeLayout>(ViewIds.switch_five).setVisibility(VISIBLE)
                findViewById<RelativeLayout>(ViewIds.switch_five).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<TextView>(ViewIds.text_view_switch).setText(label)
                findViewById<RelativeLayout>(ViewIds.switch_five).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<TextView>(ViewIds.text_view_switch).setTextColor(getResources().getColor(ColorRes.switch_label))
                targetSwitch = findViewById<RelativeLayout>(ViewIds.switch_five).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<Switch>(ViewIds.switch_toggle)
                listener = object : CompoundButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                        val currentArray = getSwitchersArray().value
                        currentArray?.let { array -> array[4] = isChecked; getSwitchersArray().postValue(array) }
                    }
                }
            }

            6 -> {
                findViewById<RelativeLayout>(ViewIds.switch_six).setVisibility(VISIBLE)
                findViewById<RelativeLayout>(ViewIds.switch_six).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<TextView>(ViewIds.text_view_switch).setText(label)
                findViewById<RelativeLayout>(ViewIds.switch_six).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<TextView>(ViewIds.text_view_switch).setTextColor(getResources().getColor(ColorRes.switch_label))
                targetSwitch = findViewById<RelativeLayout>(ViewIds.switch_six).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<Switch>(ViewIds.switch_toggle)
                listener = object : CompoundButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                        val currentArray = getSwitchersArray().value
                        currentArray?.let { array -> array[5] = isChecked; getSwitchersArray().postValue(array) }
                    }
                }
            }

            7 -> {
                findViewById<RelativeLayout>(ViewIds.switch_seven).setVisibility(VISIBLE)
                findViewById<RelativeLayout>(ViewIds.switch_seven).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<TextView>(ViewIds.text_view_switch).setText(label)
                findViewById<RelativeLayout>(ViewIds.switch_seven).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<TextView>(ViewIds.text_view_switch).setTextColor(getResources().getColor(ColorRes.switch_label))
                targetSwitch = findViewById<RelativeLayout>(ViewIds.switch_seven).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<Switch>(ViewIds.switch_toggle)
                listener = object : CompoundButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                        val currentArray = getSwitchersArray().value
                        currentArray?.let { array -> array[6] = isChecked; getSwitchersArray().postValue(array) }
                    }
                }
            }

            8 -> {
                findViewById<RelativeLayout>(ViewIds.switch_eight).setVisibility(VISIBLE)
                findViewById<RelativeLayout>(ViewIds.switch_eight).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<TextView>(ViewIds.text_view_switch).setText(label)
                findViewById<RelativeLayout>(ViewIds.switch_eight).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<TextView>(ViewIds.text_view_switch).setTextColor(getResources().getColor(ColorRes.switch_label))
                targetSwitch = findViewById<RelativeLayout>(ViewIds.switch_eight).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<Switch>(ViewIds.switch_toggle)
                listener = object : CompoundButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                        val currentArray = getSwitchersArray().value
                        currentArray?.let { array -> array[7] = isChecked; getSwitchersArray().postValue(array) }
                    }
                }
            }

            9 -> {
                findViewById<RelativeLayout>(ViewIds.switch_nine).setVisibility(VISIBLE)
                findViewById<RelativeLayout>(ViewIds.switch_nine).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<TextView>(ViewIds.text_view_switch).setText(label)
                findViewById<RelativeLayout>(ViewIds.switch_nine).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<TextView>(ViewIds.text_view_switch).setTextColor(getResources().getColor(ColorRes.switch_label))
                targetSwitch = findViewById<RelativeLayout>(ViewIds.switch_nine).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<Switch>(ViewIds.switch_toggle)
                listener = object : CompoundButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                        val currentArray = getSwitchersArray().value
                        currentArray?.let { array -> array[8] = isChecked; getSwitchersArray().postValue(array) }
                    }
                }
            }

            // Position 10 uses row switch_ten and slot 9; this is the first two-digit position,
            // and the index is still position − 1.
            10 -> {
                findViewById<RelativeLayout>(ViewIds.switch_ten).setVisibility(VISIBLE)
                findViewById<RelativeLayout>(ViewIds.switch_ten).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<TextView>(ViewIds.text_view_switch).setText(label)
                findViewById<RelativeLayout>(ViewIds.switch_ten).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<TextView>(ViewIds.text_view_switch).setTextColor(getResources().getColor(ColorRes.switch_label))
                targetSwitch = findViewById<RelativeLayout>(ViewIds.switch_ten).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<Switch>(ViewIds.switch_toggle)
                listener = object : CompoundButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                        val currentArray = getSwitchersArray().value
                        currentArray?.let { array -> array[9] = isChecked; getSwitchersArray().postValue(array) }
                    }
                }
            }

            11 -> {
                findViewById<RelativeLayout>(ViewIds.switch_eleven).setVisibility(VISIBLE)
                findViewById<RelativeLayout>(ViewIds.switch_eleven).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<TextView>(ViewIds.text_view_switch).setText(label)
                findViewById<RelativeLayout>(ViewIds.switch_eleven).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<TextView>(ViewIds.text_view_switch).setTextColor(getResources().getColor(ColorRes.switch_label))
                targetSwitch = findViewById<RelativeLayout>(ViewIds.switch_eleven).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<Switch>(ViewIds.switch_toggle)
                listener = object : CompoundButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                        val currentArray = getSwitchersArray().value
                        currentArray?.let { array -> array[10] = isChecked; getSwitchersArray().postValue(array) }
                    }
                }
            }

            12 -> {
                findViewById<RelativeLayout>(ViewIds.switch_twelve).setVisibility(VISIBLE)
                findViewById<RelativeLayout>(ViewIds.switch_twelve).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<TextView>(ViewIds.text_view_switch).setText(label)
                findViewById<RelativeLayout>(ViewIds.switch_twelve).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<TextView>(ViewIds.text_view_switch).setTextColor(getResources().getColor(ColorRes.switch_label))
                targetSwitch = findViewById<RelativeLayout>(ViewIds.switch_twelve).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<Switch>(ViewIds.switch_toggle)
                listener = object : CompoundButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                        val currentArray = getSwitchersArray().value
                        currentArray?.let { array -> array[11] = isChecked; getSwitchersArray().postValue(array) }
                    }
                }
            }

            13 -> {
                findViewById<RelativeLayout>(ViewIds.switch_thirteen).setVisibility(VISIBLE)
                findViewById<RelativeLayout>(ViewIds.switch_thirteen).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<TextView>(ViewIds.text_view_switch).setText(label)
                findViewById<RelativeLayout>(ViewIds.switch_thirteen).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<TextView>(ViewIds.text_view_switch).setTextColor(getResources().getColor(ColorRes.switch_label))
                targetSwitch = findViewById<RelativeLayout>(ViewIds.switch_thirteen).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<Switch>(ViewIds.switch_toggle)
                listener = object : CompoundButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                        val currentArray = getSwitchersArray().value
                        currentArray?.let { array -> array[12] = isChecked; getSwitchersArray().postValue(array) }
                    }
                }
            }

            // Position 14 uses row switch_fourteen and slot 13.
            14 -> {
                findViewById<RelativeLayout>(ViewIds.switch_fourteen).setVisibility(VISIBLE)
                findViewById<RelativeLayout>(ViewIds.switch_fourteen).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<TextView>(ViewIds.text_view_switch).setText(label)
                findViewById<RelativeLayout>(ViewIds.switch_fourteen).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<TextView>(ViewIds.text_view_switch).setTextColor(getResources().getColor(ColorRes.switch_label))
                targetSwitch = findViewById<RelativeLayout>(ViewIds.switch_fourteen).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<Switch>(ViewIds.switch_toggle)
                listener = object : CompoundButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                        val currentArray = getSwitchersArray().value
                        currentArray?.let { array -> array[13] = isChecked; getSwitchersArray().postValue(array) }
                    }
                }
            }

            15 -> {
                findViewById<RelativeLayout>(ViewIds.switch_fifteen).setVisibility(VISIBLE)
                findViewById<RelativeLayout>(ViewIds.switch_fifteen).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<TextView>(ViewIds.text_view_switch).setText(label)
                findViewById<RelativeLayout>(ViewIds.switch_fifteen).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<TextView>(ViewIds.text_view_switch).setTextColor(getResources().getColor(ColorRes.switch_label))
                targetSwitch = findViewById<RelativeLayout>(ViewIds.switch_fifteen).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<Switch>(ViewIds.switch_toggle)
                listener = object : CompoundButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                        val currentArray = getSwitchersArray().value
                        currentArray?.let { array -> array[14] = isChecked; getSwitchersArray().postValue(array) }
                    }
                }
            }

            16 -> {
                findViewById<RelativeLayout>(ViewIds.switch_sixteen).setVisibility(VISIBLE)
                findViewById<RelativeLayout>(ViewIds.switch_sixteen).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<TextView>(ViewIds.text_view_switch).setText(label)
                findViewById<RelativeLayout>(ViewIds.switch_sixteen).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<TextView>(ViewIds.text_view_switch).setTextColor(getResources().getColor(ColorRes.switch_label))
                targetSwitch = findViewById<RelativeLayout>(ViewIds.switch_sixteen).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<Switch>(ViewIds.switch_toggle)
                listener = object : CompoundButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                        val currentArray = getSwitchersArray().value
                        currentArray?.let { array -> array[15] = isChecked; getSwitchersArray().postValue(array) }
                    }
                }
            }

            17 -> {
                findViewById<RelativeLayout>(ViewIds.switch_seventeen).setVisibility(VISIBLE)
                findViewById<RelativeLayout>(ViewIds.switch_seventeen).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<TextView>(ViewIds.text_view_switch).setText(label)
                findViewById<RelativeLayout>(ViewIds.switch_seventeen).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<TextView>(ViewIds.text_view_switch).setTextColor(getResources().getColor(ColorRes.switch_label))
                targetSwitch = findViewById<RelativeLayout>(ViewIds.switch_seventeen).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<Switch>(ViewIds.switch_toggle)
                listener = object : CompoundButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                        val currentArray = getSwitchersArray().value
                        currentArray?.let { array -> array[16] = isChecked; getSwitchersArray().postValue(array) }
                    }
                }
            }

            // Position 18 uses the row id switch_eightteen as declared in ViewIds, and slot 17.
            18 -> {
                findViewById<RelativeLayout>(ViewIds.switch_eightteen).setVisibility(VISIBLE)
                findViewById<RelativeLayout>(ViewIds.switch_eightteen).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<TextView>(ViewIds.text_view_switch).setText(label)
                findViewById<RelativeLayout>(ViewIds.switch_eightteen).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<TextView>(ViewIds.text_view_switch).setTextColor(getResources().getColor(ColorRes.switch_label))
                targetSwitch = findViewById<RelativeLayout>(ViewIds.switch_eightteen).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<Switch>(ViewIds.switch_toggle)
                listener = object : CompoundButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                        val currentArray = getSwitchersArray().value
                        currentArray?.let { array -> array[17] = isChecked; getSwitchersArray().postValue(array) }
                    }
                }
            }

            19 -> {
                findViewById<RelativeLayout>(ViewIds.switch_nineteen).setVisibility(VISIBLE)
                findViewById<RelativeLayout>(ViewIds.switch_nineteen).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<TextView>(ViewIds.text_view_switch).setText(label)
                findViewById<RelativeLayout>(ViewIds.switch_nineteen).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<TextView>(ViewIds.text_view_switch).setTextColor(getResources().getColor(ColorRes.switch_label))
                targetSwitch = findViewById<RelativeLayout>(ViewIds.switch_nineteen).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<Switch>(ViewIds.switch_toggle)
                listener = object : CompoundButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                        val currentArray = getSwitchersArray().value
                        currentArray?.let { array -> array[18] = isChecked; getSwitchersArray().postValue(array) }
                    }
                }
            }

            20 -> {
                findViewById<RelativeLayout>(ViewIds.switch_twenty).setVisibility(VISIBLE)
                findViewById<RelativeLayout>(ViewIds.switch_twenty).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<TextView>(ViewIds.text_view_switch).setText(label)
                findViewById<RelativeLayout>(ViewIds.switch_twenty).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<TextView>(ViewIds.text_view_switch).setTextColor(getResources().getColor(ColorRes.switch_label))
                targetSwitch = findViewById<RelativeLayout>(ViewIds.switch_twenty).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<Switch>(ViewIds.switch_toggle)
                listener = object : CompoundButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                        val currentArray = getSwitchersArray().value
                        currentArray?.let { array -> array[19] = isChecked; getSwitchersArray().postValue(array) }
                    }
                }
            }

            21 -> {
                findViewById<RelativeLayout>(ViewIds.switch_twentyone).setVisibility(VISIBLE)
                findViewById<RelativeLayout>(ViewIds.switch_twentyone).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<TextView>(ViewIds.text_view_switch).setText(label)
                findViewById<RelativeLayout>(ViewIds.switch_twentyone).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<TextView>(ViewIds.text_view_switch).setTextColor(getResources().getColor(ColorRes.switch_label))
                targetSwitch = findViewById<RelativeLayout>(ViewIds.switch_twentyone).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<Switch>(ViewIds.switch_toggle)
                listener = object : CompoundButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                        val currentArray = getSwitchersArray().value
                        currentArray?.let { array -> array[20] = isChecked; getSwitchersArray().postValue(array) }
                    }
                }
            }

            22 -> {
                findViewById<RelativeLayout>(ViewIds.switch_twentytwo).setVisibility(VISIBLE)
                findViewById<RelativeLayout>(ViewIds.switch_twentytwo).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<TextView>(ViewIds.text_view_switch).setText(label)
                findViewById<RelativeLayout>(ViewIds.switch_twentytwo).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<TextView>(ViewIds.text_view_switch).setTextColor(getResources().getColor(ColorRes.switch_label))
                targetSwitch = findViewById<RelativeLayout>(ViewIds.switch_twentytwo).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<Switch>(ViewIds.switch_toggle)
                listener = object : CompoundButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                        val currentArray = getSwitchersArray().value
                        currentArray?.let { array -> array[21] = isChecked; getSwitchersArray().postValue(array) }
                    }
                }
            }

            // Position 23 uses row switch_twentythree and slot 22.
            23 -> {
                findViewById<RelativeLayout>(ViewIds.switch_twentythree).setVisibility(VISIBLE)
                findViewById<RelativeLayout>(ViewIds.switch_twentythree).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<TextView>(ViewIds.text_view_switch).setText(label)
                findViewById<RelativeLayout>(ViewIds.switch_twentythree).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<TextView>(ViewIds.text_view_switch).setTextColor(getResources().getColor(ColorRes.switch_label))
                targetSwitch = findViewById<RelativeLayout>(ViewIds.switch_twentythree).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<Switch>(ViewIds.switch_toggle)
                listener = object : CompoundButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                        val currentArray = getSwitchersArray().value
                        currentArray?.let { array -> array[22] = isChecked; getSwitchersArray().postValue(array) }
                    }
                }
            }

            24 -> {
                findViewById<RelativeLayout>(ViewIds.switch_twentyfour).setVisibility(VISIBLE)
                findViewById<RelativeLayout>(ViewIds.switch_twentyfour).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<TextView>(ViewIds.text_view_switch).setText(label)
                findViewById<RelativeLayout>(ViewIds.switch_twentyfour).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<TextView>(ViewIds.text_view_switch).setTextColor(getResources().getColor(ColorRes.switch_label))
                targetSwitch = findViewById<RelativeLayout>(ViewIds.switch_twentyfour).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<Switch>(ViewIds.switch_toggle)
                listener = object : CompoundButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                        val currentArray = getSwitchersArray().value
                        currentArray?.let { array -> array[23] = isChecked; getSwitchersArray().postValue(array) }
                    }
                }
            }

            25 -> {
                findViewById<RelativeLayout>(ViewIds.switch_twentyfive).setVisibility(VISIBLE)
                findViewById<RelativeLayout>(ViewIds.switch_twentyfive).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<TextView>(ViewIds.text_view_switch).setText(label)
                findViewById<RelativeLayout>(ViewIds.switch_twentyfive).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<TextView>(ViewIds.text_view_switch).setTextColor(getResources().getColor(ColorRes.switch_label))
                targetSwitch = findViewById<RelativeLayout>(ViewIds.switch_twentyfive).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<Switch>(ViewIds.switch_toggle)
                listener = object : CompoundButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                        val currentArray = getSwitchersArray().value
                        currentArray?.let { array -> array[24] = isChecked; getSwitchersArray().postValue(array) }
                    }
                }
            }

            26 -> {
                findViewById<RelativeLayout>(ViewIds.switch_twentysix).setVisibility(VISIBLE)
                findViewById<RelativeLayout>(ViewIds.switch_twentysix).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<TextView>(ViewIds.text_view_switch).setText(label)
                findViewById<RelativeLayout>(ViewIds.switch_twentysix).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<TextView>(ViewIds.text_view_switch).setTextColor(getResources().getColor(ColorRes.switch_label))
                targetSwitch = findViewById<RelativeLayout>(ViewIds.switch_twentysix).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<Switch>(ViewIds.switch_toggle)
                listener = object : CompoundButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                        val currentArray = getSwitchersArray().value
                        currentArray?.let { array -> array[25] = isChecked; getSwitchersArray().postValue(array) }
                    }
                }
            }

            // Position 27 is the last row and writes slot 26, the last index of the 27-slot array
            // set in init. A row 28 would need both a new branch and a larger initial array, or
            // array[27] would throw.
            27 -> {
                findViewById<RelativeLayout>(ViewIds.switch_twentyseven).setVisibility(VISIBLE)
                findViewById<RelativeLayout>(ViewIds.switch_twentyseven).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<TextView>(ViewIds.text_view_switch).setText(label)
                findViewById<RelativeLayout>(ViewIds.switch_twentyseven).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<TextView>(ViewIds.text_view_switch).setTextColor(getResources().getColor(ColorRes.switch_label))
                targetSwitch = findViewById<RelativeLayout>(ViewIds.switch_twentyseven).findViewById<ConstraintLayout>(ViewIds.switch_common).findViewById<Switch>(ViewIds.switch_toggle)
                listener = object : CompoundButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                        val currentArray = getSwitchersArray().value
                        currentArray?.let { array -> array[26] = isChecked; getSwitchersArray().postValue(array) }
                    }
                }
            }

            else -> { return }
        }

        // Reached only from branches 1 to 27. setOnCheckedChangeListener replaces any listener
        // already on that switch, so binding the same position twice leaves only the newest
        // listener. Attaching does not fire the listener, so no slot changes until the switch is
        // toggled.
        targetSwitch.setOnCheckedChangeListener(listener)
    }

    /**
     * The named companion Factory provides create as the entry point for building the panel from
     * code.
     */
    companion object Factory {
        /**
         * Leaves attrs and defStyleAttr at their defaults of null and 0, so no XML attributes or
         * default style are applied. Icon and title default to null, which means the header is
         * hidden unless an icon is passed.
         */
        fun create(icon: Drawable? = null, title: String? = null, switchers: ArrayList<String>, context: Context): SwitchPanelView {
            // Named arguments tie each value to its parameter regardless of the constructor's
            // order, which puts the panel data before the Context.
            return SwitchPanelView(headerIcon = icon, headerTitle = title, switchLabels = switchers, context = context)
        }
    }
}
