/*
 * Holds typed references to the views of the activity_abs_base layout, so callers reach them
 * without repeated lookups. Both inflate overloads build the view tree and hand its root to bind.
 * bind finds each required child by id, casts the root to CoordinatorLayout and builds the
 * instance through the private constructor. bind throws a NullPointerException naming the first
 * missing id, so a returned binding never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBindings;
import fr.passpass.application.android.R;

public final class ActivityAbsBaseBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final FrameLayout contentLayout;

  /**
   * Same object as rootView, because bind takes this field from the root itself rather than from a
   * child lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView offlineImageView;

  @NonNull
  public final LinearLayout offlineLayout;

  @NonNull
  public final TextView offlineTitleTextView;

  @NonNull
  public final TextView reglagesTextView;

  private ActivityAbsBaseBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton closeButton, @NonNull FrameLayout contentLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ImageView offlineImageView,
      @NonNull LinearLayout offlineLayout, @NonNull TextView offlineTitleTextView,
      @NonNull TextView reglagesTextView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.contentLayout = contentLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.offlineImageView = offlineImageView;
    this.offlineLayout = offlineLayout;
    this.offlineTitleTextView = offlineTitleTextView;
    this.reglagesTextView = reglagesTextView;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAbsBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no layout parameters from a container
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAbsBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then adding the root by hand lets the parent supply
    // layout parameters while bind still receives the layout's own root rather than the parent.
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_abs_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAbsBaseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup stores its id before searching, so after a break the id variable names the
    // failed view. The checks run in a fixed order: if closeButton and offlineLayout were both
    // absent, the message would name closeButton.
    missingId: {
      id = R.id.closeButton;
      ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      FrameLayout contentLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of another type raises ClassCastException here
      // instead of the missing-view message.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.offlineImageView;
      ImageView offlineImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (offlineImageView == null) {
        break missingId;
      }

      id = R.id.offlineLayout;
      LinearLayout offlineLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (offlineLayout == null) {
        break missingId;
      }

      id = R.id.offlineTitleTextView;
      TextView offlineTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (offlineTitleTextView == null) {
        break missingId;
      }

      id = R.id.reglagesTextView;
      TextView reglagesTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reglagesTextView == null) {
        break missingId;
      }

      return new ActivityAbsBaseBinding((CoordinatorLayout) rootView, closeButton, contentLayout,
          coordinatorLayout, offlineImageView, offlineLayout, offlineTitleTextView,
          reglagesTextView);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
