/*
 * A survey-form row that gathers a name, a surname and a date, with its shape set by the member's
 * role. bind picks the model and a FormLevel from the role, and applyLevel sets the labels and
 * hides fields. The text watchers copy edits into binding.viewModel, and updateFabState enables
 * the next button once the level's required fields are filled. The level field is shared state:
 * applyLevel writes it, and both the name watcher and updateFabState read it, so applyLevel must
 * run before edits are judged.
 */
package app.profile.ui

import android.app.DatePickerDialog
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.binding.DialogBinding
import app.codes.MemberRole
import events.EventType
import events.ScreenId
import user.onboarding.model.UserOnboardingProfile
import profile.FormLevel
import profile.ProfileAdapter
import app.status.ui.ColorRes
import app.status.ui.IdRes.calendarButton
import app.status.ui.IdRes.text_view_calendar
import app.status.ui.LayoutRes
import app.status.ui.ProfileStrings.CLUB_LABEL
import app.status.ui.ProfileStrings.DATE_HINT
import app.status.ui.ProfileStrings.DATE_LABEL
import app.status.ui.ProfileStrings.NAME_HINT
import app.status.ui.ProfileStrings.OPTIONAL_NAME_HINT
import app.status.ui.ProfileStrings.SMALL_CLUB_LABEL
import app.status.ui.ProfileStrings.SMALL_NAME_HINT
import app.status.ui.ProfileStrings.SURNAME_HINT
import util.formatToServerTimeDefaults as formatToServerTime
import java.util.Calendar
import java.util.GregorianCalendar

/**
 * The binding parameter defaults to inflating PROFILE_SURVEY_FORM into parent without attaching,
 * because the RecyclerView adds the row itself. A caller can pass a ready binding instead.
 */
class NameFormHolder(
        parent: ViewGroup,
        private val binding: DialogBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                LayoutRes.PROFILE_SURVEY_FORM,
                parent,
                false))
    : ProfileAdapter.ProfileViewHolder(binding.root) {

    /**
     * Stays ALL until applyLevel runs for a known role.
     */
    private var level = FormLevel.ALL

    /**
     * A null item skips the model and level steps, but the button, calendar and watcher wiring
     * below still run.
     */
    fun bind(item: UserOnboardingProfile?,
                      action: (EventType, Any?, Any?) -> Unit) {
        // This runs before applyLevel below, so it uses the level from the previous bind, or ALL
        // on the first.
        updateFabState()
        if (item != null) {
            // The model is replaced only when there is none or the userType differs. Rebinding an
            // item with the same userType keeps the earlier model, so values the watchers already
            // wrote into it stay.
            if (binding.viewModel == null || binding.viewModel?.userType != item.userType) {
                binding.viewModel = null
                binding.viewModel = item
            }
            // An unknown role code leaves the level, labels and visibility from the previous bind
            // in place.
            when (MemberRole.fromValue(item.userType)) {
                null -> {
                }
                // Player, coach and staff all get the full form, where a name, a surname and a
                // picked date are required.
                MemberRole.PLAYER -> applyLevel(FormLevel.ALL)
                MemberRole.COACH -> applyLevel(FormLevel.ALL)
                MemberRole.STAFF -> applyLevel(FormLevel.ALL)
                // An agent's form hides the optional name; the name, surname and date are still
                // required.
                MemberRole.AGENT -> applyLevel(FormLevel.MEDIUM)
                // A club's form keeps only the name field, which then holds the club name.
                MemberRole.CLUB -> applyLevel(FormLevel.SMALL)
            }
        }
        // setOnClickListener replaces the previous listener, so after a rebind only the latest
        // action is called, with PROFILE_VIEW_2's value and no data. A disabled fab ignores taps,
        // so this fires only once updateFabState has enabled it.
        binding.fab.setOnClickListener { action(EventType.EVENT_TYPE_NEXT_SCREEN, ScreenId.PROFILE_VIEW_2.value, null) }
        // The calendar button sits inside the calendarDialog view and is found by id on every
        // bind.
        binding.calendarDialog.findViewById<Button>(calendarButton).setOnClickListener {
            showDatePicker()
        }
        // The watchers write into whatever binding.viewModel holds when an edit happens, which is
        // not necessarily this item.
        attachTextWatchers()
    }

    /**
     * Every outcome of updateFabState ends here; isEnabled, alpha and clickability are always set
     * together.
     */
    private fun setFabEnabled(enabled: Boolean) {
        binding.fab.isEnabled = enabled
        if (enabled) {
            binding.fab.alpha = 1f
            binding.fab.isClickable = true
        } else {
            // Half alpha plus non-clickable shows the disabled state, on top of isEnabled.
            binding.fab.alpha = 0.5f
            binding.fab.isClickable = false
        }
    }

    /**
     * Besides updating the views, this sets level, which the name watcher and updateFabState read
     * later. For example, a CLUB item calls this with SMALL, so the club label and name hint take
     * the SMALL strings, and the surname, optional name and date disappear.
     */
    private fun applyLevel(formLevel: FormLevel) {
        level = formLevel
        // Club label and name hint are reset to their defaults first because the holder can be
        // reused across levels; only SMALL overrides them.
        binding.textViewClub.text = itemView.context.getString(CLUB_LABEL)
        binding.editTextName.hint = itemView.context.getString(NAME_HINT)
        when (formLevel) {
            FormLevel.SMALL -> {
                binding.textViewClub.text = itemView.context.getString(SMALL_CLUB_LABEL)
                binding.editTextName.hint = itemView.context.getString(SMALL_NAME_HINT)
                binding.editextSurname.visibility = View.GONE
                binding.optionalName.visibility = View.GONE
                binding.calendarDialog.visibility = View.GONE
            }
            // MEDIUM sets the same hints and date texts as ALL, but it also hides the optional
            // name.
            FormLevel.MEDIUM -> {
                binding.optionalName.visibility = View.GONE
                binding.editextSurname.hint = itemView.context.getString(SURNAME_HINT)
                binding.optionalName.hint = itemView.context.getString(OPTIONAL_NAME_HINT)
                binding.textViewDate.text = itemView.context.getString(DATE_LABEL)
                binding.calendarDialog.findViewById<TextView>(text_view_calendar).text = itemView.context.getString(DATE_HINT)
            }
            FormLevel.ALL -> {
                binding.editextSurname.hint = itemView.context.getString(SURNAME_HINT)
                binding.optionalName.hint = itemView.context.getString(OPTIONAL_NAME_HINT)
                binding.textViewDate.text = itemView.context.getString(DATE_LABEL)
                binding.calendarDialog.findViewById<TextView>(text_view_calendar).text = itemView.context.getString(DATE_HINT)
            }
            else -> { }
        }
    }

    /**
     * Nothing is returned: the picked date reaches the screen and the model only through the
     * OnDateSetListener below.
     */
    private fun showDatePicker() {
        // The dialog opens on today's date.
        val c = Calendar.getInstance()
        val year = c.get(Calendar.YEAR)
        val month = c.get(Calendar.MONTH)
        val day = c.get(Calendar.DAY_OF_MONTH)
        // The listener's year, monthOfYear and dayOfMonth shadow the locals, which only choose the
        // date the dialog opens on. For example, picking 5 March 2000 gives monthOfYear 2, so the
        // text reads 5/3/2000, with no zero padding.
        val datePickerDialog = DatePickerDialog(itemView.context,
                DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                    val date = "$dayOfMonth/${monthOfYear + 1}/$year"
                    // Setting this text fires the date watcher from attachTextWatchers, which
                    // reruns updateFabState.
                    binding.calendarDialog.findViewById<TextView>(text_view_calendar).apply {
                        // The accent colour is set on each pick; nothing in this holder sets the
                        // colour back.
                        setTextColor(itemView.resources.getColor(ColorRes.accent))
                        text = date
                    }
                    // GregorianCalendar also takes a zero-based month, so monthOfYear is passed
                    // unchanged, unlike the displayed text.
                    binding.viewModel?.date = GregorianCalendar(year, monthOfYear, dayOfMonth).time.formatToServerTime()
                }, year, month, day)
        val datePicker = datePickerDialog.datePicker
        val calendar = Calendar.getInstance()
        // Capping at the current moment keeps future dates from being picked.
        datePicker.maxDate = calendar.timeInMillis
        // show returns at once. The chosen date arrives later through the listener, or never if
        // the dialog is cancelled.
        datePickerDialog.show()
    }

    /**
     * Three watchers are attached. The surname and name watchers copy the text into the model
     * after each edit and refresh the button, while the date watcher only refreshes it.
     */
    private fun attachTextWatchers() {
        binding.calendarDialog.findViewById<TextView>(text_view_calendar).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            // This watcher only refreshes the button; the date itself reaches the model in the
            // picker callback.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                updateFabState()
            }

        })
        binding.editextSurname.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // The model is written after each edit, so it always matches the field text.
                binding.viewModel?.surname = s.toString()
                updateFabState()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        })
        // The target property is chosen by the level at edit time. Text typed before a level
        // change stays in the property it was written to until the next edit.
        binding.editTextName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // At SMALL level the name field collects the club name instead of the person's
                // name.
                if (level == FormLevel.SMALL) {
                    binding.viewModel?.clubName = s.toString()
                } else {
                    binding.viewModel?.name = s.toString()
                }
                updateFabState()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        })
    }


    /**
     * The check reads the views' text lengths rather than the model, so it reflects what is on
     * screen.
     */
    private fun updateFabState() {
        when (level) {
            // SMALL hides surname and date, so only the name field is required.
            FormLevel.SMALL -> {
                // For example, a club name of one character gives length 1, so the button turns
                // on.
                if (binding.editTextName.length() > 0) {
                    setFabEnabled(true)
                    return
                }
            }
            // For example, a 3-character name, a 4-character surname and the date text 5/3/2000
            // are all non-empty, and the date's length differs from the hint's, so the button
            // turns on. Clearing any one of them drops to the disabled path below.
            FormLevel.ALL, FormLevel.MEDIUM -> {
                // the date field counts as empty while it still shows the placeholder text
                if (binding.editTextName.length() > 0
                        && binding.editextSurname.length() > 0
                        && binding.calendarDialog.findViewById<TextView>(text_view_calendar).length() > 0
                        && binding.calendarDialog.findViewById<TextView>(text_view_calendar).text.length != itemView.context.getString(DATE_HINT).length) {
                    setFabEnabled(true)
                    return
                }
            }
            else -> {
            }
        }
        // Any level or field state that did not return early above leaves the button disabled.
        setFabEnabled(false)
    }
}
