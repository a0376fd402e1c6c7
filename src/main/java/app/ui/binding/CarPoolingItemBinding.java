/*
 * Resolves a fixed set of child views of an already inflated view tree by id and keeps them in
 * public final fields, so callers can reach each widget without repeated lookups. The static bind
 * method is the only way to build an instance: it looks up each id in turn, casts the result to
 * the expected widget class and passes everything to the private constructor. The root passed to
 * bind must itself be a LinearLayout, and it is stored twice, as the private root and as
 * carPoolingLayout. If any required id is absent, binding fails as a whole with an exception
 * naming the first missing view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import fr.passpass.application.android.R;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once by the private constructor, so a binding stays tied to the
 * single view tree it was built from; a new tree needs a new bind call.
 */
public final class CarPoolingItemBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView carPoolingArrivalDateTextView;

    /**
     * Same object as the root: bind obtains it by casting rootView, not by searching for an id.
     */
    @NonNull
    public final LinearLayout carPoolingLayout;

    @NonNull
    public final TextView carPoolingPriceTV;

    @NonNull
    public final TextView carPoolingSeatsTV;

    @NonNull
    public final TextView carPoolingStartDateTextView;

    @NonNull
    public final TextView carPoolingTitleTV;

    /**
     * Typed as plain View, so bind accepts any widget class under colorIndicatorCircle and does no
     * cast for it.
     */
    @NonNull
    public final View colorIndicatorCircle;

    @NonNull
    public final FrameLayout colorIndicatorLayout;

    /**
     * Also a plain View; only its presence is checked when binding.
     */
    @NonNull
    public final View colorIndicatorLeftView;

    @NonNull
    public final TextView driverTV;

    @NonNull
    public final LinearLayout linearLayout2;

    private CarPoolingItemBinding(
        @NonNull LinearLayout rootView,
        @NonNull TextView carPoolingArrivalDateTextView,
        @NonNull LinearLayout carPoolingLayout,
        @NonNull TextView carPoolingPriceTV,
        @NonNull TextView carPoolingSeatsTV,
        @NonNull TextView carPoolingStartDateTextView,
        @NonNull TextView carPoolingTitleTV,
        @NonNull View colorIndicatorCircle,
        @NonNull FrameLayout colorIndicatorLayout,
        @NonNull View colorIndicatorLeftView,
        @NonNull TextView driverTV,
        @NonNull LinearLayout linearLayout2
    ) {
        this.rootView = rootView;
        this.carPoolingArrivalDateTextView = carPoolingArrivalDateTextView;
        this.carPoolingLayout = carPoolingLayout;
        this.carPoolingPriceTV = carPoolingPriceTV;
        this.carPoolingSeatsTV = carPoolingSeatsTV;
        this.carPoolingStartDateTextView = carPoolingStartDateTextView;
        this.carPoolingTitleTV = carPoolingTitleTV;
        this.colorIndicatorCircle = colorIndicatorCircle;
        this.colorIndicatorLayout = colorIndicatorLayout;
        this.colorIndicatorLeftView = colorIndicatorLeftView;
        this.driverTV = driverTV;
        this.linearLayout2 = linearLayout2;
    }

    /**
     * Each step first stores an id in id and then looks it up under rootView, where a null result
     * means no view with that id was found; a null skips every inner step, control leaves the
     * missingId block, and id still names the view that was absent.
     */
    @NonNull
    public static CarPoolingItemBinding bind(@NonNull View rootView) {
        int id;
        // The label only marks a block to fall out of; reaching its end means some required view
        // was null.
        missingId: {
            id = R.id.carPooling_arrivalDateTextView;
            TextView carPoolingArrivalDateTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (carPoolingArrivalDateTextView != null) {
                // The root cast runs only after carPooling_arrivalDateTextView is found, so a root
                // of the wrong class surfaces as ClassCastException only in that case; otherwise
                // the missing-view exception comes first.
                LinearLayout carPoolingLayout = (LinearLayout)rootView;
                id = R.id.carPoolingPrice_TV;
                TextView carPoolingPriceTV = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (carPoolingPriceTV != null) {
                    id = R.id.carPoolingSeats_TV;
                    TextView carPoolingSeatsTV = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (carPoolingSeatsTV != null) {
                        id = R.id.carPooling_startDateTextView;
                        TextView carPoolingStartDateTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (carPoolingStartDateTextView != null) {
                            id = R.id.carPoolingTitle_TV;
                            TextView carPoolingTitleTV = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (carPoolingTitleTV != null) {
                                id = R.id.colorIndicatorCircle;
                                View colorIndicatorCircle = ViewBindings.findChildViewById(rootView, id);
                                if (colorIndicatorCircle != null) {
                                    id = R.id.colorIndicatorLayout;
                                    // A view that exists under this id but is not a FrameLayout
                                    // makes the cast throw ClassCastException rather than the
                                    // missing-view exception.
                                    FrameLayout colorIndicatorLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (colorIndicatorLayout != null) {
                                        id = R.id.colorIndicatorLeftView;
                                        View colorIndicatorLeftView = ViewBindings.findChildViewById(rootView, id);
                                        if (colorIndicatorLeftView != null) {
                                            id = R.id.driver_TV;
                                            TextView driverTV = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (driverTV != null) {
                                                id = R.id.linearLayout2;
                                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (linearLayout2 != null) {
                                                    // Reached only when all ten lookups returned
                                                    // non-null; rootView is cast again for the private
                                                    // field, so it and carPoolingLayout refer to one
                                                    // object.
                                                    return new CarPoolingItemBinding((LinearLayout) rootView, carPoolingArrivalDateTextView,
                                                            carPoolingLayout, carPoolingPriceTV, carPoolingSeatsTV,
                                                            carPoolingStartDateTextView, carPoolingTitleTV, colorIndicatorCircle,
                                                            colorIndicatorLayout, colorIndicatorLeftView, driverTV, linearLayout2);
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
        // Example: if carPoolingPrice_TV and carPoolingSeats_TV are both absent, id still holds
        // R.id.carPoolingPrice_TV here, so the message names only that first gap; getResourceName
        // gives the package:type/name form.
        String missingId = rootView.getResources().getResourceName(id);
        // No binding object is returned on this path, so no caller ever holds one with a null
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
