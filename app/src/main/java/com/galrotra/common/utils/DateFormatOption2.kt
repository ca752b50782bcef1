package com.galrotra.common.utils

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * A date such as "May 1, 2024". One shared formatter: a caller that sets its time zone sets it
 * for every later caller.
 */
val dateFormat_option2 = SimpleDateFormat("MMM d, yyyy", Locale.US)
