package com.galrotra.galrotra.collections

import com.galrotra.galrotra.MainDatabase
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.structure.BaseModel
import java.util.Date

/**
 * A markup in a content collection, one row a collection and markup; a markup taken out of the
 * collection keeps its row with the time it was removed.
 */
@Table(database = MainDatabase::class, name = "ContentCollectionMarkupJoin")
class ContentCollectionMarkupJoin : BaseModel() {
    @PrimaryKey @Column(name = "content_collection_uuid") var contentCollectionUUID: String = ""
    @PrimaryKey @Column(name = "markup_uuid") var markupUUID: String = ""
    @Column(name = "removed_at") var removedAt: Date? = null
}
