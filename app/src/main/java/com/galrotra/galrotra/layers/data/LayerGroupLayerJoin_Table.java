/*
 * Maps LayerGroupLayerJoin rows, each linking a group code to a layer id, to a SQLite table keyed
 * by that pair. LayerGroupModel reads its layers by joining this table to the layer table on layer
 * id and filtering by group code, so this table decides which layers a group shows. Saves use
 * INSERT OR REPLACE, so the same link saved twice stays one row. Updates and deletes match both
 * columns.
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
 * The LayerGroupLayerJoin table, in the form DBFlow generates: one row per layer in a layer group.
 */
public final class LayerGroupLayerJoin_Table extends ModelAdapter<LayerGroupLayerJoin> {
  public static final Property<String> group_uniqueCode = new Property<String>(LayerGroupLayerJoin.class, "group_uniqueCode");

  public static final Property<Integer> layer_layerId = new Property<Integer>(LayerGroupLayerJoin.class, "layer_layerId");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{group_uniqueCode,layer_layerId};

  public LayerGroupLayerJoin_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<LayerGroupLayerJoin> getModelClass() {
    return LayerGroupLayerJoin.class;
  }

  @Override
  public final String getTableName() {
    return "`LayerGroupLayerJoin`";
  }

  @Override
  public final LayerGroupLayerJoin newInstance() {
    return new LayerGroupLayerJoin();
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, LayerGroupLayerJoin model, int start) {
    // The column order here is group code then layer id, the reverse of LayerCollectionJoin, so
    // bind positions must not be copied from that table.
    statement.bindString(start + 1, model.getGroup_uniqueCode());
    // The Int id is widened to a long for the INTEGER column.
    statement.bindLong(start + 2, model.getLayer_layerId());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, LayerGroupLayerJoin model) {
    statement.bindString(1, model.getGroup_uniqueCode());
    statement.bindLong(2, model.getLayer_layerId());
    statement.bindString(3, model.getGroup_uniqueCode());
    // The WHERE pair takes placeholders 3 and 4. SET writes the same values, so the key is
    // unchanged.
    statement.bindLong(4, model.getLayer_layerId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, LayerGroupLayerJoin model) {
    statement.bindString(1, model.getGroup_uniqueCode());
    // Removing one link leaves the layer in its other groups and the group's other layers in
    // place.
    statement.bindLong(2, model.getLayer_layerId());
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR REPLACE INTO `LayerGroupLayerJoin`(`group_uniqueCode`,`layer_layerId`) VALUES (?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `LayerGroupLayerJoin` SET `group_uniqueCode`=?,`layer_layerId`=? WHERE `group_uniqueCode`=? AND `layer_layerId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `LayerGroupLayerJoin` WHERE `group_uniqueCode`=? AND `layer_layerId`=?";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `LayerGroupLayerJoin`(`group_uniqueCode` TEXT, `layer_layerId` INTEGER, PRIMARY KEY(`group_uniqueCode`,`layer_layerId`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, LayerGroupLayerJoin model) {
    model.setGroup_uniqueCode(cursor.getStringOrDefault("group_uniqueCode", ""));
    // A NULL id reads as 0, the same value a new model starts with.
    model.setLayer_layerId(cursor.getIntOrDefault("layer_layerId"));
  }

  @Override
  public final boolean exists(LayerGroupLayerJoin model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(LayerGroupLayerJoin.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(LayerGroupLayerJoin model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Both key parts are ANDed, so the clause matches at most one row.
    clause.and(group_uniqueCode.eq(model.getGroup_uniqueCode()));
    clause.and(layer_layerId.eq(model.getLayer_layerId()));
    return clause;
  }
}
