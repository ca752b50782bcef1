/*
 * Holds the optional exit text, read from the JSON key exit_text.
 */
package com.galrotra.galrotra.purchase.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ExitPypText(
    @Json(name = "exit_text")
    val exitText: String?,
) {


}
