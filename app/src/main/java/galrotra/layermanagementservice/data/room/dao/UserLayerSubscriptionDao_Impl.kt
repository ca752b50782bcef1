/*
 * Implements the subscription DAO on a RoomDatabase with SQLite statements written out in full.
 * The init block builds an insertion adapter for join rows and an upsertion adapter for
 * subscription rows, and both are tied to the same database kept in __db. Each suspend method
 * hands a Callable to CoroutinesRoom.execute and runs its write inside its own transaction, so a
 * failure part way rolls back the whole batch. The delete method is the exception to the prebuilt
 * adapters: it builds and compiles its SQL on every call, because the length of its IN list
 * follows the size of products.
 */
package galrotra.layermanagementservice.data.room.dao

import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.EntityUpsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.newStringBuilder
import androidx.sqlite.db.SupportSQLiteStatement
import galrotra.layermanagementservice.data.room.entities.SubscriptionEntity
import galrotra.layermanagementservice.data.room.joins.UserLayerSubscriptionJoin
import java.util.concurrent.Callable

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
public class UserLayerSubscriptionDao_Impl(
  __db: RoomDatabase,
) : UserLayerSubscriptionDao {
  private val __db: RoomDatabase

  private val __insertionAdapterOfUserLayerSubscriptionJoin:
      EntityInsertionAdapter<UserLayerSubscriptionJoin>

  private val __upsertionAdapterOfSubscriptionEntity: EntityUpsertionAdapter<SubscriptionEntity>
  init {
    this.__db = __db
    // INSERT OR IGNORE turns a row that would break a unique or primary key constraint in
    // user_layer_subscriptions into a silent no-op, matching the IGNORE strategy on the interface.
    this.__insertionAdapterOfUserLayerSubscriptionJoin = object :
        EntityInsertionAdapter<UserLayerSubscriptionJoin>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `user_layer_subscriptions` (`layer_id`,`subscription_id`) VALUES (?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: UserLayerSubscriptionJoin) {
        statement.bindString(1, entity.layerId)
        statement.bindString(2, entity.subscriptionId)
      }
    }
    // The upsertion adapter tries the INSERT first and, if that fails on a unique constraint, runs
    // the UPDATE for the same entity.
    this.__upsertionAdapterOfSubscriptionEntity = EntityUpsertionAdapter<SubscriptionEntity>(object :
        EntityInsertionAdapter<SubscriptionEntity>(__db) {
      protected override fun createQuery(): String =
          "INSERT INTO `subscriptions` (`subscription_id`) VALUES (?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: SubscriptionEntity) {
        statement.bindString(1, entity.subscriptionId)
      }
    }, object : EntityDeletionOrUpdateAdapter<SubscriptionEntity>(__db) {
      protected override fun createQuery(): String =
          "UPDATE `subscriptions` SET `subscription_id` = ? WHERE `subscription_id` = ?"

      // Both placeholders take the same id, so a conflicting row is rewritten with the value it
      // already holds and stays as it was.
      protected override fun bind(statement: SupportSQLiteStatement, entity: SubscriptionEntity) {
        statement.bindString(1, entity.subscriptionId)
        statement.bindString(2, entity.subscriptionId)
      }
    })
  }

  public override suspend fun insertUserLayerSubscriptions(joins: List<UserLayerSubscriptionJoin>): Unit
      = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      // If any row throws, endTransaction runs without setTransactionSuccessful and the rows
      // inserted earlier in the batch are rolled back.
      __db.beginTransaction()
      try {
        __insertionAdapterOfUserLayerSubscriptionJoin.insert(joins)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun upsertSubscriptions(subscriptions: List<SubscriptionEntity>): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __upsertionAdapterOfSubscriptionEntity.upsert(subscriptions)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun removeDeletedUserLayerSubscriptions(layerId: String,
      products: List<String>): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      // One placeholder per product; an empty list gives NOT IN (), which removes every row of
      // the layer.
      val _stringBuilder: StringBuilder = newStringBuilder()
      _stringBuilder.append("DELETE FROM user_layer_subscriptions WHERE layer_id = ")
      _stringBuilder.append("?")
      _stringBuilder.append(" AND subscription_id NOT IN (")
      val _inputSize: Int = products.size
      // This writes _inputSize comma-separated question marks, so for products ["a", "b"] the SQL
      // ends in NOT IN (?,?).
      appendPlaceholders(_stringBuilder, _inputSize)
      _stringBuilder.append(")")
      val _sql: String = _stringBuilder.toString()
      val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
      var _argIndex: Int = 1
      _stmt.bindString(_argIndex, layerId)
      // Index 1 holds layerId, so products bind from index 2 upward; three products take indexes
      // 2, 3 and 4.
      _argIndex = 2
      for (_item: String in products) {
        _stmt.bindString(_argIndex, _item)
        _argIndex++
      }
      // The statement is compiled and bound before the transaction begins, and only the execute
      // step runs inside it.
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public companion object {
    // No type converters are needed here, because every value these statements bind is a String.
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
