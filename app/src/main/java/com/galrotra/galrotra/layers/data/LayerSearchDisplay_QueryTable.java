/*
 * Turns each row of a layer search query into a LayerSearchDisplay. As a query model it has no
 * table of its own, only the reading of a result row by column name.
 */
package com.galrotra.galrotra.layers.data;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.QueryModelAdapter;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * The rows of a layer search, in the form DBFlow generates for a query model.
 */
public final class LayerSearchDisplay_QueryTable extends QueryModelAdapter<LayerSearchDisplay> {
  public LayerSearchDisplay_QueryTable(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<LayerSearchDisplay> getModelClass() {
    return LayerSearchDisplay.class;
  }

  @Override
  public final LayerSearchDisplay newInstance() {
    return new LayerSearchDisplay();
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, LayerSearchDisplay model) {
    model.setLayerId(cursor.getIntOrDefault("layerId", null));
    model.setUniqueCode(cursor.getStringOrDefault("uniqueCode"));
    // The result's "name" column fills displayName, with "" when it is NULL so the non-null field
    // stays set; layerId defaults to null so a group row keeps no layer id, and missingRights
    // reads NULL as false.
    model.setDisplayName(cursor.getStringOrDefault("name", ""));
    model.setThumbnailUrl(cursor.getStringOrDefault("thumbnailUrl"));
    model.setCollectionName(cursor.getStringOrDefault("collectionName"));
    model.setMissingRights(cursor.getBooleanOrDefault("missingRights"));
  }
}
