package com.talretro.domain.data

/**
 * Only DOWNLOADED means the photo file itself has been fetched from the server.
 */
enum class PhotoDownloadStatus {
    /**
     * First time we are hearing about this photo; all we know about
     * it is what is in the server definition of the MarkupFeature.
     * Nothing locally was written to disk.
     *
     * We have not downloaded the photo itself yet.
     */
    SERVER_DEFINITION,

    /**
     * We have downloaded the photo from the server.
     */
    DOWNLOADED
}
