package com.galrotra.identity.sdk.internal

import galrotra.featurecontrol.domain.FetchOnOffTreatmentUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

private const val IDENTITY_FEATURE_CODE = "identity_enabled"

/** Whether identity sign-in is on, from its feature flag, read once for each collector. */
internal fun FetchOnOffTreatmentUseCase.identityFlow(): Flow<Boolean> = flow {
    emit(this@identityFlow(IDENTITY_FEATURE_CODE))
}
