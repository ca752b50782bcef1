package galrotra.layermanagementservice.data.room

import android.content.Context
import androidx.room.Room

/**
 * Opens the layer management service's database on first use and hands out that one instance.
 */
class LMSDatabaseProvider(private val context: Context) {
    private val database: LMSDatabase by lazy {
        Room.databaseBuilder(context.applicationContext, LMSDatabase::class.java, DATABASE_NAME).build()
    }

    operator fun invoke(): LMSDatabase = database

    private companion object {
        const val DATABASE_NAME = "layer_management_service.db"
    }
}
