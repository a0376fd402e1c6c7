/*
 * Binds a notification row built on a ConstraintLayout root. It exposes an image, three text views
 * and one plain view as final fields, and getRoot returns the root. bind looks up five ids in
 * order beneath the root and throws with the name of the first that is missing. Otherwise it casts
 * the root and builds the instance.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import fr.passpass.application.android.R;

public final class NotifRenewCardBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view whose id is imageView2; the field name drops the digit.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView notifDescriptionBody;

  @NonNull
  public final TextView notifDescriptionTitle;

  @NonNull
  public final TextView notifRenewCard;

  /**
   * Plain View found by the id named view; no subclass is required.
   */
  @NonNull
  public final View view;

  private NotifRenewCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView notifDescriptionBody, @NonNull TextView notifDescriptionTitle,
      @NonNull TextView notifRenewCard, @NonNull View view) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.notifDescriptionBody = notifDescriptionBody;
    this.notifDescriptionTitle = notifDescriptionTitle;
    this.notifRenewCard = notifRenewCard;
    this.view = view;
  }

  /**
   * Returns the root handed to bind, already cast to ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifRenewCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Order of lookups fixes which id is reported: if both imageView2 and notifRenewCard are
    // absent, only imageView2 appears in the message.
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

      id = R.id.notifRenewCard;
      TextView notifRenewCard = ViewBindings.findChildViewById(rootView, id);
      if (notifRenewCard == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast only here, after every child is found, so an unexpected root type
      // surfaces only when the layout has all five ids.
      return new NotifRenewCardBinding((ConstraintLayout) rootView, imageView, notifDescriptionBody,
          notifDescriptionTitle, notifRenewCard, view);
    }
    // Converts the failing id to its package:type/entry resource name before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
