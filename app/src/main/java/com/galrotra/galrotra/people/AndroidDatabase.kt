package com.galrotra.galrotra.people

import com.raizlabs.android.dbflow.annotation.Database

/** The DBFlow database that keeps the accounts of other people, such as the authors of shared markups. */
@Database(name = AndroidDatabase.NAME, version = AndroidDatabase.VERSION)
object AndroidDatabase {
    const val NAME = "AndroidDatabase"
    const val VERSION = 1
}
