/*
 * Binds the fragment_map_smirt layout, whose CoordinatorLayout root holds a toolbar, a location
 * button, a position image, a text view and two included sub-layouts. The sub-layouts are exposed
 * as their own bindings rather than as views: the found include roots are passed to
 * BottomSheetBinding.bind and FiltersBinding.bind. This gives nested access to their children as
 * well. Only the three-argument inflate exists, so callers always choose a parent and whether to
 * attach.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBindings;
import fr.passpass.application.android.R;

public final class FragmentMapSmirtBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomSheetBinding bottomSheetContent;

  @NonNull
  public final FiltersBinding bottomSheetFilters;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageButton localisationImageButton;

  @NonNull
  public final TextView noLdmProximityTextView;

  @NonNull
  public final ImageView positionImageView;

  @NonNull
  public final Toolbar toolbar;

  private FragmentMapSmirtBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomSheetBinding bottomSheetContent,
      @NonNull FiltersBinding bottomSheetFilters,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ImageButton localisationImageButton, @NonNull TextView noLdmProximityTextView,
      @NonNull ImageView positionImageView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomSheetContent = bottomSheetContent;
    this.bottomSheetFilters = bottomSheetFilters;
    this.coordinatorLayout = coordinatorLayout;
    this.localisationImageButton = localisationImageButton;
    this.noLdmProximityTextView = noLdmProximityTextView;
    this.positionImageView = positionImageView;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapSmirtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind sees the layout root, then adds it to parent by hand. This
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_map_smirt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapSmirtBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The id is assigned before each lookup, so a break leaves it naming the missing view. The two
    // include roots are checked first, then the root cast, then the four plain children.
    missingId: {
      id = R.id.bottomSheetContent;
      // The include root is found as a plain View because its class is set by the included layout.
      // Its own binding class then handles the typing.
      View bottomSheetContent = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetContent == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates out of this method before the remaining
      // ids are checked.
      BottomSheetBinding binding_bottomSheetContent = BottomSheetBinding.bind(bottomSheetContent);

      id = R.id.bottomSheetFilters;
      View bottomSheetFilters = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetFilters == null) {
        break missingId;
      }
      FiltersBinding binding_bottomSheetFilters = FiltersBinding.bind(bottomSheetFilters);

      // Same object as rootView. The cast fails with ClassCastException if the root is not a
      // CoordinatorLayout.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.localisationImageButton;
      ImageButton localisationImageButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (localisationImageButton == null) {
        break missingId;
      }

      id = R.id.noLdmProximityTextView;
      TextView noLdmProximityTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noLdmProximityTextView == null) {
        break missingId;
      }

      id = R.id.positionImageView;
      ImageView positionImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (positionImageView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentMapSmirtBinding((CoordinatorLayout) rootView, binding_bottomSheetContent,
          binding_bottomSheetFilters, coordinatorLayout, localisationImageButton,
          noLdmProximityTextView, positionImageView, toolbar);
    }
    // getResourceName converts the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
