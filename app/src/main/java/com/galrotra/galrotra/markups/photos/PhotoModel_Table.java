/*
 * Maps PhotoModel rows for SQLite. The bind methods write the seven data columns in the order
 * getInsertStatementQuery lists them, with id placed first for the compiled insert and the update.
 * loadFromCursor reads each column back by name. uuid and the paths are bound as NULL when unset,
 * createdAt as epoch milliseconds, and both statuses as enum constant names. The autoincrement id
 * assigned on insert is copied back into the model, and later saves and exists checks key on it.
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
import java.util.Date;

/**
 * The main database's PhotoModel table: the photos attached to markups, one row a photo.
 */
public final class PhotoModel_Table extends ModelAdapter<PhotoModel> {
  /**
   * The download worker and the join table's loader look photos up by this key.
   */
  public static final Property<Integer> id = new Property<Integer>(PhotoModel.class, "id");

  /**
   * PhotoModel.getPhotoFromUUID matches on this column. Photos created on the device have no uuid.
   */
  public static final Property<String> uuid = new Property<String>(PhotoModel.class, "uuid");

  public static final Property<String> localPath = new Property<String>(PhotoModel.class, "localPath");

  public static final Property<String> downloadPath = new Property<String>(PhotoModel.class, "downloadPath");

  public static final Property<String> thumbnailPath = new Property<String>(PhotoModel.class, "thumbnailPath");

  public static final Property<Long> createdAt = new Property<Long>(PhotoModel.class, "createdAt");

  public static final Property<String> uploadStatus = new Property<String>(PhotoModel.class, "uploadStatus");

  public static final Property<String> downloadStatus = new Property<String>(PhotoModel.class, "downloadStatus");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,uuid,localPath,downloadPath,thumbnailPath,createdAt,uploadStatus,downloadStatus};

  public PhotoModel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<PhotoModel> getModelClass() {
    return PhotoModel.class;
  }

  @Override
  public final String getTableName() {
    return "`PhotoModel`";
  }

  @Override
  public final PhotoModel newInstance() {
    return new PhotoModel();
  }

  @Override
  public final void updateAutoIncrement(PhotoModel model, Number id) {
    // Stores the key SQLite assigned, which download and upload work names then embed.
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(PhotoModel model) {
    return model.getId();
  }

  @Override
  public final ModelSaver<PhotoModel> createSingleModelSaver() {
    return new AutoIncrementModelSaver<PhotoModel>();
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, PhotoModel model,
      int start) {
    // uuid and the three paths may be null, so they use the OrNull binds. A device photo has a
    // local path but no download path, and a server photo the reverse until its download finishes.
    statement.bindStringOrNull(start + 1, model.getUuid());
    statement.bindStringOrNull(start + 2, model.getLocalPath());
    statement.bindStringOrNull(start + 3, model.getDownloadPath());
    statement.bindStringOrNull(start + 4, model.getThumbnailPath());
    // createdAt is never null in the model, so it is bound directly as milliseconds since the
    // epoch.
    statement.bindLong(start + 5, model.getCreatedAt().getTime());
    // Statuses are stored by name, for example UPLOADED. loadFromCursor can read a row back only
    // while a constant of that name exists.
    statement.bindString(start + 6, model.getUploadStatus().name());
    statement.bindString(start + 7, model.getDownloadStatus().name());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, PhotoModel model) {
    statement.bindLong(1, model.getId());
    // Start 1 shifts the data columns to marks 2 to 8, after id at mark 1, matching
    // getCompiledStatementQuery.
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, PhotoModel model) {
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
    // Mark 9 is the WHERE id, after the eight SET values.
    statement.bindLong(9, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, PhotoModel model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `PhotoModel`(`uuid`,`localPath`,`downloadPath`,`thumbnailPath`,`createdAt`,`uploadStatus`,`downloadStatus`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `PhotoModel`(`id`,`uuid`,`localPath`,`downloadPath`,`thumbnailPath`,`createdAt`,`uploadStatus`,`downloadStatus`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `PhotoModel` SET `id`=?,`uuid`=?,`localPath`=?,`downloadPath`=?,`thumbnailPath`=?,`createdAt`=?,`uploadStatus`=?,`downloadStatus`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `PhotoModel` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `PhotoModel`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `uuid` TEXT, `localPath` TEXT, `downloadPath` TEXT, `thumbnailPath` TEXT, `createdAt` INTEGER, `uploadStatus` TEXT, `downloadStatus` TEXT)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, PhotoModel model) {
    model.setId(cursor.getIntOrDefault("id"));
    // Without a default, a NULL column reads back as null, so absent uuid and paths stay null and
    // isPhotoDisplayable sees them as missing.
    model.setUuid(cursor.getStringOrDefault("uuid"));
    model.setLocalPath(cursor.getStringOrDefault("localPath"));
    model.setDownloadPath(cursor.getStringOrDefault("downloadPath"));
    model.setThumbnailPath(cursor.getStringOrDefault("thumbnailPath"));
    // The stored milliseconds become a Date again, the reverse of the bind in
    // bindToInsertStatement.
    model.setCreatedAt(new Date(cursor.getLongOrDefault("createdAt")));
    // A NULL status reads as PENDING. A name with no matching constant makes valueOf throw
    // IllegalArgumentException.
    model.setUploadStatus(PhotoModel.UploadStatus.valueOf(cursor.getStringOrDefault("uploadStatus", PhotoModel.UploadStatus.PENDING.name())));
    // Same rule for downloadStatus: NULL reads as PENDING, and an unknown name throws.
    model.setDownloadStatus(PhotoModel.DownloadStatus.valueOf(cursor.getStringOrDefault("downloadStatus", PhotoModel.DownloadStatus.PENDING.name())));
  }

  @Override
  public final boolean exists(PhotoModel model, DatabaseWrapper wrapper) {
    // An id of 0 or less marks a photo never inserted, so it is absent without a query; otherwise
    // a count on the primary key decides.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(PhotoModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(PhotoModel model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }
}
