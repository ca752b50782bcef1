package com.galrotra.galrotra.customviews.spinner

import android.content.Context
import android.util.AttributeSet
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatSpinner

/**
 * A spinner that can tell its listener of a choice even when the row chosen is the one already
 * selected, which a plain spinner keeps to itself.
 */
class ONXSpinner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatSpinner(context, attrs) {
    private var listener: AdapterView.OnItemSelectedListener? = null

    fun setOnItemSelectedEvenIfUnchangedListener(listener: AdapterView.OnItemSelectedListener) {
        this.listener = listener
        onItemSelectedListener = listener
    }

    override fun setSelection(position: Int) {
        val unchanged = position == selectedItemPosition
        super.setSelection(position)
        if (unchanged) listener?.onItemSelected(this, selectedView, position, selectedItemId)
    }
}
