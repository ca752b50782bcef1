package com.galrotra.offlinemaps.storage

/**
 * Possible statuses of an offline map download.
 */
enum class OfflineMapStatus {
    STARTED,
    CREATING,
    PACKAGING,
    DOWNLOADING,
    ERROR,
    DONE,
    UNPACKING,
    RESTARTED,
    SERVER_DEFINITION_ONLY,
    UPDATING,
    PAUSED,
    REMOVING,
    REMOVE_COMPLETE_DELETE,
    DELETING,
    SYNCING,
    ;

    /**
     * ERROR and SERVER_DEFINITION_ONLY also count as finished; PAUSED does not.
     */
    fun isFinished(): Boolean = this == DONE || (this == ERROR) || (this == SERVER_DEFINITION_ONLY)

    fun isRemoving() = this == REMOVING ||
                       this == DELETING ||
                       this == REMOVE_COMPLETE_DELETE

    // Maps in certain states do not count toward the user's offline map limit.
    fun countsTowardsLimit() =
        when (this) {
            // Only these five are excluded; PAUSED, UPDATING and every in-progress state still
            // count.
            ERROR,
            REMOVING,
            DELETING,
            REMOVE_COMPLETE_DELETE,
            SERVER_DEFINITION_ONLY
                -> false
            else -> {
                true
            }
        }

    companion object
}
