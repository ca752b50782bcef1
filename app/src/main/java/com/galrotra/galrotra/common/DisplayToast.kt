/*
 * A toast request that pairs a message with a LONG or SHORT display length.
 */
package com.galrotra.galrotra.common

data class DisplayToast(val message: StringWrapper, val length: Length) {
    enum class Length {
        LONG,
        SHORT
    }
}
