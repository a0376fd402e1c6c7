/*
 * Binds the fragment_notif_perturbations layout: a CoordinatorLayout root holding a toolbar, a
 * TabLayout and a ViewPager. inflate builds the tree and passes it to bind. bind checks three
 * child ids and returns the binding, or throws a NullPointerException with the missing id's name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;
import fr.passpass.application.android.R;

public final class FragmentNotifPerturbationsBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same object as rootView, taken from the root cast in bind rather than from a lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TabLayout notifTabLayout;

  @NonNull
  public final ViewPager notifViewPager;

  @NonNull
  public final Toolbar toolbar;

  private FragmentNotifPerturbationsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull TabLayout notifTabLayout,
      @NonNull ViewPager notifViewPager, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.notifTabLayout = notifTabLayout;
    this.notifViewPager = notifViewPager;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotifPerturbationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind gets the layout root, then attaches by hand. This needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_notif_perturbations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotifPerturbationsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast runs before any id is assigned, so a root of another class fails here with
      // ClassCastException. id is never read on that path, since every break follows an
      // assignment.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      // Checked in the order notifTabLayout, notifViewPager, toolbar. The first one absent is the
      // one the message names.
      id = R.id.notifTabLayout;
      TabLayout notifTabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (notifTabLayout == null) {
        break missingId;
      }

      id = R.id.notifViewPager;
      ViewPager notifViewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (notifViewPager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentNotifPerturbationsBinding((CoordinatorLayout) rootView, coordinatorLayout,
          notifTabLayout, notifViewPager, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
