/*
 * Lists a holder's support profiles, each row showing the label and a validity line built from the
 * expiration date. setProfiles replaces the list and redraws everything, while description
 * summarises all labels for use outside the list.
 */
package com.orange.oab.smirt.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SupportRightsItemBinding
import com.orange.oab.smirt.domain.model.HolderProfil
import fr.passpass.application.android.R
import app.util.TimeFormatter

class HolderProfileAdapter(

    private val dateHelper: TimeFormatter

) : RecyclerView.Adapter<HolderProfileAdapter.ProfileViewHolder>() {

    private val profiles = arrayListOf<HolderProfil>()

    /**
     * Joins labels with the default ", " separator; for labels "A" and "B" the result is "A, B".
     */
    val description: String
        get() = profiles.joinToString { it.label }

    override fun getItemCount(): Int {
        return profiles.size
    }

    override fun onBindViewHolder(holder: ProfileViewHolder, position: Int) {
        holder.bind(profiles[position], dateHelper)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileViewHolder {
        val binding = SupportRightsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProfileViewHolder(binding)
    }

    fun setProfiles(holderProfiles: List<HolderProfil>) {
        profiles.clear()
        profiles.addAll(holderProfiles)
        notifyDataSetChanged()
    }

    class ProfileViewHolder(private val itemBinding: SupportRightsItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(profile: HolderProfil, dateHelper: TimeFormatter) {
            // The resource text and the formatted date are concatenated directly, so any space or
            // punctuation between them must come from the resource itself.
            val validityText = itemBinding.root.context.getString(R.string.msg_support_right_validity)+
                    dateHelper.formatTime(profile.expirationDate)

            itemBinding.supportType.text = profile.label
            itemBinding.supportValidity.text = validityText
        }
    }
}
