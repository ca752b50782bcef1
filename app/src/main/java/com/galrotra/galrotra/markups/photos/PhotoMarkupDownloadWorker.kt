package com.galrotra.galrotra.markups.photos

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.raizlabs.android.dbflow.sql.language.SQLite
import java.io.File
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Fetches a markup photo from the address the server gave it ([PhotoModel.downloadPath]) into the
 * app's files, where the photo then shows from; a refused download marks the photo failed, a lost
 * connection tries again later.
 */
class PhotoMarkupDownloadWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        val photo = SQLite.select().from(PhotoModel::class.java)
            .where(PhotoModel_Table.id.eq(inputData.getInt(PHOTO_ID, 0))).querySingle() ?: return Result.failure()
        val address = photo.downloadPath ?: return Result.failure()
        return try {
            OkHttpClient().newCall(Request.Builder().url(address).build()).execute().use { response ->
                if (!response.isSuccessful) {
                    photo.downloadStatus = PhotoModel.DownloadStatus.FAILED
                    photo.save()
                    return Result.failure()
                }
                val file = File(applicationContext.filesDir, "markup_photos/${photo.uuid ?: photo.id}.jpg")
                file.parentFile?.mkdirs()
                file.outputStream().use { response.body!!.byteStream().copyTo(it) }
                photo.localPath = file.absolutePath
            }
            photo.downloadStatus = PhotoModel.DownloadStatus.DOWNLOADED
            photo.save()
            Result.success()
        } catch (e: IOException) {
            Result.retry()
        }
    }

    companion object {
        const val PHOTO_ID = "photo_id"
    }
}
