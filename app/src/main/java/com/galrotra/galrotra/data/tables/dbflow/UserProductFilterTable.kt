package com.galrotra.galrotra.data.tables.dbflow

import com.galrotra.galrotra.MainDatabase
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.structure.BaseModel

/** The product filters (term and level) a user chose on the purchase screens, one row a user. */
@Table(database = MainDatabase::class, name = "UserProductFilter")
class UserProductFilterTable : BaseModel() {
    @PrimaryKey var userUUID: String = ""
    @Column var productTermFilter: String? = null
    @Column var productLevelFilter: String? = null
}
