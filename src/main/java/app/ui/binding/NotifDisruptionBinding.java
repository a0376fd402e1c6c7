/*
 * Binds a notification row built on a ConstraintLayout root. It exposes four text views and one
 * plain view as final fields, and getRoot returns the root. bind looks up the five children in a
 * fixed order and throws naming the first id it cannot find. The root is cast only once every
 * child has been found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import fr.passpass.application.android.R;

public final class NotifDisruptionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView notifDescriptionTitle;

  @NonNull
  public final TextView notifDisruptionDescriptionBody;

  @NonNull
  public final TextView notifNetworkName;

  @NonNull
  public final TextView notifUrl;

  /**
   * Typed as a plain View, because bind uses the generic lookup for the id named view and needs no
   * subclass.
   */
  @NonNull
  public final View view;

  private NotifDisruptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView notifDescriptionTitle, @NonNull TextView notifDisruptionDescriptionBody,
      @NonNull TextView notifNetworkName, @NonNull TextView notifUrl, @NonNull View view) {
    this.rootView = rootView;
    this.notifDescriptionTitle = notifDescriptionTitle;
    this.notifDisruptionDescriptionBody = notifDisruptionDescriptionBody;
    this.notifNetworkName = notifNetworkName;
    this.notifUrl = notifUrl;
    this.view = view;
  }

  /**
   * Returns the same object passed to bind, typed as ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifDisruptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break at any lookup jumps past the return with id set to that lookup, so the throw below
    // always names the view that was actually missing.
    missingId: {
      id = R.id.notifDescriptionTitle;
      TextView notifDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (notifDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.notifDisruptionDescriptionBody;
      TextView notifDisruptionDescriptionBody = ViewBindings.findChildViewById(rootView, id);
      if (notifDisruptionDescriptionBody == null) {
        break missingId;
      }

      id = R.id.notifNetworkName;
      TextView notifNetworkName = ViewBindings.findChildViewById(rootView, id);
      if (notifNetworkName == null) {
        break missingId;
      }

      id = R.id.notifUrl;
      TextView notifUrl = ViewBindings.findChildViewById(rootView, id);
      if (notifUrl == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast happens only after all five lookups succeed. A root that is not a
      // ConstraintLayout therefore throws ClassCastException only when every child exists; if a
      // child is missing, NullPointerException is thrown first.
      return new NotifDisruptionBinding((ConstraintLayout) rootView, notifDescriptionTitle,
          notifDisruptionDescriptionBody, notifNetworkName, notifUrl, view);
    }
    // Reached only by a break. The message carries the full resource name of the id that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
