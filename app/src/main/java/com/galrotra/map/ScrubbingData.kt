/*
 * Holds a pair of Int trim bounds, compared by value as a data class.
 */
package com.galrotra.map

data class ScrubbingData(val trimStart: Int, val trimEnd: Int)
