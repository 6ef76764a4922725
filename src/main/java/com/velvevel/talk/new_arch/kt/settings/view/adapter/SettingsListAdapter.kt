/*
 * Shows SettingUIModel rows in a RecyclerView and diffs each submitted list, first by setting id
 * and then by full equality, so only changed rows are rebound. Every holder gets the one listener
 * passed in. Each row is also told whether it is the last one, so that row can hide its divider.
 */
package com.velvevel.talk.new_arch.kt.settings.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.velvevel.talk.databinding.SettingsItemBinding
import com.velvevel.talk.new_arch.kt.settings.view.uimodel.SettingUIModel

class SettingsListAdapter(private val listener: SettingsClickListener) :
    ListAdapter<SettingUIModel,SettingsViewHolder>(diffCallback) {

    companion object {
        private val diffCallback = SettingsDiffCallback()
    }

    private class SettingsDiffCallback : DiffUtil.ItemCallback<SettingUIModel>() {
        override fun areItemsTheSame(oldItem: SettingUIModel, newItem: SettingUIModel): Boolean {
            // Identity is the setting id, so an old and a new entry with the same id count as the
            // same row, even when that row has moved or changed.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: SettingUIModel, newItem: SettingUIModel): Boolean {
            return oldItem == newItem
        }
    }

    override fun onBindViewHolder(holder: SettingsViewHolder, position: Int) {
        val currentCategory = this.getItem(position)
        // Example: with 3 items, positions 0 and 1 get true, so they show a divider, and position
        // 2 gets false.
        holder.bind(currentCategory, position != currentList.size -1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingsViewHolder {
        val itemBinding = SettingsItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SettingsViewHolder(itemBinding,listener)
    }
}
