/*
 * Shows one Card handed over in the fragment arguments. newInstance stores the card as a
 * Serializable under "EXTRA_CARD", and onViewCreated reads it back to fill in the holder name, the
 * card number, the validity line and a vertical list of holder profiles. The view binding exists
 * only between onCreateView and onDestroyView, so each bind step writes through a null-safe call.
 * The injected TimeFormatter formats the expiration date here and is also passed to the profile
 * adapter.
 */
package com.orange.oab.smirt.presentation.fragment

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.orange.oab.smirt.domain.model.Card
import com.orange.oab.smirt.domain.model.HolderProfil
import com.orange.oab.smirt.domain.model.UserInformation
import com.orange.oab.smirt.presentation.adapter.HolderProfileAdapter
import app.ui.binding.CardBinding
import fr.passpass.application.android.R
import org.koin.android.ext.android.inject
import app.util.TimeFormatter

/**
 * Fragment qui affiche la carte.
 */
class CardFragment : Fragment() {
    /**
     * Clearing this in onDestroyView keeps the fragment from holding on to a destroyed view
     * hierarchy.
     */
    private var binding: CardBinding? = null
    /**
     * Set only in bindSupportRights, and replaced by a new adapter on each call. Reading it before
     * onViewCreated runs throws.
     */
    private lateinit var supportRightAdapter: HolderProfileAdapter
    private val service : TimeFormatter by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = CardBinding.inflate(inflater, container, false)

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast is non-nullable, so a fragment created without the "EXTRA_CARD" argument throws
        // here. Build it with newInstance.
        val card = arguments?.getSerializable("EXTRA_CARD") as Card
        // When the fragment has no context, none of the bind steps run and the views keep their
        // layout defaults.
        context?.let {
            bindHolder(it, card.userInformation)
            bindCardArg(it, card.serialNumber)
            bindValidity(
                it,
                card.expirationDate,
                card.endPeriodState
            )
            bindSupportRights(card.holderProfileDefinition)
        }
    }

    private fun bindHolder(context: Context, userInformation: UserInformation) {
        // The holder line is hidden only when both names are blank. If just one name is present,
        // the line is still shown with an empty part in the formatted string.
        if (userInformation.firstName.isBlank() && userInformation.lastName.isBlank()) {
            binding?.run {
                tutorTextView.visibility = View.GONE
            }
        } else {
            binding?.run {
                tutorTextView.text =
                    context.getString(R.string.msg_holder, userInformation.firstName, userInformation.lastName)
            }
        }
    }

    private fun bindCardArg(context: Context, cardArg: String) {
        binding?.run {
            cardTextView.text = context.getString(R.string.msg_card_arg, cardArg)
        }
    }

    /**
     * The key label gets the key style. The value gets the expiring style only when samCardStatus
     * equals "Expiring" exactly; any other value, including null, gets the normal value style.
     */
    private fun bindValidity(context: Context, expirationDate: String, samCardStatus: String?) {
        val validityKey =
            SpannableString(context.getString(R.string.msg_validity))
        val validityValue = SpannableString(service.formatTime(expirationDate))
        validityKey.setSpan(
            TextAppearanceSpan(context, R.style.ValidityKeyTextView),
            0,
            validityKey.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        if (samCardStatus == "Expiring") {
            validityValue.setSpan(
                TextAppearanceSpan(context, R.style.ValidityValueTextViewExpiring),
                0,
                validityValue.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            validityValue.setSpan(
                TextAppearanceSpan(context, R.style.ValidityValueTextView),
                0,
                validityValue.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // Appending spanned strings keeps each part's span, so the key and value styles stay
        // separate in the joined text.
        val text: Spanned =
            SpannableStringBuilder().append(validityKey).append(validityValue)

        binding?.run {
            validityTextView.text = text
        }
    }

    private fun bindSupportRights(
        holderProfileList: List<HolderProfil>
    ) {
        supportRightAdapter = HolderProfileAdapter(service).apply {
            setProfiles(holderProfileList)
        }
        binding?.supportRightsRecycler?.run {
            layoutManager = LinearLayoutManager(
                context
            ).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            adapter = supportRightAdapter
            // This reads the adapter's description after setProfiles, so the spoken description
            // matches this card's profile list.
            contentDescription = getString(
                R.string.content_description_card_support_rights,
                supportRightAdapter.description
            )
            isNestedScrollingEnabled = true
        }
    }


    companion object {
        /**
         * Writes the card under the same key that onViewCreated reads it from.
         */
        fun newInstance(card: Card) = CardFragment().apply {
            arguments = Bundle().apply {
                putSerializable("EXTRA_CARD", card)
            }

        }
    }
}
