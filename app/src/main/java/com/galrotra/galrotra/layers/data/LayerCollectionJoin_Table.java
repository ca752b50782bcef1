/*
 * Maps LayerCollectionJoin rows, each pairing a layer id with a collection code, to a SQLite table
 * whose primary key is that pair. A layer can appear in many collections and a collection can hold
 * many layers, but the same pair is stored once; saving it again goes through INSERT OR REPLACE
 * and replaces the row. Updates and deletes match on both columns. CollectionModel reads this
 * table by collection code to find which layer ids to fetch.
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
 * The LayerCollectionJoin table, in the form DBFlow generates: one row per layer in a collection.
 */
public final class LayerCollectionJoin_Table extends ModelAdapter<LayerCollectionJoin> {
  public static final Property<Integer> layer_layerId = new Property<Integer>(LayerCollectionJoin.class, "layer_layerId");

  public static final Property<String> collection_uniqueCode = new Property<String>(LayerCollectionJoin.class, "collection_uniqueCode");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{layer_layerId,collection_uniqueCode};

  public LayerCollectionJoin_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<LayerCollectionJoin> getModelClass() {
    return LayerCollectionJoin.class;
  }

  @Override
  public final String getTableName() {
    return "`LayerCollectionJoin`";
  }

  @Override
  public final LayerCollectionJoin newInstance() {
    return new LayerCollectionJoin();
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, LayerCollectionJoin model, int start) {
    // The Int id is widened to a long for the INTEGER column, and start offsets both placeholders.
    statement.bindLong(start + 1, model.getLayer_layerId());
    statement.bindString(start + 2, model.getCollection_uniqueCode());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, LayerCollectionJoin model) {
    statement.bindLong(1, model.getLayer_layerId());
    statement.bindString(2, model.getCollection_uniqueCode());
    statement.bindLong(3, model.getLayer_layerId());
    // Placeholders 3 and 4 are the WHERE pair. SET writes the same pair back, so an update finds
    // and keeps the same row.
    statement.bindString(4, model.getCollection_uniqueCode());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, LayerCollectionJoin model) {
    statement.bindLong(1, model.getLayer_layerId());
    // The delete SQL has two placeholders, id first and then code, and both must be bound in that
    // order.
    statement.bindString(2, model.getCollection_uniqueCode());
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR REPLACE INTO `LayerCollectionJoin`(`layer_layerId`,`collection_uniqueCode`) VALUES (?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `LayerCollectionJoin` SET `layer_layerId`=?,`collection_uniqueCode`=? WHERE `layer_layerId`=? AND `collection_uniqueCode`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `LayerCollectionJoin` WHERE `layer_layerId`=? AND `collection_uniqueCode`=?";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `LayerCollectionJoin`(`layer_layerId` INTEGER, `collection_uniqueCode` TEXT, PRIMARY KEY(`layer_layerId`,`collection_uniqueCode`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, LayerCollectionJoin model) {
    // A NULL id reads as 0 and a NULL code as the empty string, the same values a new model starts
    // with.
    model.setLayer_layerId(cursor.getIntOrDefault("layer_layerId"));
    model.setCollection_uniqueCode(cursor.getStringOrDefault("collection_uniqueCode", ""));
  }

  @Override
  public final boolean exists(LayerCollectionJoin model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(LayerCollectionJoin.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(LayerCollectionJoin model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Both parts of the composite key are ANDed, so the clause selects at most one row.
    clause.and(layer_layerId.eq(model.getLayer_layerId()));
    clause.and(collection_uniqueCode.eq(model.getCollection_uniqueCode()));
    return clause;
  }
}
