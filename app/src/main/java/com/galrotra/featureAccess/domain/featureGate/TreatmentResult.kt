package com.galrotra.featureAccess.domain.featureGate

/** A gate's value, or the caller's fallback (isDefault) when the gate could not be evaluated. */
data class TreatmentResult<out T>(
    val value: T,
    val isDefault: Boolean,
    private val error: TreatmentError? = null
)
