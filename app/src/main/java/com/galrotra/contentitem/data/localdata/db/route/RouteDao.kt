/*
 * Declares the Room data-access interface for routes; it has no members.
 */
package com.galrotra.contentitem.data.localdata.db.route

import androidx.room.Dao

@Dao
interface RouteDao
