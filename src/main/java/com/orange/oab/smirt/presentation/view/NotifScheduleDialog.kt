/*
 * Shows a full-width dialog where the user picks weekdays and a start and end time for push
 * notifications on one favorite, then saves them as a NotificationFilterModel through
 * PushNotificationViewModel. newInstance must set the favorite and key before the view is created,
 * because onViewCreated uses them to fetch the stored RouteSegment and prefill the pickers and day
 * buttons. Day taps and time changes keep selectedDays, startTime and endTime current. Each time
 * change posts a validity flag to the view model, which comes back through an observer into
 * endAfterStart, and saving checks that flag. A message from the view model closes the dialog.
 */
package com.orange.oab.smirt.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.TextView
import android.widget.TimePicker
import androidx.fragment.app.DialogFragment
import com.orange.oab.smirt.domain.model.Favorite
import com.orange.oab.smirt.presentation.viewmodel.PushNotificationViewModel
import app.ui.binding.SchedulePickerDialogBinding
import fr.passpass.application.android.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import app.model.NotificationFilterModel
import app.model.RouteSegment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.util.UiHelper

class NotifScheduleDialog : DialogFragment() {

    private val viewModel: PushNotificationViewModel by viewModel()
    /**
     * Resolved lazily, so the activity passed as a parameter is the one attached at first use.
     */
    private val viewHelper: UiHelper by inject { parametersOf(activity) }
    private var binding: SchedulePickerDialogBinding? = null
    private var favorite: Favorite? = null
    private var key: String? = null
    /**
     * Shared scratch calendar, used only to pass stored hours and minutes through HOUR_OF_DAY and
     * MINUTE before they reach the pickers.
     */
    private val calendar: Calendar = Calendar.getInstance()
    private var notifSchedule: RouteSegment? = null
    /**
     * One list instance is mutated in place and posted to pushIds after every change, so observers
     * of pushIds see this same list.
     */
    private var selectedDays: MutableList<String> = ArrayList()
    /**
     * Held as "HH:mm:ss" with seconds fixed at 00, the format updateTimeValidity parses and
     * NotificationFilterModel receives.
     */
    private var startTime: String = ""
    private var endTime: String = ""
    /**
     * Mirrors the last value delivered by updateSuccess. It stays false until the observer first
     * fires.
     */
    private var endAfterStart: Boolean = false

    companion object {

        /**
         * Stores favorite and key directly on the new instance. onViewCreated and onSaveClick read
         * them later, and onSaveClick does nothing while favorite is null.
         */
        fun newInstance(favorite: Favorite, key: String): NotifScheduleDialog {

            val dialog = NotifScheduleDialog()

            dialog.apply {
                setFavorite(favorite)
                setKey(key)
            }

            return dialog
        }
    }

    private fun setFavorite(favorite: Favorite) {
        this.favorite = favorite
    }

    private fun setKey(key: String) {
        this.key = key
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SchedulePickerDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding holds the view hierarchy, which is destroyed here while the fragment itself
        // may live on. Every later use goes through binding?, so callbacks after this point do
        // nothing.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // The window exists by onResume, so it can be stretched to full width here and given the
        // bottom-sheet animation.
        dialog?.window?.let {
            it.attributes.windowAnimations = R.style.Animation_Design_BottomSheetDialog
            it.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Posts the still-empty list first, so pushIds refers to this instance before any day is
        // restored or toggled.
        viewModel.pushIds.postValue(selectedDays)
        notifSchedule = viewModel.getPushPreference(favorite,key)
        setupDayButtons()
        populateFromSchedule()
        // Must follow populateFromSchedule so the initial startTime and endTime strings come from
        // the restored picker values rather than the pickers' defaults.
        setupTimePickers()
        setupActionButtons()
        // Attached last, yet a LiveData observer still receives the latest value posted earlier
        // once the view lifecycle is started, so the initial validity reaches endAfterStart.
        observeViewModel()
    }

    private fun setupDayButtons() {
        binding?.buttonMonday?.setOnClickListener { onMondayClick(it) }
        binding?.buttonTuesday?.setOnClickListener { onTuesdayClick(it) }
        binding?.buttonWednesday?.setOnClickListener { onWednesdayClick(it) }
        binding?.buttonThursday?.setOnClickListener { onThursdayClick(it) }
        binding?.buttonFriday?.setOnClickListener { onFridayClick(it) }
        binding?.buttonSaturday?.setOnClickListener { onSaturdayClick(it) }
        binding?.buttonSunday?.setOnClickListener { onSundayClick(it) }
    }

    private fun populateFromSchedule() {
        binding?.timePickerStart?.setIs24HourView(true)
        binding?.timePickerEnd?.setIs24HourView(true)

        notifSchedule?.status?.let { status ->
            // Stored times look like HH:mm:ss
            status.startTime?.let { startTime ->
                binding?.apply {
                    // Example: "09:30:00" gives take(2) "09", so the hour is 9, and substring(3,
                    // 5) "30", so the minute is 30. "9:30:00" gives take(2) "9:", which stops at
                    // the colon, so the hour is 9.
                    val startHour = startTime.take(2).takeWhile { it.isDigit() }.toInt()
                    calendar.set(Calendar.HOUR_OF_DAY, startHour)
                    timePickerStart.hour = calendar.get(Calendar.HOUR_OF_DAY)

                    val startMinute = startTime.substring(3, 5).takeWhile { it.isDigit() }.toInt()
                    calendar.set(Calendar.MINUTE, startMinute)
                    timePickerStart.minute = calendar.get(Calendar.MINUTE)
                }
            }

            status.endTime?.let { endTime ->
                binding?.apply {
                    val endHour = endTime.take(2).takeWhile { it.isDigit() }.toInt()
                    calendar.set(Calendar.HOUR_OF_DAY, endHour)
                    timePickerEnd.hour = calendar.get(Calendar.HOUR_OF_DAY)

                    val endMinute = endTime.substring(3, 5).takeWhile { it.isDigit() }.toInt()
                    calendar.set(Calendar.MINUTE, endMinute)
                    timePickerEnd.minute = calendar.get(Calendar.MINUTE)
                }
            }

            // Shadows the field. When the stored status has no days, no button is selected.
            val selectedDays = status.notificationDays
            if (selectedDays != null) {
                restoreSelectedDays(selectedDays)
            }

        }
    }

    private fun onMondayClick(view: View) {
        binding?.let { toggleDay(it.buttonMonday, it.textMonday, "Monday") }
    }
    private fun onTuesdayClick(view: View) {
        binding?.let { toggleDay(it.buttonTuesday, it.textTuesday, "Tuesday") }
    }
    private fun onWednesdayClick(view: View) {
        binding?.let { toggleDay(it.buttonWednesday, it.textWednesday, "Wednesday") }
    }
    private fun onThursdayClick(view: View) {
        binding?.let { toggleDay(it.buttonThursday, it.textThursday, "Thursday") }
    }
    private fun onFridayClick(view: View) {
        binding?.let { toggleDay(it.buttonFriday, it.textFriday, "Friday") }
    }
    private fun onSaturdayClick(view: View) {
        binding?.let { toggleDay(it.buttonSaturday, it.textSaturday, "Saturday") }
    }
    private fun onSundayClick(view: View) {
        binding?.let { toggleDay(it.buttonSunday, it.textSunday, "Sunday") }
    }

    private fun setupTimePickers() {
        binding?.apply {
            startTime = "${timePickerStart.hour.formatTwoDigits()}:" +
                    "${timePickerStart.minute.formatTwoDigits()}:00"

            // The listener only fires on later user changes, so the string built just above covers
            // the initial value.
            timePickerStart.setOnTimeChangedListener { _, hourOfDay, minute ->
                onStartTimeChanged(timePickerStart, hourOfDay, minute)
            }

            endTime = "${timePickerEnd.hour.formatTwoDigits()}:" +
                    "${timePickerEnd.minute.formatTwoDigits()}:00"

            timePickerEnd.setOnTimeChangedListener { _, hourOfDay, minute ->
                onEndTimeChanged(this, timePickerEnd, hourOfDay, minute)
            }

            updateTimeValidity(startTime, endTime)
        }
    }

    private fun onStartTimeChanged(picker: TimePicker, hourOfDay: Int, minute: Int) {
        startTime = "${hourOfDay.formatTwoDigits()}:${minute.formatTwoDigits()}:00"
        updateTimeValidity(startTime, endTime)
    }

    private fun onEndTimeChanged(binding: SchedulePickerDialogBinding, picker: TimePicker, hourOfDay: Int, minute: Int) {
        // The minute is read back from the end picker itself
        endTime = "${hourOfDay.formatTwoDigits()}:${binding.timePickerEnd.minute.formatTwoDigits()}:00"
        updateTimeValidity(startTime, endTime)
    }

    /**
     * Example: 7 becomes "07" and 12 stays "12".
     */
    private fun Int.formatTwoDigits(): String {
        val str = toString()
        return if (str.length < 2) "0$str" else str
    }

    private fun toggleDay(button: ImageButton, textView: TextView, day: String) {
        // Without a context nothing toggles, so button state and selectedDays stay in step.
        val presenter = context ?: return

        // Button and label are flipped together, and the label's new state decides both the text
        // colour and whether the day is kept.
        button.isSelected = !button.isSelected
        textView.isSelected = !textView.isSelected

        if (textView.isSelected) {
            textView.setTextColor(presenter.getColor(R.color.white))
        } else {
            textView.setTextColor(presenter.getColor(R.color.black))
        }

        selectedDays = updateSelectedDays(textView.isSelected, selectedDays, day)
    }

    private fun updateSelectedDays(
        selected: Boolean,
        selectedDays: MutableList<String>,
        day: String
    ): MutableList<String> {
        if (selected) {
            // No duplicate check. A day listed twice in stored data is toggled twice during
            // restore, so it is added and then removed and ends up unselected.
            selectedDays.add(day)
        } else {
            selectedDays.remove(day)
        }
        viewModel.pushIds.postValue(selectedDays)
        return selectedDays
    }

    // Saving is only allowed when the end time comes after the start time
    private fun updateTimeValidity(startTime: String, endTime: String) {
        // Both times are parsed onto the same day, so only a strictly later end counts. Start
        // 08:00:00 and end 09:00:00 give a positive difference and true. Equal times give 0 and
        // false. Start 22:00:00 and end 06:00:00 give a negative difference and false, so a window
        // crossing midnight is reported invalid.
        val dateFormat = SimpleDateFormat("HH:mm:ss", Locale.FRANCE)
        val startTimeDate = dateFormat.parse(startTime)
        val endTimeDate = dateFormat.parse(endTime)
        val validity = endTimeDate.time - startTimeDate.time

        viewModel.updateSuccess.postValue(validity > 0)
    }

    private fun restoreSelectedDays(selectedDays: List<String>) {
        binding?.apply {
            for (day in selectedDays) {
                // Buttons start unselected, so each recognised name selects its day. Any other
                // string is ignored.
                when (day) {
                    "Monday" -> toggleDay(buttonMonday, textMonday, "Monday")
                    "Tuesday" -> toggleDay(buttonTuesday, textTuesday, "Tuesday")
                    "Wednesday" -> toggleDay(buttonWednesday, textWednesday, "Wednesday")
                    "Thursday" -> toggleDay(buttonThursday, textThursday, "Thursday")
                    "Friday" -> toggleDay(buttonFriday, textFriday, "Friday")
                    "Saturday" -> toggleDay(buttonSaturday, textSaturday, "Saturday")
                    "Sunday" -> toggleDay(buttonSunday, textSunday, "Sunday")
                }
            }
        }
    }

    private fun setupActionButtons() {
        binding?.timePickerValidation?.setOnClickListener { onSaveClick(it) }

        binding?.timePickerCancel?.setOnClickListener { onCancelClick(it) }
    }

    private fun onSaveClick(view: View) {

        val notificationFilter = NotificationFilterModel(selectedDays, startTime, endTime)

        favorite?.let { fav ->
            if (endAfterStart) {
                key?.let { key ->
                    viewModel.updateLdmWithNotificationFilter(fav, notificationFilter, key)
                }
            } else {
                dialog?.let {
                    // On invalid times the dialog stays open and only an error dialog is shown.
                    viewHelper.showDialog(R.string.error_time_picker_notif, 0, it)
                }
            }
        }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun observeViewModel() {
        viewModel.apply {
            messageResId.observe(viewLifecycleOwner) { onMessageReceived(it) }
            pushEnabled.observe(viewLifecycleOwner) { onValidityChanged(it) }
            updateSuccess.observe(viewLifecycleOwner) { onEndAfterStartChanged(it) }
        }
    }

    private fun onMessageReceived(messageResId: Int?) {
        // Any posted message, success or failure, is shown and then closes this dialog. A null
        // value would throw at the non-null assertion.
        viewHelper.showMessage(messageResId!!)
        dismiss()
    }

    private fun onValidityChanged(pushEnable: Boolean) {
        if (pushEnable) {
            // Messaging is set up only when the view model reports that push is enabled. A false
            // value does nothing.
            viewModel.initFirebaseMessaging()
        }
    }

    private fun onEndAfterStartChanged(endAfterStart: Boolean) {
        this.endAfterStart = endAfterStart
    }

}
