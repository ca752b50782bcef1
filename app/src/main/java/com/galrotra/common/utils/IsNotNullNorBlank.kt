package com.galrotra.common.utils

/**
 * True for a string that holds at least one character other than whitespace.
 */
fun String?.isNotNullNorBlank(): Boolean = !isNullOrBlank()

/** The same test in the form of a call on the text. */
@JvmName("isTextNotNullNorBlank")
fun isNotNullNorBlank(text: String?): Boolean = text.isNotNullNorBlank()
