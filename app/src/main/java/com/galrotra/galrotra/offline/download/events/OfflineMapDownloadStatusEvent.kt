package com.galrotra.galrotra.offline.download.events

import com.galrotra.galrotra.offline.download.OfflineMapDownloadStatus

/** The event bus's carrier of a download's [status]. */
data class OfflineMapDownloadStatusEvent(val status: OfflineMapDownloadStatus)
