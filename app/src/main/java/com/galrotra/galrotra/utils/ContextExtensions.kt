package com.galrotra.galrotra.utils

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.preference.PreferenceManager
import android.util.TypedValue
import android.view.inputmethod.InputMethodManager
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.pm.PackageInfoCompat
import com.galrotra.galrotra.ONXApplication
import com.galrotra.galrotra.account.Token
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.utils.constants.NetworkType

/** The application's context, for code that runs outside any screen. */
fun getContext(): Context = ONXApplication.instance

/** A string resource of the application, formatted with [formatArgs]. */
fun getString(@StringRes id: Int, vararg formatArgs: Any): String = getContext().getString(id, *formatArgs)

/** A drawable resource of the application, themed as the application is. */
fun getDrawable(@DrawableRes id: Int): Drawable? = AppCompatResources.getDrawable(getContext(), id)

/** The activity this context belongs to, unwrapping context wrappers; null for any other context. */
fun Context.getActivity(): AppCompatActivity? {
    var context: Context? = this
    while (context is ContextWrapper) {
        if (context is AppCompatActivity) return context
        context = context.baseContext
    }
    return null
}

/** The activity this context belongs to, as [getActivity] finds it. */
@get:JvmName("activityOf")
val Context.activity: AppCompatActivity?
    get() = getActivity()

/** The app's default shared preferences: its settings. */
fun Context.getDefaultPreferences(): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)

/** The app's default shared preferences, null without a context. */
@JvmName("defaultPreferencesOf")
fun getDefaultPreferences(context: Context?): SharedPreferences? = context?.getDefaultPreferences()

/** The app's default shared preferences: its settings. */
@get:JvmName("defaultPreferencesOfContext")
val Context.defaultPreferences: SharedPreferences
    get() = getDefaultPreferences()

/** Keeps [token], the login token the account server answered with, in the app's settings. */
fun Context.saveToken(token: Token) {
    getDefaultPreferences().edit().putString(PreferencesDatasource.LOGIN_TOKEN_KEY, token.token).apply()
}

/** The system clipboard, if the device has one. */
val Context.clipboardManager: ClipboardManager?
    get() = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager

/** How the device is connected now: Wi-Fi, mobile data or not at all. */
fun Context.getConnectivityStatus(): NetworkType {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        ?: return NetworkType.NOT_CONNECTED
    val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        ?: return NetworkType.NOT_CONNECTED
    return when {
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkType.WIFI
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkType.MOBILE
        else -> NetworkType.NOT_CONNECTED
    }
}

/** The app's version code, 0 if the package can't be read. */
fun Context.versionCode(): Int = try {
    PackageInfoCompat.getLongVersionCode(packageManager.getPackageInfo(packageName, 0)).toInt()
} catch (e: PackageManager.NameNotFoundException) {
    0
}

/** The app's version code, 0 if the package can't be read. */
@JvmName("versionCodeOf")
fun versionCode(context: Context): Int = context.versionCode()

/** [dp] density-independent pixels in this context's pixels. */
fun Int.dpToPixels(context: Context): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), context.resources.displayMetrics).toInt()

/** [pixels] in density-independent pixels of [context]. */
fun pixelsToDp(pixels: Float, context: Context): Float = pixels / context.resources.displayMetrics.density

/** Hides the soft keyboard from whichever view of this activity has it. */
fun Activity.hideKeyboard() {
    val view = currentFocus ?: window?.decorView ?: return
    (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        ?.hideSoftInputFromWindow(view.windowToken, 0)
}

/** Hides the soft keyboard of [activity], if there is one. */
@JvmName("hideKeyboardOf")
fun hideKeyboard(activity: Activity?) {
    activity?.hideKeyboard()
}

/**
 * Shows an alert with a title, a message and a positive button; a negative button shows when
 * [negativeButton] is given. Each button closes the alert after its action.
 */
fun Context.showAlertDialog(
    title: CharSequence?,
    message: CharSequence?,
    @StringRes positiveButton: Int,
    @StringRes negativeButton: Int? = null,
    negativeButtonOnClick: (() -> Unit)? = null,
    positiveButtonOnClick: (() -> Unit)? = null,
): AlertDialog = AlertDialog.Builder(this)
    .setTitle(title?.takeIf { it.isNotEmpty() })
    .setMessage(message)
    .setPositiveButton(positiveButton) { _, _ -> positiveButtonOnClick?.invoke() }
    .apply { negativeButton?.let { setNegativeButton(it) { _, _ -> negativeButtonOnClick?.invoke() } } }
    .show()

/** [showAlertDialog] with the title and message given as string resources. */
fun Context.showAlertDialog(
    @StringRes title: Int,
    @StringRes message: Int,
    @StringRes positiveButton: Int,
    @StringRes negativeButton: Int? = null,
    negativeButtonOnClick: (() -> Unit)? = null,
    positiveButtonOnClick: (() -> Unit)? = null,
): AlertDialog = showAlertDialog(getString(title), getString(message), positiveButton, negativeButton, negativeButtonOnClick, positiveButtonOnClick)

/** [showAlertDialog] with the message given as a string resource. */
fun Context.showAlertDialog(
    title: CharSequence?,
    @StringRes message: Int,
    @StringRes positiveButton: Int,
    @StringRes negativeButton: Int? = null,
    negativeButtonOnClick: (() -> Unit)? = null,
    positiveButtonOnClick: (() -> Unit)? = null,
): AlertDialog = showAlertDialog(title, getString(message), positiveButton, negativeButton, negativeButtonOnClick, positiveButtonOnClick)
