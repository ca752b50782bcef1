package galrotra.userreports.data.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The entity that previously wrapped the old routeReport entity has been renamed to userReport for
 * use in the user reports Room DB. A simple rename was all that was required to perform the
 * migration.
 * */
object Migration12 : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.apply {
            execSQL("ALTER TABLE OffroadRouteReportEntity RENAME TO user_reports")
            // Column renames must come after the table rename, because they address the table by
            // its new name, user_reports.
            execSQL("ALTER TABLE user_reports RENAME COLUMN routeReportId TO userReportId")
            execSQL("ALTER TABLE user_reports RENAME COLUMN routeId TO entityId")
        }
    }
}
