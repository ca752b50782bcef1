package com.galrotra.galrotra.markups.geometry

import com.galrotra.galrotra.MainDatabase
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.structure.BaseModel

/**
 * A markup's geometry row in the main database, keyed by the markup's uuid; it goes when its
 * markup is deleted.
 */
@Table(database = MainDatabase::class, name = "MarkupGeometryModel")
class MarkupGeometryModel : BaseModel() {
    @PrimaryKey @Column(name = "markup_uuid") var markupUUID: String = ""
}
