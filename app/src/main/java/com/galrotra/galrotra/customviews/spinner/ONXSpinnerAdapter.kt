package com.galrotra.galrotra.customviews.spinner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.galrotra.galrotra.R

/**
 * The rows of [ONXSpinner], each drawn from [rowLayout] (its name in `text1`, the price in
 * `text2`). With [withPreviewItem] the first row is the preview ("Choose a state"). Closed, the
 * spinner shows the row chosen, or the preview over the first row while nothing is chosen yet
 * (its first look, which a preselected code ends).
 */
class ONXSpinnerAdapter(
    private val context: Context,
    items: List<ONXSpinnerItem>,
    @LayoutRes private val rowLayout: Int,
    preselectedCode: String?,
    withPreviewItem: Boolean,
    private val price: String,
) : BaseAdapter() {
    private val previewText = context.getString(R.string.get_premium_spinner_preview)
    val states: List<ONXSpinnerItem> =
        (if (withPreviewItem) listOf(ONXSpinnerItem(previewText, "", false)) else emptyList()) + items
    private var firstLook = preselectedCode == null

    fun setFirstLook(firstLook: Boolean) {
        this.firstLook = firstLook
    }

    /** The position of the row of [code], -1 for none. */
    fun getItemPosition(code: String): Int = states.indexOfFirst { it.code == code }

    override fun getCount() = states.size

    override fun getItem(position: Int) = states[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        row(if (firstLook && position == 0) ONXSpinnerItem(previewText, "", false) else states[position], convertView, parent)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        row(states[position], convertView, parent)

    private fun row(item: ONXSpinnerItem, convertView: View?, parent: ViewGroup): View =
        (convertView ?: LayoutInflater.from(context).inflate(rowLayout, parent, false)).apply {
            isSelected = item.isSelected
            findViewById<TextView>(android.R.id.text1).text = item.name
            findViewById<TextView>(android.R.id.text2).text = if (item.code.isEmpty()) "" else price
        }
}
