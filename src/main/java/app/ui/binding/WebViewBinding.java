/*
 * Binds R.layout.fragment_web_view, whose root is a ConstraintLayout, to six typed fields: a
 * button, a progress bar, a toolbar, a nested ConstraintLayout, a text view and a WebView. inflate
 * creates the tree and passes its root to bind. bind requires every one of the six IDs to resolve
 * before calling the private constructor; the first absent ID ends the lookup and is reported by
 * name in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import fr.passpass.application.android.R;
import androidx.viewbinding.ViewBindings;

public final class WebViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button nfcValidateButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout validationLayout;

  @NonNull
  public final TextView validationTextView;

  @NonNull
  public final WebView webView;

  /**
   * Private; only bind constructs instances, and only after all six lookups returned views.
   */
  private WebViewBinding(@NonNull ConstraintLayout rootView, @NonNull Button nfcValidateButton,
      @NonNull ProgressBar progressBar, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout validationLayout, @NonNull TextView validationTextView,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.nfcValidateButton = nfcValidateButton;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.validationLayout = validationLayout;
    this.validationTextView = validationTextView;
    this.webView = webView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes the inflater return the ConstraintLayout root itself rather than
    // parent, which the cast in bind depends on. parent is still used for layout parameters, and
    // it must be non-null when attachToParent is true because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Each lookup stores its ID in id before searching, so after a break id names the missing
    // view. For example, with web_view absent but the other five present, all five earlier checks
    // pass and the message names web_view.
    missingId: {
      id = R.id.nfc_validate_button;
      Button nfcValidateButton = ViewBindings.findChildViewById(rootView, id);
      if (nfcValidateButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The search is limited to rootView's subtree, so this finds the toolbar inside this layout
      // even where other layouts use the same R.id.toolbar.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.validation_layout;
      ConstraintLayout validationLayout = ViewBindings.findChildViewById(rootView, id);
      if (validationLayout == null) {
        break missingId;
      }

      id = R.id.validation_TV;
      TextView validationTextView = ViewBindings.findChildViewById(rootView, id);
      if (validationTextView == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; any other root type throws ClassCastException here.
      return new WebViewBinding((ConstraintLayout) rootView, nfcValidateButton, progressBar,
          toolbar, validationLayout, validationTextView, webView);
    }
    // Converts the failed ID into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
