/*
 * Bottom sheet header that inflates its layout into itself and animates through a MotionScene
 * between a one-line and a two-line title as the sheet slides. Callers set the title and subtitle
 * and pass the sheet's slide offset to setSlideOffset.
 */
package com.galrotra.galrotra.customviews.bottomsheetheader

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import com.galrotra.galrotra.bottomsheet.header.IBottomSheetHeader
import galrotra.hunt.R

class BottomSheetHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : MotionLayout(context, attrs, defStyleAttr), IBottomSheetHeader {
    init {
        LayoutInflater.from(context).inflate(R.layout.bottomsheet_with_indicator_header, this)
        loadLayoutDescription(R.xml.bottomsheet_header)
    }

    override val view: BottomSheetHeader
        get() = this

    fun setSlideOffset(slideOffset: Float) {
        val titleView: TextView? =
            findViewById<TextView>(R.id.bottomsheet_with_indicator_two_line_title)
        // The slide offset becomes the motion progress only when the two-line title actually wraps
        // to two lines; otherwise the progress keeps its previous value.
        if (titleView != null && titleView.lineCount == 2) {
            progress = slideOffset
        }
    }

    /**
     * Writes the same text to both title views, so it shows in either motion state.
     */
    override fun setTitle(title: CharSequence) {
        findViewById<TextView>(R.id.bottomsheet_with_indicator_two_line_title)?.text = title
        findViewById<TextView>(R.id.bottomsheet_with_indicator_one_line_title)?.text = title
    }

    override fun setSubtitle(subtitle: CharSequence) {
        // Blank means empty or whitespace only; INVISIBLE keeps the subtitle's space in the
        // layout.
        if (!subtitle.isBlank()) {
            findViewById<TextView>(R.id.bottomsheet_with_indicator_subtitle)?.visibility = VISIBLE
            findViewById<TextView>(R.id.bottomsheet_with_indicator_subtitle)?.text = subtitle
            // Makes links in the subtitle clickable.
            findViewById<TextView>(R.id.bottomsheet_with_indicator_subtitle)?.movementMethod =
                LinkMovementMethod.getInstance()
        } else {
            findViewById<TextView>(R.id.bottomsheet_with_indicator_subtitle).visibility = INVISIBLE
            findViewById<TextView>(R.id.bottomsheet_with_indicator_subtitle)?.text = null
        }
    }
}
