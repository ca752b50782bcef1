package com.galrotra.galrotra.markups.auxiliary

/** Data kept beside a markup, by its [uuid]. */
data class MarkupAuxiliaryModel(val uuid: String)
