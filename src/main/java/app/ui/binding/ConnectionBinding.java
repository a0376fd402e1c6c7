/*
 * Holds typed references to the views of R.layout.fragment_connection so callers avoid repeated
 * findViewById calls. inflate builds the view tree, optionally adds it to a parent, then hands the
 * root to bind. bind looks up all nineteen child views by ID and calls the private constructor
 * only after every lookup has succeeded, so a ConnectionBinding never holds a null field. getRoot
 * returns the inflated root LinearLayout, which is what a caller adds to its hierarchy or returns
 * as its content view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import fr.passpass.application.android.R;
import androidx.viewbinding.ViewBindings;

public final class ConnectionBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the root to LinearLayout, so the layout's
   * top element must be a LinearLayout or bind throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView accountScrollView;

  @NonNull
  public final LinearLayout backgroundButtons;

  @NonNull
  public final AppCompatImageButton cardCoButton;

  @NonNull
  public final EditText cardConnectionEditText;

  @NonNull
  public final LinearLayout cardConnectionMain;

  /**
   * Filled from R.id.cardLoginEditText, not from an ID matching this field name, so renaming
   * either side means changing the lookup in bind as well.
   */
  @NonNull
  public final TextView cardLoginTextView;

  @NonNull
  public final Button coButton;

  @NonNull
  public final TextView forgotPasswordTextView;

  @NonNull
  public final EditText loginEditText;

  @NonNull
  public final TextView loginTextView;

  @NonNull
  public final ImageView logoPassPassImageView;

  /**
   * Bound from R.id.nfcConnexion; search for that ID, not the field name, when tracing this view
   * in the layout.
   */
  @NonNull
  public final Button nfcConnexionButton;

  @NonNull
  public final EditText passEditText;

  @NonNull
  public final TextView passTextView;

  @NonNull
  public final ConstraintLayout popUpLayout;

  @NonNull
  public final TextView popUpTextView;

  @NonNull
  public final TextView registerTextView;

  @NonNull
  public final Button toContactButton;

  @NonNull
  public final Toolbar toolbar;

  private ConnectionBinding(@NonNull LinearLayout rootView, @NonNull ScrollView accountScrollView,
      @NonNull LinearLayout backgroundButtons, @NonNull AppCompatImageButton cardCoButton,
      @NonNull EditText cardConnectionEditText, @NonNull LinearLayout cardConnectionMain,
      @NonNull TextView cardLoginTextView, @NonNull Button coButton,
      @NonNull TextView forgotPasswordTextView, @NonNull EditText loginEditText,
      @NonNull TextView loginTextView, @NonNull ImageView logoPassPassImageView,
      @NonNull Button nfcConnexionButton, @NonNull EditText passEditText,
      @NonNull TextView passTextView, @NonNull ConstraintLayout popUpLayout,
      @NonNull TextView popUpTextView, @NonNull TextView registerTextView,
      @NonNull Button toContactButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.accountScrollView = accountScrollView;
    this.backgroundButtons = backgroundButtons;
    this.cardCoButton = cardCoButton;
    this.cardConnectionEditText = cardConnectionEditText;
    this.cardConnectionMain = cardConnectionMain;
    this.cardLoginTextView = cardLoginTextView;
    this.coButton = coButton;
    this.forgotPasswordTextView = forgotPasswordTextView;
    this.loginEditText = loginEditText;
    this.loginTextView = loginTextView;
    this.logoPassPassImageView = logoPassPassImageView;
    this.nfcConnexionButton = nfcConnexionButton;
    this.passEditText = passEditText;
    this.passTextView = passTextView;
    this.popUpLayout = popUpLayout;
    this.popUpTextView = popUpTextView;
    this.registerTextView = registerTextView;
    this.toContactButton = toContactButton;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. With false, the inflater uses parent
    // only to build layout parameters and returns the layout's own root, which bind needs. With
    // true it would return parent instead, so the view is added by hand below.
    View root = inflater.inflate(R.layout.fragment_connection, parent, false);
    if (attachToParent) {
      // With a null parent and attachToParent true, this addView call throws NullPointerException
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all nineteen IDs, not only one produced by inflate. The
   * lookups search below rootView, and rootView itself must be a LinearLayout for the final cast.
   */
  @NonNull
  public static ConnectionBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the ID just
    // tried, skipping every later lookup and the constructor. For example, if both passEditText
    // and toolbar are absent, the check for R.id.passEditText runs first, so the exception names
    // that ID and toolbar is never searched.
    missingId: {
      id = R.id.accountScrollView;
      ScrollView accountScrollView = ViewBindings.findChildViewById(rootView, id);
      if (accountScrollView == null) {
        break missingId;
      }

      id = R.id.background_buttons;
      LinearLayout backgroundButtons = ViewBindings.findChildViewById(rootView, id);
      if (backgroundButtons == null) {
        break missingId;
      }

      id = R.id.cardCoButton;
      AppCompatImageButton cardCoButton = ViewBindings.findChildViewById(rootView, id);
      if (cardCoButton == null) {
        break missingId;
      }

      id = R.id.card_connection_editText;
      EditText cardConnectionEditText = ViewBindings.findChildViewById(rootView, id);
      if (cardConnectionEditText == null) {
        break missingId;
      }

      id = R.id.card_connection_main;
      LinearLayout cardConnectionMain = ViewBindings.findChildViewById(rootView, id);
      if (cardConnectionMain == null) {
        break missingId;
      }

      // The lookup returns the view as a TextView; an EditText under this ID also satisfies the
      // type, since EditText extends TextView.
      id = R.id.cardLoginEditText;
      TextView cardLoginTextView = ViewBindings.findChildViewById(rootView, id);
      if (cardLoginTextView == null) {
        break missingId;
      }

      id = R.id.coButton;
      Button coButton = ViewBindings.findChildViewById(rootView, id);
      if (coButton == null) {
        break missingId;
      }

      id = R.id.forgotPassword_TV;
      TextView forgotPasswordTextView = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordTextView == null) {
        break missingId;
      }

      id = R.id.loginEditText;
      EditText loginEditText = ViewBindings.findChildViewById(rootView, id);
      if (loginEditText == null) {
        break missingId;
      }

      id = R.id.loginTextView;
      TextView loginTextView = ViewBindings.findChildViewById(rootView, id);
      if (loginTextView == null) {
        break missingId;
      }

      id = R.id.logoPassPassImageView;
      ImageView logoPassPassImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoPassPassImageView == null) {
        break missingId;
      }

      id = R.id.nfcConnexion;
      Button nfcConnexionButton = ViewBindings.findChildViewById(rootView, id);
      if (nfcConnexionButton == null) {
        break missingId;
      }

      id = R.id.passEditText;
      EditText passEditText = ViewBindings.findChildViewById(rootView, id);
      if (passEditText == null) {
        break missingId;
      }

      id = R.id.passTextView;
      TextView passTextView = ViewBindings.findChildViewById(rootView, id);
      if (passTextView == null) {
        break missingId;
      }

      id = R.id.pop_up_layout;
      ConstraintLayout popUpLayout = ViewBindings.findChildViewById(rootView, id);
      if (popUpLayout == null) {
        break missingId;
      }

      id = R.id.pop_up_text_view;
      TextView popUpTextView = ViewBindings.findChildViewById(rootView, id);
      if (popUpTextView == null) {
        break missingId;
      }

      id = R.id.register_TV;
      TextView registerTextView = ViewBindings.findChildViewById(rootView, id);
      if (registerTextView == null) {
        break missingId;
      }

      id = R.id.to_contact_button;
      Button toContactButton = ViewBindings.findChildViewById(rootView, id);
      if (toContactButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all nineteen
      // lookups have already succeeded.
      return new ConnectionBinding((LinearLayout) rootView, accountScrollView, backgroundButtons,
          cardCoButton, cardConnectionEditText, cardConnectionMain, cardLoginTextView, coButton,
          forgotPasswordTextView, loginEditText, loginTextView, logoPassPassImageView,
          nfcConnexionButton, passEditText, passTextView, popUpLayout, popUpTextView,
          registerTextView, toContactButton, toolbar);
    }
    // getResourceName turns the integer ID into package:type/entry form, so the message ends in,
    // for example, id/toolbar rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
