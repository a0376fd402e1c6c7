/*
 * Plain view holder that only wraps the row view for BaseListAdapter.
 */
package com.orange.oab.smirt.presentation.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SimpleViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
