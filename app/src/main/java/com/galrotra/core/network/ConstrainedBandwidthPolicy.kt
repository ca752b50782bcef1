package com.galrotra.core.network

import com.apollographql.apollo.api.ExecutionContext
import io.grpc.CallOptions

/**
 * Whether a call may go out over a bandwidth-constrained connection. An OkHttp request carries it
 * as a tag or in the X-galroTra-Constrained-Bandwidth-Policy header, an Apollo request in its
 * execution context, a gRPC call in its call options.
 */
enum class ConstrainedBandwidthPolicy {
    ALLOW,
    DISALLOW,
}

class ConstrainedBandwidthPolicyContext(val value: ConstrainedBandwidthPolicy) : ExecutionContext.Element {
    override val key: ExecutionContext.Key<*> = Key

    companion object Key : ExecutionContext.Key<ConstrainedBandwidthPolicyContext>
}

val constrainedBandwidthPolicyKey: CallOptions.Key<ConstrainedBandwidthPolicy> =
    CallOptions.Key.create("constrainedBandwidthPolicy")
