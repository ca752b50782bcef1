package com.galrotra.featureAccess.data

import kotlinx.serialization.Serializable

/** The employee claim of the signed-in user: which employee-only areas the user may open. */
@Serializable
data class OnxEmployeeClaimMapping(val employeeClaims: EmployeeClaims) {
    @Serializable
    data class EmployeeClaims(val settings: Boolean = false)
}
