/*
 * Binds one row of a favorite-itinerary list: a LinearLayout root with start and arrival address
 * TextViews, a ConstraintLayout area, an ImageButton, two AppCompatImageButtons and a LinearLayout
 * loader. inflate builds R.layout.item_favorite_itinerary and hands the root to bind. bind
 * resolves seven children by id in constructor order and returns the binding, or throws a
 * NullPointerException naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import fr.passpass.application.android.R;

public final class ItemFavoriteItineraryBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton appCompatImageButton;

  @NonNull
  public final TextView arrivalAddressFavoriteTextView;

  @NonNull
  public final ImageButton deleteFavoriteButton;

  /**
   * A LinearLayout rather than a ProgressBar; bind accepts only that class under the deleteLoader
   * id.
   */
  @NonNull
  public final LinearLayout deleteLoader;

  /**
   * Typed ConstraintLayout: whatever view carries the goFavoriteButton id must be that class, or
   * the lookup's result fails its cast.
   */
  @NonNull
  public final ConstraintLayout goFavoriteButton;

  /**
   * Bound from the refresh_itinerary id, which differs from this field's name, so renaming either
   * one means updating the lookup in bind.
   */
  @NonNull
  public final AppCompatImageButton refreshItineraryButton;

  @NonNull
  public final TextView startAddressFavoriteTextView;

  private ItemFavoriteItineraryBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton appCompatImageButton,
      @NonNull TextView arrivalAddressFavoriteTextView,
      @NonNull ImageButton deleteFavoriteButton, @NonNull LinearLayout deleteLoader,
      @NonNull ConstraintLayout goFavoriteButton,
      @NonNull AppCompatImageButton refreshItineraryButton,
      @NonNull TextView startAddressFavoriteTextView) {
    this.rootView = rootView;
    this.appCompatImageButton = appCompatImageButton;
    this.arrivalAddressFavoriteTextView = arrivalAddressFavoriteTextView;
    this.deleteFavoriteButton = deleteFavoriteButton;
    this.deleteLoader = deleteLoader;
    this.goFavoriteButton = goFavoriteButton;
    this.refreshItineraryButton = refreshItineraryButton;
    this.startAddressFavoriteTextView = startAddressFavoriteTextView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoriteItineraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.item_favorite_itinerary, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteItineraryBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported below.
    int id;
    missingId: {
      // Lookup order follows the constructor's arguments; the first absent id stops the search and
      // becomes the one reported.
      id = R.id.appCompatImageButton;
      AppCompatImageButton appCompatImageButton = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageButton == null) {
        break missingId;
      }

      id = R.id.arrivalAddressFavoriteTextView;
      TextView arrivalAddressFavoriteTextView = ViewBindings.findChildViewById(rootView, id);
      if (arrivalAddressFavoriteTextView == null) {
        break missingId;
      }

      id = R.id.deleteFavoriteButton;
      ImageButton deleteFavoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteFavoriteButton == null) {
        break missingId;
      }

      id = R.id.deleteLoader;
      LinearLayout deleteLoader = ViewBindings.findChildViewById(rootView, id);
      if (deleteLoader == null) {
        break missingId;
      }

      id = R.id.goFavoriteButton;
      ConstraintLayout goFavoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (goFavoriteButton == null) {
        break missingId;
      }

      // The id here is refresh_itinerary while the local and field use refreshItineraryButton; the
      // message would show refresh_itinerary.
      id = R.id.refresh_itinerary;
      AppCompatImageButton refreshItineraryButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshItineraryButton == null) {
        break missingId;
      }

      id = R.id.startAddressFavoriteTextView;
      TextView startAddressFavoriteTextView = ViewBindings.findChildViewById(rootView, id);
      if (startAddressFavoriteTextView == null) {
        break missingId;
      }

      // The LinearLayout cast of the root comes last, after all seven child lookups have
      // succeeded.
      return new ItemFavoriteItineraryBinding((LinearLayout) rootView, appCompatImageButton,
          arrivalAddressFavoriteTextView, deleteFavoriteButton, deleteLoader, goFavoriteButton,
          refreshItineraryButton, startAddressFavoriteTextView);
    }
    // id holds the last value assigned before the break, which is the id of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
