/*
 * Room data-access interface for collections; it declares no methods.
 */
package com.galrotra.contentitem.data.localdata.db.collection

import androidx.room.Dao

@Dao
interface CollectionDao
