/*
 * Attaches per-call gRPC headers. On the executor gRPC supplies, it fetches a token through the
 * use case and gives the applier a Metadata with a bearer authorization header plus fixed
 * platform, application-id and version headers.
 */
package com.galrotra.galrotra.offline.storage

import com.galrotra.galrotra.offline.domain.GetAuthorizationTokenUseCase
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior
import io.grpc.CallCredentials
import io.grpc.Metadata
import java.util.concurrent.Executor

/**
 * gRPC Call Credentials providing the JWT as authorization metadata to each server call.
 */
class JwtCallCredentials(private val getAuthorizationTokenUseCase: GetAuthorizationTokenUseCase) :
    CallCredentials() {

    override fun applyRequestMetadata(
        requestInfo: RequestInfo?,
        appExecutor: Executor?,
        applier: MetadataApplier?
    ) {
        appExecutor?.execute {
            // The use case runs inside the executor task, so its work happens off the thread that
            // called applyRequestMetadata.
            val jwt = getAuthorizationTokenUseCase()
            applier?.apply(
                Metadata().apply {
                    put(Metadata.Key.of("authorization", Metadata.ASCII_STRING_MARSHALLER), "bearer $jwt")
                    put(Metadata.Key.of("onx-application-platform", Metadata.ASCII_STRING_MARSHALLER), "android")
                    // The value depends on which vertical handleVerticalSpecificBehavior selects;
                    // the outdoors branch sends "fish".
                    put(
                        Metadata.Key.of("onx-application-id", Metadata.ASCII_STRING_MARSHALLER),
                        handleVerticalSpecificBehavior(onHunt = { "hunt" }, onOffroad = { "offroad" }, onBackcountry = { "backcountry" }, onOutdoors = { "fish" })
                    )
                    put(Metadata.Key.of("onx-application-version", Metadata.ASCII_STRING_MARSHALLER), "25.34.0")
                }
            )
        }
    }
}
