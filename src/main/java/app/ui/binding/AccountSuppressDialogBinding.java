/*
 * Holds typed references to the views of the dialog_account_suppress layout, whose root is a
 * ConstraintLayout, so callers can reach them without their own lookups. inflate builds the layout
 * from the resource and passes its root to bind, and bind can also be called alone on a root
 * inflated elsewhere. bind resolves each child by id in a fixed order and throws at the first one
 * that is absent, so an instance exists only when every field is non-null. All fields are final
 * and are set once by the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import fr.passpass.application.android.R;

public final class AccountSuppressDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final Button suppressButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final EditText usernameEditText;

  private AccountSuppressDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelButton, @NonNull EditText passwordEditText,
      @NonNull Button suppressButton, @NonNull ProgressBar progressBar,
      @NonNull TextView titleTextView, @NonNull TextView secondTextView,
      @NonNull EditText usernameEditText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.passwordEditText = passwordEditText;
    this.suppressButton = suppressButton;
    this.progressBar = progressBar;
    this.titleTextView = titleTextView;
    this.secondTextView = secondTextView;
    this.usernameEditText = usernameEditText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSuppressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToRoot false lets the parent shape the root's layout params, and
    // it makes inflate return the layout root rather than the parent, which is what bind needs;
    // attaching is done by hand below, and it needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_account_suppress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSuppressDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // ViewBindings.findChildViewById searches below rootView and skips rootView itself. The first
    // null breaks out with id still holding that view's id, so if both password_ET and username_ET
    // are absent, the message names password_ET because it is checked first.
    missingId: {
      id = R.id.cancel_BTN;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.password_ET;
      EditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.suppress_BTN;
      Button suppressButton = ViewBindings.findChildViewById(rootView, id);
      if (suppressButton == null) {
        break missingId;
      }

      id = R.id.suppressProgress_PB;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.username_ET;
      EditText usernameEditText = ViewBindings.findChildViewById(rootView, id);
      if (usernameEditText == null) {
        break missingId;
      }

      return new AccountSuppressDialogBinding((ConstraintLayout) rootView, cancelButton,
          passwordEditText, suppressButton, progressBar, titleTextView, secondTextView,
          usernameEditText);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
