package com.galrotra.galrotra.customviews.markupnamebox

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The box that holds a markup's name field (`markup_name_text`) on the create screens. */
class MarkupNameBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)
