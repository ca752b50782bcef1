/*
 * Maps OtherAccountInfo models to their SQLite table for DBFlow. The bind methods fill the
 * prepared insert, update and delete statements, loadFromCursor reads a row back by column name,
 * and exists checks for a row with the model's uuid. All bindings and queries share one column
 * order: uuid, firstName, lastName, photoURL. A change to that order has to be made in all of
 * them.
 */
package com.galrotra.galrotra.people;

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
 * AndroidDatabase's OtherAccountInfo table, one row an account, keyed by its uuid.
 */
public final class OtherAccountInfo_Table extends ModelAdapter<OtherAccountInfo> {
  /**
   * Typed column properties for building queries, such as the uuid.eq condition used in
   * getPrimaryConditionClause.
   */
  public static final Property<String> uuid = new Property<String>(OtherAccountInfo.class, "uuid");

  public static final Property<String> firstName = new Property<String>(OtherAccountInfo.class, "firstName");

  public static final Property<String> lastName = new Property<String>(OtherAccountInfo.class, "lastName");

  public static final Property<String> photoURL = new Property<String>(OtherAccountInfo.class, "photoURL");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{uuid,firstName,lastName,photoURL};

  public OtherAccountInfo_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<OtherAccountInfo> getModelClass() {
    return OtherAccountInfo.class;
  }

  @Override
  public final String getTableName() {
    return "`OtherAccountInfo`";
  }

  @Override
  public final OtherAccountInfo newInstance() {
    return new OtherAccountInfo();
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, OtherAccountInfo model,
      int start) {
    // Indexes start+1 to start+4 fill the four ? of the insert query in column order. uuid uses
    // bindString, while the other three use bindStringOrNull so they may be null.
    statement.bindString(start + 1, model.getUuid());
    statement.bindStringOrNull(start + 2, model.getFirstName());
    statement.bindStringOrNull(start + 3, model.getLastName());
    statement.bindStringOrNull(start + 4, model.getPhotoURL());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, OtherAccountInfo model) {
    // Update reuses the insert binding with start 0 for the four SET values, then binds the uuid
    // again as the fifth ?, the WHERE key. A row is thus matched and rewritten under its own uuid.
    bindToInsertStatement(statement, model, 0);
    statement.bindString(5, model.getUuid());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, OtherAccountInfo model) {
    statement.bindString(1, model.getUuid());
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `OtherAccountInfo`(`uuid`,`firstName`,`lastName`,`photoURL`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `OtherAccountInfo` SET `uuid`=?,`firstName`=?,`lastName`=?,`photoURL`=? WHERE `uuid`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `OtherAccountInfo` WHERE `uuid`=?";
  }

  @Override
  public final String getCreationQuery() {
    // uuid is the primary key, and IF NOT EXISTS makes the statement do nothing when the table
    // already exists.
    return "CREATE TABLE IF NOT EXISTS `OtherAccountInfo`(`uuid` TEXT, `firstName` TEXT, `lastName` TEXT, `photoURL` TEXT, PRIMARY KEY(`uuid`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, OtherAccountInfo model) {
    // Columns are read by name, so the cursor's column order does not matter. uuid has an
    // empty-string fallback, while the others use the cursor's plain default.
    model.setUuid(cursor.getStringOrDefault("uuid", ""));
    model.setFirstName(cursor.getStringOrDefault("firstName"));
    model.setLastName(cursor.getStringOrDefault("lastName"));
    model.setPhotoURL(cursor.getStringOrDefault("photoURL"));
  }

  @Override
  public final boolean exists(OtherAccountInfo model, DatabaseWrapper wrapper) {
    // Counts the rows matching the model's uuid and reports whether the query returned data.
    return SQLite.selectCountOf()
    .from(OtherAccountInfo.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(OtherAccountInfo model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(uuid.eq(model.getUuid()));
    return clause;
  }
}
