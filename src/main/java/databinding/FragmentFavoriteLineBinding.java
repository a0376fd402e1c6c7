/*
 * A view binding for the favourite-line layout that holds the root LinearLayout and four required
 * child views. inflate never lets the inflater attach the view; it adds the root to the parent
 * itself when asked, then hands it to bind. bind looks each view up by id in a fixed order and
 * throws a NullPointerException naming the first one that is missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.orange.oab.smirt.presentation.view.CustomSpinner;
import fr.passpass.application.android.R;

/**
 * Binds fragment_favorite_line: network and line choosers, the save button and the list of
 * favourite lines.
 */
public final class FragmentFavoriteLineBinding {
  /**
   * The inflated layout root, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomSpinner lineSpinner;

  @NonNull
  public final CustomSpinner networkSpinner;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button saveButton;

  private FragmentFavoriteLineBinding(@NonNull LinearLayout rootView,
      @NonNull CustomSpinner lineSpinner, @NonNull CustomSpinner networkSpinner,
      @NonNull RecyclerView recyclerView, @NonNull Button saveButton) {
    this.rootView = rootView;
    this.lineSpinner = lineSpinner;
    this.networkSpinner = networkSpinner;
    this.recyclerView = recyclerView;
    this.saveButton = saveButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent, and bind
    // needs that root.
    View root = inflater.inflate(R.layout.fragment_favorite_line, parent, false);
    // When attachToParent is true, parent must not be null, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteLineBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Every lookup that succeeds reaches the return inside the block, so the code after the block
    // runs only after a break.
    missingId: {
      id = R.id.lineSpinner;
      CustomSpinner lineSpinner = ViewBindings.findChildViewById(rootView, id);
      if (lineSpinner == null) {
        break missingId;
      }

      id = R.id.networkSpinner;
      CustomSpinner networkSpinner = ViewBindings.findChildViewById(rootView, id);
      if (networkSpinner == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentFavoriteLineBinding((LinearLayout) rootView, lineSpinner, networkSpinner,
          recyclerView, saveButton);
    }
    // getResourceName gives the id in the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
