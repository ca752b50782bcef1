/*
 * Marks an empty abstract class as a Room data access object that declares no queries.
 */
package com.galrotra.markups.data.room.dao

import androidx.room.Dao

@Dao
abstract class MarkupDao
