package com.galrotra.stubs.graphql

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Stand-in for the app's GraphQL server (the supergraph), which can't be had: a plain HTTP server
 * on 127.0.0.1 that answers each operation, by name, with the response that the run or test
 * handed it, and records every operation the app sent. It takes GraphQL over HTTP as POST (a JSON
 * body) and GET (query parameters), and automatic persisted queries as a server does: a document
 * is remembered under its SHA-256, and a request that sends only an unknown hash gets
 * PersistedQueryNotFound. A subscription gets its events as a multipart response (the multipart
 * subscription protocol over HTTP), after which the server ends the stream.
 */
class GraphQLStandInServer : AutoCloseable {

    /** One operation as the app sent it. */
    data class Received(
        val method: String,
        val operationName: String?,
        val variables: Map<String, Any?>,
        val document: String?,
        val headers: Map<String, List<String>>,
    )

    private val gson = Gson()
    private val responses = mutableMapOf<String, String>()
    private val events = mutableMapOf<String, List<String>>()
    private val documents = mutableMapOf<String, String>()
    val received: MutableList<Received> = CopyOnWriteArrayList()

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange -> exchange.use { handle(it) } }
        start()
    }

    /** The endpoint to point the app's GraphQL client at. */
    val url: String = "http://127.0.0.1:${server.address.port}/graphql"

    /** Answers the operation [operationName] with [responseJson] (a whole GraphQL response). */
    fun respond(operationName: String, responseJson: String) {
        synchronized(responses) { responses[operationName] = responseJson }
    }

    /**
     * Answers the subscription [operationName] with [parts], each the JSON of one multipart part:
     * `{"payload": <a GraphQL response>}`, or `{"errors": [...]}` for an error of the router.
     */
    fun respondInParts(operationName: String, vararg parts: String) {
        synchronized(responses) { events[operationName] = parts.toList() }
    }

    private fun handle(exchange: HttpExchange) {
        val request: Map<String, Any?> = when (exchange.requestMethod) {
            "GET" -> parseQueryString(exchange.requestURI.rawQuery.orEmpty()).mapValues { (key, value) ->
                if (key == "variables" || key == "extensions") gson.fromJson(value, Map::class.java) else value
            }
            else -> @Suppress("UNCHECKED_CAST")
                (gson.fromJson(exchange.requestBody.reader().readText(), Map::class.java) as Map<String, Any?>)
        }
        val operationName = request["operationName"] as String?
        val hash = ((request["extensions"] as? Map<*, *>)?.get("persistedQuery") as? Map<*, *>)
            ?.get("sha256Hash") as String?
        val document = (request["query"] as String?)?.also { query ->
            synchronized(documents) { documents[sha256(query)] = query }
        } ?: hash?.let { synchronized(documents) { documents[it] } }
        val body = if (document == null) {
            """{"errors":[{"message":"PersistedQueryNotFound"}]}"""
        } else {
            @Suppress("UNCHECKED_CAST")
            received += Received(
                method = exchange.requestMethod,
                operationName = operationName,
                variables = (request["variables"] as Map<String, Any?>?).orEmpty(),
                document = document,
                headers = exchange.requestHeaders.mapKeys { it.key.lowercase() },
            )
            val parts = synchronized(responses) { events[operationName] }
            if (parts != null && exchange.requestHeaders.getFirst("Accept").orEmpty().contains("multipart/mixed")) {
                return sendParts(exchange, parts)
            }
            synchronized(responses) { responses[operationName] }
                ?: """{"errors":[{"message":"No response handed for $operationName"}]}"""
        }
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun sendParts(exchange: HttpExchange, parts: List<String>) {
        val bytes = parts.joinToString("") { "\r\n--graphql\r\nContent-Type: application/json\r\n\r\n$it" }
            .plus("\r\n--graphql--\r\n").toByteArray()
        exchange.responseHeaders.add("Content-Type", "multipart/mixed; boundary=\"graphql\"; subscriptionSpec=1.0")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun parseQueryString(query: String): Map<String, String> =
        query.split('&').filter { '=' in it }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }

    private fun sha256(text: String): String =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    override fun close() {
        server.stop(0)
    }
}
