package com.galrotra.galrotra.offline.storage.v2

import android.content.Context
import com.galrotra.galrotra.offline.storage.JwtCallCredentials
import com.galrotra.tilestore.v1.SyncGrpc
import io.grpc.CallCredentials
import io.grpc.ManagedChannel
import java.io.Closeable

/**
 * Makes the tilestore's Sync stubs on one channel, signed in as the user, and shuts the channel
 * when closed.
 */
class StubFactory(
    private val channel: ManagedChannel,
    private val credentials: CallCredentials,
) : Closeable {
    /** On a channel of its own to the tilestore at [target], with [userLogin] as the user's token. */
    constructor(context: Context, target: String, userLogin: String) : this(
        CloseableManagedChannel(context, target, WINDOW_SIZE).managedChannel,
        JwtCallCredentials { userLogin },
    )

    fun createStub(): SyncGrpc.SyncBlockingStub = SyncGrpc.newBlockingStub(channel).withCallCredentials(credentials)

    override fun close() {
        channel.shutdownNow()
    }

    companion object {
        /** The HTTP/2 flow-control window: 16 MiB, so tiles stream without waiting on small windows. */
        const val WINDOW_SIZE = 16 * 1024 * 1024
    }
}
