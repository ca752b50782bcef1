package com.galrotra.galrotra.collections

import com.galrotra.galrotra.MainDatabase
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.structure.BaseModel
import java.util.Date

/**
 * A content collection (a folder of the user's markups) in the main database, keyed by its uuid:
 * its name, who made it, when, and when it was deleted, if it was. Its markups are [ContentCollectionMarkupJoin]
 * rows.
 */
@Table(database = MainDatabase::class, name = "ContentCollectionModel")
class ContentCollectionModel : BaseModel() {
    @PrimaryKey var uuid: String = ""
    @Column var created_by: String? = null
    @Column var deleted_at: Date? = null
    @Column var name: String = ""
    @Column var created_at: Date? = null
}
