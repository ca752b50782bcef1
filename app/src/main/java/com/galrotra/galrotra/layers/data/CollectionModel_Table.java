/*
 * Maps CollectionModel objects to a six-column SQLite table keyed by uniqueCode, with every other
 * column nullable text. The CollectionType enum is written as its constant's name and turned back
 * into a constant with valueOf when rows are read, so the stored text depends on the enum's
 * constant names. Saving uses INSERT OR REPLACE, so a second save under the same code replaces all
 * six columns. The model's layers list and its nested SortableLayer class have no columns here and
 * are never written or read.
 */
package com.galrotra.galrotra.layers.data;

import com.galrotra.galrotra.utils.constants.CollectionType;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * The CollectionModel table, in the form DBFlow generates: one row per collection, keyed by its code; the type is stored by name.
 */
public final class CollectionModel_Table extends ModelAdapter<CollectionModel> {
  public static final Property<String> uniqueCode = new Property<String>(CollectionModel.class, "uniqueCode");

  public static final Property<String> name = new Property<String>(CollectionModel.class, "name");

  public static final Property<CollectionType> type = new Property<CollectionType>(CollectionModel.class, "type");

  public static final Property<String> uuid = new Property<String>(CollectionModel.class, "uuid");

  public static final Property<String> deleted_at = new Property<String>(CollectionModel.class, "deleted_at");

  public static final Property<String> created_by = new Property<String>(CollectionModel.class, "created_by");

  /**
   * The order follows the column order of the insert, update and creation SQL.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{uniqueCode,name,type,uuid,deleted_at,created_by};

  public CollectionModel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<CollectionModel> getModelClass() {
    return CollectionModel.class;
  }

  @Override
  public final String getTableName() {
    return "`CollectionModel`";
  }

  @Override
  public final CollectionModel newInstance() {
    return new CollectionModel();
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CollectionModel model, int start) {
    // The key is bound with bindString, while the nullable columns below use bindStringOrNull so
    // that a null becomes SQL NULL.
    statement.bindString(start + 1, model.getUniqueCode());
    statement.bindStringOrNull(start + 2, model.getName());
    // A null type is stored as NULL; otherwise the enum constant's name() text goes into the TEXT
    // column.
    statement.bindStringOrNull(start + 3, model.getType() != null ? model.getType().name() : null);
    statement.bindStringOrNull(start + 4, model.getUuid());
    statement.bindStringOrNull(start + 5, model.getDeleted_at());
    statement.bindStringOrNull(start + 6, model.getCreated_by());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, CollectionModel model) {
    statement.bindString(1, model.getUniqueCode());
    statement.bindStringOrNull(2, model.getName());
    statement.bindStringOrNull(3, model.getType() != null ? model.getType().name() : null);
    statement.bindStringOrNull(4, model.getUuid());
    statement.bindStringOrNull(5, model.getDeleted_at());
    statement.bindStringOrNull(6, model.getCreated_by());
    // The seventh placeholder is the WHERE key. SET rewrites the code with the same value, so the
    // row keeps its key.
    statement.bindString(7, model.getUniqueCode());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, CollectionModel model) {
    statement.bindString(1, model.getUniqueCode());
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR REPLACE INTO `CollectionModel`(`uniqueCode`,`name`,`type`,`uuid`,`deleted_at`,`created_by`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `CollectionModel` SET `uniqueCode`=?,`name`=?,`type`=?,`uuid`=?,`deleted_at`=?,`created_by`=? WHERE `uniqueCode`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `CollectionModel` WHERE `uniqueCode`=?";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `CollectionModel`(`uniqueCode` TEXT, `name` TEXT, `type` TEXT, `uuid` TEXT, `deleted_at` TEXT, `created_by` TEXT, PRIMARY KEY(`uniqueCode`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, CollectionModel model) {
    // The key falls back to the empty string when NULL, while the other text columns read back as
    // null.
    model.setUniqueCode(cursor.getStringOrDefault("uniqueCode", ""));
    model.setName(cursor.getStringOrDefault("name"));
    String typeName = cursor.getStringOrDefault("type");
    // valueOf needs the exact constant name, so a stored name with no matching constant throws
    // IllegalArgumentException and the load fails. A NULL maps back to a null type.
    model.setType(typeName != null ? CollectionType.valueOf(typeName) : null);
    model.setUuid(cursor.getStringOrDefault("uuid"));
    model.setDeleted_at(cursor.getStringOrDefault("deleted_at"));
    model.setCreated_by(cursor.getStringOrDefault("created_by"));
  }

  @Override
  public final boolean exists(CollectionModel model, DatabaseWrapper wrapper) {
    // This is the same count-by-key query as in the other tables, true when any row has this code.
    return SQLite.selectCountOf()
    .from(CollectionModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(CollectionModel model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(uniqueCode.eq(model.getUniqueCode()));
    return clause;
  }
}
