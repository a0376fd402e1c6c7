/*
 * Binds the dialog_schedule_picker layout, a ScrollView tree with a toggle button and label for
 * each weekday, two time pickers and two text actions, to typed final fields. inflate builds the
 * tree without attaching it, adds it to the parent only on request, and always finishes through
 * bind. bind checks all thirty-one required views in the same order as the constructor arguments,
 * which is alphabetical by field name and not weekday order. The first view it cannot find ends
 * the search with a NullPointerException naming that id, so a binding never holds a null field.
 * Instances come only from inflate or bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import fr.passpass.application.android.R;

public final class SchedulePickerDialogBinding {
    /**
     * Must be a ScrollView, since bind casts the root it receives to that type.
     */
    private final ScrollView rootView;

    /**
     * One ImageButton per weekday, each paired with the TextView of the same day declared further
     * down; both members of every pair are required.
     */
    public final ImageButton buttonFriday;

    public final ImageButton buttonMonday;

    public final ImageButton buttonSaturday;

    public final ImageButton buttonSunday;

    public final ImageButton buttonThursday;

    public final ImageButton buttonTuesday;

    public final ImageButton buttonWednesday;

    public final ConstraintLayout constraintLayout;

    /**
     * Typed TextView despite its name; the layout must put a TextView-compatible view under
     * R.id.linearLayout, or the assignment in bind throws ClassCastException.
     */
    public final TextView linearLayout;

    public final TextView mainChooserTextView;

    /**
     * Seven RelativeLayout containers, relativeLayout through relativeLayout7, each required, so
     * removing any one from the layout makes bind throw.
     */
    public final RelativeLayout relativeLayout;

    public final RelativeLayout relativeLayout2;

    public final RelativeLayout relativeLayout3;

    public final RelativeLayout relativeLayout4;

    public final RelativeLayout relativeLayout5;

    public final RelativeLayout relativeLayout6;

    public final RelativeLayout relativeLayout7;

    /**
     * Weekday labels, looked up in alphabetical order after the relative layouts.
     */
    public final TextView textFriday;

    public final TextView textMonday;

    public final TextView textSaturday;

    public final TextView textSunday;

    public final TextView textThursday;

    public final TextView textTuesday;

    public final TextView textView2;

    public final TextView textWednesday;

    /**
     * timePickerCancel and timePickerValidation are TextViews, not pickers; only timePickerEnd and
     * timePickerStart are TimePicker instances.
     */
    public final TextView timePickerCancel;

    /**
     * End and start pickers are separate views; bind checks the end picker before the start
     * picker.
     */
    public final TimePicker timePickerEnd;

    public final TimePicker timePickerStart;

    public final TextView timePickerValidation;

    /**
     * Private and called only from bind once every lookup has succeeded. The thirty arguments
     * after rootView are positional and several share a type, so reordering either this list or
     * the call in bind could silently swap fields, for example two TextViews, without any compile
     * error.
     */
    private SchedulePickerDialogBinding(ScrollView rootView,
            ImageButton buttonFriday, ImageButton buttonMonday,
            ImageButton buttonSaturday, ImageButton buttonSunday,
            ImageButton buttonThursday, ImageButton buttonTuesday,
            ImageButton buttonWednesday, ConstraintLayout constraintLayout,
            TextView linearLayout, TextView mainChooserTextView,
            RelativeLayout relativeLayout, RelativeLayout relativeLayout2,
            RelativeLayout relativeLayout3, RelativeLayout relativeLayout4,
            RelativeLayout relativeLayout5, RelativeLayout relativeLayout6,
            RelativeLayout relativeLayout7, TextView textFriday,
            TextView textMonday, TextView textSaturday,
            TextView textSunday, TextView textThursday,
            TextView textTuesday, TextView textView2,
            TextView textWednesday, TextView timePickerCancel,
            TimePicker timePickerEnd, TimePicker timePickerStart,
            TextView timePickerValidation) {
        this.rootView = rootView;
        this.buttonFriday = buttonFriday;
        this.buttonMonday = buttonMonday;
        this.buttonSaturday = buttonSaturday;
        this.buttonSunday = buttonSunday;
        this.buttonThursday = buttonThursday;
        this.buttonTuesday = buttonTuesday;
        this.buttonWednesday = buttonWednesday;
        this.constraintLayout = constraintLayout;
        this.linearLayout = linearLayout;
        this.mainChooserTextView = mainChooserTextView;
        this.relativeLayout = relativeLayout;
        this.relativeLayout2 = relativeLayout2;
        this.relativeLayout3 = relativeLayout3;
        this.relativeLayout4 = relativeLayout4;
        this.relativeLayout5 = relativeLayout5;
        this.relativeLayout6 = relativeLayout6;
        this.relativeLayout7 = relativeLayout7;
        this.textFriday = textFriday;
        this.textMonday = textMonday;
        this.textSaturday = textSaturday;
        this.textSunday = textSunday;
        this.textThursday = textThursday;
        this.textTuesday = textTuesday;
        this.textView2 = textView2;
        this.textWednesday = textWednesday;
        this.timePickerCancel = timePickerCancel;
        this.timePickerEnd = timePickerEnd;
        this.timePickerStart = timePickerStart;
        this.timePickerValidation = timePickerValidation;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    public static SchedulePickerDialogBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the tree itself (false), so the view returned is the
        // ScrollView root; adding to a null parent when attachToParent is true throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.dialog_schedule_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SchedulePickerDialogBinding bind(View rootView) {
        // A missing required view breaks out with its id for the error below.
        int id;
        // Because id is assigned before every lookup, a break always leaves the failing id in it:
        // if both buttonMonday and buttonFriday are absent, buttonFriday is checked first and is
        // the one reported.
        missingId: {
            id = R.id.buttonFriday;
            ImageButton buttonFriday = ViewBindings.findChildViewById(rootView, id);
            if (buttonFriday == null) {
                break missingId;
            }

            id = R.id.buttonMonday;
            ImageButton buttonMonday = ViewBindings.findChildViewById(rootView, id);
            if (buttonMonday == null) {
                break missingId;
            }

            id = R.id.buttonSaturday;
            ImageButton buttonSaturday = ViewBindings.findChildViewById(rootView, id);
            if (buttonSaturday == null) {
                break missingId;
            }

            id = R.id.buttonSunday;
            ImageButton buttonSunday = ViewBindings.findChildViewById(rootView, id);
            if (buttonSunday == null) {
                break missingId;
            }

            id = R.id.buttonThursday;
            ImageButton buttonThursday = ViewBindings.findChildViewById(rootView, id);
            if (buttonThursday == null) {
                break missingId;
            }

            id = R.id.buttonTuesday;
            ImageButton buttonTuesday = ViewBindings.findChildViewById(rootView, id);
            if (buttonTuesday == null) {
                break missingId;
            }

            id = R.id.buttonWednesday;
            ImageButton buttonWednesday = ViewBindings.findChildViewById(rootView, id);
            if (buttonWednesday == null) {
                break missingId;
            }

            // The ConstraintLayout is looked up by id like the other children, so it is a
            // descendant of the root and not the root itself.
            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            // The variable's TextView type decides the cast, so this id must resolve to a TextView
            // or a subclass.
            id = R.id.linearLayout;
            TextView linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            // The resource id is written in mixed case, main_chooser_textView, while the field
            // drops the underscores; a mistyped id here breaks compilation, not runtime lookup.
            id = R.id.main_chooser_textView;
            TextView mainChooserTextView = ViewBindings.findChildViewById(rootView, id);
            if (mainChooserTextView == null) {
                break missingId;
            }

            id = R.id.relativeLayout;
            RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }

            id = R.id.relativeLayout2;
            RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout2 == null) {
                break missingId;
            }

            id = R.id.relativeLayout3;
            RelativeLayout relativeLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout3 == null) {
                break missingId;
            }

            id = R.id.relativeLayout4;
            RelativeLayout relativeLayout4 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout4 == null) {
                break missingId;
            }

            id = R.id.relativeLayout5;
            RelativeLayout relativeLayout5 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout5 == null) {
                break missingId;
            }

            id = R.id.relativeLayout6;
            RelativeLayout relativeLayout6 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout6 == null) {
                break missingId;
            }

            id = R.id.relativeLayout7;
            RelativeLayout relativeLayout7 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout7 == null) {
                break missingId;
            }

            id = R.id.textFriday;
            TextView textFriday = ViewBindings.findChildViewById(rootView, id);
            if (textFriday == null) {
                break missingId;
            }

            id = R.id.textMonday;
            TextView textMonday = ViewBindings.findChildViewById(rootView, id);
            if (textMonday == null) {
                break missingId;
            }

            id = R.id.textSaturday;
            TextView textSaturday = ViewBindings.findChildViewById(rootView, id);
            if (textSaturday == null) {
                break missingId;
            }

            id = R.id.textSunday;
            TextView textSunday = ViewBindings.findChildViewById(rootView, id);
            if (textSunday == null) {
                break missingId;
            }

            id = R.id.textThursday;
            TextView textThursday = ViewBindings.findChildViewById(rootView, id);
            if (textThursday == null) {
                break missingId;
            }

            id = R.id.textTuesday;
            TextView textTuesday = ViewBindings.findChildViewById(rootView, id);
            if (textTuesday == null) {
                break missingId;
            }

            // textView2 sits between the Tuesday and Wednesday lookups only because of
            // alphabetical order; it has no tie to either day in this code.
            id = R.id.textView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.textWednesday;
            TextView textWednesday = ViewBindings.findChildViewById(rootView, id);
            if (textWednesday == null) {
                break missingId;
            }

            // The two action TextViews and the two pickers come last, so a layout with everything
            // missing reports buttonFriday and never reaches these.
            id = R.id.timePickerCancel;
            TextView timePickerCancel = ViewBindings.findChildViewById(rootView, id);
            if (timePickerCancel == null) {
                break missingId;
            }

            id = R.id.timePickerEnd;
            TimePicker timePickerEnd = ViewBindings.findChildViewById(rootView, id);
            if (timePickerEnd == null) {
                break missingId;
            }

            id = R.id.timePickerStart;
            TimePicker timePickerStart = ViewBindings.findChildViewById(rootView, id);
            if (timePickerStart == null) {
                break missingId;
            }

            // The last check; passing it means all thirty-one views were found.
            id = R.id.timePickerValidation;
            TextView timePickerValidation = ViewBindings.findChildViewById(rootView, id);
            if (timePickerValidation == null) {
                break missingId;
            }

            // The root cast happens only here, so a root of the wrong type that still contains
            // every id fails after all lookups with ClassCastException.
            return new SchedulePickerDialogBinding((ScrollView) rootView, buttonFriday, buttonMonday,
                    buttonSaturday, buttonSunday, buttonThursday, buttonTuesday, buttonWednesday,
                    constraintLayout, linearLayout, mainChooserTextView, relativeLayout,
                    relativeLayout2, relativeLayout3, relativeLayout4, relativeLayout5,
                    relativeLayout6, relativeLayout7, textFriday, textMonday, textSaturday,
                    textSunday, textThursday, textTuesday, textView2, textWednesday,
                    timePickerCancel, timePickerEnd, timePickerStart, timePickerValidation);
        }
        // Only a break reaches this point; the resource name in the message tells which id the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
