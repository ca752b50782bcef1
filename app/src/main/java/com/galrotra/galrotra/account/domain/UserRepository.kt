package com.galrotra.galrotra.account.domain

import kotlinx.coroutines.flow.Flow

/**
 * The signed-in user; null while no one is signed in.
 */
interface UserRepository {
    val currentUserFlow: Flow<UserInfo?>

    fun getCurrentUser(): UserInfo?
}
