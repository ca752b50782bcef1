/*
 * Registers AppDatabase with DBFlow: a single adapter, for WeatherCondition, and the class, name
 * and version read from AppDatabase's constants.
 */
package com.raizlabs.android.dbflow.config;

import com.galrotra.galrotra.weather.AppDatabase;
import com.galrotra.galrotra.weather.WeatherCondition_Table;

/**
 * The tables of AppDatabase, in the form DBFlow generates.
 */
public final class AppDatabaseAppDatabase_Database extends DatabaseDefinition {
  public AppDatabaseAppDatabase_Database(DatabaseHolder holder) {
    // This adapter also takes the holder, which already holds the Date converter because
    // GeneratedDatabaseHolder registers it before building any database.
    addModelAdapter(new WeatherCondition_Table(holder, this), holder);
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return AppDatabase.class;
  }

  @Override
  public final String getDatabaseName() {
    return AppDatabase.NAME;
  }

  @Override
  public final int getDatabaseVersion() {
    return AppDatabase.VERSION;
  }
}
