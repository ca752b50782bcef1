/*
 * Employee-only boolean flags kept in their own shared preferences file. Writes go straight to the
 * file. Every read goes through getBooleanSetting, which gates the stored value on isEmployee, so
 * a non-employee reads false whatever is stored. The values are offered as plain booleans, as
 * Singles read on subscription, or, for nearby share, as an Observable that follows changes to the
 * file.
 */
package com.galrotra.galrotra.settings

import android.content.Context
import android.content.SharedPreferences
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.preferences.PreferencesDatasource
import galrotra.hunt.R
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Employee-only settings, kept in the employee settings preferences. They apply only while the
 * signed-in user is an employee (or an administrator); for anyone else each is off. Each boolean
 * setting can stand as a local feature override.
 */
class EmployeeSettings(
    private val preferencesDatasource: PreferencesDatasource,
    private val viewerRepository: ViewerRepository,
) {
    /**
     * Each constant's string is its preferences key, so changing a string leaves any value stored
     * under the old key unread.
     */
    enum class BooleanSetting(val localOverrideId: String) {
        BANDWIDTH_CONSTRAINED_CONNECTIONS_ALLOWED("local_bandwidth_constrained_connections_allowed"),
        CONTENT_V2_MULTI_SELECT("employee_content_v2_multi_select"),
        ROUTING_ENABLED("employee_routing_enabled"),
        NEARBY_SHARE_ENABLED("employee_nearby_share_enabled"),
        PERFORMANCE_TRACING_ON("employee_performance_tracing_on"),
        USE_LAYER_MANAGEMENT_SERVICE("employee_use_layer_management_service"),
        LMS_ANDROID_AUTO_ENABLED("employee_lms_android_auto_enabled"),
    }

    private val context: Context
        get() = preferencesDatasource.applicationContext

    /**
     * The file is looked up on each access, by the name taken from the app's resources, and the
     * handle is not kept.
     */
    private val preferences: SharedPreferences
        get() = context.getSharedPreferences(context.getString(R.string.pref_employee_shared_preferences_name), Context.MODE_PRIVATE)

    /** Whether the signed-in user may use the employee settings. */
    val isEmployee: Boolean
        get() = viewerRepository.subscription?.isEmployee == true || viewerRepository.viewer.let {
            // Any of the three admin roles counts as an employee even without an employee
            // subscription.
            it.isAdministrator || it.isGisAdmin || it.isSupportAdmin
        }

    /** The setting's value: what the employee set, off for anyone else. */
    fun getBooleanSetting(setting: BooleanSetting): Boolean =
        isEmployee && preferences.getBoolean(setting.localOverrideId, false)

    /**
     * Not gated by isEmployee, so anyone's value is stored, but only an employee reads it back.
     * apply writes asynchronously.
     */
    fun setBooleanSetting(setting: BooleanSetting, value: Boolean) {
        preferences.edit().putBoolean(setting.localOverrideId, value).apply()
    }

    /** The setting's value now and after each change. */
    private fun observe(setting: BooleanSetting): Observable<Boolean> = Observable.create<Boolean> { emitter ->
        val prefs = preferences
        // The listener hears every key in the file, so it filters to this setting's key. A change
        // in employee status alone emits nothing.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == setting.localOverrideId) emitter.onNext(getBooleanSetting(setting))
        }
        prefs.registerOnSharedPreferenceChangeListener(listener)
        // Unregistering on dispose ends the listener together with the subscription.
        emitter.setCancellable { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
        // The current value is emitted after the listener is registered, so a change in between is
        // still seen. distinctUntilChanged drops any repeat of the same value.
        emitter.onNext(getBooleanSetting(setting))
    }.distinctUntilChanged()

    /**
     * fromCallable reads the preference on each subscription, not when this getter is called.
     */
    val isContentV2MultiSelect: Single<Boolean>
        get() = Single.fromCallable { getBooleanSetting(BooleanSetting.CONTENT_V2_MULTI_SELECT) }

    val isRoutingEnabled: Single<Boolean>
        get() = Single.fromCallable { getBooleanSetting(BooleanSetting.ROUTING_ENABLED) }

    fun isNearByShareEnabled(): Observable<Boolean> = observe(BooleanSetting.NEARBY_SHARE_ENABLED)

    val performanceTracingOn: Boolean
        get() = getBooleanSetting(BooleanSetting.PERFORMANCE_TRACING_ON)

    fun isUseLayerManagementService(): Single<Boolean> =
        Single.fromCallable { getBooleanSetting(BooleanSetting.USE_LAYER_MANAGEMENT_SERVICE) }

    fun isLmsAndroidAutoEnabled(): Single<Boolean> =
        Single.fromCallable { getBooleanSetting(BooleanSetting.LMS_ANDROID_AUTO_ENABLED) }
}
