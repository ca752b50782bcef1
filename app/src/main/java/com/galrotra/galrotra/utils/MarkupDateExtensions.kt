package com.galrotra.galrotra.utils

import com.galrotra.common.utils.dateFormat_option2
import com.galrotra.galrotra.markups.Markup
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** When the markup was made: its date as [dateFormat_option2] gives it, then the time, "May 1, 2024 3:05 PM". */
fun Markup.getCreatedDateTime_Option2(): String = "${dateFormat_option2.format(created)} ${created.formatted_hour}"

/** When the markup was made. */
fun Markup.getCreatedDate(): Date = created

/** When [markup] was made, its date and time as [createDateTime_Option1] gives them, "May 1, 2024 3:05 PM". */
fun getCreatedDateTime_Option1(markup: Markup): String = markup.getCreatedDateTime_Option1()

/** When the markup was made, in numbers: "05/01/2024 3:05 PM". */
fun Markup.getCreatedDateTime_Option3(): String = "${SimpleDateFormat("MM/dd/yyyy", Locale.US).format(created)} ${created.formatted_hour}"

/** When the markup was made, as [createDateTime_Option1] gives it: "Mar 15, 2024 3:05 PM". */
@JvmName("createdDateTimeOption1Of")
fun Markup.getCreatedDateTime_Option1(): String = created.getCreateDateTime_Option1()
