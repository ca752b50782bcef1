package com.galrotra.galrotra.account.usecases

import com.galrotra.galrotra.account.domain.UserRepository
import kotlinx.coroutines.flow.Flow

/**
 * The signed-in user as it changes; null while no one is signed in.
 */
class UserInfoAsyncUseCase(private val userRepository: UserRepository) {
    operator fun invoke(): Flow<UserInfo?> = userRepository.currentUserFlow
}
