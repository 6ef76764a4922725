/*
 * Binds one SettingUIModel into a settings row and passes user input to the shared listener.
 * Category rows show the separator and take container clicks. For other rows the container click
 * is cleared, which matters because a recycled holder may still carry a category row's listener.
 * The switch only shows the isOn value from the model and reports presses.
 */
package com.velvevel.talk.new_arch.kt.settings.view.adapter

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.velvevel.talk.databinding.SettingsItemBinding
import com.velvevel.talk.new_arch.kt.settings.view.uimodel.SettingUIModel
import com.velvevel.talk.utils.ErrorReporter

class SettingsViewHolder(private val binding: SettingsItemBinding, private val listener: SettingsClickListener)
    :
    RecyclerView.ViewHolder(binding.root) {

    @SuppressLint("ClickableViewAccessibility")
    fun bind(setting: SettingUIModel, showDivider : Boolean) {
        binding.subtitleText.text = binding.root.context.getString(setting.titleResId)
        binding.titleText.text = ErrorReporter.format(binding.root.context.getString(setting.descriptionResId))
        binding.switchSeparator.visibility = when {
            setting.isCategory -> View.VISIBLE
            else -> View.GONE
        }
        binding.toggleSwitch.isChecked = setting.isOn
        binding.divider.visibility = when {
            showDivider -> View.VISIBLE
            else -> View.GONE
        }
        if (setting.isCategory) {
            binding.container.setOnClickListener {
                listener.onSettingClick(setting.id)
            }
        } else {
            // Clearing the listener here removes a click handler left over from a category row
            // this holder showed before.
            binding.container.setOnClickListener(null)
        }
        binding.toggleSwitch.setOnTouchListener { _, event ->
            if(event.action == MotionEvent.ACTION_DOWN) {
                listener.onSettingPressed(setting.id)
            }
            // Returning true consumes every touch, so the switch never flips itself and its
            // checked state changes only when a new model is bound.
            return@setOnTouchListener true
        }
    }
}
