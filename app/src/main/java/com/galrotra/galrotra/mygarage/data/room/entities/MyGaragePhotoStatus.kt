package com.galrotra.galrotra.mygarage.data.room.entities

/**
 * Where a garage photo stands: added on the device and waiting for its upload, uploaded, or
 * deleted by the user. Uploaded and deleted rows are cleaned up once the ride is saved.
 */
enum class MyGaragePhotoStatus {
    PENDING,
    UPLOADED,
    DELETED,
}
