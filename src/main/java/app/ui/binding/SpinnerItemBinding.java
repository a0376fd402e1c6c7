package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fr.passpass.application.android.R;

/**
 * View binding for {@code layout_preference_spinner}.
 */
public final class SpinnerItemBinding {
  private final TextView rootView;

  public final TextView text;

  private SpinnerItemBinding(TextView rootView, TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  public TextView getRoot() {
    return rootView;
  }

  /**
   * Binds a {@link SpinnerItemBinding} to an already-inflated {@code root} view.
   */
  public static SpinnerItemBinding bind(View root) {
    // This layout has no child lookup that would fail first, so a null root is rejected explicitly
    // with its own message.
    if (root == null) {
      throw new NullPointerException("rootView");
    }
    // The layout's root is the text view itself, so text and getRoot() are the same object. A root
    // of any other type throws ClassCastException.
    TextView text = (TextView) root;

    return new SpinnerItemBinding((TextView) root, text);
  }
  /**
   * Inflates then binds a new {@link SpinnerItemBinding} with views.
   */
  public static SpinnerItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToRoot) {
    // Not attached during inflation, so the root passed to bind is the TextView and not parent.
    View root = inflater.inflate(R.layout.layout_preference_spinner, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }
}
