package com.galrotra.galrotra.weather

import com.raizlabs.android.dbflow.annotation.Database

/** The app's first DBFlow database, which the weather conditions of the map's stations name. */
@Database(name = AppDatabase.NAME, version = AppDatabase.VERSION)
object AppDatabase {
    const val NAME = "AppDatabase"
    const val VERSION = 1
}
