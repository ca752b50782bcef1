package com.galrotra.common.utils

/**
 * True for a string that holds at least one character other than whitespace.
 */
fun String?.isNotNullNorBlank(): Boolean = !isNullOrBlank()
