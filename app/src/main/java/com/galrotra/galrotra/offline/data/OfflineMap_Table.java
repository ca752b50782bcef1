/*
 * Reads and writes OfflineMap rows in SQLite for DBFlow. Column properties back typed queries. The
 * bind methods fill the insert, update and delete placeholders in the order their query strings
 * name columns, and loadFromCursor turns a row back into a model. Dates pass through the
 * database's DateConverter, which the constructor fetches once from the holder and which both
 * writing and reading use. The uuid is the only key, and the state is stored by its enum constant
 * name.
 */
package com.galrotra.galrotra.offline.data;

import com.galrotra.offlinemaps.storage.OfflineMapStatus;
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
 * The table of OfflineMap, in the form DBFlow generates: the uuid and state are stored as text, dates as their milliseconds.
 */
public final class OfflineMap_Table extends ModelAdapter<OfflineMap> {
  /**
   * Column handles for typed conditions; the uuid handle builds the key clause used by exists.
   */
  public static final Property<UUID> uuid = new Property<UUID>(OfflineMap.class, "uuid");

  public static final Property<String> name = new Property<String>(OfflineMap.class, "name");

  public static final Property<String> notes = new Property<String>(OfflineMap.class, "notes");

  public static final Property<Date> created_at = new Property<Date>(OfflineMap.class, "created_at");

  public static final Property<Date> updated_at = new Property<Date>(OfflineMap.class, "updated_at");

  public static final Property<String> polyline = new Property<String>(OfflineMap.class, "polyline");

  public static final Property<Double> llx = new Property<Double>(OfflineMap.class, "llx");

  public static final Property<Double> lly = new Property<Double>(OfflineMap.class, "lly");

  public static final Property<Double> urx = new Property<Double>(OfflineMap.class, "urx");

  public static final Property<Double> ury = new Property<Double>(OfflineMap.class, "ury");

  public static final Property<Integer> detail = new Property<Integer>(OfflineMap.class, "detail");

  public static final Property<String> map_detail = new Property<String>(OfflineMap.class, "map_detail");

  public static final Property<Integer> zoom = new Property<Integer>(OfflineMap.class, "zoom");

  public static final Property<Integer> number_of_levels = new Property<Integer>(OfflineMap.class, "number_of_levels");

  public static final Property<Integer> region_version = new Property<Integer>(OfflineMap.class, "region_version");

  public static final Property<OfflineMapStatus> current_state = new Property<OfflineMapStatus>(OfflineMap.class, "current_state");

  public static final Property<Long> file_size_in_bytes = new Property<Long>(OfflineMap.class, "file_size_in_bytes");

  /**
   * All seventeen columns in table order, the same order as the insert statement's placeholders.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{uuid,name,notes,created_at,updated_at,polyline,llx,lly,urx,ury,detail,map_detail,zoom,number_of_levels,region_version,current_state,file_size_in_bytes};

  /**
   * Converts between Date and the stored number. The bind methods and loadFromCursor share it.
   */
  private final DateConverter dateConverter;

  public OfflineMap_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The cast requires the holder's registered converter for Date to be a DateConverter; any
    // other type fails here with ClassCastException.
    dateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<OfflineMap> getModelClass() {
    return OfflineMap.class;
  }

  @Override
  public final String getTableName() {
    return "`OfflineMap`";
  }

  @Override
  public final OfflineMap newInstance() {
    return new OfflineMap();
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, OfflineMap model,
      int start) {
    // Placeholders run from start+1 to start+17. A null uuid binds NULL; otherwise its text form
    // is bound.
    statement.bindStringOrNull(start + 1, model.getUuid() != null ? model.getUuid().toString() : null);
    statement.bindStringOrNull(start + 2, model.getName());
    statement.bindStringOrNull(start + 3, model.getNotes());
    // The converter is called only on a non-null date, so a null date binds NULL and a set date
    // binds its number.
    statement.bindNumberOrNull(start + 4, model.getCreated_at() != null ? dateConverter.getDBValue(model.getCreated_at()) : null);
    statement.bindNumberOrNull(start + 5, model.getUpdated_at() != null ? dateConverter.getDBValue(model.getUpdated_at()) : null);
    statement.bindStringOrNull(start + 6, model.getPolyline());
    // The bounds, detail, zoom, levels and region version go through bindDouble and bindLong,
    // which always write a value, so these columns are never NULL after a save.
    statement.bindDouble(start + 7, model.getLlx());
    statement.bindDouble(start + 8, model.getLly());
    statement.bindDouble(start + 9, model.getUrx());
    statement.bindDouble(start + 10, model.getUry());
    statement.bindLong(start + 11, model.getDetail());
    statement.bindStringOrNull(start + 12, model.getMap_detail());
    statement.bindLong(start + 13, model.getZoom());
    statement.bindLong(start + 14, model.getNumber_of_levels());
    statement.bindLong(start + 15, model.getRegion_version());
    // The state is stored as its constant name. Renaming a constant makes valueOf fail on rows
    // that still hold the old name.
    statement.bindStringOrNull(start + 16, model.getCurrent_state() != null ? model.getCurrent_state().name() : null);
    // A null size binds NULL, and loadFromCursor reads it back as null.
    statement.bindNumberOrNull(start + 17, model.getFile_size_in_bytes());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, OfflineMap model) {
    // Binds the same seventeen columns as the insert, but at fixed positions 1 to 17 rather than
    // through a start offset.
    statement.bindStringOrNull(1, model.getUuid() != null ? model.getUuid().toString() : null);
    statement.bindStringOrNull(2, model.getName());
    statement.bindStringOrNull(3, model.getNotes());
    statement.bindNumberOrNull(4, model.getCreated_at() != null ? dateConverter.getDBValue(model.getCreated_at()) : null);
    statement.bindNumberOrNull(5, model.getUpdated_at() != null ? dateConverter.getDBValue(model.getUpdated_at()) : null);
    statement.bindStringOrNull(6, model.getPolyline());
    statement.bindDouble(7, model.getLlx());
    statement.bindDouble(8, model.getLly());
    statement.bindDouble(9, model.getUrx());
    statement.bindDouble(10, model.getUry());
    statement.bindLong(11, model.getDetail());
    statement.bindStringOrNull(12, model.getMap_detail());
    statement.bindLong(13, model.getZoom());
    statement.bindLong(14, model.getNumber_of_levels());
    statement.bindLong(15, model.getRegion_version());
    statement.bindStringOrNull(16, model.getCurrent_state() != null ? model.getCurrent_state().name() : null);
    statement.bindNumberOrNull(17, model.getFile_size_in_bytes());
    // The 18th placeholder is the WHERE uuid. It repeats the model's uuid, so the update targets
    // the row with that key.
    statement.bindStringOrNull(18, model.getUuid() != null ? model.getUuid().toString() : null);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, OfflineMap model) {
    // Only the uuid is bound, since it alone is the delete statement's WHERE condition.
    statement.bindStringOrNull(1, model.getUuid() != null ? model.getUuid().toString() : null);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `OfflineMap`(`uuid`,`name`,`notes`,`created_at`,`updated_at`,`polyline`,`llx`,`lly`,`urx`,`ury`,`detail`,`map_detail`,`zoom`,`number_of_levels`,`region_version`,`current_state`,`file_size_in_bytes`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `OfflineMap` SET `uuid`=?,`name`=?,`notes`=?,`created_at`=?,`updated_at`=?,`polyline`=?,`llx`=?,`lly`=?,`urx`=?,`ury`=?,`detail`=?,`map_detail`=?,`zoom`=?,`number_of_levels`=?,`region_version`=?,`current_state`=?,`file_size_in_bytes`=? WHERE `uuid`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `OfflineMap` WHERE `uuid`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The uuid is the primary key. Bounds are REAL; dates, size and the number fields are INTEGER;
    // the state is TEXT.
    return "CREATE TABLE IF NOT EXISTS `OfflineMap`(`uuid` TEXT, `name` TEXT, `notes` TEXT, `created_at` INTEGER, `updated_at` INTEGER, `polyline` TEXT, `llx` REAL, `lly` REAL, `urx` REAL, `ury` REAL, `detail` INTEGER, `map_detail` TEXT, `zoom` INTEGER, `number_of_levels` INTEGER, `region_version` INTEGER, `current_state` TEXT, `file_size_in_bytes` INTEGER, PRIMARY KEY(`uuid`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, OfflineMap model) {
    String uuidValue = cursor.getStringOrDefault("uuid");
    // A NULL uuid stays null. Text that is not a valid uuid makes UUID.fromString throw
    // IllegalArgumentException.
    model.setUuid(uuidValue != null ? UUID.fromString(uuidValue) : null);
    model.setName(cursor.getStringOrDefault("name"));
    model.setNotes(cursor.getStringOrDefault("notes"));
    // The null default turns a NULL column into a null Long, which the DateConverter maps to a
    // null Date. Otherwise the stored number becomes a Date again.
    model.setCreated_at(dateConverter.getModelValue(cursor.getLongOrDefault("created_at", null)));
    model.setUpdated_at(dateConverter.getModelValue(cursor.getLongOrDefault("updated_at", null)));
    model.setPolyline(cursor.getStringOrDefault("polyline"));
    // Numeric columns read through the OrDefault getters, which return the cursor's default when
    // the column is NULL.
    model.setLlx(cursor.getDoubleOrDefault("llx"));
    model.setLly(cursor.getDoubleOrDefault("lly"));
    model.setUrx(cursor.getDoubleOrDefault("urx"));
    model.setUry(cursor.getDoubleOrDefault("ury"));
    model.setDetail(cursor.getIntOrDefault("detail"));
    model.setMap_detail(cursor.getStringOrDefault("map_detail"));
    model.setZoom(cursor.getIntOrDefault("zoom"));
    model.setNumber_of_levels(cursor.getIntOrDefault("number_of_levels"));
    model.setRegion_version(cursor.getIntOrDefault("region_version"));
    String current_stateValue = cursor.getStringOrDefault("current_state");
    // A NULL state reads as SERVER_DEFINITION_ONLY. A name with no matching constant makes valueOf
    // throw IllegalArgumentException.
    model.setCurrent_state(current_stateValue != null ? OfflineMapStatus.valueOf(current_stateValue) : OfflineMapStatus.SERVER_DEFINITION_ONLY);
    // The null default keeps a NULL size as null rather than turning it into a number.
    model.setFile_size_in_bytes(cursor.getLongOrDefault("file_size_in_bytes", null));
  }

  @Override
  public final boolean exists(OfflineMap model, DatabaseWrapper wrapper) {
    // Counts the rows matching the uuid clause on the given connection, and is true when that
    // count query has data.
    return SQLite.selectCountOf()
    .from(OfflineMap.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(OfflineMap model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The uuid alone identifies the row, matching the table's single-column key.
    clause.and(uuid.eq(model.getUuid()));
    return clause;
  }
}
