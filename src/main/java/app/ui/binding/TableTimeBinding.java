/*
 * Gives typed access to the views of fragment_table_time: an app bar with a collapsing area, a
 * toolbar, four remaining-time labels, buttons, a progress bar and a recycler of stops. bind
 * resolves 25 children by id in a fixed order and builds the instance only when all are present.
 * Otherwise it throws a NullPointerException naming the first missing id. inflate creates the
 * layout, optionally attaches it to the parent, and hands it to bind. The root is a
 * CoordinatorLayout, exposed both through getRoot and through the coordinatorLayout field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import fr.passpass.application.android.R;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for {@code fragment_table_time}.
 */
public final class TableTimeBinding {
  /**
   * Returned by getRoot. It is the same object as coordinatorLayout.
   */
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBarLayout;

  public final LinearLayout collapsingContentLayout;

  public final CollapsingToolbarLayout collapsingLayout;

  /**
   * Assigned from the root itself in bind, not from a child lookup.
   */
  public final CoordinatorLayout coordinatorLayout;

  public final TextView firstNextTimeRemainingTextView;

  public final TextView fourthNextTimeRemainingTextView;

  public final Button goButton;

  public final FrameLayout goFrameLayout;

  /**
   * Typed as plain View, because bind stores whatever view has id hourTimeTableTextView without
   * casting it. Code that needs a narrower type must cast it itself.
   */
  public final View moreTimesPlaceholder;

  public final ImageView ldmAccessModeImageView;

  public final TextView ldmTravelTimeTextView;

  public final TextView lineTitleTextView;

  public final LinearLayout marginLayout;

  public final Button moreTimesButton;

  public final LinearLayout nextStopLayout;

  public final TextView noResultTextView;

  public final LinearLayout perturbationLayout;

  public final TextView perturbationTextView;

  public final ProgressBar progressBar;

  public final TextView secondNextTimeRemainingTextView;

  public final TextView stopTitleTextView;

  public final TextView thirdNextTimeRemainingTextView;

  public final RecyclerView timeStopRecyclerView;

  public final Toolbar toolbar;

  public final TextView toolbarTitleTextView;

  public final LinearLayout walkingLayout;

  /**
   * Private, so every instance comes from bind, which has checked each argument for null.
   * Arguments are assigned by position, and many share the TextView type, so the call in bind must
   * keep the same order.
   */
  private TableTimeBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout,
      LinearLayout collapsingContentLayout,
      CollapsingToolbarLayout collapsingLayout, CoordinatorLayout coordinatorLayout,
      TextView firstNextTimeRemainingTextView,
      TextView fourthNextTimeRemainingTextView, Button goButton,
      FrameLayout goFrameLayout, View hourTimeTableTextView,
      ImageView ldmAccessModeImageView, TextView ldmTravelTimeTextView,
      TextView lineTitleTextView, LinearLayout marginLayout,
      Button moreTimesButton, LinearLayout nextStopLayout,
      TextView noResultTextView, LinearLayout perturbationLayout,
      TextView perturbationTextView, ProgressBar progressBar,
      TextView secondNextTimeRemainingTextView, TextView stopTitleTextView,
      TextView thirdNextTimeRemainingTextView, RecyclerView timeStopRecyclerView,
      Toolbar toolbar, TextView toolbarTitleTextView,
      LinearLayout walkingLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingContentLayout = collapsingContentLayout;
    this.collapsingLayout = collapsingLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.firstNextTimeRemainingTextView = firstNextTimeRemainingTextView;
    this.fourthNextTimeRemainingTextView = fourthNextTimeRemainingTextView;
    this.goButton = goButton;
    this.goFrameLayout = goFrameLayout;
    // The constructor parameter hourTimeTableTextView lands in the field moreTimesPlaceholder.
    this.moreTimesPlaceholder = hourTimeTableTextView;
    this.ldmAccessModeImageView = ldmAccessModeImageView;
    this.ldmTravelTimeTextView = ldmTravelTimeTextView;
    this.lineTitleTextView = lineTitleTextView;
    this.marginLayout = marginLayout;
    this.moreTimesButton = moreTimesButton;
    this.nextStopLayout = nextStopLayout;
    this.noResultTextView = noResultTextView;
    this.perturbationLayout = perturbationLayout;
    this.perturbationTextView = perturbationTextView;
    this.progressBar = progressBar;
    this.secondNextTimeRemainingTextView = secondNextTimeRemainingTextView;
    this.stopTitleTextView = stopTitleTextView;
    this.thirdNextTimeRemainingTextView = thirdNextTimeRemainingTextView;
    this.timeStopRecyclerView = timeStopRecyclerView;
    this.toolbar = toolbar;
    this.toolbarTitleTextView = toolbarTitleTextView;
    this.walkingLayout = walkingLayout;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Binds a {@link TableTimeBinding} to an already-inflated {@code root} view.
   */
  public static TableTimeBinding bind(View root) {
    // Updated before every lookup so that, after a break, it identifies the view that was not
    // found.
    int id;
    // Every break leaves this block and falls through to the throw. Only a complete pass reaches
    // the return.
    missingId: {
      // Lookups run top to bottom, and only the first missing view is reported. For example, with
      // both goButton and toolbar absent, the message names goButton.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(root, R.id.appBarLayout);
      if (appBarLayout == null) {
        break missingId;
      }
      id = R.id.collapsingContentLayout;
      LinearLayout collapsingContentLayout = (LinearLayout) ViewBindings.findChildViewById(root,
          R.id.collapsingContentLayout);
      if (collapsingContentLayout == null) {
        break missingId;
      }
      id = R.id.collapsingLayout;
      CollapsingToolbarLayout collapsingLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(root,
          R.id.collapsingLayout);
      if (collapsingLayout == null) {
        break missingId;
      }
      // The root is cast here, between lookups. A root that is not a CoordinatorLayout throws
      // ClassCastException only if the first three lookups succeeded.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) root;
      id = R.id.firstNextTimeRemainingTextView;
      TextView firstNextTimeRemainingTextView = (TextView) ViewBindings.findChildViewById(root,
          R.id.firstNextTimeRemainingTextView);
      if (firstNextTimeRemainingTextView == null) {
        break missingId;
      }
      id = R.id.fourthNextTimeRemainingTextView;
      TextView fourthNextTimeRemainingTextView = (TextView) ViewBindings.findChildViewById(root,
          R.id.fourthNextTimeRemainingTextView);
      if (fourthNextTimeRemainingTextView == null) {
        break missingId;
      }
      id = R.id.goButton;
      Button goButton = (Button) ViewBindings.findChildViewById(root, R.id.goButton);
      if (goButton == null) {
        break missingId;
      }
      id = R.id.goFrameLayout;
      FrameLayout goFrameLayout = (FrameLayout) ViewBindings.findChildViewById(root, R.id.goFrameLayout);
      if (goFrameLayout == null) {
        break missingId;
      }
      id = R.id.hourTimeTableTextView;
      // There is no cast here, so any view type with this id is accepted. A missing view still
      // counts as a failure.
      View hourTimeTableTextView = ViewBindings.findChildViewById(root, R.id.hourTimeTableTextView);
      if (hourTimeTableTextView == null) {
        break missingId;
      }
      // The ldm-prefixed ids map one to one onto fields of the same names.
      id = R.id.ldmAccessModeImageView;
      ImageView ldmAccessModeImageView = (ImageView) ViewBindings.findChildViewById(root,
          R.id.ldmAccessModeImageView);
      if (ldmAccessModeImageView == null) {
        break missingId;
      }
      id = R.id.ldmTravelTimeTextView;
      TextView ldmTravelTimeTextView = (TextView) ViewBindings.findChildViewById(root,
          R.id.ldmTravelTimeTextView);
      if (ldmTravelTimeTextView == null) {
        break missingId;
      }
      id = R.id.lineTitleTextView;
      TextView lineTitleTextView = (TextView) ViewBindings.findChildViewById(root, R.id.lineTitleTextView);
      if (lineTitleTextView == null) {
        break missingId;
      }
      id = R.id.marginLayout;
      LinearLayout marginLayout = (LinearLayout) ViewBindings.findChildViewById(root, R.id.marginLayout);
      if (marginLayout == null) {
        break missingId;
      }
      id = R.id.moreTimesButton;
      Button moreTimesButton = (Button) ViewBindings.findChildViewById(root, R.id.moreTimesButton);
      if (moreTimesButton == null) {
        break missingId;
      }
      id = R.id.nextStopLayout;
      LinearLayout nextStopLayout = (LinearLayout) ViewBindings.findChildViewById(root, R.id.nextStopLayout);
      if (nextStopLayout == null) {
        break missingId;
      }
      // The id is assigned before the lookup. If the two constants differ, the error would name
      // the wrong view.
      id = R.id.noResultTextView;
      TextView noResultTextView = (TextView) ViewBindings.findChildViewById(root, R.id.noResultTextView);
      if (noResultTextView == null) {
        break missingId;
      }
      id = R.id.perturbationLayout;
      LinearLayout perturbationLayout = (LinearLayout) ViewBindings.findChildViewById(root,
          R.id.perturbationLayout);
      if (perturbationLayout == null) {
        break missingId;
      }
      id = R.id.perturbationTextView;
      TextView perturbationTextView = (TextView) ViewBindings.findChildViewById(root,
          R.id.perturbationTextView);
      if (perturbationTextView == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(root, R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.secondNextTimeRemainingTextView;
      TextView secondNextTimeRemainingTextView = (TextView) ViewBindings.findChildViewById(root,
          R.id.secondNextTimeRemainingTextView);
      if (secondNextTimeRemainingTextView == null) {
        break missingId;
      }
      id = R.id.stopTitleTextView;
      TextView stopTitleTextView = (TextView) ViewBindings.findChildViewById(root, R.id.stopTitleTextView);
      if (stopTitleTextView == null) {
        break missingId;
      }
      id = R.id.thirdNextTimeRemainingTextView;
      TextView thirdNextTimeRemainingTextView = (TextView) ViewBindings.findChildViewById(root,
          R.id.thirdNextTimeRemainingTextView);
      if (thirdNextTimeRemainingTextView == null) {
        break missingId;
      }
      id = R.id.timeStopRecyclerView;
      RecyclerView timeStopRecyclerView = (RecyclerView) ViewBindings.findChildViewById(root,
          R.id.timeStopRecyclerView);
      if (timeStopRecyclerView == null) {
        break missingId;
      }
      // Id names are global in the app's R class, so this constant is the same one any other
      // layout uses for toolbar.
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.toolbarTitleTextView;
      TextView toolbarTitleTextView = (TextView) ViewBindings.findChildViewById(root,
          R.id.toolbarTitleTextView);
      if (toolbarTitleTextView == null) {
        break missingId;
      }
      id = R.id.walkingLayout;
      LinearLayout walkingLayout = (LinearLayout) ViewBindings.findChildViewById(root, R.id.walkingLayout);
      if (walkingLayout == null) {
        break missingId;
      }

      // The second cast of root cannot fail, because the one above already succeeded. Argument
      // order must match the constructor's parameter list.
      return new TableTimeBinding((CoordinatorLayout) root, appBarLayout, collapsingContentLayout,
                                  collapsingLayout, coordinatorLayout, firstNextTimeRemainingTextView,
                                  fourthNextTimeRemainingTextView, goButton, goFrameLayout,
                                  hourTimeTableTextView, ldmAccessModeImageView, ldmTravelTimeTextView,
                                  lineTitleTextView, marginLayout, moreTimesButton, nextStopLayout,
                                  noResultTextView, perturbationLayout, perturbationTextView, progressBar,
                                  secondNextTimeRemainingTextView, stopTitleTextView,
                                  thirdNextTimeRemainingTextView, timeStopRecyclerView, toolbar,
                                  toolbarTitleTextView, walkingLayout);
    }
    // Reached only after a break. getResourceName renders the int id as package:type/entry for the
    // message.
    String missingId = root.getResources().getResourceName(id);
    // The exception type is NullPointerException, even though the cause is a layout without a
    // required id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
  /**
   * Inflates then binds a new {@link TableTimeBinding} with views.
   */
  public static TableTimeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToRoot) {
    // Inflated unattached so parent can provide layout params, while root stays the inflated
    // CoordinatorLayout that bind expects.
    View root = inflater.inflate(R.layout.fragment_table_time, parent, false);
    // When attachToRoot is true, the view is added before bind runs. If a required view is
    // missing, it stays in parent even though bind then throws. A null parent here throws.
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }
}
