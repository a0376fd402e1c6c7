/*
 * Holds typed references to seven views found beneath a given root view, so callers do not have to
 * look up each id themselves. The static bind method is the only way to get an instance. It
 * searches for each id in a fixed order and stops at the first one that is absent, throwing with
 * that id's resource name. If every view is found, bind hands them all to the private constructor,
 * which stores them in final fields that never change afterwards.
 */
package app.ui.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import fr.passpass.application.android.R;

public final class AddressFavoriteBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button addAddressFavoriteButton;

  @NonNull
  public final AutoCompleteTextView addressAutoCompleteTextView;

  @NonNull
  public final RecyclerView addressFavoriteRecyclerView;

  /**
   * Filled from the view whose id is addressProgressBar, not an id matching this field's name, so
   * search for that id when tracing this field in the layout.
   */
  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final TextView favoriteLocationCount;

  @NonNull
  public final EditText labelEditText;

  @NonNull
  public final LinearLayout layoutTitleManagePoi;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so each stored
   * reference is a live view under rootView.
   */
  private AddressFavoriteBinding(@NonNull View rootView, @NonNull Button addAddressFavoriteButton,
      @NonNull AutoCompleteTextView addressAutoCompleteTextView,
      @NonNull RecyclerView addressFavoriteRecyclerView, @NonNull ProgressBar addressProgressBar,
      @NonNull TextView favoriteLocationCount, @NonNull EditText labelEditText,
      @NonNull LinearLayout layoutTitleManagePoi) {
    this.rootView = rootView;
    this.addAddressFavoriteButton = addAddressFavoriteButton;
    this.addressAutoCompleteTextView = addressAutoCompleteTextView;
    this.addressFavoriteRecyclerView = addressFavoriteRecyclerView;
    this.loadingView = addressProgressBar;
    this.favoriteLocationCount = favoriteLocationCount;
    this.labelEditText = labelEditText;
    this.layoutTitleManagePoi = layoutTitleManagePoi;
  }

  @NonNull
  public static AddressFavoriteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break leaves this block with id still holding the lookup that failed. The return inside
    // the block is the only successful exit. Order decides what is reported: if both the button
    // and the label field are absent, only the button's id appears in the message.
    missingId: {
      id = R.id.addAddressFavoriteButton;
      // ViewBindings.findChildViewById searches beneath rootView and returns null when no view
      // carries the id, which is why each result is null-checked before moving on.
      Button addAddressFavoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (addAddressFavoriteButton == null) {
        break missingId;
      }

      id = R.id.addressAutoCompleteTextView;
      AutoCompleteTextView addressAutoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressAutoCompleteTextView == null) {
        break missingId;
      }

      id = R.id.addressFavoriteRecyclerView;
      RecyclerView addressFavoriteRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (addressFavoriteRecyclerView == null) {
        break missingId;
      }

      id = R.id.addressProgressBar;
      ProgressBar addressProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (addressProgressBar == null) {
        break missingId;
      }

      id = R.id.favoriteLocationCount;
      TextView favoriteLocationCount = ViewBindings.findChildViewById(rootView, id);
      if (favoriteLocationCount == null) {
        break missingId;
      }

      id = R.id.labelEditText;
      EditText labelEditText = ViewBindings.findChildViewById(rootView, id);
      if (labelEditText == null) {
        break missingId;
      }

      id = R.id.layout_title_manage_poi;
      LinearLayout layoutTitleManagePoi = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleManagePoi == null) {
        break missingId;
      }

      return new AddressFavoriteBinding(rootView, addAddressFavoriteButton,
          addressAutoCompleteTextView, addressFavoriteRecyclerView, addressProgressBar,
          favoriteLocationCount, labelEditText, layoutTitleManagePoi);
    }
    // getResourceName turns the integer id into its full package:type/entry name, so the exception
    // names the layout id instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
