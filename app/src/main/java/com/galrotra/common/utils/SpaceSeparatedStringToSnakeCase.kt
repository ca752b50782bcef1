package com.galrotra.common.utils

/**
 * "Land Status" gives "land_status": lower case, with each run of whitespace between words made one
 * underscore.
 */
fun String.spaceSeparatedStringToSnakeCase(): String =
    trim().lowercase().split(WHITESPACE).joinToString("_")

private val WHITESPACE = Regex("\\s+")
