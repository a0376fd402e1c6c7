/*
 * Binds the fragment_recent_addresses layout, whose root is itself a RecyclerView, so no child
 * lookup happens. rootView and recyclerView hold the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import fr.passpass.application.android.R;

public final class RecentAddressesFragmentBinding {
    private final RecyclerView rootView;

    /**
     * The same instance as rootView, since the root is the list.
     */
    public final RecyclerView recyclerView;

    private RecentAddressesFragmentBinding(RecyclerView rootView,
            RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    public RecyclerView getRoot() {
        return rootView;
    }

    public static RecentAddressesFragmentBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_recent_addresses, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecentAddressesFragmentBinding bind(View rootView) {
        // With no child lookup, this check is the only guard against null input; it throws before
        // either cast runs.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type throws ClassCastException here.
        RecyclerView recyclerView = (RecyclerView) rootView;

        return new RecentAddressesFragmentBinding((RecyclerView) rootView, recyclerView);
    }
}
