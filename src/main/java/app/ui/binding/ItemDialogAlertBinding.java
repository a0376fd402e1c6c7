/*
 * Binds the item_dialog_alert layout: a LinearLayout root holding one TextView with id
 * messageAlertTextView. inflate creates the view and passes it to bind, which throws a
 * NullPointerException with the resource name if that text view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import fr.passpass.application.android.R;

public final class ItemDialogAlertBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageAlertTextView;

  private ItemDialogAlertBinding(@NonNull LinearLayout rootView,
      @NonNull TextView messageAlertTextView) {
    this.rootView = rootView;
    this.messageAlertTextView = messageAlertTextView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and the caller must add it
    // somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens below, so the root returned
    // here is the inflated view.
    View root = inflater.inflate(R.layout.item_dialog_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogAlertBinding bind(@NonNull View rootView) {
    // Any missing required view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.messageAlertTextView;
      TextView messageAlertTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageAlertTextView == null) {
        break missingId;
      }

      // The cast runs after the lookup succeeds; a root that is not a LinearLayout throws
      // ClassCastException.
      return new ItemDialogAlertBinding((LinearLayout) rootView, messageAlertTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
