/*
 * RecyclerView adapter that shows line types, all tinted with one color, and tracks a single
 * selected index. Each holder's click passes its position to selectItemListener, which moves the
 * selection, rebinds the old and new rows, and then notifies the owner, who can read
 * selectedLineType.
 */
package com.galrotra.galrotra.markups.line

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.galrotra.utils.AppConstants
import kotlin.math.max

class LineTypeItemAdapter<T : AppConstants.LineType> constructor(
    private val lineTypes: List<T>,
    private var lineColor: Int,
    initialLineType: T,
    private val selectedItemListener: () -> Unit,
) : RecyclerView.Adapter<LineTypeItemHolder>() {

    /**
     * If initialLineType isn't in the list, indexOf returns -1 and max turns it into 0, so the
     * first item starts selected.
     */
    private var selectedIndex: Int = max(lineTypes.indexOf(initialLineType), 0)

    override fun onBindViewHolder(holder: LineTypeItemHolder, position: Int) {
        holder.bind(lineTypes[position], position, selectedIndex, lineColor, ::selectItemListener)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LineTypeItemHolder = LineTypeItemHolder(parent)

    override fun getItemCount() = lineTypes.size

    val selectedLineType get() = lineTypes.getOrNull(selectedIndex)

    fun setLineColors(color: Int) {
        if (lineColor != color) {
            lineColor = color
            // Every row shares the tint, so a new color rebinds them all; passing the same color
            // does nothing.
            notifyItemRangeChanged(0, lineTypes.size)
        }
    }

    private fun setSelectedIndex(index: Int) {
        val oldIndex = selectedIndex
        // Reselecting the current row changes nothing and triggers no rebind.
        if (index > -1 && index != oldIndex) {
            selectedIndex = index
            notifyItemChanged(oldIndex)
            notifyItemChanged(index)
        }
    }

    private fun selectItemListener(position: Int) {
        setSelectedIndex(position)
        // The owner is notified on every click, including when the selection didn't change.
        selectedItemListener.invoke()
    }
}
