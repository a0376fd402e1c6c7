/*
 * Binds a notification row built on a ConstraintLayout root. It exposes an image, three text views
 * and one plain view, and getRoot returns the root. bind searches five ids in a fixed order and
 * stops at the first missing one, throwing with its resource name. When all are present, it casts
 * the root and stores each view in a final field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import fr.passpass.application.android.R;

public final class NotifRenewContractBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view whose id is imageView2, not from an id matching the field name.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView notifDescriptionBody;

  @NonNull
  public final TextView notifDescriptionTitle;

  @NonNull
  public final TextView notifRenewContract;

  @NonNull
  public final View view;

  private NotifRenewContractBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView notifDescriptionBody,
      @NonNull TextView notifDescriptionTitle, @NonNull TextView notifRenewContract,
      @NonNull View view) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.notifDescriptionBody = notifDescriptionBody;
    this.notifDescriptionTitle = notifDescriptionTitle;
    this.notifRenewContract = notifRenewContract;
    this.view = view;
  }

  /**
   * Returns the object given to bind; the private field keeps it for the life of the binding.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifRenewContractBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every break leaves id holding the lookup that returned null; only a complete run reaches the
    // return.
    missingId: {
      id = R.id.imageView2;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.notifDescriptionBody;
      TextView notifDescriptionBody = ViewBindings.findChildViewById(rootView, id);
      if (notifDescriptionBody == null) {
        break missingId;
      }

      id = R.id.notifDescriptionTitle;
      TextView notifDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (notifDescriptionTitle == null) {
        break missingId;
      }

      // This text view is looked up by the id notifRenewContract and is required like the others;
      // without it, bind throws.
      id = R.id.notifRenewContract;
      TextView notifRenewContract = ViewBindings.findChildViewById(rootView, id);
      if (notifRenewContract == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last, so a root of another type throws ClassCastException
      // only after every child has been found.
      return new NotifRenewContractBinding((ConstraintLayout) rootView, imageView,
          notifDescriptionBody, notifDescriptionTitle, notifRenewContract, view);
    }
    // The message names the failed id by its full resource name, not its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
