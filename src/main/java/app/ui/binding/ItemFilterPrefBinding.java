/*
 * Binds a filter preference item with the same three children as ItemFilterBinding (an ImageView,
 * a TextView and a LinearLayout) but with a ConstraintLayout root. inflate builds
 * R.layout.item_filter_pref and passes the root to bind. bind finds the children by id and returns
 * the binding, or throws a NullPointerException naming the first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import fr.passpass.application.android.R;

public final class ItemFilterPrefBinding {
  /**
   * A ConstraintLayout root; one of any other type that holds the three ids passes the lookups in
   * bind and then fails at the final cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView filterImageView;

  @NonNull
  public final TextView filterTextView;

  @NonNull
  public final LinearLayout itemContentLayout;

  private ItemFilterPrefBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView filterImageView, @NonNull TextView filterTextView,
      @NonNull LinearLayout itemContentLayout) {
    this.rootView = rootView;
    this.filterImageView = filterImageView;
    this.filterTextView = filterTextView;
    this.itemContentLayout = itemContentLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterPrefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only shapes layout params; a true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_filter_pref, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterPrefBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported below.
    int id;
    missingId: {
      // filterImageView is searched first, then filterTextView, then itemContentLayout; the first
      // one absent is the one reported.
      id = R.id.filterImageView;
      ImageView filterImageView = ViewBindings.findChildViewById(rootView, id);
      if (filterImageView == null) {
        break missingId;
      }

      id = R.id.filterTextView;
      TextView filterTextView = ViewBindings.findChildViewById(rootView, id);
      if (filterTextView == null) {
        break missingId;
      }

      id = R.id.itemContentLayout;
      LinearLayout itemContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemContentLayout == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs last, after all three child lookups have succeeded.
      return new ItemFilterPrefBinding((ConstraintLayout) rootView, filterImageView, filterTextView,
          itemContentLayout);
    }
    // id holds the value of the failed lookup, because every break follows its own assignment;
    // getResourceName makes it readable for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
