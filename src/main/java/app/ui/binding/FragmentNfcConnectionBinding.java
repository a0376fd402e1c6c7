/*
 * Binds the fragment_nfc_connection layout: a ConstraintLayout root with a toolbar, three text
 * views, two images, a validate button, a nested validation layout and a separator view. Several
 * resource ids differ from the fields they fill, for example main_nfc_textView for mainNfcTextView
 * and view2 for nfcSeparatorView, so searching the layout by field name will not find them. bind
 * checks all nine ids in a fixed order. It either returns a complete binding or throws a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import fr.passpass.application.android.R;

public final class FragmentNfcConnectionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView mainNfcTextView;

  @NonNull
  public final ImageView nfcMainRead;

  @NonNull
  public final ImageView nfcMainSuccess;

  @NonNull
  public final TextView nfcMsg;

  @NonNull
  public final Toolbar nfcToolbar;

  @NonNull
  public final Button nfcValidateButton;

  /**
   * A ConstraintLayout found below the root by id. It is therefore a separate object from
   * rootView, although both share a class.
   */
  @NonNull
  public final ConstraintLayout validationLayout;

  @NonNull
  public final TextView validationTV;

  /**
   * Held as a plain View, so any view class under id view2 is accepted.
   */
  @NonNull
  public final View nfcSeparatorView;

  private FragmentNfcConnectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mainNfcTextView, @NonNull ImageView nfcMainRead,
      @NonNull ImageView nfcMainSuccess, @NonNull TextView nfcMsg,
      @NonNull Toolbar nfcToolbar, @NonNull Button nfcValidateButton,
      @NonNull ConstraintLayout validationLayout, @NonNull TextView validationTV,
      @NonNull View nfcSeparatorView) {
    this.rootView = rootView;
    this.mainNfcTextView = mainNfcTextView;
    this.nfcMainRead = nfcMainRead;
    this.nfcMainSuccess = nfcMainSuccess;
    this.nfcMsg = nfcMsg;
    this.nfcToolbar = nfcToolbar;
    this.nfcValidateButton = nfcValidateButton;
    this.validationLayout = validationLayout;
    this.validationTV = validationTV;
    this.nfcSeparatorView = nfcSeparatorView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNfcConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand, which lets bind receive the layout root.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_nfc_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNfcConnectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it naming the view not found. With both
    // nfc_msg and view2 missing, for example, the message names nfc_msg because it is checked
    // earlier.
    missingId: {
      id = R.id.main_nfc_textView;
      TextView mainNfcTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mainNfcTextView == null) {
        break missingId;
      }

      id = R.id.nfc_main_read;
      ImageView nfcMainRead = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (nfcMainRead == null) {
        break missingId;
      }

      id = R.id.nfc_main_success;
      ImageView nfcMainSuccess = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (nfcMainSuccess == null) {
        break missingId;
      }

      id = R.id.nfc_msg;
      TextView nfcMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nfcMsg == null) {
        break missingId;
      }

      id = R.id.nfcToolbar;
      Toolbar nfcToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (nfcToolbar == null) {
        break missingId;
      }

      id = R.id.nfc_validate_button;
      Button nfcValidateButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (nfcValidateButton == null) {
        break missingId;
      }

      id = R.id.validation_layout;
      ConstraintLayout validationLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (validationLayout == null) {
        break missingId;
      }

      id = R.id.validation_TV;
      TextView validationTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (validationTV == null) {
        break missingId;
      }

      // The only lookup with no cast, which matches the View type of its field.
      id = R.id.view2;
      View nfcSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (nfcSeparatorView == null) {
        break missingId;
      }

      // The root cast runs after all children are found. A root that is not a ConstraintLayout
      // raises ClassCastException here rather than the missing-view message.
      return new FragmentNfcConnectionBinding((ConstraintLayout) rootView, mainNfcTextView,
          nfcMainRead, nfcMainSuccess, nfcMsg, nfcToolbar, nfcValidateButton, validationLayout,
          validationTV, nfcSeparatorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
