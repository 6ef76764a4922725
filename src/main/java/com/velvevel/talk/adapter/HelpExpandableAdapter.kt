/*
 * Backs an expandable help list in which every entry is a header row with exactly one child row
 * showing its formatted description. setItems replaces the whole list and refreshes the view only
 * when the new list differs. Group and child views are inflated once and then reused, and each
 * bind sets the text again. Clicks on a header go to the callback registered through
 * setClickListener, along with that header's position.
 */
package com.velvevel.talk.adapter

import android.content.Context
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.velvevel.uicomponents.R

class HelpExpandableAdapter(private val context: Context) : BaseExpandableListAdapter() {

    /**
     * Position in this list is the group position; the item ids come straight from these
     * positions.
     */
    private val items = mutableListOf<HelpItem>()
    private var clickListener: ((groupPosition: Int) -> Unit)? = null

    fun setClickListener(listener: ((groupPosition: Int) -> Unit)?) {
        this.clickListener = listener
    }

    /**
     * Comparison is by list equality, which for the data class means equal headers and
     * descriptions, so passing the same content again does not trigger a refresh.
     */
    fun setItems(newItems: List<HelpItem>) {
        if (newItems != items) {
            items.clear()
            items.addAll(newItems)
            this.notifyDataSetChanged()
        }
    }

    override fun getChild(groupPosition: Int, childPosition: Int) = items[groupPosition].description

    /**
     * Each group has a single child, so this is always 0.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int) = childPosition.toLong()

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
        // getChild returns the item's Spanned description, so this cast holds for every group.
        val text = getChild(groupPosition, childPosition) as Spanned

        var view: View? = convertView
        if (view == null) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = inflater.inflate(R.layout.row_offer_wall_help_item, null)
        }
        val textView = view as TextView
        // Makes link spans inside the description respond to taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.text = text

        return view
    }

    override fun getChildrenCount(groupPosition: Int) = 1

    override fun getGroup(groupPosition: Int) = items[groupPosition].header

    override fun getGroupCount() = items.size

    override fun getGroupId(groupPosition: Int) = groupPosition.toLong()

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        // Header rows are assumed to inflate to a TextView.
        val header = getGroup(groupPosition) as String

        var view: View? = convertView
        if (view == null) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = inflater.inflate(R.layout.row_offer_wall_help_group, null).apply {
                // This is set only on freshly inflated rows; recycled rows keep whatever state
                // they already have.
                this.isLongClickable = false
            }
        }
        val textView = view as TextView
        textView.text = header

        // The colours and arrow icon are set on every bind, because a recycled row may still show
        // the other state.
        if (isExpanded) {
            textView.setBackgroundColor(ContextCompat.getColor(context, R.color.gen_app_color_normal))
            textView.setTextColor(ContextCompat.getColor(context, R.color.gen_white))
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icn_white_arrow_up, 0)
        } else {
            textView.setBackgroundColor(ContextCompat.getColor(context, R.color.gen_bg_offerwall_activity))
            textView.setTextColor(ContextCompat.getColor(context, R.color.text_instant_offers_title))
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icn_gray_arrow_down, 0)
        }

        // The listener is replaced on each bind, so the position it captures matches the group
        // currently shown in this row.
        textView.setOnClickListener {
            dispatchGroupClick(groupPosition, it)
        }

        return view
    }

    /**
     * Ids are positions, so they shift whenever the list changes.
     */
    override fun hasStableIds() = false

    override fun isChildSelectable(groupPosition: Int, childPosition: Int) = true

    private fun dispatchGroupClick(groupPosition: Int, view: View) {
        this.clickListener?.invoke(groupPosition)
    }

    data class HelpItem(val header: String, val description: Spanned) {
        override fun toString() = "Item(header=$header, description=$description)"
    }
}
