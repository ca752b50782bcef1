/*
 * Creates and versions the on-device SQLite store of offline map tiles: one table per tileset,
 * plus a join table that links offline regions to tile keys. SQLiteOpenHelper calls onConfigure on
 * every open. It then calls onCreate for a new database, or onUpgrade when the stored version is
 * lower than the requested one. Both paths run entries from the migrations map, which pairs a
 * version number with a function that changes the schema. Many steps act only for some vertical
 * builds, chosen inside handleVerticalSpecificBehavior, so the set of tables depends on the build
 * as well as on the version.
 */
package com.galrotra.galrotra.offline.storage

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.galrotra.core.measurement.bytes.Bytes
import com.galrotra.core.storage.db.runInTransactionNonExclusive
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior
import timber.log.Timber

/**
 * Database creation and upgrades, each step is run from the lowest version to the current version.
 *
 * Note: This uses different tables for different vertical builds, which are handled through the
 * [handleVerticalSpecificBehavior] method.
 *
 * @property context The context to use to open or create the database
 * @property version The version of the database you are creating/upgrading to
 * @property inMemory When true, the database is not backed by a file
 * @property maximumSize The maximum size to set for the database
 */
internal class TileDatabaseSQLiteOpenHelper(
    context: Context,
    inMemory: Boolean = false,
    private val version: Int = 18,
    private val maximumSize: Bytes? = null,
) : SQLiteOpenHelper(
    context,
    if (inMemory) null else "galrotra.hunt.tilestore",
    null,
    version
) {

    // version -> function that performs the migration
    private val migrations: HashMap<Int, (SQLiteDatabase) -> Unit> = hashMapOf(
        0 to ::doMigration0,
        1 to ::doMigration1,
        2 to ::doMigration2,
        3 to ::doMigration3,
        4 to ::doMigration4,
        5 to ::doMigration5,
        6 to ::doMigration6,
        7 to ::doMigration7,
        8 to ::doMigration8,
        9 to ::doMigration9,
        10 to ::doMigration10,
        11 to ::doMigration11,
        12 to ::doMigration12,
        13 to ::doMigration13,
        14 to ::doMigration14,
        15 to ::doMigration15,
        16 to ::doMigration16,
        17 to ::doMigration17,
        18 to ::doMigration18,
    )

    override fun onConfigure(db: SQLiteDatabase) {
        // The maximum size is per connection, so it is set on every open, before any migration
        // writes to the database.
        maximumSize?.let {
            db.setMaximumSize(it.value)
        }
        // Write-ahead logging lets reads go on while a write is in progress. It is switched on
        // here, before onCreate or onUpgrade run any migration transaction.
        db.enableWriteAheadLogging()
    }

    /**
     * Builds a new database by replaying every migration whose key is at most the requested
     * version. With the default of 18 that is steps 0 through 18, while a helper built with
     * version 5 runs only steps 0 through 5. A null database is logged and left untouched.
     */
    override fun onCreate(db: SQLiteDatabase?) {
        if (db == null) {
            Timber.e("Can't create database, no database provided")
            return
        }
        Timber.i("Creating database...")

        // Run all migrations up to the current version.
        migrations.filterKeys { it <= version }.forEach { (version, migration) ->
            Timber.i("Database version $version update.")
            // The lambda parameter named version shadows the property, so the log line above
            // reports the step being run, not the target version.
            migration(db)
        }
    }

    /**
     * Runs only the steps above the stored version, up to and including the new one. Steps at or
     * below oldVersion were already applied when that database was created or last upgraded.
     */
    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        if (db == null) {
            Timber.e("Can't perform database upgrade, no database provided")
            return
        }
        Timber.i("Performing database upgrade from version: $oldVersion to: $newVersion")
        // For example, an upgrade from 15 to 18 keeps keys 16, 17 and 18. An upgrade where
        // oldVersion equals newVersion keeps nothing.
        migrations.filterKeys { oldVersion + 1 <= it && it <= newVersion }.forEach { (version, migration) ->
            Timber.i("Performing database migration for version $version")
            migration.invoke(db)
        }
    }

    /**
     * Initial setup of tables
     */
    private fun doMigration0(db: SQLiteDatabase) {
        // Creates the six tileset tables shared by every build, plus those in the list that
        // handleVerticalSpecificBehavior returns for this build. It then creates the join table,
        // whose composite key stores each region and tile pair at most once.
        db.runInTransactionNonExclusive {
            (listOf(
                "aerial",
                "overlay-aerial",
                "topo-global",
                "topo-us",
                "overlay-topo",
                "contours",
            ) + handleVerticalSpecificBehavior(
                onHunt = {
                    listOf(
                        "hunt",
                        "rec",
                        "land",
                        "plan"
                    )
                },
                onOffroad = { listOf("offroad") },
                onBackcountry = { listOf("offroad") },
                onOutdoors = { listOf("fish") }
            )).forEach { tileset: String ->
                createTilesetTable(tileset)
            }
            // Create the join table
            execSQL(
                """
                CREATE TABLE IF NOT EXISTS offline_region_tileset_join (
                    region_key TEXT NOT NULL, 
                    tile_key INTEGER NOT NULL, 
                    PRIMARY KEY(region_key, tile_key)
                )
                """.trimIndent()
            )
        }
    }

    /** Add new tables */
    private fun doMigration1(db: SQLiteDatabase) {
        // Adds underscore-named counterparts of the hyphen-named tables from step 0. Contours
        // keeps the same name, so IF NOT EXISTS turns that call into a no-op.
        db.runInTransactionNonExclusive {
            listOf(
                "aerial_overlay",
                "contours",
                "topo_global",
                "topo_overlay",
                "topo_us",
            ).forEach { source ->
                createTilesetTable(source)
            }
        }
    }

    /**
     * Only backcountry builds get these tables. Slope-angle, parcel and mountain-project are
     * requested again for that build in steps 3, 11 and 13, where IF NOT EXISTS makes the calls
     * change nothing.
     */
    private fun doMigration2(db: SQLiteDatabase) {
        handleVerticalSpecificBehavior(
            onHunt = {},
            onOffroad = {},
            onBackcountry = {
                db.runInTransactionNonExclusive {
                    listOf(
                        "backcountry",
                        "slope-angle",
                        "aspect",
                        "aerial-winter",
                        "parcel",
                        "mountain-project"
                    ).forEach { source ->
                        createTilesetTable(source)
                    }
                }
            },
            onOutdoors = {}
        )
    }

    /**
     * Slope-angle reaches offroad builds here. For backcountry builds the table already exists
     * from step 2, so that branch changes nothing.
     */
    private fun doMigration3(db: SQLiteDatabase) {
        handleVerticalSpecificBehavior(
            onHunt = {},
            onOffroad = {
                db.runInTransactionNonExclusive {
                    createTilesetTable("slope-angle")
                }
            },
            onBackcountry = {
                db.runInTransactionNonExclusive {
                    createTilesetTable("slope-angle")
                }
            },
            onOutdoors = {}
        )
    }

    /**
     * Parcel is added for offroad builds only. Backcountry builds get it from step 2, and hunt and
     * outdoors builds never get it.
     */
    private fun doMigration4(db: SQLiteDatabase) {
        handleVerticalSpecificBehavior(
            onHunt = {},
            onOffroad = {
                db.runInTransactionNonExclusive {
                    createTilesetTable("parcel")
                }
            },
            onBackcountry = {},
            onOutdoors = {}
        )
    }

    /**
     * Drops the four hyphen-named tables from step 0, which step 1 replaced with underscore-named
     * ones. IF EXISTS keeps the step from failing where a table is absent. Contours is left in
     * place because steps 0 and 1 share that name.
     */
    private fun doMigration5(db: SQLiteDatabase) {
        db.runInTransactionNonExclusive {
            listOf(
                "overlay-aerial",
                "topo-global",
                "topo-us",
                "overlay-topo"

            ).forEach { tableName ->
                execSQL("DROP TABLE IF EXISTS \"$tableName\"")
            }
        }
    }
    /**
     * Adds three tables for every build. Calling createTilesetTable on db explicitly does the same
     * as the implicit receiver used in the other steps.
     */
    private fun doMigration6(db: SQLiteDatabase) {
        db.runInTransactionNonExclusive {
            listOf("base", "transportation", "hillshade")
                .forEach { source -> db.createTilesetTable(source) }
        }
    }

    /**
     * Adds aerial-winter for every build. Backcountry databases already have it from step 2, so
     * for them the call is a no-op.
     */
    private fun doMigration7(db: SQLiteDatabase) {
        db.runInTransactionNonExclusive {
            createTilesetTable("aerial-winter")
        }
    }

    /**
     * Adds aspect for every build. As with step 7, backcountry databases already have it from step
     * 2.
     */
    private fun doMigration8(db: SQLiteDatabase) {
        db.runInTransactionNonExclusive {
            createTilesetTable("aspect")
        }
    }

    /**
     * Indexes region_key so that finding all tiles of one region need not scan the whole join
     * table. Unlike the table statements it has no IF NOT EXISTS, so it depends on each step
     * running only once per database.
     */
    private fun doMigration9(db: SQLiteDatabase) {
        db.runInTransactionNonExclusive {
            execSQL("CREATE INDEX offline_region_tileset_join_region_keyx ON offline_region_tileset_join(region_key);")
        }
    }

    /**
     * Takes a nullable database and does nothing when it is null. Hunt builds get slope-angle
     * here; offroad and backcountry builds got it in step 3.
     */
    private fun doMigration10(db: SQLiteDatabase?) {
        handleVerticalSpecificBehavior(
            onHunt = {
                db?.runInTransactionNonExclusive {
                    createTilesetTable("slope-angle")
                }
            },
            onOffroad = {},
            onBackcountry = {},
            onOutdoors = {}
        )
    }

    /**
     * Parcel for backcountry builds, which already have it from step 2, so the call leaves the
     * schema unchanged.
     */
    private fun doMigration11(db: SQLiteDatabase) {
        handleVerticalSpecificBehavior(
            onHunt = {},
            onOffroad = {},
            onBackcountry = {
                db.runInTransactionNonExclusive {
                    createTilesetTable("parcel")
                }
            },
            onOutdoors = {}
        )
    }
    /**
     * Adds the routing table for every build.
     */
    private fun doMigration12(db: SQLiteDatabase) {
        db.runInTransactionNonExclusive {
            createTilesetTable("routing")
        }
    }

    /**
     * Mountain-project for backcountry builds, already created there by step 2, so IF NOT EXISTS
     * makes this a no-op.
     */
    private fun doMigration13(db: SQLiteDatabase) {
        handleVerticalSpecificBehavior(
            onHunt = {},
            onOffroad = {},
            onBackcountry = {
                db.runInTransactionNonExclusive {
                    createTilesetTable("mountain-project")
                }
            },
            onOutdoors = {}
        )
    }

    /**
     * Adds hunt-land for hunt builds only.
     */
    private fun doMigration14(db: SQLiteDatabase) {
        handleVerticalSpecificBehavior(
            onHunt = {
                db.runInTransactionNonExclusive {
                    createTilesetTable("hunt-land")
                }
            },
            onOffroad = {},
            onBackcountry = {},
            onOutdoors = {}
        )
    }

    /**
     * Adds hunt-slope-angle for hunt builds only, separate from the slope-angle table added in
     * step 10.
     */
    private fun doMigration15(db: SQLiteDatabase) {
        handleVerticalSpecificBehavior(
            onHunt = {
                db.runInTransactionNonExclusive {
                    createTilesetTable("hunt-slope-angle")
                }
            },
            onOffroad = {},
            onBackcountry = {},
            onOutdoors = {}
        )
    }

    /**
     * Adds cell-coverage for offroad builds only.
     */
    private fun doMigration16(db: SQLiteDatabase) {
        handleVerticalSpecificBehavior(
            onHunt = {},
            onOffroad = {
                db.runInTransactionNonExclusive {
                    createTilesetTable("cell-coverage")
                }
            },
            onBackcountry = {},
            onOutdoors = {}
        )
    }

    /**
     * Adds hunt-units for hunt builds only.
     */
    private fun doMigration17(db: SQLiteDatabase) {
        handleVerticalSpecificBehavior(
            onHunt = {
                db.runInTransactionNonExclusive {
                    createTilesetTable("hunt-units")
                }
            },
            onOffroad = {},
            onBackcountry = {},
            onOutdoors = {}
        )
    }

    /**
     * Adds elevation-terrarium-onx for backcountry builds only.
     */
    private fun doMigration18(db: SQLiteDatabase) {
        handleVerticalSpecificBehavior(
            onHunt = {},
            onOffroad = {},
            onBackcountry = {
                db.runInTransactionNonExclusive {
                    createTilesetTable("elevation-terrarium-onx")
                }
            },
            onOutdoors = {}
        )
    }

    /**
     * Creates one tileset table keyed by tile_key, so each tile is stored once per tileset
     * together with its version and data blob. The name is double-quoted because names such as
     * overlay-aerial contain hyphens, which a bare SQL identifier cannot hold. IF NOT EXISTS lets
     * several steps request the same table without error.
     */
    private fun SQLiteDatabase.createTilesetTable(tilesetName: String) {
        execSQL(
            """
            CREATE TABLE IF NOT EXISTS "$tilesetName" (
            tile_key INTEGER NOT NULL,
            version INTEGER NOT NULL,
            data BLOB NOT NULL,
            PRIMARY KEY(tile_key)
        )
            """.trimIndent()
        )
    }

    companion object
}
