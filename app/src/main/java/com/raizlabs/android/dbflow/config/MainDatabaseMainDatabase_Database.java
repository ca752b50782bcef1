package com.raizlabs.android.dbflow.config;

import com.galrotra.galrotra.MainDatabase;
import com.galrotra.galrotra.data.tables.dbflow.UserProductFilterTable_Table;
import com.galrotra.galrotra.data.tables.dbflow.WeatherConditionTable_Table;
import com.galrotra.galrotra.people.OtherAccountInfo_Table;

/**
 * The tables of MainDatabase, in the form DBFlow generates. A table whose model and _Table class
 * are in the build is added here.
 */
public final class MainDatabaseMainDatabase_Database extends DatabaseDefinition {
  public MainDatabaseMainDatabase_Database(DatabaseHolder holder) {
    addModelAdapter(new UserProductFilterTable_Table(this), holder);
    addModelAdapter(new WeatherConditionTable_Table(holder, this), holder);
    addModelAdapter(new OtherAccountInfo_Table(this), holder);
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return MainDatabase.class;
  }

  @Override
  public final String getDatabaseName() {
    return MainDatabase.NAME;
  }

  @Override
  public final int getDatabaseVersion() {
    return MainDatabase.VERSION;
  }
}
