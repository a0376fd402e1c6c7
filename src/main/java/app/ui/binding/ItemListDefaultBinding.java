/*
 * Binds the item_list_default layout: a LinearLayout root holding another LinearLayout and a text
 * view. inflate builds the tree and passes its root to bind. bind checks contentLayoutAddress and
 * then itemTextView, throws a NullPointerException naming the first missing id, and otherwise
 * returns the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import fr.passpass.application.android.R;

public final class ItemListDefaultBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found below the root by id, so it is a different object from rootView even though both are
   * LinearLayouts.
   */
  @NonNull
  public final LinearLayout contentLayoutAddress;

  @NonNull
  public final TextView itemTextView;

  private ItemListDefaultBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayoutAddress, @NonNull TextView itemTextView) {
    this.rootView = rootView;
    this.contentLayoutAddress = contentLayoutAddress;
    this.itemTextView = itemTextView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the row root, then added by hand. When attachToParent
    // is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_list_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListDefaultBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.contentLayoutAddress;
      LinearLayout contentLayoutAddress = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayoutAddress == null) {
        break missingId;
      }

      id = R.id.itemTextView;
      TextView itemTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemTextView == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the root has another class.
      return new ItemListDefaultBinding((LinearLayout) rootView, contentLayoutAddress,
          itemTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
