package com.galrotra.featureAccess.domain.featureGate

/** Why a treatment could not be fetched, so that its result fell back to the caller's default. */
data class TreatmentError(val cause: Throwable)
