/*
 * Binds the disruption search screen: a NestedScrollView root holding two CustomSpinner pickers
 * with titles and dividers, start and end date rows, a Button with a ProgressBar, a RecyclerView
 * and an empty-state TextView. inflate creates R.layout.fragment_disruption and hands its root to
 * bind. bind resolves sixteen children by id in the order of the constructor's arguments. Either
 * every view is found and wrapped in a binding whose public fields replace findViewById calls, or
 * a NullPointerException names the first id that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.orange.oab.smirt.presentation.view.CustomSpinner;

import fr.passpass.application.android.R;

public final class FragmentDisruptionBinding {
  /**
   * Typed NestedScrollView; bind casts the passed view to this type, but only after all sixteen
   * child lookups succeed.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView disruptionRecyclerView;

  @NonNull
  public final TextView endDate;

  /**
   * Declared as a plain View, so bind accepts a widget of any class under the end_date_divider id.
   */
  @NonNull
  public final View endDateDivider;

  @NonNull
  public final TextView endDateResult;

  @NonNull
  public final View lineDivider;

  /**
   * Declared as CustomSpinner: the view carrying line_spinner must be that class or a subclass,
   * otherwise the generic lookup's result fails its cast on assignment.
   */
  @NonNull
  public final CustomSpinner lineSpinner;

  @NonNull
  public final TextView lineTitle;

  @NonNull
  public final View networkDivider;

  @NonNull
  public final CustomSpinner networkSpinner;

  @NonNull
  public final TextView networkTitle;

  @NonNull
  public final Button searchButton;

  @NonNull
  public final ProgressBar searchLoader;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final View startDateDivider;

  @NonNull
  public final TextView startDateResult;

  @NonNull
  public final TextView textViewEmptyDisruptions;

  private FragmentDisruptionBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView disruptionRecyclerView, @NonNull TextView endDate,
      @NonNull View endDateDivider, @NonNull TextView endDateResult, @NonNull View lineDivider,
      @NonNull CustomSpinner lineSpinner, @NonNull TextView lineTitle,
      @NonNull View networkDivider, @NonNull CustomSpinner networkSpinner,
      @NonNull TextView networkTitle, @NonNull Button searchButton,
      @NonNull ProgressBar searchLoader, @NonNull TextView startDate,
      @NonNull View startDateDivider, @NonNull TextView startDateResult,
      @NonNull TextView textViewEmptyDisruptions) {
    this.rootView = rootView;
    this.disruptionRecyclerView = disruptionRecyclerView;
    this.endDate = endDate;
    this.endDateDivider = endDateDivider;
    this.endDateResult = endDateResult;
    this.lineDivider = lineDivider;
    this.lineSpinner = lineSpinner;
    this.lineTitle = lineTitle;
    this.networkDivider = networkDivider;
    this.networkSpinner = networkSpinner;
    this.networkTitle = networkTitle;
    this.searchButton = searchButton;
    this.searchLoader = searchLoader;
    this.startDate = startDate;
    this.startDateDivider = startDateDivider;
    this.startDateResult = startDateResult;
    this.textViewEmptyDisruptions = textViewEmptyDisruptions;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDisruptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the new root gets layout params that suit it, while attachToRoot is
    // false; attaching, when asked for, is done by the explicit addView below instead.
    View root = inflater.inflate(R.layout.fragment_disruption, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a layout that lacks a required id is already inside the
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentDisruptionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported below.
    int id;
    missingId: {
      // The first lookup; if the list view is absent, no other view is searched and the message
      // names disruption_recycler_view.
      id = R.id.disruption_recycler_view;
      RecyclerView disruptionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (disruptionRecyclerView == null) {
        break missingId;
      }

      id = R.id.end_date;
      TextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.end_date_divider;
      View endDateDivider = ViewBindings.findChildViewById(rootView, id);
      if (endDateDivider == null) {
        break missingId;
      }

      id = R.id.end_date_result;
      TextView endDateResult = ViewBindings.findChildViewById(rootView, id);
      if (endDateResult == null) {
        break missingId;
      }

      id = R.id.line_divider;
      View lineDivider = ViewBindings.findChildViewById(rootView, id);
      if (lineDivider == null) {
        break missingId;
      }

      id = R.id.line_spinner;
      CustomSpinner lineSpinner = ViewBindings.findChildViewById(rootView, id);
      if (lineSpinner == null) {
        break missingId;
      }

      id = R.id.line_title;
      TextView lineTitle = ViewBindings.findChildViewById(rootView, id);
      if (lineTitle == null) {
        break missingId;
      }

      id = R.id.network_divider;
      View networkDivider = ViewBindings.findChildViewById(rootView, id);
      if (networkDivider == null) {
        break missingId;
      }

      id = R.id.network_spinner;
      CustomSpinner networkSpinner = ViewBindings.findChildViewById(rootView, id);
      if (networkSpinner == null) {
        break missingId;
      }

      id = R.id.network_title;
      TextView networkTitle = ViewBindings.findChildViewById(rootView, id);
      if (networkTitle == null) {
        break missingId;
      }

      // This id is read from com.facebook.stetho.R rather than the app's own R class, so the child
      // must carry that exact integer for the lookup to succeed.
      id = com.facebook.stetho.R.id.search_button;
      Button searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.search_loader;
      ProgressBar searchLoader = ViewBindings.findChildViewById(rootView, id);
      if (searchLoader == null) {
        break missingId;
      }

      id = R.id.start_date;
      TextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.start_date_divider;
      View startDateDivider = ViewBindings.findChildViewById(rootView, id);
      if (startDateDivider == null) {
        break missingId;
      }

      id = R.id.start_date_result;
      TextView startDateResult = ViewBindings.findChildViewById(rootView, id);
      if (startDateResult == null) {
        break missingId;
      }

      id = R.id.text_view_empty_disruptions;
      TextView textViewEmptyDisruptions = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmptyDisruptions == null) {
        break missingId;
      }

      // The cast of rootView comes last, so a root of another type throws ClassCastException only
      // after every child lookup has passed.
      return new FragmentDisruptionBinding((NestedScrollView) rootView, disruptionRecyclerView,
          endDate, endDateDivider, endDateResult, lineDivider, lineSpinner, lineTitle, networkDivider,
          networkSpinner, networkTitle, searchButton, searchLoader, startDate, startDateDivider,
          startDateResult, textViewEmptyDisruptions);
    }
    // Example: if end_date_result is absent, id holds its value here, the message ends with its
    // resource name, and later ids such as line_divider are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
