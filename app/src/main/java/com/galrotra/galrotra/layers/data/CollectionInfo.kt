package com.galrotra.galrotra.layers.data

import com.galrotra.galrotra.MainDatabase
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.structure.BaseModel

/** The stored information of a layer collection, one row a collection. */
@Table(database = MainDatabase::class)
class CollectionInfo : BaseModel() {
    @PrimaryKey var collection_uniqueCode: String = ""
}
