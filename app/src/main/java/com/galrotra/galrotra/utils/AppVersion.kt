package com.galrotra.galrotra.utils

/**
 * The app's version as feature targeting compares it.
 */
object AppVersion {
    /**
     * Each dot-separated number padded to three digits ("7.12.1" gives "007.012.001"), so versions
     * compare in order as text; parts that are not numbers stay as they are.
     */
    fun getZeroPaddedVersionName(versionName: String): String =
        versionName.split('.').joinToString(".") { part -> part.toIntOrNull()?.let { "%03d".format(it) } ?: part }
}
