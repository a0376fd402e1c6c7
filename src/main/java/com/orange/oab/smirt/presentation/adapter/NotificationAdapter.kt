package com.orange.oab.smirt.presentation.adapter

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.orange.oab.smirt.domain.model.NotificationClient
import com.orange.oab.smirt.presentation.viewmodel.NotificationsViewModel
import app.ui.binding.NotifDisruptionBinding
import app.ui.binding.NotifRenewCardBinding
import app.ui.binding.NotifRenewContractBinding
import fr.passpass.application.android.R
import java.text.SimpleDateFormat
import java.util.Locale
import app.model.NotificationBody as LocalizedMessage
import app.model.NotifDisruptionModel
import app.model.NotifEndOfContractModel
import app.model.NotifExpirationDateModel

/**
 * Picks one of three layouts from the notification content type. Unacknowledged notifications are
 * acknowledged as they are bound.
 */
class NotificationAdapter(private val context: Context, private val clickListener: NotificationClickListener, notificationViewModel: NotificationsViewModel) :
    RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder>() {

    private val notifications: MutableList<NotificationClient> = mutableListOf()
    private val viewModel: NotificationsViewModel = notificationViewModel
    override fun getItemCount(): Int {
        return notifications.size
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, i: Int) {
        holder.bind3(notifications[i], context, clickListener)

        // Both null and false count as unacknowledged. The request repeats on every bind until the
        // list is replaced with updated items.
        if(notifications[i].acknowledged != true){
            viewModel.acknowledgeNotifs(notifications[i])
        }
        
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): NotificationViewHolder {

        // Type 0 and the unknown type -1 both use the disruption layout.
        val itemView = when (i) {
            1 -> { LayoutInflater.from(parent.context).inflate(R.layout.item_notification_end_of_contract, parent, false)
            }
            2 -> { LayoutInflater.from(parent.context).inflate(R.layout.item_notification_card_expiration_date, parent, false)
            }
            else -> { LayoutInflater.from(parent.context).inflate(R.layout.item_notification_disruption, parent, false)
            }
        }
        return NotificationViewHolder(itemView)
    }

    /**
     * Unknown content maps to -1. bind3 then matches no branch, and the row keeps its layout
     * defaults.
     */
    override fun getItemViewType(position: Int): Int {
        return when (notifications[position].content) {
            is NotifDisruptionModel -> 0
            is NotifEndOfContractModel -> 1
            is NotifExpirationDateModel -> 2
            else -> -1
        }
    }

    /**
     * Replaces the whole list and redraws every row.
     */
    fun setNotifications(notificationsList: List<NotificationClient>) {
        notifications.clear()
        notifications.addAll(notificationsList)
        notifyDataSetChanged()
    }

    class NotificationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Captured once per holder and compared with LocalizedMessage.lang, so it must use the
         * same tag format.
         */
        private val language = Locale.getDefault().toLanguageTag()

        /**
         * Input must match the pattern exactly, without a zone. A null or unparsable string
         * throws, so both start and end dates must be present.
         */
        private fun formatDate(stringDate: String?): String {
            val dateFormatSource = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.FRANCE)
            val date = dateFormatSource.parse(stringDate)
            val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE)
            return dateFormat.format(date)
        }
        private fun strikeThrough(view: TextView){
            // Adds the underline flag and keeps the other paint flags.
            view.paintFlags = view.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        }

        fun bind3(notification: NotificationClient, context: Context, clickListener: NotificationClickListener) {
            val content = notification.content
            // NOTIF DISRUPTION
            if (content is NotifDisruptionModel) {
                // Binds onto the existing item view, so each field keeps its previous text unless
                // it is set here.
                val binding = NotifDisruptionBinding.bind(itemView)
                val descriptionTitle = context.getString(
                    R.string.msg_notif_description_title, formatDate(content.data?.startDate),
                    formatDate(content.data?.endDate)
                )
                binding.notifDescriptionTitle.text = descriptionTitle
                binding.notifDescriptionTitle.contentDescription =
                    context.getString(R.string.content_description_disruption_title, descriptionTitle)

                val networkName = content.data?.networkName
                if (networkName != null) {
                    binding.notifNetworkName.text = networkName
                    binding.notifNetworkName.contentDescription =
                        context.getString(R.string.content_description_disruption_network, networkName)
                }
                // Takes the body in the device language, or the last one when none matches
                var body: LocalizedMessage? = null
                val bodies = content.notification?.body
                if (bodies != null) {
                    for (item in bodies) {
                        body = item
                        if (item.lang == language) {
                            break
                        }
                    }
                }
                if (body != null) {
                    binding.notifDisruptionDescriptionBody.text = body.message
                    binding.notifDisruptionDescriptionBody.contentDescription =
                        context.getString(R.string.content_description_disruption_body, body)
                }

                strikeThrough(binding.notifUrl)

                val url = content.data?.url
                if (url != null) {
                    binding.notifUrl.text = url
                    binding.notifUrl.contentDescription =
                        context.getString(R.string.content_description_disruption_Url , url)

                    binding.root.setOnClickListener { onLinkClick ->
                        clickListener.onLinkClick(onLinkClick, adapterPosition, url)
                    }
                }

            }
            // NOTIF RENEW CONTRACT
            if (content is NotifEndOfContractModel) {
                val binding = NotifRenewContractBinding.bind(itemView)

                binding.root.setOnClickListener { onRenewClick ->
                    clickListener.onRenewClick(onRenewClick, adapterPosition)
                }

                val titleList = content.notification?.title
                if (titleList != null) {
                    binding.notifDescriptionTitle.text = titleList
                    binding.notifDescriptionTitle.contentDescription =
                        context.getString(R.string.content_description_contract_title, titleList)
                }



                // The body only gates display. The shown text is built from the data fields.
                val body = content.notification?.body
                if (body != null) {
                    val bodyText = context.getString(
                        R.string.msg_notif_body, content.data?.networkName,
                        content.data?.mediaSerialNumber,
                        content.data?.expirationDate
                    )
                    binding.notifDescriptionBody.text = bodyText
                    binding.notifDescriptionBody.contentDescription =
                        context.getString(R.string.content_description_contract_body, bodyText)
                }
                strikeThrough(binding.notifRenewContract)
                binding.notifRenewContract.text = context.getString(R.string.msg_notif_renew_contract)
            }
            // NOTIF EXPIRATION DATE
            if (content is NotifExpirationDateModel) {
                val binding = NotifRenewCardBinding.bind(itemView)

                binding.root.setOnClickListener { onRenewClick ->
                    clickListener.onRenewClick(onRenewClick, adapterPosition)
                }

                val titleList = content.notification?.title
                if (titleList != null) {
                    binding.notifDescriptionTitle.text = titleList
                    binding.notifDescriptionTitle.contentDescription =
                        context.getString(R.string.content_description_card_title, titleList)

                }
                val body = content.notification?.body
                if (body != null) {
                    // Uses the same message format as the contract notification; only the content
                    // descriptions differ.
                    val bodyText = context.getString(
                        R.string.msg_notif_body, content.data?.networkName,
                        content.data?.mediaSerialNumber,
                        content.data?.expirationDate
                    )
                    binding.notifDescriptionBody.text = bodyText
                    binding.notifDescriptionBody.contentDescription =
                        context.getString(R.string.content_description_card_body, bodyText)
                }
                strikeThrough(binding.notifRenewCard)
                binding.notifRenewCard.text = context.getString(R.string.msg_notif_renew_card)
            }
        }
    }

    interface NotificationClickListener {
        fun onRenewClick(view: View, position: Int)
        fun onLinkClick(view: View, position: Int, url: String)
    }
}
