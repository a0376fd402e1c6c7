/*
 * Wraps the favorite_item layout as typed fields. inflate builds the view tree and hands it to
 * bind, which looks up the label button and the label text. If either is missing, bind fails with
 * the resource name of the first one it could not find.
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

import androidx.viewbinding.ViewBindings;
import fr.passpass.application.android.R;

/**
 * Binds favorite_item: a favourite label and the button that opens its actions.
 */
public final class FavoriteItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton favoriteLabelButton;

  @NonNull
  public final TextView labelText;

  private FavoriteItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton favoriteLabelButton, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.favoriteLabelButton = favoriteLabelButton;
    this.labelText = labelText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind always gets the layout's own root; the parent
    // receives it only afterwards, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.favorite_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.favoriteLabelButton;
      ImageButton favoriteLabelButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteLabelButton == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root throws
      // ClassCastException here.
      return new FavoriteItemBinding((LinearLayout) rootView, favoriteLabelButton, labelText);
    }
    // getResourceName gives the package:type/entry form, for example a name ending in
    // id/labelText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
