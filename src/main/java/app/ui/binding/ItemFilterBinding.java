/*
 * Binds a filter item: a FrameLayout root under which an ImageView, a TextView and a LinearLayout
 * are found by id. inflate builds R.layout.item_filter and passes the root to bind. bind returns
 * the binding, or throws a NullPointerException naming the first of the three ids that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import fr.passpass.application.android.R;

public final class ItemFilterBinding {
  /**
   * Typed FrameLayout; ItemFilterPrefBinding looks up the same three child ids but expects a
   * ConstraintLayout root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView filterImageView;

  @NonNull
  public final TextView filterTextView;

  @NonNull
  public final LinearLayout itemContentLayout;

  private ItemFilterBinding(@NonNull FrameLayout rootView, @NonNull ImageView filterImageView,
      @NonNull TextView filterTextView, @NonNull LinearLayout itemContentLayout) {
    this.rootView = rootView;
    this.filterImageView = filterImageView;
    this.filterTextView = filterTextView;
    this.itemContentLayout = itemContentLayout;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported below.
    int id;
    missingId: {
      // Searched in the order image, text, content layout, so a layout lacking all three reports
      // filterImageView.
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

      // The FrameLayout cast comes after the lookups, so a root of another type fails with
      // ClassCastException here rather than with the NullPointerException.
      return new ItemFilterBinding((FrameLayout) rootView, filterImageView, filterTextView,
          itemContentLayout);
    }
    // id holds the value assigned just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
