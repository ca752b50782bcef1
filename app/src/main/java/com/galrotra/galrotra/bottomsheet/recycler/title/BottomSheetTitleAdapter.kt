/*
 * Builds a bottom sheet title row in code rather than from a layout: a full-width vertical
 * LinearLayout holding a 20sp title over a subtitle. The holder is an anonymous class that keeps
 * both TextViews from creation, and onBindViewHolder just forwards to its bind.
 */
package com.galrotra.galrotra.bottomsheet.recycler.title

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetDelegateAdapter
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetItemViewHolder
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem

class BottomSheetTitleAdapter : BottomSheetDelegateAdapter {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val title = TextView(parent.context).apply { textSize = 20f }
        val subtitle = TextView(parent.context)
        val row = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(title)
            addView(subtitle)
        }
        return object : BottomSheetItemViewHolder(row) {
            override fun bind(item: IBottomSheetRecyclerViewItem) {
                item as BottomSheetRecyclerViewTitle
                // Both texts are resolved through StringWrapper.value with the row's context; a
                // null subtitle leaves empty text and hides the view, so it takes no space.
                title.text = item.title.value(row.context)
                subtitle.text = item.subtitle?.value(row.context)
                subtitle.visibility = if (item.subtitle == null) android.view.View.GONE else android.view.View.VISIBLE
            }
        }
    }

    override fun onBindViewHolder(holder: BottomSheetItemViewHolder, item: IBottomSheetRecyclerViewItem) = holder.bind(item)
}
