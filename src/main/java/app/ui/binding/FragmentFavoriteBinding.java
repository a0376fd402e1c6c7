/*
 * Binds the favorites screen. Its ConstraintLayout root holds a Toolbar with a title TextView, a
 * NestedScrollView, a LinearLayout title row and two count TextViews. inflate builds
 * R.layout.fragment_favorite and passes its root to bind. bind finds five children by id, reuses
 * the root itself as rootLayout, and returns the binding or throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import fr.passpass.application.android.R;

public final class FragmentFavoriteBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView favoriteLineCount;

  @NonNull
  public final TextView favoriteStopCount;

  /**
   * The same object that getRoot returns, because bind passes the cast root for both constructor
   * arguments.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout stopTitleLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitleTextView;

  private FragmentFavoriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView favoriteLineCount, @NonNull TextView favoriteStopCount,
      @NonNull ConstraintLayout rootLayout, @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout stopTitleLayout, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitleTextView) {
    this.rootView = rootView;
    this.favoriteLineCount = favoriteLineCount;
    this.favoriteStopCount = favoriteStopCount;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.stopTitleLayout = stopTitleLayout;
    this.toolbar = toolbar;
    this.toolbarTitleTextView = toolbarTitleTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here; the parent only shapes the layout params, and attaching is
    // done by the addView call when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_favorite, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported below.
    int id;
    missingId: {
      // favoriteLineCount is searched before favoriteStopCount, so if both are missing only
      // favoriteLineCount is named.
      id = R.id.favoriteLineCount;
      TextView favoriteLineCount = ViewBindings.findChildViewById(rootView, id);
      if (favoriteLineCount == null) {
        break missingId;
      }

      id = R.id.favoriteStopCount;
      TextView favoriteStopCount = ViewBindings.findChildViewById(rootView, id);
      if (favoriteStopCount == null) {
        break missingId;
      }

      // No lookup and no change to id: a root that is not a ConstraintLayout throws
      // ClassCastException here, before scroll_view, stopTitleLayout, toolbar or
      // toolbarTitleTextView are searched.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.stopTitleLayout;
      LinearLayout stopTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (stopTitleLayout == null) {
        break missingId;
      }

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

      // The root is cast again for the rootView argument; both casts yield the same reference, so
      // rootLayout and getRoot match.
      return new FragmentFavoriteBinding((ConstraintLayout) rootView, favoriteLineCount,
          favoriteStopCount, rootLayout, scrollView, stopTitleLayout, toolbar, toolbarTitleTextView);
    }
    // id holds the value of the lookup that failed, since every break follows its own assignment;
    // getResourceName supplies the readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
