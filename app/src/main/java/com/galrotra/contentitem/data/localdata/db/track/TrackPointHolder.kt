package com.galrotra.contentitem.data.localdata.db.track

import com.galrotra.markups.data.entity.TrackpointDto

/**
 * The stored points of one track, as TrackDao.getTrackGeometry reads them.
 */
data class TrackPointHolder(
    val points: List<TrackpointDto>,
)
