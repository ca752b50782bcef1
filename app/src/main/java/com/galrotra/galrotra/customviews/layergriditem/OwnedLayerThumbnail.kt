package com.galrotra.galrotra.customviews.layergriditem

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The thumbnail of a layer the user owns (my_layers_layer_item); its binding looks it up by type alone.
 */
class OwnedLayerThumbnail @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
