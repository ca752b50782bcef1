package com.galrotra.galrotra.gpx

/** Where the import of a GPX file stands: none yet, running, done or failed. */
enum class ImportState {
    DEFAULT,
    IN_PROGRESS,
    SUCCESSFUL,
    FAILED,
}
