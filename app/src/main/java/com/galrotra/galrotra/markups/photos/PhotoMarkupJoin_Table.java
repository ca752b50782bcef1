/*
 * Maps PhotoMarkupJoin rows for SQLite. The photo is stored as the referenced PhotoModel's id in
 * photo_id and loaded back by a second query per row; the markup is stored by its uuid. The bind
 * methods fill statements in the column order of the SQL strings. The autoincrement id is left out
 * of plain inserts and written back into the model afterwards.
 */
package com.galrotra.galrotra.markups.photos;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * The main database's PhotoMarkupJoin table: which markup each photo is attached to.
 */
public final class PhotoMarkupJoin_Table extends ModelAdapter<PhotoMarkupJoin> {
  public static final Property<Integer> id = new Property<Integer>(PhotoMarkupJoin.class, "id");

  /**
   * Typed as Integer because only the photo's id is stored, not the PhotoModel itself.
   */
  public static final Property<Integer> photo_id = new Property<Integer>(PhotoMarkupJoin.class, "photo_id");

  /**
   * PhotoMarkupJoin's lookups filter on this column with IN over a list of markup uuids.
   */
  public static final Property<String> markup_uuid = new Property<String>(PhotoMarkupJoin.class, "markup_uuid");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,photo_id,markup_uuid};

  public PhotoMarkupJoin_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<PhotoMarkupJoin> getModelClass() {
    return PhotoMarkupJoin.class;
  }

  @Override
  public final String getTableName() {
    return "`PhotoMarkupJoin`";
  }

  @Override
  public final PhotoMarkupJoin newInstance() {
    return new PhotoMarkupJoin();
  }

  @Override
  public final void updateAutoIncrement(PhotoMarkupJoin model, Number id) {
    // Gives a new join its assigned key, so a later delete of the join targets the inserted row.
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(PhotoMarkupJoin model) {
    return model.getId();
  }

  @Override
  public final ModelSaver<PhotoMarkupJoin> createSingleModelSaver() {
    return new AutoIncrementModelSaver<PhotoMarkupJoin>();
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, PhotoMarkupJoin model,
      int start) {
    // A join with no photo writes NULL; otherwise the photo's current id is written.
    // PhotoModel.attach saves the photo before the join, so this is its real key; an unsaved photo
    // would write 0.
    statement.bindNumberOrNull(start + 1, model.getPhoto() != null ? model.getPhoto().getId() : null);
    // markupUUID is non-null in the model, so a plain string bind is used.
    statement.bindString(start + 2, model.getMarkupUUID());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, PhotoMarkupJoin model) {
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, PhotoMarkupJoin model) {
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
    // Marks 1 to 3 are the SET values, id first. Mark 4 is the WHERE id.
    statement.bindLong(4, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, PhotoMarkupJoin model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `PhotoMarkupJoin`(`photo_id`,`markup_uuid`) VALUES (?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `PhotoMarkupJoin`(`id`,`photo_id`,`markup_uuid`) VALUES (?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `PhotoMarkupJoin` SET `id`=?,`photo_id`=?,`markup_uuid`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `PhotoMarkupJoin` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `PhotoMarkupJoin`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `photo_id` INTEGER, `markup_uuid` TEXT)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, PhotoMarkupJoin model) {
    model.setId(cursor.getIntOrDefault("id"));
    // Each loaded row runs one more query for its photo. When no PhotoModel has that id,
    // querySingle yields null and the join's photo stays null, which the fetch methods of
    // PhotoMarkupJoin drop with mapNotNull.
    model.setPhoto(SQLite.select().from(PhotoModel.class).where(PhotoModel_Table.id.eq(cursor.getIntOrDefault("photo_id"))).querySingle());
    // A NULL uuid reads back as an empty string, the field's own default.
    model.setMarkupUUID(cursor.getStringOrDefault("markup_uuid", ""));
  }

  @Override
  public final boolean exists(PhotoMarkupJoin model, DatabaseWrapper wrapper) {
    // An id of 0 or less marks a join never inserted, so it is absent without a query.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(PhotoMarkupJoin.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(PhotoMarkupJoin model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }
}
