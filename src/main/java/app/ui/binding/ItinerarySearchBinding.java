/*
 * Inflates R.layout.fragment_itinerary_search, or takes a tree inflated elsewhere, and gathers its
 * widgets into typed final fields: two buttons, two progress bars, three text views, a
 * LinearLayout, a RecyclerView and a Toolbar. inflate creates the view tree, optionally adds it to
 * the parent, then hands it to bind. bind checks ten ids in a fixed order and builds the object
 * only if every one is present. The root must be a CoordinatorLayout, exposed both by getRoot and
 * by the coordinatorLayout field. Several fields are named differently from their layout ids, so
 * the constructor's argument order is what links each id to its field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import fr.passpass.application.android.R;
import androidx.viewbinding.ViewBindings;

/**
 * Holds references only; no listener, text or visibility is set here.
 */
public final class ItinerarySearchBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Holds the Button found under carPoolingProposal_btn; the field name differs from the id.
     */
    @NonNull
    public final Button proposalButton;

    /**
     * Holds the ProgressBar found under carPoolingProposal_PB.
     */
    @NonNull
    public final ProgressBar carPoolingProposalPB;

    /**
     * Same object as the root: bind obtains it by casting rootView, not by an id lookup.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final LinearLayout extendedResearchLayout;

    /**
     * Holds the RecyclerView found under itineraryRecyclerView.
     */
    @NonNull
    public final RecyclerView itineraryRecycler;

    /**
     * Holds the TextView found under noCodrivingResults_TV.
     */
    @NonNull
    public final TextView noCodrivingResultsText;

    /**
     * Holds the TextView found under noResultTextView.
     */
    @NonNull
    public final TextView noResultText;

    @NonNull
    public final TextView perturbationTextView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final Button searchItineraryButton;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Parameters are positional and several share a type, such as the two Buttons and the two
     * ProgressBars, so bind must pass them in exactly this order; a swap would compile but wire
     * the wrong widget to a field.
     */
    private ItinerarySearchBinding(
        @NonNull CoordinatorLayout rootView,
        @NonNull Button carPoolingProposalBtn,
        @NonNull ProgressBar carPoolingProposalPB,
        @NonNull CoordinatorLayout coordinatorLayout,
        @NonNull LinearLayout extendedResearchLayout,
        @NonNull RecyclerView itineraryRecyclerView,
        @NonNull TextView noCodrivingResultsTV,
        @NonNull TextView noResultTextView,
        @NonNull TextView perturbationTextView,
        @NonNull ProgressBar progressBar,
        @NonNull Button searchItineraryButton,
        @NonNull Toolbar toolbar
    ) {
        this.rootView = rootView;
        this.proposalButton = carPoolingProposalBtn;
        this.carPoolingProposalPB = carPoolingProposalPB;
        this.coordinatorLayout = coordinatorLayout;
        this.extendedResearchLayout = extendedResearchLayout;
        this.itineraryRecycler = itineraryRecyclerView;
        this.noCodrivingResultsText = noCodrivingResultsTV;
        this.noResultText = noResultTextView;
        this.perturbationTextView = perturbationTextView;
        this.progressBar = progressBar;
        this.searchItineraryButton = searchItineraryButton;
        this.toolbar = toolbar;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * parent is given to the inflater only so the root gets layout params suited to it; attachment
     * is always left to the explicit addView below. attachToParent true therefore needs a non-null
     * parent, or the addView call throws NullPointerException.
     */
    @NonNull
    public static ItinerarySearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_itinerary_search, parent, false);
        if (attachToParent) {
            // The view is added before bind runs, so if bind throws, the new tree is still
            // attached to parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Ten lookups run in a fixed order, each preceded by storing its id in id, so when a lookup
     * returns null the nested ifs are skipped and id identifies the first view found missing.
     */
    @NonNull
    public static ItinerarySearchBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.carPoolingProposal_btn;
            Button carPoolingProposalBtn = (Button) ViewBindings.findChildViewById(rootView, id);
            if (carPoolingProposalBtn != null) {
                id = R.id.carPoolingProposal_PB;
                ProgressBar carPoolingProposalPB = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                if (carPoolingProposalPB != null) {
                    // The root cast comes after the two carPoolingProposal lookups; a root that is
                    // not a CoordinatorLayout, with both present, fails here with
                    // ClassCastException.
                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout)rootView;
                    id = R.id.extendedResearchLayout;
                    LinearLayout extendedResearchLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (extendedResearchLayout != null) {
                        id = R.id.itineraryRecyclerView;
                        RecyclerView itineraryRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                        if (itineraryRecyclerView != null) {
                            id = R.id.noCodrivingResults_TV;
                            TextView noCodrivingResultsTV = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (noCodrivingResultsTV != null) {
                                id = R.id.noResultTextView;
                                TextView noResultTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (noResultTextView != null) {
                                    id = R.id.perturbationTextView;
                                    TextView perturbationTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (perturbationTextView != null) {
                                        id = R.id.progressBar;
                                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                                        if (progressBar != null) {
                                            id = R.id.searchItineraryButton;
                                            Button searchItineraryButton = (Button) ViewBindings.findChildViewById(rootView, id);
                                            if (searchItineraryButton != null) {
                                                id = R.id.toolbar;
                                                // Toolbar here is the androidx.appcompat class, so a
                                                // platform android.widget.Toolbar under this id
                                                // would fail the cast.
                                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                                                if (toolbar != null) {
                                                    // Reached only when all ten lookups returned
                                                    // non-null; rootView is cast again for the private
                                                    // field, so it and coordinatorLayout hold one
                                                    // object.
                                                    return new ItinerarySearchBinding((CoordinatorLayout) rootView,
                                                            carPoolingProposalBtn, carPoolingProposalPB, coordinatorLayout,
                                                            extendedResearchLayout, itineraryRecyclerView, noCodrivingResultsTV,
                                                            noResultTextView, perturbationTextView, progressBar,
                                                            searchItineraryButton, toolbar);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if only progressBar is absent, the first seven checks pass, id holds
        // R.id.progressBar, and the thrown message ends with its package:type/name resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
