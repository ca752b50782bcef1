package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.converter.DateConverter;
import java.util.Date;

/**
 * The app's databases and type converters, in the form DBFlow generates: FlowManager.init loads
 * this class by its name.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {
  public GeneratedDatabaseHolder() {
    typeConverters.put(Date.class, new DateConverter());
    new AppDatabaseAppDatabase_Database(this);
    new MainDatabaseMainDatabase_Database(this);
    new AndroidDatabaseAndroidDatabase_Database(this);
  }
}
