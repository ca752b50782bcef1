package com.galrotra.onyx.api.data

/**
 * Stand-in for the Onyx map renderer SDK (com.galrotra.onyx), which the build does not
 * hold. A renderer is not rebuilt: this plain stand-in lets the map code run. It stands in the app
 * module, not in stubs/, because its API takes the app's geometry types.
 */

data class LayerId(val value: String)

data class SourceId(val value: String)
