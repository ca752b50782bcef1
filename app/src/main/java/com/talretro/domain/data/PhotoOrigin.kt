package com.talretro.domain.data

/**
 * Enum to track where the photo originated from.
 */
enum class PhotoOrigin {
    /**
     * Photo was added locally by the user (gallery, capture).
     */
    LOCAL,

    /**
     * Photo was received via markup sync.
     */
    MARKUP_SYNC,

    /**
     * Photo was received via markup share.
     */
    MARKUP_SHARE
}
