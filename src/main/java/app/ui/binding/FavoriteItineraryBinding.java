/*
 * Holds typed references to the views of an already inflated favorite-itinerary layout, found from
 * a root View by bind. bind looks up five children by resource id in a fixed order. It returns a
 * binding holding all of them, or throws a NullPointerException naming the first id it could not
 * find. Unlike the other bindings in this package it has no inflate method, so callers inflate the
 * layout themselves and pass its root in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import fr.passpass.application.android.R;

public final class FavoriteItineraryBinding {
  /**
   * Kept private and exposed through getRoot; typed as a plain View because bind never casts the
   * root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView connectionNeededTextView;

  @NonNull
  public final TextView favoriteItineraryCount;

  @NonNull
  public final TextView favoriteItineraryTitle;

  @NonNull
  public final RecyclerView favoriteItineraryRecyclerView;

  /**
   * Found by id under rootView, so this is a descendant view rather than the object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private FavoriteItineraryBinding(@NonNull View rootView,
      @NonNull TextView connectionNeededTextView, @NonNull TextView favoriteItineraryCount,
      @NonNull TextView favoriteItineraryTitle,
      @NonNull RecyclerView favoriteItineraryRecyclerView,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.connectionNeededTextView = connectionNeededTextView;
    this.favoriteItineraryCount = favoriteItineraryCount;
    this.favoriteItineraryTitle = favoriteItineraryTitle;
    this.favoriteItineraryRecyclerView = favoriteItineraryRecyclerView;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteItineraryBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported below.
    int id;
    missingId: {
      // Lookups run top to bottom, so when several views are absent only the first one in this
      // order appears in the exception.
      id = R.id.connectionNeeded_TV;
      TextView connectionNeededTextView = ViewBindings.findChildViewById(rootView, id);
      if (connectionNeededTextView == null) {
        break missingId;
      }

      id = R.id.favoriteItineraryCount;
      TextView favoriteItineraryCount = ViewBindings.findChildViewById(rootView, id);
      if (favoriteItineraryCount == null) {
        break missingId;
      }

      id = R.id.favoriteItineraryTitle;
      TextView favoriteItineraryTitle = ViewBindings.findChildViewById(rootView, id);
      if (favoriteItineraryTitle == null) {
        break missingId;
      }

      id = R.id.itineraryFavoriteRecyclerView;
      RecyclerView favoriteItineraryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (favoriteItineraryRecyclerView == null) {
        break missingId;
      }

      id = R.id.root;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      return new FavoriteItineraryBinding(rootView, connectionNeededTextView,
          favoriteItineraryCount, favoriteItineraryTitle, favoriteItineraryRecyclerView,
          rootLayout);
    }
    // id still holds the value assigned just before the failed lookup, because every break
    // directly follows its own assignment; getResourceName turns that integer into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
