package com.galrotra.galrotra.customviews.colorpicker

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.galrotra.utils.inflate
import galrotra.hunt.R

class ColorPickerItemHolder internal constructor(parent: ViewGroup) :
    RecyclerView.ViewHolder(
        parent.inflate(R.layout.color_picker_item)
    ) {

    /**
     * Method to handle binding the view.
     *
     * @param colorInt         The color shown by the item
     * @param position         Input adapter position that corresponds to the list position
     * @param selectedIndex    The currently selected index; determines whether the item is selected
     * @param onClickListener  Callback to handle clicks
     */
    fun bind(
        colorInt: Int,
        position: Int,
        selectedIndex: Int,
        onClickListener: (position: Int) -> Unit
    ) {
        val context = itemView.context
        // Get the expected view size.
        val dim = context.resources.getDimensionPixelSize(R.dimen.color_picker_item_size)

        // Alpha is forced to 255, so 0x80FF0000 is drawn as opaque red. The tag still keeps the
        // original colorInt.
        val color = RGBAColor(
            Color.red(colorInt),
            Color.green(colorInt),
            Color.blue(colorInt),
            255 // Ignore the alpha channel for the picker
        )

        val viewPickerItem = itemView.findViewById<ImageView?>(R.id.color_picker_item)
        viewPickerItem?.apply {
            background = ColorDrawable(color.toAndroidColor())

            // Both sides use color_picker_item_size, so every swatch is square.
            val layoutParams = CoordinatorLayout.LayoutParams(dim, dim)

            // The first item gets no start or bottom margin, so the row starts flush.
            if (position != 0) {
                layoutParams.marginStart =
                    resources.getDimensionPixelSize(R.dimen.color_picker_margin_start)
                layoutParams.bottomMargin =
                    resources.getDimensionPixelSize(R.dimen.color_picker_margin_bottom)
            }

            this.layoutParams = layoutParams
            tag = colorInt
            // The position is captured at bind time. It stays correct because the adapter's colors
            // list never changes.
            this.setOnClickListener { onClickListener(position) }
            // This compares against the selectedIndex passed in at bind, so a selection change
            // shows only after the row is rebound.
            isSelected = position == selectedIndex
        }
    }
}
