package com.galrotra.galrotra.sharing.data.api

import com.galrotra.core.network.data.serialization.JavaInstantSerializer
import com.galrotra.galrotra.sharing.domain.ShareRole
import java.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * "data": [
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
 */
@Serializable
data class APIGrantsFetchData (
    val app: String,
    @Serializable(with = JavaInstantSerializer::class)
    @SerialName("created_at")
    val createdAt: Instant,
    val entity: APISharedEntity,
    val from: String,
    val id: String? = "",
    val role: ShareRole,
    val to: APIShareSubject,
    @Serializable(with = JavaInstantSerializer::class)
    @SerialName("updated_at")
    val updatedAt: Instant
)
