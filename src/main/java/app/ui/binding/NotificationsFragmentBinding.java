/*
 * Binds a notifications screen whose root is a CoordinatorLayout. It exposes a read group and an
 * unread group, each with a heading, an empty-state text, a progress bar and a RecyclerView, along
 * with a ScrollView and the root itself. bind casts the root, then searches nine ids in order and
 * throws naming the first one it cannot find. inflate creates the layout, optionally attaches it
 * to a parent, and then runs bind on it, so both entry points apply the same checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import fr.passpass.application.android.R;

public final class NotificationsFragmentBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same object as the private rootView: both come from the single root cast at the start of bind.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ProgressBar notifProgressBarRead;

  @NonNull
  public final ProgressBar notifProgressBarUnread;

  @NonNull
  public final TextView readNotifEmpty;

  @NonNull
  public final TextView readNotifs;

  @NonNull
  public final RecyclerView readNotifsRecycler;

  /**
   * Filled from the view whose id is scrollView2; the field name drops the digit.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView unreadNotifEmpty;

  @NonNull
  public final TextView unreadNotifs;

  @NonNull
  public final RecyclerView unreadNotifsRecycler;

  private NotificationsFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ProgressBar notifProgressBarRead,
      @NonNull ProgressBar notifProgressBarUnread, @NonNull TextView readNotifEmpty,
      @NonNull TextView readNotifs, @NonNull RecyclerView readNotifsRecycler,
      @NonNull ScrollView scrollView, @NonNull TextView unreadNotifEmpty,
      @NonNull TextView unreadNotifs, @NonNull RecyclerView unreadNotifsRecycler) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.notifProgressBarRead = notifProgressBarRead;
    this.notifProgressBarUnread = notifProgressBarUnread;
    this.readNotifEmpty = readNotifEmpty;
    this.readNotifs = readNotifs;
    this.readNotifsRecycler = readNotifsRecycler;
    this.scrollView = scrollView;
    this.unreadNotifEmpty = unreadNotifEmpty;
    this.unreadNotifs = unreadNotifs;
    this.unreadNotifsRecycler = unreadNotifsRecycler;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationsFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The root cast runs before any lookup. A root that is not a CoordinatorLayout therefore
      // throws ClassCastException immediately, before any missing child could be reported.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.notifProgressBarRead;
      ProgressBar notifProgressBarRead = ViewBindings.findChildViewById(rootView, id);
      if (notifProgressBarRead == null) {
        break missingId;
      }

      id = R.id.notifProgressBarUnread;
      ProgressBar notifProgressBarUnread = ViewBindings.findChildViewById(rootView, id);
      if (notifProgressBarUnread == null) {
        break missingId;
      }

      // Layout ids here mix underscore and camel-case names; the fields use camel case throughout,
      // so search for the id as written when tracing a field.
      id = R.id.read_notif_empty;
      TextView readNotifEmpty = ViewBindings.findChildViewById(rootView, id);
      if (readNotifEmpty == null) {
        break missingId;
      }

      id = R.id.read_notifs;
      TextView readNotifs = ViewBindings.findChildViewById(rootView, id);
      if (readNotifs == null) {
        break missingId;
      }

      id = R.id.readNotifsRecycler;
      RecyclerView readNotifsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (readNotifsRecycler == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.unread_notif_empty;
      TextView unreadNotifEmpty = ViewBindings.findChildViewById(rootView, id);
      if (unreadNotifEmpty == null) {
        break missingId;
      }

      id = R.id.unread_notifs;
      TextView unreadNotifs = ViewBindings.findChildViewById(rootView, id);
      if (unreadNotifs == null) {
        break missingId;
      }

      id = R.id.unreadNotifsRecycler;
      RecyclerView unreadNotifsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (unreadNotifsRecycler == null) {
        break missingId;
      }

      return new NotificationsFragmentBinding((CoordinatorLayout) rootView, coordinatorLayout,
          notifProgressBarRead, notifProgressBarUnread, readNotifEmpty, readNotifs,
          readNotifsRecycler, scrollView, unreadNotifEmpty, unreadNotifs, unreadNotifsRecycler);
    }
    // Reached only by a break, with id naming the first of the nine lookups that found nothing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates the notifications layout and returns its binding. When attachToParent is true, parent
   * must be non-null, because parent.addView is called on it.
   */
  @NonNull
  public static NotificationsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets a non-null parent supply layout parameters for
    // the root. Attaching is then done by hand below, so the returned root is the inflated layout
    // itself.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a layout missing a required id throws even though the view has
    // already been added to parent.
    return bind(root);
  }
}
