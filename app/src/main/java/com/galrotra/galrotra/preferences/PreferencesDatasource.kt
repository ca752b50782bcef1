package com.galrotra.galrotra.preferences

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.galrotra.common.units.UnitSystem
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable

/**
 * The app's settings, kept in its default shared preferences: the login token, the unit system,
 * 3D mode and offline map updates on cellular data. The Rx sources emit the current value, then
 * each change.
 */
class PreferencesDatasource(private val applicationContext: Context) {
    private val preferences: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(applicationContext)

    val userUnitSystemPreference: UnitSystem
        get() = preferences.getString(UNIT_SYSTEM_KEY, null)
            ?.let { name -> UnitSystem.entries.firstOrNull { it.name == name } } ?: UnitSystem.IMPERIAL

    val userUnitFormatPreference: UnitSystem
        get() = userUnitSystemPreference

    val offlineMapAutoUpdateOnCellular: Boolean
        get() = preferences.getBoolean(AUTO_UPDATE_ON_CELLULAR_KEY, false)

    fun isAutoUpdateOfflineMapsOnCellularEnabled(): Observable<Boolean> =
        observe(AUTO_UPDATE_ON_CELLULAR_KEY) { offlineMapAutoUpdateOnCellular }

    fun getLoginTokenFlowable(): Flowable<String> =
        observe(LOGIN_TOKEN_KEY) { preferences.getString(LOGIN_TOKEN_KEY, null).orEmpty() }
            .toFlowable(BackpressureStrategy.LATEST)

    fun fetch3dMode(): Boolean = preferences.getBoolean(MODE_3D_KEY, false)

    fun save3dMode(is3d: Boolean) = editBooleanPreference(MODE_3D_KEY, is3d)

    fun editBooleanPreference(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    private fun <T : Any> observe(key: String, read: () -> T): Observable<T> = Observable.create { emitter ->
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changed ->
            if (changed == key) emitter.onNext(read())
        }
        val prefs = preferences
        prefs.registerOnSharedPreferenceChangeListener(listener)
        emitter.setCancellable { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
        emitter.onNext(read())
    }

    companion object {
        const val LOGIN_TOKEN_KEY = "login_token"
        const val UNIT_SYSTEM_KEY = "unit_system"
        const val AUTO_UPDATE_ON_CELLULAR_KEY = "offline_map_auto_update_on_cellular"
        const val MODE_3D_KEY = "3d_mode"
    }
}
