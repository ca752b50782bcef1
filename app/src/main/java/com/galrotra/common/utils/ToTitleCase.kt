package com.galrotra.common.utils

/**
 * Each word, split on whitespace, with its first letter upper case and the rest lower case:
 * "WILD game" becomes "Wild Game".
 */
fun String.toTitleCase(): String =
    split(" ").joinToString(" ") { word -> word.lowercase().replaceFirstChar { it.titlecase() } }
