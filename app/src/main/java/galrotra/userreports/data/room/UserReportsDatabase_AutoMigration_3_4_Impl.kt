package galrotra.userreports.data.room

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import galrotra.userreports.data.room.migrations.AutoMigration34Spec

// Schema version 3 to 4: reports keep their creation time; older ones get 0.
@Suppress("ClassName")
internal class UserReportsDatabase_AutoMigration_3_4_Impl : Migration(3, 4) {
  /**
   * The spec has no constructor arguments, so it is built here rather than handed in through the
   * database builder.
   */
  private val callback: AutoMigrationSpec = AutoMigration34Spec()

  public override fun migrate(db: SupportSQLiteDatabase) {
    db.execSQL("ALTER TABLE `user_reports` ADD COLUMN `createdAt` INTEGER NOT NULL DEFAULT 0")
    callback.onPostMigrate(db)
  }
}
