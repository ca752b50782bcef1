package galrotra.userreports.data.room

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

// Schema version 2 to 3: reports name the kind of thing they are about; older ones are routes.
@Suppress("ClassName")
internal class UserReportsDatabase_AutoMigration_2_3_Impl : Migration(2, 3) {
  public override fun migrate(db: SupportSQLiteDatabase) {
    db.execSQL("ALTER TABLE `user_reports` ADD COLUMN `entityType` TEXT NOT NULL DEFAULT 'route'")
  }
}
