/*
 * ViewHolder for one line-type row: it inflates line_type_item, then bind sets the image's icon,
 * tag, description, click handler, selected state and tint.
 */
package com.galrotra.galrotra.markups.line

import android.graphics.PorterDuff
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.galrotra.utils.AppConstants
import com.galrotra.galrotra.utils.inflate
import galrotra.hunt.R

class LineTypeItemHolder(
    parent: ViewGroup
) : RecyclerView.ViewHolder(parent.inflate(R.layout.line_type_item)) {

    fun bind(
        lineType: AppConstants.LineType,
        index: Int,
        selectedIndex: Int,
        lineColor: Int,
        selectItemListener: (Int) -> Unit,
    ) {
        itemView.findViewById<ImageView?>(com.galrotra.galrotra.R.id.line_type_item)?.run {
            setImageResource(lineType.image)
            tag = lineType.tag
            contentDescription = context.getString(lineType.contentDescription)
            // The click reports only the bound position, and the adapter decides the selection.
            setOnClickListener { selectItemListener(index) }
            isSelected = index == selectedIndex
            // SRC_ATOP paints the line color over the icon's opaque pixels only, so the icon keeps
            // its shape.
            setColorFilter(lineColor, PorterDuff.Mode.SRC_ATOP)
        }
    }
}
