package com.galrotra.galrotra.markups.operations;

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
import java.util.Date;

/**
 * The main database's OperationModel table: what is still to be sent to the server about a photo.
 */
public final class OperationModel_Table extends ModelAdapter<OperationModel> {
  public static final Property<Integer> id = new Property<Integer>(OperationModel.class, "id");

  public static final Property<String> type = new Property<String>(OperationModel.class, "type");

  public static final Property<String> status = new Property<String>(OperationModel.class, "status");

  public static final Property<Long> createdAt = new Property<Long>(OperationModel.class, "createdAt");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,type,status,createdAt};

  public OperationModel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<OperationModel> getModelClass() {
    return OperationModel.class;
  }

  @Override
  public final String getTableName() {
    return "`OperationModel`";
  }

  @Override
  public final OperationModel newInstance() {
    return new OperationModel();
  }

  @Override
  public final void updateAutoIncrement(OperationModel model, Number id) {
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(OperationModel model) {
    return model.getId();
  }

  @Override
  public final ModelSaver<OperationModel> createSingleModelSaver() {
    return new AutoIncrementModelSaver<OperationModel>();
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, OperationModel model,
      int start) {
    statement.bindString(start + 1, model.getType().name());
    statement.bindString(start + 2, model.getStatus().name());
    statement.bindLong(start + 3, model.getCreatedAt().getTime());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, OperationModel model) {
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, OperationModel model) {
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
    statement.bindLong(5, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, OperationModel model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `OperationModel`(`type`,`status`,`createdAt`) VALUES (?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `OperationModel`(`id`,`type`,`status`,`createdAt`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `OperationModel` SET `id`=?,`type`=?,`status`=?,`createdAt`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `OperationModel` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `OperationModel`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `type` TEXT, `status` TEXT, `createdAt` INTEGER)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, OperationModel model) {
    model.setId(cursor.getIntOrDefault("id"));
    model.setType(OperationModel.Type.valueOf(cursor.getStringOrDefault("type", OperationModel.Type.ADD.name())));
    model.setStatus(OperationModel.Status.valueOf(cursor.getStringOrDefault("status", OperationModel.Status.PENDING.name())));
    model.setCreatedAt(new Date(cursor.getLongOrDefault("createdAt")));
  }

  @Override
  public final boolean exists(OperationModel model, DatabaseWrapper wrapper) {
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(OperationModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(OperationModel model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }
}
