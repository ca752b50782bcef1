/*
 * Maps CollectionInfo objects, which hold only a collection code, to a one-column SQLite table
 * where that code is the primary key. Unlike the neighbouring tables, its insert SQL is a plain
 * INSERT. Inserting a code that is already stored therefore breaks the primary key constraint
 * instead of replacing the row. Existence checks, updates and deletes all go through the same code
 * comparison.
 */
package com.galrotra.galrotra.layers.data;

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
 * The CollectionInfo table, in the form DBFlow generates: one row per collection.
 */
public final class CollectionInfo_Table extends ModelAdapter<CollectionInfo> {
  public static final Property<String> collection_uniqueCode = new Property<String>(CollectionInfo.class, "collection_uniqueCode");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{collection_uniqueCode};

  public CollectionInfo_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<CollectionInfo> getModelClass() {
    return CollectionInfo.class;
  }

  @Override
  public final String getTableName() {
    return "`CollectionInfo`";
  }

  @Override
  public final CollectionInfo newInstance() {
    return new CollectionInfo();
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CollectionInfo model, int start) {
    // The single placeholder of the insert takes the code, offset by start.
    statement.bindString(start + 1, model.getCollection_uniqueCode());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, CollectionInfo model) {
    statement.bindString(1, model.getCollection_uniqueCode());
    // The same value goes into SET and WHERE, so an update leaves the row's code as it was and
    // changes nothing else.
    statement.bindString(2, model.getCollection_uniqueCode());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, CollectionInfo model) {
    statement.bindString(1, model.getCollection_uniqueCode());
  }

  @Override
  public final String getCompiledStatementQuery() {
    // There is no OR REPLACE here, so a duplicate code fails with a constraint error rather than
    // overwriting the row.
    return "INSERT INTO `CollectionInfo`(`collection_uniqueCode`) VALUES (?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `CollectionInfo` SET `collection_uniqueCode`=? WHERE `collection_uniqueCode`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `CollectionInfo` WHERE `collection_uniqueCode`=?";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `CollectionInfo`(`collection_uniqueCode` TEXT, PRIMARY KEY(`collection_uniqueCode`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, CollectionInfo model) {
    // A NULL or absent code reads as the empty string.
    model.setCollection_uniqueCode(cursor.getStringOrDefault("collection_uniqueCode", ""));
  }

  @Override
  public final boolean exists(CollectionInfo model, DatabaseWrapper wrapper) {
    // True when at least one row has the model's code. With an empty code it matches only a row
    // stored with the empty string.
    return SQLite.selectCountOf()
    .from(CollectionInfo.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(CollectionInfo model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(collection_uniqueCode.eq(model.getCollection_uniqueCode()));
    return clause;
  }
}
