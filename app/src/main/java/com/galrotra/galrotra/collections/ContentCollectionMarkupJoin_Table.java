/*
 * Maps ContentCollectionMarkupJoin objects to and from rows of their table. The Property fields
 * name the three columns for building queries, and the bind methods fill the ? slots of the
 * insert, update and delete SQL in the order those strings list their columns. loadFromCursor
 * reads a row back into a model. A row is identified by its pair of collection and markup uuids,
 * which getPrimaryConditionClause, exists, update and delete all match on. The date converter is
 * fetched once at construction and serves every read and write of removed_at.
 */
package com.galrotra.galrotra.collections;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.converter.DateConverter;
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
 * The main database's ContentCollectionMarkupJoin table, in the form DBFlow generates: one row a collection and markup, dates as their milliseconds.
 */
public final class ContentCollectionMarkupJoin_Table extends ModelAdapter<ContentCollectionMarkupJoin> {
  /**
   * Used in getPrimaryConditionClause as the first half of the row's key.
   */
  public static final Property<String> content_collection_uuid = new Property<String>(ContentCollectionMarkupJoin.class, "content_collection_uuid");

  public static final Property<String> markup_uuid = new Property<String>(ContentCollectionMarkupJoin.class, "markup_uuid");

  public static final Property<Date> removed_at = new Property<Date>(ContentCollectionMarkupJoin.class, "removed_at");

  /**
   * Lists the columns in the same order as the insert statement's column list.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{content_collection_uuid,markup_uuid,removed_at};

  private final DateConverter dateConverter;

  public ContentCollectionMarkupJoin_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // Cast to DateConverter because the holder returns the converter it has registered for Date.
    dateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<ContentCollectionMarkupJoin> getModelClass() {
    return ContentCollectionMarkupJoin.class;
  }

  @Override
  public final String getTableName() {
    return "`ContentCollectionMarkupJoin`";
  }

  @Override
  public final ContentCollectionMarkupJoin newInstance() {
    return new ContentCollectionMarkupJoin();
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ContentCollectionMarkupJoin model, int start) {
    // start shifts every slot. With start 0, the three values land in slots 1 to 3, matching the
    // three ? in getCompiledStatementQuery.
    statement.bindString(start + 1, model.getContentCollectionUUID());
    statement.bindString(start + 2, model.getMarkupUUID());
    // A null removed_at is bound as SQL NULL without reaching the converter. Any other date is
    // bound as the converter's number.
    statement.bindNumberOrNull(start + 3, model.getRemovedAt() != null ? dateConverter.getDBValue(model.getRemovedAt()) : null);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, ContentCollectionMarkupJoin model) {
    statement.bindString(1, model.getContentCollectionUUID());
    statement.bindString(2, model.getMarkupUUID());
    statement.bindNumberOrNull(3, model.getRemovedAt() != null ? dateConverter.getDBValue(model.getRemovedAt()) : null);
    // Slots 4 and 5 are the WHERE pair. They take the model's current key values, so the update
    // finds a row only if the model's keys still equal the stored row's keys.
    statement.bindString(4, model.getContentCollectionUUID());
    statement.bindString(5, model.getMarkupUUID());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, ContentCollectionMarkupJoin model) {
    // Both key parts are needed; a delete that matched only the collection uuid would remove every
    // markup row of that collection.
    statement.bindString(1, model.getContentCollectionUUID());
    statement.bindString(2, model.getMarkupUUID());
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `ContentCollectionMarkupJoin`(`content_collection_uuid`,`markup_uuid`,`removed_at`) VALUES (?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `ContentCollectionMarkupJoin` SET `content_collection_uuid`=?,`markup_uuid`=?,`removed_at`=? WHERE `content_collection_uuid`=? AND `markup_uuid`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `ContentCollectionMarkupJoin` WHERE `content_collection_uuid`=? AND `markup_uuid`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The composite primary key allows one row for each collection and markup pair. removed_at is
    // stored as INTEGER, which is why dates go through the converter.
    return "CREATE TABLE IF NOT EXISTS `ContentCollectionMarkupJoin`(`content_collection_uuid` TEXT, `markup_uuid` TEXT, `removed_at` INTEGER, PRIMARY KEY(`content_collection_uuid`, `markup_uuid`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, ContentCollectionMarkupJoin model) {
    // A NULL or absent key column reads as an empty string, which matches the non-null empty
    // defaults on the Kotlin model.
    model.setContentCollectionUUID(cursor.getStringOrDefault("content_collection_uuid", ""));
    model.setMarkupUUID(cursor.getStringOrDefault("markup_uuid", ""));
    // The fallback for removed_at is null, not 0, so a missing column is not taken for a time of
    // 0.
    model.setRemovedAt(dateConverter.getModelValue(cursor.getLongOrDefault("removed_at", null)));
  }

  @Override
  public final boolean exists(ContentCollectionMarkupJoin model, DatabaseWrapper wrapper) {
    // Asks for a count of rows that match the model's two-part key.
    return SQLite.selectCountOf()
    .from(ContentCollectionMarkupJoin.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ContentCollectionMarkupJoin model) {
    // The clause ANDs both key columns, so a row matches only when both uuids are equal.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(content_collection_uuid.eq(model.getContentCollectionUUID()));
    clause.and(markup_uuid.eq(model.getMarkupUUID()));
    return clause;
  }
}
