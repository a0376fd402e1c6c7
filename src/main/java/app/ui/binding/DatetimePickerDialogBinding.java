/*
 * Gives typed access to the views of the dialog_datetime_picker layout so callers never search the
 * tree themselves. inflate builds the tree without attaching it, optionally adds it to the parent
 * itself, then passes it to bind. bind looks up the five required children by id in a fixed order
 * and either builds the binding or throws, naming the first id it could not find. The constructor
 * is private, so instances come only from inflate or bind, and every field is final and non-null
 * once built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import fr.passpass.application.android.R;

public final class DatetimePickerDialogBinding {
    /**
     * Same object that was passed to bind; it must be a LinearLayout, or the cast in bind throws
     * ClassCastException.
     */
    private final LinearLayout rootView;

    public final Button cancelButton;

    public final Button datePickerTextView;

    public final TabLayout tabLayout;

    public final TimePicker timePicker;

    public final Button validateButton;

    private DatetimePickerDialogBinding(LinearLayout rootView, Button cancelButton,
            Button datePickerTextView, TabLayout tabLayout,
            TimePicker timePicker, Button validateButton) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.datePickerTextView = datePickerTextView;
        this.tabLayout = tabLayout;
        this.timePicker = timePicker;
        this.validateButton = validateButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DatetimePickerDialogBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so that inflate returns the layout's own root rather
        // than parent, and attaching is done by hand below; a null parent with attachToParent true
        // fails at addView with NullPointerException.
        View root = inflater.inflate(R.layout.dialog_datetime_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DatetimePickerDialogBinding bind(View rootView) {
        // A missing required view breaks out with its id for the error below.
        int id;
        // id is set before each lookup, so a break leaves it holding the failing id: a missing
        // timePicker leaves id = R.id.timePicker, and validateButton is never looked up.
        missingId: {
            id = R.id.cancelButton;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.datePickerTextView;
            Button datePickerTextView = ViewBindings.findChildViewById(rootView, id);
            if (datePickerTextView == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.timePicker;
            TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
            if (timePicker == null) {
                break missingId;
            }

            id = R.id.validateButton;
            Button validateButton = ViewBindings.findChildViewById(rootView, id);
            if (validateButton == null) {
                break missingId;
            }

            return new DatetimePickerDialogBinding((LinearLayout) rootView, cancelButton,
                    datePickerTextView, tabLayout, timePicker, validateButton);
        }
        // Reached only through a break; getResourceName turns the numeric id into its readable
        // resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
