/*
 * Inflates R.layout.item_itinerary_section, or binds an existing tree, and keeps its widgets in
 * final fields: text views, image views, plain line and spacing views and a FrameLayout. inflate
 * delegates to bind after optional attachment, and bind locates twelve children by id before
 * calling the private constructor. The LinearLayout root is exposed twice, through getRoot and the
 * rootLayout field. Most fields are renamed from their ids, so the constructor's argument order
 * decides which widget lands in which field. A layout missing any of the twelve ids cannot be
 * bound at all.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.passpass.application.android.R;
import androidx.viewbinding.ViewBindings;

/**
 * Holds references only: there are no setters or listeners, so callers read the fields and
 * configure the widgets themselves.
 */
public final class ItinerarySectionBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds the TextView found under durationTextView.
     */
    @NonNull
    public final TextView durationText;

    /**
     * Same object as rootView; bind takes it by casting the root, not by id.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView mobilityImage;

    @NonNull
    public final ImageView networkImage;

    @NonNull
    public final ImageView perturbationImage;

    /**
     * Holds the ImageView found under pmrImageView.
     */
    @NonNull
    public final ImageView pmrImage;

    /**
     * Holds the view found under spacingLayout; typed as plain View, so any widget class is
     * accepted for it.
     */
    @NonNull
    public final View spacingView;

    /**
     * Plain View as well; bind does no cast on it and checks only that it exists.
     */
    @NonNull
    public final View stepBottomLine;

    /**
     * Holds the TextView found under stepContentNbStopsTextView.
     */
    @NonNull
    public final TextView stepNbStopsText;

    /**
     * Holds the TextView found under stepContentTextView; a separate view from stepNbStopsText
     * despite the shared id prefix.
     */
    @NonNull
    public final TextView stepContentText;

    @NonNull
    public final ImageView stepImage;

    @NonNull
    public final FrameLayout stepLayout;

    @NonNull
    public final View stepTopLine;

    /**
     * durationTextView feeds durationText and linearLayout feeds rootLayout; the other renamed
     * parameters follow the same one-to-one positional pattern, and several share the ImageView or
     * View type, so order matters.
     */
    private ItinerarySectionBinding(
        @NonNull LinearLayout rootView,
        @NonNull TextView durationTextView,
        @NonNull LinearLayout linearLayout,
        @NonNull ImageView mobilityImageView,
        @NonNull ImageView networkImageView,
        @NonNull ImageView perturbationImageView,
        @NonNull ImageView pmrImageView,
        @NonNull View spacingLayout,
        @NonNull View stepBottomLine,
        @NonNull TextView stepContentNbStopsTextView,
        @NonNull TextView stepContentTextView,
        @NonNull ImageView stepImageView,
        @NonNull FrameLayout stepLayout,
        @NonNull View stepTopLine
    ) {
        this.rootView = rootView;
        this.durationText = durationTextView;
        this.rootLayout = linearLayout;
        this.mobilityImage = mobilityImageView;
        this.networkImage = networkImageView;
        this.perturbationImage = perturbationImageView;
        this.pmrImage = pmrImageView;
        this.spacingView = spacingLayout;
        this.stepBottomLine = stepBottomLine;
        this.stepNbStopsText = stepContentNbStopsTextView;
        this.stepContentText = stepContentTextView;
        this.stepImage = stepImageView;
        this.stepLayout = stepLayout;
        this.stepTopLine = stepTopLine;
    }

    /**
     * Returns the LinearLayout passed to bind, the same object rootLayout holds.
     */
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Always inflates with attachToRoot false so bind receives the layout's own root; with true,
     * inflate would return parent instead. Attaching is done by addView, which needs a non-null
     * parent when attachToParent is true.
     */
    @NonNull
    public static ItinerarySectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_itinerary_section, parent, false);
        if (attachToParent) {
            // Runs before bind, so a tree that then fails to bind is still attached to parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each id is written to id just before its lookup; the first null result exits the missingId
     * block with id still naming that view. Views are only located and cast, never changed.
     */
    @NonNull
    public static ItinerarySectionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.durationTextView;
            TextView durationTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (durationTextView != null) {
                // The root cast runs only after durationTextView is found, so a root of the wrong
                // class is reported as ClassCastException only in that case.
                LinearLayout linearLayout = (LinearLayout)rootView;
                id = R.id.mobilityImageView;
                ImageView mobilityImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (mobilityImageView != null) {
                    id = R.id.networkImageView;
                    ImageView networkImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (networkImageView != null) {
                        id = R.id.perturbationImageView;
                        ImageView perturbationImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (perturbationImageView != null) {
                            id = R.id.pmrImageView;
                            ImageView pmrImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (pmrImageView != null) {
                                id = R.id.spacingLayout;
                                // The three plain View lookups (spacingLayout, stepBottomLine,
                                // stepTopLine) have no cast, so only their presence is checked.
                                View spacingLayout = ViewBindings.findChildViewById(rootView, id);
                                if (spacingLayout != null) {
                                    id = R.id.stepBottomLine;
                                    View stepBottomLine = ViewBindings.findChildViewById(rootView, id);
                                    if (stepBottomLine != null) {
                                        id = R.id.stepContentNbStopsTextView;
                                        TextView stepContentNbStopsTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (stepContentNbStopsTextView != null) {
                                            id = R.id.stepContentTextView;
                                            TextView stepContentTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (stepContentTextView != null) {
                                                id = R.id.stepImageView;
                                                ImageView stepImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                if (stepImageView != null) {
                                                    id = R.id.stepLayout;
                                                    // A view found under stepLayout that is not a
                                                    // FrameLayout makes this cast throw
                                                    // ClassCastException.
                                                    FrameLayout stepLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (stepLayout != null) {
                                                        id = R.id.stepTopLine;
                                                        View stepTopLine = ViewBindings.findChildViewById(rootView, id);
                                                        if (stepTopLine != null) {
                                                            // Reached only when all twelve lookups returned
                                                            // non-null; rootView is cast again for the private
                                                            // field.
                                                            return new ItinerarySectionBinding((LinearLayout) rootView,
                                                                    durationTextView, linearLayout, mobilityImageView, networkImageView,
                                                                    perturbationImageView, pmrImageView, spacingLayout, stepBottomLine,
                                                                    stepContentNbStopsTextView, stepContentTextView, stepImageView,
                                                                    stepLayout, stepTopLine);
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
        // Example: if only stepTopLine is missing, eleven checks pass, id equals R.id.stepTopLine,
        // and the message names that view's resource.
        String missingId = rootView.getResources().getResourceName(id);
        // The throw replaces the return, so a caller either gets a fully populated binding or
        // none.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
