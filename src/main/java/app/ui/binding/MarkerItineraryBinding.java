/*
 * Binds the marker_itinerary layout: a LinearLayout root holding one ImageView with id
 * markerImageView. inflate builds the view, and bind finds the image view or throws a
 * NullPointerException naming its resource id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import fr.passpass.application.android.R;

public final class MarkerItineraryBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView markerImageView;

  private MarkerItineraryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView markerImageView) {
    this.rootView = rootView;
    this.markerImageView = markerImageView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerItineraryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no layout params from a container, and the caller must place or
    // measure it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerItineraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.marker_itinerary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerItineraryBinding bind(@NonNull View rootView) {
    // Any missing required view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.markerImageView;
      ImageView markerImageView = ViewBindings.findChildViewById(rootView, id);
      if (markerImageView == null) {
        break missingId;
      }

      // The root is cast only after the image view is found; a root of another type throws
      // ClassCastException.
      return new MarkerItineraryBinding((LinearLayout) rootView, markerImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
