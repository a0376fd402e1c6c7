/*
 * Shows a title-less dialog where the user picks a future date and time and chooses between two
 * tabs, then writes both back to a PreferenceViewModel. One Calendar holds the working value.
 * onViewCreated seeds it from the view model's date or from now, then the init methods copy it
 * into the views and attach listeners. The date and time listeners each write into the Calendar
 * and move it back to the current minute whenever it falls in the past. The view model is only
 * written when the validate button is pressed.
 */
package com.orange.oab.smirt.presentation.view

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import app.ui.binding.DatetimePickerDialogBinding
import com.orange.oab.smirt.presentation.viewmodel.PreferenceViewModel
import fr.passpass.application.android.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * A fragment dialog to pick a [Preference] date and time.
 *
 */
class PreferenceDateTimeDialog : DialogFragment() {

    /**
     * Set only by newInstance. When null, the dialog starts from now, opens on tab 1, and saving
     * just dismisses.
     */
    private var preferenceViewModel: PreferenceViewModel? = null

    /**
     * Non-null only between onCreateView and onDestroyView, so every access goes through a safe
     * call.
     */
    private var binding: DatetimePickerDialogBinding? = null

    /**
     * The working value shared by the date and time listeners, which edit it in place; onSaveClick
     * reads it.
     */
    private val calendar: Calendar = Calendar.getInstance()

    private val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        binding = DatetimePickerDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps do not close it; only the two buttons dismiss it.
        isCancelable = false
        // A stored date earlier than now is replaced by now, and a missing one also starts at now.
        preferenceViewModel?.date?.let {
            //don't allow select a date/time that is already gone
            calendar.time = when (it.before(Date())) {
                true -> Date()
                false -> it
            }
        } ?: kotlin.run {
            calendar.time = Date()
        }
        // The calendar must be seeded before this point, since each init step reads it. The time
        // picker is filled before its listener is attached, so this initial fill does not run the
        // snap-back logic.
        initTimePicker()
        bindDateField()
        selectInitialTab()
        setTimeChangeListener()
        initButtonListeners()
    }

    private fun bindDateField() {
        binding?.datePickerTextView?.text = dateFormat.format(calendar.time)
        binding?.datePickerTextView?.setOnClickListener(::showDatePicker)
    }

    private fun selectInitialTab() {
        // Tab 0 stands for editable; onSaveClick reads the same mapping back.
        binding?.tabLayout?.getTabAt(if (preferenceViewModel?.isEditable == true) 0 else 1)?.select()
    }

    private fun initTimePicker() {
        binding?.timePicker?.setIs24HourView(true)
        binding?.timePicker?.setHour(calendar.get(Calendar.HOUR_OF_DAY))
        binding?.timePicker?.setMinute(calendar.get(Calendar.MINUTE))
    }

    private fun showDatePicker(view: View) {
        context?.let {
            val pickerDialog = DatePickerDialog(
                it,
                R.style.PreferencePickerDialogStyle,
                ::onDateSet,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            )
            // Limits the choice to between now and three months ahead. Today stays selectable, so
            // an earlier hour today is handled in onDateSet.
            pickerDialog.datePicker.minDate = Calendar.getInstance().timeInMillis
            val maxCal = Calendar.getInstance()
            maxCal.add(Calendar.MONTH, 3)
            pickerDialog.datePicker.maxDate = maxCal.timeInMillis
            pickerDialog.show()
        }
    }

    private fun onDateSet(
        view: DatePicker,
        year: Int,
        month: Int,
        day: Int
    ) {
        // Only year, month (zero-based, as DatePicker gives it) and day change; the hour and
        // minute already chosen are kept.
        calendar.set(year, month, day)
        binding?.datePickerTextView?.text = dateFormat.format(calendar.time)
        // start over time
        val now = Calendar.getInstance()
        // Example: if it is 14:30 now and the user picks today while the calendar holds 09:00, the
        // calendar and the time picker both move to 14:30.
        if (calendar.time.before(now.time)) {
            calendar.set(
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DATE),
                now.get(Calendar.HOUR_OF_DAY),
                now.get(Calendar.MINUTE)
            )
            binding?.timePicker?.hour = calendar.get(Calendar.HOUR_OF_DAY)
            binding?.timePicker?.minute = calendar.get(Calendar.MINUTE)
        }
    }

    private fun setTimeChangeListener() {
        // Keeps the calendar's day and replaces the hour and minute. On a later day any time is
        // accepted; on today, a time before the current minute (e.g. 10:00 at 14:30) snaps back to
        // now.
        binding?.timePicker?.setOnTimeChangedListener { view, hour, minute ->
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), hour, minute)
            // start over time
            val now = Calendar.getInstance()
            if (calendar.time.before(now.time)) {
                calendar.set(
                    now.get(Calendar.YEAR),
                    now.get(Calendar.MONTH),
                    now.get(Calendar.DATE),
                    now.get(Calendar.HOUR_OF_DAY),
                    now.get(Calendar.MINUTE)
                )
                binding?.timePicker?.hour = calendar.get(Calendar.HOUR_OF_DAY)
                binding?.timePicker?.minute = calendar.get(Calendar.MINUTE)
            }
        }
    }

    private fun initButtonListeners() {
        binding?.validateButton?.setOnClickListener(::onSaveClick)
        binding?.cancelButton?.setOnClickListener(::onCancelClick)
    }

    private fun onCancelClick(view: View) = dismiss()

    private fun onSaveClick(view: View) {
        // Tab position 0 is saved as editable, the inverse of selectInitialTab.
        preferenceViewModel?.setEditable(binding?.tabLayout?.selectedTabPosition == 0)
        preferenceViewModel?.setDate(calendar.time)
        dismiss()
    }

    companion object {

        /**
         * The only place the view model is attached, so the dialog must be built here rather than
         * with the constructor.
         */
        fun newInstance(viewModel: PreferenceViewModel): PreferenceDateTimeDialog {
            return PreferenceDateTimeDialog().apply {
                preferenceViewModel = viewModel
            }
        }

    }

}
