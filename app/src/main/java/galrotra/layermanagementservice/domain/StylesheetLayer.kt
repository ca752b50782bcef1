/*
 * Holds one stylesheet layer's settings: type, draw order, optional source, zoom bounds and JSON
 * layout, paint and filter, plus an offline flag.
 */
package galrotra.layermanagementservice.domain

import org.json.JSONArray
import org.json.JSONObject

/**
 * Filter is the only var; since it takes part in the generated equals and hashCode, changing it on
 * an instance already stored in a hash-based collection makes later lookups miss.
 */
public data class StylesheetLayer(val stylesheetLayerId: String,
                                  val type: String,
                                  val drawOrder: Int,
                                  val source: String?,
                                  val sourceLayer: String?,
                                  val minZoom: Double?,
                                  val maxZoom: Double?,
                                  val layout: JSONObject?,
                                  val paint: JSONObject?,
                                  var filter: JSONArray?,
                                  val userLayerFilterId: String?,
                                  val availableOffline: Boolean)
