/*
 * Binds the stop schedule search layout: inflate creates the tree and passes it to bind, which
 * looks up sixteen children and stores them in final fields, or throws naming the first id that is
 * not found. The children are four CustomSpinners for line, direction, hour and minute, five text
 * views, three plain View dividers, a stop auto-complete field, a linear layout, a search button
 * and a progress bar. The root must be a ScrollView, which getRoot returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.orange.oab.smirt.presentation.view.CustomSpinner;

import fr.passpass.application.android.R;

public final class StopScheduleBinding {
  /**
   * Returned by getRoot; the same view that was given to bind, cast to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as plain View, as are hourDivider and minuteDivider, so any widget class with the id
   * satisfies the lookup; only its presence is checked.
   */
  @NonNull
  public final View dateDivider;

  @NonNull
  public final TextView datePickerTextView;

  @NonNull
  public final TextView dateSelection;

  @NonNull
  public final CustomSpinner directionSelectionSpinner;

  @NonNull
  public final View hourDivider;

  @NonNull
  public final TextView hourSelection;

  @NonNull
  public final CustomSpinner hourSpinner;

  @NonNull
  public final CustomSpinner lineSelectionSpinner;

  @NonNull
  public final View minuteDivider;

  @NonNull
  public final CustomSpinner minuteSpinner;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button searchScheduleButton;

  @NonNull
  public final AutoCompleteTextView stopAutoCompleteTextView;

  @NonNull
  public final LinearLayout stopSelectionLayout;

  @NonNull
  public final TextView stopTextView;

  @NonNull
  public final TextView textSearchView;

  private StopScheduleBinding(@NonNull ScrollView rootView, @NonNull View dateDivider,
      @NonNull TextView datePickerTextView, @NonNull TextView dateSelection,
      @NonNull CustomSpinner directionSelectionSpinner, @NonNull View hourDivider,
      @NonNull TextView hourSelection, @NonNull CustomSpinner hourSpinner,
      @NonNull CustomSpinner lineSelectionSpinner, @NonNull View minuteDivider,
      @NonNull CustomSpinner minuteSpinner, @NonNull ProgressBar progressBar,
      @NonNull Button searchScheduleButton, @NonNull AutoCompleteTextView stopAutoCompleteTextView,
      @NonNull LinearLayout stopSelectionLayout, @NonNull TextView stopTextView,
      @NonNull TextView textSearchView) {
    this.rootView = rootView;
    this.dateDivider = dateDivider;
    this.datePickerTextView = datePickerTextView;
    this.dateSelection = dateSelection;
    this.directionSelectionSpinner = directionSelectionSpinner;
    this.hourDivider = hourDivider;
    this.hourSelection = hourSelection;
    this.hourSpinner = hourSpinner;
    this.lineSelectionSpinner = lineSelectionSpinner;
    this.minuteDivider = minuteDivider;
    this.minuteSpinner = minuteSpinner;
    this.progressBar = progressBar;
    this.searchScheduleButton = searchScheduleButton;
    this.stopAutoCompleteTextView = stopAutoCompleteTextView;
    this.stopSelectionLayout = stopSelectionLayout;
    this.stopTextView = stopTextView;
    this.textSearchView = textSearchView;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static StopScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the layout params during inflation, and false keeps the tree detached
    // until the branch below.
    View root = inflater.inflate(R.layout.fragment_stop_schedule, parent, false);
    // A true flag needs a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StopScheduleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so the error below can name the missing one.
    int id;
    // Each null lookup breaks out of this block to the throw at the end, skipping construction
    // entirely.
    missingId: {
      // dateDivider is checked first, so it is the id reported when none of these children exist,
      // for example when bind receives a view from another layout.
      id = R.id.dateDivider;
      View dateDivider = ViewBindings.findChildViewById(rootView, id);
      if (dateDivider == null) {
        break missingId;
      }

      id = R.id.datePickerTextView;
      TextView datePickerTextView = ViewBindings.findChildViewById(rootView, id);
      if (datePickerTextView == null) {
        break missingId;
      }

      id = R.id.dateSelection;
      TextView dateSelection = ViewBindings.findChildViewById(rootView, id);
      if (dateSelection == null) {
        break missingId;
      }

      id = R.id.directionSelectionSpinner;
      CustomSpinner directionSelectionSpinner = ViewBindings.findChildViewById(rootView, id);
      if (directionSelectionSpinner == null) {
        break missingId;
      }

      id = R.id.hourDivider;
      View hourDivider = ViewBindings.findChildViewById(rootView, id);
      if (hourDivider == null) {
        break missingId;
      }

      id = R.id.hourSelection;
      TextView hourSelection = ViewBindings.findChildViewById(rootView, id);
      if (hourSelection == null) {
        break missingId;
      }

      id = R.id.hourSpinner;
      CustomSpinner hourSpinner = ViewBindings.findChildViewById(rootView, id);
      if (hourSpinner == null) {
        break missingId;
      }

      id = R.id.lineSelectionSpinner;
      CustomSpinner lineSelectionSpinner = ViewBindings.findChildViewById(rootView, id);
      if (lineSelectionSpinner == null) {
        break missingId;
      }

      id = R.id.minuteDivider;
      View minuteDivider = ViewBindings.findChildViewById(rootView, id);
      if (minuteDivider == null) {
        break missingId;
      }

      // As with the other CustomSpinner fields, the generic lookup returns whatever view has the
      // id and the assignment casts it, so a view of another class here throws ClassCastException
      // rather than the missing-view error.
      id = R.id.minuteSpinner;
      CustomSpinner minuteSpinner = ViewBindings.findChildViewById(rootView, id);
      if (minuteSpinner == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.searchScheduleButton;
      Button searchScheduleButton = ViewBindings.findChildViewById(rootView, id);
      if (searchScheduleButton == null) {
        break missingId;
      }

      id = R.id.stopAutoCompleteTextView;
      AutoCompleteTextView stopAutoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (stopAutoCompleteTextView == null) {
        break missingId;
      }

      id = R.id.stopSelectionLayout;
      LinearLayout stopSelectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (stopSelectionLayout == null) {
        break missingId;
      }

      id = R.id.stopTextView;
      TextView stopTextView = ViewBindings.findChildViewById(rootView, id);
      if (stopTextView == null) {
        break missingId;
      }

      id = R.id.textSearchView;
      TextView textSearchView = ViewBindings.findChildViewById(rootView, id);
      if (textSearchView == null) {
        break missingId;
      }

      // Reached only when all sixteen children were found; a root that is not a ScrollView still
      // fails at this cast.
      return new StopScheduleBinding((ScrollView) rootView, dateDivider, datePickerTextView,
          dateSelection, directionSelectionSpinner, hourDivider, hourSelection, hourSpinner,
          lineSelectionSpinner, minuteDivider, minuteSpinner, progressBar, searchScheduleButton,
          stopAutoCompleteTextView, stopSelectionLayout, stopTextView, textSearchView);
    }
    // id holds the last id tried, which is the one whose lookup returned null, for example
    // R.id.textSearchView when only that text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
