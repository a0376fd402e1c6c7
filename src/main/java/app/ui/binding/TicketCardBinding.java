/*
 * Binds a ticket card view that already exists; there is no inflate method here, so callers create
 * the CardView themselves and pass it to bind. bind resolves a background view and seven
 * AppCompatTextViews, one named as a suspend button, throwing a NullPointerException with the
 * first missing id. The root is cast to CardView and kept in a private field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import fr.passpass.application.android.R;

public final class TicketCardBinding {
  @NonNull
  private final CardView rootView;

  /**
   * A plain View, so only the presence of the id is checked, not the widget class.
   */
  @NonNull
  public final View background;

  @NonNull
  public final AppCompatTextView descriptionLabel;

  @NonNull
  public final AppCompatTextView networkField;

  @NonNull
  public final AppCompatTextView networkTitle;

  @NonNull
  public final AppCompatTextView renew;

  @NonNull
  public final AppCompatTextView subtitle;

  /**
   * Declared as AppCompatTextView despite its name, so the view with this id must be a text view
   * for the assignment cast to pass.
   */
  @NonNull
  public final AppCompatTextView suspendTicketButton;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Only bind calls this, after all eight lookups have returned views.
   */
  private TicketCardBinding(@NonNull CardView rootView, @NonNull View background,
      @NonNull AppCompatTextView descriptionLabel, @NonNull AppCompatTextView networkField,
      @NonNull AppCompatTextView networkTitle, @NonNull AppCompatTextView renew,
      @NonNull AppCompatTextView subtitle, @NonNull AppCompatTextView suspendTicketButton,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.background = background;
    this.descriptionLabel = descriptionLabel;
    this.networkField = networkField;
    this.networkTitle = networkTitle;
    this.renew = renew;
    this.subtitle = subtitle;
    this.suspendTicketButton = suspendTicketButton;
    this.title = title;
  }

  @NonNull
  public static TicketCardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so the error below can name the missing one.
    int id;
    // A null lookup breaks out to the throw below; the return inside is the only path to an
    // instance.
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // The layout id is descriptionLabel_TV, not the field name descriptionLabel, and the error
      // message would show that id.
      id = R.id.descriptionLabel_TV;
      AppCompatTextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = R.id.networkField;
      AppCompatTextView networkField = ViewBindings.findChildViewById(rootView, id);
      if (networkField == null) {
        break missingId;
      }

      id = R.id.networkTitle;
      AppCompatTextView networkTitle = ViewBindings.findChildViewById(rootView, id);
      if (networkTitle == null) {
        break missingId;
      }

      id = R.id.renew;
      AppCompatTextView renew = ViewBindings.findChildViewById(rootView, id);
      if (renew == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.suspendTicketButton;
      AppCompatTextView suspendTicketButton = ViewBindings.findChildViewById(rootView, id);
      if (suspendTicketButton == null) {
        break missingId;
      }

      // This id is read from a library's R class instead of the app's own; the lookup compares
      // integer ids only, so it matches the view in this card whose id equals that constant.
      id = com.facebook.stetho.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a CardView, otherwise this cast throws after every child was found.
      return new TicketCardBinding((CardView) rootView, background, descriptionLabel, networkField,
          networkTitle, renew, subtitle, suspendTicketButton, title);
    }
    // id holds the id whose lookup returned null, for example R.id.renew when only that text is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
