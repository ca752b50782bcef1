package com.galrotra.galrotra.offline.storage.v2

import android.content.Context
import io.grpc.ManagedChannel
import io.grpc.android.AndroidChannelBuilder
import io.grpc.okhttp.OkHttpChannelBuilder
import java.io.Closeable
import timber.log.Timber

/**
 * Wrapper class to allow the Kotlin language to call the [close][ManagedChannel.shutdownNow]
 * method on the [ManagedChannel] via the AutoCloseable interface.  This class does not allow for
 * the standard construction of ManagedChannelBuilder instances, but hides that and builds the types
 * here instead.
 */
class CloseableManagedChannel(
    context: Context,
    target: String,
    windowSize: Int
) : Closeable {

    /**
     * TLS is always required. windowSize sets the HTTP/2 flow-control window in bytes.
     */
    private val okHttpChannel = OkHttpChannelBuilder.forTarget(target)
        .useTransportSecurity()
        .flowControlWindow(windowSize)

    /**
     * Wrapping the OkHttp builder lets the channel use context to watch network changes and
     * reconnect.
     */
    val managedChannel: ManagedChannel = AndroidChannelBuilder
        .usingBuilder(okHttpChannel)
        .context(context)
        .build()

    /**
     * On close, this call is non-graceful and aggressively (and immediately) terminates any work
     * being done on the channel.
     */
    override fun close() {
        // Cancels in-flight calls and returns without waiting for termination.
        managedChannel.shutdownNow()
        Timber.i("OFFLINE_MAP_PROF channel closed")
    }
}
