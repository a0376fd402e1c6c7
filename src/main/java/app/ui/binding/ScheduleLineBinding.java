/*
 * Wraps the fragment_schedule_line layout as typed fields. inflate builds the tree and passes it
 * to bind, which finds the three spinners and then the search button, in that order. A missing
 * view makes bind throw NullPointerException naming the first missing id, so a partly filled
 * binding is never returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import fr.passpass.application.android.R;

/**
 * Binding for fragment_schedule_line: the network, line and direction spinners and the search
 * button of the line schedule page.
 */
public final class ScheduleLineBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner networkSpinner;

  @NonNull
  public final Spinner lineSpinner;

  @NonNull
  public final Spinner directionSpinner;

  @NonNull
  public final Button searchLineButton;

  private ScheduleLineBinding(@NonNull LinearLayout rootView, @NonNull Spinner networkSpinner,
      @NonNull Spinner lineSpinner, @NonNull Spinner directionSpinner,
      @NonNull Button searchLineButton) {
    this.rootView = rootView;
    this.networkSpinner = networkSpinner;
    this.lineSpinner = lineSpinner;
    this.directionSpinner = directionSpinner;
    this.searchLineButton = searchLineButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind receives the tree's own root. With
    // attachToParent true the parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_schedule_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleLineBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed. For
    // example, if the network spinner is found but the line spinner is not, id holds lineSpinner.
    missingId: {
      id = R.id.networkSpinner;
      Spinner networkSpinner = ViewBindings.findChildViewById(rootView, id);
      if (networkSpinner == null) {
        break missingId;
      }

      id = R.id.lineSpinner;
      Spinner lineSpinner = ViewBindings.findChildViewById(rootView, id);
      if (lineSpinner == null) {
        break missingId;
      }

      id = R.id.directionSpinner;
      Spinner directionSpinner = ViewBindings.findChildViewById(rootView, id);
      if (directionSpinner == null) {
        break missingId;
      }

      id = R.id.searchLineButton;
      Button searchLineButton = ViewBindings.findChildViewById(rootView, id);
      if (searchLineButton == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; another root throws ClassCastException.
      return new ScheduleLineBinding((LinearLayout) rootView, networkSpinner, lineSpinner,
          directionSpinner, searchLineButton);
    }
    // The message ends with the package:type/entry name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
