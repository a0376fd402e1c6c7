/*
 * Binds the nine required children of the activity_home layout, a ScrollView root holding eight
 * buttons and a logo image, to final public fields. inflate builds the tree and delegates to bind.
 * bind looks each id up under the root in a fixed order and either returns a fully populated
 * binding or throws a NullPointerException carrying the resource name of the first id it could not
 * find. Each call creates a new instance, and nothing is kept between calls.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import fr.passpass.application.android.R;

public final class ActivityHomeBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button aroundMeButton;

  @NonNull
  public final Button contactButton;

  @NonNull
  public final Button itineraryButton;

  @NonNull
  public final ImageView logoPassPassInterImageView;

  @NonNull
  public final Button myAccountButton;

  @NonNull
  public final Button newsButton;

  @NonNull
  public final Button notificationButton;

  @NonNull
  public final Button scheduleButton;

  @NonNull
  public final Button shopButton;

  private ActivityHomeBinding(@NonNull ScrollView rootView, @NonNull Button aroundMeButton,
      @NonNull Button contactButton, @NonNull Button itineraryButton,
      @NonNull ImageView logoPassPassInterImageView, @NonNull Button myAccountButton,
      @NonNull Button newsButton, @NonNull Button notificationButton,
      @NonNull Button scheduleButton, @NonNull Button shopButton) {
    this.rootView = rootView;
    this.aroundMeButton = aroundMeButton;
    this.contactButton = contactButton;
    this.itineraryButton = itineraryButton;
    this.logoPassPassInterImageView = logoPassPassInterImageView;
    this.myAccountButton = myAccountButton;
    this.newsButton = newsButton;
    this.notificationButton = notificationButton;
    this.scheduleButton = scheduleButton;
    this.shopButton = shopButton;
  }

  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView that bind received, which is the top of the tree to place on screen
    // or into a parent.
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the layout root rather than the parent. The root is
    // then added by hand, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The id is set before each search, so a break leaves it naming the view that was not found.
    // The order decides the message: with contactButton and shopButton both missing, it names
    // contactButton.
    missingId: {
      id = R.id.aroundMeButton;
      // The cast assumes the view under this id is a Button. A view of another class fails with
      // ClassCastException, which the missing-id path does not cover.
      Button aroundMeButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (aroundMeButton == null) {
        break missingId;
      }

      id = R.id.contactButton;
      Button contactButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (contactButton == null) {
        break missingId;
      }

      id = R.id.itineraryButton;
      Button itineraryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (itineraryButton == null) {
        break missingId;
      }

      id = R.id.logoPassPassInterImageView;
      ImageView logoPassPassInterImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoPassPassInterImageView == null) {
        break missingId;
      }

      id = R.id.myAccountButton;
      Button myAccountButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (myAccountButton == null) {
        break missingId;
      }

      id = R.id.newsButton;
      Button newsButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (newsButton == null) {
        break missingId;
      }

      id = R.id.notificationButton;
      Button notificationButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (notificationButton == null) {
        break missingId;
      }

      id = R.id.scheduleButton;
      Button scheduleButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (scheduleButton == null) {
        break missingId;
      }

      id = R.id.shopButton;
      Button shopButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (shopButton == null) {
        break missingId;
      }

      // This cast requires the root to be a ScrollView. It runs only after all nine children are
      // found.
      return new ActivityHomeBinding((ScrollView) rootView, aroundMeButton, contactButton,
          itineraryButton, logoPassPassInterImageView, myAccountButton, newsButton,
          notificationButton, scheduleButton, shopButton);
    }
    // Reached only through a break, so id always holds the resource that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
