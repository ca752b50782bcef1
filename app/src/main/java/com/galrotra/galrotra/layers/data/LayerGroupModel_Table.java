/*
 * Maps LayerGroupModel objects to an eight-column SQLite table keyed by the group code, turning
 * its booleans into 0/1 integers and its transparency into a REAL. The access flag is the one
 * nullable boolean: it is written as NULL when unknown and read back with a null default, so true,
 * false and unknown all survive a save and load. The other flags read a NULL as false. Saving goes
 * through INSERT OR REPLACE, so a group saved again under its code replaces every column. The
 * group's layers are not columns; the model reads them from LayerGroupLayerJoin on each access.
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
 * The LayerGroupModel table, in the form DBFlow generates: one row per layer group, keyed by its code.
 */
public final class LayerGroupModel_Table extends ModelAdapter<LayerGroupModel> {
  public static final Property<String> uniqueCode = new Property<String>(LayerGroupModel.class, "uniqueCode");

  public static final Property<String> name = new Property<String>(LayerGroupModel.class, "name");

  public static final Property<String> thumbnailUrl = new Property<String>(LayerGroupModel.class, "thumbnailUrl");

  public static final Property<Boolean> isUserControllable = new Property<Boolean>(LayerGroupModel.class, "isUserControllable");

  public static final Property<Boolean> isShowOneType = new Property<Boolean>(LayerGroupModel.class, "isShowOneType");

  public static final Property<Boolean> isHasAccess = new Property<Boolean>(LayerGroupModel.class, "isHasAccess");

  public static final Property<Boolean> isShowByDefault = new Property<Boolean>(LayerGroupModel.class, "isShowByDefault");

  public static final Property<Double> transparency = new Property<Double>(LayerGroupModel.class, "transparency");

  /**
   * Unlike the field declarations above, isShowOneType comes last here. This matches the column
   * order of the SQL strings, which the bind methods also follow.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{uniqueCode,name,thumbnailUrl,isUserControllable,isHasAccess,isShowByDefault,transparency,isShowOneType};

  public LayerGroupModel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<LayerGroupModel> getModelClass() {
    return LayerGroupModel.class;
  }

  @Override
  public final String getTableName() {
    return "`LayerGroupModel`";
  }

  @Override
  public final LayerGroupModel newInstance() {
    return new LayerGroupModel();
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, LayerGroupModel model, int start) {
    // Binding starts after start, in the order code, name, thumbnail, controllable, access,
    // show-by-default, transparency, show-one-type.
    statement.bindString(start + 1, model.getUniqueCode());
    statement.bindStringOrNull(start + 2, model.getName());
    statement.bindStringOrNull(start + 3, model.getThumbnailUrl());
    statement.bindLong(start + 4, model.isUserControllable() ? 1 : 0);
    // The null check comes first because unboxing a null Boolean for the ternary would throw
    // NullPointerException.
    if (model.isHasAccess() != null) {
      statement.bindLong(start + 5, model.isHasAccess() ? 1 : 0);
    } else {
      // Unknown access becomes SQL NULL, which stays distinct from false stored as 0.
      statement.bindNull(start + 5);
    }
    statement.bindLong(start + 6, model.isShowByDefault() ? 1 : 0);
    // Transparency goes to the REAL column as a double, so 0.5 is stored as 0.5.
    statement.bindDouble(start + 7, model.getTransparency());
    statement.bindLong(start + 8, model.isShowOneType() ? 1 : 0);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, LayerGroupModel model) {
    statement.bindString(1, model.getUniqueCode());
    statement.bindStringOrNull(2, model.getName());
    statement.bindStringOrNull(3, model.getThumbnailUrl());
    statement.bindLong(4, model.isUserControllable() ? 1 : 0);
    // This is the same null guard as in the insert, so an update with unknown access writes NULL
    // over any earlier 0 or 1.
    if (model.isHasAccess() != null) {
      statement.bindLong(5, model.isHasAccess() ? 1 : 0);
    } else {
      statement.bindNull(5);
    }
    statement.bindLong(6, model.isShowByDefault() ? 1 : 0);
    statement.bindDouble(7, model.getTransparency());
    statement.bindLong(8, model.isShowOneType() ? 1 : 0);
    // The ninth placeholder is the WHERE key. SET writes the same code back, so the row keeps its
    // key.
    statement.bindString(9, model.getUniqueCode());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, LayerGroupModel model) {
    statement.bindString(1, model.getUniqueCode());
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR REPLACE INTO `LayerGroupModel`(`uniqueCode`,`name`,`thumbnailUrl`,`isUserControllable`,`isHasAccess`,`isShowByDefault`,`transparency`,`isShowOneType`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `LayerGroupModel` SET `uniqueCode`=?,`name`=?,`thumbnailUrl`=?,`isUserControllable`=?,`isHasAccess`=?,`isShowByDefault`=?,`transparency`=?,`isShowOneType`=? WHERE `uniqueCode`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `LayerGroupModel` WHERE `uniqueCode`=?";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `LayerGroupModel`(`uniqueCode` TEXT, `name` TEXT, `thumbnailUrl` TEXT, `isUserControllable` INTEGER, `isHasAccess` INTEGER, `isShowByDefault` INTEGER, `transparency` REAL, `isShowOneType` INTEGER, PRIMARY KEY(`uniqueCode`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, LayerGroupModel model) {
    model.setUniqueCode(cursor.getStringOrDefault("uniqueCode", ""));
    model.setName(cursor.getStringOrDefault("name"));
    model.setThumbnailUrl(cursor.getStringOrDefault("thumbnailUrl"));
    model.setUserControllable(cursor.getBooleanOrDefault("isUserControllable"));
    // The explicit null default keeps a NULL column as null instead of false, so an unknown access
    // stays unknown after loading.
    model.setHasAccess(cursor.getBooleanOrDefault("isHasAccess", null));
    // The other booleans use the single-argument form, where a NULL reads as false.
    model.setShowByDefault(cursor.getBooleanOrDefault("isShowByDefault"));
    // A NULL transparency reads as 0.0.
    model.setTransparency(cursor.getDoubleOrDefault("transparency"));
    model.setShowOneType(cursor.getBooleanOrDefault("isShowOneType"));
  }

  @Override
  public final boolean exists(LayerGroupModel model, DatabaseWrapper wrapper) {
    // True when a row with this group code exists.
    return SQLite.selectCountOf()
    .from(LayerGroupModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(LayerGroupModel model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(uniqueCode.eq(model.getUniqueCode()));
    return clause;
  }
}
