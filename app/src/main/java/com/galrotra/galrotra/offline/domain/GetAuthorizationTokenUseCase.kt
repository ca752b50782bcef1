package com.galrotra.galrotra.offline.domain

/** The signed-in user's token for the tilestore. */
fun interface GetAuthorizationTokenUseCase {
    operator fun invoke(): String
}
