/*
 * Gets an access token over HTTP and caches the parsed JSON reply by the full request URL.
 * getTokenOrNull builds that URL from the credentials, and getNotStaleToken reads it through the
 * cache, which fetches on a miss and drops entries without an expiry or past it.
 */
package com.galrotra.galrotra.featurequery.raster

import android.util.LruCache
import com.google.gson.JsonObject
import com.galrotra.galrotra.utils.toJsonObject
import okhttp3.OkHttpClient
import okhttp3.Request
import java.net.URLEncoder

object EsriTokenDownloader {

    internal val client = OkHttpClient.Builder().build()

    private val cache by lazy {
        // sizeOf is not overridden, so the limit counts entries: up to 102400 replies.
        object : LruCache<String, JsonObject>(100 * 1024) {
            override fun create(key: String?): JsonObject? {
                if (key == null) return null
                val request = Request.Builder().url(key).build()
                // execute() blocks the calling thread; a null body yields null, which LruCache
                // does not store, so the next get retries.
                val response = client.newCall(request).execute()
                return response.body?.string()?.toJsonObject()
            }
        }
    }

    private fun getNotStaleToken(url: String): String? {
        val cached = cache.get(url) ?: return null
        val expires = cached.get("expires")
        // A response without an expiry carries no token; drop it so a later call loads again
        if (expires == null || expires.isJsonNull) {
            cache.remove(url)
            return null
        }
        // If the token is expired, force a new load by removing the URL from the cache
        if (expires.asLong < System.currentTimeMillis()) {
            cache.remove(url)
        }

        return cache.get(url)?.get("token")?.takeIf { !it.isJsonNull }?.asString
    }

    fun getTokenOrNull(baseUrl: String, username: String?, password: String?): String? {
        if (username.isNullOrEmpty() || password.isNullOrEmpty()) {
            return null
        }

        // Encoding keeps reserved characters from breaking the query, e.g. "a&b" becomes "a%26b".
        val encodedUsername = URLEncoder.encode(username, "UTF-8")
        val encodedPassword = URLEncoder.encode(password, "UTF-8")
        // baseUrl is joined without a separator, so it must end with a slash.
        val tokenUrl = baseUrl + "arcgis/tokens/?request=getToken&username=$encodedUsername&password=$encodedPassword&f=json"
        return getNotStaleToken(tokenUrl)
    }
}
