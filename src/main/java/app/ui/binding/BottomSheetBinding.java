/*
 * Binds a layout whose root is a LinearLayout and exposes a chevron image, an inner linear layout
 * and the root itself as final fields. bind looks up the two children in order, reuses the root as
 * containerLayout, and throws naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import fr.passpass.application.android.R;

public final class BottomSheetBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView chevronImageView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final LinearLayout topLayoutBottomSheet;

  private BottomSheetBinding(@NonNull LinearLayout rootView, @NonNull ImageView chevronImageView,
      @NonNull LinearLayout containerLayout, @NonNull LinearLayout topLayoutBottomSheet) {
    this.rootView = rootView;
    this.chevronImageView = chevronImageView;
    this.containerLayout = containerLayout;
    this.topLayoutBottomSheet = topLayoutBottomSheet;
  }

  @NonNull
  public static BottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.chevronImageView;
      ImageView chevronImageView = ViewBindings.findChildViewById(rootView, id);
      if (chevronImageView == null) {
        break missingId;
      }

      // The container is the root itself rather than a child, so it needs no lookup or null check.
      // If the root is not a LinearLayout, this cast throws ClassCastException, but only after the
      // chevron lookup has succeeded; an absent chevron is reported first.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.topLayoutBottomSheet;
      LinearLayout topLayoutBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (topLayoutBottomSheet == null) {
        break missingId;
      }

      // rootView and containerLayout end up as the same object, because both come from the same
      // cast root.
      return new BottomSheetBinding((LinearLayout) rootView, chevronImageView, containerLayout,
          topLayoutBottomSheet);
    }
    // Reached only by a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
