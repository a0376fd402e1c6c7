/*
 * Binds the fragment_details_itinerary layout, whose root is a CoordinatorLayout. Two found views
 * are not stored as views: each is passed to ItineraryBinding.bind or StepItemBinding.bind, and
 * the resulting binding is kept, so their children are reached through it. The root itself fills
 * coordinatorLayout, and bind throws a NullPointerException naming the first of the five looked-up
 * ids that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import fr.passpass.application.android.R;

public final class FragmentDetailsItineraryBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Built from the view with id bottomSheetItineraryDetails; the field, id and constructor
   * parameter names all differ.
   */
  @NonNull
  public final ItineraryBinding detailsBottomSheet;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final StepItemBinding itemStepByStep;

  /**
   * Filled from the view with id mapFragmentFrameLayout.
   */
  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final LinearLayout stepByStepLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; the argument order must match the bind call, since rootView and coordinatorLayout
   * share a type.
   */
  private FragmentDetailsItineraryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ItineraryBinding bottomSheetItineraryDetails,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull StepItemBinding itemStepByStep,
      @NonNull FrameLayout mapFragmentFrameLayout, @NonNull LinearLayout stepByStepLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.detailsBottomSheet = bottomSheetItineraryDetails;
    this.coordinatorLayout = coordinatorLayout;
    this.itemStepByStep = itemStepByStep;
    this.mapContainer = mapFragmentFrameLayout;
    this.stepByStepLayout = stepByStepLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailsItineraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but attaching afterwards lets layout params come from it while the
    // inflated root, not the parent, goes to bind.
    View root = inflater.inflate(R.layout.fragment_details_itinerary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailsItineraryBinding bind(@NonNull View rootView) {
    // Any missing required view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.bottomSheetItineraryDetails;
      View bottomSheetItineraryDetails = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetItineraryDetails == null) {
        break missingId;
      }
      // The nested bind runs as soon as its view is found, before the later ids are checked, so it
      // is called even if a later lookup then fails.
      ItineraryBinding binding_bottomSheetItineraryDetails = ItineraryBinding.bind(bottomSheetItineraryDetails);

      // No lookup is needed here: findChildViewById never matches the root, so the root is reused
      // and both fields hold the same object.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.itemStepByStep;
      View itemStepByStep = ViewBindings.findChildViewById(rootView, id);
      if (itemStepByStep == null) {
        break missingId;
      }
      StepItemBinding binding_itemStepByStep = StepItemBinding.bind(itemStepByStep);

      id = R.id.mapFragmentFrameLayout;
      FrameLayout mapFragmentFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapFragmentFrameLayout == null) {
        break missingId;
      }

      id = R.id.stepByStepLayout;
      LinearLayout stepByStepLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepByStepLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentDetailsItineraryBinding((CoordinatorLayout) rootView,
          binding_bottomSheetItineraryDetails, coordinatorLayout, binding_itemStepByStep,
          mapFragmentFrameLayout, stepByStepLayout, toolbar);
    }
    // Names the first missing id, for example one ending in ":id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
