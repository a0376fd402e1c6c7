/*
 * Wraps the views of the fragment_card layout so callers get typed fields instead of looking up
 * ids themselves. Callers either pass an already inflated view to bind, or call inflate, which
 * creates the layout and then goes through bind. bind looks up each required child in a fixed
 * order and stops at the first one that is absent, naming its id in the exception. The instance
 * keeps no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fr.passpass.application.android.R;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for {@code fragment_card}.
 */
public final class CardBinding {
  /**
   * Returned by getRoot. It is the same LinearLayout object as contentLayout.
   */
  private final LinearLayout rootView;

  /**
   * Not looked up by id: bind sets it to the root itself, so it always matches getRoot().
   */
  public final LinearLayout contentLayout;

  public final TextView cardTextView;

  public final RecyclerView supportRightsRecycler;

  public final TextView tutorTextView;

  public final TextView validityTextView;

  private CardBinding(LinearLayout rootView, LinearLayout contentLayout,
      TextView cardTextView, RecyclerView supportRightsRecycler,
      TextView tutorTextView, TextView validityTextView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.cardTextView = cardTextView;
    this.supportRightsRecycler = supportRightsRecycler;
    this.tutorTextView = tutorTextView;
    this.validityTextView = validityTextView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Binds a {@link CardBinding} to an already-inflated {@code root} view.
   */
  public static CardBinding bind(View root) {
    int id;
    // The labeled block lets every failed lookup jump to one shared error path. At that point id
    // still holds the id that was being looked up when the jump happened.
    missingId: {
      // A root that is not a LinearLayout fails with a ClassCastException here, before any child
      // lookup takes place.
      LinearLayout contentLayout = (LinearLayout) root;
      // id is assigned before each lookup so the error path can name the view. For example, if
      // supportRightsRecycler is absent, id is R.id.supportRightsRecycler when the break runs.
      id = R.id.cardTextView;
      TextView cardTextView = (TextView) ViewBindings.findChildViewById(root, R.id.cardTextView);
      if (cardTextView == null) {
        break missingId;
      }
      id = R.id.supportRightsRecycler;
      RecyclerView supportRightsRecycler = (RecyclerView) ViewBindings.findChildViewById(root,
          R.id.supportRightsRecycler);
      if (supportRightsRecycler == null) {
        break missingId;
      }
      id = R.id.tutorTextView;
      TextView tutorTextView = (TextView) ViewBindings.findChildViewById(root, R.id.tutorTextView);
      if (tutorTextView == null) {
        break missingId;
      }
      id = R.id.validityTextView;
      TextView validityTextView = (TextView) ViewBindings.findChildViewById(root, R.id.validityTextView);
      if (validityTextView == null) {
        break missingId;
      }

      return new CardBinding((LinearLayout) root, contentLayout, cardTextView, supportRightsRecycler,
                             tutorTextView, validityTextView);
    }
    // getResourceName turns the numeric id into its full resource name (package:type/entry), so
    // the message is readable.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
  /**
   * Inflates then binds a new {@link CardBinding} with views.
   */
  public static CardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToRoot) {
    // Inflating with attachToRoot false still lets parent supply layout params. Adding the view by
    // hand afterwards keeps root pointing at the inflated layout rather than at parent. If
    // attachToRoot is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.fragment_card, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }
}
