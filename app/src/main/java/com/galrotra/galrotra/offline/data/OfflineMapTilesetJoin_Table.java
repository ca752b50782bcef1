/*
 * Maps OfflineMapTilesetJoin rows to and from the SQLite table. It holds one Property per column
 * for building queries and the SQL for create, insert, update and delete, and it binds a model's
 * fields to those statements' placeholders in column order. The map uuid is stored as text and
 * last_updated_at as a number through the holder's Date converter; loading a row reverses both. A
 * row is identified by its pair of map uuid and tileset, which every update, delete and existence
 * check matches on.
 */
package com.galrotra.galrotra.offline.data;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.Date;
import java.util.UUID;

/**
 * The table of OfflineMapTilesetJoin, in the form DBFlow generates: one row a map (its uuid, as text) and tileset.
 */
public final class OfflineMapTilesetJoin_Table extends ModelAdapter<OfflineMapTilesetJoin> {
  /**
   * Each property names its column exactly as the SQL below does; where clauses use them, such as
   * fetchOfflineMapTilesets's match on offline_map_uuid.
   */
  public static final Property<UUID> offline_map_uuid = new Property<UUID>(OfflineMapTilesetJoin.class, "offline_map_uuid");

  public static final Property<String> tileset = new Property<String>(OfflineMapTilesetJoin.class, "tileset");

  public static final Property<Integer> current_version = new Property<Integer>(OfflineMapTilesetJoin.class, "current_version");

  public static final Property<Integer> update_version = new Property<Integer>(OfflineMapTilesetJoin.class, "update_version");

  public static final Property<String> last_saved_cursor = new Property<String>(OfflineMapTilesetJoin.class, "last_saved_cursor");

  public static final Property<Integer> last_index = new Property<Integer>(OfflineMapTilesetJoin.class, "last_index");

  public static final Property<Integer> last_total = new Property<Integer>(OfflineMapTilesetJoin.class, "last_total");

  public static final Property<Date> last_updated_at = new Property<Date>(OfflineMapTilesetJoin.class, "last_updated_at");

  public static final Property<Long> currently_downloaded_in_bytes = new Property<Long>(OfflineMapTilesetJoin.class, "currently_downloaded_in_bytes");

  /**
   * Listed in the table's column order, which is also the order of the insert and update
   * placeholders.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{offline_map_uuid,tileset,current_version,update_version,last_saved_cursor,last_index,last_total,last_updated_at,currently_downloaded_in_bytes};

  private final DateConverter dateConverter;

  public OfflineMapTilesetJoin_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The converter is taken from the holder once and then both writes and reads last_updated_at,
    // so a stored time loads back as the Date it came from.
    dateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<OfflineMapTilesetJoin> getModelClass() {
    return OfflineMapTilesetJoin.class;
  }

  @Override
  public final String getTableName() {
    return "`OfflineMapTilesetJoin`";
  }

  @Override
  public final OfflineMapTilesetJoin newInstance() {
    return new OfflineMapTilesetJoin();
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, OfflineMapTilesetJoin model,
      int start) {
    // Placeholders are numbered from start + 1, so a caller that binds other values first passes
    // their count; with start 0 the nine columns take 1 to 9. A null uuid binds SQL NULL instead
    // of calling toString on null.
    statement.bindStringOrNull(start + 1, model.getOffline_map_uuid() != null ? model.getOffline_map_uuid().toString() : null);
    statement.bindStringOrNull(start + 2, model.getTileset());
    statement.bindNumberOrNull(start + 3, model.getCurrent_version());
    statement.bindNumberOrNull(start + 4, model.getUpdate_version());
    statement.bindStringOrNull(start + 5, model.getLast_saved_cursor());
    statement.bindNumberOrNull(start + 6, model.getLast_index());
    statement.bindNumberOrNull(start + 7, model.getLast_total());
    // The converter turns the Date into a number for the INTEGER column, and a null date is bound
    // as NULL.
    statement.bindNumberOrNull(start + 8, model.getLast_updated_at() != null ? dateConverter.getDBValue(model.getLast_updated_at()) : null);
    statement.bindNumberOrNull(start + 9, model.getCurrently_downloaded_in_bytes());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, OfflineMapTilesetJoin model) {
    statement.bindStringOrNull(1, model.getOffline_map_uuid() != null ? model.getOffline_map_uuid().toString() : null);
    statement.bindStringOrNull(2, model.getTileset());
    statement.bindNumberOrNull(3, model.getCurrent_version());
    statement.bindNumberOrNull(4, model.getUpdate_version());
    statement.bindStringOrNull(5, model.getLast_saved_cursor());
    statement.bindNumberOrNull(6, model.getLast_index());
    statement.bindNumberOrNull(7, model.getLast_total());
    statement.bindNumberOrNull(8, model.getLast_updated_at() != null ? dateConverter.getDBValue(model.getLast_updated_at()) : null);
    statement.bindNumberOrNull(9, model.getCurrently_downloaded_in_bytes());
    // Placeholders 10 and 11 fill the WHERE clause with the model's own key, so the row that is
    // updated is the one with that key. The SET part writes the same two key values back
    // unchanged.
    statement.bindStringOrNull(10, model.getOffline_map_uuid() != null ? model.getOffline_map_uuid().toString() : null);
    statement.bindStringOrNull(11, model.getTileset());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, OfflineMapTilesetJoin model) {
    // Only the two key columns pick the row to delete, in the same order as the WHERE clause.
    statement.bindStringOrNull(1, model.getOffline_map_uuid() != null ? model.getOffline_map_uuid().toString() : null);
    statement.bindStringOrNull(2, model.getTileset());
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `OfflineMapTilesetJoin`(`offline_map_uuid`,`tileset`,`current_version`,`update_version`,`last_saved_cursor`,`last_index`,`last_total`,`last_updated_at`,`currently_downloaded_in_bytes`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `OfflineMapTilesetJoin` SET `offline_map_uuid`=?,`tileset`=?,`current_version`=?,`update_version`=?,`last_saved_cursor`=?,`last_index`=?,`last_total`=?,`last_updated_at`=?,`currently_downloaded_in_bytes`=? WHERE `offline_map_uuid`=? AND `tileset`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `OfflineMapTilesetJoin` WHERE `offline_map_uuid`=? AND `tileset`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The composite primary key allows one row for each pair of map and tileset, so inserting a
    // second row for the same pair breaks the key constraint.
    return "CREATE TABLE IF NOT EXISTS `OfflineMapTilesetJoin`(`offline_map_uuid` TEXT, `tileset` TEXT, `current_version` INTEGER, `update_version` INTEGER, `last_saved_cursor` TEXT, `last_index` INTEGER, `last_total` INTEGER, `last_updated_at` INTEGER, `currently_downloaded_in_bytes` INTEGER, PRIMARY KEY(`offline_map_uuid`,`tileset`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, OfflineMapTilesetJoin model) {
    String offline_map_uuidValue = cursor.getStringOrDefault("offline_map_uuid");
    // The stored text is parsed back into a UUID, and a NULL column gives a null uuid. Text that
    // is not a valid uuid makes UUID.fromString throw.
    model.setOffline_map_uuid(offline_map_uuidValue != null ? UUID.fromString(offline_map_uuidValue) : null);
    model.setTileset(cursor.getStringOrDefault("tileset"));
    // With null as the default, a NULL column loads as null rather than 0. This keeps an unknown
    // version apart from version 0, which hasUpdate depends on: update 0 with no current version
    // still counts as an update.
    model.setCurrent_version(cursor.getIntOrDefault("current_version", null));
    model.setUpdate_version(cursor.getIntOrDefault("update_version", null));
    model.setLast_saved_cursor(cursor.getStringOrDefault("last_saved_cursor"));
    model.setLast_index(cursor.getIntOrDefault("last_index", null));
    model.setLast_total(cursor.getIntOrDefault("last_total", null));
    // The stored number becomes a Date through the same converter that wrote it.
    model.setLast_updated_at(dateConverter.getModelValue(cursor.getLongOrDefault("last_updated_at", null)));
    model.setCurrently_downloaded_in_bytes(cursor.getLongOrDefault("currently_downloaded_in_bytes", null));
  }

  @Override
  public final boolean exists(OfflineMapTilesetJoin model, DatabaseWrapper wrapper) {
    // Counts the rows that have this model's key and reports whether at least one exists.
    return SQLite.selectCountOf()
    .from(OfflineMapTilesetJoin.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(OfflineMapTilesetJoin model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Both key columns are joined with AND. Either one alone would match every tileset of a map,
    // or every map that has this tileset.
    clause.and(offline_map_uuid.eq(model.getOffline_map_uuid()));
    clause.and(tileset.eq(model.getTileset()));
    return clause;
  }
}
