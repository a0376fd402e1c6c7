/*
 * Binds a ConstraintLayout item holding two images and a text view. There is no inflate method, so
 * callers inflate the item themselves and pass its root to bind. bind checks the ids image, plus
 * and text in that order and throws a NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.stetho.R;

import androidx.viewbinding.ViewBindings;

public final class ItemImagePlusTextBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView plus;

  @NonNull
  public final TextView text;

  private ItemImagePlusTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull ImageView plus, @NonNull TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.plus = plus;
    this.text = text;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImagePlusTextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The image and text ids come from the imported R class, while plus uses the application's R
      // class by full name. Changing the import therefore changes which ids are searched for two
      // of the three views.
      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = fr.passpass.application.android.R.id.plus;
      ImageView plus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (plus == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException after
      // all three children are found.
      return new ItemImagePlusTextBinding((ConstraintLayout) rootView, image, plus, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
