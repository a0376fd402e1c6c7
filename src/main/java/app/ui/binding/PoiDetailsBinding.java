/*
 * Gives typed, final references to the views of the fragment_poidetails layout so code using that
 * screen can reach each one without repeating lookups. inflate builds the layout from the resource
 * and passes its root to bind, and bind can also be called alone on a root that was inflated
 * elsewhere. bind resolves each child by id in a fixed order and throws as soon as one is absent,
 * so an instance exists only when every field is non-null. The CoordinatorLayout root is exposed
 * twice, through getRoot and through the coordinatorLayout field, and both hold the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import fr.passpass.application.android.R;

public final class PoiDetailsBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView accessModeImageView;

  @NonNull
  public final TextView accessibilityTextView;

  @NonNull
  public final TextView accessibilityTitleTextView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView capacityTextView;

  @NonNull
  public final LinearLayout collapsingContentLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingLayout;

  /**
   * Not found by id: bind takes it from the root itself, because the child lookup it uses for
   * every other field never returns the starting view.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final Button goButton;

  @NonNull
  public final FrameLayout goFrameLayout;

  @NonNull
  public final TextView moreInfosTextView;

  @NonNull
  public final TextView networkNameTextView;

  @NonNull
  public final TextView openingConditionsTextView;

  @NonNull
  public final TextView openingHoursTextView;

  @NonNull
  public final TextView openingHoursTitleTextView;

  @NonNull
  public final TextView poiNameTextView;

  @NonNull
  public final TextView titleDescriptionTextView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitleTextView;

  @NonNull
  public final TextView travelTimeTextView;

  @NonNull
  public final TextView urlTextView;

  @NonNull
  public final LinearLayout walkingLayout;

  /**
   * Private, so instances come only from bind, after every view has been checked non-null; the
   * constructor stores the references as given, with no further checks.
   */
  private PoiDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView accessModeImageView, @NonNull TextView accessibilityTextView,
      @NonNull TextView accessibilityTitleTextView, @NonNull AppBarLayout appBarLayout,
      @NonNull TextView capacityTextView, @NonNull LinearLayout collapsingContentLayout,
      @NonNull CollapsingToolbarLayout collapsingLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull TextView descriptionTextView,
      @NonNull Button goButton, @NonNull FrameLayout goFrameLayout,
      @NonNull TextView moreInfosTextView, @NonNull TextView networkNameTextView,
      @NonNull TextView openingConditionsTextView, @NonNull TextView openingHoursTextView,
      @NonNull TextView openingHoursTitleTextView, @NonNull TextView poiNameTextView,
      @NonNull TextView titleDescriptionTextView, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitleTextView, @NonNull TextView travelTimeTextView,
      @NonNull TextView urlTextView, @NonNull LinearLayout walkingLayout) {
    this.rootView = rootView;
    this.accessModeImageView = accessModeImageView;
    this.accessibilityTextView = accessibilityTextView;
    this.accessibilityTitleTextView = accessibilityTitleTextView;
    this.appBarLayout = appBarLayout;
    this.capacityTextView = capacityTextView;
    this.collapsingContentLayout = collapsingContentLayout;
    this.collapsingLayout = collapsingLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.descriptionTextView = descriptionTextView;
    this.goButton = goButton;
    this.goFrameLayout = goFrameLayout;
    this.moreInfosTextView = moreInfosTextView;
    this.networkNameTextView = networkNameTextView;
    this.openingConditionsTextView = openingConditionsTextView;
    this.openingHoursTextView = openingHoursTextView;
    this.openingHoursTitleTextView = openingHoursTitleTextView;
    this.poiNameTextView = poiNameTextView;
    this.titleDescriptionTextView = titleDescriptionTextView;
    this.toolbar = toolbar;
    this.toolbarTitleTextView = toolbarTitleTextView;
    this.travelTimeTextView = travelTimeTextView;
    this.urlTextView = urlTextView;
    this.walkingLayout = walkingLayout;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent still supplies layout
    // params for the root, and inflate returns the layout root itself rather than the parent,
    // which bind requires.
    View root = inflater.inflate(R.layout.fragment_poidetails, parent, false);
    // The root is attached by hand only on request, and then parent must be non-null, or addView
    // is called on null; with false, parent may be null and the root stays detached.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh root in both cases, so a layout lacking any required id fails here
    // with the same exception as a direct bind call.
    return bind(root);
  }

  @NonNull
  public static PoiDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // findChildViewById searches the descendants of rootView, not rootView itself. The first null
    // breaks out with id still naming that view, so the checks' order decides the message: if both
    // appBarLayout and toolbar are absent, appBarLayout is reported because it comes first.
    missingId: {
      id = R.id.accessModeImageView;
      // The generic result of findChildViewById is cast to the declared type at this assignment,
      // so an id that exists on a view of another class throws ClassCastException here instead of
      // reaching the null check.
      ImageView accessModeImageView = ViewBindings.findChildViewById(rootView, id);
      if (accessModeImageView == null) {
        break missingId;
      }

      id = R.id.accessibilityTextView;
      TextView accessibilityTextView = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityTextView == null) {
        break missingId;
      }

      id = R.id.accessibilityTitleTextView;
      TextView accessibilityTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityTitleTextView == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.capacityTextView;
      TextView capacityTextView = ViewBindings.findChildViewById(rootView, id);
      if (capacityTextView == null) {
        break missingId;
      }

      id = R.id.collapsingContentLayout;
      LinearLayout collapsingContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingContentLayout == null) {
        break missingId;
      }

      id = R.id.collapsingLayout;
      CollapsingToolbarLayout collapsingLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingLayout == null) {
        break missingId;
      }

      // Taken from the root by cast, not by id, because the child lookup skips its starting view;
      // a root that is not a CoordinatorLayout throws ClassCastException here, after the seven
      // earlier lookups have succeeded.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.goButton;
      Button goButton = ViewBindings.findChildViewById(rootView, id);
      if (goButton == null) {
        break missingId;
      }

      id = R.id.goFrameLayout;
      FrameLayout goFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (goFrameLayout == null) {
        break missingId;
      }

      id = R.id.moreInfosTextView;
      TextView moreInfosTextView = ViewBindings.findChildViewById(rootView, id);
      if (moreInfosTextView == null) {
        break missingId;
      }

      id = R.id.networkNameTextView;
      TextView networkNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (networkNameTextView == null) {
        break missingId;
      }

      id = R.id.openingConditionsTextView;
      TextView openingConditionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (openingConditionsTextView == null) {
        break missingId;
      }

      id = R.id.openingHoursTextView;
      TextView openingHoursTextView = ViewBindings.findChildViewById(rootView, id);
      if (openingHoursTextView == null) {
        break missingId;
      }

      // The id ends in a lowercase v, unlike the field it fills, so search the layout by this
      // spelling when tracing the view.
      id = R.id.openingHoursTitleTextview;
      TextView openingHoursTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (openingHoursTitleTextView == null) {
        break missingId;
      }

      id = R.id.poiNameTextView;
      TextView poiNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (poiNameTextView == null) {
        break missingId;
      }

      id = R.id.titleDescriptionTextView;
      TextView titleDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitleTextView;
      TextView toolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleTextView == null) {
        break missingId;
      }

      id = R.id.travelTimeTextView;
      TextView travelTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (travelTimeTextView == null) {
        break missingId;
      }

      id = R.id.urlTextView;
      TextView urlTextView = ViewBindings.findChildViewById(rootView, id);
      if (urlTextView == null) {
        break missingId;
      }

      id = R.id.walkingLayout;
      LinearLayout walkingLayout = ViewBindings.findChildViewById(rootView, id);
      if (walkingLayout == null) {
        break missingId;
      }

      // The root goes in twice, as rootView and as coordinatorLayout. Arguments are positional and
      // several share the type TextView, so adding or reordering a view means changing this call,
      // the constructor's parameters and the field list together, or values land in the wrong
      // fields without a compile error.
      return new PoiDetailsBinding((CoordinatorLayout) rootView, accessModeImageView,
          accessibilityTextView, accessibilityTitleTextView, appBarLayout, capacityTextView,
          collapsingContentLayout, collapsingLayout, coordinatorLayout, descriptionTextView,
          goButton, goFrameLayout, moreInfosTextView, networkNameTextView, openingConditionsTextView,
          openingHoursTextView, openingHoursTitleTextView, poiNameTextView,
          titleDescriptionTextView, toolbar, toolbarTitleTextView, travelTimeTextView, urlTextView,
          walkingLayout);
    }
    // Reached only through a break, with id holding the first missing view; getResourceName turns
    // that number into the full resource name used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
