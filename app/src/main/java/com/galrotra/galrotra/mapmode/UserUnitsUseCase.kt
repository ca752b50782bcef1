package com.galrotra.galrotra.mapmode

import com.galrotra.core.measurement.UnitSystem
import com.galrotra.galrotra.preferences.PreferencesDatasource

/**
 * The unit system the user chose in the settings.
 */
class UserUnitsUseCase(private val preferencesDatasource: PreferencesDatasource) {
    suspend operator fun invoke(): UnitSystem = preferencesDatasource.userUnitSystemPreference
}
