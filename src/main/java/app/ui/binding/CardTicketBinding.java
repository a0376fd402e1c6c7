/*
 * Gives typed access to the views of fragment_card_ticket: lists, loaders, error and empty-state
 * layouts, tabs and a pager. bind resolves 29 children by id in a fixed order and builds the
 * instance only when every one is found. If any is missing, it throws a NullPointerException
 * naming the first missing id in that order. inflate creates the layout, attaches it to the parent
 * if asked, and hands it to bind. All fields are final and set once by the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import fr.passpass.application.android.R;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for {@code fragment_card_ticket}.
 */
public final class CardTicketBinding {
  /**
   * Backs getRoot(). It refers to the same object as contentLayout.
   */
  private final LinearLayout rootView;

  public final ScrollView accountScrollView;

  public final ImageButton addNewTicketButton;

  public final TextView buyTicketsTextView;

  public final ProgressBar cardLoader;

  public final ImageView emptyCartImageView;

  public final TextView emptyTicketsTextView;

  public final LinearLayout emptyListLayout;

  public final TextView expirationTextView;

  /**
   * The root view itself, not a child found by id. It is assigned from a cast partway through
   * bind.
   */
  public final LinearLayout contentLayout;

  public final ConstraintLayout gimmickLayout;

  public final TextView hasPendingTextView;

  public final TextView invalidCardTextView;

  public final LinearLayout isExpiredLayout;

  public final LinearLayout isFullErrorLayout;

  public final TextView isFullTextView;

  public final TextView myTicketsTextView;

  public final TextView nfcUpdateTextView;

  public final Button noCardButton;

  public final TextView noCardTextView;

  public final ScrollView noCardsScrollView;

  public final LinearLayout pendingOperationsErrorLayout;

  public final TabLayout tabLayout;

  public final ProgressBar ticketLoader;

  public final RecyclerView ticketList;

  public final TextView ticketsCountDisplay;

  public final TextView toContactTextView;

  public final TextView toContactLabelTextView;

  public final Toolbar toolbar;

  public final TextView updateTermsTextView;

  public final ViewPager viewPager;

  /**
   * Private, so instances come only from bind or inflate, which guarantee that no argument is
   * null. The parameter order must match the argument list in bind exactly. Many arguments share a
   * type, so the compiler cannot catch two swapped TextViews.
   */
  private CardTicketBinding(LinearLayout rootView,
      ScrollView accountScrollView, ImageButton addNewTicketButton,
      TextView buyTicketsTextView, ProgressBar cardLoader,
      ImageView emptyCartImageView, TextView emptyTicketsTextView,
      LinearLayout emptyListLayout, TextView expirationTextView,
      LinearLayout contentLayout, ConstraintLayout gimmickLayout,
      TextView hasPendingTextView, TextView invalidCardTextView,
      LinearLayout isExpiredLayout, LinearLayout isFullErrorLayout,
      TextView isFullTextView, TextView myTicketsTextView,
      TextView nfcUpdateTextView, Button noCardButton,
      TextView noCardTextView, ScrollView noCardsScrollView,
      LinearLayout pendingOperationsErrorLayout, TabLayout tabLayout,
      ProgressBar ticketLoader, RecyclerView ticketList,
      TextView ticketsCountDisplay, TextView toContactTextView,
      TextView toContactLabelTextView, Toolbar toolbar,
      TextView updateTermsTextView, ViewPager viewPager) {
    this.rootView = rootView;
    this.accountScrollView = accountScrollView;
    this.addNewTicketButton = addNewTicketButton;
    this.buyTicketsTextView = buyTicketsTextView;
    this.cardLoader = cardLoader;
    this.emptyCartImageView = emptyCartImageView;
    this.emptyTicketsTextView = emptyTicketsTextView;
    this.emptyListLayout = emptyListLayout;
    this.expirationTextView = expirationTextView;
    this.contentLayout = contentLayout;
    this.gimmickLayout = gimmickLayout;
    this.hasPendingTextView = hasPendingTextView;
    this.invalidCardTextView = invalidCardTextView;
    this.isExpiredLayout = isExpiredLayout;
    this.isFullErrorLayout = isFullErrorLayout;
    this.isFullTextView = isFullTextView;
    this.myTicketsTextView = myTicketsTextView;
    this.nfcUpdateTextView = nfcUpdateTextView;
    this.noCardButton = noCardButton;
    this.noCardTextView = noCardTextView;
    this.noCardsScrollView = noCardsScrollView;
    this.pendingOperationsErrorLayout = pendingOperationsErrorLayout;
    this.tabLayout = tabLayout;
    this.ticketLoader = ticketLoader;
    this.ticketList = ticketList;
    this.ticketsCountDisplay = ticketsCountDisplay;
    this.toContactTextView = toContactTextView;
    this.toContactLabelTextView = toContactLabelTextView;
    this.toolbar = toolbar;
    this.updateTermsTextView = updateTermsTextView;
    this.viewPager = viewPager;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Binds a {@link CardTicketBinding} to an already-inflated {@code root} view.
   */
  public static CardTicketBinding bind(View root) {
    // Set to each id just before its lookup. After a break it tells the error path which view was
    // not found.
    int id;
    // Every break leaves this block and falls through to the throw below. Only a full pass reaches
    // the return inside the block.
    missingId: {
      // Lookups run in the order written. When several views are missing, only the first is
      // reported. For example, if both accountScrollView and viewPager are absent, the message
      // names accountScrollView.
      id = R.id.accountScrollView;
      ScrollView accountScrollView = (ScrollView) ViewBindings.findChildViewById(root,
          R.id.accountScrollView);
      if (accountScrollView == null) {
        break missingId;
      }
      // Resource ids differ from field names in several places, as here: add_new_ticket goes to
      // addNewTicketButton. A renamed layout id must be changed in both the id assignment and the
      // lookup.
      id = R.id.add_new_ticket;
      ImageButton addNewTicketButton = (ImageButton) ViewBindings.findChildViewById(root,
          R.id.add_new_ticket);
      if (addNewTicketButton == null) {
        break missingId;
      }
      // The id assignment and the lookup repeat the same constant. If they differ, the error would
      // name a different view than the one that failed.
      id = R.id.buy_tickets_TV;
      TextView buyTicketsTextView = (TextView) ViewBindings.findChildViewById(root, R.id.buy_tickets_TV);
      if (buyTicketsTextView == null) {
        break missingId;
      }
      id = R.id.cardLoader;
      ProgressBar cardLoader = (ProgressBar) ViewBindings.findChildViewById(root, R.id.cardLoader);
      if (cardLoader == null) {
        break missingId;
      }
      id = R.id.emptyCart_IV;
      ImageView emptyCartImageView = (ImageView) ViewBindings.findChildViewById(root, R.id.emptyCart_IV);
      if (emptyCartImageView == null) {
        break missingId;
      }
      id = R.id.empty_tickets_TV;
      TextView emptyTicketsTextView = (TextView) ViewBindings.findChildViewById(root, R.id.empty_tickets_TV);
      if (emptyTicketsTextView == null) {
        break missingId;
      }
      // The layout id emptylist is all lower case, while the field is emptyListLayout.
      id = R.id.emptylist;
      LinearLayout emptyListLayout = (LinearLayout) ViewBindings.findChildViewById(root, R.id.emptylist);
      if (emptyListLayout == null) {
        break missingId;
      }
      id = R.id.expiration_TV;
      TextView expirationTextView = (TextView) ViewBindings.findChildViewById(root, R.id.expiration_TV);
      if (expirationTextView == null) {
        break missingId;
      }
      // This cast sits between lookups. A root that is not a LinearLayout throws
      // ClassCastException here only after the first eight lookups succeed. If one of those is
      // missing, the NullPointerException comes first.
      LinearLayout contentLayout = (LinearLayout) root;
      id = R.id.gimmickLayout;
      ConstraintLayout gimmickLayout = (ConstraintLayout) ViewBindings.findChildViewById(root,
          R.id.gimmickLayout);
      if (gimmickLayout == null) {
        break missingId;
      }
      id = R.id.hasPending_tv;
      TextView hasPendingTextView = (TextView) ViewBindings.findChildViewById(root, R.id.hasPending_tv);
      if (hasPendingTextView == null) {
        break missingId;
      }
      id = R.id.invalid_card_TV;
      TextView invalidCardTextView = (TextView) ViewBindings.findChildViewById(root, R.id.invalid_card_TV);
      if (invalidCardTextView == null) {
        break missingId;
      }
      id = R.id.isExpired_layout;
      LinearLayout isExpiredLayout = (LinearLayout) ViewBindings.findChildViewById(root,
          R.id.isExpired_layout);
      if (isExpiredLayout == null) {
        break missingId;
      }
      id = R.id.isFullError_layout;
      LinearLayout isFullErrorLayout = (LinearLayout) ViewBindings.findChildViewById(root,
          R.id.isFullError_layout);
      if (isFullErrorLayout == null) {
        break missingId;
      }
      id = R.id.isFull_tv;
      TextView isFullTextView = (TextView) ViewBindings.findChildViewById(root, R.id.isFull_tv);
      if (isFullTextView == null) {
        break missingId;
      }
      // The layout id my_tickets maps to myTicketsTextView.
      id = R.id.my_tickets;
      TextView myTicketsTextView = (TextView) ViewBindings.findChildViewById(root, R.id.my_tickets);
      if (myTicketsTextView == null) {
        break missingId;
      }
      id = R.id.nfcUpdateTextView;
      TextView nfcUpdateTextView = (TextView) ViewBindings.findChildViewById(root, R.id.nfcUpdateTextView);
      if (nfcUpdateTextView == null) {
        break missingId;
      }
      id = R.id.noCardButton;
      Button noCardButton = (Button) ViewBindings.findChildViewById(root, R.id.noCardButton);
      if (noCardButton == null) {
        break missingId;
      }
      id = R.id.noCard_TV;
      TextView noCardTextView = (TextView) ViewBindings.findChildViewById(root, R.id.noCard_TV);
      if (noCardTextView == null) {
        break missingId;
      }
      id = R.id.noCardsScrollView;
      ScrollView noCardsScrollView = (ScrollView) ViewBindings.findChildViewById(root,
          R.id.noCardsScrollView);
      if (noCardsScrollView == null) {
        break missingId;
      }
      id = R.id.pendingOperationsError_layout;
      LinearLayout pendingOperationsErrorLayout = (LinearLayout) ViewBindings.findChildViewById(root,
          R.id.pendingOperationsError_layout);
      if (pendingOperationsErrorLayout == null) {
        break missingId;
      }
      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(root, R.id.tabLayout);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.ticketLoader;
      ProgressBar ticketLoader = (ProgressBar) ViewBindings.findChildViewById(root, R.id.ticketLoader);
      if (ticketLoader == null) {
        break missingId;
      }
      // The layout id ticketlist is lower case, while the field is ticketList.
      id = R.id.ticketlist;
      RecyclerView ticketList = (RecyclerView) ViewBindings.findChildViewById(root, R.id.ticketlist);
      if (ticketList == null) {
        break missingId;
      }
      id = R.id.tickets_count_display;
      TextView ticketsCountDisplay = (TextView) ViewBindings.findChildViewById(root,
          R.id.tickets_count_display);
      if (ticketsCountDisplay == null) {
        break missingId;
      }
      // toContact and to_contact_TV are two separate ids for two separate TextViews. They fill
      // toContactTextView and toContactLabelTextView respectively.
      id = R.id.toContact;
      TextView toContactTextView = (TextView) ViewBindings.findChildViewById(root, R.id.toContact);
      if (toContactTextView == null) {
        break missingId;
      }
      id = R.id.to_contact_TV;
      TextView toContactLabelTextView = (TextView) ViewBindings.findChildViewById(root, R.id.to_contact_TV);
      if (toContactLabelTextView == null) {
        break missingId;
      }
      // Id names are global within the app's R class. Another layout that also uses toolbar shares
      // this same constant.
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.updateTerms;
      TextView updateTermsTextView = (TextView) ViewBindings.findChildViewById(root, R.id.updateTerms);
      if (updateTermsTextView == null) {
        break missingId;
      }
      id = R.id.viewPager;
      ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(root, R.id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument. That cast cannot fail, because
      // the one above has already succeeded.
      return new CardTicketBinding((LinearLayout) root, accountScrollView, addNewTicketButton,
                                   buyTicketsTextView, cardLoader, emptyCartImageView,
                                   emptyTicketsTextView, emptyListLayout, expirationTextView,
                                   contentLayout, gimmickLayout, hasPendingTextView,
                                   invalidCardTextView, isExpiredLayout, isFullErrorLayout,
                                   isFullTextView, myTicketsTextView, nfcUpdateTextView, noCardButton,
                                   noCardTextView, noCardsScrollView, pendingOperationsErrorLayout,
                                   tabLayout, ticketLoader, ticketList, ticketsCountDisplay,
                                   toContactTextView, toContactLabelTextView, toolbar,
                                   updateTermsTextView, viewPager);
    }
    // Runs only after a break. getResourceName turns the int id into a package:type/entry string
    // for the message.
    String missingId = root.getResources().getResourceName(id);
    // Thrown as a NullPointerException, which callers see when the layout lacks a required id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
  /**
   * Inflates then binds a new {@link CardTicketBinding} with views.
   */
  public static CardTicketBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToRoot) {
    // Inflates without attaching so that parent can still provide layout params. The returned view
    // is then the layout root, not parent.
    View root = inflater.inflate(R.layout.fragment_card_ticket, parent, false);
    // Attaching by hand keeps bind working on the inflated root. If attachToRoot is true and
    // parent is null, this line throws.
    if (attachToRoot) {
      parent.addView(root);
    }
    // A layout missing any required view fails here, after the view may already have been added to
    // parent.
    return bind(root);
  }
}
