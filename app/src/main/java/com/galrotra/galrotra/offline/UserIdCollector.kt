package com.galrotra.galrotra.offline

import com.galrotra.galrotra.account.domain.UserInfo

import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow collector that forwards the user id of each emitted [UserInfo].
 */
internal class UserIdCollector(
    private val collector: FlowCollector<String>,
) : FlowCollector<UserInfo> {
    /**
     * Every emission is forwarded, even when the id repeats the previous one.
     */
    override suspend fun emit(value: UserInfo) = collector.emit(value.userId)
}
