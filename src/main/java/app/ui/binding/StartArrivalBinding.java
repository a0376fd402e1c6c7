/*
 * Exposes the eleven child views of R.layout.layout_start_arrival as final typed fields under a
 * LinearLayout root: two EditTexts, five ImageViews, two LinearLayouts and two TextViews. inflate
 * builds the layout and hands its root to bind. bind finds every child by ID in a fixed order and
 * reaches the private constructor only when all of them exist; otherwise it throws
 * NullPointerException naming the first absent ID. Callers reach the views through the fields and
 * add getRoot() to their hierarchy if they did not attach it during inflate.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.passpass.application.android.R;
import androidx.viewbinding.ViewBindings;

public final class StartArrivalBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText arrivalEditText;

  @NonNull
  public final ImageView clearArrivalImageView;

  /**
   * Typed ImageView despite the Button suffix, as is clearMyPositionStartButton, so only ImageView
   * methods are available on them without a cast.
   */
  @NonNull
  public final ImageView clearMyPositionArrivalButton;

  @NonNull
  public final ImageView clearMyPositionStartButton;

  @NonNull
  public final ImageView clearStartImageView;

  /**
   * Also an ImageView rather than a Button, so click handling goes through the View listener
   * methods.
   */
  @NonNull
  public final ImageView invertButton;

  @NonNull
  public final LinearLayout myPositionArrivalLayout;

  @NonNull
  public final TextView myPositionArrivalTextView;

  @NonNull
  public final LinearLayout myPositionStartLayout;

  @NonNull
  public final TextView myPositionStartTextView;

  @NonNull
  public final EditText startEditText;

  /**
   * Private; only bind calls it, after every lookup has succeeded, which is why no field can be
   * null.
   */
  private StartArrivalBinding(@NonNull LinearLayout rootView, @NonNull EditText arrivalEditText,
      @NonNull ImageView clearArrivalImageView,
      @NonNull ImageView clearMyPositionArrivalButton,
      @NonNull ImageView clearMyPositionStartButton, @NonNull ImageView clearStartImageView,
      @NonNull ImageView invertButton, @NonNull LinearLayout myPositionArrivalLayout,
      @NonNull TextView myPositionArrivalTextView, @NonNull LinearLayout myPositionStartLayout,
      @NonNull TextView myPositionStartTextView, @NonNull EditText startEditText) {
    this.rootView = rootView;
    this.arrivalEditText = arrivalEditText;
    this.clearArrivalImageView = clearArrivalImageView;
    this.clearMyPositionArrivalButton = clearMyPositionArrivalButton;
    this.clearMyPositionStartButton = clearMyPositionStartButton;
    this.clearStartImageView = clearStartImageView;
    this.invertButton = invertButton;
    this.myPositionArrivalLayout = myPositionArrivalLayout;
    this.myPositionArrivalTextView = myPositionArrivalTextView;
    this.myPositionStartLayout = myPositionStartLayout;
    this.myPositionStartTextView = myPositionStartTextView;
    this.startEditText = startEditText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartArrivalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view equal to the layout root that bind casts to
    // LinearLayout. If attachToParent is true, parent must be non-null, because addView is then
    // called on it.
    View root = inflater.inflate(R.layout.layout_start_arrival, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any LinearLayout root with all eleven IDs somewhere below it, not only on one
   * produced by inflate.
   */
  @NonNull
  public static StartArrivalBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Lookups follow the field order, and the first null result breaks out with id set to that
    // view's ID. Example: if only the two my-position layouts are missing, myPositionArrivalLayout
    // is checked first and is the one named. The remaining four lookups are skipped.
    missingId: {
      id = R.id.arrivalEditText;
      EditText arrivalEditText = ViewBindings.findChildViewById(rootView, id);
      if (arrivalEditText == null) {
        break missingId;
      }

      id = R.id.clearArrivalImageView;
      ImageView clearArrivalImageView = ViewBindings.findChildViewById(rootView, id);
      if (clearArrivalImageView == null) {
        break missingId;
      }

      id = R.id.clearMyPositionArrivalButton;
      ImageView clearMyPositionArrivalButton = ViewBindings.findChildViewById(rootView, id);
      if (clearMyPositionArrivalButton == null) {
        break missingId;
      }

      id = R.id.clearMyPositionStartButton;
      ImageView clearMyPositionStartButton = ViewBindings.findChildViewById(rootView, id);
      if (clearMyPositionStartButton == null) {
        break missingId;
      }

      id = R.id.clearStartImageView;
      ImageView clearStartImageView = ViewBindings.findChildViewById(rootView, id);
      if (clearStartImageView == null) {
        break missingId;
      }

      id = R.id.invertButton;
      ImageView invertButton = ViewBindings.findChildViewById(rootView, id);
      if (invertButton == null) {
        break missingId;
      }

      id = R.id.myPositionArrivalLayout;
      LinearLayout myPositionArrivalLayout = ViewBindings.findChildViewById(rootView, id);
      if (myPositionArrivalLayout == null) {
        break missingId;
      }

      id = R.id.myPositionArrivalTextView;
      TextView myPositionArrivalTextView = ViewBindings.findChildViewById(rootView, id);
      if (myPositionArrivalTextView == null) {
        break missingId;
      }

      id = R.id.myPositionStartLayout;
      LinearLayout myPositionStartLayout = ViewBindings.findChildViewById(rootView, id);
      if (myPositionStartLayout == null) {
        break missingId;
      }

      id = R.id.myPositionStartTextView;
      TextView myPositionStartTextView = ViewBindings.findChildViewById(rootView, id);
      if (myPositionStartTextView == null) {
        break missingId;
      }

      id = R.id.startEditText;
      EditText startEditText = ViewBindings.findChildViewById(rootView, id);
      if (startEditText == null) {
        break missingId;
      }

      // Reached only when all eleven views were found. A root that is not a LinearLayout still
      // fails here with ClassCastException.
      return new StartArrivalBinding((LinearLayout) rootView, arrivalEditText, clearArrivalImageView,
          clearMyPositionArrivalButton, clearMyPositionStartButton, clearStartImageView,
          invertButton, myPositionArrivalLayout, myPositionArrivalTextView, myPositionStartLayout,
          myPositionStartTextView, startEditText);
    }
    // getResourceName gives the ID's full resource name in package:type/entry form, so the message
    // names the view instead of showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
