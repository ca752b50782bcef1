/*
 * Maps WeatherCondition objects to and from the `WeatherCondition` SQLite table through DBFlow.
 * Static column properties serve typed queries; the SQL strings define the insert, update, delete
 * and create statements. The bind methods fill those statements' placeholders in one fixed column
 * order, and loadFromCursor reads a row back into a model. The id is an autoincrement primary key:
 * inserts leave it to SQLite and updateAutoIncrement copies the new key into the model, while
 * update, delete and exists all match on it. The Date converter taken from the database holder in
 * the constructor turns updatedAt into a number on write and back on read.
 */
package com.galrotra.galrotra.weather;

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

/**
 * The weather condition's table in AppDatabase, in the form DBFlow generates.
 */
public final class WeatherCondition_Table extends ModelAdapter<WeatherCondition> {
  /**
   * The primary key column; getPrimaryConditionClause and the update and delete statements match
   * rows on it.
   */
  public static final Property<Integer> id = new Property<Integer>(WeatherCondition.class, "id");

  public static final Property<String> stationName = new Property<String>(WeatherCondition.class, "stationName");

  public static final Property<String> stationIdentifier = new Property<String>(WeatherCondition.class, "stationIdentifier");

  public static final Property<String> nearestCity = new Property<String>(WeatherCondition.class, "nearestCity");

  /**
   * Indexed by index_hashIndex below; the index is not unique, so several rows may share one hash.
   */
  public static final Property<String> hash = new Property<String>(WeatherCondition.class, "hash");

  public static final Property<String> icon = new Property<String>(WeatherCondition.class, "icon");

  /**
   * Stored as plain TEXT like the other eight string columns before latitude, which are written as
   * empty text when the model holds null.
   */
  public static final Property<String> forecastDaysGSON = new Property<String>(WeatherCondition.class, "forecastDaysGSON");

  public static final Property<String> forecastHoursGSON = new Property<String>(WeatherCondition.class, "forecastHoursGSON");

  public static final Property<String> historicalHoursGSON = new Property<String>(WeatherCondition.class, "historicalHoursGSON");

  public static final Property<Float> latitude = new Property<Float>(WeatherCondition.class, "latitude");

  public static final Property<Float> longitude = new Property<Float>(WeatherCondition.class, "longitude");

  public static final Property<Float> temperature = new Property<Float>(WeatherCondition.class, "temperature");

  /**
   * The column keeps this snake-case name, while the model exposes it as getFeelsLike and
   * setFeelsLike; queries must use this property.
   */
  public static final Property<Float> feels_like = new Property<Float>(WeatherCondition.class, "feels_like");

  public static final Property<Float> windSpeed = new Property<Float>(WeatherCondition.class, "windSpeed");

  public static final Property<Float> barometricPressure = new Property<Float>(WeatherCondition.class, "barometricPressure");

  public static final Property<Integer> barometricPressureTrend = new Property<Integer>(WeatherCondition.class, "barometricPressureTrend");

  /**
   * Filled from the model's getWindDirectionFromAPI on write and read back into
   * setWindDirectionFromAPI.
   */
  public static final Property<Integer> windDirection = new Property<Integer>(WeatherCondition.class, "windDirection");

  public static final Property<Integer> precipitationChance = new Property<Integer>(WeatherCondition.class, "precipitationChance");

  public static final Property<Integer> currentWhitetailSightingPercentChance = new Property<Integer>(WeatherCondition.class, "currentWhitetailSightingPercentChance");

  /**
   * Bound with bindLong, not a nullable bind, so the model always supplies a zoom value.
   */
  public static final Property<Integer> minZoom = new Property<Integer>(WeatherCondition.class, "minZoom");
  /**
   * Stored as a Long. A static field cannot reach the instance converter, so the getter looks up
   * the registered adapter and uses its dateConverter when needed.
   */
  public static final TypeConvertedProperty<Long, Date> updatedAt = new TypeConvertedProperty<Long, Date>(WeatherCondition.class, "updatedAt", true,
        new TypeConvertedProperty.TypeConverterGetter() {
          @Override
          public TypeConverter getTypeConverter(Class<?> modelClass) {
            // The cast only works while FlowManager maps WeatherCondition to this adapter class.
            return ((WeatherCondition_Table) FlowManager.getInstanceAdapter(modelClass)).dateConverter;
          }
        });

  public static final Property<String> timeZone = new Property<String>(WeatherCondition.class, "timeZone");

  public static final Property<String> forecastPath = new Property<String>(WeatherCondition.class, "forecastPath");

  /**
   * The order here matches the column order of the creation query.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,stationName,stationIdentifier,nearestCity,hash,icon,forecastDaysGSON,forecastHoursGSON,historicalHoursGSON,latitude,longitude,temperature,feels_like,windSpeed,barometricPressure,barometricPressureTrend,windDirection,precipitationChance,currentWhitetailSightingPercentChance,minZoom,updatedAt,timeZone,forecastPath};
  /**
   * Declares the index named hashIndex over the hash column; the false argument makes it
   * non-unique.
   */
  public static final IndexProperty<WeatherCondition> index_hashIndex = new IndexProperty<WeatherCondition>("hashIndex", false, WeatherCondition.class, hash);

  /**
   * Assigned once in the constructor and shared by every write and read of updatedAt.
   */
  private final DateConverter dateConverter;

  public WeatherCondition_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // Assumes the holder's converter for Date is a DateConverter; any other type fails this cast
    // when the adapter is built.
    dateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<WeatherCondition> getModelClass() {
    return WeatherCondition.class;
  }

  @Override
  public final String getTableName() {
    // The backticks quote the table name so it is used verbatim in SQL.
    return "`WeatherCondition`";
  }

  @Override
  public final WeatherCondition newInstance() {
    return new WeatherCondition();
  }
  @Override
  public final void updateAutoIncrement(WeatherCondition model, Number id) {
    // Receives the row id SQLite generated on insert; intValue narrows it to the model's int id.
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(WeatherCondition model) {
    return model.getId();
  }
  @Override
  public final ModelSaver<WeatherCondition> createSingleModelSaver() {
    // The autoincrement saver lets inserts skip the id column and use updateAutoIncrement
    // afterwards.
    return new AutoIncrementModelSaver<WeatherCondition>();
  }
  /**
   * The start offset shifts every placeholder. With start 0, positions 1 to 22 match
   * getInsertStatementQuery, which has no id; bindToStatement binds id at 1 and passes 1, so the
   * same values land at 2 to 23.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, WeatherCondition model,
      int start) {
    // A null string is stored as empty text, not NULL. loadFromCursor also reads a missing value
    // as empty text, so null and "" both come back as "".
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
    if (model.getForecastDaysGSON() != null) {
      statement.bindString(start + 6, model.getForecastDaysGSON());
    } else {
      statement.bindString(start + 6, "");
    }
    if (model.getForecastHoursGSON() != null) {
      statement.bindString(start + 7, model.getForecastHoursGSON());
    } else {
      statement.bindString(start + 7, "");
    }
    if (model.getHistoricalHoursGSON() != null) {
      statement.bindString(start + 8, model.getHistoricalHoursGSON());
    } else {
      statement.bindString(start + 8, "");
    }
    // Nullable numbers become SQL NULL when absent, so an unknown reading stays unknown in the
    // table.
    statement.bindFloatOrNull(start + 9, model.getLatitude());
    statement.bindFloatOrNull(start + 10, model.getLongitude());
    statement.bindFloatOrNull(start + 11, model.getTemperature());
    statement.bindFloatOrNull(start + 12, model.getFeelsLike());
    statement.bindFloatOrNull(start + 13, model.getWindSpeed());
    statement.bindFloatOrNull(start + 14, model.getBarometricPressure());
    statement.bindNumberOrNull(start + 15, model.getBarometricPressureTrend());
    statement.bindNumberOrNull(start + 16, model.getWindDirectionFromAPI());
    statement.bindNumberOrNull(start + 17, model.getPrecipitationChance());
    statement.bindNumberOrNull(start + 18, null);
    statement.bindLong(start + 19, model.getMinZoom());
    // The Date goes through the converter into a Long; a null date is stored as NULL.
    statement.bindNumberOrNull(start + 20, model.getUpdatedAt() != null ? dateConverter.getDBValue(model.getUpdatedAt()) : null);
    // Unlike the first eight text columns, these two keep null as NULL.
    statement.bindStringOrNull(start + 21, model.getTimeZone());
    statement.bindStringOrNull(start + 22, model.getForecastPath());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, WeatherCondition model) {
    // Binds id first, then shifts the remaining values by one to fill the compiled statement's 23
    // placeholders.
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      WeatherCondition model) {
    // Placeholders 1 to 23 set every column, including id to its own value; placeholder 24 is the
    // WHERE id at the end.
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
    if (model.getForecastDaysGSON() != null) {
      statement.bindString(7, model.getForecastDaysGSON());
    } else {
      statement.bindString(7, "");
    }
    if (model.getForecastHoursGSON() != null) {
      statement.bindString(8, model.getForecastHoursGSON());
    } else {
      statement.bindString(8, "");
    }
    if (model.getHistoricalHoursGSON() != null) {
      statement.bindString(9, model.getHistoricalHoursGSON());
    } else {
      statement.bindString(9, "");
    }
    statement.bindFloatOrNull(10, model.getLatitude());
    statement.bindFloatOrNull(11, model.getLongitude());
    statement.bindFloatOrNull(12, model.getTemperature());
    statement.bindFloatOrNull(13, model.getFeelsLike());
    statement.bindFloatOrNull(14, model.getWindSpeed());
    statement.bindFloatOrNull(15, model.getBarometricPressure());
    statement.bindNumberOrNull(16, model.getBarometricPressureTrend());
    statement.bindNumberOrNull(17, model.getWindDirectionFromAPI());
    statement.bindNumberOrNull(18, model.getPrecipitationChance());
    statement.bindNumberOrNull(19, null);
    statement.bindLong(20, model.getMinZoom());
    statement.bindNumberOrNull(21, model.getUpdatedAt() != null ? dateConverter.getDBValue(model.getUpdatedAt()) : null);
    statement.bindStringOrNull(22, model.getTimeZone());
    statement.bindStringOrNull(23, model.getForecastPath());
    // Selects the row to update by the model's current id.
    statement.bindLong(24, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      WeatherCondition model) {
    // Deletion needs only the primary key; the other fields are ignored.
    statement.bindLong(1, model.getId());
  }

  @Override
  public final String getInsertStatementQuery() {
    // Omits id so SQLite's AUTOINCREMENT assigns it; 22 columns need 22 placeholders.
    return "INSERT INTO `WeatherCondition`(`stationName`,`stationIdentifier`,`nearestCity`,`hash`,`icon`,`forecastDaysGSON`,`forecastHoursGSON`,`historicalHoursGSON`,`latitude`,`longitude`,`temperature`,`feels_like`,`windSpeed`,`barometricPressure`,`barometricPressureTrend`,`windDirection`,`precipitationChance`,`currentWhitetailSightingPercentChance`,`minZoom`,`updatedAt`,`timeZone`,`forecastPath`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Same as the insert but with id first, giving 23 placeholders for bindToStatement.
    return "INSERT INTO `WeatherCondition`(`id`,`stationName`,`stationIdentifier`,`nearestCity`,`hash`,`icon`,`forecastDaysGSON`,`forecastHoursGSON`,`historicalHoursGSON`,`latitude`,`longitude`,`temperature`,`feels_like`,`windSpeed`,`barometricPressure`,`barometricPressureTrend`,`windDirection`,`precipitationChance`,`currentWhitetailSightingPercentChance`,`minZoom`,`updatedAt`,`timeZone`,`forecastPath`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // 23 SET placeholders plus the WHERE id make 24, matching bindToUpdateStatement.
    return "UPDATE `WeatherCondition` SET `id`=?,`stationName`=?,`stationIdentifier`=?,`nearestCity`=?,`hash`=?,`icon`=?,`forecastDaysGSON`=?,`forecastHoursGSON`=?,`historicalHoursGSON`=?,`latitude`=?,`longitude`=?,`temperature`=?,`feels_like`=?,`windSpeed`=?,`barometricPressure`=?,`barometricPressureTrend`=?,`windDirection`=?,`precipitationChance`=?,`currentWhitetailSightingPercentChance`=?,`minZoom`=?,`updatedAt`=?,`timeZone`=?,`forecastPath`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `WeatherCondition` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes repeated creation harmless; the column order matches
    // ALL_COLUMN_PROPERTIES and the bind order.
    return "CREATE TABLE IF NOT EXISTS `WeatherCondition`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `stationName` TEXT, `stationIdentifier` TEXT, `nearestCity` TEXT, `hash` TEXT, `icon` TEXT, `forecastDaysGSON` TEXT, `forecastHoursGSON` TEXT, `historicalHoursGSON` TEXT, `latitude` REAL, `longitude` REAL, `temperature` REAL, `feels_like` REAL, `windSpeed` REAL, `barometricPressure` REAL, `barometricPressureTrend` INTEGER, `windDirection` INTEGER, `precipitationChance` INTEGER, `currentWhitetailSightingPercentChance` INTEGER, `minZoom` INTEGER, `updatedAt` INTEGER, `timeZone` TEXT, `forecastPath` TEXT)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, WeatherCondition model) {
    model.setId(cursor.getIntOrDefault("id"));
    // Text columns fall back to "" when missing or NULL, so these model fields never come back
    // null.
    model.setStationName(cursor.getStringOrDefault("stationName", ""));
    model.setStationIdentifier(cursor.getStringOrDefault("stationIdentifier", ""));
    model.setNearestCity(cursor.getStringOrDefault("nearestCity", ""));
    model.setHash(cursor.getStringOrDefault("hash", ""));
    model.setIcon(cursor.getStringOrDefault("icon", ""));
    model.setForecastDaysGSON(cursor.getStringOrDefault("forecastDaysGSON", ""));
    model.setForecastHoursGSON(cursor.getStringOrDefault("forecastHoursGSON", ""));
    model.setHistoricalHoursGSON(cursor.getStringOrDefault("historicalHoursGSON", ""));
    // Numeric columns fall back to null, keeping missing readings distinguishable from zero.
    model.setLatitude(cursor.getFloatOrDefault("latitude", null));
    model.setLongitude(cursor.getFloatOrDefault("longitude", null));
    model.setTemperature(cursor.getFloatOrDefault("temperature", null));
    model.setFeelsLike(cursor.getFloatOrDefault("feels_like", null));
    model.setWindSpeed(cursor.getFloatOrDefault("windSpeed", null));
    model.setBarometricPressure(cursor.getFloatOrDefault("barometricPressure", null));
    model.setBarometricPressureTrend(cursor.getIntOrDefault("barometricPressureTrend", null));
    model.setWindDirectionFromAPI(cursor.getIntOrDefault("windDirection", null));
    model.setPrecipitationChance(cursor.getIntOrDefault("precipitationChance", null));
    model.setMinZoom(cursor.getIntOrDefault("minZoom"));
    // Handled by hand: getColumnIndex gives -1 when the column is absent, and the NULL check keeps
    // a missing time a null Date instead of converting a number.
    int index_updatedAt = cursor.getColumnIndex("updatedAt");
    if(index_updatedAt != -1 && !cursor.isNull(index_updatedAt)) {
      model.setUpdatedAt(dateConverter.getModelValue((Long) cursor.getLong(index_updatedAt)));
    } else {
      model.setUpdatedAt(null);
    }
    // These two use the cursor's default rather than "", matching the nullable way they are
    // written.
    model.setTimeZone(cursor.getStringOrDefault("timeZone"));
    model.setForecastPath(cursor.getStringOrDefault("forecastPath"));
  }

  @Override
  public final boolean exists(WeatherCondition model, DatabaseWrapper wrapper) {
    // A model with id 0 or less counts as not stored without any query; otherwise a count query on
    // the id decides.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(WeatherCondition.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(WeatherCondition model) {
    OperatorGroup clause = OperatorGroup.clause();
    // For a model with id 5 the clause is id = 5, which exists uses to find its row.
    clause.and(id.eq(model.getId()));
    return clause;
  }
}
