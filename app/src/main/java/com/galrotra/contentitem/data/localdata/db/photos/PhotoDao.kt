/*
 * Room DAO interface for the photo tables; it declares no methods.
 */
package com.galrotra.contentitem.data.localdata.db.photos

import androidx.room.Dao

@Dao
interface PhotoDao
