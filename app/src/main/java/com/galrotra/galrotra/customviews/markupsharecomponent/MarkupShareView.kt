package com.galrotra.galrotra.customviews.markupsharecomponent

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.galrotra.galrotra.databinding.ViewMarkupShareViewBinding

/** A markup's sharing row (share button, label, link and the people it is shared with). */
class MarkupShareView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    val binding: ViewMarkupShareViewBinding =
        ViewMarkupShareViewBinding.inflate(LayoutInflater.from(context), this)
}
