package com.galrotra.galrotra.sharing.data.api

import kotlinx.serialization.Serializable

/**
 * {
 *   "data": [
 *     {
 *       "app": "hunt",
 *       "created_at": "2024-01-24T20:25:00.564Z",
 *       "entity": {
 *         "id": "string",
 *         "meta": {}
 *         "type": "hunt_area"
 *       },
 *       "id": "00957abf-b819-43e1-1f71-614340382952",
 *       "role": "viewer",
 *       "to": {
 *         "meta": {},
 *         "picture_url": "",
 *         "type": "user"
 *       },
 *       "updated_at": "2024-01-24T20:25:00.564Z"
 *     }
 *   ]
 * }
 */
@Serializable
data class APIGrantsAcceptResponse (
    var data: List<APIGrantsAcceptData>? = null
)
