/*
 * Builds a thumbnail URL by inserting a transform segment into the photo URL's path. If parsing
 * fails, it logs the error and returns the original url.
 */
package com.galrotra.galrotra.trailreports

import android.net.ParseException
import android.net.Uri
import java.net.MalformedURLException
import java.net.URL
import timber.log.Timber

data class ReportPhoto(val id: String, val url: String) {
    fun getThumbnailPhotoUrl(transform: String = "w_450,c_scale"): String {
        return try {
            val photoUri = URL(this.url)
            val outUri = StringBuilder()
            // Only protocol, host and path segments are rebuilt, so any port, query or fragment of
            // the original url is not carried over.
            outUri.append(photoUri.protocol)
            outUri.append("://")
            outUri.append(photoUri.host)

            // Drops the leading slash before splitting. An empty path makes substring throw
            // StringIndexOutOfBoundsException, which is caught below.
            val photoParts = photoUri.path.toString().substring(1).split("/").toMutableList()
            // /img/upload/v1/a.jpg becomes /img/upload/w_450,c_scale/v1/a.jpg. With no "upload"
            // segment, indexOf gives -1 and the transform goes first.
            photoParts.add(photoParts.indexOf("upload") + 1, transform)

            var uriBuilder = Uri.parse(outUri.toString()).buildUpon()
            photoParts.forEach {
                uriBuilder = uriBuilder.appendPath(it)
            }

            uriBuilder.build().toString()
        } catch (e: ParseException) {
            Timber.e("getThumbnailPhotoUrl: Unable to parse url ${this.url} with error: $e")
            this.url
        } catch (e: MalformedURLException) {
            Timber.e("getThumbnailPhotoUrl: Unable to parse url ${this.url} with error: $e")
            this.url
        } catch (e: StringIndexOutOfBoundsException) {
            Timber.e("getThumbnailPhotoUrl: Unable to parse url ${this.url} with error: $e")
            this.url
        }
    }
}
