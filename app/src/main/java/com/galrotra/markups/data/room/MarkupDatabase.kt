/*
 * Declares the abstract Room database base class for markups, with an empty companion object.
 */
package com.galrotra.markups.data.room

import androidx.room.RoomDatabase

abstract class MarkupDatabase : RoomDatabase() {
    companion object
}
