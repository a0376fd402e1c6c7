/*
 * Shows the user's transit cards in a swipeable pager and, below it, the tickets of whichever card
 * is on screen. Data flows from CardTicketViewModel LiveData (loaded, cards, errors, messages,
 * loading) into observers. Those observers rebuild the card pages, refill the ticket adapter and
 * toggle the expired, deactivated, full and pending-operation banners, all indexed by the pager's
 * current item. Page swipes arrive through PageSelectionListener and rerun the same per-page
 * updates. View setup and every screen change are gated by tokenViewModel.checkTokenValidity():
 * true proceeds, false shows the invalid-token screen and null does nothing.
 */
package com.orange.oab.smirt.presentation.fragment

import android.graphics.Typeface.BOLD
import android.nfc.NfcAdapter
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import android.util.Range
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.orange.oab.smirt.domain.ErrorCode
import com.orange.oab.smirt.domain.model.Card
import com.orange.oab.smirt.domain.model.PendingOperation
import com.orange.oab.smirt.domain.model.Ticket
import com.orange.oab.smirt.presentation.activity.MainActivity
import com.orange.oab.smirt.presentation.adapter.BaseListAdapter
import com.orange.oab.smirt.presentation.adapter.CardPagerAdapter
import com.orange.oab.smirt.presentation.adapter.PageSelectionListener
import com.orange.oab.smirt.presentation.adapter.SimpleViewHolder
import com.orange.oab.smirt.presentation.viewmodel.CardTicketViewModel
import com.orange.oab.smirt.presentation.viewmodel.TokenValidityViewModel
import com.orange.oab.smirt.presentation.viewmodel.TravelSearchViewModel
import com.orange.oab.smirt.presentation.viewmodel.ViewModelBase
import app.ui.binding.CardTicketBinding
import app.ui.binding.TicketCardBinding
import extensions.defaultValue
import fr.passpass.application.android.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.util.TimeFormatter
import app.util.UiHelper

/**
 * This fragment holds all the logic about listing user's travel tickets and associated card(s).
 *
 * If the user does not have any registered card, it allows the purchase of a card.
 */

@Suppress("WeakerAccess", "TooManyFunctions")
class CardTicketFragment : Fragment() {

    /**
     * Koin's viewModel() scopes these two view models to this fragment, while sharedViewModel()
     * below is scoped to the host activity, so its tokenRepository is shared with other screens.
     */
    private val cardViewModel: CardTicketViewModel by viewModel()
    private val tokenViewModel: TokenValidityViewModel by viewModel()
    private val sharedViewModel: TravelSearchViewModel by sharedViewModel()
    /**
     * Resolved lazily with the current activity as parameter, so the first use must happen while
     * the fragment is attached.
     */
    private val viewHelper: UiHelper by inject { parametersOf(activity) }
    private val dateFormatter: TimeFormatter by inject()

    /**
     * Lives as long as the fragment, not the view; updateTicketsForCard swaps in the tickets of
     * the card on the current page and bindItem fills one row per ticket.
     */
    private var ticketAdapter: BaseListAdapter<Ticket> = object : BaseListAdapter<Ticket>(R.layout.item_ticket) {
        override fun bindItem(viewHolder: SimpleViewHolder, item: Ticket, position: Int) {
            val binding = TicketCardBinding.bind(viewHolder.itemView)

            binding.title.text = item.titleLabel
            bindTicketDetails(binding, item)
            bindTicketInfoLines(binding, item)
            binding.networkField.text = item.titleNetwork

            // Only the categories "Renewal" and "Recharge" get their own label; any other category
            // falls back to the renew label, and the next line hides the button for it while still
            // keeping its space.
            binding.renew.setText(
                when (item.itemCategory) {
                    "Renewal" -> R.string.renew
                    "Recharge" -> R.string.reload
                    else -> R.string.renew
                }
            )
            binding.renew.visibility = if ((item.itemCategory == "Renewal") || (item.itemCategory == "Recharge")) View.VISIBLE else View.INVISIBLE
            // The category is read at click time, and a category other than the two handled ones
            // makes the click do nothing.
            binding.renew.setOnClickListener {
                when (item.itemCategory) {
                    "Renewal" -> pushWebViewFragment(buildTariffUrl(item), R.string.title_card_renew)
                    "Recharge" -> pushWebViewFragment(buildTariffUrl(item), R.string.title_card_recharge)
                }
            }

            // Both branches set visibility and listener, because rows are recycled and a row
            // reused for an unsuspended ticket must not keep the previous ticket's button or
            // listener.
            if (item.savDefinitiveCommercialSuspension) {
                binding.suspendTicketButton.visibility = View.VISIBLE
                binding.suspendTicketButton.setOnClickListener {
                    pushWebViewFragment("https://www.transit-tickets.example/fr/sso/mon-compte/mes-cartes-et-titres", R.string.title_card_tickets)
                }
            } else {
                binding.suspendTicketButton.visibility = View.GONE
                binding.suspendTicketButton.setOnClickListener(null)
            }
        }
    }

    /**
     * Last list delivered by the cards LiveData; onAvailabilityChanged reads it to choose between
     * the no-card and account layouts.
     */
    private var cards: List<Card>? = null
    /**
     * Rebuilt by buildCardFragments on every cards update, in the same order as the card list.
     */
    private var cardFragments = mutableListOf<Fragment>()

    /**
     * Last value of the loaded LiveData.
     */
    private var cardsAvailable = false

    /**
     * Serial number of the card on the current page, set by updateCardId; it stays null until a
     * non-empty list has been shown and is read at click time by the purchase, tariff, contact,
     * web and NFC actions.
     */
    private var cardId: String? = null
    /**
     * Compared with the current card's unicity in updateTicketsCount to pick the temporary-card
     * message for an empty ticket list.
     */
    private var tempCardTypeId = 0


    /**
     * Non-null only between onCreateView and onDestroyView, which is why every helper reaches
     * views through the nullable binding.
     */
    private var binding: CardTicketBinding? = null

    /**
     * Created in setupViewPager; onCardsChanged ignores updates while it is still null.
     */
    private var pagerAdapter: CardPagerAdapter? = null

    /**
     * Entry-point of the fragment, bind the layout View.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching to the container, since the fragment manager attaches the
        // returned root itself.
        binding = CardTicketBinding.inflate(inflater, container, false)
        binding?.let { return it.root }
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter before dropping the binding releases the old RecyclerView, because
        // ticketAdapter outlives the view and would otherwise stay registered with it.
        binding?.ticketList?.adapter = null
        binding = null
    }

    /**
     * Builds the row subtitle from up to two parts, the validity date and the remaining trips,
     * joined by a line break only when both are present. An endPeriod in "yyyy-MM-dd'T'HH:mm:ss"
     * form is shown as "dd/MM/yyyy", and if the formatter returns null the validity part is left
     * out. For example remainingSold 5 with soldType "Travels" appends the remaining-trips label
     * followed by a bold "5"; any other soldType, or a count of 0, adds nothing.
     */
    fun bindTicketDetails(binding: TicketCardBinding, ticket: Ticket) {
        val subTitle = SpannableStringBuilder()
        with(ticket) {
            // Validity
            if (endPeriod.isNotBlank()) {
                dateFormatter.formatTimeRange(endPeriod, "yyyy-MM-dd'T'HH:mm:ss", "dd/MM/yyyy")?.let {
                    subTitle.append(getString(R.string.msg_validity_period))
                    subTitle.append(validitySpan(endPeriodState, it))
                }
            }

            // Remaining sales
            if (remainingSold > 0) {
                if (soldType == "Tokens" || soldType == "Travels") {
                    if (!subTitle.isBlank()) {
                        subTitle.append(getString(R.string.line_break))
                    }
                    subTitle.append(getString(R.string.msg_remaining_trips))
                    subTitle.append(boldSpan(remainingSold.toString()))
                }
            }
        }

        binding.subtitle.text = subTitle
        // INVISIBLE rather than GONE keeps the row height the same whether or not a subtitle
        // exists.
        binding.subtitle.visibility = if (subTitle.isBlank()) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Repeats the token check on every resume; unlike onViewCreated, only an explicit false reacts
     * here, so true and null leave the screen as is. The anonymous ViewModelBase subclass only
     * carries the checkValidToken helper.
     */
    override fun onResume() {
        super.onResume()
        object : ViewModelBase() {
            fun checkValidToken(block: () -> Boolean?) {
                if (block() == false) {
                    activity?.let { activity ->
                        viewHelper.showFragment(activity, R.string.error_invalid_token)
                    }
                }
            }
        }.checkValidToken { tokenViewModel.checkTokenValidity() }

        // Larger system font scales get a taller card pager so the enlarged card text still fits.
        val fontScale = resources.configuration.fontScale

        // Give the card pager more height for larger font scales
        binding?.let {
            // Heights are raw pixels. For example fontScale 1.2 falls in the second range and sets
            // 640, while a scale below 1 matches no branch and keeps the current height;
            // requestLayout then applies the change.
            when {
                (Range(1f, 1.14f).contains(fontScale)) -> it.viewPager.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                (Range(1.15f, 1.29f).contains(fontScale)) -> it.viewPager.layoutParams.height = 640
                (fontScale >= 1.3f) -> it.viewPager.layoutParams.height = 760
            }
            it.viewPager.requestLayout()
        }
    }

    /**
     * Index of the first visible ticket row, used by the scroll listener for the "n of total"
     * counter.
     */
    fun getCurrentPageIndex(recyclerView: RecyclerView?): Int =
        (recyclerView?.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

    /**
     * Called immediately after [onCreateView] has returned a View non-null view.
     * Load data and populate views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // All setup waits for a true token check. setupViewPager must run before
        // observeViewModels, because the cards observer can fire as soon as it is registered and
        // onCardsChanged skips its work while pagerAdapter is still null.
        super.onViewCreated(view, savedInstanceState)

        object : ViewModelBase() {
            fun checkValidToken(block: () -> Boolean?) {
                val tokenValidation = block()

                when (tokenValidation) {
                    null -> {}
                    false -> activity?.let { activity ->
                        viewHelper.showFragment(activity, R.string.error_invalid_token)
                    }
                    true -> {
                        cardViewModel.initCards()
                        setupToolbar()
                        setupViewPager()
                        observeViewModels()
                        bindTicketPurchaseButton()
                        bindContactButtons()
                        bindCardShopButton()
                        initNfcUpdateButton()
                        bindDismissButtons()
                        updateTicketBanner()
                        setupTicketScrollListener()
                    }
                }
            }
        }.checkValidToken { tokenViewModel.checkTokenValidity() }
    }

    /**
     * Wraps onCardsChanged so it can be registered on the lifecycle-bound LiveData.
     */
    private fun createCardsObserver(): Observer<List<Card>?> = Observer {
        onCardsChanged(it)
    }

    /**
     * Stores the list and hides the card loader. It then rebuilds the pager pages and refreshes
     * the view for the pager's current item. updateTicketsForCard runs even for an empty list so
     * the empty state and counter update, while the per-card banners and cardId only update when
     * the view model holds cards.
     */
    private fun onCardsChanged(change: List<Card>?) {
        cards = change
        binding?.cardLoader?.visibility = View.GONE

        if (pagerAdapter != null && change != null) {
            binding?.viewPager?.visibility = View.VISIBLE

            pagerAdapter?.setCards(buildCardFragments(change))
            binding?.viewPager?.currentItem?.let {
                updateTicketsForCard(it)
                if (!(cardViewModel.cards.value.isNullOrEmpty())) {
                    updateCardStatusViews(it)
                    updatePendingBadge(it)
                    updateCardPopups(it)
                    updateCardId(it)
                }
            }
        }
    }

    /**
     * Receives the selected page index from PageSelectionListener.
     */
    private fun createPageObserver(): Observer<Int> = Observer {
        onPageChanged(it)
    }

    /**
     * On each page change, re-syncs the ticket list, status banners, cardId, pending badge and
     * popups to the newly selected card. With no cards, the counter is hidden instead.
     */
    private fun onPageChanged(currentPage: Int?) {
        if (!(cardViewModel.cards.value.isNullOrEmpty())) {
            binding?.ticketsCountDisplay?.visibility = View.VISIBLE
            currentPage!!.let {
                updateTicketsForCard(it)
                updateCardStatusViews(it)
                updateCardId(it)
                updatePendingBadge(it)
                updateCardPopups(it)
            }
        } else {
            binding?.ticketsCountDisplay?.visibility = View.INVISIBLE
        }
    }

    /**
     * Opens the contact screen for the current cardId under "ACCOUNT_TAG" after a true token
     * check. The safe cast means that with a host other than MainActivity nothing happens.
     */
    private fun pushFragmentToContact() {
        object : ViewModelBase() {
            fun checkValidToken(block: () -> Boolean?) {
                val tokenValidation = block()

                when (tokenValidation) {
                    null -> {}
                    false -> activity?.let { activity ->
                        viewHelper.showFragment(activity, R.string.error_invalid_token)
                    }
                    true -> {
                        (activity as? MainActivity)?.replaceFragment(
                            ContactFragment.newInstance(cardId),
                            "ACCOUNT_TAG"
                        )
                    }
                }
            }
        }.checkValidToken { tokenViewModel.checkTokenValidity() }
    }

    /**
     * Opens url in a WebViewFragment titled by resId and tied to the current cardId. The token is
     * passed only when the token repository holds a session id; otherwise the page opens with a
     * null token.
     */
    private fun pushWebViewFragment(url : String, resId : Int) {
        object : ViewModelBase() {
            fun checkValidToken(block: () -> Boolean?) {
                val tokenValidation = block()

                when (tokenValidation) {
                    null -> {}
                    false -> activity?.let {
                        viewHelper.showFragment(it, R.string.error_invalid_token)
                    }
                    true -> {
                        if (!(sharedViewModel.tokenRepository.getSessionId() == null)) {
                            val token = sharedViewModel.tokenRepository.getToken()
                            (activity as MainActivity?)?.replaceFragment(
                                WebViewFragment.newInstance(url, getString(resId), token, cardId),
                                "ACCOUNT_TAG"
                            )
                        } else {
                            (activity as MainActivity?)?.replaceFragment(
                                WebViewFragment.newInstance(url, getString(resId), null, cardId),
                                "ACCOUNT_TAG"
                            )
                        }
                    }
                }
            }
        }.checkValidToken { tokenViewModel.checkTokenValidity() }
    }

    /**
     * Looks the card up by pager position, so the view model's list must be in pager order, which
     * buildCardFragments keeps.
     */
    private fun updateCardId(position: Int) {
        if (!cardViewModel.cards.value.isNullOrEmpty()) {
            cardId =  cardViewModel.cards.value?.get(position)?.serialNumber
        }
    }

    /**
     * Puts the ticket's product code and the current cardId in the query string; it is built when
     * the renew button is clicked, so it uses the card on screen at that moment.
     */
    private fun buildTariffUrl(ticket: Ticket): String {
        return "https://www.transit-tickets.example/fr/sso/services/tarifs?productId=${ticket.productCode}&card=$cardId"
    }

    /**
     * Rewrites the counter on every scroll as first visible row plus one over the current card's
     * ticket total. For example, with index 2 first visible and 5 tickets, the label gets "3" and
     * "5".
     */
    private fun setupTicketScrollListener() {
        binding?.ticketList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                binding?.let {

                    if (!cardViewModel.cards.value.isNullOrEmpty()) {
                        val ticketTotal = cardViewModel.cards.value?.get(it.viewPager.currentItem)?.tickets?.size.toString()
                        val ticketNumber = (getCurrentPageIndex(it.ticketList) + 1).toString()
                        val ticketsCount = getString(R.string.label_tickets_count, ticketNumber, ticketTotal)

                        binding?.ticketsCountDisplay?.text = ticketsCount
                    }
                }
            }
        })
    }

    /**
     * isDisplay is true when the current card is valid. An invalid card hides the add-ticket
     * button, and the empty-tickets text is toggled only while the empty-list layout is not GONE.
     */
    private fun setErrorPopupVisibility(isDisplay: Boolean) {

        binding?.let {
            if (!isDisplay) {
                it.addNewTicketButton.visibility = View.INVISIBLE
            }
            if (it.emptyListLayout.visibility != View.GONE) {
                if (isDisplay) {
                    it.emptyTicketsTextView.visibility = View.VISIBLE
                } else {
                    it.emptyTicketsTextView.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * true shows the no-card layout, whose button opens card purchase; false shows the account
     * layout with the NFC update entry and a white toolbar. onAvailabilityChanged passes true only
     * for a loaded, empty card list.
     */
    private fun setCardStateLayout(isAvailable: Boolean) {
        binding?.let {
            if (isAvailable) {
                it.noCardsScrollView.visibility = View.VISIBLE
                it.accountScrollView.visibility = View.GONE
                it.nfcUpdateTextView.visibility = View.GONE
                it.contentLayout.background = context?.let { context -> ContextCompat.getDrawable(context, R.drawable.top_oval_card_background) }
                it.noCardButton.setOnClickListener {
                    pushWebViewFragment("https://www.transit-tickets.example/fr/sso/e-boutique/achat-carte", R.string.title_card_shopping)
                }
            } else if (!isAvailable) {
                it.noCardsScrollView.visibility = View.GONE
                it.accountScrollView.visibility = View.VISIBLE
                it.nfcUpdateTextView.visibility = View.VISIBLE
                it.toolbar.background = context?.let { context -> ContextCompat.getDrawable(context, R.color.white) }
            }
        }
    }

    /**
     * Bolds the whole text of value.
     */
    private fun boldSpan(value: String): SpannableString {
        val result = SpannableString(value)
        result.setSpan(StyleSpan(BOLD), 0, value.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return result
    }

    /**
     * The state "Expiring" gets the expiring text appearance; any other state, including null, is
     * shown in bold like the other values.
     */
    private fun validitySpan(endPeriodState: String?, value: String): SpannableString {
        return if (endPeriodState == "Expiring") {
            val result = SpannableString(value)
            result.setSpan(TextAppearanceSpan(context, R.style.ValidityValueTextViewExpiring), 0, value.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            result
        } else {
            val result = SpannableString(value)
            result.setSpan(StyleSpan(BOLD), 0, value.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            result
        }
    }

    /**
     * With no cards the adapter keeps its previous items, but the counter and empty state are
     * still refreshed.
     */
    private fun updateTicketsForCard(page: Int) {
        if (!cardViewModel.cards.value.isNullOrEmpty()) {
            ticketAdapter.setItems(cardViewModel.cards.value?.get(page)?.tickets)
        }

        updateTicketsCount()
    }

    /**
     * One CardFragment per card in list order, so pager index i always shows cards[i]. The result
     * is kept in cardFragments as well as returned.
     */
    private fun buildCardFragments(cards: List<Card>): List<Fragment> {
        cardFragments = cards.fold(mutableListOf(), { acc, card ->
            acc.apply {
                add(CardFragment.newInstance(card))
            }
        })
        return cardFragments
    }

    /**
     * Parses descriptionLabel as "-"-separated "key:value" pieces into one "key : value" line
     * each. For example "Zone:1-Type:Adult" becomes "Zone : 1\nType : Adult\n". A piece without
     * ":" pairs with itself, pieces with a blank value are dropped, and a blank result hides the
     * view.
     */
    private fun bindTicketInfoLines(ticketBinding: TicketCardBinding, ticket: Ticket) {

        val descriptionLabel = ticket.descriptionLabel
        val splitDescription = descriptionLabel
            .split("-")
            .map { it.split(":") }
            .map { it.first() to it.last() }

        val label = splitDescription
            .filter { it.second.isNotBlank() }
            .fold("") { str, item ->
                str + "${item.first.trim()} : ${item.second.trim()}\n"
            }
        ticketBinding.descriptionLabel.text = label
        if (label.isBlank()) {
            ticketBinding.descriptionLabel.visibility = View.GONE
        } else {
            ticketBinding.descriptionLabel.visibility = View.VISIBLE
        }
    }

    /**
     * Checks are ordered so that a card both expired and deactivated gets the combined message
     * before the single-cause ones. A null card counts as valid, and the result drives
     * setErrorPopupVisibility.
     */
    private fun updateCardPopups(page: Int) {
        binding?.let {
            val card = cardViewModel.cards.value?.get(page)
            var isValidCard = true

            if (card?.isExpired == true && card.isDeactivated == true) {
                it.isExpiredLayout.visibility = View.VISIBLE
                it.invalidCardTextView.text = getString(R.string.error_card_expired_and_deactivated_popup)
                isValidCard = false
            } else if (card?.isExpired == true) {
                it.isExpiredLayout.visibility = View.VISIBLE
                it.invalidCardTextView.text = getString(R.string.error_card_expired_popup)
                isValidCard = false
            } else if (card?.isDeactivated == true) {
                it.isExpiredLayout.visibility = View.VISIBLE
                it.invalidCardTextView.text = getString(R.string.error_card_deactivated_popup)
                isValidCard = false
            } else {
                it.isExpiredLayout.visibility = View.GONE
            }
            setErrorPopupVisibility(isValidCard)
        }
    }

    /**
     * True when the device has any NFC adapter, whether enabled or not.
     */
    private fun isNfcAvailable(): Boolean {
        return NfcAdapter.getDefaultAdapter(activity as MainActivity?) != null
    }

    /**
     * True as soon as one operation has either of the two listed types; a null list or null
     * entries count as no pending operation.
     */
    private fun hasPendingOperation(pendingOperations: List<PendingOperation?>?): Boolean {
        pendingOperations?.forEach {
            if (it?.pendingOperationType == "ProcessCreateAutoloadingMediaOperation" || it?.pendingOperationType == "ProcessSaleContractOperation") {
                return true
            }
        }
        return false
    }

    /**
     * Shows or hides the pending-operation banner for the card at page.
     */
    private fun updatePendingBadge(page: Int) {
        if (!cardViewModel.cards.value.isNullOrEmpty()) {
            val hasPending = hasPendingOperation(cardViewModel.cards.value?.get(page)?.pendingOperation)

            binding?.let {
                if (hasPending) {
                    it.pendingOperationsErrorLayout.visibility = View.VISIBLE
                } else {
                    it.pendingOperationsErrorLayout.visibility = View.GONE
                }
            }
        }
    }


    /**
     * isFull true hides the add-ticket button and shows the full-card banner. false shows the
     * button, hides the banner and clears UiHelper messages. null only hides the button and leaves
     * the banner as it was.
     */
    private fun updateCardStatusViews(page: Int) {
        binding?.let {
            cardViewModel.cards.value?.get(page)?.isFull?.let { full ->
                if (full) {
                    it.addNewTicketButton.visibility = View.INVISIBLE
                    it.isFullErrorLayout.visibility = View.VISIBLE
                } else {
                    it.addNewTicketButton.visibility = View.VISIBLE
                    it.isFullErrorLayout.visibility = View.GONE
                    viewHelper.clearMessages()
                }
            }

            if (cardViewModel.cards.value?.get(page)?.isFull == null) {
                it.addNewTicketButton.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Returns early without a binding. An empty adapter shows the empty layout, with the
     * temporary-card text when the current card's unicity equals tempCardTypeId and a buy prompt
     * otherwise.
     */
    private fun updateTicketsCount() {
        with(
            binding ?: return
        ) {
            ticketLoader.visibility = View.GONE

            if (ticketAdapter.items.isEmpty()) {
                ticketList.visibility = View.GONE
                emptyListLayout.visibility = View.VISIBLE
                if (cardViewModel.cards.value?.get(viewPager.currentItem)?.unicity == tempCardTypeId){
                    emptyTicketsTextView.setText(R.string.msg_temp_card)
                }else{
                    emptyTicketsTextView.setText(R.string.msg_no_title_buy_prompt)
                }
            } else {
                emptyListLayout.visibility = View.GONE
                ticketList.visibility = View.VISIBLE
            }

            // No usable ticket count for the current card: show "0 / 0"
            val ticketsSize = cardViewModel.cards.value?.get(viewPager.currentItem)?.tickets?.size
            if (ticketsSize == null || ticketsSize == Int.defaultValue() || ticketsSize == 0) {
                ticketsCountDisplay.visibility = View.VISIBLE
                ticketsCountDisplay.text = getString(R.string.label_tickets_count, "0", "0")
            } else {
                ticketsCountDisplay.visibility = View.VISIBLE
                // A refilled list starts with its first row at the top, so the counter begins at 1
                // until the scroll listener replaces it.
                ticketsCountDisplay.text = getString(R.string.label_tickets_count, "1", cardViewModel.cards.value?.get(viewPager.currentItem)?.tickets?.size.toString())
            }
        }
    }


    /**
     * The URL is built inside the click lambda, so it uses the cardId of the card on screen when
     * tapped.
     */
    private fun bindTicketPurchaseButton() {
        binding?.let {
            it.addNewTicketButton.setOnClickListener {
                pushWebViewFragment("https://www.transit-tickets.example/fr/sso/e-boutique/achat-titre?card=$cardId", R.string.title_contract_shopping)
            }
        }
    }

    /**
     * Card purchase entry, using the same shop page as the no-card button in setCardStateLayout.
     */
    private fun bindCardShopButton() {
        binding?.let {
            it.buyTicketsTextView.setOnClickListener {
                pushWebViewFragment("https://www.transit-tickets.example/fr/sso/e-boutique/achat-carte", R.string.title_card_shopping)
            }
        }
    }

    /**
     * Tapping a banner's text hides that banner; the next page or cards update can show it again.
     */
    private fun bindDismissButtons() {
        binding?.let {
            it.invalidCardTextView.setOnClickListener {
                binding?.isExpiredLayout?.visibility = View.GONE
            }
        }
        binding?.let {
            it.isFullTextView.setOnClickListener {
                binding?.isFullErrorLayout?.visibility = View.GONE
            }
        }
        binding?.let {
            it.hasPendingTextView.setOnClickListener {
                binding?.pendingOperationsErrorLayout?.visibility = View.GONE
            }
        }
    }

    /**
     * The NFC flow runs through NfcUpdateAction, which needs a true token check before it acts.
     */
    private fun initNfcUpdateButton() {
        binding?.nfcUpdateTextView?.setOnClickListener {
            NfcUpdateAction(this).checkValidToken { tokenViewModel.checkTokenValidity() }
        }
    }

    /**
     * All observers are bound to viewLifecycleOwner, so they stop with the view and are registered
     * again on the next onViewCreated.
     */
    private fun observeViewModels() {
        cardViewModel.loaded.observe(viewLifecycleOwner, createAvailabilityObserver())
        cardViewModel.cards.observe(viewLifecycleOwner, createCardsObserver())
        cardViewModel.errors.observe(viewLifecycleOwner, Observer { code ->
            if (code != ErrorCode.CARD_EXPIRED_ERROR && code != ErrorCode.CARD_DEACTIVATED_ERROR) {
                viewHelper.showMessage(code.resId, 0)
            }
        })
        // A message only hides the card loader; its content is not used here.
        cardViewModel.messages.observe(viewLifecycleOwner, Observer { message ->
            binding?.let { it.cardLoader.visibility = View.GONE }
        })
        cardViewModel.loading.observe(viewLifecycleOwner, Observer { state ->
            binding?.let { it.ticketLoader.visibility = if (state) View.VISIBLE else View.GONE }
        })
    }

    /**
     * Both contact views lead to the same screen.
     */
    private fun bindContactButtons() {
        binding?.let {
            it.toContactTextView.setOnClickListener {
                pushFragmentToContact()
            }
            it.toContactLabelTextView.setOnClickListener {
                pushFragmentToContact()
            }
        }
    }

    /**
     * Tints the navigation icon and routes it to the activity's back handling. Without a binding
     * it returns before changing the activity's action bar.
     */
    private fun setupToolbar() {
        binding?.let {
            context?.let { context ->
                it.toolbar.navigationIcon?.setTint(context.getColor(R.color.pink))
            }
            it.toolbar.setNavigationOnClickListener {
                (activity as MainActivity?)?.onBackPressed()
            }
        } ?: return

        (activity as MainActivity?)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    /**
     * childFragmentManager makes the card pages nested fragments of this one. The 80-pixel side
     * padding with clipToPadding false lets neighbouring cards show at the edges, and the tab
     * layout acts as page indicator.
     */
    private fun setupViewPager() {
        pagerAdapter = CardPagerAdapter(childFragmentManager)

        binding?.ticketList?.adapter = ticketAdapter
        binding?.viewPager?.adapter = pagerAdapter
        binding?.viewPager?.clipToPadding = false

        val pageSelectionListener = PageSelectionListener()
        pageSelectionListener.getSelectedPosition().observe(viewLifecycleOwner, createPageObserver())

        binding?.viewPager?.let {
            it.addOnPageChangeListener(pageSelectionListener)
            it.setPadding(80, 0, 80, 0)
        }
        binding?.let { it.tabLayout.setupWithViewPager(it.viewPager) }

    }

    /**
     * Wraps onAvailabilityChanged for the loaded LiveData.
     */
    private fun createAvailabilityObserver(): Observer<Boolean> = Observer {
        onAvailabilityChanged(it)
    }

    /**
     * Acts only when loaded is true and relies on cards already set by onCardsChanged: a null or
     * empty list picks the no-card layout, anything else the account layout. A false value changes
     * nothing on screen.
     */
    private fun onAvailabilityChanged(areAvailable: Boolean) {
        cardsAvailable = areAvailable

        if (cards.isNullOrEmpty() && cardsAvailable) {
            setCardStateLayout(true)
        } else if (!cards.isNullOrEmpty() && cardsAvailable) {
            setCardStateLayout(false)
        }
    }

    /**
     * Shown only when a session id exists; it is never hidden again here.
     */
    private fun updateTicketBanner() {
        if (!(sharedViewModel.tokenRepository.getSessionId() == null)) {
            binding?.updateTermsTextView?.visibility = View.VISIBLE
        }
    }

    /**
     * Opens the NFC connection screen for the current card once the token is known to be valid.
     */
    class NfcUpdateAction(private val fragment: CardTicketFragment) : ViewModelBase(){

        /**
         * A true check first requires a cardId, then an NFC adapter on the device. If NFC is
         * enabled it opens the connection screen under "NFC_CONNEXION_TAG"; if it is disabled it
         * only dismisses UiHelper dialogs. A missing cardId or missing NFC hardware each show
         * their own message with an action.
         */
        fun checkValidToken(block: () -> Boolean?) {
            val tokenValidation = block()

            when (tokenValidation) {
                null -> {}
                false -> fragment.activity?.let { activity ->
                    fragment.viewHelper.showFragment(activity, R.string.error_invalid_token)
                }
                true -> {
                    if (fragment.cardId == null) {
                        fragment.viewHelper.showMessageWithAction(fragment.getString(R.string.error_no_card_related))
                    } else if (fragment.isNfcAvailable()) {
                        if (NfcAdapter.getDefaultAdapter(fragment.activity as MainActivity?).isEnabled) {
                            (fragment.activity as MainActivity?)?.replaceFragment(NfcConnectionFragment.create(fragment.cardId), "NFC_CONNEXION_TAG")
                        } else {
                            fragment.viewHelper.dismissDialogs()
                        }
                    } else {
                        fragment.viewHelper.showMessageWithAction(fragment.getString(R.string.error_nfc_needed))
                    }
                }
            }
        }
    }

    companion object {

        /**
         * Takes no arguments; all data comes from the view models once the view exists.
         */
        fun newInstance(): CardTicketFragment = CardTicketFragment()
    }
}
