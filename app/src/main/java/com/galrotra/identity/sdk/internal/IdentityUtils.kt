/*
 * Android helpers for AppAuth: listing browser apps, and building an AuthorizationService whose
 * connections come from an IdentityConnectionBuilder given the app's version name.
 */
package com.galrotra.identity.sdk.internal

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthorizationService
import timber.log.Timber

fun Context.getInstalledBrowsers(): Array<String> = try {
    // An http VIEW intent in the BROWSABLE category matches apps that open web links.
    // MATCH_DEFAULT_ONLY keeps only those that accept implicit intents.
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://")).apply { addCategory(Intent.CATEGORY_BROWSABLE) }
    val pm = packageManager
    // Labels are returned, not package names. distinct drops repeated labels, such as two matching
    // activities of one browser.
    pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).map { it.loadLabel(pm).toString() }.distinct().toTypedArray()
} catch (e: Exception) {
    Timber.w(e, "Failed to retrieve installed browsers")
    // Any failure yields an empty array instead of throwing.
    emptyArray()
}

fun getAuthorizationService(context: Context): AuthorizationService {
    return AuthorizationService(context, getAppAuthConfig(context.versionName()))
}

fun getAppAuthConfig(version: String): AppAuthConfiguration = AppAuthConfiguration.Builder()
    .setConnectionBuilder(IdentityConnectionBuilder(version))
    .build()

/**
 * versionName can be null, and the trailing toString turns that into the text "null".
 */
fun Context.versionName(): String {
    return try {
        packageManager.getPackageInfo(packageName, 0).versionName
    } catch (e: PackageManager.NameNotFoundException) {
        Timber.e(e)
        "no version name available"
    }.toString()
}
