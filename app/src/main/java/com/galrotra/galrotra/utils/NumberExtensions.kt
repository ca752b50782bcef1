package com.galrotra.galrotra.utils

import java.io.File
import java.util.Locale

/** 1 for true, 0 for false, for counting set flags. */
fun Boolean.toInt(): Int = if (this) 1 else 0

/** A size in megabytes for display: "12.3 MB", or "1.2 GB" from a thousand megabytes on. */
fun Double.toFileSizeString(): String =
    if (this >= 1000) String.format(Locale.getDefault(), "%.1f GB", this / 1000)
    else String.format(Locale.getDefault(), "%.1f MB", this)

/** A size in bytes for display, as [Double.toFileSizeString] shows it. */
fun Long.toFileSizeString(): String = (this / 1_000_000.0).toFileSizeString()

/** A size in megabytes of a download for display, in whole megabytes below a gigabyte: "12 MB". */
fun Double.toDownloadingFileSizeString(): String =
    if (this >= 1000) String.format(Locale.getDefault(), "%.1f GB", this / 1000)
    else String.format(Locale.getDefault(), "%.0f MB", this)

/** [megabytes] of a download for display, as [Double.toDownloadingFileSizeString] shows them. */
@JvmName("downloadingFileSizeStringOf")
fun toDownloadingFileSizeString(megabytes: Double): String = megabytes.toDownloadingFileSizeString()

/** A size in gigabytes for display: "12.3 GB". */
fun formatGigabyteString(gigabytes: Double): String = String.format(Locale.getDefault(), "%.1f GB", gigabytes)

/** The bytes free for the app on the disk that holds this folder. */
fun File.totalBytesAvailableOnDisk(): Long = usableSpace

/** The bytes free for the app on the disk that holds [directory]. */
@JvmName("totalBytesAvailableOnDiskOf")
fun totalBytesAvailableOnDisk(directory: File): Long = directory.totalBytesAvailableOnDisk()
