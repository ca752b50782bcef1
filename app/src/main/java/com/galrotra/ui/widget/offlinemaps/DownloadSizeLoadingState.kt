package com.galrotra.ui.widget.offlinemaps

/** The state of an offline-map download-size lookup that DownloadSizeColorCollector colours. */
enum class DownloadSizeLoadingState {
    ERROR,
}
