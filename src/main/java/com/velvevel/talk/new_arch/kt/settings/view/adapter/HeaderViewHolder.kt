/*
 * Holds one inflated EmptyStateBinding and writes the given header string into its textView on
 * each bind.
 */
package com.velvevel.talk.new_arch.kt.settings.view.adapter

import androidx.recyclerview.widget.RecyclerView
import com.velvevel.talk.databinding.EmptyStateBinding

class HeaderViewHolder(private val binding : EmptyStateBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bindTitle(title: String){
        binding.textView.text = title
    }

}
