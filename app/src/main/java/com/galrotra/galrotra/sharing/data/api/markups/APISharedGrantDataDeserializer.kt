package com.galrotra.galrotra.sharing.data.api.markups

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.galrotra.common.logError
import java.lang.reflect.Type

/**
 * Parses a "shared_by" value, which can be either an object holding the
 * user's account id or a plain uuid string.
 */
class APISharedGrantDataDeserializer : JsonDeserializer<SharedUUID> {
    /**
     * A null json reaches the else branch and gives SharedUUID(null). An object without "user"
     * also ends with a null uuid.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): SharedUUID {
        return try {
            when {
                // case 1: the value is an object --> read user.account_id
                json != null && json.isJsonObject -> {
                    SharedUUID(
                        uuid = json.asJsonObject?.getAsJsonObject("user")?.get("account_id")?.asString
                    )
                }
                // case 2: the value is a plain uuid string
                else -> SharedUUID(
                    uuid = json?.asString
                )
            }
        } catch (e: RuntimeException) {
            // Parse errors never propagate. A "user" that is not an object, or a value that is not
            // a primitive, falls back to a null uuid here.
            logError(e)
            // if the value can't be parsed, return a SharedUUID without a uuid
            SharedUUID(null)
        }
    }
}
