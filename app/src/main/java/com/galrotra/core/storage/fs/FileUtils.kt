package com.galrotra.core.storage.fs

import android.content.Context
import android.os.StatFs
import com.galrotra.core.measurement.bytes.Bytes

/**
 * The app's view of its storage.
 */
class FileUtils(private val context: Context) {
    /** The bytes free to the app on the volume of its files folder. */
    fun getAvailableStorageSpace(): Bytes = Bytes(StatFs(context.filesDir.path).availableBytes)
}
