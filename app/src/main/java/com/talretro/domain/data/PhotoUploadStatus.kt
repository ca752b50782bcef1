package com.talretro.domain.data

/**
 * SERVER_DEFINITION and UPLOADED both expect a cloud copy, so neither needs uploading; only LOCAL
 * has none known.
 */
enum class PhotoUploadStatus {
    /**
     * Photo is currently only available where it originated, and
     * we have no information about its availability in the user's Markup Cloud.
     * The user has NOT indicated they want it uploaded.
     */
    LOCAL,

    /**
     * We already know that this photo should exist in a user's Markup Cloud,
     * because we have already seen a MarkupFeature that should exist
     * server-side referencing this photo, so it likely already exists in the
     * cloud and we don't need to upload it again.
     */
    SERVER_DEFINITION,

    /**
     * The photo has been uploaded to the user's Markup Cloud.
     */
    UPLOADED
}
