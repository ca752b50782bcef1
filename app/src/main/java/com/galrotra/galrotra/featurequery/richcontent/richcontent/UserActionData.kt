package com.galrotra.galrotra.featurequery.richcontent.richcontent

import com.squareup.moshi.Json

/** What an action was done on: the viewed thing's id and type. */
data class ActionObject(
    val id: String,
    val type: String,
)

/** The action that came before, named by its id. */
data class PrecedingAction(
    val entryPoint: ActionEntryPoint,
)

/** An action's id, as a later action names it. */
data class ActionEntryPoint(
    val id: String,
)

/** The first action of a chain, with no action before it. */
data class InitialActionData(
    val id: String,
    val type: String,
    @Json(name = "object")
    val entity: ActionObject,
    val startTime: String,
)

/** The body of the user actions request: the actions it reports. */
data class APIUserAction(
    val actions: List<Any>,
)
