/*
 * Wraps the item_time_table_minute row layout, exposing its two TextViews and its root. bind looks
 * up both children in order and throws, naming the id, on the first one missing. inflate builds
 * the row and passes it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import fr.passpass.application.android.R;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for {@code item_time_table_minute}.
 */
public final class MinuteItemBinding {
  private final LinearLayout rootView;

  public final TextView minutesForNextStopTextView;

  /**
   * Not found by id. bind assigns the root itself, so it is the same object as getRoot().
   */
  public final LinearLayout contentLayout;

  public final TextView minutesForStopTextView;

  private MinuteItemBinding(LinearLayout rootView,
      TextView minutesForNextStopTextView, LinearLayout contentLayout,
      TextView minutesForStopTextView) {
    this.rootView = rootView;
    this.minutesForNextStopTextView = minutesForNextStopTextView;
    this.contentLayout = contentLayout;
    this.minutesForStopTextView = minutesForStopTextView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Binds a {@link MinuteItemBinding} to an already-inflated {@code root} view.
   */
  public static MinuteItemBinding bind(View root) {
    int id;
    // A failed lookup breaks out of this block with id still set to the missing view, so the throw
    // below can name it.
    missingId: {
      id = R.id.minutesForNextStopTextView;
      TextView minutesForNextStopTextView = (TextView) ViewBindings.findChildViewById(root,
          R.id.minutesForNextStopTextView);
      if (minutesForNextStopTextView == null) {
        break missingId;
      }
      // A root that is not a LinearLayout throws ClassCastException here, but only if
      // minutesForNextStopTextView was found first.
      LinearLayout contentLayout = (LinearLayout) root;
      id = R.id.minutesForStopTextView;
      TextView minutesForStopTextView = (TextView) ViewBindings.findChildViewById(root,
          R.id.minutesForStopTextView);
      if (minutesForStopTextView == null) {
        break missingId;
      }

      return new MinuteItemBinding((LinearLayout) root, minutesForNextStopTextView, contentLayout,
                                   minutesForStopTextView);
    }
    // Reached only by a break. getResourceName turns the int id into its full resource name for
    // the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
  /**
   * Inflates then binds a new {@link MinuteItemBinding} with views.
   */
  public static MinuteItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToRoot) {
    // Inflated unattached so parent can still shape its layout params, then added by hand below
    // when attachToRoot is true. With a null parent and attachToRoot true, addView throws.
    View root = inflater.inflate(R.layout.item_time_table_minute, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }
}
