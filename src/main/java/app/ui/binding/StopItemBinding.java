/*
 * Resolves the views of a stop row from an already inflated root, which must be a LinearLayout,
 * into final, typed fields. bind is the only factory, and it looks up each child by id in a fixed
 * order and throws at the first absent one. The root is stored twice, as the private rootView
 * returned by getRoot and as the public containerLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import fr.passpass.application.android.R;

public final class StopItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout arrivalStopLayout;

  @NonNull
  public final LinearLayout commonStopLayout;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final ImageView favoriImageView;

  @NonNull
  public final LinearLayout startStopLayout;

  @NonNull
  public final TextView stopTextView;

  private StopItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout arrivalStopLayout,
      @NonNull LinearLayout commonStopLayout, @NonNull LinearLayout containerLayout,
      @NonNull ImageView favoriImageView, @NonNull LinearLayout startStopLayout,
      @NonNull TextView stopTextView) {
    this.rootView = rootView;
    this.arrivalStopLayout = arrivalStopLayout;
    this.commonStopLayout = commonStopLayout;
    this.containerLayout = containerLayout;
    this.favoriImageView = favoriImageView;
    this.startStopLayout = startStopLayout;
    this.stopTextView = stopTextView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StopItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.arrivalStopLayout;
      LinearLayout arrivalStopLayout = ViewBindings.findChildViewById(rootView, id);
      if (arrivalStopLayout == null) {
        break missingId;
      }

      id = R.id.commonStopLayout;
      LinearLayout commonStopLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonStopLayout == null) {
        break missingId;
      }

      // The child lookup skips its starting view, so the root is taken by cast instead; a root of
      // another class throws ClassCastException here, after the first two lookups have passed.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.favoriImageView;
      ImageView favoriImageView = ViewBindings.findChildViewById(rootView, id);
      if (favoriImageView == null) {
        break missingId;
      }

      id = R.id.startStopLayout;
      LinearLayout startStopLayout = ViewBindings.findChildViewById(rootView, id);
      if (startStopLayout == null) {
        break missingId;
      }

      id = R.id.stopTextView;
      TextView stopTextView = ViewBindings.findChildViewById(rootView, id);
      if (stopTextView == null) {
        break missingId;
      }

      // containerLayout fills both the rootView and containerLayout parameters, so getRoot and
      // containerLayout return the same object.
      return new StopItemBinding(containerLayout, arrivalStopLayout, commonStopLayout,
          containerLayout, favoriImageView, startStopLayout, stopTextView);
    }
    // Reached only through a break; for example, if favoriImageView is absent, id still holds its
    // id here and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
