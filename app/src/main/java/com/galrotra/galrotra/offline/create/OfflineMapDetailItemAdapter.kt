/*
 * Shows a fixed list of detail levels, each a vertical row with its icon above its label, built in
 * code. A row's selected state follows its item, and a tap hands the item to that item's own
 * onClick.
 */
package com.galrotra.galrotra.offline.create

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The offline map detail levels to choose from, side by side: each its picture and name. */
class OfflineMapDetailItemAdapter(
    private val detailItems: List<CreateOfflineMapAdapter.OfflineMapDetailItem>,
) : RecyclerView.Adapter<OfflineMapDetailItemAdapter.DetailViewHolder>() {

    class DetailViewHolder(val row: LinearLayout, val icon: ImageView, val label: TextView) : RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailViewHolder {
        val icon = ImageView(parent.context)
        val label = TextView(parent.context)
        val row = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(icon)
            addView(label)
        }
        return DetailViewHolder(row, icon, label)
    }

    /**
     * isSelected is read only when a row is bound, so a changed selection shows once the row is
     * bound again or the adapter is replaced.
     */
    override fun onBindViewHolder(holder: DetailViewHolder, position: Int) {
        val item = detailItems[position]
        holder.icon.setImageResource(item.iconId)
        holder.label.setText(item.labelId)
        holder.row.isSelected = item.isSelected
        holder.row.setOnClickListener { item.onClick(item) }
    }

    override fun getItemCount(): Int = detailItems.size
}
