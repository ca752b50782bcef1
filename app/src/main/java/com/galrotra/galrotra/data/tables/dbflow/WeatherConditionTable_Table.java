/*
 * Maps a WeatherConditionTable model to the SQLite table `WeatherCondition`, whose `id` is an
 * autoincrement integer key, along with station, location, forecast-text and measurement columns.
 * The static Property fields name the columns for queries, and `updatedAt` is converted between
 * Date and a long through the DateConverter taken from the DatabaseHolder in the constructor.
 * Inserts go through AutoIncrementModelSaver, which runs getInsertStatementQuery (no id column)
 * and then stores the new row id with updateAutoIncrement. Updates, deletes, exists and
 * getPrimaryConditionClause all match on `id`. loadFromCursor reverses the binding, turning NULL
 * text columns into "" and NULL measurement columns into null.
 */
package com.galrotra.galrotra.data.tables.dbflow;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IndexProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.Date;

public final class WeatherConditionTable_Table extends ModelAdapter<WeatherConditionTable> {
  public static final Property<Integer> id = new Property<Integer>(WeatherConditionTable.class, "id");

  public static final Property<String> stationName = new Property<String>(WeatherConditionTable.class, "stationName");

  public static final Property<String> stationIdentifier = new Property<String>(WeatherConditionTable.class, "stationIdentifier");

  public static final Property<String> nearestCity = new Property<String>(WeatherConditionTable.class, "nearestCity");

  public static final Property<String> hash = new Property<String>(WeatherConditionTable.class, "hash");

  public static final Property<String> icon = new Property<String>(WeatherConditionTable.class, "icon");

  public static final Property<String> forecastDaysGSON = new Property<String>(WeatherConditionTable.class, "forecastDaysGSON");

  public static final Property<String> forecastHoursGSON = new Property<String>(WeatherConditionTable.class, "forecastHoursGSON");

  public static final Property<String> historicalHoursGSON = new Property<String>(WeatherConditionTable.class, "historicalHoursGSON");

  public static final Property<Float> latitude = new Property<Float>(WeatherConditionTable.class, "latitude");

  public static final Property<Float> longitude = new Property<Float>(WeatherConditionTable.class, "longitude");

  public static final Property<Float> temperature = new Property<Float>(WeatherConditionTable.class, "temperature");

  public static final Property<Float> feels_like = new Property<Float>(WeatherConditionTable.class, "feels_like");

  public static final Property<Float> windSpeed = new Property<Float>(WeatherConditionTable.class, "windSpeed");

  public static final Property<Float> barometricPressure = new Property<Float>(WeatherConditionTable.class, "barometricPressure");

  public static final Property<Integer> barometricPressureTrend = new Property<Integer>(WeatherConditionTable.class, "barometricPressureTrend");

  public static final Property<Integer> windDirection = new Property<Integer>(WeatherConditionTable.class, "windDirection");

  public static final Property<Integer> precipitationChance = new Property<Integer>(WeatherConditionTable.class, "precipitationChance");

  public static final Property<Integer> currentWhitetailSightingPercentChance = new Property<Integer>(WeatherConditionTable.class, "currentWhitetailSightingPercentChance");

  public static final Property<Integer> minZoom = new Property<Integer>(WeatherConditionTable.class, "minZoom");

  /**
   * The converter getter looks up this adapter through FlowManager and returns its dateConverter
   * field, so queries on this column use the same Date conversion that the bind and load code use.
   */
  public static final TypeConvertedProperty<Long, Date> updatedAt = new TypeConvertedProperty<Long, Date>(WeatherConditionTable.class, "updatedAt", true,
        new TypeConvertedProperty.TypeConverterGetter() {
          @Override
          public TypeConverter getTypeConverter(Class<?> modelClass) {
            return ((WeatherConditionTable_Table) FlowManager.getInstanceAdapter(modelClass)).dateConverter;
          }
        });

  public static final Property<String> timeZone = new Property<String>(WeatherConditionTable.class, "timeZone");

  public static final Property<String> forecastPath = new Property<String>(WeatherConditionTable.class, "forecastPath");

  /**
   * The order here matches the column order of getCompiledStatementQuery, with `id` first.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,stationName,stationIdentifier,nearestCity,hash,icon,forecastDaysGSON,forecastHoursGSON,historicalHoursGSON,latitude,longitude,temperature,feels_like,windSpeed,barometricPressure,barometricPressureTrend,windDirection,precipitationChance,currentWhitetailSightingPercentChance,minZoom,updatedAt,timeZone,forecastPath};

  /**
   * A non-unique index named hashIndex on the `hash` column, so several rows may share one hash.
   */
  public static final IndexProperty<WeatherConditionTable> index_hashIndex = new IndexProperty<WeatherConditionTable>("hashIndex", false, WeatherConditionTable.class, hash);

  /**
   * It is set once in the constructor and used by the updatedAt binds, loadFromCursor and the
   * updatedAt property's converter getter.
   */
  private final DateConverter dateConverter;

  public WeatherConditionTable_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The cast assumes the holder's converter registered for Date is a DateConverter. Any other
    // converter type would fail here when the adapter is built.
    dateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<WeatherConditionTable> getModelClass() {
    return WeatherConditionTable.class;
  }

  @Override
  public final String getTableName() {
    return "`WeatherCondition`";
  }

  @Override
  public final WeatherConditionTable newInstance() {
    return new WeatherConditionTable();
  }

  /**
   * Called with the row id SQLite assigned after an insert. The id is narrowed to int, so a row id
   * above Integer.MAX_VALUE would wrap.
   */
  @Override
  public final void updateAutoIncrement(WeatherConditionTable model, Number id) {
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(WeatherConditionTable model) {
    return model.getId();
  }

  /**
   * Uses the autoincrement saver so that a model whose id is not yet set is inserted without an
   * `id` value and gets the one SQLite assigns.
   */
  @Override
  public final ModelSaver<WeatherConditionTable> createSingleModelSaver() {
    return new AutoIncrementModelSaver<WeatherConditionTable>();
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, WeatherConditionTable model,
      int start) {
    // Each of the eight text columns is bound with a null-to-"" rule, so these columns never hold
    // SQL NULL from this path. With start 0 they fill placeholders 1 to 8 of
    // getInsertStatementQuery. With start 1 they fill 2 to 9 of getCompiledStatementQuery.
    if (model.getStationName() != null) {
      statement.bindString(start + 1, model.getStationName());
    } else {
      statement.bindString(start + 1, "");
    }
    if (model.getStationIdentifier() != null) {
      statement.bindString(start + 2, model.getStationIdentifier());
    } else {
      statement.bindString(start + 2, "");
    }
    if (model.getNearestCity() != null) {
      statement.bindString(start + 3, model.getNearestCity());
    } else {
      statement.bindString(start + 3, "");
    }
    if (model.getHash() != null) {
      statement.bindString(start + 4, model.getHash());
    } else {
      statement.bindString(start + 4, "");
    }
    if (model.getIcon() != null) {
      statement.bindString(start + 5, model.getIcon());
    } else {
      statement.bindString(start + 5, "");
    }
    if (model.getForecastDaysJson() != null) {
      statement.bindString(start + 6, model.getForecastDaysJson());
    } else {
      statement.bindString(start + 6, "");
    }
    if (model.getForecastHoursJson() != null) {
      statement.bindString(start + 7, model.getForecastHoursJson());
    } else {
      statement.bindString(start + 7, "");
    }
    if (model.getHistoricalHoursJson() != null) {
      statement.bindString(start + 8, model.getHistoricalHoursJson());
    } else {
      statement.bindString(start + 8, "");
    }
    // Latitude and longitude are bound as non-null doubles, so an unset coordinate is written as
    // the model's default rather than NULL.
    statement.bindDouble(start + 9, model.getLatitude());
    statement.bindDouble(start + 10, model.getLongitude());
    // The measurement columns here and below use the OrNull binders, so a missing reading is
    // stored as SQL NULL and read back as null.
    statement.bindFloatOrNull(start + 11, model.getTemperature());
    statement.bindFloatOrNull(start + 12, model.getFeelsLike());
    statement.bindFloatOrNull(start + 13, model.getWindSpeed());
    statement.bindFloatOrNull(start + 14, model.getBarometricPressure());
    statement.bindNumberOrNull(start + 15, model.getBarometricPressureTrend());
    statement.bindNumberOrNull(start + 16, model.getWindDirectionFromApi());
    // Precipitation chance and minZoom are bound as plain longs and read back with defaulting
    // getters, so they never round-trip as null.
    statement.bindLong(start + 17, model.getPrecipitationChance());
    statement.bindNumberOrNull(start + 18, model.getCurrentWhitetailSightingPercentChance());
    statement.bindLong(start + 19, model.getMinZoom());
    // A null date is bound as NULL. Otherwise DateConverter turns it into the long stored in the
    // INTEGER column.
    statement.bindNumberOrNull(start + 20, model.getUpdatedAt() != null ? dateConverter.getDBValue(model.getUpdatedAt()) : null);
    statement.bindStringOrNull(start + 21, model.getTimeZone());
    statement.bindStringOrNull(start + 22, model.getForecastPath());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, WeatherConditionTable model) {
    // Placeholder 1 takes the id, and bindToInsertStatement is called with start 1 so its 22
    // values fill placeholders 2 to 23, matching the 23 columns of getCompiledStatementQuery.
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      WeatherConditionTable model) {
    // The 24 parameters are `id` (1), the same 22 values as insert at positions 2 to 23, then the
    // WHERE id (24). Because 1 and 24 are equal, the row keeps its id.
    statement.bindLong(1, model.getId());
    if (model.getStationName() != null) {
      statement.bindString(2, model.getStationName());
    } else {
      statement.bindString(2, "");
    }
    if (model.getStationIdentifier() != null) {
      statement.bindString(3, model.getStationIdentifier());
    } else {
      statement.bindString(3, "");
    }
    if (model.getNearestCity() != null) {
      statement.bindString(4, model.getNearestCity());
    } else {
      statement.bindString(4, "");
    }
    if (model.getHash() != null) {
      statement.bindString(5, model.getHash());
    } else {
      statement.bindString(5, "");
    }
    if (model.getIcon() != null) {
      statement.bindString(6, model.getIcon());
    } else {
      statement.bindString(6, "");
    }
    if (model.getForecastDaysJson() != null) {
      statement.bindString(7, model.getForecastDaysJson());
    } else {
      statement.bindString(7, "");
    }
    if (model.getForecastHoursJson() != null) {
      statement.bindString(8, model.getForecastHoursJson());
    } else {
      statement.bindString(8, "");
    }
    if (model.getHistoricalHoursJson() != null) {
      statement.bindString(9, model.getHistoricalHoursJson());
    } else {
      statement.bindString(9, "");
    }
    statement.bindDouble(10, model.getLatitude());
    statement.bindDouble(11, model.getLongitude());
    statement.bindFloatOrNull(12, model.getTemperature());
    statement.bindFloatOrNull(13, model.getFeelsLike());
    statement.bindFloatOrNull(14, model.getWindSpeed());
    statement.bindFloatOrNull(15, model.getBarometricPressure());
    statement.bindNumberOrNull(16, model.getBarometricPressureTrend());
    statement.bindNumberOrNull(17, model.getWindDirectionFromApi());
    statement.bindLong(18, model.getPrecipitationChance());
    statement.bindNumberOrNull(19, model.getCurrentWhitetailSightingPercentChance());
    statement.bindLong(20, model.getMinZoom());
    statement.bindNumberOrNull(21, model.getUpdatedAt() != null ? dateConverter.getDBValue(model.getUpdatedAt()) : null);
    statement.bindStringOrNull(22, model.getTimeZone());
    statement.bindStringOrNull(23, model.getForecastPath());
    // Same id as position 1, so the update targets the row this model was loaded from or inserted
    // as.
    statement.bindLong(24, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      WeatherConditionTable model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final String getInsertStatementQuery() {
    // This query leaves out `id`, so SQLite assigns it. It has 22 placeholders, filled by
    // bindToInsertStatement with start 0.
    return "INSERT INTO `WeatherCondition`(`stationName`,`stationIdentifier`,`nearestCity`,`hash`,`icon`,`forecastDaysGSON`,`forecastHoursGSON`,`historicalHoursGSON`,`latitude`,`longitude`,`temperature`,`feels_like`,`windSpeed`,`barometricPressure`,`barometricPressureTrend`,`windDirection`,`precipitationChance`,`currentWhitetailSightingPercentChance`,`minZoom`,`updatedAt`,`timeZone`,`forecastPath`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // This query includes `id` and has 23 placeholders, filled by bindToStatement.
    return "INSERT INTO `WeatherCondition`(`id`,`stationName`,`stationIdentifier`,`nearestCity`,`hash`,`icon`,`forecastDaysGSON`,`forecastHoursGSON`,`historicalHoursGSON`,`latitude`,`longitude`,`temperature`,`feels_like`,`windSpeed`,`barometricPressure`,`barometricPressureTrend`,`windDirection`,`precipitationChance`,`currentWhitetailSightingPercentChance`,`minZoom`,`updatedAt`,`timeZone`,`forecastPath`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `WeatherCondition` SET `id`=?,`stationName`=?,`stationIdentifier`=?,`nearestCity`=?,`hash`=?,`icon`=?,`forecastDaysGSON`=?,`forecastHoursGSON`=?,`historicalHoursGSON`=?,`latitude`=?,`longitude`=?,`temperature`=?,`feels_like`=?,`windSpeed`=?,`barometricPressure`=?,`barometricPressureTrend`=?,`windDirection`=?,`precipitationChance`=?,`currentWhitetailSightingPercentChance`=?,`minZoom`=?,`updatedAt`=?,`timeZone`=?,`forecastPath`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `WeatherCondition` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // `updatedAt` is stored as INTEGER because DateConverter turns a Date into a long. The hash
    // index from index_hashIndex is declared separately from this table statement.
    return "CREATE TABLE IF NOT EXISTS `WeatherCondition`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `stationName` TEXT, `stationIdentifier` TEXT, `nearestCity` TEXT, `hash` TEXT, `icon` TEXT, `forecastDaysGSON` TEXT, `forecastHoursGSON` TEXT, `historicalHoursGSON` TEXT, `latitude` REAL, `longitude` REAL, `temperature` REAL, `feels_like` REAL, `windSpeed` REAL, `barometricPressure` REAL, `barometricPressureTrend` INTEGER, `windDirection` INTEGER, `precipitationChance` INTEGER, `currentWhitetailSightingPercentChance` INTEGER, `minZoom` INTEGER, `updatedAt` INTEGER, `timeZone` TEXT, `forecastPath` TEXT)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, WeatherConditionTable model) {
    // The getters without an explicit default fall back to the cursor helper's default for the
    // type, such as 0 for a missing id. The string getters with "" turn NULL text back into the
    // empty string that insert writes for null.
    model.setId(cursor.getIntOrDefault("id"));
    model.setStationName(cursor.getStringOrDefault("stationName", ""));
    model.setStationIdentifier(cursor.getStringOrDefault("stationIdentifier", ""));
    model.setNearestCity(cursor.getStringOrDefault("nearestCity", ""));
    model.setHash(cursor.getStringOrDefault("hash", ""));
    model.setIcon(cursor.getStringOrDefault("icon", ""));
    model.setForecastDaysJson(cursor.getStringOrDefault("forecastDaysGSON", ""));
    model.setForecastHoursJson(cursor.getStringOrDefault("forecastHoursGSON", ""));
    model.setHistoricalHoursJson(cursor.getStringOrDefault("historicalHoursGSON", ""));
    model.setLatitude(cursor.getFloatOrDefault("latitude"));
    model.setLongitude(cursor.getFloatOrDefault("longitude"));
    // Passing null as the default keeps a NULL measurement column as null in the model instead of
    // 0.
    model.setTemperature(cursor.getFloatOrDefault("temperature", null));
    model.setFeelsLike(cursor.getFloatOrDefault("feels_like", null));
    model.setWindSpeed(cursor.getFloatOrDefault("windSpeed", null));
    model.setBarometricPressure(cursor.getFloatOrDefault("barometricPressure", null));
    model.setBarometricPressureTrend(cursor.getIntOrDefault("barometricPressureTrend", null));
    model.setWindDirectionFromApi(cursor.getIntOrDefault("windDirection", null));
    model.setPrecipitationChance(cursor.getIntOrDefault("precipitationChance"));
    model.setCurrentWhitetailSightingPercentChance(cursor.getIntOrDefault("currentWhitetailSightingPercentChance", null));
    model.setMinZoom(cursor.getIntOrDefault("minZoom"));
    // updatedAt is converted only when the column is present and non-NULL. Otherwise the model
    // gets null.
    int index_updatedAt = cursor.getColumnIndex("updatedAt");
    if(index_updatedAt != -1 && !cursor.isNull(index_updatedAt)) {
      model.setUpdatedAt(dateConverter.getModelValue((Long) cursor.getLong(index_updatedAt)));
    } else {
      model.setUpdatedAt(null);
    }
    // timeZone and forecastPath use the single-argument string getter, matching their
    // bindStringOrNull on write.
    model.setTimeZone(cursor.getStringOrDefault("timeZone"));
    model.setForecastPath(cursor.getStringOrDefault("forecastPath"));
  }

  @Override
  public final boolean exists(WeatherConditionTable model, DatabaseWrapper wrapper) {
    // A model with id 0 or less has never been given a row id, so it counts as absent without
    // running the COUNT query. This lets the saver insert it rather than update.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(WeatherConditionTable.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(WeatherConditionTable model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The key is the single `id` column, so the clause is just `id` equal to the model's id.
    clause.and(id.eq(model.getId()));
    return clause;
  }
}
