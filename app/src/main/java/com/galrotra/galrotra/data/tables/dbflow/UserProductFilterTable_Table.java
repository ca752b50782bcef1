/*
 * Maps a UserProductFilterTable model to the SQLite table `UserProductFilter`, keyed by userUUID,
 * with two nullable text filter columns. The static Property fields name the columns for query
 * building. The bind methods fill the positional parameters of the INSERT, UPDATE and DELETE SQL
 * returned by the matching query getters, and loadFromCursor copies a row back into a model.
 * exists and getPrimaryConditionClause both match on userUUID alone, and since that column is the
 * primary key, each user has at most one stored filter row.
 */
package com.galrotra.galrotra.data.tables.dbflow;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class UserProductFilterTable_Table extends ModelAdapter<UserProductFilterTable> {
  public static final Property<String> userUUID = new Property<String>(UserProductFilterTable.class, "userUUID");

  public static final Property<String> productTermFilter = new Property<String>(UserProductFilterTable.class, "productTermFilter");

  public static final Property<String> productLevelFilter = new Property<String>(UserProductFilterTable.class, "productLevelFilter");

  /**
   * The order here matches both the column list of the INSERT and the bind positions start+1 to
   * start+3.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{userUUID,productTermFilter,productLevelFilter};

  public UserProductFilterTable_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<UserProductFilterTable> getModelClass() {
    return UserProductFilterTable.class;
  }

  @Override
  public final String getTableName() {
    return "`UserProductFilter`";
  }

  @Override
  public final UserProductFilterTable newInstance() {
    return new UserProductFilterTable();
  }

  /**
   * start offsets every parameter position, so with start 0 the three values fill placeholders 1
   * to 3 of getCompiledStatementQuery.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, UserProductFilterTable model,
      int start) {
    // A null userUUID is stored as the empty string rather than SQL NULL, and loadFromCursor also
    // turns a missing or NULL key into "", so every model without a key maps to the same
    // primary-key value.
    if (model.getUserUUID() != null) {
      statement.bindString(start + 1, model.getUserUUID());
    } else {
      statement.bindString(start + 1, "");
    }
    // The two filter columns keep null as SQL NULL, unlike the key.
    statement.bindStringOrNull(start + 2, model.getProductTermFilter());
    statement.bindStringOrNull(start + 3, model.getProductLevelFilter());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      UserProductFilterTable model) {
    if (model.getUserUUID() != null) {
      statement.bindString(1, model.getUserUUID());
    } else {
      statement.bindString(1, "");
    }
    statement.bindStringOrNull(2, model.getProductTermFilter());
    statement.bindStringOrNull(3, model.getProductLevelFilter());
    // Position 4 is the WHERE `userUUID`=? parameter; it gets the same value as position 1, so an
    // update rewrites the row that has this model's key and never moves it to another key.
    if (model.getUserUUID() != null) {
      statement.bindString(4, model.getUserUUID());
    } else {
      statement.bindString(4, "");
    }
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      UserProductFilterTable model) {
    // Uses the same null-to-"" rule as insert, so deleting a model with a null key targets the row
    // stored under "".
    if (model.getUserUUID() != null) {
      statement.bindString(1, model.getUserUUID());
    } else {
      statement.bindString(1, "");
    }
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `UserProductFilter`(`userUUID`,`productTermFilter`,`productLevelFilter`) VALUES (?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `UserProductFilter` SET `userUUID`=?,`productTermFilter`=?,`productLevelFilter`=? WHERE `userUUID`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `UserProductFilter` WHERE `userUUID`=?";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `UserProductFilter`(`userUUID` TEXT, `productTermFilter` TEXT, `productLevelFilter` TEXT, PRIMARY KEY(`userUUID`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, UserProductFilterTable model) {
    model.setUserUUID(cursor.getStringOrDefault("userUUID", ""));
    model.setProductTermFilter(cursor.getStringOrDefault("productTermFilter"));
    model.setProductLevelFilter(cursor.getStringOrDefault("productLevelFilter"));
  }

  @Override
  public final boolean exists(UserProductFilterTable model, DatabaseWrapper wrapper) {
    // Counts the rows whose key equals the model's userUUID and reports whether any matched.
    return SQLite.selectCountOf()
    .from(UserProductFilterTable.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(UserProductFilterTable model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(userUUID.eq(model.getUserUUID()));
    return clause;
  }
}
