package com.galrotra.stubs.identity

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Stand-in for the identity (sign-in) server, which can't be had: a plain HTTP server on
 * 127.0.0.1 that answers each path with the status and JSON body that the run or test hands it
 * ([answer]; 404 otherwise) and keeps every request the app sends ([requests]).
 */
class IdentityServerStandIn : AutoCloseable {
    /** One request as the app sent it; a form body is decoded into [form]. */
    data class Request(val method: String, val path: String, val form: Map<String, String>)

    private val answers = ConcurrentHashMap<String, Pair<Int, String>>()
    private val received = CopyOnWriteArrayList<Request>()

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange -> handle(exchange) }
        start()
    }

    /** The server's root, ending in "/". */
    val baseUrl: String
        get() = "http://127.0.0.1:${server.address.port}/"

    val requests: List<Request>
        get() = received.toList()

    fun answer(path: String, status: Int, body: String = "") {
        answers[path] = status to body
    }

    override fun close() {
        server.stop(0)
    }

    private fun handle(exchange: HttpExchange) {
        exchange.use {
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            received += Request(exchange.requestMethod, exchange.requestURI.path, decodeForm(body))
            val (status, answer) = answers[exchange.requestURI.path] ?: (404 to "")
            val bytes = answer.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
        }
    }

    private fun decodeForm(body: String): Map<String, String> = body.split('&')
        .filter { '=' in it }
        .associate { pair ->
            val (key, value) = pair.split('=', limit = 2)
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }
}
