/*
 * Gives typed access to the three child views of R.layout.info_window_mapmarker, an image and two
 * text views under a LinearLayout root. Either inflate overload inflates the layout and passes its
 * root to bind. bind builds the binding only if all three children are found; otherwise it throws
 * with the missing ID's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.passpass.application.android.R;
import androidx.viewbinding.ViewBindings;

public final class MapMarkerBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView markerImageView;

  @NonNull
  public final TextView seeDetailsTextView;

  @NonNull
  public final TextView titleTextView;

  private MapMarkerBinding(@NonNull LinearLayout rootView, @NonNull ImageView markerImageView,
      @NonNull TextView seeDetailsTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.markerImageView = markerImageView;
    this.seeDetailsTextView = seeDetailsTextView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so the
    // root's layout_ attributes are not turned into LayoutParams until something adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind casts. Attaching,
    // when asked, is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.info_window_mapmarker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapMarkerBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the order image, details text, title. If both text views are absent,
    // seeDetailsTextView's ID is the one reported and titleTextView is never searched.
    missingId: {
      id = R.id.markerImageView;
      ImageView markerImageView = ViewBindings.findChildViewById(rootView, id);
      if (markerImageView == null) {
        break missingId;
      }

      id = R.id.seeDetailsTextView;
      TextView seeDetailsTextView = ViewBindings.findChildViewById(rootView, id);
      if (seeDetailsTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new MapMarkerBinding((LinearLayout) rootView, markerImageView, seeDetailsTextView,
          titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
