/*
 * Checks that a database left at schema version 1, with one report in the old route-report table,
 * opens through Room at version 4 and still holds that report in user_reports. The old file is
 * written with plain SQLite first, then Room, given Migration12, upgrades it on its first open.
 */
package galrotra.userreports.data.room

import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import galrotra.userreports.data.room.migrations.Migration12
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UserReportsDatabaseMigrationTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aVersionOneDatabaseOpensAtTheLatestVersionWithItsReports() {
        // The parent folder must exist before SQLite can create the file; Room opens this same
        // file by name below.
        val file = context.getDatabasePath("user_reports.db").apply { parentFile?.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { old ->
            old.execSQL("CREATE TABLE OffroadRouteReportEntity (routeReportId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, routeId TEXT NOT NULL, report TEXT NOT NULL)")
            old.execSQL("INSERT INTO OffroadRouteReportEntity (routeId, report) VALUES (?, ?)", arrayOf("route-7", """{"status":"open"}"""))
            // With version 1 recorded, Room runs the migrations instead of creating a fresh
            // schema.
            old.version = 1
        }

        val database = Room.databaseBuilder(context, UserReportsDatabase::class.java, "user_reports.db")
            .addMigrations(Migration12)
            .build()
        // Opening migrates 1 to 2 by hand and 2 to 4 automatically, then checks the schema.
        val db = database.openHelper.writableDatabase
        assertEquals(4, db.version)
        db.query("SELECT userReportId, entityId, report, entityType, createdAt FROM user_reports").use {
            it.moveToFirst()
            // entityType and createdAt are not in the old table, so the upgrade has to fill them
            // in as "route" and "0".
            assertEquals(listOf("1", "route-7", """{"status":"open"}""", "route", "0"), (0..4).map(it::getString))
        }
        database.close()
    }
}
