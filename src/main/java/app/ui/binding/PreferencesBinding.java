/*
 * Binds the views of the fragment_preferences layout, whose root is a CoordinatorLayout, to final,
 * typed fields so code using that screen can reach them directly. inflate creates the layout from
 * the resource and forwards its root to bind, and bind can also be used alone on a root inflated
 * elsewhere. bind looks up each child by id in a fixed order and stops with an exception at the
 * first one that is absent, so a returned instance never has a null field. Several fields are
 * CustomSpinner views, so those ids must sit on views of that class in the layout. getRoot and the
 * coordinatorLayout field return the same root object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.orange.oab.smirt.presentation.view.CustomSpinner;

import fr.passpass.application.android.R;

public final class PreferencesBinding {
  /**
   * Same object as coordinatorLayout; both are the view passed to bind, cast to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CheckBox carOwnerCheckBox;

  @NonNull
  public final ImageView chevronImageView;

  /**
   * Set from the root by cast rather than by id, since the child lookup bind uses never returns
   * the view it starts from.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final CheckBox cycleOwnerCheckBox;

  @NonNull
  public final TextView dateTimeTextView;

  /**
   * Each CustomSpinner field is bound through the same typed lookup as the plain widgets; a view
   * of another class under its id throws ClassCastException in bind rather than leaving the field
   * null.
   */
  @NonNull
  public final CustomSpinner dureeMaximaleEndSpinner;

  @NonNull
  public final CustomSpinner dureeMaximaleStartSpinner;

  @NonNull
  public final CustomSpinner modeTransportEndSpinner;

  @NonNull
  public final CustomSpinner modeTransportStartSpinner;

  /**
   * Filled from the id postProfilePending_PB, whose name differs from this field's, so search the
   * layout by the id.
   */
  @NonNull
  public final ProgressBar postProfilePendingProgressBar;

  @NonNull
  public final RecyclerView prefRecyclerView;

  @NonNull
  public final Toolbar prefToolbar;

  @NonNull
  public final LinearLayout prefTravelLayout;

  @NonNull
  public final CustomSpinner preferenceParTrajetSpinner;

  @NonNull
  public final ImageView rabattementImageView;

  @NonNull
  public final LinearLayout rabattementLinearLayout;

  @NonNull
  public final FrameLayout rabattementTitleLayout;

  @NonNull
  public final Button savePrefsButton;

  @NonNull
  public final LinearLayout startAndEndTimeLayout;

  @NonNull
  public final TextView toolbarTitleTextView;

  @NonNull
  public final LinearLayout travelerProfileLayout;

  @NonNull
  public final CustomSpinner travelerProfileSpinner;

  @NonNull
  public final CustomSpinner vitesseDeplacementSpinner;

  /**
   * Private, so instances come only from bind after every lookup has passed; the references are
   * stored as given, with no copying or checks.
   */
  private PreferencesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CheckBox carOwnerCheckBox, @NonNull ImageView chevronImageView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull CheckBox cycleOwnerCheckBox,
      @NonNull TextView dateTimeTextView, @NonNull CustomSpinner dureeMaximaleEndSpinner,
      @NonNull CustomSpinner dureeMaximaleStartSpinner,
      @NonNull CustomSpinner modeTransportEndSpinner,
      @NonNull CustomSpinner modeTransportStartSpinner,
      @NonNull ProgressBar postProfilePendingProgressBar, @NonNull RecyclerView prefRecyclerView,
      @NonNull Toolbar prefToolbar, @NonNull LinearLayout prefTravelLayout,
      @NonNull CustomSpinner preferenceParTrajetSpinner, @NonNull ImageView rabattementImageView,
      @NonNull LinearLayout rabattementLinearLayout, @NonNull FrameLayout rabattementTitleLayout,
      @NonNull Button savePrefsButton, @NonNull LinearLayout startAndEndTimeLayout,
      @NonNull TextView toolbarTitleTextView, @NonNull LinearLayout travelerProfileLayout,
      @NonNull CustomSpinner travelerProfileSpinner,
      @NonNull CustomSpinner vitesseDeplacementSpinner) {
    this.rootView = rootView;
    this.carOwnerCheckBox = carOwnerCheckBox;
    this.chevronImageView = chevronImageView;
    this.coordinatorLayout = coordinatorLayout;
    this.cycleOwnerCheckBox = cycleOwnerCheckBox;
    this.dateTimeTextView = dateTimeTextView;
    this.dureeMaximaleEndSpinner = dureeMaximaleEndSpinner;
    this.dureeMaximaleStartSpinner = dureeMaximaleStartSpinner;
    this.modeTransportEndSpinner = modeTransportEndSpinner;
    this.modeTransportStartSpinner = modeTransportStartSpinner;
    this.postProfilePendingProgressBar = postProfilePendingProgressBar;
    this.prefRecyclerView = prefRecyclerView;
    this.prefToolbar = prefToolbar;
    this.prefTravelLayout = prefTravelLayout;
    this.preferenceParTrajetSpinner = preferenceParTrajetSpinner;
    this.rabattementImageView = rabattementImageView;
    this.rabattementLinearLayout = rabattementLinearLayout;
    this.rabattementTitleLayout = rabattementTitleLayout;
    this.savePrefsButton = savePrefsButton;
    this.startAndEndTimeLayout = startAndEndTimeLayout;
    this.toolbarTitleTextView = toolbarTitleTextView;
    this.travelerProfileLayout = travelerProfileLayout;
    this.travelerProfileSpinner = travelerProfileSpinner;
    this.vitesseDeplacementSpinner = vitesseDeplacementSpinner;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that its layout params apply to the root, but attachToRoot stays
    // false so that inflate returns the layout root itself, which bind needs, not the parent.
    View root = inflater.inflate(R.layout.fragment_preferences, parent, false);
    // Attaching is done by hand only when asked, and then parent must be non-null since addView is
    // called on it; with false, the root is returned detached.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks the fresh root in both cases, so a layout missing a required id fails at inflate
    // time with the same exception as a direct bind.
    return bind(root);
  }

  @NonNull
  public static PreferencesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // findChildViewById searches below rootView and skips rootView itself. The first null breaks
    // out of the block with id still set to that view's id, so if both savePrefsButton and
    // toolbarTitleTextView are absent, the message names savePrefsButton because it is looked up
    // first.
    missingId: {
      id = R.id.carOwnerCheckBox;
      CheckBox carOwnerCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (carOwnerCheckBox == null) {
        break missingId;
      }

      id = R.id.chevronImageView;
      ImageView chevronImageView = ViewBindings.findChildViewById(rootView, id);
      if (chevronImageView == null) {
        break missingId;
      }

      // The cast comes after only two lookups, so a root of the wrong class throws
      // ClassCastException here before the remaining ids are checked, and the missing-view message
      // is then never reached.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.cycleOwnerCheckBox;
      CheckBox cycleOwnerCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (cycleOwnerCheckBox == null) {
        break missingId;
      }

      id = R.id.dateTimeTextView;
      TextView dateTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeTextView == null) {
        break missingId;
      }

      id = R.id.dureeMaximaleEndSpinner;
      CustomSpinner dureeMaximaleEndSpinner = ViewBindings.findChildViewById(rootView, id);
      if (dureeMaximaleEndSpinner == null) {
        break missingId;
      }

      id = R.id.dureeMaximaleStartSpinner;
      CustomSpinner dureeMaximaleStartSpinner = ViewBindings.findChildViewById(rootView, id);
      if (dureeMaximaleStartSpinner == null) {
        break missingId;
      }

      id = R.id.modeTransportEndSpinner;
      CustomSpinner modeTransportEndSpinner = ViewBindings.findChildViewById(rootView, id);
      if (modeTransportEndSpinner == null) {
        break missingId;
      }

      id = R.id.modeTransportStartSpinner;
      CustomSpinner modeTransportStartSpinner = ViewBindings.findChildViewById(rootView, id);
      if (modeTransportStartSpinner == null) {
        break missingId;
      }

      id = R.id.postProfilePending_PB;
      ProgressBar postProfilePendingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (postProfilePendingProgressBar == null) {
        break missingId;
      }

      id = R.id.prefRecyclerView;
      // The lookup is typed to RecyclerView, so the view under this id must be one; its adapter
      // and layout manager are not set here, and are left to the code that uses the binding.
      RecyclerView prefRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (prefRecyclerView == null) {
        break missingId;
      }

      id = R.id.prefToolbar;
      Toolbar prefToolbar = ViewBindings.findChildViewById(rootView, id);
      if (prefToolbar == null) {
        break missingId;
      }

      id = R.id.prefTravelLayout;
      LinearLayout prefTravelLayout = ViewBindings.findChildViewById(rootView, id);
      if (prefTravelLayout == null) {
        break missingId;
      }

      id = R.id.preferenceParTrajetSpinner;
      CustomSpinner preferenceParTrajetSpinner = ViewBindings.findChildViewById(rootView, id);
      if (preferenceParTrajetSpinner == null) {
        break missingId;
      }

      id = R.id.rabattementImageView;
      ImageView rabattementImageView = ViewBindings.findChildViewById(rootView, id);
      if (rabattementImageView == null) {
        break missingId;
      }

      id = R.id.rabattementLinearLayout;
      LinearLayout rabattementLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (rabattementLinearLayout == null) {
        break missingId;
      }

      id = R.id.rabattementTitleLayout;
      FrameLayout rabattementTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (rabattementTitleLayout == null) {
        break missingId;
      }

      id = R.id.savePrefsButton;
      Button savePrefsButton = ViewBindings.findChildViewById(rootView, id);
      if (savePrefsButton == null) {
        break missingId;
      }

      id = R.id.startAndEndTimeLayout;
      LinearLayout startAndEndTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (startAndEndTimeLayout == null) {
        break missingId;
      }

      id = R.id.toolbarTitleTextView;
      TextView toolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleTextView == null) {
        break missingId;
      }

      id = R.id.travelerProfileLayout;
      LinearLayout travelerProfileLayout = ViewBindings.findChildViewById(rootView, id);
      if (travelerProfileLayout == null) {
        break missingId;
      }

      id = R.id.travelerProfileSpinner;
      CustomSpinner travelerProfileSpinner = ViewBindings.findChildViewById(rootView, id);
      if (travelerProfileSpinner == null) {
        break missingId;
      }

      id = R.id.vitesseDeplacementSpinner;
      CustomSpinner vitesseDeplacementSpinner = ViewBindings.findChildViewById(rootView, id);
      if (vitesseDeplacementSpinner == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as coordinatorLayout. Arguments are positional
      // and many share a type, so adding or reordering a view means updating this call, the
      // constructor's parameters and the fields together, or two spinners could swap fields
      // silently.
      return new PreferencesBinding((CoordinatorLayout) rootView, carOwnerCheckBox, chevronImageView,
          coordinatorLayout, cycleOwnerCheckBox, dateTimeTextView, dureeMaximaleEndSpinner,
          dureeMaximaleStartSpinner, modeTransportEndSpinner, modeTransportStartSpinner,
          postProfilePendingProgressBar, prefRecyclerView, prefToolbar, prefTravelLayout,
          preferenceParTrajetSpinner, rabattementImageView, rabattementLinearLayout,
          rabattementTitleLayout, savePrefsButton, startAndEndTimeLayout, toolbarTitleTextView,
          travelerProfileLayout, travelerProfileSpinner, vitesseDeplacementSpinner);
    }
    // Reached only by a break; getResourceName converts the stored id into its full resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
