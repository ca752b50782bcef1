package com.galrotra.common.utils

/**
 * 1 for true and 0 for false, so that flags can be counted by adding them.
 */
fun Boolean.toInt(): Int = if (this) 1 else 0
