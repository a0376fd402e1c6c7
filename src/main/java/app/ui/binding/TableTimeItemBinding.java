/*
 * Binds the item_table_time layout, a LinearLayout holding an hour label and a nested list, to
 * typed fields. inflate builds the tree detached, attaches it to the parent only when asked and
 * then calls bind. bind checks the hour TextView, then the RecyclerView, and throws with the
 * resource name of the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import fr.passpass.application.android.R;

public final class TableTimeItemBinding {
    private final LinearLayout rootView;

    public final TextView hourTimeTableTextView;

    /**
     * A RecyclerView nested inside this item; the binding only hands it over, and nothing here
     * sets its adapter or layout manager.
     */
    public final RecyclerView minutesRecyclerView;

    private TableTimeItemBinding(LinearLayout rootView,
            TextView hourTimeTableTextView, RecyclerView minutesRecyclerView) {
        this.rootView = rootView;
        this.hourTimeTableTextView = hourTimeTableTextView;
        this.minutesRecyclerView = minutesRecyclerView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static TableTimeItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the LinearLayout root; attaching is
        // done afterwards, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_table_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TableTimeItemBinding bind(View rootView) {
        // A missing required view breaks out with its id for the error below.
        int id;
        // id is updated before each lookup so the error below can name the view: a missing
        // minutesRecyclerView leaves id = R.id.minutesRecyclerView.
        missingId: {
            id = R.id.hourTimeTableTextView;
            TextView hourTimeTableTextView = ViewBindings.findChildViewById(rootView, id);
            if (hourTimeTableTextView == null) {
                break missingId;
            }

            id = R.id.minutesRecyclerView;
            RecyclerView minutesRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (minutesRecyclerView == null) {
                break missingId;
            }

            // The root cast happens after both lookups, so a wrong root type fails here with
            // ClassCastException, not with the missing-view error.
            return new TableTimeItemBinding((LinearLayout) rootView, hourTimeTableTextView,
                    minutesRecyclerView);
        }
        // Only a break reaches here; the exception carries the resource name, not the raw numeric
        // id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
