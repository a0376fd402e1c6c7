/*
 * Gives typed, non-null access to the views of an inflated layout whose root is a LinearLayout:
 * fourteen children found by id, plus the root itself. bind performs every lookup in a fixed order
 * and calls the private constructor only when all fourteen are present. getRoot then returns that
 * same root, so the binding and its view tree stay paired. modalitiesRecyclerView is only located
 * here, with no adapter or layout manager set, so the caller has to configure it before it shows
 * any items. A missing id aborts binding with an exception that names the first absent view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import fr.passpass.application.android.R;
import androidx.viewbinding.ViewBindings;

/**
 * Holds references only: it sets no text, image, visibility or listener on any widget, and all
 * fields stay fixed after construction.
 */
public final class ItineraryDetailBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView accessibilityImageView;

    @NonNull
    public final TextView arrivalDateTextView;

    @NonNull
    public final TextView calorieTextView;

    /**
     * Plain View type, so bind takes whatever view carries this id without a cast.
     */
    @NonNull
    public final View colorIndicatorCircle;

    @NonNull
    public final FrameLayout colorIndicatorLayout;

    /**
     * Plain View as well; only its presence is checked when binding.
     */
    @NonNull
    public final View colorIndicatorLeftView;

    @NonNull
    public final TextView dateTextView;

    @NonNull
    public final ImageView disruptionImageView;

    @NonNull
    public final TextView ecologicalPriceTextView;

    /**
     * Same instance as rootView and as the result of getRoot; it is obtained by casting the root,
     * not by an id lookup.
     */
    @NonNull
    public final LinearLayout linearLayout;

    /**
     * Located under modalities_recycler_view; the field name follows the camel-case form of that
     * id.
     */
    @NonNull
    public final RecyclerView modalitiesRecyclerView;

    @NonNull
    public final TextView priceTextView;

    @NonNull
    public final TextView startDateTextView;

    @NonNull
    public final TextView touristicValueTextView;

    @NonNull
    public final TextView travelTimeTextView;

    /**
     * Parameters are positional, and many share the TextView type, so bind must pass them in
     * exactly this order; a swap would compile but wire the wrong widget to a field.
     */
    private ItineraryDetailBinding(
        @NonNull LinearLayout rootView,
        @NonNull ImageView accessibilityImageView,
        @NonNull TextView arrivalDateTextView,
        @NonNull TextView calorieTextView,
        @NonNull View colorIndicatorCircle,
        @NonNull FrameLayout colorIndicatorLayout,
        @NonNull View colorIndicatorLeftView,
        @NonNull TextView dateTextView,
        @NonNull ImageView disruptionImageView,
        @NonNull TextView ecologicalPriceTextView,
        @NonNull LinearLayout linearLayout,
        @NonNull RecyclerView modalitiesRecyclerView,
        @NonNull TextView priceTextView,
        @NonNull TextView startDateTextView,
        @NonNull TextView touristicValueTextView,
        @NonNull TextView travelTimeTextView
    ) {
        this.rootView = rootView;
        this.accessibilityImageView = accessibilityImageView;
        this.arrivalDateTextView = arrivalDateTextView;
        this.calorieTextView = calorieTextView;
        this.colorIndicatorCircle = colorIndicatorCircle;
        this.colorIndicatorLayout = colorIndicatorLayout;
        this.colorIndicatorLeftView = colorIndicatorLeftView;
        this.dateTextView = dateTextView;
        this.disruptionImageView = disruptionImageView;
        this.ecologicalPriceTextView = ecologicalPriceTextView;
        this.linearLayout = linearLayout;
        this.modalitiesRecyclerView = modalitiesRecyclerView;
        this.priceTextView = priceTextView;
        this.startDateTextView = startDateTextView;
        this.touristicValueTextView = touristicValueTextView;
        this.travelTimeTextView = travelTimeTextView;
    }

    /**
     * Returns the LinearLayout that was passed to bind, the same object that linearLayout holds.
     */
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Each step assigns id before calling findChildViewById, so id always names the most recent
     * view requested; a null result skips all inner steps and drops out of the missingId block
     * with that id intact. Views are only located and cast, never modified.
     */
    @NonNull
    public static ItineraryDetailBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.accessibilityImageView;
            // A view found under this id but of another class makes the cast throw
            // ClassCastException rather than the missing-view exception.
            ImageView accessibilityImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (accessibilityImageView != null) {
                id = R.id.arrivalDateTextView;
                TextView arrivalDateTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (arrivalDateTextView != null) {
                    id = R.id.calorieTextView;
                    TextView calorieTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (calorieTextView != null) {
                        id = R.id.colorIndicatorCircle;
                        View colorIndicatorCircle = ViewBindings.findChildViewById(rootView, id);
                        if (colorIndicatorCircle != null) {
                            id = R.id.colorIndicatorLayout;
                            FrameLayout colorIndicatorLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                            if (colorIndicatorLayout != null) {
                                id = R.id.colorIndicatorLeftView;
                                View colorIndicatorLeftView = ViewBindings.findChildViewById(rootView, id);
                                if (colorIndicatorLeftView != null) {
                                    id = R.id.dateTextView;
                                    TextView dateTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (dateTextView != null) {
                                        id = R.id.disruptionImageView;
                                        ImageView disruptionImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (disruptionImageView != null) {
                                            id = R.id.ecologicalPriceTextView;
                                            TextView ecologicalPriceTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (ecologicalPriceTextView != null) {
                                                // The root cast sits between lookups, so a root that
                                                // is not a LinearLayout is detected only once the
                                                // nine earlier ids have all been found.
                                                LinearLayout linearLayout = (LinearLayout)rootView;
                                                id = R.id.modalities_recycler_view;
                                                // RecyclerView here is the androidx class; the view
                                                // under modalities_recycler_view must be an instance
                                                // of it for the cast to pass.
                                                RecyclerView modalitiesRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                if (modalitiesRecyclerView != null) {
                                                    id = R.id.priceTextView;
                                                    TextView priceTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (priceTextView != null) {
                                                        id = R.id.startDateTextView;
                                                        TextView startDateTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (startDateTextView != null) {
                                                            id = R.id.touristicValueTextView;
                                                            TextView touristicValueTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (touristicValueTextView != null) {
                                                                id = R.id.travelTimeTextView;
                                                                TextView travelTimeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (travelTimeTextView != null) {
                                                                    // Reached only when all fourteen lookups succeeded;
                                                                    // rootView is cast once more for the private field,
                                                                    // matching linearLayout.
                                                                    return new ItineraryDetailBinding((LinearLayout) rootView,
                                                                            accessibilityImageView, arrivalDateTextView, calorieTextView,
                                                                            colorIndicatorCircle, colorIndicatorLayout, colorIndicatorLeftView,
                                                                            dateTextView, disruptionImageView, ecologicalPriceTextView,
                                                                            linearLayout, modalitiesRecyclerView, priceTextView, startDateTextView,
                                                                            touristicValueTextView, travelTimeTextView);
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
                    }
                }
            }
        }
        // Example: a layout lacking only travelTimeTextView passes the first thirteen checks and
        // leaves id equal to R.id.travelTimeTextView, which getResourceName turns into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by that name; the throw replaces the return, so
        // no field of any binding can hold null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
