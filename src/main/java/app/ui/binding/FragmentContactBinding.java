/*
 * Binds the fragment_contact layout: a ConstraintLayout root with four TextInputEditText inputs
 * and one AppCompatEditText, five CustomTextInputLayout containers, three spinners with matching
 * dividers and error labels, three progress bars, ten titles, a scroll view, a send button and a
 * toolbar. inflate builds the hierarchy and hands its root to bind, and bind can also be called on
 * a view that is already inflated. bind looks up thirty-six ids in a fixed order and throws a
 * NullPointerException naming the first one not found, so a returned instance never holds a null
 * field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.orange.oab.smirt.presentation.view.CustomTextInputLayout;

import fr.passpass.application.android.R;

public final class FragmentContactBinding {
  /**
   * Same object as the view given to bind, kept with its ConstraintLayout type so getRoot needs no
   * cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backgroundGray;

  /**
   * Filled from the view with id button_send, passed through the constructor parameter buttonSend;
   * the field name matches neither.
   */
  @NonNull
  public final AppCompatButton sendButton;

  @NonNull
  public final View dividerGender;

  @NonNull
  public final View dividerNetwork;

  @NonNull
  public final View dividerSubject;

  @NonNull
  public final AppCompatTextView errorGender;

  @NonNull
  public final AppCompatTextView errorNetwork;

  @NonNull
  public final AppCompatTextView errorSubject;

  /**
   * The only text input typed as AppCompatEditText; email, firstname, lastname and zipcode are
   * TextInputEditText.
   */
  @NonNull
  public final AppCompatEditText inputBody;

  @NonNull
  public final TextInputEditText inputEmail;

  @NonNull
  public final TextInputEditText inputFirstname;

  /**
   * Gender, network and subject are chosen through spinners rather than typed, and each has a
   * dividerX and errorX field of the same suffix.
   */
  @NonNull
  public final AppCompatSpinner inputGender;

  @NonNull
  public final TextInputEditText inputLastname;

  @NonNull
  public final AppCompatSpinner inputNetwork;

  @NonNull
  public final AppCompatSpinner inputSubject;

  @NonNull
  public final TextInputEditText inputZipcode;

  /**
   * Five CustomTextInputLayout fields, one for each typed input: body, email, firstname, lastname
   * and zipcode.
   */
  @NonNull
  public final CustomTextInputLayout layoutBody;

  @NonNull
  public final CustomTextInputLayout layoutEmail;

  @NonNull
  public final CustomTextInputLayout layoutFirstname;

  @NonNull
  public final CustomTextInputLayout layoutLastname;

  @NonNull
  public final CustomTextInputLayout layoutZipcode;

  /**
   * Progress bars exist for genders and subject only; network has none, and sendProgressBar is a
   * separate one.
   */
  @NonNull
  public final ProgressBar progressGenders;

  @NonNull
  public final ProgressBar progressSubject;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Its id is written sendProgressBar, unlike the underscore-separated ids of every other view
   * here.
   */
  @NonNull
  public final ProgressBar sendProgressBar;

  @NonNull
  public final AppCompatTextView titleBody;

  @NonNull
  public final AppCompatTextView titleDemand;

  @NonNull
  public final AppCompatTextView titleDetails;

  @NonNull
  public final AppCompatTextView titleEmail;

  @NonNull
  public final AppCompatTextView titleFirstname;

  @NonNull
  public final AppCompatTextView titleGender;

  @NonNull
  public final AppCompatTextView titleLastname;

  @NonNull
  public final AppCompatTextView titleNetwork;

  @NonNull
  public final AppCompatTextView titleSubject;

  @NonNull
  public final AppCompatTextView titleZipcode;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind; the argument order must match the bind call
   * exactly, because neighbouring parameters share types, such as ten AppCompatTextView titles in
   * a row, and a swap would compile but wire fields to the wrong views.
   */
  private FragmentContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundGray, @NonNull AppCompatButton buttonSend,
      @NonNull View dividerGender, @NonNull View dividerNetwork, @NonNull View dividerSubject,
      @NonNull AppCompatTextView errorGender, @NonNull AppCompatTextView errorNetwork,
      @NonNull AppCompatTextView errorSubject, @NonNull AppCompatEditText inputBody,
      @NonNull TextInputEditText inputEmail, @NonNull TextInputEditText inputFirstname,
      @NonNull AppCompatSpinner inputGender, @NonNull TextInputEditText inputLastname,
      @NonNull AppCompatSpinner inputNetwork, @NonNull AppCompatSpinner inputSubject,
      @NonNull TextInputEditText inputZipcode, @NonNull CustomTextInputLayout layoutBody,
      @NonNull CustomTextInputLayout layoutEmail, @NonNull CustomTextInputLayout layoutFirstname,
      @NonNull CustomTextInputLayout layoutLastname, @NonNull CustomTextInputLayout layoutZipcode,
      @NonNull ProgressBar progressGenders, @NonNull ProgressBar progressSubject,
      @NonNull NestedScrollView scrollView, @NonNull ProgressBar sendProgressBar,
      @NonNull AppCompatTextView titleBody, @NonNull AppCompatTextView titleDemand,
      @NonNull AppCompatTextView titleDetails, @NonNull AppCompatTextView titleEmail,
      @NonNull AppCompatTextView titleFirstname, @NonNull AppCompatTextView titleGender,
      @NonNull AppCompatTextView titleLastname, @NonNull AppCompatTextView titleNetwork,
      @NonNull AppCompatTextView titleSubject, @NonNull AppCompatTextView titleZipcode,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backgroundGray = backgroundGray;
    // The one assignment whose field name differs from its parameter.
    this.sendButton = buttonSend;
    this.dividerGender = dividerGender;
    this.dividerNetwork = dividerNetwork;
    this.dividerSubject = dividerSubject;
    this.errorGender = errorGender;
    this.errorNetwork = errorNetwork;
    this.errorSubject = errorSubject;
    this.inputBody = inputBody;
    this.inputEmail = inputEmail;
    this.inputFirstname = inputFirstname;
    this.inputGender = inputGender;
    this.inputLastname = inputLastname;
    this.inputNetwork = inputNetwork;
    this.inputSubject = inputSubject;
    this.inputZipcode = inputZipcode;
    this.layoutBody = layoutBody;
    this.layoutEmail = layoutEmail;
    this.layoutFirstname = layoutFirstname;
    this.layoutLastname = layoutLastname;
    this.layoutZipcode = layoutZipcode;
    this.progressGenders = progressGenders;
    this.progressSubject = progressSubject;
    this.scrollView = scrollView;
    this.sendProgressBar = sendProgressBar;
    this.titleBody = titleBody;
    this.titleDemand = titleDemand;
    this.titleDetails = titleDetails;
    this.titleEmail = titleEmail;
    this.titleFirstname = titleFirstname;
    this.titleGender = titleGender;
    this.titleLastname = titleLastname;
    this.titleNetwork = titleNetwork;
    this.titleSubject = titleSubject;
    this.titleZipcode = titleZipcode;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the inflater can create layout params from it, but attaching is left
    // to the next step so that the inflated root, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.fragment_contact, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null
    // and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactBinding bind(@NonNull View rootView) {
    // Any missing required view leaves the block with its id for the error message.
    int id;
    // A single failure reports only the earliest missing id in this order; for instance, with both
    // input_email and title_email absent, input_email is named because it is checked first.
    missingId: {
      id = R.id.background_gray;
      // findChildViewById searches beneath rootView and never matches the root itself, so every
      // one of these ids must belong to a descendant.
      View backgroundGray = ViewBindings.findChildViewById(rootView, id);
      if (backgroundGray == null) {
        break missingId;
      }

      id = R.id.button_send;
      AppCompatButton buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.divider_gender;
      View dividerGender = ViewBindings.findChildViewById(rootView, id);
      if (dividerGender == null) {
        break missingId;
      }

      id = R.id.divider_network;
      View dividerNetwork = ViewBindings.findChildViewById(rootView, id);
      if (dividerNetwork == null) {
        break missingId;
      }

      id = R.id.divider_subject;
      View dividerSubject = ViewBindings.findChildViewById(rootView, id);
      if (dividerSubject == null) {
        break missingId;
      }

      // The error labels are required like every other view; an absent one aborts the whole bind
      // even though a label may hold no text.
      id = R.id.error_gender;
      AppCompatTextView errorGender = ViewBindings.findChildViewById(rootView, id);
      if (errorGender == null) {
        break missingId;
      }

      id = R.id.error_network;
      AppCompatTextView errorNetwork = ViewBindings.findChildViewById(rootView, id);
      if (errorNetwork == null) {
        break missingId;
      }

      id = R.id.error_subject;
      AppCompatTextView errorSubject = ViewBindings.findChildViewById(rootView, id);
      if (errorSubject == null) {
        break missingId;
      }

      id = R.id.input_body;
      AppCompatEditText inputBody = ViewBindings.findChildViewById(rootView, id);
      if (inputBody == null) {
        break missingId;
      }

      id = R.id.input_email;
      TextInputEditText inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.input_firstname;
      TextInputEditText inputFirstname = ViewBindings.findChildViewById(rootView, id);
      if (inputFirstname == null) {
        break missingId;
      }

      id = R.id.input_gender;
      AppCompatSpinner inputGender = ViewBindings.findChildViewById(rootView, id);
      if (inputGender == null) {
        break missingId;
      }

      id = R.id.input_lastname;
      TextInputEditText inputLastname = ViewBindings.findChildViewById(rootView, id);
      if (inputLastname == null) {
        break missingId;
      }

      id = R.id.input_network;
      AppCompatSpinner inputNetwork = ViewBindings.findChildViewById(rootView, id);
      if (inputNetwork == null) {
        break missingId;
      }

      id = R.id.input_subject;
      AppCompatSpinner inputSubject = ViewBindings.findChildViewById(rootView, id);
      if (inputSubject == null) {
        break missingId;
      }

      id = R.id.input_zipcode;
      TextInputEditText inputZipcode = ViewBindings.findChildViewById(rootView, id);
      if (inputZipcode == null) {
        break missingId;
      }

      // The containers are looked up separately from their inputs, so both the layout id and the
      // input id must exist in the hierarchy.
      id = R.id.layout_body;
      CustomTextInputLayout layoutBody = ViewBindings.findChildViewById(rootView, id);
      if (layoutBody == null) {
        break missingId;
      }

      id = R.id.layout_email;
      CustomTextInputLayout layoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmail == null) {
        break missingId;
      }

      id = R.id.layout_firstname;
      CustomTextInputLayout layoutFirstname = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirstname == null) {
        break missingId;
      }

      id = R.id.layout_lastname;
      CustomTextInputLayout layoutLastname = ViewBindings.findChildViewById(rootView, id);
      if (layoutLastname == null) {
        break missingId;
      }

      id = R.id.layout_zipcode;
      CustomTextInputLayout layoutZipcode = ViewBindings.findChildViewById(rootView, id);
      if (layoutZipcode == null) {
        break missingId;
      }

      id = R.id.progress_genders;
      ProgressBar progressGenders = ViewBindings.findChildViewById(rootView, id);
      if (progressGenders == null) {
        break missingId;
      }

      id = R.id.progress_subject;
      ProgressBar progressSubject = ViewBindings.findChildViewById(rootView, id);
      if (progressSubject == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // This lookup uses the camel-case id; renaming it in the layout to match the others would
      // need this line changed too.
      id = R.id.sendProgressBar;
      ProgressBar sendProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (sendProgressBar == null) {
        break missingId;
      }

      id = R.id.title_body;
      AppCompatTextView titleBody = ViewBindings.findChildViewById(rootView, id);
      if (titleBody == null) {
        break missingId;
      }

      id = R.id.title_demand;
      AppCompatTextView titleDemand = ViewBindings.findChildViewById(rootView, id);
      if (titleDemand == null) {
        break missingId;
      }

      id = R.id.title_details;
      AppCompatTextView titleDetails = ViewBindings.findChildViewById(rootView, id);
      if (titleDetails == null) {
        break missingId;
      }

      id = R.id.title_email;
      AppCompatTextView titleEmail = ViewBindings.findChildViewById(rootView, id);
      if (titleEmail == null) {
        break missingId;
      }

      id = R.id.title_firstname;
      AppCompatTextView titleFirstname = ViewBindings.findChildViewById(rootView, id);
      if (titleFirstname == null) {
        break missingId;
      }

      id = R.id.title_gender;
      AppCompatTextView titleGender = ViewBindings.findChildViewById(rootView, id);
      if (titleGender == null) {
        break missingId;
      }

      id = R.id.title_lastname;
      AppCompatTextView titleLastname = ViewBindings.findChildViewById(rootView, id);
      if (titleLastname == null) {
        break missingId;
      }

      id = R.id.title_network;
      AppCompatTextView titleNetwork = ViewBindings.findChildViewById(rootView, id);
      if (titleNetwork == null) {
        break missingId;
      }

      id = R.id.title_subject;
      AppCompatTextView titleSubject = ViewBindings.findChildViewById(rootView, id);
      if (titleSubject == null) {
        break missingId;
      }

      id = R.id.title_zipcode;
      AppCompatTextView titleZipcode = ViewBindings.findChildViewById(rootView, id);
      if (titleZipcode == null) {
        break missingId;
      }

      // The last lookup, reached only when the thirty-five before it were all found.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds; a root of another type throws
      // ClassCastException here rather than the missing-view error.
      return new FragmentContactBinding((ConstraintLayout) rootView, backgroundGray, buttonSend,
          dividerGender, dividerNetwork, dividerSubject, errorGender, errorNetwork, errorSubject,
          inputBody, inputEmail, inputFirstname, inputGender, inputLastname, inputNetwork,
          inputSubject, inputZipcode, layoutBody, layoutEmail, layoutFirstname, layoutLastname,
          layoutZipcode, progressGenders, progressSubject, scrollView, sendProgressBar, titleBody,
          titleDemand, titleDetails, titleEmail, titleFirstname, titleGender, titleLastname,
          titleNetwork, titleSubject, titleZipcode, toolbar);
    }
    // The message ends with the package-qualified name, such as one ending in ":id/toolbar" when
    // only the toolbar is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
