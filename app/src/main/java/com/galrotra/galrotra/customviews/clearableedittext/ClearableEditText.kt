/*
 * Shows a clear icon at the end of the field while the field holds text, kept in step by a text
 * watcher. Releasing a touch over the icon's zone at the end edge (the left edge in right-to-left
 * layouts) empties the field. Only the end compound drawable is changed; the others stay.
 */
package com.galrotra.galrotra.customviews.clearableedittext

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.galrotra.galrotra.R

/**
 * A text field with a clear button at its end, shown while it holds text; a tap on the button
 * empties the field.
 */
class ClearableEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle,
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * Bounds are set here because setCompoundDrawablesRelative draws a drawable at its own bounds.
     * The icon's width also sizes the touch zone.
     */
    private val clearIcon = ContextCompat.getDrawable(context, R.drawable.ic_clear_text)!!.apply {
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    }

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) = showClearIcon(!s.isNullOrEmpty())
        })
        // Covers text set by the layout, since the watcher reacts only to later changes.
        showClearIcon(!text.isNullOrEmpty())
    }

    /**
     * True while the clear button shows.
     */
    private val isClearIconVisible: Boolean get() = compoundDrawablesRelative[2] != null

    private fun showClearIcon(visible: Boolean) {
        val drawables = compoundDrawablesRelative
        setCompoundDrawablesRelative(drawables[0], drawables[1], if (visible) clearIcon else null, drawables[3])
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The zone is the end padding plus the icon width. With 16 px padding, a 24 px icon and a
        // 300 px field, a release at x 260 or more clears in a left-to-right layout.
        val iconZone = paddingEnd + clearIcon.bounds.width()
        val isRtl = layoutDirection == View.LAYOUT_DIRECTION_RTL
        if (isClearIconVisible && event.action == MotionEvent.ACTION_UP &&
            (if (isRtl) event.x <= iconZone else event.x >= width - iconZone)
        ) {
            text?.clear()
            return true
        }
        return super.onTouchEvent(event)
    }
}
