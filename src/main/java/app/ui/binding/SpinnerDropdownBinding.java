/*
 * Wraps R.layout.layout_preference_spinner_dropdown, whose root view is itself the only bound
 * view. inflate creates the layout and passes it to bind, which casts the root to TextView and
 * stores it as both rootView and textView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.passpass.application.android.R;

public final class SpinnerDropdownBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private SpinnerDropdownBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_preference_spinner_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerDropdownBinding bind(@NonNull View rootView) {
    // No child search happens here. A null root fails with this explicit exception, and a root
    // that is not a TextView fails with ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // textView and getRoot() return the same object, so a change made through one shows through
    // the other.
    TextView textView = (TextView) rootView;

    return new SpinnerDropdownBinding((TextView) rootView, textView);
  }
}
