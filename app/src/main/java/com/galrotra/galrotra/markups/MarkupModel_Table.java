/*
 * Maps MarkupModel rows to and from SQLite for DBFlow. The Property fields name each column for
 * typed queries, the bind methods fill the insert, update and delete statements from a model, and
 * loadFromCursor fills a model from a query row. Insert and update bind the same nineteen values
 * in the same order. The column lists in both SQL strings, ALL_COLUMN_PROPERTIES and the bind
 * calls must therefore stay aligned, and update appends the uuid as a twentieth argument for its
 * WHERE clause.
 */
package com.galrotra.galrotra.markups;

import com.galrotra.common.migration.MarkupPermissions;
import com.galrotra.common.migration.MarkupType;
import com.galrotra.galrotra.common.RGBAColor;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.Date;

/**
 * The main database's MarkupModel table, one row a markup, keyed by uuid. The GeoJSON and the
 * permissions are stored as JSON text, the dates as epoch milliseconds, the waypoint colour as an
 * Android colour int and the type by its name.
 */
public final class MarkupModel_Table extends ModelAdapter<MarkupModel> {
  /**
   * These are column handles for queries such as uuid.eq(id). Each Property's type is the stored
   * form, so created and updated are Long milliseconds rather than Date.
   */
  public static final Property<String> uuid = new Property<String>(MarkupModel.class, "uuid");

  public static final Property<String> userUUID = new Property<String>(MarkupModel.class, "userUUID");

  public static final Property<Boolean> hasBeenShared = new Property<Boolean>(MarkupModel.class, "hasBeenShared");

  public static final Property<String> name = new Property<String>(MarkupModel.class, "name");

  public static final Property<Boolean> isSelected = new Property<Boolean>(MarkupModel.class, "isSelected");

  public static final Property<String> notes = new Property<String>(MarkupModel.class, "notes");

  public static final Property<Long> created = new Property<Long>(MarkupModel.class, "created");

  public static final Property<Long> updated = new Property<Long>(MarkupModel.class, "updated");

  public static final Property<String> geoJson = new Property<String>(MarkupModel.class, "geoJson");

  /**
   * The four bounds have their own columns apart from the GeoJSON, so the box can be read or
   * queried without parsing the JSON; loadFromCursor reads them back from these columns.
   */
  public static final Property<Double> topLatitude = new Property<Double>(MarkupModel.class, "topLatitude");

  public static final Property<Double> bottomLatitude = new Property<Double>(MarkupModel.class, "bottomLatitude");

  public static final Property<Double> leftLongitude = new Property<Double>(MarkupModel.class, "leftLongitude");

  public static final Property<Double> rightLongitude = new Property<Double>(MarkupModel.class, "rightLongitude");

  public static final Property<Boolean> isOnServer = new Property<Boolean>(MarkupModel.class, "isOnServer");

  public static final Property<Boolean> isDeleted = new Property<Boolean>(MarkupModel.class, "isDeleted");

  public static final Property<Boolean> isAheadOfServer = new Property<Boolean>(MarkupModel.class, "isAheadOfServer");

  /**
   * The type is stored as the enum constant's name, for example WAYPOINT, and loadFromCursor turns
   * it back with MarkupType.valueOf.
   */
  public static final Property<String> type = new Property<String>(MarkupModel.class, "type");

  /**
   * Holds RGBAColor.toAndroidColor(); a markup without a colour is stored as SQL NULL.
   */
  public static final Property<Integer> waypointColor = new Property<Integer>(MarkupModel.class, "waypointColor");

  /**
   * Holds the MarkupPermissions object serialised by Gson as JSON text, or NULL when the markup
   * has none.
   */
  public static final Property<String> permissions = new Property<String>(MarkupModel.class, "permissions");

  /**
   * Lists every column in the order the insert statement binds them.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{uuid,userUUID,hasBeenShared,name,isSelected,notes,created,updated,geoJson,topLatitude,bottomLatitude,leftLongitude,rightLongitude,isOnServer,isDeleted,isAheadOfServer,type,waypointColor,permissions};

  /**
   * Permissions are written and read with this one Gson, so both directions use the same field
   * mapping.
   */
  private static final Gson GSON = new Gson();

  public MarkupModel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<MarkupModel> getModelClass() {
    return MarkupModel.class;
  }

  @Override
  public final String getTableName() {
    return "`MarkupModel`";
  }

  @Override
  public final MarkupModel newInstance() {
    return new MarkupModel();
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, MarkupModel model,
      int start) {
    // Placeholders are 1-based and shifted by start. With start 0, uuid is placeholder 1 and
    // permissions is placeholder 19.
    statement.bindString(start + 1, model.getUuid());
    statement.bindString(start + 2, model.getUserUUID());
    // Booleans are bound as 1 or 0 to match the INTEGER columns, which loadFromCursor reads back
    // as booleans.
    statement.bindLong(start + 3, model.getHasBeenShared() ? 1 : 0);
    statement.bindString(start + 4, model.getName());
    statement.bindLong(start + 5, model.isSelected() ? 1 : 0);
    statement.bindStringOrNull(start + 6, model.getNotes());
    // Dates are stored as getTime milliseconds and rebuilt with new Date(long), so the round trip
    // keeps millisecond precision. A model with a null date or type cannot be bound, because both
    // are dereferenced here.
    statement.bindLong(start + 7, model.getCreated().getTime());
    statement.bindLong(start + 8, model.getUpdated().getTime());
    // The stored GeoJSON object is written as its JSON text, which loadFromCursor parses back with
    // JsonParser.
    statement.bindString(start + 9, model.get_geoJson().toString());
    statement.bindDouble(start + 10, model.getTopLatitude());
    statement.bindDouble(start + 11, model.getBottomLatitude());
    statement.bindDouble(start + 12, model.getLeftLongitude());
    statement.bindDouble(start + 13, model.getRightLongitude());
    statement.bindLong(start + 14, model.isOnServer() ? 1 : 0);
    statement.bindLong(start + 15, model.isDeleted() ? 1 : 0);
    statement.bindLong(start + 16, model.isAheadOfServer() ? 1 : 0);
    // A stored name must match a MarkupType constant when it is loaded, so renaming a constant
    // would make older rows fail valueOf.
    statement.bindString(start + 17, model.getType().name());
    // Colour and permissions are converted only when present; otherwise they are bound as NULL.
    statement.bindNumberOrNull(start + 18, model.getWaypointColor() != null ? model.getWaypointColor().toAndroidColor() : null);
    statement.bindStringOrNull(start + 19, model.getPermissions() != null ? GSON.toJson(model.getPermissions()) : null);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, MarkupModel model) {
    // The update reuses the insert binding with start 0, which fills SET placeholders 1 to 19, and
    // then binds the uuid to placeholder 20 in WHERE. Both places bind the same uuid, so an update
    // never changes a row's key.
    bindToInsertStatement(statement, model, 0);
    statement.bindString(20, model.getUuid());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, MarkupModel model) {
    // Only the key is bound: the row with this uuid is removed, and nothing happens when no row
    // matches.
    statement.bindString(1, model.getUuid());
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `MarkupModel`(`uuid`,`userUUID`,`hasBeenShared`,`name`,`isSelected`,`notes`,`created`,`updated`,`geoJson`,`topLatitude`,`bottomLatitude`,`leftLongitude`,`rightLongitude`,`isOnServer`,`isDeleted`,`isAheadOfServer`,`type`,`waypointColor`,`permissions`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `MarkupModel` SET `uuid`=?,`userUUID`=?,`hasBeenShared`=?,`name`=?,`isSelected`=?,`notes`=?,`created`=?,`updated`=?,`geoJson`=?,`topLatitude`=?,`bottomLatitude`=?,`leftLongitude`=?,`rightLongitude`=?,`isOnServer`=?,`isDeleted`=?,`isAheadOfServer`=?,`type`=?,`waypointColor`=?,`permissions`=? WHERE `uuid`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `MarkupModel` WHERE `uuid`=?";
  }

  @Override
  public final String getCreationQuery() {
    // uuid is the primary key, so each markup has at most one row. IF NOT EXISTS turns this into a
    // no-op on an existing table, which means it adds no columns to an older one.
    return "CREATE TABLE IF NOT EXISTS `MarkupModel`(`uuid` TEXT, `userUUID` TEXT, `hasBeenShared` INTEGER, `name` TEXT, `isSelected` INTEGER, `notes` TEXT, `created` INTEGER, `updated` INTEGER, `geoJson` TEXT, `topLatitude` REAL, `bottomLatitude` REAL, `leftLongitude` REAL, `rightLongitude` REAL, `isOnServer` INTEGER, `isDeleted` INTEGER, `isAheadOfServer` INTEGER, `type` TEXT, `waypointColor` INTEGER, `permissions` TEXT, `wkbGeometry` BLOB, PRIMARY KEY(`uuid`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, MarkupModel model) {
    // When these text columns are missing, uuid, userUUID and name fall back to the empty string,
    // while notes, type and geoJson fall back to null.
    model.setUuid(cursor.getStringOrDefault("uuid", ""));
    model.setUserUUID(cursor.getStringOrDefault("userUUID", ""));
    // A NULL boolean column reads as false.
    model.setHasBeenShared(cursor.getBooleanOrDefault("hasBeenShared"));
    model.setName(cursor.getStringOrDefault("name", ""));
    model.setSelected(cursor.getBooleanOrDefault("isSelected"));
    model.setNotes(cursor.getStringOrDefault("notes"));
    // A NULL date column reads as 0, which gives the epoch rather than a missing date.
    model.setCreated(new Date(cursor.getLongOrDefault("created")));
    model.setUpdated(new Date(cursor.getLongOrDefault("updated")));
    // The type is set before the geometry, which is written as stored: the bounds are read from
    // their own columns.
    String typeName = cursor.getStringOrDefault("type");
    // A NULL type becomes MarkupType.NONE, which MarkupFactory maps to no markup. A name with no
    // matching constant makes valueOf throw, and loading the whole row fails.
    model.setType(typeName != null ? MarkupType.valueOf(typeName) : MarkupType.NONE);
    String json = cursor.getStringOrDefault("geoJson");
    // A NULL geometry becomes an empty JsonObject. Text that is not a JSON object makes
    // getAsJsonObject throw.
    model.set_geoJson(json != null ? JsonParser.parseString(json).getAsJsonObject() : new JsonObject());
    model.setTopLatitude(cursor.getDoubleOrDefault("topLatitude"));
    model.setBottomLatitude(cursor.getDoubleOrDefault("bottomLatitude"));
    model.setLeftLongitude(cursor.getDoubleOrDefault("leftLongitude"));
    model.setRightLongitude(cursor.getDoubleOrDefault("rightLongitude"));
    model.setOnServer(cursor.getBooleanOrDefault("isOnServer"));
    model.setDeleted(cursor.getBooleanOrDefault("isDeleted"));
    model.setAheadOfServer(cursor.getBooleanOrDefault("isAheadOfServer"));
    // A null default keeps a NULL colour apart from the colour int 0, so the markup loads back
    // with no colour.
    Integer color = cursor.getIntOrDefault("waypointColor", null);
    model.setWaypointColor(color != null ? new RGBAColor(color) : null);
    String permissionsJson = cursor.getStringOrDefault("permissions");
    // A NULL permissions column loads as no permissions.
    model.setPermissions(permissionsJson != null ? GSON.fromJson(permissionsJson, MarkupPermissions.class) : null);
  }

  @Override
  public final boolean exists(MarkupModel model, DatabaseWrapper wrapper) {
    // hasData is true when at least one row has the model's uuid.
    return SQLite.selectCountOf()
    .from(MarkupModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(MarkupModel model) {
    // The clause is the uuid alone, matching the table's PRIMARY KEY; exists builds its query from
    // it.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(uuid.eq(model.getUuid()));
    return clause;
  }
}
