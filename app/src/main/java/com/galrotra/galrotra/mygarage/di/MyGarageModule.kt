package com.galrotra.galrotra.mygarage.di

import android.content.Context
import androidx.room.Room
import com.galrotra.galrotra.mygarage.data.room.MyGarageDatabase

object MyGarageModule {

    // The JVM name the generated factory calls this internal function by.
    @JvmName("provideDatabase\$galroTra_huntRelease")
    internal fun provideDatabase(
        appContext: Context
    ): MyGarageDatabase {
        // Keep the file name fixed; renaming it makes Room open a new, empty database.
        return Room.databaseBuilder(
            appContext,
            MyGarageDatabase::class.java,
            "MyGarageDatabase",
        ).build()
    }
}
