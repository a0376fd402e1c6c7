/*
 * Binds the item_ldm_favorite layout, a LinearLayout row with one access-mode image and seven text
 * views. The only entry points are bind and the three-argument inflate, which hands its parent to
 * the inflater for layout parameters. bind checks all eight ids in alphabetical field order. It
 * either returns a binding with every field set or throws a NullPointerException naming the first
 * id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import fr.passpass.application.android.R;

public final class ItemLdmFavoriteBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView favoriteTravelTimeTextView;

  @NonNull
  public final ImageView ldmAccessModeImageView;

  @NonNull
  public final TextView minFavoriteTimeTextView;

  @NonNull
  public final TextView nextNextTimeStopFavoriteTextView;

  @NonNull
  public final TextView nextStopFavoriteTextView;

  @NonNull
  public final TextView nextTimeStopFavoriteTextView;

  @NonNull
  public final TextView stopFavoriteContentTextView;

  @NonNull
  public final TextView stopFavoriteNameTextView;

  private ItemLdmFavoriteBinding(@NonNull LinearLayout rootView,
      @NonNull TextView favoriteTravelTimeTextView, @NonNull ImageView ldmAccessModeImageView,
      @NonNull TextView minFavoriteTimeTextView,
      @NonNull TextView nextNextTimeStopFavoriteTextView,
      @NonNull TextView nextStopFavoriteTextView,
      @NonNull TextView nextTimeStopFavoriteTextView,
      @NonNull TextView stopFavoriteContentTextView, @NonNull TextView stopFavoriteNameTextView) {
    this.rootView = rootView;
    this.favoriteTravelTimeTextView = favoriteTravelTimeTextView;
    this.ldmAccessModeImageView = ldmAccessModeImageView;
    this.minFavoriteTimeTextView = minFavoriteTimeTextView;
    this.nextNextTimeStopFavoriteTextView = nextNextTimeStopFavoriteTextView;
    this.nextStopFavoriteTextView = nextStopFavoriteTextView;
    this.nextTimeStopFavoriteTextView = nextTimeStopFavoriteTextView;
    this.stopFavoriteContentTextView = stopFavoriteContentTextView;
    this.stopFavoriteNameTextView = stopFavoriteNameTextView;
  }

  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout row that bind received; it is the view to hand to a list container
    // or parent.
    return rootView;
  }

  @NonNull
  public static ItemLdmFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind receives the row itself rather than the parent, and the
    // parent still supplies layout parameters. The row is added by hand only when asked, and this
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ldm_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLdmFavoriteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it naming the view not found. The order
    // decides the message: with both nextStopFavoriteTextView and stopFavoriteNameTextView
    // missing, it names nextStopFavoriteTextView.
    missingId: {
      id = R.id.favoriteTravelTimeTextView;
      // The cast assumes a TextView under this id. A view of another class fails with
      // ClassCastException instead of the missing-id message.
      TextView favoriteTravelTimeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (favoriteTravelTimeTextView == null) {
        break missingId;
      }

      id = R.id.ldmAccessModeImageView;
      ImageView ldmAccessModeImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ldmAccessModeImageView == null) {
        break missingId;
      }

      id = R.id.minFavoriteTimeTextView;
      TextView minFavoriteTimeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (minFavoriteTimeTextView == null) {
        break missingId;
      }

      id = R.id.nextNextTimeStopFavoriteTextView;
      TextView nextNextTimeStopFavoriteTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nextNextTimeStopFavoriteTextView == null) {
        break missingId;
      }

      id = R.id.nextStopFavoriteTextView;
      TextView nextStopFavoriteTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nextStopFavoriteTextView == null) {
        break missingId;
      }

      id = R.id.nextTimeStopFavoriteTextView;
      TextView nextTimeStopFavoriteTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nextTimeStopFavoriteTextView == null) {
        break missingId;
      }

      id = R.id.stopFavoriteContentTextView;
      TextView stopFavoriteContentTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stopFavoriteContentTextView == null) {
        break missingId;
      }

      id = R.id.stopFavoriteNameTextView;
      TextView stopFavoriteNameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stopFavoriteNameTextView == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout. The cast runs only after all eight children are
      // found.
      return new ItemLdmFavoriteBinding((LinearLayout) rootView, favoriteTravelTimeTextView,
          ldmAccessModeImageView, minFavoriteTimeTextView, nextNextTimeStopFavoriteTextView,
          nextStopFavoriteTextView, nextTimeStopFavoriteTextView, stopFavoriteContentTextView,
          stopFavoriteNameTextView);
    }
    // Reached only through a break, so id holds the missing resource, and getResourceName gives
    // its readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
