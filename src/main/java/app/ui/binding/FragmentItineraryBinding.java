/*
 * Binds the itinerary screen: a NestedScrollView root holding a TabLayout, a FrameLayout, and two
 * Buttons for news and itinerary search. inflate builds R.layout.fragment_itinerary and passes the
 * root to bind. bind finds four children by id in order and returns the binding, or throws a
 * NullPointerException naming the first id that is not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import fr.passpass.application.android.R;

public final class FragmentItineraryBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final Button newsButton;

  @NonNull
  public final Button searchItineraryButton;

  /**
   * TabLayout from the Material Components library; bind casts whatever view carries the tabLayout
   * id to this type.
   */
  @NonNull
  public final TabLayout tabLayout;

  private FragmentItineraryBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull Button newsButton,
      @NonNull Button searchItineraryButton, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.newsButton = newsButton;
    this.searchItineraryButton = searchItineraryButton;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItineraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only shapes the layout params; a true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_itinerary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItineraryBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported below.
    int id;
    missingId: {
      // fragmentContainer is searched first, so it is the name reported when the layout lacks all
      // four ids.
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.newsButton;
      Button newsButton = ViewBindings.findChildViewById(rootView, id);
      if (newsButton == null) {
        break missingId;
      }

      id = R.id.searchItineraryButton;
      Button searchItineraryButton = ViewBindings.findChildViewById(rootView, id);
      if (searchItineraryButton == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The NestedScrollView cast runs last, so a root of another type fails with
      // ClassCastException only after all four lookups pass.
      return new FragmentItineraryBinding((NestedScrollView) rootView, fragmentContainer, newsButton,
          searchItineraryButton, tabLayout);
    }
    // id holds the value set just before the failed lookup, because each break follows its own
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
