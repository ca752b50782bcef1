package com.galrotra.galrotra.sharing.data.api.markups

/** A user's public profile as the server gives it, with the user's id. */
data class PublicProfileModel(val userId: String, val profile: PublicProfile)
