/*
 * Adapter with exactly one row, which shows a title in a HeaderViewHolder. setTitle stores a new
 * title and rebinds that row.
 */
package com.velvevel.talk.new_arch.kt.settings.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velvevel.talk.databinding.EmptyStateBinding

class TitleHeaderAdapter(private var title: String = "") :
    RecyclerView.Adapter<HeaderViewHolder>() {

    override fun getItemCount(): Int = 1

    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
        holder.bindTitle(title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
        val itemBinding = EmptyStateBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return HeaderViewHolder(itemBinding)
    }

    fun setTitle(title: String){
        this.title = title
        // Position 0 is the only row because getItemCount is fixed at 1, so this redraws the
        // header with the new title.
        notifyItemChanged(0)
    }
}
