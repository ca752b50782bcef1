/*
 * Describes one stylesheet source: its type, optional zoom bounds, tile URLs and size, promoteId
 * and inline JSON data.
 */
package galrotra.layermanagementservice.domain

import org.json.JSONObject

/**
 * Its generated equality decides which sources the Set in StylesheetIncrementalChange treats as
 * duplicates.
 */
public data class StylesheetSource(val name: String,
                                   val type: String,
                                   val minZoom: Double?,
                                   val maxZoom: Double?,
                                   val tiles: List<String>?,
                                   val tileSize: Int?,
                                   val promoteId: String?,
                                   val data: JSONObject?)
