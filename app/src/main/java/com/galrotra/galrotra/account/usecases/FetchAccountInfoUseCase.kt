package com.galrotra.galrotra.account.usecases

import com.galrotra.galrotra.account.AccountInfo
import com.galrotra.galrotra.account.ViewerRepository
import kotlinx.coroutines.flow.Flow

/**
 * The signed-in user's account details (names and email); null when no one is signed in.
 */
class FetchAccountInfoUseCase(private val viewerRepository: ViewerRepository) {
    operator fun invoke(): Flow<AccountInfo?> = viewerRepository.fetchAccountInfo()
}
