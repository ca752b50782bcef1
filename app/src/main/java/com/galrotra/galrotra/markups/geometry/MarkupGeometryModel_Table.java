/*
 * Maps MarkupGeometryModel for DBFlow to a table whose single text column is also its key: it
 * binds markup_uuid into the insert, update and delete statements, reads it back from cursors, and
 * builds the key clause that exists counts rows with.
 */
package com.galrotra.galrotra.markups.geometry;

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
 * The main database's MarkupGeometryModel table, in the form DBFlow generates: one row a markup.
 */
public final class MarkupGeometryModel_Table extends ModelAdapter<MarkupGeometryModel> {
  public static final Property<String> markup_uuid = new Property<String>(MarkupGeometryModel.class, "markup_uuid");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{markup_uuid};

  public MarkupGeometryModel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<MarkupGeometryModel> getModelClass() {
    return MarkupGeometryModel.class;
  }

  @Override
  public final String getTableName() {
    return "`MarkupGeometryModel`";
  }

  @Override
  public final MarkupGeometryModel newInstance() {
    return new MarkupGeometryModel();
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, MarkupGeometryModel model, int start) {
    // The INSERT has one placeholder, and start shifts the 1-based position, so with start 0 the
    // uuid goes to position 1.
    statement.bindString(start + 1, model.getMarkupUUID());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, MarkupGeometryModel model) {
    // The UPDATE has two placeholders, SET then WHERE, and both get the current uuid, so the row
    // with that key is rewritten with the same value.
    statement.bindString(1, model.getMarkupUUID());
    statement.bindString(2, model.getMarkupUUID());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, MarkupGeometryModel model) {
    statement.bindString(1, model.getMarkupUUID());
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The column order here must match the bind order in bindToInsertStatement.
    return "INSERT INTO `MarkupGeometryModel`(`markup_uuid`) VALUES (?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `MarkupGeometryModel` SET `markup_uuid`=? WHERE `markup_uuid`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `MarkupGeometryModel` WHERE `markup_uuid`=?";
  }

  @Override
  public final String getCreationQuery() {
    // As the primary key, a uuid appears at most once, and this plain INSERT of an existing uuid
    // fails the constraint.
    return "CREATE TABLE IF NOT EXISTS `MarkupGeometryModel`(`markup_uuid` TEXT, PRIMARY KEY(`markup_uuid`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, MarkupGeometryModel model) {
    // A null column is loaded as an empty uuid rather than as null.
    model.setMarkupUUID(cursor.getStringOrDefault("markup_uuid", ""));
  }

  @Override
  public final boolean exists(MarkupGeometryModel model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(MarkupGeometryModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(MarkupGeometryModel model) {
    // The clause holds one condition, equality on the key, and exists uses it to find the model's
    // row.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(markup_uuid.eq(model.getMarkupUUID()));
    return clause;
  }
}
