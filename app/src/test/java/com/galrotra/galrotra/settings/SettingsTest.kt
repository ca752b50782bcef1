/*
 * Exercises PreferencesDatasource over Robolectric's shared preferences, and EmployeeSettings
 * built from it plus a ViewerRepository. The first test writes some values through the datasource
 * and others straight into the default shared preferences. It checks that plain reads, coroutine
 * flows and Rx streams all see them, including changes made after subscribing. The second test
 * stores employee settings with no one signed in and expects them to read as false. It then
 * expects them to read back once the viewer preferences mark an administrator, and a live stream
 * to follow later writes.
 */
package com.galrotra.galrotra.settings

import android.content.Context
import android.preference.PreferenceManager
import com.galrotra.common.units.UnitSystem
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.account.ViewerRepository_Factory
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.preferences.PreferencesDatasource_Factory
import com.galrotra.galrotra.utils.AppConstants
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app's settings as the Dagger graph builds them: preferences, then employee settings. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val preferences = PreferencesDatasource_Factory.newInstance(app)

    @Suppress("DEPRECATION")
    private val defaultPreferences = PreferenceManager.getDefaultSharedPreferences(app)

    /**
     * Each call builds a new ViewerRepository over the current viewer preferences, which is why
     * the second test calls this again after signing the viewer in.
     */
    private fun employeeSettings(): EmployeeSettings = EmployeeSettings_Factory.newInstance(
        preferences,
        ViewerRepository_Factory.newInstance(app, preferences, APIDatasource(app, OkHttpClient())),
    )

    @Test
    fun readsAndWritesTheAppsPreferencesAndFollowsTheirChanges() = runBlocking {
        // With nothing stored, the unit system reads as imperial.
        assertEquals(UnitSystem.IMPERIAL, preferences.userUnitSystemPreference)
        // Subscribed before the write, so the test observer records the starting value and then
        // the change written directly into the default preferences.
        val unitSystems = preferences.userUnitSystemPreferenceFlowable.test()
        defaultPreferences.edit().putString(AppConstants.UNIT_FORMAT_PREFERENCE, "METRIC").commit()
        unitSystems.assertValues(UnitSystem.IMPERIAL, UnitSystem.METRIC)
        assertEquals(AppConstants.UnitFormat.METRIC, preferences.userUnitFormatPreference)

        // A boolean key that was never written reads as null, not false.
        assertNull(preferences.fetchBooleanPreference("voice_navigation_enabled").first())
        preferences.editBooleanPreference("voice_navigation_enabled", true)
        assertEquals(true, preferences.fetchBooleanPreference("voice_navigation_enabled").first())

        preferences.editStringSetPreference("HIDDEN_ACTIVE_LAYERS_PREF", setOf("3", "5"))
        assertEquals(setOf("3", "5"), preferences.fetchStringSetPreference("HIDDEN_ACTIVE_LAYERS_PREF").first())
        preferences.editLongPreference("shown_at", 42L)
        assertEquals(42L, preferences.fetchLongPreference("shown_at").first())

        // With no stored token the flowable yields an empty string; the next read shows it picks
        // up a token written directly under the string-resource key.
        assertEquals("", preferences.getLoginTokenFlowable().blockingFirst())
        defaultPreferences.edit().putString(app.getString(com.galrotra.galrotra.R.string.pref_login_token), "token-1").commit()
        assertEquals("token-1", preferences.getLoginTokenFlowable().blockingFirst())

        assertFalse(preferences.fetch3dMode())
        preferences.save3dMode(true)
        assertTrue(preferences.fetch3dMode())
    }

    @Test
    fun employeeSettingsApplyOnlyToEmployees() {
        val settings = employeeSettings()
        settings.setBooleanSetting(EmployeeSettings.BooleanSetting.NEARBY_SHARE_ENABLED, true)
        settings.setBooleanSetting(EmployeeSettings.BooleanSetting.USE_LAYER_MANAGEMENT_SERVICE, true)
        // Not signed in: stored employee settings don't apply
        assertFalse(settings.isNearByShareEnabled().blockingFirst())
        assertFalse(settings.isUseLayerManagementService().blockingGet())

        // Marks a signed-in administrator; the settings written earlier through the first instance
        // are still stored, so the new instance reads them back as set.
        app.getSharedPreferences(ViewerRepository.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
            .putString(ViewerRepository.KEY_UUID, "viewer-1").putBoolean(ViewerRepository.KEY_ADMINISTRATOR, true).commit()
        val employee = employeeSettings()
        assertTrue(employee.isUseLayerManagementService().blockingGet())
        // A setting that was never stored reads as false even for an employee.
        assertFalse(employee.isLmsAndroidAutoEnabled().blockingGet())
        // Subscribed before the change, so the observer sees the stored true and then the false
        // written afterwards.
        val nearbyShare = employee.isNearByShareEnabled().test()
        employee.setBooleanSetting(EmployeeSettings.BooleanSetting.NEARBY_SHARE_ENABLED, false)
        nearbyShare.assertValues(true, false)
    }
}
