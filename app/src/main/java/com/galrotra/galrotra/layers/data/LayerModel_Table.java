/*
 * Maps LayerModel to and from the LayerModel table for DBFlow. The static properties name its
 * columns for typed queries. The bind methods write a model's fields into the prepared statements
 * in the column order of the query strings, and loadFromCursor reads a row back by column name. A
 * layer's own layerId is the key, so saving a layer whose id is already stored replaces that row.
 * drawOrder is not a column, so it is never written and a loaded layer has it at 0.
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
 * The LayerModel table, in the form DBFlow generates: one row per layer, keyed by its id.
 */
public final class LayerModel_Table extends ModelAdapter<LayerModel> {
  /**
   * Typed column references used to build queries, as in layerId.eq(id) when a My Layers pair
   * looks up its layer.
   */
  public static final Property<Integer> layerId = new Property<Integer>(LayerModel.class, "layerId");

  public static final Property<String> name = new Property<String>(LayerModel.class, "name");

  public static final Property<String> thumbnailUrl = new Property<String>(LayerModel.class, "thumbnailUrl");

  public static final Property<Integer> serviceId = new Property<Integer>(LayerModel.class, "serviceId");

  public static final Property<Boolean> isHasAccess = new Property<Boolean>(LayerModel.class, "isHasAccess");

  public static final Property<String> stylesheetLayerId = new Property<String>(LayerModel.class, "stylesheetLayerId");

  public static final Property<Integer> queryTolerance = new Property<Integer>(LayerModel.class, "queryTolerance");

  public static final Property<String> url = new Property<String>(LayerModel.class, "url");

  public static final Property<String> attributesFilter = new Property<String>(LayerModel.class, "attributesFilter");

  public static final Property<String> attributesOrder = new Property<String>(LayerModel.class, "attributesOrder");

  public static final Property<Double> minScale = new Property<Double>(LayerModel.class, "minScale");

  public static final Property<Double> maxScale = new Property<Double>(LayerModel.class, "maxScale");

  public static final Property<String> username = new Property<String>(LayerModel.class, "username");

  public static final Property<String> password = new Property<String>(LayerModel.class, "password");

  public static final Property<Boolean> isShowByDefault = new Property<Boolean>(LayerModel.class, "isShowByDefault");

  public static final Property<Double> transparency = new Property<Double>(LayerModel.class, "transparency");

  /**
   * Lists the sixteen columns in the same order as the INSERT and CREATE statements below.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{layerId,name,thumbnailUrl,serviceId,isHasAccess,stylesheetLayerId,queryTolerance,url,attributesFilter,attributesOrder,minScale,maxScale,username,password,isShowByDefault,transparency};

  public LayerModel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<LayerModel> getModelClass() {
    return LayerModel.class;
  }

  @Override
  public final String getTableName() {
    return "`LayerModel`";
  }

  @Override
  public final LayerModel newInstance() {
    return new LayerModel();
  }

  /**
   * Positions start + 1 to start + 16 follow the column list of getCompiledStatementQuery, so
   * adding or moving a column means changing both together; start shifts every position when the
   * adapter binds other values first.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, LayerModel model, int start) {
    statement.bindLong(start + 1, model.getLayerId());
    statement.bindStringOrNull(start + 2, model.getName());
    statement.bindStringOrNull(start + 3, model.getThumbnailUrl());
    statement.bindLong(start + 4, model.getServiceId());
    // isHasAccess is a nullable Boolean: null is stored as SQL NULL and true and false as 1 and 0,
    // so all three states survive a round trip; isShowByDefault is not nullable and is always 1 or
    // 0.
    if (model.isHasAccess() != null) {
      statement.bindLong(start + 5, model.isHasAccess() ? 1 : 0);
    } else {
      statement.bindNull(start + 5);
    }
    statement.bindStringOrNull(start + 6, model.getStylesheetLayerId());
    // bindNumberOrNull keeps a missing query tolerance as NULL instead of 0.
    statement.bindNumberOrNull(start + 7, model.getQueryTolerance());
    statement.bindStringOrNull(start + 8, model.getUrl());
    statement.bindStringOrNull(start + 9, model.getAttributesFilter());
    statement.bindStringOrNull(start + 10, model.getAttributesOrder());
    statement.bindDouble(start + 11, model.getMinScale());
    statement.bindDouble(start + 12, model.getMaxScale());
    statement.bindStringOrNull(start + 13, model.getUsername());
    statement.bindStringOrNull(start + 14, model.getPassword());
    statement.bindLong(start + 15, model.isShowByDefault() ? 1 : 0);
    statement.bindDouble(start + 16, model.getTransparency());
  }

  /**
   * Binds the sixteen SET values first, then the layer id a second time for the WHERE clause at
   * position 17, so an update rewrites the row with the same key it finds it by.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, LayerModel model) {
    statement.bindLong(1, model.getLayerId());
    statement.bindStringOrNull(2, model.getName());
    statement.bindStringOrNull(3, model.getThumbnailUrl());
    statement.bindLong(4, model.getServiceId());
    if (model.isHasAccess() != null) {
      statement.bindLong(5, model.isHasAccess() ? 1 : 0);
    } else {
      statement.bindNull(5);
    }
    statement.bindStringOrNull(6, model.getStylesheetLayerId());
    statement.bindNumberOrNull(7, model.getQueryTolerance());
    statement.bindStringOrNull(8, model.getUrl());
    statement.bindStringOrNull(9, model.getAttributesFilter());
    statement.bindStringOrNull(10, model.getAttributesOrder());
    statement.bindDouble(11, model.getMinScale());
    statement.bindDouble(12, model.getMaxScale());
    statement.bindStringOrNull(13, model.getUsername());
    statement.bindStringOrNull(14, model.getPassword());
    statement.bindLong(15, model.isShowByDefault() ? 1 : 0);
    statement.bindDouble(16, model.getTransparency());
    statement.bindLong(17, model.getLayerId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, LayerModel model) {
    statement.bindLong(1, model.getLayerId());
  }

  /**
   * INSERT OR REPLACE means saving a layer with an id already in the table replaces the old row
   * instead of failing on the primary key.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR REPLACE INTO `LayerModel`(`layerId`,`name`,`thumbnailUrl`,`serviceId`,`isHasAccess`,`stylesheetLayerId`,`queryTolerance`,`url`,`attributesFilter`,`attributesOrder`,`minScale`,`maxScale`,`username`,`password`,`isShowByDefault`,`transparency`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `LayerModel` SET `layerId`=?,`name`=?,`thumbnailUrl`=?,`serviceId`=?,`isHasAccess`=?,`stylesheetLayerId`=?,`queryTolerance`=?,`url`=?,`attributesFilter`=?,`attributesOrder`=?,`minScale`=?,`maxScale`=?,`username`=?,`password`=?,`isShowByDefault`=?,`transparency`=? WHERE `layerId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `LayerModel` WHERE `layerId`=?";
  }

  /**
   * IF NOT EXISTS lets this run against a database that already has the table. Booleans are stored
   * as INTEGER and scales and transparency as REAL. layerId has no AUTOINCREMENT, so the key
   * always comes from the model, 0 if never set.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `LayerModel`(`layerId` INTEGER, `name` TEXT, `thumbnailUrl` TEXT, `serviceId` INTEGER, `isHasAccess` INTEGER, `stylesheetLayerId` TEXT, `queryTolerance` INTEGER, `url` TEXT, `attributesFilter` TEXT, `attributesOrder` TEXT, `minScale` REAL, `maxScale` REAL, `username` TEXT, `password` TEXT, `isShowByDefault` INTEGER, `transparency` REAL, PRIMARY KEY(`layerId`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, LayerModel model) {
    // Columns are read by name, so their order in the cursor does not matter; a NULL int, double
    // or boolean column comes back as 0, 0.0 or false.
    model.setLayerId(cursor.getIntOrDefault("layerId"));
    model.setName(cursor.getStringOrDefault("name"));
    model.setThumbnailUrl(cursor.getStringOrDefault("thumbnailUrl"));
    model.setServiceId(cursor.getIntOrDefault("serviceId"));
    // Passing null as the default keeps a NULL isHasAccess or queryTolerance as null rather than
    // false or 0, matching what the bind methods wrote.
    model.setHasAccess(cursor.getBooleanOrDefault("isHasAccess", null));
    model.setStylesheetLayerId(cursor.getStringOrDefault("stylesheetLayerId"));
    model.setQueryTolerance(cursor.getIntOrDefault("queryTolerance", null));
    model.setUrl(cursor.getStringOrDefault("url"));
    model.setAttributesFilter(cursor.getStringOrDefault("attributesFilter"));
    model.setAttributesOrder(cursor.getStringOrDefault("attributesOrder"));
    model.setMinScale(cursor.getDoubleOrDefault("minScale"));
    model.setMaxScale(cursor.getDoubleOrDefault("maxScale"));
    model.setUsername(cursor.getStringOrDefault("username"));
    model.setPassword(cursor.getStringOrDefault("password"));
    model.setShowByDefault(cursor.getBooleanOrDefault("isShowByDefault"));
    model.setTransparency(cursor.getDoubleOrDefault("transparency"));
  }

  /**
   * Runs a count query on the key with no shortcut for an unset id, so a layer with layerId 0 is
   * looked up like any other.
   */
  @Override
  public final boolean exists(LayerModel model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(LayerModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  /**
   * The key is the single layerId column, compared for equality with the model's value.
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(LayerModel model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(layerId.eq(model.getLayerId()));
    return clause;
  }
}
