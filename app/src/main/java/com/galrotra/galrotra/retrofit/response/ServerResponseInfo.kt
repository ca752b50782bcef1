package com.galrotra.galrotra.retrofit.response

import com.google.gson.JsonParser
import retrofit2.Response

/**
 * The validation errors of a refused request, as the REST API sends them: `{"errors": {"field":
 * ["message", ...]}}`, one error a field and message, in the order sent.
 */
class ServerResponseInfo(val errors: List<ServerError>) {

    /** One field's message; [asMessage] gives it as a sentence, "Email has already been taken". */
    class ServerError(val key: String, val message: String) {
        fun asMessage(): String = "${key.replaceFirstChar { it.uppercase() }} $message"
    }

    val firstError: ServerError?
        @JvmName("firstError") get() = errors.firstOrNull()

    fun getFirstError(): ServerError? = firstError

    fun hasNoErrors(): Boolean = errors.isEmpty()

    companion object {
        /** The errors of [response]'s body; none when it has no body or the body isn't that form. */
        fun buildFromHttp(response: Response<*>?): ServerResponseInfo {
            val body = response?.errorBody()?.string()
            val errors = runCatching { JsonParser.parseString(body).asJsonObject.getAsJsonObject("errors") }.getOrNull()
            return ServerResponseInfo(errors?.entrySet()?.flatMap { (key, value) ->
                if (value.isJsonArray) value.asJsonArray.map { ServerError(key, it.asString) }
                else listOf(ServerError(key, value.asString))
            }.orEmpty())
        }
    }
}
