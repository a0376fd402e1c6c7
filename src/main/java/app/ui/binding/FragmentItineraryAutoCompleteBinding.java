/*
 * Binds the itinerary auto-complete screen: a CoordinatorLayout root with a Toolbar, a
 * ProgressBar, a results RecyclerView, a search Button and an included block that gets its own
 * nested StartArrivalBinding. inflate creates R.layout.fragment_itinerary_auto_complete and passes
 * the root to bind. bind casts the root, performs five id lookups in order and builds the nested
 * binding from the included view. A missing id ends in a NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import fr.passpass.application.android.R;

public final class FragmentItineraryAutoCompleteBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds the root itself, so this field and getRoot return the same object.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView resultsRecyclerView;

  @NonNull
  public final Button searchItineraryButton;

  /**
   * A nested binding rather than a view; it is built from the view found under the
   * startArrivalLayout id, and its own fields reach the views inside that block.
   */
  @NonNull
  public final StartArrivalBinding startArrivalLayout;

  @NonNull
  public final Toolbar toolbar;

  private FragmentItineraryAutoCompleteBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView resultsRecyclerView, @NonNull Button searchItineraryButton,
      @NonNull StartArrivalBinding startArrivalLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.progressBar = progressBar;
    this.resultsRecyclerView = resultsRecyclerView;
    this.searchItineraryButton = searchItineraryButton;
    this.startArrivalLayout = startArrivalLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItineraryAutoCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through addView when
    // attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_itinerary_auto_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItineraryAutoCompleteBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported below.
    int id;
    missingId: {
      // Cast first and without setting id, so a root that is not a CoordinatorLayout throws
      // ClassCastException before any child is searched.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.resultsRecyclerView;
      RecyclerView resultsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (resultsRecyclerView == null) {
        break missingId;
      }

      id = R.id.searchItineraryButton;
      Button searchItineraryButton = ViewBindings.findChildViewById(rootView, id);
      if (searchItineraryButton == null) {
        break missingId;
      }

      id = R.id.startArrivalLayout;
      // Found as a plain View, because only its presence is checked here before it is handed to
      // StartArrivalBinding.bind.
      View startArrivalLayout = ViewBindings.findChildViewById(rootView, id);
      if (startArrivalLayout == null) {
        break missingId;
      }
      // The included view's children are resolved by StartArrivalBinding.bind. That call
      // runs before the toolbar is checked, so any failure inside it surfaces first.
      StartArrivalBinding binding_startArrivalLayout = StartArrivalBinding.bind(startArrivalLayout);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentItineraryAutoCompleteBinding((CoordinatorLayout) rootView, coordinatorLayout,
          progressBar, resultsRecyclerView, searchItineraryButton, binding_startArrivalLayout,
          toolbar);
    }
    // id holds the value assigned just before the failed lookup, for example toolbar when every
    // earlier view and the nested binding resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
