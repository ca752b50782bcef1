/*
 * Forwards every value of the given shared users flow into the current collector with emitAll, and
 * suspends until that flow completes.
 */
package com.galrotra.galrotra.sharing.data.repo

import com.galrotra.galrotra.sharing.domain.SharedWithUser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

private suspend fun FlowCollector<Result<List<SharedWithUser>>>.emitRefreshed(flow: Flow<Result<List<SharedWithUser>>>) = emitAll(flow)
