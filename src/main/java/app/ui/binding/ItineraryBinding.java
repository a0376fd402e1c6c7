/*
 * Binds a scrolling itinerary screen whose root is a NestedScrollView. It exposes fifteen public
 * fields: address, time, price and duration texts, buttons, layouts, a warning image, a steps
 * RecyclerView and the root itself. bind searches for fourteen ids beneath the root in a fixed
 * order and casts the root once. It throws with the resource name of the first id it cannot find.
 * Otherwise it passes everything to the private constructor, which stores each reference
 * unchanged.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import fr.passpass.application.android.R;

public final class ItineraryBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout arrivalAddressLayout;

  @NonNull
  public final TextView arrivalAddressTextView;

  @NonNull
  public final TextView arrivalTimeTextView;

  @NonNull
  public final Button buyTicketsButton;

  @NonNull
  public final LinearLayout containerLayout;

  /**
   * Same object as the private rootView, because bind passes the one cast root for both
   * constructor arguments.
   */
  @NonNull
  public final NestedScrollView bottomSheetScrollView;

  @NonNull
  public final RecyclerView itineraryStepsRecyclerView;

  @NonNull
  public final ImageView itineraryWarningImageView;

  @NonNull
  public final LinearLayout perturbationLayout;

  @NonNull
  public final TextView perturbationTextView;

  @NonNull
  public final Button startButton;

  @NonNull
  public final FrameLayout startLayout;

  @NonNull
  public final TextView startTimeTextView;

  @NonNull
  public final LinearLayout sumUpLayout;

  @NonNull
  public final TextView tarifTextView;

  /**
   * Filled from the view whose id is travelTimeTextView; the field name and the id differ.
   */
  @NonNull
  public final TextView durationTextView;

  /**
   * Parameters arrive in field order, but two names shift on storage: scrollView becomes
   * bottomSheetScrollView and travelTimeTextView becomes durationTextView.
   */
  private ItineraryBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout arrivalAddressLayout, @NonNull TextView arrivalAddressTextView,
      @NonNull TextView arrivalTimeTextView, @NonNull Button buyTicketsButton,
      @NonNull LinearLayout containerLayout, @NonNull NestedScrollView scrollView,
      @NonNull RecyclerView itineraryStepsRecyclerView,
      @NonNull ImageView itineraryWarningImageView, @NonNull LinearLayout perturbationLayout,
      @NonNull TextView perturbationTextView, @NonNull Button startButton,
      @NonNull FrameLayout startLayout, @NonNull TextView startTimeTextView,
      @NonNull LinearLayout sumUpLayout, @NonNull TextView tarifTextView,
      @NonNull TextView travelTimeTextView) {
    this.rootView = rootView;
    this.arrivalAddressLayout = arrivalAddressLayout;
    this.arrivalAddressTextView = arrivalAddressTextView;
    this.arrivalTimeTextView = arrivalTimeTextView;
    this.buyTicketsButton = buyTicketsButton;
    this.containerLayout = containerLayout;
    this.bottomSheetScrollView = scrollView;
    this.itineraryStepsRecyclerView = itineraryStepsRecyclerView;
    this.itineraryWarningImageView = itineraryWarningImageView;
    this.perturbationLayout = perturbationLayout;
    this.perturbationTextView = perturbationTextView;
    this.startButton = startButton;
    this.startLayout = startLayout;
    this.startTimeTextView = startTimeTextView;
    this.sumUpLayout = sumUpLayout;
    this.tarifTextView = tarifTextView;
    this.durationTextView = travelTimeTextView;
  }

  @NonNull
  public static ItineraryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id naming that view, so only the earliest missing id in
    // this sequence is reported, even when several are absent.
    missingId: {
      id = R.id.arrivalAddressLayout;
      LinearLayout arrivalAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (arrivalAddressLayout == null) {
        break missingId;
      }

      id = R.id.arrivalAddressTextView;
      TextView arrivalAddressTextView = ViewBindings.findChildViewById(rootView, id);
      if (arrivalAddressTextView == null) {
        break missingId;
      }

      id = R.id.arrivalTimeTextView;
      TextView arrivalTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTimeTextView == null) {
        break missingId;
      }

      id = R.id.buyTicketsButton;
      Button buyTicketsButton = ViewBindings.findChildViewById(rootView, id);
      if (buyTicketsButton == null) {
        break missingId;
      }

      // Here containerLayout is a child found by id, not the root, so it is a different view from
      // bottomSheetScrollView.
      id = R.id.containerLayout;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      // The scroll view is the root, so it needs no lookup. The cast comes after five lookups. If
      // one of those five views is missing, the NullPointerException path wins; otherwise a root
      // of another type throws ClassCastException here before any later view is checked.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.itineraryStepsRecyclerView;
      RecyclerView itineraryStepsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (itineraryStepsRecyclerView == null) {
        break missingId;
      }

      id = R.id.itineraryWarningImageView;
      ImageView itineraryWarningImageView = ViewBindings.findChildViewById(rootView, id);
      if (itineraryWarningImageView == null) {
        break missingId;
      }

      id = R.id.perturbationLayout;
      LinearLayout perturbationLayout = ViewBindings.findChildViewById(rootView, id);
      if (perturbationLayout == null) {
        break missingId;
      }

      id = R.id.perturbationTextView;
      TextView perturbationTextView = ViewBindings.findChildViewById(rootView, id);
      if (perturbationTextView == null) {
        break missingId;
      }

      id = R.id.startButton;
      Button startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.startLayout;
      FrameLayout startLayout = ViewBindings.findChildViewById(rootView, id);
      if (startLayout == null) {
        break missingId;
      }

      id = R.id.startTimeTextView;
      TextView startTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTextView == null) {
        break missingId;
      }

      id = R.id.sumUpLayout;
      LinearLayout sumUpLayout = ViewBindings.findChildViewById(rootView, id);
      if (sumUpLayout == null) {
        break missingId;
      }

      id = R.id.tarifTextView;
      TextView tarifTextView = ViewBindings.findChildViewById(rootView, id);
      if (tarifTextView == null) {
        break missingId;
      }

      id = R.id.travelTimeTextView;
      TextView travelTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (travelTimeTextView == null) {
        break missingId;
      }

      // scrollView is passed twice, once as the private root and once as the public
      // bottomSheetScrollView.
      return new ItineraryBinding(scrollView, arrivalAddressLayout, arrivalAddressTextView,
          arrivalTimeTextView, buyTicketsButton, containerLayout, scrollView,
          itineraryStepsRecyclerView, itineraryWarningImageView, perturbationLayout,
          perturbationTextView, startButton, startLayout, startTimeTextView, sumUpLayout,
          tarifTextView, travelTimeTextView);
    }
    // getResourceName expands the failing integer id into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
