/*
 * Binds one row of a favorites list: a LinearLayout root with address, line and network TextViews
 * and three AppCompatImageButton children. inflate builds R.layout.item_favorite_list and passes
 * the root to bind. bind finds six children by id in order and either returns the binding or
 * throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBindings;

import fr.passpass.application.android.R;

public final class ItemFavoriteListBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from the addresseFavoriteTextView id, which is spelled differently from this field; the
   * exception message uses the id's spelling.
   */
  @NonNull
  public final TextView addressFavoriteTextView;

  @NonNull
  public final AppCompatImageButton deleteFavoriteButton;

  /**
   * Looked up under edit_favorite, so the field name and the layout id are kept in step only by
   * bind.
   */
  @NonNull
  public final AppCompatImageButton editFavoriteButton;

  @NonNull
  public final TextView lineFavoriteTextView;

  @NonNull
  public final TextView networkFavoriteTextView;

  /**
   * Looked up under notif_favorite rather than a name matching this field.
   */
  @NonNull
  public final AppCompatImageButton notifFavoriteButton;

  private ItemFavoriteListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addressFavoriteTextView,
      @NonNull AppCompatImageButton deleteFavoriteButton,
      @NonNull AppCompatImageButton editFavoriteButton, @NonNull TextView lineFavoriteTextView,
      @NonNull TextView networkFavoriteTextView,
      @NonNull AppCompatImageButton notifFavoriteButton) {
    this.rootView = rootView;
    this.addressFavoriteTextView = addressFavoriteTextView;
    this.deleteFavoriteButton = deleteFavoriteButton;
    this.editFavoriteButton = editFavoriteButton;
    this.lineFavoriteTextView = lineFavoriteTextView;
    this.networkFavoriteTextView = networkFavoriteTextView;
    this.notifFavoriteButton = notifFavoriteButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoriteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the row fitting layout params while attachToRoot stays false; attaching
    // happens only through addView when requested.
    View root = inflater.inflate(R.layout.item_favorite_list, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported below.
    int id;
    missingId: {
      // The first lookup; if it fails, no later id such as deleteFavoriteButton is searched.
      id = R.id.addresseFavoriteTextView;
      TextView addressFavoriteTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressFavoriteTextView == null) {
        break missingId;
      }

      id = R.id.deleteFavoriteButton;
      AppCompatImageButton deleteFavoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteFavoriteButton == null) {
        break missingId;
      }

      id = R.id.edit_favorite;
      AppCompatImageButton editFavoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (editFavoriteButton == null) {
        break missingId;
      }

      id = R.id.lineFavoriteTextView;
      TextView lineFavoriteTextView = ViewBindings.findChildViewById(rootView, id);
      if (lineFavoriteTextView == null) {
        break missingId;
      }

      id = R.id.networkFavoriteTextView;
      TextView networkFavoriteTextView = ViewBindings.findChildViewById(rootView, id);
      if (networkFavoriteTextView == null) {
        break missingId;
      }

      id = R.id.notif_favorite;
      AppCompatImageButton notifFavoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (notifFavoriteButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six lookups succeed, so a root of another
      // type fails with ClassCastException at this point.
      return new ItemFavoriteListBinding((LinearLayout) rootView, addressFavoriteTextView,
          deleteFavoriteButton, editFavoriteButton, lineFavoriteTextView, networkFavoriteTextView,
          notifFavoriteButton);
    }
    // id still holds the value of the failed lookup, because every break follows its own
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
