package com.galrotra.contentitem.data.localdata.db.collection

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import com.talretro.domain.data.ContentCollectionPermissions
import com.talretro.domain.data.ContentItemType
import com.galrotra.contentitem.data.localdata.db.RoomTypeConverters
import javax.`annotation`.processing.Generated
import kotlinx.datetime.Instant

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class CollectionDao_Impl(
  private val db: RoomDatabase,
) : CollectionDao {
  private val roomTypeConverters: RoomTypeConverters = RoomTypeConverters()

  private val insertionAdapterOfCollectionEntity: EntityInsertionAdapter<CollectionEntity> =
      object : EntityInsertionAdapter<CollectionEntity>(db) {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `collection` (`collectionKey`,`uuid`,`created_by`,`is_name_ahead_of_server`,`type`,`notes`,`collection_permissions`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

    protected override fun bind(statement: SupportSQLiteStatement, entity: CollectionEntity) {
      statement.bindLong(1, entity.collectionKey)
      statement.bindString(2, entity.uuid)
      statement.bindString(3, entity.createdBy)
      val _tmp: Int = if (entity.isNameAheadOfServer) 1 else 0
      statement.bindLong(4, _tmp.toLong())
      statement.bindString(5, entity.type)
      val _tmpNotes: String? = entity.notes
      if (_tmpNotes == null) {
        statement.bindNull(6)
      } else {
        statement.bindString(6, _tmpNotes)
      }
      val _tmpCollectionPermissions: ContentCollectionPermissions? = entity.collectionPermissions
      val _tmp_1: String? = roomTypeConverters.fromCollectionPermissions(_tmpCollectionPermissions)
      if (_tmp_1 == null) {
        statement.bindNull(7)
      } else {
        statement.bindString(7, _tmp_1)
      }
    }
  }

  private val insertionAdapterOfCollectionJoinEntity: EntityInsertionAdapter<CollectionJoinEntity>
      = object : EntityInsertionAdapter<CollectionJoinEntity>(db) {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `content_item_folder_join` (`collection_id`,`content_item_id`,`is_on_server`,`added_at`,`removed_at`,`type`) VALUES (?,?,?,?,?,?)"

    protected override fun bind(statement: SupportSQLiteStatement, entity: CollectionJoinEntity) {
      statement.bindString(1, entity.collectionId)
      statement.bindString(2, entity.contentItemId)
      val _tmp: Int = if (entity.isOnServer) 1 else 0
      statement.bindLong(3, _tmp.toLong())
      val _tmpAddedAt: Instant = entity.addedAt
      val _tmp_1: Long? = roomTypeConverters.fromInstant(_tmpAddedAt)
      if (_tmp_1 == null) {
        statement.bindNull(4)
      } else {
        statement.bindLong(4, _tmp_1)
      }
      val _tmpRemovedAt: Instant? = entity.removedAt
      val _tmp_2: Long? = roomTypeConverters.fromInstant(_tmpRemovedAt)
      if (_tmp_2 == null) {
        statement.bindNull(5)
      } else {
        statement.bindLong(5, _tmp_2)
      }
      val _tmpType: ContentItemType = entity.type
      val _tmp_3: String? = roomTypeConverters.fromContentItemType(_tmpType)
      if (_tmp_3 == null) {
        statement.bindNull(6)
      } else {
        statement.bindString(6, _tmp_3)
      }
    }
  }

  private val deletionAdapterOfCollectionJoinEntity: EntityDeletionOrUpdateAdapter<CollectionJoinEntity>
      = object : EntityDeletionOrUpdateAdapter<CollectionJoinEntity>(db) {
    protected override fun createQuery(): String =
        "DELETE FROM `content_item_folder_join` WHERE `collection_id` = ? AND `content_item_id` = ?"

    protected override fun bind(statement: SupportSQLiteStatement, entity: CollectionJoinEntity) {
      statement.bindString(1, entity.collectionId)
      statement.bindString(2, entity.contentItemId)
    }
  }

  private val preparedStmtOfDeleteCollectionByUuid: SharedSQLiteStatement = object :
      SharedSQLiteStatement(db) {
    public override fun createQuery(): String = "DELETE FROM collection WHERE uuid = ?"
  }

  public companion object {
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
