package com.galrotra.common.utils

import java.text.NumberFormat

/**
 * This number as the user's locale writes it, with grouping ("1,200", "4.2").
 */
fun Number.formatNumber(): String = NumberFormat.getNumberInstance().format(this)
