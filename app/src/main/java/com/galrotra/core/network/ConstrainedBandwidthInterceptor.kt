/*
 * Gates outgoing Apollo GraphQL, gRPC and OkHttp calls while the connection is
 * bandwidth-constrained. Each intercept method reads the per-call policy from its own carrier: the
 * Apollo execution context, a gRPC call option, or an OkHttp tag or header. When the connectivity
 * provider reports constrained bandwidth, the call throws ConnectionException unless the
 * cellular-access flow is true and the effective policy is ALLOW. The effective policy is the
 * per-call one, or else the injected default. On unconstrained connections, every call proceeds
 * whatever its policy.
 */
package com.galrotra.core.network

import com.apollographql.apollo.api.ApolloRequest
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.interceptor.ApolloInterceptor
import com.apollographql.apollo.interceptor.ApolloInterceptorChain
import com.galrotra.core.log.Log
import com.galrotra.core.network.connectivity.ConnectivityProvider
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.grpc.CallOptions
import io.grpc.Channel
import io.grpc.ClientCall
import io.grpc.ClientInterceptor
import io.grpc.MethodDescriptor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal class ConstrainedBandwidthInterceptor @AssistedInject constructor(
    @AllowCellularAccessFlow private val accessFlow: StateFlow<Boolean>,
    private val connectivityProvider: ConnectivityProvider,
    @Assisted private val defaultPolicy: ConstrainedBandwidthPolicy,
) : ApolloInterceptor, ClientInterceptor, Interceptor {
    /**
     * The default policy is supplied when the factory creates the interceptor, while the other
     * dependencies come from injection.
     */
    @AssistedFactory
    interface Factory {
        fun create(defaultPolicy: ConstrainedBandwidthPolicy): ConstrainedBandwidthInterceptor
    }

    /**
     * This is read fresh on every call, so a change in connectivity takes effect on the next
     * request.
     */
    private val bandwidthConstrained: Boolean
        get() = connectivityProvider.connectivity.bandwidthConstrained

    override fun <D : Operation.Data> intercept(
        request: ApolloRequest<D>,
        chain: ApolloInterceptorChain
    ): Flow<ApolloResponse<D>> {
        val policy = getPolicy(request)
        if (bandwidthConstrained) {
            if (accessFlow.value != true) {
                throw ConnectionException("Bandwidth-constrained connections are disallowed")
            }

            // With no per-call policy and an ALLOW default, the call passes. A per-call value
            // other than ALLOW blocks it even when the default is ALLOW.
            if ((policy ?: defaultPolicy) != ConstrainedBandwidthPolicy.ALLOW) {
                throw ConnectionException("Constrained bandwidth policy disallows this call")
            }
        }

        // The checks throw as soon as intercept is invoked, rather than emitting an error through
        // the returned flow.
        return chain.proceed(request)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val policy = getPolicy(chain.request())
        if (bandwidthConstrained) {
            if (accessFlow.value != true) {
                throw ConnectionException("Bandwidth-constrained connections are disallowed")
            }

            if ((policy ?: defaultPolicy) != ConstrainedBandwidthPolicy.ALLOW) {
                throw ConnectionException("Constrained bandwidth policy disallows this call")
            }
        }

        // The header and tag are removed so the policy marker is not sent to the server.
        // withoutPolicy builds a new Request and leaves the original as it was.
        return chain.proceed(chain.request().withoutPolicy())
    }

    override fun <Request : Any, Response : Any> interceptCall(
        method: MethodDescriptor<Request, Response>,
        callOptions: CallOptions?,
        next: Channel?
    ): ClientCall<Request, Response>? {
        // A null CallOptions means no per-call policy, so the default decides.
        val policy = callOptions?.getPolicy()
        if (bandwidthConstrained) {
            if (accessFlow.value != true) {
                throw ConnectionException("Bandwidth-constrained connections are disallowed")
            }

            if ((policy ?: defaultPolicy) != ConstrainedBandwidthPolicy.ALLOW) {
                throw ConnectionException("Constrained bandwidth policy disallows this call")
            }
        }

        // If there is no next channel, null is returned instead of a call.
        return next?.newCall(method, callOptions)
    }

    private fun <D : Operation.Data> getPolicy(request: ApolloRequest<D>): ConstrainedBandwidthPolicy? =
        request.executionContext[ConstrainedBandwidthPolicyContext]?.value

    private fun CallOptions.getPolicy(): ConstrainedBandwidthPolicy? =
        getOption(constrainedBandwidthPolicyKey)

    // The tag takes precedence; otherwise the policy is parsed from the request header
    private fun getPolicy(request: Request): ConstrainedBandwidthPolicy? =
        request.tag(ConstrainedBandwidthPolicy::class.java)
            ?: request.header("X-galroTra-Constrained-Bandwidth-Policy")?.let {
                try {
                    // valueOf matches enum constant names exactly, including case. An unknown
                    // value is logged and treated as absent, so the default policy applies.
                    ConstrainedBandwidthPolicy.valueOf(it)
                } catch (e: IllegalArgumentException) {
                    Log.w("Unexpected constrained bandwidth policy header value: '$it'", e)
                    null
                }
            }

    private fun Request.withoutPolicy(): Request =
        newBuilder()
            .removeHeader("X-galroTra-Constrained-Bandwidth-Policy")
            .tag(ConstrainedBandwidthPolicy::class.java, null)
            .build()
}
