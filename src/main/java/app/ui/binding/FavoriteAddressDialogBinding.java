/*
 * Binds the dialog_favorite_address layout to twelve typed fields: buttons, text inputs with their
 * clear buttons, a progress bar, a list and titles. inflate creates the tree detached from the
 * parent, adds it to the parent only when asked, then delegates to bind. bind resolves each
 * snake_case resource id to the camelCase field of the same words, for example
 * R.id.title_current_position to titleCurrentPosition. It stops at the first view it cannot find
 * and throws with that view's resource name. A binding exists only once every view has been found,
 * so no field is ever null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import fr.passpass.application.android.R;

public final class FavoriteAddressDialogBinding {
    /**
     * Root of the inflated tree, cast from the bound view; a root that is not a ConstraintLayout
     * makes bind throw ClassCastException.
     */
    private final ConstraintLayout rootView;

    public final AppCompatImageButton buttonBack;

    public final Button buttonSave;

    public final AppCompatImageButton clearAddress;

    public final AppCompatImageButton clearLabel;

    public final EditText editAddress;

    public final EditText editLabel;

    public final ProgressBar loader;

    public final RecyclerView recyclerViewAddress;

    public final TextView titleAddress;

    public final TextView titleCurrentPosition;

    public final TextView titleLabel;

    public final AppCompatTextView titleView;

    /**
     * Only bind calls this, after every lookup has succeeded, so none of the arguments are null;
     * their order must match the call in bind exactly.
     */
    private FavoriteAddressDialogBinding(ConstraintLayout rootView,
            AppCompatImageButton buttonBack, Button buttonSave,
            AppCompatImageButton clearAddress, AppCompatImageButton clearLabel,
            EditText editAddress, EditText editLabel,
            ProgressBar loader, RecyclerView recyclerViewAddress,
            TextView titleAddress, TextView titleCurrentPosition,
            TextView titleLabel, AppCompatTextView titleView) {
        this.rootView = rootView;
        this.buttonBack = buttonBack;
        this.buttonSave = buttonSave;
        this.clearAddress = clearAddress;
        this.clearLabel = clearLabel;
        this.editAddress = editAddress;
        this.editLabel = editLabel;
        this.loader = loader;
        this.recyclerViewAddress = recyclerViewAddress;
        this.titleAddress = titleAddress;
        this.titleCurrentPosition = titleCurrentPosition;
        this.titleLabel = titleLabel;
        this.titleView = titleView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FavoriteAddressDialogBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The third argument is false so the returned view is the layout root and not parent; a
        // true attachToParent with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.dialog_favorite_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FavoriteAddressDialogBinding bind(View rootView) {
        // A missing required view breaks out with its id for the error below.
        int id;
        // Lookups run in this order, starting with button_back, and only the first missing view is
        // reported: if both edit_label and title_view are absent, the message names edit_label.
        missingId: {
            id = R.id.button_back;
            AppCompatImageButton buttonBack = ViewBindings.findChildViewById(rootView, id);
            if (buttonBack == null) {
                break missingId;
            }

            id = R.id.button_save;
            Button buttonSave = ViewBindings.findChildViewById(rootView, id);
            if (buttonSave == null) {
                break missingId;
            }

            id = R.id.clear_address;
            AppCompatImageButton clearAddress = ViewBindings.findChildViewById(rootView, id);
            if (clearAddress == null) {
                break missingId;
            }

            id = R.id.clear_label;
            AppCompatImageButton clearLabel = ViewBindings.findChildViewById(rootView, id);
            if (clearLabel == null) {
                break missingId;
            }

            id = R.id.edit_address;
            // The declared type comes from the variable; a view with this id that is not an
            // EditText fails with ClassCastException at this assignment, not with the missing-view
            // error.
            EditText editAddress = ViewBindings.findChildViewById(rootView, id);
            if (editAddress == null) {
                break missingId;
            }

            id = R.id.edit_label;
            EditText editLabel = ViewBindings.findChildViewById(rootView, id);
            if (editLabel == null) {
                break missingId;
            }

            id = R.id.loader;
            ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            id = R.id.recycler_view_address;
            RecyclerView recyclerViewAddress = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewAddress == null) {
                break missingId;
            }

            id = R.id.title_address;
            TextView titleAddress = ViewBindings.findChildViewById(rootView, id);
            if (titleAddress == null) {
                break missingId;
            }

            id = R.id.title_current_position;
            TextView titleCurrentPosition = ViewBindings.findChildViewById(rootView, id);
            if (titleCurrentPosition == null) {
                break missingId;
            }

            id = R.id.title_label;
            TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
            if (titleLabel == null) {
                break missingId;
            }

            id = R.id.title_view;
            AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // Reached only when all twelve lookups returned a view.
            return new FavoriteAddressDialogBinding((ConstraintLayout) rootView, buttonBack,
                    buttonSave, clearAddress, clearLabel, editAddress, editLabel, loader,
                    recyclerViewAddress, titleAddress, titleCurrentPosition, titleLabel, titleView);
        }
        // Only a break out of the block reaches here, with id still holding the view that was not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
