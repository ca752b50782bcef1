/*
 * Maps OfflineMapUserJoin rows to and from SQLite for DBFlow. The static properties name the
 * columns that typed queries build on, such as the user filter in OfflineMapUserJoin. The bind
 * methods fill the placeholders of the insert, update and delete statements in the order their
 * query strings list columns, and loadFromCursor reads a row back into a model. The map uuid and
 * the user uuid together form the key, so update, delete and exists all match on both. Flags are
 * stored as 1 or 0 integers.
 */
package com.galrotra.galrotra.offline.data;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.UUID;

/**
 * The table of OfflineMapUserJoin, in the form DBFlow generates: one row a map (its uuid, as text) and user.
 */
public final class OfflineMapUserJoin_Table extends ModelAdapter<OfflineMapUserJoin> {
  /**
   * Column handles for typed conditions: user_uuid.eq backs OfflineMapUserJoin's per-user query,
   * and the two key handles build the primary clause below.
   */
  public static final Property<UUID> offline_map_uuid = new Property<UUID>(OfflineMapUserJoin.class, "offline_map_uuid");

  public static final Property<String> user_uuid = new Property<String>(OfflineMapUserJoin.class, "user_uuid");

  public static final Property<Boolean> onServer = new Property<Boolean>(OfflineMapUserJoin.class, "onServer");

  public static final Property<Boolean> aheadOfServer = new Property<Boolean>(OfflineMapUserJoin.class, "aheadOfServer");

  public static final Property<Boolean> deleted = new Property<Boolean>(OfflineMapUserJoin.class, "deleted");

  /**
   * All five columns in table order, the same order as the insert statement's placeholders.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{offline_map_uuid,user_uuid,onServer,aheadOfServer,deleted};

  public OfflineMapUserJoin_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<OfflineMapUserJoin> getModelClass() {
    return OfflineMapUserJoin.class;
  }

  @Override
  public final String getTableName() {
    return "`OfflineMapUserJoin`";
  }

  @Override
  public final OfflineMapUserJoin newInstance() {
    return new OfflineMapUserJoin();
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, OfflineMapUserJoin model, int start) {
    // Placeholders are 1-based and shifted by start, so with start 0 the uuid fills ?1 and deleted
    // fills ?5. A null uuid binds NULL; otherwise its canonical text form is bound.
    statement.bindStringOrNull(start + 1, model.getOffline_map_uuid() != null ? model.getOffline_map_uuid().toString() : null);
    statement.bindStringOrNull(start + 2, model.getUser_uuid());
    // A true flag binds 1 and a false one binds 0, matching the INTEGER columns.
    statement.bindLong(start + 3, model.getOnServer() ? 1L : 0L);
    statement.bindLong(start + 4, model.getAheadOfServer() ? 1L : 0L);
    statement.bindLong(start + 5, model.getDeleted() ? 1L : 0L);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, OfflineMapUserJoin model) {
    // The SET list names the same five columns in the same order as the insert, so binding with
    // start 0 fills ?1 to ?5. The next two lines then fill ?6 and ?7 of the WHERE clause with the
    // model's key values.
    bindToInsertStatement(statement, model, 0);
    statement.bindStringOrNull(6, model.getOffline_map_uuid() != null ? model.getOffline_map_uuid().toString() : null);
    statement.bindStringOrNull(7, model.getUser_uuid());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, OfflineMapUserJoin model) {
    // Only the two key columns are bound, in the order of the delete statement's WHERE clause.
    statement.bindStringOrNull(1, model.getOffline_map_uuid() != null ? model.getOffline_map_uuid().toString() : null);
    statement.bindStringOrNull(2, model.getUser_uuid());
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `OfflineMapUserJoin`(`offline_map_uuid`,`user_uuid`,`onServer`,`aheadOfServer`,`deleted`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `OfflineMapUserJoin` SET `offline_map_uuid`=?,`user_uuid`=?,`onServer`=?,`aheadOfServer`=?,`deleted`=? WHERE `offline_map_uuid`=? AND `user_uuid`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `OfflineMapUserJoin` WHERE `offline_map_uuid`=? AND `user_uuid`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The composite primary key allows only one row per map and user pair.
    return "CREATE TABLE IF NOT EXISTS `OfflineMapUserJoin`(`offline_map_uuid` TEXT, `user_uuid` TEXT, `onServer` INTEGER, `aheadOfServer` INTEGER, `deleted` INTEGER, PRIMARY KEY(`offline_map_uuid`,`user_uuid`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, OfflineMapUserJoin model) {
    String offline_map_uuidValue = cursor.getStringOrDefault("offline_map_uuid");
    // A stored NULL gives a null uuid. Text that is not a valid uuid makes UUID.fromString throw
    // IllegalArgumentException.
    model.setOffline_map_uuid(offline_map_uuidValue != null ? UUID.fromString(offline_map_uuidValue) : null);
    model.setUser_uuid(cursor.getStringOrDefault("user_uuid"));
    model.setOnServer(cursor.getBooleanOrDefault("onServer"));
    model.setAheadOfServer(cursor.getBooleanOrDefault("aheadOfServer"));
    model.setDeleted(cursor.getBooleanOrDefault("deleted"));
  }

  @Override
  public final boolean exists(OfflineMapUserJoin model, DatabaseWrapper wrapper) {
    // Counts the rows that match the model's key clause on the given connection, and is true when
    // that count query has data.
    return SQLite.selectCountOf()
    .from(OfflineMapUserJoin.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(OfflineMapUserJoin model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The two key conditions are ANDed, so a row matches only when both its map and its user
    // match.
    clause.and(offline_map_uuid.eq(model.getOffline_map_uuid()));
    clause.and(user_uuid.eq(model.getUser_uuid()));
    return clause;
  }
}
