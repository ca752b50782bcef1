package com.galrotra.stubs.grpc

import io.grpc.HandlerRegistry
import io.grpc.MethodDescriptor
import io.grpc.Server
import io.grpc.ServerMethodDefinition
import io.grpc.ServerServiceDefinition
import io.grpc.Status
import io.grpc.TlsServerCredentials
import io.grpc.okhttp.OkHttpServerBuilder
import io.grpc.stub.ServerCalls
import java.io.File
import java.io.InputStream
import java.net.InetSocketAddress
import java.security.KeyStore
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.net.ssl.KeyManagerFactory

/**
 * Stand-in for the app's gRPC servers (the tilestore), which can't be had: a gRPC server on
 * 127.0.0.1 and a free port, over TLS with its own certificate for 127.0.0.1 (`standin.p12` beside
 * this class; a run trusts it through the JVM's trust store, `trust.p12`, as a device trusts a
 * server's certificate). It answers each full method name ("service/Method") with
 * the encoded messages the run or test hands it for the request, as a stream (one message answers
 * a unary call), and keeps each request the app sends. A method with no answer fails UNIMPLEMENTED.
 * An answer that ends with [HOLD] holds its stream open after the messages before it, until the
 * app ends the call (a download that the app can stop midway).
 */
class GrpcStandInServer : AutoCloseable {
    private val answers = ConcurrentHashMap<String, (ByteArray) -> List<ByteArray>>()

    /** The encoded requests received, by full method name, in order. */
    val received = ConcurrentHashMap<String, MutableList<ByteArray>>()

    private val registry = object : HandlerRegistry() {
        override fun lookupMethod(methodName: String, authority: String?): ServerMethodDefinition<*, *> {
            val descriptor = MethodDescriptor.newBuilder(BYTES, BYTES)
                .setType(MethodDescriptor.MethodType.SERVER_STREAMING)
                .setFullMethodName(methodName)
                .build()
            return ServerMethodDefinition.create(
                descriptor,
                ServerCalls.asyncServerStreamingCall { request: ByteArray, responses ->
                    received.getOrPut(methodName) { CopyOnWriteArrayList() }.add(request)
                    val answer = answers[methodName]
                    if (answer == null) {
                        responses.onError(Status.UNIMPLEMENTED.withDescription(methodName).asRuntimeException())
                    } else {
                        val messages = answer(request)
                        messages.takeWhile { it !== HOLD }.forEach(responses::onNext)
                        if (HOLD !in messages) responses.onCompleted()
                    }
                },
            )
        }

        override fun getServices(): List<ServerServiceDefinition> = emptyList()
    }

    private val server: Server = OkHttpServerBuilder
        .forPort(InetSocketAddress("127.0.0.1", 0), TlsServerCredentials.newBuilder().keyManager(*keyManagers()).build())
        .fallbackHandlerRegistry(registry)
        .build()
        .start()

    /** "127.0.0.1:port", the target a channel is built for. */
    val target: String = "127.0.0.1:${server.port}"

    /** Answers [method] with the messages [answer] gives for each request. */
    fun respond(method: String, answer: (ByteArray) -> List<ByteArray>) {
        answers[method] = answer
    }

    override fun close() {
        server.shutdownNow()
    }

    companion object {
        /** Ends an answer whose stream stays open. */
        val HOLD = ByteArray(0)

        /** The message that a served file holds: [HOLD] for a file named `hold`. */
        fun message(file: File): ByteArray = if (file.name == "hold") HOLD else file.readBytes()

        private val PASSWORD = "standin".toCharArray()

        private fun keyManagers() = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply {
            val keyStore = KeyStore.getInstance("PKCS12")
            GrpcStandInServer::class.java.getResourceAsStream("standin.p12")!!.use { keyStore.load(it, PASSWORD) }
            init(keyStore, PASSWORD)
        }.keyManagers

        private val BYTES = object : MethodDescriptor.Marshaller<ByteArray> {
            override fun stream(value: ByteArray): InputStream = value.inputStream()

            override fun parse(stream: InputStream): ByteArray = stream.readBytes()
        }
    }
}
