package com.galrotra.galrotra.preferences

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.galrotra.common.data.dtos.UserPreferencesDto
import com.galrotra.common.data.local.PreferencesDataSource
import com.galrotra.common.units.UnitSystem
import com.galrotra.common.utils.fromSharedPreferences
import com.galrotra.galrotra.utils.AppConstants
import com.google.gson.Gson
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * The app's settings: its default shared preferences, read and written by key, with the named
 * settings the screens use (units, 3D mode, offline map updates, the login token).
 */
class PreferencesDatasource(val applicationContext: Context) : PreferencesDataSource {

    private val preferences: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(applicationContext)

    /** The user's unit system. */
    val userUnitSystemPreference: UnitSystem
        get() = UnitSystem.fromSharedPreferences(applicationContext)

    /** The user's unit system now and after each change. */
    val userUnitSystemPreferenceFlowable: Flowable<UnitSystem>
        get() = preferenceFlowable(AppConstants.UNIT_FORMAT_PREFERENCE) { userUnitSystemPreference }

    /** The user's unit format. */
    val userUnitFormatPreference: AppConstants.UnitFormat
        get() = AppConstants.UnitFormat.fromSharedPreferences(applicationContext)

    /** Whether offline maps may update automatically over mobile data (off by default). */
    val offlineMapAutoUpdateOnCellular: Boolean
        get() = preferences.getBoolean(OFFLINE_MAP_AUTO_UPDATE_ON_CELLULAR, false)

    /** [offlineMapAutoUpdateOnCellular] now and after each change. */
    fun isAutoUpdateOfflineMapsOnCellularEnabled(): Flowable<Boolean> =
        preferenceFlowable(OFFLINE_MAP_AUTO_UPDATE_ON_CELLULAR) { offlineMapAutoUpdateOnCellular }

    /** The signed-in user's login token ("" when signed out) now and after each change. */
    fun getLoginTokenFlowable(): Flowable<String> =
        preferenceFlowable(LOGIN_TOKEN_KEY) { preferences.getString(LOGIN_TOKEN_KEY, null).orEmpty() }

    /** Whether the map shows terrain in 3D. */
    fun fetch3dMode(): Boolean = preferences.getBoolean(MAP_3D_MODE, false)

    fun save3dMode(is3d: Boolean) {
        preferences.edit().putBoolean(MAP_3D_MODE, is3d).apply()
    }

    override fun fetchStringPreference(key: String): Flow<String?> = preferenceFlow(key) { getString(key, null) }

    override suspend fun editStringPreference(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    override fun fetchBooleanPreference(key: String): Flow<Boolean?> =
        preferenceFlow(key) { if (contains(key)) getBoolean(key, false) else null }

    override suspend fun editBooleanPreference(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    override fun fetchIntPreference(key: String): Flow<Int?> =
        preferenceFlow(key) { if (contains(key)) getInt(key, 0) else null }

    override suspend fun editIntPreference(key: String, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }

    override fun fetchLongPreference(key: String): Flow<Long?> =
        preferenceFlow(key) { if (contains(key)) getLong(key, 0L) else null }

    override suspend fun editLongPreference(key: String, value: Long) {
        preferences.edit().putLong(key, value).apply()
    }

    override fun fetchStringSetPreference(key: String): Flow<Set<String>?> =
        preferenceFlow(key) { getStringSet(key, null)?.toSet() }

    override suspend fun editStringSetPreference(key: String, value: Set<String>) {
        preferences.edit().putStringSet(key, value).apply()
    }

    override fun fetchUserPreferences(): Flow<UserPreferencesDto> = preferenceFlow(USER_PREFERENCES) {
        getString(USER_PREFERENCES, null)?.let { Gson().fromJson(it, UserPreferencesDto::class.java) } ?: UserPreferencesDto()
    }

    override suspend fun updateUserPreferences(userPreferences: UserPreferencesDto) {
        preferences.edit().putString(USER_PREFERENCES, Gson().toJson(userPreferences)).apply()
    }

    /** The value [read] gives now, then again each time [key] changes. */
    private fun <T> preferenceFlow(key: String, read: SharedPreferences.() -> T): Flow<T> = callbackFlow {
        val prefs = preferences
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { changed, changedKey ->
            if (changedKey == key || changedKey == null) trySend(changed.read())
        }
        prefs.registerOnSharedPreferenceChangeListener(listener)
        send(prefs.read())
        awaitClose { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
    }.distinctUntilChanged()

    /** [preferenceFlow] as a Flowable, for the Rx callers. */
    private fun <T : Any> preferenceFlowable(key: String, read: () -> T): Flowable<T> = Flowable.create<T>({ emitter ->
        val prefs = preferences
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
            if (changedKey == key || changedKey == null) emitter.onNext(read())
        }
        prefs.registerOnSharedPreferenceChangeListener(listener)
        emitter.setCancellable { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
        emitter.onNext(read())
    }, BackpressureStrategy.LATEST).distinctUntilChanged()

    companion object {
        /** The settings entry of the login token (the `pref_login_token` resource names it too). */
        const val LOGIN_TOKEN_KEY = "login_token"
        private const val OFFLINE_MAP_AUTO_UPDATE_ON_CELLULAR = "offline_map_auto_update_on_cellular"
        private const val MAP_3D_MODE = "map_3d_mode"
        private const val USER_PREFERENCES = "user_preferences"
    }
}
