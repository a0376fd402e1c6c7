/*
 * Binds the favorite-stop layout, exposing an add button, a line Spinner, a direction
 * CustomSpinner, a stop auto-complete field, a RecyclerView and a progress bar. inflate creates
 * the tree and delegates to bind, which finds each of the six children by id and throws on the
 * first absent one. The root itself is cast to LinearLayout and handed back by getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.orange.oab.smirt.presentation.view.CustomSpinner;

import fr.passpass.application.android.R;

public final class StopFavoriteBinding {
  /**
   * Stored for getRoot; it is the view given to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addStopFavoriteButton;

  @NonNull
  public final CustomSpinner directionFavoriteSpinner;

  @NonNull
  public final Spinner lineFavoriteSpinner;

  @NonNull
  public final AutoCompleteTextView stopAutoCompleteTextView;

  @NonNull
  public final RecyclerView stopFavoriteRecyclerView;

  @NonNull
  public final ProgressBar stopProgressBar;

  /**
   * Only bind reaches this, after all six lookups returned non-null views.
   */
  private StopFavoriteBinding(@NonNull LinearLayout rootView,
      @NonNull Button addStopFavoriteButton, @NonNull CustomSpinner directionFavoriteSpinner,
      @NonNull Spinner lineFavoriteSpinner, @NonNull AutoCompleteTextView stopAutoCompleteTextView,
      @NonNull RecyclerView stopFavoriteRecyclerView, @NonNull ProgressBar stopProgressBar) {
    this.rootView = rootView;
    this.addStopFavoriteButton = addStopFavoriteButton;
    this.directionFavoriteSpinner = directionFavoriteSpinner;
    this.lineFavoriteSpinner = lineFavoriteSpinner;
    this.stopAutoCompleteTextView = stopAutoCompleteTextView;
    this.stopFavoriteRecyclerView = stopFavoriteRecyclerView;
    this.stopProgressBar = stopProgressBar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StopFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params for the new tree, while false leaves attaching to the
    // branch below.
    View root = inflater.inflate(R.layout.fragment_stop_favorite, parent, false);
    // With attachToParent true the parent must be non-null, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StopFavoriteBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so the error below can name the missing one.
    int id;
    // Any null lookup breaks to the throw after this block; the return inside it is the only way
    // to obtain an instance.
    missingId: {
      id = R.id.addStopFavoriteButton;
      Button addStopFavoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (addStopFavoriteButton == null) {
        break missingId;
      }

      id = R.id.directionFavoriteSpinner;
      // findChildViewById is generic, so the assignment casts its result; a view with this id that
      // is not a CustomSpinner throws ClassCastException here rather than the missing-view error.
      CustomSpinner directionFavoriteSpinner = ViewBindings.findChildViewById(rootView, id);
      if (directionFavoriteSpinner == null) {
        break missingId;
      }

      id = R.id.lineFavoriteSpinner;
      Spinner lineFavoriteSpinner = ViewBindings.findChildViewById(rootView, id);
      if (lineFavoriteSpinner == null) {
        break missingId;
      }

      id = R.id.stopAutoCompleteTextView;
      AutoCompleteTextView stopAutoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (stopAutoCompleteTextView == null) {
        break missingId;
      }

      id = R.id.stopFavoriteRecyclerView;
      RecyclerView stopFavoriteRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (stopFavoriteRecyclerView == null) {
        break missingId;
      }

      id = R.id.stopProgressBar;
      ProgressBar stopProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (stopProgressBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast fails after every child was already
      // found.
      return new StopFavoriteBinding((LinearLayout) rootView, addStopFavoriteButton,
          directionFavoriteSpinner, lineFavoriteSpinner, stopAutoCompleteTextView,
          stopFavoriteRecyclerView, stopProgressBar);
    }
    // id names the first lookup that returned null, for example R.id.stopProgressBar when only the
    // progress bar is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
