/*
 * Binds the item_support_rights layout, a LinearLayout with two required TextViews, to typed
 * fields. inflate creates it detached, attaches it only on request and then calls bind. bind looks
 * up supportType, then supportValidity, and throws naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import fr.passpass.application.android.R;

public final class SupportRightsItemBinding {
    /**
     * Cast from the view given to bind; any other root type throws ClassCastException.
     */
    private final LinearLayout rootView;

    public final TextView supportType;

    public final TextView supportValidity;

    private SupportRightsItemBinding(LinearLayout rootView,
            TextView supportType, TextView supportValidity) {
        this.rootView = rootView;
        this.supportType = supportType;
        this.supportValidity = supportValidity;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static SupportRightsItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // false means the returned view is the item root, not parent; with attachToParent true,
        // parent must be non-null.
        View root = inflater.inflate(R.layout.item_support_rights, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SupportRightsItemBinding bind(View rootView) {
        // A missing required view breaks out with its id for the error below.
        int id;
        // If both text views are missing, id still holds R.id.supportType when the break runs, so
        // only that one is named.
        missingId: {
            id = R.id.supportType;
            TextView supportType = ViewBindings.findChildViewById(rootView, id);
            if (supportType == null) {
                break missingId;
            }

            id = R.id.supportValidity;
            TextView supportValidity = ViewBindings.findChildViewById(rootView, id);
            if (supportValidity == null) {
                break missingId;
            }

            return new SupportRightsItemBinding((LinearLayout) rootView, supportType,
                    supportValidity);
        }
        // Reached only through a break, with id naming the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
