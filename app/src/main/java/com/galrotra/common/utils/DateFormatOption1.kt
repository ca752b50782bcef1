package com.galrotra.common.utils

import java.text.SimpleDateFormat
import java.util.Locale

/** A date as the first date and time option shows it: "May 1, 2024". */
fun getDateFormat_option1(): SimpleDateFormat = SimpleDateFormat("MMM d, yyyy", Locale.US)

/** A date and time as a markup's default name gives them: "09/07/22 08:22 PM". */
fun getDateTimeFormat_option4(): SimpleDateFormat = SimpleDateFormat("MM/dd/yy hh:mm a", Locale.US)
