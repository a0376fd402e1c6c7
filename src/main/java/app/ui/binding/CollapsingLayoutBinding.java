/*
 * Holds the container and seven text views found under a given root view as non-null fields, so
 * callers can use them without searching again. bind is the only entry point, because no inflate
 * exists here: the caller passes a view that already contains these children. bind looks up eight
 * ids in a fixed order and stops at the first miss, throwing a NullPointerException that names it,
 * so any instance it returns has every field set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import fr.passpass.application.android.R;

public final class CollapsingLayoutBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; it is a different object from
   * collapsingLayout, which is found below it by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout collapsingLayout;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewEndDate;

  @NonNull
  public final TextView textViewLineImpact;

  @NonNull
  public final TextView textViewNetwork;

  @NonNull
  public final TextView textViewStartDate;

  @NonNull
  public final TextView textViewSummary;

  @NonNull
  public final TextView textViewType;

  private CollapsingLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout collapsingLayout, @NonNull TextView textViewDescription,
      @NonNull TextView textViewEndDate, @NonNull TextView textViewLineImpact,
      @NonNull TextView textViewNetwork, @NonNull TextView textViewStartDate,
      @NonNull TextView textViewSummary, @NonNull TextView textViewType) {
    this.rootView = rootView;
    this.collapsingLayout = collapsingLayout;
    this.textViewDescription = textViewDescription;
    this.textViewEndDate = textViewEndDate;
    this.textViewLineImpact = textViewLineImpact;
    this.textViewNetwork = textViewNetwork;
    this.textViewStartDate = textViewStartDate;
    this.textViewSummary = textViewSummary;
    this.textViewType = textViewType;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollapsingLayoutBinding bind(@NonNull View rootView) {
    // Any missing required view leaves the block with its id for the error message.
    int id;
    // Lookups stop at the first miss, so if the start and end date views were both absent, only
    // text_view_end_date would be reported, since it is checked first.
    missingId: {
      id = R.id.collapsing_layout;
      // findChildViewById searches beneath rootView and never matches rootView itself, so
      // collapsing_layout must be a descendant.
      ConstraintLayout collapsingLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingLayout == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.text_view_end_date;
      TextView textViewEndDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewEndDate == null) {
        break missingId;
      }

      id = R.id.text_view_line_impact;
      TextView textViewLineImpact = ViewBindings.findChildViewById(rootView, id);
      if (textViewLineImpact == null) {
        break missingId;
      }

      id = R.id.text_view_network;
      TextView textViewNetwork = ViewBindings.findChildViewById(rootView, id);
      if (textViewNetwork == null) {
        break missingId;
      }

      id = R.id.text_view_start_date;
      TextView textViewStartDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewStartDate == null) {
        break missingId;
      }

      id = R.id.text_view_summary;
      TextView textViewSummary = ViewBindings.findChildViewById(rootView, id);
      if (textViewSummary == null) {
        break missingId;
      }

      id = R.id.text_view_type;
      TextView textViewType = ViewBindings.findChildViewById(rootView, id);
      if (textViewType == null) {
        break missingId;
      }

      // The cast runs only after all eight lookups succeed; a root that is not a ConstraintLayout
      // then throws ClassCastException instead of the missing-view error.
      return new CollapsingLayoutBinding((ConstraintLayout) rootView, collapsingLayout,
          textViewDescription, textViewEndDate, textViewLineImpact, textViewNetwork,
          textViewStartDate, textViewSummary, textViewType);
    }
    // getResourceName returns the package-qualified name, for example one ending in
    // ":id/text_view_summary" when that view is the first missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
