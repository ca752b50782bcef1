/*
 * Maps PhotoOperationJoin rows to and from SQLite through DBFlow's ModelAdapter. The static
 * properties name the columns for queries, such as the companion's photo_id filter. The bind
 * methods fill the statements' placeholders, and loadFromCursor rebuilds a row. Each reference is
 * stored as the id of its photo or operation, and on load each is fetched by its own select. The
 * id comes from the database's autoincrement and is set on the model through updateAutoIncrement.
 */
package com.galrotra.galrotra.markups.photos;

import com.galrotra.galrotra.markups.operations.OperationModel;
import com.galrotra.galrotra.markups.operations.OperationModel_Table;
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
 * The main database's PhotoOperationJoin table: the operations recorded for each photo.
 */
public final class PhotoOperationJoin_Table extends ModelAdapter<PhotoOperationJoin> {
  public static final Property<Integer> id = new Property<Integer>(PhotoOperationJoin.class, "id");

  public static final Property<Integer> photo_id = new Property<Integer>(PhotoOperationJoin.class, "photo_id");

  public static final Property<Integer> operation_id = new Property<Integer>(PhotoOperationJoin.class, "operation_id");

  /**
   * In table column order: id, photo_id, operation_id.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,photo_id,operation_id};

  public PhotoOperationJoin_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<PhotoOperationJoin> getModelClass() {
    return PhotoOperationJoin.class;
  }

  @Override
  public final String getTableName() {
    return "`PhotoOperationJoin`";
  }

  @Override
  public final PhotoOperationJoin newInstance() {
    return new PhotoOperationJoin();
  }

  @Override
  public final void updateAutoIncrement(PhotoOperationJoin model, Number id) {
    // Narrowed to Int because the model's id is an Int.
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(PhotoOperationJoin model) {
    return model.getId();
  }

  @Override
  public final ModelSaver<PhotoOperationJoin> createSingleModelSaver() {
    return new AutoIncrementModelSaver<PhotoOperationJoin>();
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, PhotoOperationJoin model,
      int start) {
    // start is the count of placeholders bound before these. With start 0 the two ids go to
    // positions 1 and 2. A missing photo or operation binds NULL.
    statement.bindNumberOrNull(start + 1, model.getPhoto() != null ? model.getPhoto().getId() : null);
    statement.bindNumberOrNull(start + 2, model.getOperation() != null ? model.getOperation().getId() : null);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, PhotoOperationJoin model) {
    // The compiled query puts id first, so the join columns are bound from offset 1, at positions
    // 2 and 3.
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, PhotoOperationJoin model) {
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
    // The fourth placeholder is the update query's WHERE `id`=?.
    statement.bindLong(4, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, PhotoOperationJoin model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final String getInsertStatementQuery() {
    // Leaves out id so that the database assigns it.
    return "INSERT INTO `PhotoOperationJoin`(`photo_id`,`operation_id`) VALUES (?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `PhotoOperationJoin`(`id`,`photo_id`,`operation_id`) VALUES (?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `PhotoOperationJoin` SET `id`=?,`photo_id`=?,`operation_id`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `PhotoOperationJoin` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `PhotoOperationJoin`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `photo_id` INTEGER, `operation_id` INTEGER)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, PhotoOperationJoin model) {
    model.setId(cursor.getIntOrDefault("id"));
    // Each reference is loaded by a separate select on its stored id. querySingle gives null when
    // no row has that id.
    model.setPhoto(SQLite.select().from(PhotoModel.class).where(PhotoModel_Table.id.eq(cursor.getIntOrDefault("photo_id"))).querySingle());
    model.setOperation(SQLite.select().from(OperationModel.class).where(OperationModel_Table.id.eq(cursor.getIntOrDefault("operation_id"))).querySingle());
  }

  @Override
  public final boolean exists(PhotoOperationJoin model, DatabaseWrapper wrapper) {
    // An id of 0 or below means the model was never saved, so the count query is skipped.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(PhotoOperationJoin.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(PhotoOperationJoin model) {
    // Rows are matched on id alone.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }
}
