/*
 * Inflates R.layout.fragment_ldm_details, or binds a tree inflated elsewhere, and exposes its
 * widgets as typed final fields: availability texts and images, buttons, a collapsing app bar
 * header, a RecyclerView, a progress bar and a toolbar. inflate optionally attaches the root to a
 * parent and then calls bind. bind locates twenty-two children by id, casts each to its widget
 * class and hands them all, plus the root, to the private constructor. The root has to be a
 * CoordinatorLayout. Many fields carry names that differ from their ids, and the constructor's
 * argument order is what pairs them; a layout lacking any required id fails binding as a whole,
 * naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import fr.passpass.application.android.R;
import androidx.viewbinding.ViewBindings;

/**
 * Holds references only: it sets no text, visibility or listener on any widget, and every field is
 * fixed once constructed.
 */
public final class LdmDetailsBinding {
    /**
     * coordinatorLayout below is this same root object. getRoot and that field return one
     * view.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Holds the TextView found under availability_inService.
     */
    @NonNull
    public final TextView availabilityServiceTextView;

    /**
     * Holds the LinearLayout found under availability_layout.
     */
    @NonNull
    public final LinearLayout availabilityLayout;

    /**
     * Holds the TextView found under availability_spots.
     */
    @NonNull
    public final TextView availabilitySpotsTextView;

    /**
     * Holds the ImageView found under availability_spots_imgView.
     */
    @NonNull
    public final ImageView availabilitySpotsImageView;

    /**
     * Holds the TextView found under availability_vehicles.
     */
    @NonNull
    public final TextView availabilityVehiclesTextView;

    /**
     * Holds the ImageView found under availability_vehicles_imgView.
     */
    @NonNull
    public final ImageView availabilityVehiclesImageView;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    /**
     * Typed as AppCompatImageButton; the view under favorite_add_notif_schedule must be an
     * instance of that class or bind's cast throws ClassCastException.
     */
    @NonNull
    public final AppCompatImageButton favoriteAddNotifSchedule;

    /**
     * Holds the Button found under goButton; the field is named itineraryButton.
     */
    @NonNull
    public final Button itineraryButton;

    /**
     * Holds the FrameLayout found under goFrameLayout, a separate view from the button under
     * goButton.
     */
    @NonNull
    public final FrameLayout goFrameLayout;

    @NonNull
    public final ImageView ldmAccessModeImageView;

    /**
     * Holds the AppBarLayout found under ldmAppBarLayout.
     */
    @NonNull
    public final AppBarLayout appBarLayout;

    /**
     * Holds the LinearLayout found under ldmCollapsingContentLayout.
     */
    @NonNull
    public final LinearLayout headerLayout;

    /**
     * Holds the CollapsingToolbarLayout found under ldmCollapsingLayout, a different view from
     * headerLayout despite the similar id.
     */
    @NonNull
    public final CollapsingToolbarLayout ldmCollapsingLayout;

    @NonNull
    public final TextView ldmNameTextView;

    /**
     * Holds the androidx RecyclerView found under ldmRecyclerView; no adapter is set on it here.
     */
    @NonNull
    public final RecyclerView ldmRecyclerView;

    @NonNull
    public final TextView ldmToolbarTitleTextView;

    @NonNull
    public final TextView ldmTravelTimeTextView;

    /**
     * Holds the Button found under moreTimesButton; the field is named lineScheduleButton.
     */
    @NonNull
    public final Button lineScheduleButton;

    /**
     * Holds the TextView found under noResultTextView; the field is named emptyResultsView.
     */
    @NonNull
    public final TextView emptyResultsView;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * The androidx.appcompat Toolbar, not the platform class, found under toolbar.
     */
    @NonNull
    public final Toolbar toolbar;

    /**
     * Holds the LinearLayout found under walkingLayout.
     */
    @NonNull
    public final LinearLayout walkingLayout;

    /**
     * Argument order is the only link between ids and renamed fields: availabilityInServiceText
     * goes to availabilityServiceTextView, goButton to itineraryButton, ldmAppBarLayout to
     * appBarLayout, ldmCollapsingContentLayout to headerLayout, moreTimesButton to
     * lineScheduleButton and noResultTextView to emptyResultsView. Many arguments share types such
     * as TextView, ImageView, LinearLayout and Button, so a swap would still compile but bind the
     * wrong widget.
     */
    private LdmDetailsBinding(
        @NonNull CoordinatorLayout rootView,
        @NonNull TextView availabilityInServiceText,
        @NonNull LinearLayout availabilityLayout,
        @NonNull TextView availabilitySpotsText,
        @NonNull ImageView availabilitySpotsImgView,
        @NonNull TextView availabilityVehiclesText,
        @NonNull ImageView availabilityVehiclesImgView,
        @NonNull CoordinatorLayout coordinatorLayout,
        @NonNull AppCompatImageButton favoriteAddNotifSchedule,
        @NonNull Button goButton,
        @NonNull FrameLayout goFrameLayout,
        @NonNull ImageView ldmAccessModeImageView,
        @NonNull AppBarLayout ldmAppBarLayout,
        @NonNull LinearLayout ldmCollapsingContentLayout,
        @NonNull CollapsingToolbarLayout ldmCollapsingLayout,
        @NonNull TextView ldmNameTextView,
        @NonNull RecyclerView ldmRecyclerView,
        @NonNull TextView ldmToolbarTitleTextView,
        @NonNull TextView ldmTravelTimeTextView,
        @NonNull Button moreTimesButton,
        @NonNull TextView noResultTextView,
        @NonNull ProgressBar progressBar,
        @NonNull Toolbar toolbar,
        @NonNull LinearLayout walkingLayout
    ) {
        this.rootView = rootView;
        this.availabilityServiceTextView = availabilityInServiceText;
        this.availabilityLayout = availabilityLayout;
        this.availabilitySpotsTextView = availabilitySpotsText;
        this.availabilitySpotsImageView = availabilitySpotsImgView;
        this.availabilityVehiclesTextView = availabilityVehiclesText;
        this.availabilityVehiclesImageView = availabilityVehiclesImgView;
        this.coordinatorLayout = coordinatorLayout;
        this.favoriteAddNotifSchedule = favoriteAddNotifSchedule;
        this.itineraryButton = goButton;
        this.goFrameLayout = goFrameLayout;
        this.ldmAccessModeImageView = ldmAccessModeImageView;
        this.appBarLayout = ldmAppBarLayout;
        this.headerLayout = ldmCollapsingContentLayout;
        this.ldmCollapsingLayout = ldmCollapsingLayout;
        this.ldmNameTextView = ldmNameTextView;
        this.ldmRecyclerView = ldmRecyclerView;
        this.ldmToolbarTitleTextView = ldmToolbarTitleTextView;
        this.ldmTravelTimeTextView = ldmTravelTimeTextView;
        this.lineScheduleButton = moreTimesButton;
        this.emptyResultsView = noResultTextView;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.walkingLayout = walkingLayout;
    }

    /**
     * Returns the CoordinatorLayout passed to bind.
     */
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * The root is inflated detached and added afterwards, so bind always sees the
     * CoordinatorLayout from the layout file rather than parent; parent still lets the inflater
     * give the root suitable layout params. When attachToParent is true, parent must be non-null
     * or addView throws NullPointerException.
     */
    @NonNull
    public static LdmDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_ldm_details, parent, false);
        if (attachToParent) {
            // Added before bind; if bind then throws, the view stays in parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Twenty-two lookups run in a fixed order, each preceded by storing its id in id; the first
     * null result skips every inner step and leaves the block with id still naming that view.
     * Views are only located and cast; none is modified.
     */
    @NonNull
    public static LdmDetailsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.availability_inService;
            // A view found under this id but of another class makes the cast throw
            // ClassCastException instead of the missing-view exception, and the same holds for
            // every later cast.
            TextView availabilityInServiceText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (availabilityInServiceText != null) {
                id = R.id.availability_layout;
                LinearLayout availabilityLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (availabilityLayout != null) {
                    id = R.id.availability_spots;
                    TextView availabilitySpotsText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (availabilitySpotsText != null) {
                        id = R.id.availability_spots_imgView;
                        ImageView availabilitySpotsImgView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (availabilitySpotsImgView != null) {
                            id = R.id.availability_vehicles;
                            TextView availabilityVehiclesText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (availabilityVehiclesText != null) {
                                id = R.id.availability_vehicles_imgView;
                                ImageView availabilityVehiclesImgView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (availabilityVehiclesImgView != null) {
                                    // The root cast comes after the six availability lookups, so a
                                    // root that is not a CoordinatorLayout is reported, as
                                    // ClassCastException, only once those six exist; if one is
                                    // missing, the missing-view exception comes first.
                                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout)rootView;
                                    id = R.id.favorite_add_notif_schedule;
                                    AppCompatImageButton favoriteAddNotifSchedule = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
                                    if (favoriteAddNotifSchedule != null) {
                                        id = R.id.goButton;
                                        Button goButton = (Button) ViewBindings.findChildViewById(rootView, id);
                                        if (goButton != null) {
                                            id = R.id.goFrameLayout;
                                            FrameLayout goFrameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (goFrameLayout != null) {
                                                id = R.id.ldmAccessModeImageView;
                                                ImageView ldmAccessModeImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                if (ldmAccessModeImageView != null) {
                                                    id = R.id.ldmAppBarLayout;
                                                    // AppBarLayout here and CollapsingToolbarLayout
                                                    // below come from the Material Components library;
                                                    // the views under these ids must be those classes or
                                                    // subclasses of them.
                                                    AppBarLayout ldmAppBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (ldmAppBarLayout != null) {
                                                        id = R.id.ldmCollapsingContentLayout;
                                                        LinearLayout ldmCollapsingContentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (ldmCollapsingContentLayout != null) {
                                                            id = R.id.ldmCollapsingLayout;
                                                            CollapsingToolbarLayout ldmCollapsingLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
                                                            if (ldmCollapsingLayout != null) {
                                                                id = R.id.ldmNameTextView;
                                                                TextView ldmNameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (ldmNameTextView != null) {
                                                                    id = R.id.ldmRecyclerView;
                                                                    RecyclerView ldmRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (ldmRecyclerView != null) {
                                                                        id = R.id.ldmToolbarTitleTextView;
                                                                        TextView ldmToolbarTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (ldmToolbarTitleTextView != null) {
                                                                            id = R.id.ldmTravelTimeTextView;
                                                                            TextView ldmTravelTimeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (ldmTravelTimeTextView != null) {
                                                                                id = R.id.moreTimesButton;
                                                                                // Found under moreTimesButton but stored as
                                                                                // lineScheduleButton, so code that searches by field
                                                                                // name will not meet this id.
                                                                                Button moreTimesButton = (Button) ViewBindings.findChildViewById(rootView, id);
                                                                                if (moreTimesButton != null) {
                                                                                    id = R.id.noResultTextView;
                                                                                    TextView noResultTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (noResultTextView != null) {
                                                                                        id = R.id.progressBar;
                                                                                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (progressBar != null) {
                                                                                            id = R.id.toolbar;
                                                                                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (toolbar != null) {
                                                                                                id = R.id.walkingLayout;
                                                                                                LinearLayout walkingLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (walkingLayout != null) {
                                                                                                    // Reached only after all twenty-two lookups returned
                                                                                                    // non-null, so every field of the new binding is set
                                                                                                    // and none holds null.
                                                                                                    return new LdmDetailsBinding((CoordinatorLayout) rootView,
                                                                                                            availabilityInServiceText, availabilityLayout,
                                                                                                            availabilitySpotsText, availabilitySpotsImgView,
                                                                                                            availabilityVehiclesText, availabilityVehiclesImgView,
                                                                                                            coordinatorLayout, favoriteAddNotifSchedule,
                                                                                                            goButton, goFrameLayout, ldmAccessModeImageView,
                                                                                                            ldmAppBarLayout, ldmCollapsingContentLayout,
                                                                                                            ldmCollapsingLayout, ldmNameTextView,
                                                                                                            ldmRecyclerView, ldmToolbarTitleTextView,
                                                                                                            ldmTravelTimeTextView, moreTimesButton,
                                                                                                            noResultTextView, progressBar, toolbar,
                                                                                                            walkingLayout);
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if only walkingLayout is absent, twenty-one checks pass, id equals
        // R.id.walkingLayout, and the message is the fixed prefix plus its resource name in
        // package:type/name form.
        String missingId = rootView.getResources().getResourceName(id);
        // The throw replaces the return, so callers never get a binding with absent views;
        // handling a mismatched layout means catching this NullPointerException at the bind or
        // inflate call.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
