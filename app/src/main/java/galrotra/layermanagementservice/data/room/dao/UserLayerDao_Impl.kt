/*
 * Implements each DAO method against one RoomDatabase. The constructor builds one insertion,
 * update, deletion or shared statement object for each fixed write. Each suspending write runs its
 * statement inside a transaction through CoroutinesRoom.execute. Writes whose IN lists vary in
 * length build their SQL on each call, with one placeholder per item. Suspending reads take a
 * pooled RoomSQLiteQuery, map the cursor row by row and release the query at the end, while Flow
 * reads keep their query until the callable is finalized. The layer list flows read the layers in
 * one pass, load filters, tags and subscriptions for all returned layer ids in batches, and then
 * build the results in a second pass.
 */
package galrotra.layermanagementservice.data.room.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.collection.ArrayMap
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.SharedSQLiteStatement
import androidx.room.util.appendPlaceholders
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.newStringBuilder
import androidx.room.util.query
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.db.SupportSQLiteStatement
import galrotra.layermanagementservice.data.room.entities.FilterEntity
import galrotra.layermanagementservice.data.room.entities.SubscriptionEntity
import galrotra.layermanagementservice.data.room.entities.TagEntity
import galrotra.layermanagementservice.data.room.entities.UserLayerEntity
import galrotra.layermanagementservice.data.room.entities.UserLayerUpdate
import galrotra.layermanagementservice.data.room.joins.UserLayerFilterJoin
import galrotra.layermanagementservice.data.room.joins.UserLayerStylesheetLayerJoin
import galrotra.layermanagementservice.data.room.joins.UserLayerTagJoin
import galrotra.layermanagementservice.data.room.junctions.UserLayerWithTagsAndFilters
import galrotra.layermanagementservice.data.room.lookups.DeactivatedLayerLookup
import galrotra.layermanagementservice.data.room.lookups.LayerGetDisabledByLookup
import galrotra.layermanagementservice.data.room.lookups.MutuallyExclusiveLayerLookup
import galrotra.layermanagementservice.data.room.lookups.OnLayerLookup
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

/**
 * Every field is assigned once in init and afterwards only read, so one instance serves all DAO
 * calls. Booleans are written as 1 or 0, and any nonzero value is read back as true.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
public class UserLayerDao_Impl(
  __db: RoomDatabase,
) : UserLayerDao {
  /**
   * The database passed in. Each adapter and statement below is created against it, and every
   * method opens its transactions on it.
   */
  private val __db: RoomDatabase

  /**
   * Each insertion adapter pairs one fixed INSERT OR IGNORE statement with a bind routine for its
   * entity type, and insert runs that statement once per entity.
   */
  private val __insertionAdapterOfUserLayerEntity: EntityInsertionAdapter<UserLayerEntity>

  private val __insertionAdapterOfOnLayerLookup: EntityInsertionAdapter<OnLayerLookup>

  private val __insertionAdapterOfDeactivatedLayerLookup:
      EntityInsertionAdapter<DeactivatedLayerLookup>

  private val __insertionAdapterOfUserLayerTagJoin: EntityInsertionAdapter<UserLayerTagJoin>

  private val __insertionAdapterOfUserLayerFilterJoin: EntityInsertionAdapter<UserLayerFilterJoin>

  private val __insertionAdapterOfMutuallyExclusiveLayerLookup:
      EntityInsertionAdapter<MutuallyExclusiveLayerLookup>

  private val __insertionAdapterOfUserLayerStylesheetLayerJoin:
      EntityInsertionAdapter<UserLayerStylesheetLayerJoin>

  private val __insertionAdapterOfLayerGetDisabledByLookup:
      EntityInsertionAdapter<LayerGetDisabledByLookup>

  /**
   * Deletes by on_layer_id alone, so only that field of the passed lookup matters.
   */
  private val __deletionAdapterOfOnLayerLookup: EntityDeletionOrUpdateAdapter<OnLayerLookup>

  /**
   * Writes a UserLayerUpdate into user_layers and matches the row by the update's layerId.
   */
  private val __updateAdapterOfUserLayerUpdateAsUserLayerEntity:
      EntityDeletionOrUpdateAdapter<UserLayerUpdate>

  /**
   * Shared statements are compiled against the database and handed out by acquire. Each holder
   * must call release, even when the call fails, so that the next caller can reuse the statement.
   */
  private val __preparedStmtOfRemoveAllOnLayers: SharedSQLiteStatement

  private val __preparedStmtOfRemoveDisabledLayersBy: SharedSQLiteStatement

  private val __preparedStmtOfRemoveAllDisabledLayers: SharedSQLiteStatement

  private val __preparedStmtOfDeleteUserLayerStyleLayerJoins: SharedSQLiteStatement
  init {
    this.__db = __db
    // The column order in the SQL fixes the bind indexes below, from 1 for layer_id to 8 for
    // deleted.
    this.__insertionAdapterOfUserLayerEntity = object : EntityInsertionAdapter<UserLayerEntity>(__db)
        {
      // IGNORE: a layer that is already stored is left as it is and the insert returns -1.
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `user_layers` (`layer_id`,`name`,`description`,`thumbnail_url`,`preview_url`,`available_offline`,`show_by_default`,`deleted`) VALUES (?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: UserLayerEntity) {
        statement.bindString(1, entity.layerId)
        statement.bindString(2, entity.name)
        statement.bindString(3, entity.description)
        statement.bindString(4, entity.thumbnailUrl)
        statement.bindString(5, entity.previewUrl)
        // True is bound as 1 and false as 0. The readers turn any nonzero value back into true.
        val _tmp: Int = if (entity.availableOffline) 1 else 0
        statement.bindLong(6, _tmp.toLong())
        val _tmp_1: Int = if (entity.showByDefault) 1 else 0
        statement.bindLong(7, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.deleted) 1 else 0
        statement.bindLong(8, _tmp_2.toLong())
      }
    }
    // The table has only the id column, so a second insert of a layer that is already on is
    // dropped by IGNORE.
    this.__insertionAdapterOfOnLayerLookup = object : EntityInsertionAdapter<OnLayerLookup>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `on_layers` (`on_layer_id`) VALUES (?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: OnLayerLookup) {
        statement.bindString(1, entity.userLayerId)
      }
    }
    // Stores which layer is deactivated at index 1 and which layer caused it at index 2.
    // removeDisabledLayersBy later deletes by the second column.
    this.__insertionAdapterOfDeactivatedLayerLookup = object :
        EntityInsertionAdapter<DeactivatedLayerLookup>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `deactivated_layers` (`deactivated_layer_id`,`disabled_by_layer_id`) VALUES (?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: DeactivatedLayerLookup) {
        statement.bindString(1, entity.layerId)
        statement.bindString(2, entity.disabledByLayerId)
      }
    }
    // IGNORE skips a layer and tag pair that breaks a uniqueness constraint of user_layer_tags
    // instead of failing the insert.
    this.__insertionAdapterOfUserLayerTagJoin = object : EntityInsertionAdapter<UserLayerTagJoin>(__db)
        {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `user_layer_tags` (`layer_id`,`tag_id`) VALUES (?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: UserLayerTagJoin) {
        statement.bindString(1, entity.layerId)
        statement.bindString(2, entity.tagId)
      }
    }
    // filter_id is bound as a number and has_user_selection as 1 or 0.
    this.__insertionAdapterOfUserLayerFilterJoin = object :
        EntityInsertionAdapter<UserLayerFilterJoin>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `user_layer_filters` (`layer_id`,`filter_id`,`has_user_selection`) VALUES (?,?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: UserLayerFilterJoin) {
        statement.bindString(1, entity.layerId)
        statement.bindLong(2, entity.filterId)
        val _tmp: Int = if (entity.hasUserSelection) 1 else 0
        statement.bindLong(3, _tmp.toLong())
      }
    }
    // The pair is stored in the order given and no reverse row is added. This is why the read
    // query checks both columns.
    this.__insertionAdapterOfMutuallyExclusiveLayerLookup = object :
        EntityInsertionAdapter<MutuallyExclusiveLayerLookup>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `mutually_exclusive_layers` (`first_layer_id`,`second_layer_id`) VALUES (?,?)"

      protected override fun bind(statement: SupportSQLiteStatement,
          entity: MutuallyExclusiveLayerLookup) {
        statement.bindString(1, entity.firstLayerId)
        statement.bindString(2, entity.secondLayerId)
      }
    }
    // Links a layer to a preflight layer id. deleteUserLayerStyleLayerJoins clears the whole table
    // in one statement.
    this.__insertionAdapterOfUserLayerStylesheetLayerJoin = object :
        EntityInsertionAdapter<UserLayerStylesheetLayerJoin>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `user_layer_stylesheet_layers` (`layer_id`,`preflight_layer_id`) VALUES (?,?)"

      protected override fun bind(statement: SupportSQLiteStatement,
          entity: UserLayerStylesheetLayerJoin) {
        statement.bindString(1, entity.layerId)
        statement.bindString(2, entity.preflightLayerId)
      }
    }
    // layer_id is the layer that disables, and get_disabled_by_layer_id is the layer it disables.
    // getLayerIdsDisabledBy reads the rows in that direction.
    this.__insertionAdapterOfLayerGetDisabledByLookup = object :
        EntityInsertionAdapter<LayerGetDisabledByLookup>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `layer_disables` (`layer_id`,`get_disabled_by_layer_id`) VALUES (?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: LayerGetDisabledByLookup) {
        statement.bindString(1, entity.layerId)
        statement.bindString(2, entity.getDisabledByLayerId)
      }
    }
    // The WHERE clause uses only on_layer_id, so the delete hits exactly the rows that carry that
    // id.
    this.__deletionAdapterOfOnLayerLookup = object : EntityDeletionOrUpdateAdapter<OnLayerLookup>(__db)
        {
      protected override fun createQuery(): String =
          "DELETE FROM `on_layers` WHERE `on_layer_id` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: OnLayerLookup) {
        statement.bindString(1, entity.userLayerId)
      }
    }
    this.__updateAdapterOfUserLayerUpdateAsUserLayerEntity = object :
        EntityDeletionOrUpdateAdapter<UserLayerUpdate>(__db) {
      // Only the columns of the partial entity are written; deleted keeps its stored value.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `user_layers` SET `layer_id` = ?,`name` = ?,`description` = ?,`thumbnail_url` = ?,`preview_url` = ?,`available_offline` = ?,`show_by_default` = ? WHERE `layer_id` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: UserLayerUpdate) {
        statement.bindString(1, entity.layerId)
        statement.bindString(2, entity.name)
        statement.bindString(3, entity.description)
        statement.bindString(4, entity.thumbnailUrl)
        statement.bindString(5, entity.previewUrl)
        val _tmp: Int = if (entity.availableOffline) 1 else 0
        statement.bindLong(6, _tmp.toLong())
        val _tmp_1: Int = if (entity.showByDefault) 1 else 0
        statement.bindLong(7, _tmp_1.toLong())
        // The key is bound twice. At index 1 it rewrites layer_id with the same value, and at
        // index 8 it selects the row, so this update never moves a layer to another id.
        statement.bindString(8, entity.layerId)
      }
    }
    // The SQL is fixed and has no parameters, so one shared statement can serve every call.
    this.__preparedStmtOfRemoveAllOnLayers = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM on_layers"
        return _query
      }
    }
    // Its single parameter is bound on each call before the statement runs.
    this.__preparedStmtOfRemoveDisabledLayersBy = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM deactivated_layers WHERE disabled_by_layer_id = ?"
        return _query
      }
    }
    this.__preparedStmtOfRemoveAllDisabledLayers = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM deactivated_layers"
        return _query
      }
    }
    this.__preparedStmtOfDeleteUserLayerStyleLayerJoins = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM user_layer_stylesheet_layers"
        return _query
      }
    }
  }

  /**
   * Passing true makes CoroutinesRoom.execute run the callable on Room's transaction dispatcher.
   * The explicit begin, setTransactionSuccessful and end below commit only when the insert returns
   * without throwing.
   */
  public override suspend fun insertUserLayer(userLayer: UserLayerEntity): Long =
      CoroutinesRoom.execute(__db, true, object : Callable<Long> {
    public override fun call(): Long {
      __db.beginTransaction()
      try {
        // The id is read before setTransactionSuccessful, so a value is returned only from a
        // transaction that is marked to commit.
        val _result: Long = __insertionAdapterOfUserLayerEntity.insertAndReturnId(userLayer)
        __db.setTransactionSuccessful()
        return _result
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * The single-row inserts follow the same pattern. A throw skips setTransactionSuccessful, so
   * endTransaction rolls the write back and the exception reaches the caller.
   */
  public override suspend fun insertOnLayers(onLayer: OnLayerLookup): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertionAdapterOfOnLayerLookup.insert(onLayer)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun insertDisabledLayer(deactivatedLayer: DeactivatedLayerLookup): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertionAdapterOfDeactivatedLayerLookup.insert(deactivatedLayer)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun insertUserLayerTag(join: UserLayerTagJoin): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertionAdapterOfUserLayerTagJoin.insert(join)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * The whole list goes into one transaction. An empty list runs no statement, and a conflicting
   * row is skipped without stopping the rest.
   */
  public override suspend fun insertUserLayerFilters(joins: List<UserLayerFilterJoin>): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertionAdapterOfUserLayerFilterJoin.insert(joins)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun insertMutuallyExclusiveLayers(lookups: List<MutuallyExclusiveLayerLookup>):
      Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertionAdapterOfMutuallyExclusiveLayerLookup.insert(lookups)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun insertUserLayerStyleLayerJoins(joins: List<UserLayerStylesheetLayerJoin>):
      Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertionAdapterOfUserLayerStylesheetLayerJoin.insert(joins)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun insertDisablesLayers(lookups: List<LayerGetDisabledByLookup>): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertionAdapterOfLayerGetDisabledByLookup.insert(lookups)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * handle returns the number of deleted rows, which this method drops. Removing a layer that is
   * not on changes nothing and does not throw.
   */
  public override suspend fun removeOnLayers(onLayer: OnLayerLookup): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __deletionAdapterOfOnLayerLookup.handle(onLayer)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Because of UPDATE OR ABORT, a constraint violation throws. endTransaction then rolls back, and
   * the exception reaches the caller.
   */
  public override suspend fun updateUserLayer(userLayer: UserLayerUpdate): Int =
      CoroutinesRoom.execute(__db, true, object : Callable<Int> {
    public override fun call(): Int {
      // The number of rows changed: 0 when no stored layer has the id.
      var _total: Int = 0
      __db.beginTransaction()
      try {
        _total += __updateAdapterOfUserLayerUpdateAsUserLayerEntity.handle(userLayer)
        __db.setTransactionSuccessful()
        return _total
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * The statement is acquired before the transaction and released in the outer finally. It goes
   * back to the pool even when the delete or the transaction fails.
   */
  public override suspend fun removeAllOnLayers(): Unit = CoroutinesRoom.execute(__db, true, object :
      Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfRemoveAllOnLayers.acquire()
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfRemoveAllOnLayers.release(_stmt)
      }
    }
  })

  /**
   * Deletes only the deactivations caused by the given layer. Example: with rows (x disabled by b)
   * and (y disabled by c), layerId b removes only the first row, and y stays deactivated.
   */
  public override suspend fun removeDisabledLayersBy(layerId: String): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfRemoveDisabledLayersBy.acquire()
      var _argIndex: Int = 1
      _stmt.bindString(_argIndex, layerId)
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfRemoveDisabledLayersBy.release(_stmt)
      }
    }
  })

  /**
   * Empties deactivated_layers. After this, every layer in the list flows reads back with a null
   * DeactivatedLayerLookup.
   */
  public override suspend fun removeAllDisabledLayers(): Unit = CoroutinesRoom.execute(__db, true,
      object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfRemoveAllDisabledLayers.acquire()
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfRemoveAllDisabledLayers.release(_stmt)
      }
    }
  })

  public override suspend fun deleteUserLayerStyleLayerJoins(): Unit = CoroutinesRoom.execute(__db,
      true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteUserLayerStyleLayerJoins.acquire()
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfDeleteUserLayerStyleLayerJoins.release(_stmt)
      }
    }
  })

  /**
   * The SQL is built on each call because the number of placeholders follows the list size: three
   * ids give NOT IN (?,?,?), bound at indexes 1 to 3. With an empty list the parentheses stay
   * empty, and SQLite then treats NOT IN () as true, so every layer is marked deleted.
   */
  public override suspend fun updateLayerDeletedStatus(layersStillActive: List<String>): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stringBuilder: StringBuilder = newStringBuilder()
      // The comparison yields 1 or 0 for each row, so this statement rewrites deleted on every row
      // of the table, not only on the listed ones.
      _stringBuilder.append("UPDATE user_layers SET deleted = layer_id NOT IN (")
      val _inputSize: Int = layersStillActive.size
      appendPlaceholders(_stringBuilder, _inputSize)
      _stringBuilder.append(")")
      val _sql: String = _stringBuilder.toString()
      // compileStatement gives a new statement on each call rather than a shared one, because the
      // SQL differs with the list size.
      val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
      var _argIndex: Int = 1
      for (_item: String in layersStillActive) {
        _stmt.bindString(_argIndex, _item)
        _argIndex++
      }
      // The values are bound before the transaction, so only the execution itself runs inside it.
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * layerId takes index 1 and the tags follow from index 2. Example: layer a with tags [x, y]
   * binds a, x and y to layer_id = ? AND tag_id NOT IN (?,?).
   */
  public override suspend fun removeDeletedUserTags(layerId: String, tagIds: List<String>): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stringBuilder: StringBuilder = newStringBuilder()
      _stringBuilder.append("DELETE FROM user_layer_tags WHERE layer_id = ")
      _stringBuilder.append("?")
      _stringBuilder.append(" AND tag_id NOT IN (")
      val _inputSize: Int = tagIds.size
      appendPlaceholders(_stringBuilder, _inputSize)
      _stringBuilder.append(")")
      val _sql: String = _stringBuilder.toString()
      val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
      var _argIndex: Int = 1
      _stmt.bindString(_argIndex, layerId)
      _argIndex = 2
      for (_item: String in tagIds) {
        _stmt.bindString(_argIndex, _item)
        _argIndex++
      }
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Same shape as removeDeletedUserTags. It prunes only the rows in which the layer is
   * first_layer_id.
   */
  public override suspend fun removeDeletedMutuallyExclusiveLayers(layerId: String,
      mutuallyExclusiveIds: List<String>): Unit = CoroutinesRoom.execute(__db, true, object :
      Callable<Unit> {
    public override fun call() {
      val _stringBuilder: StringBuilder = newStringBuilder()
      _stringBuilder.append("DELETE FROM mutually_exclusive_layers WHERE first_layer_id = ")
      _stringBuilder.append("?")
      _stringBuilder.append(" AND second_layer_id NOT IN (")
      val _inputSize: Int = mutuallyExclusiveIds.size
      appendPlaceholders(_stringBuilder, _inputSize)
      _stringBuilder.append(")")
      val _sql: String = _stringBuilder.toString()
      val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
      var _argIndex: Int = 1
      _stmt.bindString(_argIndex, layerId)
      _argIndex = 2
      for (_item: String in mutuallyExclusiveIds) {
        _stmt.bindString(_argIndex, _item)
        _argIndex++
      }
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Prunes layer_disables, binding layerId at index 1 and the ids to keep from index 2.
   */
  public override suspend fun removeDeletedDisablesLayers(layerId: String, disables: List<String>):
      Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stringBuilder: StringBuilder = newStringBuilder()
      _stringBuilder.append("DELETE FROM layer_disables WHERE layer_id = ")
      _stringBuilder.append("?")
      _stringBuilder.append(" AND get_disabled_by_layer_id NOT IN (")
      val _inputSize: Int = disables.size
      appendPlaceholders(_stringBuilder, _inputSize)
      _stringBuilder.append(")")
      val _sql: String = _stringBuilder.toString()
      val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
      var _argIndex: Int = 1
      _stmt.bindString(_argIndex, layerId)
      _argIndex = 2
      for (_item: String in disables) {
        _stmt.bindString(_argIndex, _item)
        _argIndex++
      }
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * The query is bound and its cancellation signal created before execute. Passing false runs the
   * read outside a transaction, and cancelling the coroutine can cancel the running query through
   * the signal.
   */
  public override suspend fun getUserLayerForId(layerId: String): UserLayerEntity? {
    val _sql: String = "SELECT * FROM user_layers WHERE layer_id = ?"
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, layerId)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object :
        Callable<UserLayerEntity?> {
      public override fun call(): UserLayerEntity? {
        // All column indexes are looked up by name first, so a missing column throws here instead
        // of producing a partial entity.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfLayerId: Int = getColumnIndexOrThrow(_cursor, "layer_id")
          val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, "description")
          val _cursorIndexOfThumbnailUrl: Int = getColumnIndexOrThrow(_cursor, "thumbnail_url")
          val _cursorIndexOfPreviewUrl: Int = getColumnIndexOrThrow(_cursor, "preview_url")
          val _cursorIndexOfAvailableOffline: Int = getColumnIndexOrThrow(_cursor, "available_offline")
          val _cursorIndexOfShowByDefault: Int = getColumnIndexOrThrow(_cursor, "show_by_default")
          val _cursorIndexOfDeleted: Int = getColumnIndexOrThrow(_cursor, "deleted")
          val _result: UserLayerEntity?
          if (_cursor.moveToFirst()) {
            val _tmpLayerId: String
            _tmpLayerId = _cursor.getString(_cursorIndexOfLayerId)
            val _tmpName: String
            _tmpName = _cursor.getString(_cursorIndexOfName)
            val _tmpDescription: String
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
            val _tmpThumbnailUrl: String
            _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl)
            val _tmpPreviewUrl: String
            _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPreviewUrl)
            val _tmpAvailableOffline: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfAvailableOffline)
            _tmpAvailableOffline = _tmp != 0
            val _tmpShowByDefault: Boolean
            val _tmp_1: Int
            _tmp_1 = _cursor.getInt(_cursorIndexOfShowByDefault)
            _tmpShowByDefault = _tmp_1 != 0
            val _tmpDeleted: Boolean
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted)
            _tmpDeleted = _tmp_2 != 0
            _result =
                UserLayerEntity(_tmpLayerId,_tmpName,_tmpDescription,_tmpThumbnailUrl,_tmpPreviewUrl,_tmpAvailableOffline,_tmpShowByDefault,_tmpDeleted)
          } else {
            // When no row matches, the result is null rather than an exception.
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          // The pooled query is released in finally after its single read and is never used again
          // by this call.
          _statement.release()
        }
      }
    })
  }

  /**
   * The id is bound twice, once for each side of the UNION. UNION also removes duplicates: with
   * rows (a, b) and (b, a), asking for a returns [b] once.
   */
  public override suspend fun getMutuallyExclusiveLayerIds(layerId: String): List<String> {
    val _sql: String =
        "SELECT second_layer_id FROM mutually_exclusive_layers WHERE first_layer_id = ? UNION SELECT first_layer_id FROM mutually_exclusive_layers WHERE second_layer_id = ?"
    val _statement: RoomSQLiteQuery = acquire(_sql, 2)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, layerId)
    _argIndex = 2
    _statement.bindString(_argIndex, layerId)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<String>> {
      public override fun call(): List<String> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // The cursor count presizes the list. Each id is read from column 0, the only selected
          // column.
          val _result: MutableList<String> = ArrayList<String>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: String
            _item = _cursor.getString(0)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Returns one id per row of the layer. A layer with no rows gives an empty list.
   */
  public override suspend fun getLayerIdsDisabledBy(layerId: String): List<String> {
    val _sql: String = "SELECT get_disabled_by_layer_id FROM layer_disables WHERE layer_id = ?"
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, layerId)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<String>> {
      public override fun call(): List<String> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: MutableList<String> = ArrayList<String>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: String
            _item = _cursor.getString(0)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * The query has no arguments, so nothing is bound.
   */
  public override fun getAllOnLayers(): Flow<List<OnLayerLookup>> {
    val _sql: String = "SELECT * FROM on_layers"
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    // Emits again whenever on_layers changes.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("on_layers"), object :
        Callable<List<OnLayerLookup>> {
      public override fun call(): List<OnLayerLookup> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfUserLayerId: Int = getColumnIndexOrThrow(_cursor, "on_layer_id")
          // Builds one OnLayerLookup per row. An empty table yields an empty list, and the flow
          // still emits it.
          val _result: MutableList<OnLayerLookup> = ArrayList<OnLayerLookup>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: OnLayerLookup
            val _tmpUserLayerId: String
            _tmpUserLayerId = _cursor.getString(_cursorIndexOfUserLayerId)
            _item = OnLayerLookup(_tmpUserLayerId)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // The query is kept for the flow's whole life because each emission runs call again. It goes
      // back to the pool only when this callable is finalized.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Binds tagId at index 1 and shares the mapping with getAllUserLayers, since both queries select
   * the same columns.
   */
  public override fun getUserLayersForTagId(tagId: String): Flow<List<UserLayerWithTagsAndFilters>>
      {
    val _sql: String =
        "SELECT user_layers.*, on_layers.on_layer_id, deactivated_layers.deactivated_layer_id, deactivated_layers.disabled_by_layer_id FROM user_layers LEFT JOIN on_layers ON on_layers.on_layer_id = user_layers.layer_id LEFT JOIN deactivated_layers ON deactivated_layers.deactivated_layer_id = user_layers.layer_id WHERE user_layers.deleted = 0 AND user_layers.layer_id IN (SELECT layer_id FROM user_layer_tags WHERE tag_id = ?) GROUP BY user_layers.layer_id"
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, tagId)
    return __userLayersWithTagsAndFilters(_statement)
  }

  /**
   * This query has no parameters. The same helper maps its rows.
   */
  public override fun getAllUserLayers(): Flow<List<UserLayerWithTagsAndFilters>> {
    val _sql: String =
        "SELECT user_layers.*, on_layers.on_layer_id, deactivated_layers.deactivated_layer_id, deactivated_layers.disabled_by_layer_id FROM user_layers LEFT JOIN on_layers ON on_layers.on_layer_id = user_layers.layer_id LEFT JOIN deactivated_layers ON deactivated_layers.deactivated_layer_id = user_layers.layer_id WHERE user_layers.deleted = 0 GROUP BY user_layers.layer_id"
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    return __userLayersWithTagsAndFilters(_statement)
  }

  /**
   * The helper takes ownership of the statement: the statement is released only in finalize, so
   * callers must not release it themselves.
   */
  private fun __userLayersWithTagsAndFilters(_statement: RoomSQLiteQuery): Flow<List<UserLayerWithTagsAndFilters>> {
    // The relations are read in the same transaction as the layers, and a change to any table
    // that is read makes the flow emit again.
    return CoroutinesRoom.createFlow(__db, true, arrayOf("user_layer_filters", "filters",
        "user_layer_tags", "tags", "user_layer_subscriptions", "subscriptions", "user_layers",
        "on_layers", "deactivated_layers"), object : Callable<List<UserLayerWithTagsAndFilters>> {
      public override fun call(): List<UserLayerWithTagsAndFilters> {
        // The transaction keeps the layer rows and the three relation queries consistent with each
        // other within one emission.
        __db.beginTransaction()
        try {
          // The cursor is read twice, first for the keys and then for the items, which is why it
          // is rewound below.
          val _cursor: Cursor = query(__db, _statement, true, null)
          try {
            val _cursorIndexOfLayerId: Int = getColumnIndexOrThrow(_cursor, "layer_id")
            val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
            val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, "description")
            val _cursorIndexOfThumbnailUrl: Int = getColumnIndexOrThrow(_cursor, "thumbnail_url")
            val _cursorIndexOfPreviewUrl: Int = getColumnIndexOrThrow(_cursor, "preview_url")
            val _cursorIndexOfAvailableOffline: Int = getColumnIndexOrThrow(_cursor,
                "available_offline")
            val _cursorIndexOfShowByDefault: Int = getColumnIndexOrThrow(_cursor, "show_by_default")
            val _cursorIndexOfDeleted: Int = getColumnIndexOrThrow(_cursor, "deleted")
            // on_layer_id and deactivated_layer_id are NULL for layers without a matching row,
            // because both joins are LEFT JOINs.
            val _cursorIndexOfUserLayerId: Int = getColumnIndexOrThrow(_cursor, "on_layer_id")
            val _cursorIndexOfLayerId_1: Int = getColumnIndexOrThrow(_cursor, "deactivated_layer_id")
            val _cursorIndexOfDisabledByLayerId: Int = getColumnIndexOrThrow(_cursor,
                "disabled_by_layer_id")
            // Each map goes from layer id to the list that the matching relation fetch below
            // fills.
            val _collectionFilters: ArrayMap<String, ArrayList<FilterEntity>> =
                ArrayMap<String, ArrayList<FilterEntity>>()
            val _collectionTags: ArrayMap<String, ArrayList<TagEntity>> =
                ArrayMap<String, ArrayList<TagEntity>>()
            val _collectionSubscriptions: ArrayMap<String, ArrayList<SubscriptionEntity>> =
                ArrayMap<String, ArrayList<SubscriptionEntity>>()
            // The first pass puts an empty list into each map for every layer id. A layer with no
            // filters, tags or subscriptions therefore still gets an empty list, and the
            // checkNotNull calls below hold.
            while (_cursor.moveToNext()) {
              val _tmpKey: String
              _tmpKey = _cursor.getString(_cursorIndexOfLayerId)
              if (!_collectionFilters.containsKey(_tmpKey)) {
                _collectionFilters.put(_tmpKey, ArrayList<FilterEntity>())
              }
              if (!_collectionTags.containsKey(_tmpKey)) {
                _collectionTags.put(_tmpKey, ArrayList<TagEntity>())
              }
              if (!_collectionSubscriptions.containsKey(_tmpKey)) {
                _collectionSubscriptions.put(_tmpKey, ArrayList<SubscriptionEntity>())
              }
            }
            // Rewinds to before the first row, so that moveToNext in the second pass starts at row
            // 0.
            _cursor.moveToPosition(-1)
            // Each fetch runs one query per map, or one per chunk, for all layers at once rather
            // than one query per layer.
            __fetchRelationshipfiltersAsgalrotraLayermanagementserviceDataRoomEntitiesFilterEntity(_collectionFilters)
            __fetchRelationshiptagsAsgalrotraLayermanagementserviceDataRoomEntitiesTagEntity(_collectionTags)
            __fetchRelationshipsubscriptionsAsgalrotraLayermanagementserviceDataRoomEntitiesSubscriptionEntity(_collectionSubscriptions)
            val _result: MutableList<UserLayerWithTagsAndFilters> =
                ArrayList<UserLayerWithTagsAndFilters>(_cursor.getCount())
            // The second pass builds one item per cursor row, and GROUP BY leaves one row per
            // layer id.
            while (_cursor.moveToNext()) {
              val _item: UserLayerWithTagsAndFilters
              val _tmpUserLayer: UserLayerEntity
              val _tmpLayerId: String
              _tmpLayerId = _cursor.getString(_cursorIndexOfLayerId)
              val _tmpName: String
              _tmpName = _cursor.getString(_cursorIndexOfName)
              val _tmpDescription: String
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
              val _tmpThumbnailUrl: String
              _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl)
              val _tmpPreviewUrl: String
              _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPreviewUrl)
              val _tmpAvailableOffline: Boolean
              val _tmp: Int
              _tmp = _cursor.getInt(_cursorIndexOfAvailableOffline)
              _tmpAvailableOffline = _tmp != 0
              val _tmpShowByDefault: Boolean
              val _tmp_1: Int
              _tmp_1 = _cursor.getInt(_cursorIndexOfShowByDefault)
              _tmpShowByDefault = _tmp_1 != 0
              val _tmpDeleted: Boolean
              val _tmp_2: Int
              _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted)
              _tmpDeleted = _tmp_2 != 0
              _tmpUserLayer =
                  UserLayerEntity(_tmpLayerId,_tmpName,_tmpDescription,_tmpThumbnailUrl,_tmpPreviewUrl,_tmpAvailableOffline,_tmpShowByDefault,_tmpDeleted)
              // A nullable embedded object is built only when one of its columns is not NULL, so
              // a layer without a lookup row gets null.
              val _tmpOnLayerLookup: OnLayerLookup?
              if (!(_cursor.isNull(_cursorIndexOfUserLayerId))) {
                // This branch is reached only when on_layer_id is not NULL, so the lookup carries
                // the layer's own id.
                val _tmpUserLayerId: String
                _tmpUserLayerId = _cursor.getString(_cursorIndexOfUserLayerId)
                _tmpOnLayerLookup = OnLayerLookup(_tmpUserLayerId)
              } else {
                _tmpOnLayerLookup = null
              }
              val _tmpDeactivatedLayerLookup: DeactivatedLayerLookup?
              if (!(_cursor.isNull(_cursorIndexOfLayerId_1) &&
                  _cursor.isNull(_cursorIndexOfDisabledByLayerId))) {
                val _tmpLayerId_1: String
                _tmpLayerId_1 = _cursor.getString(_cursorIndexOfLayerId_1)
                val _tmpDisabledByLayerId: String
                _tmpDisabledByLayerId = _cursor.getString(_cursorIndexOfDisabledByLayerId)
                // The lookup is built when either column is set. Through the LEFT JOIN, both
                // columns come from the same deactivated_layers row.
                _tmpDeactivatedLayerLookup = DeactivatedLayerLookup(_tmpLayerId_1,_tmpDisabledByLayerId)
              } else {
                _tmpDeactivatedLayerLookup = null
              }
              val _tmpFiltersCollection: ArrayList<FilterEntity>
              val _tmpKey_1: String
              // The layer id is read again as the key into the three maps filled above.
              _tmpKey_1 = _cursor.getString(_cursorIndexOfLayerId)
              _tmpFiltersCollection = checkNotNull(_collectionFilters.get(_tmpKey_1))
              val _tmpTagsCollection: ArrayList<TagEntity>
              _tmpTagsCollection = checkNotNull(_collectionTags.get(_tmpKey_1))
              val _tmpSubscriptionsCollection: ArrayList<SubscriptionEntity>
              _tmpSubscriptionsCollection = checkNotNull(_collectionSubscriptions.get(_tmpKey_1))
              // The item receives the lists stored in the maps, so the rows added by the fetches
              // are what callers see.
              _item =
                  UserLayerWithTagsAndFilters(_tmpUserLayer,_tmpOnLayerLookup,_tmpDeactivatedLayerLookup,_tmpFiltersCollection,_tmpTagsCollection,_tmpSubscriptionsCollection)
              _result.add(_item)
            }
            // The transaction is marked successful only after every row is built. If anything
            // throws first, the transaction ends without success.
            __db.setTransactionSuccessful()
            return _result
          } finally {
            _cursor.close()
          }
        } finally {
          __db.endTransaction()
        }
      }

      // As in getAllOnLayers, the statement outlives each emission and is released on finalize.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  private
      /**
       * Fills each list in the map with the filters linked to its layer through
       * user_layer_filters. An empty map returns at once, with no query run.
       */
      fun __fetchRelationshipfiltersAsgalrotraLayermanagementserviceDataRoomEntitiesFilterEntity(_map: ArrayMap<String, ArrayList<FilterEntity>>) {
    val __mapKeySet: Set<String> = _map.keys
    if (__mapKeySet.isEmpty()) {
      return
    }
    // More keys than SQLite takes as parameters are fetched in chunks.
    if (_map.size > 999) {
      // Example: 2,500 keys are split into chunks of 999, 999 and 502, and this method runs once
      // on each chunk.
      recursiveFetchArrayMap(_map, true) {
        __fetchRelationshipfiltersAsgalrotraLayermanagementserviceDataRoomEntitiesFilterEntity(it)
      }
      return
    }
    // One placeholder is added per key: keys [a, b] give IN (?,?), bound at indexes 1 and 2.
    val _stringBuilder: StringBuilder = newStringBuilder()
    _stringBuilder.append("SELECT `filters`.`filter_id` AS `filter_id`,`filters`.`type` AS `type`,`filters`.`metadata` AS `metadata`,_junction.`layer_id` FROM `user_layer_filters` AS _junction INNER JOIN `filters` ON (_junction.`filter_id` = `filters`.`filter_id`) WHERE _junction.`layer_id` IN (")
    val _inputSize: Int = __mapKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // The argument count equals the key count, because no other parameter is bound.
    val _argCount: Int = 0 + _inputSize
    val _stmt: RoomSQLiteQuery = acquire(_sql, _argCount)
    var _argIndex: Int = 1
    for (_item: String in __mapKeySet) {
      _stmt.bindString(_argIndex, _item)
      _argIndex++
    }
    val _cursor: Cursor = query(__db, _stmt, false, null)
    try {
      // The junction's layer_id is the last selected column.
      val _itemKeyIndex: Int = 3
      if (_itemKeyIndex == -1) {
        return
      }
      // The column positions follow the SELECT list: filter_id at 0, type at 1 and metadata at 2.
      val _cursorIndexOfFilterId: Int = 0
      val _cursorIndexOfType: Int = 1
      val _cursorIndexOfMetadata: Int = 2
      while (_cursor.moveToNext()) {
        val _tmpKey: String
        _tmpKey = _cursor.getString(_itemKeyIndex)
        // A row is added only when its layer id is a key of the map. A layer linked to several
        // filters gets all of them, in cursor order.
        val _tmpRelation: ArrayList<FilterEntity>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: FilterEntity
          val _tmpFilterId: Long
          _tmpFilterId = _cursor.getLong(_cursorIndexOfFilterId)
          val _tmpType: String
          _tmpType = _cursor.getString(_cursorIndexOfType)
          // metadata may be NULL and then maps to a null String.
          val _tmpMetadata: String?
          if (_cursor.isNull(_cursorIndexOfMetadata)) {
            _tmpMetadata = null
          } else {
            _tmpMetadata = _cursor.getString(_cursorIndexOfMetadata)
          }
          _item_1 = FilterEntity(_tmpFilterId,_tmpType,_tmpMetadata)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _cursor.close()
    }
  }

  private
      /**
       * Same steps as the filter fetch, through user_layer_tags and tags. A layer with several
       * tags gets all of them in its list.
       */
      fun __fetchRelationshiptagsAsgalrotraLayermanagementserviceDataRoomEntitiesTagEntity(_map: ArrayMap<String, ArrayList<TagEntity>>) {
    val __mapKeySet: Set<String> = _map.keys
    if (__mapKeySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, true) {
        __fetchRelationshiptagsAsgalrotraLayermanagementserviceDataRoomEntitiesTagEntity(it)
      }
      return
    }
    val _stringBuilder: StringBuilder = newStringBuilder()
    _stringBuilder.append("SELECT `tags`.`tag_id` AS `tag_id`,`tags`.`type` AS `type`,`tags`.`metadata` AS `metadata`,_junction.`layer_id` FROM `user_layer_tags` AS _junction INNER JOIN `tags` ON (_junction.`tag_id` = `tags`.`tag_id`) WHERE _junction.`layer_id` IN (")
    val _inputSize: Int = __mapKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _argCount: Int = 0 + _inputSize
    val _stmt: RoomSQLiteQuery = acquire(_sql, _argCount)
    var _argIndex: Int = 1
    for (_item: String in __mapKeySet) {
      _stmt.bindString(_argIndex, _item)
      _argIndex++
    }
    val _cursor: Cursor = query(__db, _stmt, false, null)
    try {
      // The key column is at position 3, after tag_id, type and metadata.
      val _itemKeyIndex: Int = 3
      if (_itemKeyIndex == -1) {
        return
      }
      val _cursorIndexOfTagId: Int = 0
      val _cursorIndexOfType: Int = 1
      val _cursorIndexOfMetadata: Int = 2
      while (_cursor.moveToNext()) {
        val _tmpKey: String
        _tmpKey = _cursor.getString(_itemKeyIndex)
        val _tmpRelation: ArrayList<TagEntity>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: TagEntity
          val _tmpTagId: String
          _tmpTagId = _cursor.getString(_cursorIndexOfTagId)
          val _tmpType: String
          _tmpType = _cursor.getString(_cursorIndexOfType)
          val _tmpMetadata: String?
          if (_cursor.isNull(_cursorIndexOfMetadata)) {
            _tmpMetadata = null
          } else {
            _tmpMetadata = _cursor.getString(_cursorIndexOfMetadata)
          }
          _item_1 = TagEntity(_tmpTagId,_tmpType,_tmpMetadata)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _cursor.close()
    }
  }

  private
      /**
       * Same steps for subscriptions. Only subscription_id is selected, so the layer id sits at
       * position 1.
       */
      fun __fetchRelationshipsubscriptionsAsgalrotraLayermanagementserviceDataRoomEntitiesSubscriptionEntity(_map: ArrayMap<String, ArrayList<SubscriptionEntity>>) {
    val __mapKeySet: Set<String> = _map.keys
    if (__mapKeySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, true) {
        __fetchRelationshipsubscriptionsAsgalrotraLayermanagementserviceDataRoomEntitiesSubscriptionEntity(it)
      }
      return
    }
    val _stringBuilder: StringBuilder = newStringBuilder()
    _stringBuilder.append("SELECT `subscriptions`.`subscription_id` AS `subscription_id`,_junction.`layer_id` FROM `user_layer_subscriptions` AS _junction INNER JOIN `subscriptions` ON (_junction.`subscription_id` = `subscriptions`.`subscription_id`) WHERE _junction.`layer_id` IN (")
    val _inputSize: Int = __mapKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _argCount: Int = 0 + _inputSize
    val _stmt: RoomSQLiteQuery = acquire(_sql, _argCount)
    var _argIndex: Int = 1
    for (_item: String in __mapKeySet) {
      _stmt.bindString(_argIndex, _item)
      _argIndex++
    }
    val _cursor: Cursor = query(__db, _stmt, false, null)
    try {
      val _itemKeyIndex: Int = 1
      if (_itemKeyIndex == -1) {
        return
      }
      val _cursorIndexOfSubscriptionId: Int = 0
      while (_cursor.moveToNext()) {
        val _tmpKey: String
        _tmpKey = _cursor.getString(_itemKeyIndex)
        val _tmpRelation: ArrayList<SubscriptionEntity>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: SubscriptionEntity
          val _tmpSubscriptionId: String
          _tmpSubscriptionId = _cursor.getString(_cursorIndexOfSubscriptionId)
          _item_1 = SubscriptionEntity(_tmpSubscriptionId)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _cursor.close()
    }
  }

  /**
   * The list is empty: no type converter classes are needed, because every column maps to a
   * String, a Long or a Boolean.
   */
  public companion object {
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
