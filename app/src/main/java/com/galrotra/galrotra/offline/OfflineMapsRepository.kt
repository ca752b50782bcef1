package com.galrotra.galrotra.offline

import androidx.lifecycle.LiveData
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.offline.data.OfflineMap
import com.raizlabs.android.dbflow.structure.TableChangeListeners

/** The offline maps of the older (DBFlow) database, as the offline map screens list them. */
class OfflineMapsRepository(private val viewerRepository: ViewerRepository) {

    /**
     * The maps in the database, without thumbnails: as they are when called, and read again each
     * time a map is saved or deleted while the list is observed.
     */
    fun getOfflineMapsNoThumbs(): LiveData<List<OfflineMap>> =
        object : LiveData<List<OfflineMap>>(OfflineMap.getAllOfflineMapsWithoutThumbnails()) {
            private val changed = { postValue(OfflineMap.getAllOfflineMapsWithoutThumbnails()) }

            override fun onActive() {
                TableChangeListeners.register(OfflineMap::class.java, changed)
                changed()
            }

            override fun onInactive() {
                TableChangeListeners.unregister(changed)
            }
        }
}
