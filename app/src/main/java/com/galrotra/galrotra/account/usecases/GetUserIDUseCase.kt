package com.galrotra.galrotra.account.usecases

/**
 * The signed-in user's id; "" while no one is signed in.
 */
class GetUserIDUseCase(private val userInfoUseCase: UserInfoUseCase) {
    operator fun invoke(): String = userInfoUseCase().userId
}
