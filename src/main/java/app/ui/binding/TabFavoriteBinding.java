/*
 * Binds the favorites tab layout: inflate builds the tree and bind resolves a manage button, two
 * RecyclerViews and two text views, throwing with the first missing resource name. Two fields are
 * named differently from their layout ids, so the error text uses the id as written in the layout,
 * not the field name. The root is cast to LinearLayout and returned by getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import fr.passpass.application.android.R;

public final class TabFavoriteBinding {
  /**
   * Returned by getRoot; the view given to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button manageFavoritesButton;

  @NonNull
  public final RecyclerView favoriteLabelRecyclerView;

  /**
   * Public name favoritePromptTV, filled from the constructor parameter favoritePromptTextView,
   * which bind finds under the layout id favorite_prompt_TV.
   */
  @NonNull
  public final TextView favoritePromptTV;

  @NonNull
  public final RecyclerView favoriteStopRecyclerView;

  @NonNull
  public final TextView stopFavoriteTextView;

  private TabFavoriteBinding(@NonNull LinearLayout rootView,
      @NonNull Button manageFavoritesButton, @NonNull RecyclerView favoriteLabelRecyclerView,
      @NonNull TextView favoritePromptTextView, @NonNull RecyclerView favoriteStopRecyclerView,
      @NonNull TextView stopFavoriteTextView) {
    this.rootView = rootView;
    this.manageFavoritesButton = manageFavoritesButton;
    this.favoriteLabelRecyclerView = favoriteLabelRecyclerView;
    this.favoritePromptTV = favoritePromptTextView;
    this.favoriteStopRecyclerView = favoriteStopRecyclerView;
    this.stopFavoriteTextView = stopFavoriteTextView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params, and false defers attachment to the branch below.
    View root = inflater.inflate(R.layout.fragment_tab_favorite, parent, false);
    // Passing true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabFavoriteBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so the error below can name the missing one.
    int id;
    missingId: {
      // The id is button_manage_favorites, so a missing button is reported under that name even
      // though the field is manageFavoritesButton.
      id = R.id.button_manage_favorites;
      Button manageFavoritesButton = ViewBindings.findChildViewById(rootView, id);
      if (manageFavoritesButton == null) {
        break missingId;
      }

      id = R.id.favoriteLabelRecyclerView;
      RecyclerView favoriteLabelRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (favoriteLabelRecyclerView == null) {
        break missingId;
      }

      id = R.id.favorite_prompt_TV;
      TextView favoritePromptTextView = ViewBindings.findChildViewById(rootView, id);
      if (favoritePromptTextView == null) {
        break missingId;
      }

      id = R.id.favoriteStopRecyclerView;
      RecyclerView favoriteStopRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (favoriteStopRecyclerView == null) {
        break missingId;
      }

      id = R.id.stopFavoriteTextView;
      TextView stopFavoriteTextView = ViewBindings.findChildViewById(rootView, id);
      if (stopFavoriteTextView == null) {
        break missingId;
      }

      // All five children were found; the root must still be a LinearLayout for this cast to pass.
      return new TabFavoriteBinding((LinearLayout) rootView, manageFavoritesButton,
          favoriteLabelRecyclerView, favoritePromptTextView, favoriteStopRecyclerView,
          stopFavoriteTextView);
    }
    // id is the id of the lookup that returned null, for example favorite_prompt_TV when only the
    // prompt text is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
