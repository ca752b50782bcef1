/*
 * Marks the active network of a Robolectric device as online by giving it four capabilities, among
 * them internet and validated, through the shadow connectivity manager. goOnline returns that same
 * manager, and onlineConnectivityUtils hands it to the app's connectivity class along with an
 * unconfined dispatcher and the caller's scope.
 */
package com.galrotra.testing

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.galrotra.core.network.data.connectivity.AndroidConnectivityUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Gives the device's active network internet, validated, as a device online has. */
internal fun goOnline(context: Context): ConnectivityManager {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val capabilities = ShadowNetworkCapabilities.newInstance()
    listOf(
        NetworkCapabilities.NET_CAPABILITY_INTERNET,
        NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED,
        NetworkCapabilities.NET_CAPABILITY_FOREGROUND,
        NetworkCapabilities.NET_CAPABILITY_VALIDATED,
    ).forEach { shadowOf(capabilities).addCapability(it) }
    // The capabilities are bound to whichever network the manager reports as active, so a lookup
    // of the active network's capabilities finds them.
    shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, capabilities)
    return connectivityManager
}

/** The device's connectivity, its active network given internet. */
internal fun onlineConnectivityUtils(context: Context, scope: CoroutineScope): AndroidConnectivityUtils =
    AndroidConnectivityUtils(context, goOnline(context), Dispatchers.Unconfined, scope)
