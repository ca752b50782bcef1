package galrotra.userreports.data.room

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import galrotra.userreports.data.room.entities.UserReportEntity
import galrotra.userreports.data.room.migrations.AutoMigration34Spec

/**
 * The user reports store. Version 1 held route reports; Migration12 renamed them to user reports,
 * version 3 added the entity type and version 4 the creation time.
 */
@Database(
    entities = [UserReportEntity::class],
    version = 4,
    autoMigrations = [
        AutoMigration(from = 2, to = 3),
        AutoMigration(from = 3, to = 4, spec = AutoMigration34Spec::class),
    ],
)
abstract class UserReportsDatabase : RoomDatabase()
