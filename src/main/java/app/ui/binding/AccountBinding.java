/*
 * Inflates the account screen layout and resolves its scroll view, toolbar, logo image, version
 * text and seven buttons into final fields, so callers reach each widget without repeated lookups.
 * inflate builds the view tree and hands it to bind. bind checks every required child in a fixed
 * order, then either builds the object through the private constructor or throws naming the first
 * absent id. An instance cannot change once built, and the layout's root must be a LinearLayout or
 * the cast in bind fails.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import fr.passpass.application.android.R;

public final class AccountBinding {
  /**
   * Kept private and exposed through getRootView; it is the same view that was passed to bind,
   * cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView accountScrollView;

  @NonNull
  public final Button cguButton;

  @NonNull
  public final Button coButton;

  @NonNull
  public final Button contactButton;

  @NonNull
  public final Button helpButton;

  @NonNull
  public final Button legalButton;

  @NonNull
  public final ImageView logoPassPassImageView;

  @NonNull
  public final Button prefButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView versionTextView;

  @NonNull
  public final Button whoAreWeButton;

  private AccountBinding(@NonNull LinearLayout rootView, @NonNull ScrollView accountScrollView,
      @NonNull Button cguButton, @NonNull Button coButton, @NonNull Button contactButton,
      @NonNull Button helpButton, @NonNull Button legalButton,
      @NonNull ImageView logoPassPassImageView, @NonNull Button prefButton,
      @NonNull Toolbar toolbar, @NonNull TextView versionTextView, @NonNull Button whoAreWeButton) {
    this.rootView = rootView;
    this.accountScrollView = accountScrollView;
    this.cguButton = cguButton;
    this.coButton = coButton;
    this.contactButton = contactButton;
    this.helpButton = helpButton;
    this.legalButton = legalButton;
    this.logoPassPassImageView = logoPassPassImageView;
    this.prefButton = prefButton;
    this.toolbar = toolbar;
    this.versionTextView = versionTextView;
    this.whoAreWeButton = whoAreWeButton;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static AccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that match that container, while false
    // keeps the new tree detached so attachment is decided just below.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly; with false a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root whether it was attached or not, so a layout lacking any required id
    // throws from inflate as well.
    return bind(root);
  }

  @NonNull
  public static AccountBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so the error below can name the missing one.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below, skipping
    // construction; reaching the return means all eleven children were found.
    missingId: {
      // Lookups run in declaration order, so when several views are missing the message names only
      // the first one; if the scroll view and a button are both absent, the scroll view is
      // reported.
      id = R.id.accountScrollView;
      ScrollView accountScrollView = ViewBindings.findChildViewById(rootView, id);
      if (accountScrollView == null) {
        break missingId;
      }

      id = R.id.cguButton;
      Button cguButton = ViewBindings.findChildViewById(rootView, id);
      if (cguButton == null) {
        break missingId;
      }

      id = R.id.coButton;
      Button coButton = ViewBindings.findChildViewById(rootView, id);
      if (coButton == null) {
        break missingId;
      }

      id = R.id.contactButton;
      Button contactButton = ViewBindings.findChildViewById(rootView, id);
      if (contactButton == null) {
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

      id = R.id.logoPassPassImageView;
      ImageView logoPassPassImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoPassPassImageView == null) {
        break missingId;
      }

      id = R.id.prefButton;
      Button prefButton = ViewBindings.findChildViewById(rootView, id);
      if (prefButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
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

      // The cast assumes the layout's top element is a LinearLayout; any other root throws
      // ClassCastException even after every child was found.
      return new AccountBinding((LinearLayout) rootView, accountScrollView, cguButton, coButton,
          contactButton, helpButton, legalButton, logoPassPassImageView, prefButton, toolbar,
          versionTextView, whoAreWeButton);
    }
    // Only reached via a break, so id holds the resource id whose lookup returned null;
    // getResourceName turns it into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
