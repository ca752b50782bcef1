/*
 * Shows one web page in a WebView under a toolbar, with the title and URL taken from intent
 * extras. A progress bar is visible while each page loads. Back steps through the WebView history
 * before closing the activity.
 */
package com.galrotra.galrotra.webview

import android.graphics.Bitmap
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.galrotra.galrotra.R as OnxR
import com.galrotra.galrotra.utils.configureToolbar
import galrotra.hunt.R

class WebActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)

        // The app name is used both when there are no extras and when the title extra is absent or
        // null.
        val title = intent.extras?.getString(TITLE_KEY, getString(R.string.app_name)) ?: getString(R.string.app_name)

        // Without a URL extra, no client is set and nothing loads; the toolbar is still
        // configured.
        if (intent.hasExtra(URL_KEY)) {
            // The client is attached before loadUrl, so the first load also toggles the progress
            // bar.
            findViewById<WebView>(OnxR.id.activity_web_webview).webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    findViewById<ProgressBar>(OnxR.id.activity_web_progress).visibility = View.VISIBLE
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    findViewById<ProgressBar>(OnxR.id.activity_web_progress).visibility = View.GONE
                }
            }

            findViewById<WebView>(OnxR.id.activity_web_webview).settings.javaScriptEnabled = true
            // A URL extra that is present but null loads an empty string.
            findViewById<WebView>(OnxR.id.activity_web_webview).loadUrl(intent.extras?.getString(URL_KEY).orEmpty())
        }

        val toolbar = findViewById<Toolbar>(OnxR.id.web_toolbar)

        configureToolbar(toolbar, title)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item?.itemId == android.R.id.home) {
            finish()
        }

        // True is returned for every item, so items other than Up are consumed without any action.
        return true
    }

    override fun onBackPressed() {
        // Pages followed inside the WebView are undone one at a time; the activity finishes only
        // when no history is left.
        if (findViewById<WebView>(OnxR.id.activity_web_webview) != null && findViewById<WebView>(OnxR.id.activity_web_webview).canGoBack()) {
            findViewById<WebView>(OnxR.id.activity_web_webview).goBack()
        } else {
            finish()
        }
    }

    companion object {
        /**
         * Callers must put these exact keys into the launching intent.
         */
        val URL_KEY = "UrlKey"
        val TITLE_KEY = "TitleKey"
    }
}
