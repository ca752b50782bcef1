package com.galrotra.testing

import android.preference.PreferenceManager
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.stubs.rest.RestStandInServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * Opens [fragment] in a new [host] activity, the app's REST setting pointed at [rest] first: the
 * sign-in and create account screens as the graph gives them their API.
 */
fun <A : FragmentActivity> openOnRestStandIn(rest: RestStandInServer, host: Class<A>, fragment: Fragment): Pair<A, View> {
    val activity = startOnRestStandIn(rest, host)
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    return activity to fragment.requireView()
}

/** Starts [host], the app's REST setting pointed at [rest] first. */
fun <A : FragmentActivity> startOnRestStandIn(rest: RestStandInServer, host: Class<A>): A {
    @Suppress("DEPRECATION")
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putString(APIDatasource.SERVER_URL_SETTING, rest.baseUrl).commit()
    return Robolectric.buildActivity(host).setup().get()
}

/** Types [email] and [password] into their fields and taps [button]. */
fun View.submitCredentials(emailField: Int, passwordField: Int, button: Int, email: String, password: String) {
    findViewById<EditText>(emailField).setText(email)
    findViewById<EditText>(passwordField).setText(password)
    findViewById<View>(button).performClick()
}
