package com.galrotra.galrotra

import com.raizlabs.android.dbflow.annotation.Database

/** The app's older local database, on DBFlow: its tables name it with `database = MainDatabase::class`. */
@Database(name = MainDatabase.NAME, version = MainDatabase.VERSION)
object MainDatabase {
    const val NAME = "MainDatabase"
    const val VERSION = 1
}
