/*
 * Maps CollectionDownloadingLayers objects to and from a SQLite table keyed by the collection
 * code, with two flags stored as 0/1 integers. Saves use the INSERT OR REPLACE statement, so
 * saving a code that is already present overwrites that row. Updates and deletes find the row by
 * the code, and exists and getPrimaryConditionClause build the same key test for queries. Each
 * bind method fills placeholders in the exact column order of its matching SQL string, so the two
 * must change together.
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
 * The CollectionDownloadingLayers table, in the form DBFlow generates: one row per collection whose layers are downloading.
 */
public final class CollectionDownloadingLayers_Table extends ModelAdapter<CollectionDownloadingLayers> {
  public static final Property<String> collection_uniqueCode = new Property<String>(CollectionDownloadingLayers.class, "collection_uniqueCode");

  public static final Property<Boolean> isDownloaded = new Property<Boolean>(CollectionDownloadingLayers.class, "isDownloaded");

  public static final Property<Boolean> isAddToMyLayers = new Property<Boolean>(CollectionDownloadingLayers.class, "isAddToMyLayers");

  /**
   * Listed in the same order as the columns of the insert and update SQL.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{collection_uniqueCode,isDownloaded,isAddToMyLayers};

  public CollectionDownloadingLayers_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<CollectionDownloadingLayers> getModelClass() {
    return CollectionDownloadingLayers.class;
  }

  @Override
  public final String getTableName() {
    return "`CollectionDownloadingLayers`";
  }

  @Override
  public final CollectionDownloadingLayers newInstance() {
    return new CollectionDownloadingLayers();
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CollectionDownloadingLayers model, int start) {
    // Positions run from start + 1, so with start 0 the code, downloaded flag and add flag fill
    // the three placeholders of the insert in column order.
    statement.bindString(start + 1, model.getCollection_uniqueCode());
    // Booleans are written as 1 or 0, matching the INTEGER column type in the creation query.
    statement.bindLong(start + 2, model.isDownloaded() ? 1 : 0);
    statement.bindLong(start + 3, model.isAddToMyLayers() ? 1 : 0);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, CollectionDownloadingLayers model) {
    statement.bindString(1, model.getCollection_uniqueCode());
    statement.bindLong(2, model.isDownloaded() ? 1 : 0);
    statement.bindLong(3, model.isAddToMyLayers() ? 1 : 0);
    // The fourth placeholder is the WHERE key. SET rewrites the key with the same value, so an
    // update never moves a row to another code.
    statement.bindString(4, model.getCollection_uniqueCode());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, CollectionDownloadingLayers model) {
    statement.bindString(1, model.getCollection_uniqueCode());
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR REPLACE INTO `CollectionDownloadingLayers`(`collection_uniqueCode`,`isDownloaded`,`isAddToMyLayers`) VALUES (?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `CollectionDownloadingLayers` SET `collection_uniqueCode`=?,`isDownloaded`=?,`isAddToMyLayers`=? WHERE `collection_uniqueCode`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `CollectionDownloadingLayers` WHERE `collection_uniqueCode`=?";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `CollectionDownloadingLayers`(`collection_uniqueCode` TEXT, `isDownloaded` INTEGER, `isAddToMyLayers` INTEGER, PRIMARY KEY(`collection_uniqueCode`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, CollectionDownloadingLayers model) {
    // A missing or NULL code comes back as the empty string rather than null, the same value a new
    // model starts with.
    model.setCollection_uniqueCode(cursor.getStringOrDefault("collection_uniqueCode", ""));
    // A stored 1 reads back as true and a NULL reads as false.
    model.setDownloaded(cursor.getBooleanOrDefault("isDownloaded"));
    model.setAddToMyLayers(cursor.getBooleanOrDefault("isAddToMyLayers"));
  }

  @Override
  public final boolean exists(CollectionDownloadingLayers model, DatabaseWrapper wrapper) {
    // Counts the rows matching the model's code and is true when that count is above zero, so each
    // call runs one query.
    return SQLite.selectCountOf()
    .from(CollectionDownloadingLayers.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(CollectionDownloadingLayers model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Only the code is compared, so two models with the same code but different flags count as the
    // same row.
    clause.and(collection_uniqueCode.eq(model.getCollection_uniqueCode()));
    return clause;
  }
}
