/*
 * A custom layout shown when a feature query returns nothing. It inflates its content into itself,
 * then builds the first bullet's text by inserting the layers menu label into a format string. It
 * styles that label with a text appearance and the theme color.
 */
package com.galrotra.galrotra.bottomsheet.recycler.fromtiles.empty

import android.content.Context
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.material.textview.MaterialTextView
import com.galrotra.galrotra.R.id
import galrotra.hunt.R

class FeatureQueryEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // Inflation must come first, because the findViewById calls below look up children of this
        // layout.
        inflate(context, R.layout.feature_item_empty_layout_v2, this)

        val layerSpan = context.getString(R.string.menu_item_layers)
        // The label is substituted into a translated format string, so its position in the result
        // can differ between languages.
        val str = String.format(context.getString(R.string.feature_query_no_info_text1), layerSpan)
        // If the format string has no placeholder, the label never appears, and the bullet text is
        // set without styling.
        if (str.contains(layerSpan)) {
            val start = str.indexOf(layerSpan)
            val tv = this.findViewById<MaterialTextView>(com.galrotra.galrotra.R.id.no_info_bullet_text_1)
            val spannable = SpannableString(str).apply {
                // Both spans cover only the first occurrence of the label: a label found at index
                // 12 with length 6 spans 12 to 18.
                setSpan(TextAppearanceSpan(context, R.style.ONX_TextAppearance_Body3), start, start + layerSpan.length, 0)
                setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.app_theme_color)), start, start + layerSpan.length, 0)
            }
            tv.text = spannable
        } else {
            this.findViewById<MaterialTextView>(com.galrotra.galrotra.R.id.no_info_bullet_text_1).text = str
        }
    }
}
