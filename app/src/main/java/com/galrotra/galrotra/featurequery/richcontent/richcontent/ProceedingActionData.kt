/*
 * Record for an action that follows an earlier one and links to it through target; entity is
 * serialized under the JSON key "object".
 */
package com.galrotra.galrotra.featurequery.richcontent.richcontent

import com.squareup.moshi.Json

data class ProceedingActionData(
    val id: String,
    val type: String,
    @Json(name = "object")
    val entity: ActionObject,
    val target: PrecedingAction,
    val startTime: String,
)
