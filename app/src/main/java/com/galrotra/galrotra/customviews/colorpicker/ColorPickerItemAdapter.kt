package com.galrotra.galrotra.customviews.colorpicker

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class ColorPickerItemAdapter(
    private val colors: List<Int>,
    private var selectedIndex: Int,
    private val onClickListener: () -> Unit
) : RecyclerView.Adapter<ColorPickerItemHolder>() {

    /**
     * Returns the currently selected color.
     *
     * @return The color at the current selected index.
     */
    fun getSelectedColor(): Int? {
        // Returns null when selectedIndex lies outside colors, for example when the list is empty.
        return colors.getOrNull(selectedIndex)
    }

    /**
     * Select the given color.
     *
     * @param selectedColor The color to select.
     */
    fun setSelectedColor(selectedColor: Int) {
        // indexOf matches the exact Int, alpha included, and takes the first duplicate. A missing
        // color gives -1, which setSelectedIndex ignores.
        setSelectedIndex(colors.indexOf(selectedColor))
    }

    /**
     * Set the index of the selected color directly.
     *
     * @param index The index to select.
     */
    private fun setSelectedIndex(index: Int) {
        val curIndex = selectedIndex

        if (index > -1 && index != curIndex) {
            selectedIndex = index
            // Rebinding both the old and the new row moves the selected state between them.
            notifyItemChanged(curIndex)
            notifyItemChanged(index)
        }
    }

    /**
     * The click listener for the adapter.  Selects the clicked index and notifies the listener.
     *
     * @param index The element position in the dataset.
     */
    private fun adapterOnClickListener(index: Int) {
        setSelectedIndex(index)
        // The callback fires even when the index did not change.
        onClickListener()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorPickerItemHolder {
        return ColorPickerItemHolder(parent)
    }

    override fun getItemCount(): Int {
        return colors.size
    }

    override fun onBindViewHolder(holder: ColorPickerItemHolder, position: Int) {
        holder.bind(
            colorInt = colors[position],
            position = position,
            selectedIndex = selectedIndex,
            onClickListener = { adapterOnClickListener(it) }
        )
    }
}
