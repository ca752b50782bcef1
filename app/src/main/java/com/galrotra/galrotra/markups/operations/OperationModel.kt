package com.galrotra.galrotra.markups.operations

import com.galrotra.galrotra.MainDatabase
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import java.util.Date

/**
 * A change to a markup's photo that the server is still to hear of (adding or removing it), and
 * whether it has been sent.
 */
@Table(database = MainDatabase::class, name = "OperationModel")
class OperationModel {
    @PrimaryKey(autoincrement = true) var id: Int = 0
    @Column var type: Type = Type.ADD
    @Column var status: Status = Status.PENDING
    @Column var createdAt: Date = Date()

    enum class Type { ADD, REMOVE }

    enum class Status { PENDING, SYNCED }
}
