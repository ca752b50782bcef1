/*
 * Maps ContentCollectionModel objects to and from rows of their table, which is keyed by uuid
 * alone. The bind methods fill the insert, update and delete statements slot by slot, in the
 * column order their SQL strings give. loadFromCursor fills a model from a row and supplies
 * fallbacks for missing values. The uuid Property builds the primary-key clause that exists uses,
 * while deletes and updates match the uuid through their own WHERE slot. created_at and deleted_at
 * both pass through the DateConverter taken from the holder when the adapter is constructed.
 */
package com.galrotra.galrotra.collections;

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

/**
 * The main database's ContentCollectionModel table, in the form DBFlow generates: dates as their milliseconds.
 */
public final class ContentCollectionModel_Table extends ModelAdapter<ContentCollectionModel> {
  /**
   * The only key column: getPrimaryConditionClause builds its single condition from it.
   */
  public static final Property<String> uuid = new Property<String>(ContentCollectionModel.class, "uuid");

  public static final Property<String> created_by = new Property<String>(ContentCollectionModel.class, "created_by");

  public static final Property<Date> deleted_at = new Property<Date>(ContentCollectionModel.class, "deleted_at");

  public static final Property<String> name = new Property<String>(ContentCollectionModel.class, "name");

  public static final Property<Date> created_at = new Property<Date>(ContentCollectionModel.class, "created_at");

  /**
   * Lists the columns in the same order as the insert statement's column list: uuid, created_by,
   * deleted_at, name, created_at.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{uuid,created_by,deleted_at,name,created_at};

  private final DateConverter dateConverter;

  public ContentCollectionModel_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The same converter instance handles both date columns for the adapter's whole life.
    dateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<ContentCollectionModel> getModelClass() {
    return ContentCollectionModel.class;
  }

  @Override
  public final String getTableName() {
    return "`ContentCollectionModel`";
  }

  @Override
  public final ContentCollectionModel newInstance() {
    return new ContentCollectionModel();
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ContentCollectionModel model, int start) {
    // Slots run from start + 1 to start + 5, one for each ? in getCompiledStatementQuery. With
    // start 0, uuid goes in slot 1 and created_at in slot 5.
    statement.bindString(start + 1, model.getUuid());
    // created_by is nullable on the model, so it is bound with the null-accepting call. uuid and
    // name are non-null and are bound as plain strings.
    statement.bindStringOrNull(start + 2, model.getCreated_by());
    // A null deleted_at is bound as SQL NULL without reaching the converter, and the same holds
    // for created_at.
    statement.bindNumberOrNull(start + 3, model.getDeleted_at() != null ? dateConverter.getDBValue(model.getDeleted_at()) : null);
    statement.bindString(start + 4, model.getName());
    statement.bindNumberOrNull(start + 5, model.getCreated_at() != null ? dateConverter.getDBValue(model.getCreated_at()) : null);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, ContentCollectionModel model) {
    // Slots 1 to 5 set every column, uuid included. Slot 6 is the WHERE uuid, taken from the same
    // model.
    statement.bindString(1, model.getUuid());
    statement.bindStringOrNull(2, model.getCreated_by());
    statement.bindNumberOrNull(3, model.getDeleted_at() != null ? dateConverter.getDBValue(model.getDeleted_at()) : null);
    statement.bindString(4, model.getName());
    statement.bindNumberOrNull(5, model.getCreated_at() != null ? dateConverter.getDBValue(model.getCreated_at()) : null);
    // Because the WHERE uses the model's current uuid, an update reaches the stored row only while
    // that uuid is unchanged.
    statement.bindString(6, model.getUuid());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, ContentCollectionModel model) {
    // Deletes by uuid alone. Rows in the join table that name this collection are not touched by
    // this statement.
    statement.bindString(1, model.getUuid());
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `ContentCollectionModel`(`uuid`,`created_by`,`deleted_at`,`name`,`created_at`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The SET list writes uuid back as well, so the column count here matches the five slots that
    // come before the WHERE slot.
    return "UPDATE `ContentCollectionModel` SET `uuid`=?,`created_by`=?,`deleted_at`=?,`name`=?,`created_at`=? WHERE `uuid`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `ContentCollectionModel` WHERE `uuid`=?";
  }

  @Override
  public final String getCreationQuery() {
    // uuid is the whole primary key, so the table holds one row per collection. Both dates are
    // stored as INTEGER.
    return "CREATE TABLE IF NOT EXISTS `ContentCollectionModel`(`uuid` TEXT, `created_by` TEXT, `deleted_at` INTEGER, `name` TEXT, `created_at` INTEGER, PRIMARY KEY(`uuid`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, ContentCollectionModel model) {
    // A NULL uuid or name reads as an empty string, which matches the non-null empty defaults on
    // the Kotlin model.
    model.setUuid(cursor.getStringOrDefault("uuid", ""));
    // Read with no explicit fallback, in line with the nullable created_by field.
    model.setCreated_by(cursor.getStringOrDefault("created_by"));
    // The fallback is null, not 0, so a missing deleted_at is not taken for a time of 0. Date
    // fields stay null when the column holds nothing.
    model.setDeleted_at(dateConverter.getModelValue(cursor.getLongOrDefault("deleted_at", null)));
    model.setName(cursor.getStringOrDefault("name", ""));
    model.setCreated_at(dateConverter.getModelValue(cursor.getLongOrDefault("created_at", null)));
  }

  @Override
  public final boolean exists(ContentCollectionModel model, DatabaseWrapper wrapper) {
    // Asks for a count of rows whose uuid equals the model's uuid.
    return SQLite.selectCountOf()
    .from(ContentCollectionModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ContentCollectionModel model) {
    OperatorGroup clause = OperatorGroup.clause();
    // A single equality on uuid: two models with the same uuid address the same row.
    clause.and(uuid.eq(model.getUuid()));
    return clause;
  }
}
