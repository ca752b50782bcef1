package galrotra.userreports.data.room.migrations

import androidx.room.migration.AutoMigrationSpec

/**
 * Spec for the automatic migration from version 3 to 4.
 */
class AutoMigration34Spec: AutoMigrationSpec
