/*
 * Starts the web activity through Robolectric with and without its URL and title extras. It then
 * reads back the toolbar title, the last URL the WebView loaded and its settings. The first test
 * also resolves the intent through the package manager, so it fails unless the manifest declares
 * the activity.
 */
package com.galrotra.galrotra.webview

import android.content.Intent
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import com.galrotra.galrotra.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The web page screen, opened by its intent as the manifest declares it. */
@RunWith(RobolectricTestRunner::class)
class WebActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun showsThePageUnderItsTitleAndClosesOnBackWithNoHistory() {
        val intent = Intent(app, WebActivity::class.java)
            .putExtra(WebActivity.URL_KEY, "https://example.com/help")
            .putExtra(WebActivity.TITLE_KEY, "Help")
        assertEquals(WebActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        val activity = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()

        assertEquals("Help", activity.findViewById<Toolbar>(R.id.web_toolbar).title)
        val webView = activity.findViewById<WebView>(R.id.activity_web_webview)
        // The shadow records the URL passed to the WebView, so the URL extra is checked without
        // any network.
        assertEquals("https://example.com/help", shadowOf(webView).lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled)

        // The page is loaded but there is no history to go back through, so back finishes the
        // activity.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutExtrasLoadsNothingUnderTheAppsName() {
        val activity = Robolectric.buildActivity(WebActivity::class.java, Intent(app, WebActivity::class.java)).setup().get()
        // With no title extra, the toolbar falls back to the app name, read from the hunt module's
        // R class. With no URL extra nothing is loaded, so lastLoadedUrl stays null.
        assertEquals(app.getString(galrotra.hunt.R.string.app_name), activity.findViewById<Toolbar>(R.id.web_toolbar).title)
        assertNull(shadowOf(activity.findViewById<WebView>(R.id.activity_web_webview)).lastLoadedUrl)
    }
}
