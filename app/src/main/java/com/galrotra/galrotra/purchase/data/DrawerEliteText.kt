/*
 * Holds the optional drawer menu title, read from the JSON key menu_title.
 */
package com.galrotra.galrotra.purchase.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DrawerEliteText(
    @Json(name = "menu_title")
    val menuTitle: String?,
) {


}
