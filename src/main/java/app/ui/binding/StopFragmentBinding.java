/*
 * Binds the fragment_stop layout, whose CoordinatorLayout root holds a collapsing app bar with a
 * toolbar and titles above a list, to typed fields. inflate creates the tree detached, attaches it
 * by hand on request and then calls bind. bind finds each child by id in a fixed order, but takes
 * coordinatorLayout straight from the root instead of searching for it. The first child that is
 * missing stops the binding with a NullPointerException that names its id, so no field is ever
 * null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import fr.passpass.application.android.R;

public final class StopFragmentBinding {
    /**
     * Same object as coordinatorLayout; both come from the view given to bind.
     */
    private final CoordinatorLayout rootView;

    public final AppBarLayout appBarLayout;

    public final LinearLayout collapsingContentLayout;

    public final CollapsingToolbarLayout collapsingLayout;

    /**
     * Not a child lookup: bind fills this with the root itself, so it always equals getRoot().
     */
    public final CoordinatorLayout coordinatorLayout;

    public final TextView networkTextView;

    public final RecyclerView stopRecyclerView;

    public final TextView stopTitleTextView;

    public final Toolbar toolbar;

    public final TextView toolbarTitleTextView;

    private StopFragmentBinding(CoordinatorLayout rootView,
            AppBarLayout appBarLayout, LinearLayout collapsingContentLayout,
            CollapsingToolbarLayout collapsingLayout,
            CoordinatorLayout coordinatorLayout, TextView networkTextView,
            RecyclerView stopRecyclerView, TextView stopTitleTextView,
            Toolbar toolbar, TextView toolbarTitleTextView) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.collapsingContentLayout = collapsingContentLayout;
        this.collapsingLayout = collapsingLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.networkTextView = networkTextView;
        this.stopRecyclerView = stopRecyclerView;
        this.stopTitleTextView = stopTitleTextView;
        this.toolbar = toolbar;
        this.toolbarTitleTextView = toolbarTitleTextView;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static StopFragmentBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching, so the result is the CoordinatorLayout root
        // rather than parent; attaching with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_stop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static StopFragmentBinding bind(View rootView) {
        // A missing required view breaks out with its id for the error below.
        int id;
        // Children are checked in this order, so a missing appBarLayout is reported even when
        // later views are also absent.
        missingId: {
            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.collapsingContentLayout;
            LinearLayout collapsingContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (collapsingContentLayout == null) {
                break missingId;
            }

            id = R.id.collapsingLayout;
            CollapsingToolbarLayout collapsingLayout = ViewBindings.findChildViewById(rootView, id);
            if (collapsingLayout == null) {
                break missingId;
            }

            // Taken from the root with a cast and not searched for, so id is left unchanged here;
            // a root that is not a CoordinatorLayout throws ClassCastException at this point,
            // before networkTextView is checked.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

            id = R.id.networkTextView;
            TextView networkTextView = ViewBindings.findChildViewById(rootView, id);
            if (networkTextView == null) {
                break missingId;
            }

            id = R.id.stopRecyclerView;
            RecyclerView stopRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (stopRecyclerView == null) {
                break missingId;
            }

            id = R.id.stopTitleTextView;
            TextView stopTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (stopTitleTextView == null) {
                break missingId;
            }

            // Toolbar is the AppCompat class, so the view under this id must be that type or a
            // subclass, not the framework Toolbar.
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbarTitleTextView;
            TextView toolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitleTextView == null) {
                break missingId;
            }

            // The root is cast a second time here and passed in twice, once as rootView and once
            // as coordinatorLayout.
            return new StopFragmentBinding((CoordinatorLayout) rootView, appBarLayout,
                    collapsingContentLayout, collapsingLayout, coordinatorLayout, networkTextView,
                    stopRecyclerView, stopTitleTextView, toolbar, toolbarTitleTextView);
        }
        // Only a break reaches here, and id then holds the last id assigned, which is always the
        // child that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
