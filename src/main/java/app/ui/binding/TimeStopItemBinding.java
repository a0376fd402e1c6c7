/*
 * Binds an item layout holding four text views, for network name, direction, time and type,
 * together with its ConstraintLayout root. inflate builds the item from its layout and passes it
 * to bind, which finds each text view by id and returns a binding only when all four exist.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import fr.passpass.application.android.R;

public final class TimeStopItemBinding {
  /**
   * Returned by getRoot; it is the view given to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView networkNameTextView;

  @NonNull
  public final TextView timeStopDirectionTextView;

  @NonNull
  public final TextView timeStopTextView;

  @NonNull
  public final TextView timeStopTypeTextView;

  private TimeStopItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView networkNameTextView, @NonNull TextView timeStopDirectionTextView,
      @NonNull TextView timeStopTextView, @NonNull TextView timeStopTypeTextView) {
    this.rootView = rootView;
    this.networkNameTextView = networkNameTextView;
    this.timeStopDirectionTextView = timeStopDirectionTextView;
    this.timeStopTextView = timeStopTextView;
    this.timeStopTypeTextView = timeStopTypeTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeStopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, while false leaves attaching to the branch below.
    View root = inflater.inflate(R.layout.item_time_stop, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeStopItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so the error below can name the missing one.
    int id;
    // Each null lookup breaks out of this block to the throw at the end, so no partly filled
    // binding is ever built.
    missingId: {
      id = R.id.networkNameTextView;
      TextView networkNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (networkNameTextView == null) {
        break missingId;
      }

      id = R.id.timeStopDirectionTextView;
      TextView timeStopDirectionTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeStopDirectionTextView == null) {
        break missingId;
      }

      id = R.id.timeStopTextView;
      TextView timeStopTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeStopTextView == null) {
        break missingId;
      }

      id = R.id.timeStopTypeTextView;
      TextView timeStopTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeStopTypeTextView == null) {
        break missingId;
      }

      // All four text views were found; the root must also be a ConstraintLayout for this cast to
      // succeed.
      return new TimeStopItemBinding((ConstraintLayout) rootView, networkNameTextView,
          timeStopDirectionTextView, timeStopTextView, timeStopTypeTextView);
    }
    // id names the failing lookup, for example R.id.timeStopTypeTextView when only the type text
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
