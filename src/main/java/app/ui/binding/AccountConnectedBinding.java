/*
 * Binds the account layout that carries a greeting, a name text, two linear layouts, a toolbar, a
 * version label and ten buttons, storing each in a final field. inflate builds the tree and passes
 * it to bind, which checks each child in turn and throws with the first missing resource name, so
 * an instance only exists when every view is present. Unlike AccountBinding, the scroll view is
 * not looked up by id: it is the root itself, so the private root and the public scrollView field
 * hold the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import fr.passpass.application.android.R;

public final class AccountConnectedBinding {
  /**
   * Private root returned by getRootView; the public scrollView field refers to this very
   * instance.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Not found by id; bind fills it with the root cast to ScrollView, so using it is equivalent to
   * using getRootView.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout buttonsLinearLayout;

  @NonNull
  public final Button cguButton;

  @NonNull
  public final Button contactButton;

  @NonNull
  public final Button disconnectionButton;

  @NonNull
  public final TextView helloTextView;

  @NonNull
  public final Button helpButton;

  @NonNull
  public final Button legalButton;

  @NonNull
  public final Button myAccountLabelButton;

  @NonNull
  public final Button myCardButton;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final Button prefButton;

  @NonNull
  public final Button suppressButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout userAccountLayout;

  @NonNull
  public final TextView versionTextView;

  @NonNull
  public final Button whoAreWeButton;

  private AccountConnectedBinding(@NonNull ScrollView rootView, @NonNull ScrollView scrollView,
      @NonNull LinearLayout buttonsLinearLayout, @NonNull Button cguButton,
      @NonNull Button contactButton, @NonNull Button disconnectionButton,
      @NonNull TextView helloTextView, @NonNull Button helpButton, @NonNull Button legalButton,
      @NonNull Button myAccountLabelButton, @NonNull Button myCardButton,
      @NonNull TextView nameTextView, @NonNull Button prefButton, @NonNull Button suppressButton,
      @NonNull Toolbar toolbar, @NonNull LinearLayout userAccountLayout,
      @NonNull TextView versionTextView, @NonNull Button whoAreWeButton) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.buttonsLinearLayout = buttonsLinearLayout;
    this.cguButton = cguButton;
    this.contactButton = contactButton;
    this.disconnectionButton = disconnectionButton;
    this.helloTextView = helloTextView;
    this.helpButton = helpButton;
    this.legalButton = legalButton;
    this.myAccountLabelButton = myAccountLabelButton;
    this.myCardButton = myCardButton;
    this.nameTextView = nameTextView;
    this.prefButton = prefButton;
    this.suppressButton = suppressButton;
    this.toolbar = toolbar;
    this.userAccountLayout = userAccountLayout;
    this.versionTextView = versionTextView;
    this.whoAreWeButton = whoAreWeButton;
  }

  @NonNull
  public ScrollView getRootView() {
    return rootView;
  }

  @NonNull
  public static AccountConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, but false defers attaching so the branch
    // below controls it.
    View root = inflater.inflate(R.layout.fragment_account_connected, parent, false);
    // Callers passing true must supply a non-null parent, since addView is invoked on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountConnectedBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so the error below can name the missing one.
    int id;
    // A null lookup breaks out of this block to the throw at the end; the block itself ends in a
    // return, so the only outcomes are a new binding or an exception.
    missingId: {
      // This cast runs before any lookup, so a root that is not a ScrollView fails with
      // ClassCastException instead of the missing-view message.
      ScrollView scrollView = (ScrollView) rootView;

      // Lookup order decides which id is reported: if both buttonsLinearLayout and cguButton are
      // absent, the message names buttonsLinearLayout.
      id = R.id.buttonsLinearLayout;
      LinearLayout buttonsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLinearLayout == null) {
        break missingId;
      }

      id = R.id.cguButton;
      Button cguButton = ViewBindings.findChildViewById(rootView, id);
      if (cguButton == null) {
        break missingId;
      }

      id = R.id.contactButton;
      Button contactButton = ViewBindings.findChildViewById(rootView, id);
      if (contactButton == null) {
        break missingId;
      }

      id = R.id.disconnectionButton;
      Button disconnectionButton = ViewBindings.findChildViewById(rootView, id);
      if (disconnectionButton == null) {
        break missingId;
      }

      id = R.id.helloTextView;
      TextView helloTextView = ViewBindings.findChildViewById(rootView, id);
      if (helloTextView == null) {
        break missingId;
      }

      id = R.id.helpButton;
      Button helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.legalButton;
      Button legalButton = ViewBindings.findChildViewById(rootView, id);
      if (legalButton == null) {
        break missingId;
      }

      id = R.id.myAccountLabelButton;
      Button myAccountLabelButton = ViewBindings.findChildViewById(rootView, id);
      if (myAccountLabelButton == null) {
        break missingId;
      }

      id = R.id.myCardButton;
      Button myCardButton = ViewBindings.findChildViewById(rootView, id);
      if (myCardButton == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.prefButton;
      Button prefButton = ViewBindings.findChildViewById(rootView, id);
      if (prefButton == null) {
        break missingId;
      }

      id = R.id.suppressButton;
      Button suppressButton = ViewBindings.findChildViewById(rootView, id);
      if (suppressButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.userAccountLayout;
      LinearLayout userAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (userAccountLayout == null) {
        break missingId;
      }

      id = R.id.versionTextView;
      TextView versionTextView = ViewBindings.findChildViewById(rootView, id);
      if (versionTextView == null) {
        break missingId;
      }

      id = R.id.whoAreWeButton;
      Button whoAreWeButton = ViewBindings.findChildViewById(rootView, id);
      if (whoAreWeButton == null) {
        break missingId;
      }

      // rootView is cast a second time here; it is the same object already held in scrollView, so
      // both fields end up referring to one view.
      return new AccountConnectedBinding((ScrollView) rootView, scrollView, buttonsLinearLayout,
          cguButton, contactButton, disconnectionButton, helloTextView, helpButton, legalButton,
          myAccountLabelButton, myCardButton, nameTextView, prefButton, suppressButton, toolbar,
          userAccountLayout, versionTextView, whoAreWeButton);
    }
    // id still holds the value set just before the failing lookup, for example R.id.suppressButton
    // when only that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
