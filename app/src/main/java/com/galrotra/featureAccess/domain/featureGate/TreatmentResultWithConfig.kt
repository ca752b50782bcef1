/*
 * Pairs a treatment with its config, default flag and hidden error.
 */
package com.galrotra.featureAccess.domain.featureGate

data class TreatmentResultWithConfig(
    val treatment: String,
    val config: String,
    val isDefault: Boolean,
    private val error: TreatmentError? = null
)
