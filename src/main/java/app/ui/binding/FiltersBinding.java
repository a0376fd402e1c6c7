/*
 * Binds a filter panel whose root is a LinearLayout. It exposes open and close controls, their
 * frame layouts, a content layout, a RecyclerView and the root itself as final fields. bind
 * searches for six ids in a fixed order beneath the root and reuses the root as
 * filtersContainerLayout. If any id is missing, it throws with that id's resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import fr.passpass.application.android.R;

public final class FiltersBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeFilterBtn;

  @NonNull
  public final FrameLayout closeFiltersLayout;

  @NonNull
  public final LinearLayout filtersContentLayout;

  /**
   * Same object as the private rootView: bind fills both from the single cast of the root.
   */
  @NonNull
  public final LinearLayout filtersContainerLayout;

  @NonNull
  public final RecyclerView filtersRecyclerView;

  @NonNull
  public final Button openFiltersBtn;

  @NonNull
  public final FrameLayout openFiltersLayout;

  private FiltersBinding(@NonNull LinearLayout rootView, @NonNull ImageButton closeFilterBtn,
      @NonNull FrameLayout closeFiltersLayout, @NonNull LinearLayout filtersContentLayout,
      @NonNull LinearLayout filtersContainerLayout, @NonNull RecyclerView filtersRecyclerView,
      @NonNull Button openFiltersBtn, @NonNull FrameLayout openFiltersLayout) {
    this.rootView = rootView;
    this.closeFilterBtn = closeFilterBtn;
    this.closeFiltersLayout = closeFiltersLayout;
    this.filtersContentLayout = filtersContentLayout;
    this.filtersContainerLayout = filtersContainerLayout;
    this.filtersRecyclerView = filtersRecyclerView;
    this.openFiltersBtn = openFiltersBtn;
    this.openFiltersLayout = openFiltersLayout;
  }

  @NonNull
  public static FiltersBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the order below. The first null ends the block through break, leaving id
    // naming the view that was not found; later lookups are skipped.
    missingId: {
      id = R.id.closeFilterBtn;
      ImageButton closeFilterBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeFilterBtn == null) {
        break missingId;
      }

      id = R.id.closeFiltersLayout;
      FrameLayout closeFiltersLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeFiltersLayout == null) {
        break missingId;
      }

      id = R.id.filtersContentLayout;
      LinearLayout filtersContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (filtersContentLayout == null) {
        break missingId;
      }

      // The container is the root, so there is no search here. This cast runs only after the first
      // three lookups succeed, so a root that is not a LinearLayout gives ClassCastException only
      // when those three children exist.
      LinearLayout filtersContainerLayout = (LinearLayout) rootView;

      id = R.id.filtersRecyclerView;
      RecyclerView filtersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (filtersRecyclerView == null) {
        break missingId;
      }

      id = R.id.openFiltersBtn;
      Button openFiltersBtn = ViewBindings.findChildViewById(rootView, id);
      if (openFiltersBtn == null) {
        break missingId;
      }

      id = R.id.openFiltersLayout;
      FrameLayout openFiltersLayout = ViewBindings.findChildViewById(rootView, id);
      if (openFiltersLayout == null) {
        break missingId;
      }

      // The root is cast a second time for the private field, which yields the same object passed
      // as filtersContainerLayout.
      return new FiltersBinding((LinearLayout) rootView, closeFilterBtn, closeFiltersLayout,
          filtersContentLayout, filtersContainerLayout, filtersRecyclerView, openFiltersBtn,
          openFiltersLayout);
    }
    // Builds the message from the full resource name of the id whose lookup failed, for example
    // the entry name of openFiltersLayout when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
