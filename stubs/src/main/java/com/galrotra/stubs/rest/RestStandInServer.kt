package com.galrotra.stubs.rest

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Stand-in for the app's REST servers (its API, tiles, map definitions, weather), which can't be
 * had: a plain HTTP server on 127.0.0.1 that answers each request with what the run or test
 * handed it for its method and path ([answer]; 404 otherwise), and keeps every request the app
 * sent ([requests]), with its query, headers and body.
 */
class RestStandInServer : AutoCloseable {

    /** One request as the app sent it. */
    class Request(
        val method: String,
        val path: String,
        val query: String?,
        val headers: Map<String, List<String>>,
        val body: ByteArray,
    ) {
        val text: String get() = body.toString(Charsets.UTF_8)
    }

    private class Answer(val status: Int, val body: ByteArray, val contentType: String)

    private val answers = ConcurrentHashMap<String, Answer>()
    private val received = CopyOnWriteArrayList<Request>()

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange -> exchange.use { handle(it) } }
        start()
    }

    /** The server's root, ending in "/": the base URL to point the app's settings at. */
    val baseUrl: String = "http://127.0.0.1:${server.address.port}/"

    val requests: List<Request>
        get() = received.toList()

    /** Answers [method] requests to [path] (any query) with [status] and a JSON or text [body]. */
    fun answer(method: String, path: String, status: Int = 200, body: String = "",
               contentType: String = "application/json") =
        answer(method, path, status, body.toByteArray(), contentType)

    /** Answers [method] requests to [path] (any query) with [status] and the bytes [body]. */
    fun answer(method: String, path: String, status: Int, body: ByteArray,
               contentType: String = "application/octet-stream") {
        answers["$method $path"] = Answer(status, body, contentType)
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        received += Request(
            method = exchange.requestMethod,
            path = path,
            query = exchange.requestURI.rawQuery,
            headers = exchange.requestHeaders.mapKeys { it.key.lowercase() },
            body = exchange.requestBody.readBytes(),
        )
        val answer = answers["${exchange.requestMethod} $path"] ?: Answer(404, ByteArray(0), "text/plain")
        exchange.responseHeaders.add("Content-Type", answer.contentType)
        exchange.sendResponseHeaders(answer.status, if (answer.body.isEmpty()) -1 else answer.body.size.toLong())
        if (answer.body.isNotEmpty()) exchange.responseBody.write(answer.body)
    }

    override fun close() {
        server.stop(0)
    }
}
