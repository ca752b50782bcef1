/*
 * Shows a web page in a WebView built in code. newInstance stores the URL in the arguments, and
 * onCreateView loads it.
 */
package com.galrotra.galrotra.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/** A web page shown in the app, over the map. */
class GenericWebviewerFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(requireContext()).apply {
            webViewClient = WebViewClient()
            settings.javaScriptEnabled = true
            // A missing URL argument becomes an empty string. requireArguments throws when no
            // arguments were set, so create the fragment through newInstance.
            loadUrl(requireArguments().getString(URL_KEY).orEmpty())
        }

    companion object {
        private const val URL_KEY = "url"

        fun newInstance(url: String) = GenericWebviewerFragment().apply { arguments = bundleOf(URL_KEY to url) }
    }
}
