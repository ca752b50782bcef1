/*
 * Reads the global airplane-mode setting; any nonzero value means enabled.
 */
package com.galrotra.core.network.data.connectivity

import android.content.Context
import android.provider.Settings

fun Context.isAirplaneModeEnabled(): Boolean {
    return try {
        Settings.Global.getInt(
            this.contentResolver,
            Settings.Global.AIRPLANE_MODE_ON,
        ) != 0
    } catch (_: Settings.SettingNotFoundException) {
        // A missing setting counts as airplane mode off.
        false
    }
}
