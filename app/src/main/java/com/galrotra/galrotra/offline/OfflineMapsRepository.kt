package com.galrotra.galrotra.offline

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.offline.data.OfflineMap

/** The offline maps of the older (DBFlow) database, as the offline map screens list them. */
class OfflineMapsRepository(private val viewerRepository: ViewerRepository) {

    /** The maps as they are now in the database (read when called), without thumbnails. */
    fun getOfflineMapsNoThumbs(): LiveData<List<OfflineMap>> =
        MutableLiveData(OfflineMap.getAllOfflineMapsWithoutThumbnails())
}
