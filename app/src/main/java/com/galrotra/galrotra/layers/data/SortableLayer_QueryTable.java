/*
 * Maps rows from a DBFlow query onto CollectionModel.SortableLayer objects, pairing a layer id
 * with a layer group's unique code and a sort order. The three static properties name the result
 * columns for building queries, and loadFromCursor reads those same column names back from each
 * cursor row into a fresh or reused model.
 */
package com.galrotra.galrotra.layers.data;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.QueryModelAdapter;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class SortableLayer_QueryTable extends QueryModelAdapter<CollectionModel.SortableLayer> {
  /**
   * Column names here must match the strings read in loadFromCursor, or loaded fields will not
   * receive the selected values.
   */
  public static final Property<Integer> layer_layerId = new Property<Integer> (CollectionModel.SortableLayer.class, "layer_layerId");

  public static final Property<String> layerGroup_uniqueCode = new Property<String> (CollectionModel.SortableLayer.class, "layerGroup_uniqueCode");

  public static final Property<Integer> sortOrder = new Property<Integer> (CollectionModel.SortableLayer.class, "sortOrder");

  public SortableLayer_QueryTable(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<CollectionModel.SortableLayer> getModelClass() {
    return CollectionModel.SortableLayer.class;
  }

  @Override
  public final CollectionModel.SortableLayer newInstance() {
    return new CollectionModel.SortableLayer();
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, CollectionModel.SortableLayer model) {
    // Passing null as the default lets a missing layer id stay null, whereas sortOrder uses the
    // one-argument form and takes the library's own default instead.
    model.setLayerId(cursor.getIntOrDefault("layer_layerId", null));
    model.setUniqueCode(cursor.getStringOrDefault("layerGroup_uniqueCode"));
    model.setSortOrder(cursor.getIntOrDefault("sortOrder"));
  }
}
