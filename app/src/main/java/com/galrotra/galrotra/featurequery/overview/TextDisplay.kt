package com.galrotra.galrotra.featurequery.overview

/** A text section of a rich content place's overview. */
data class TextDisplay(val text: String)
