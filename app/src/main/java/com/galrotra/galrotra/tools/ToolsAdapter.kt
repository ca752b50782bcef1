/*
 * Shows a fixed list of tools as RecyclerView tiles, spacing each tile so that a row of spanSize
 * tiles fills the screen width. Every position uses the same view holder type, which binds a
 * Tool's icon, description, title and click action.
 */
package com.galrotra.galrotra.tools

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.galrotra.utils.inflate
import galrotra.hunt.R

class ToolsAdapter(
    private val tools: List<Tool>,
    private val spanSize: Int,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ToolsViewHolder(parent, spanSize)
    }

    override fun getItemCount(): Int {
        return tools.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ToolsViewHolder).bind(tools[position])
    }

    private class ToolsViewHolder(parent: ViewGroup, private val spanSize: Int) :
        RecyclerView.ViewHolder(parent.inflate(R.layout.tool_item)) {

        fun bind(tool: Tool) {
            val dm = itemView.resources.displayMetrics
            val screenWidth = dm.widthPixels
            // Calculate the total widths of all the tools items
            val toolItemSize = itemView.resources.getDimensionPixelSize(R.dimen.tool_item_size)
            val widthOfAllToolsItems = spanSize * toolItemSize
            // Splits the leftover width into equal left and right margins per tile; for example a
            // 1080 px screen, spanSize 4 and 200 px tiles give (1080 - 800) / 8 = 35 px each.
            // Integer division drops any remainder, and the result is negative if the tiles are
            // together wider than the screen.
            val margin = (screenWidth - widthOfAllToolsItems) / (spanSize * 2)
            val itemLayoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            itemLayoutParams.setMargins(
                margin,
                itemView.resources.getDimensionPixelSize(R.dimen.tool_item_top_margin),
                margin,
                itemLayoutParams.bottomMargin
            )
            itemView.findViewById<ConstraintLayout>(R.id.tool_item_root).layoutParams =
                itemLayoutParams
            itemView.findViewById<ImageView>(R.id.tool_image)?.apply {
                setImageResource(tool.image)
                contentDescription = context.getString(tool.contentDescription)
                setOnClickListener { tool.onClick() }
            }

            itemView.findViewById<TextView>(R.id.tool_item_title)?.text = itemView.context.getString(tool.title)
        }
    }
}
