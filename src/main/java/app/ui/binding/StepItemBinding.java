/*
 * Resolves the views of a step row from a root that has already been inflated, with a LinearLayout
 * at its top, into final, typed fields. bind is the only way to get an instance, because the
 * constructor is private, and bind looks up each child by id in a fixed order. It throws at the
 * first id it cannot find, so a returned instance has every field set. Callers supply the root
 * themselves, and this class does not inflate a layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import fr.passpass.application.android.R;

public final class StepItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionStepTextView;

  @NonNull
  public final TextView estimateTimeArrivalTextView;

  @NonNull
  public final ImageView mobilityImageView;

  @NonNull
  public final TextView modalityStepTextView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final Button previousButton;

  @NonNull
  public final ImageButton refreshButton;

  @NonNull
  public final LinearLayout stepIndicatorCurrentLayout;

  /**
   * Typed as plain View, so whatever view class carries this id in the layout is accepted.
   */
  @NonNull
  public final View stepIndicatorNotCurrentView;

  @NonNull
  public final FrameLayout stepLayout;

  @NonNull
  public final TextView stepsNumberStops;

  @NonNull
  public final TextView timeDurationStepTextView;

  @NonNull
  public final TextView titleStepTextView;

  /**
   * Private, so only bind creates instances, after every lookup has succeeded; the references are
   * stored as given.
   */
  private StepItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descriptionStepTextView, @NonNull TextView estimateTimeArrivalTextView,
      @NonNull ImageView mobilityImageView, @NonNull TextView modalityStepTextView,
      @NonNull Button nextButton, @NonNull Button previousButton,
      @NonNull ImageButton refreshButton, @NonNull LinearLayout stepIndicatorCurrentLayout,
      @NonNull View stepIndicatorNotCurrentView, @NonNull FrameLayout stepLayout,
      @NonNull TextView stepsNumberStops, @NonNull TextView timeDurationStepTextView,
      @NonNull TextView titleStepTextView) {
    this.rootView = rootView;
    this.descriptionStepTextView = descriptionStepTextView;
    this.estimateTimeArrivalTextView = estimateTimeArrivalTextView;
    this.mobilityImageView = mobilityImageView;
    this.modalityStepTextView = modalityStepTextView;
    this.nextButton = nextButton;
    this.previousButton = previousButton;
    this.refreshButton = refreshButton;
    this.stepIndicatorCurrentLayout = stepIndicatorCurrentLayout;
    this.stepIndicatorNotCurrentView = stepIndicatorNotCurrentView;
    this.stepLayout = stepLayout;
    this.stepsNumberStops = stepsNumberStops;
    this.timeDurationStepTextView = timeDurationStepTextView;
    this.titleStepTextView = titleStepTextView;
  }

  @NonNull
  public static StepItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // findChildViewById searches the descendants of rootView and skips rootView itself. The first
    // null breaks out with id still holding that view's id, so if both nextButton and
    // previousButton are absent, the message names nextButton because it is checked first.
    missingId: {
      id = R.id.descriptionStepTextView;
      // The lookup's generic result is cast to TextView at this assignment, so a view of another
      // class under this id throws ClassCastException here instead of being reported as missing.
      TextView descriptionStepTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionStepTextView == null) {
        break missingId;
      }

      id = R.id.estimateTimeArrivalTextView;
      TextView estimateTimeArrivalTextView = ViewBindings.findChildViewById(rootView, id);
      if (estimateTimeArrivalTextView == null) {
        break missingId;
      }

      id = R.id.mobilityImageView;
      ImageView mobilityImageView = ViewBindings.findChildViewById(rootView, id);
      if (mobilityImageView == null) {
        break missingId;
      }

      id = R.id.modalityStepTextView;
      TextView modalityStepTextView = ViewBindings.findChildViewById(rootView, id);
      if (modalityStepTextView == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.previousButton;
      Button previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.refreshButton;
      ImageButton refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.stepIndicatorCurrentLayout;
      LinearLayout stepIndicatorCurrentLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepIndicatorCurrentLayout == null) {
        break missingId;
      }

      id = R.id.stepIndicatorNotCurrentView;
      View stepIndicatorNotCurrentView = ViewBindings.findChildViewById(rootView, id);
      if (stepIndicatorNotCurrentView == null) {
        break missingId;
      }

      id = R.id.stepLayout;
      FrameLayout stepLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepLayout == null) {
        break missingId;
      }

      id = R.id.stepsNumberStops;
      TextView stepsNumberStops = ViewBindings.findChildViewById(rootView, id);
      if (stepsNumberStops == null) {
        break missingId;
      }

      id = R.id.timeDurationStepTextView;
      TextView timeDurationStepTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeDurationStepTextView == null) {
        break missingId;
      }

      id = R.id.titleStepTextView;
      TextView titleStepTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleStepTextView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all thirteen lookups, so a root of
      // another class passes every check and then throws ClassCastException. Arguments are
      // positional and several are TextViews, so this call and the constructor must change
      // together.
      return new StepItemBinding((LinearLayout) rootView, descriptionStepTextView,
          estimateTimeArrivalTextView, mobilityImageView, modalityStepTextView, nextButton,
          previousButton, refreshButton, stepIndicatorCurrentLayout, stepIndicatorNotCurrentView,
          stepLayout, stepsNumberStops, timeDurationStepTextView, titleStepTextView);
    }
    // Reached only through a break, with id naming the first missing view; getResourceName turns
    // it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
