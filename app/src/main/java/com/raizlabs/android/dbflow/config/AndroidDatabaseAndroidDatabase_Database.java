/*
 * Registers AndroidDatabase with DBFlow: one table adapter, for OtherAccountInfo, added to this
 * definition and to the holder, plus the class, name and version read from AndroidDatabase's
 * constants.
 */
package com.raizlabs.android.dbflow.config;

import com.galrotra.galrotra.people.AndroidDatabase;
import com.galrotra.galrotra.people.OtherAccountInfo_Table;

/**
 * The tables of AndroidDatabase, in the form DBFlow generates.
 */
public final class AndroidDatabaseAndroidDatabase_Database extends DatabaseDefinition {
  public AndroidDatabaseAndroidDatabase_Database(DatabaseHolder holder) {
    // Registering maps OtherAccountInfo to this database in the holder.
    addModelAdapter(new OtherAccountInfo_Table(this), holder);
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return AndroidDatabase.class;
  }

  @Override
  public final String getDatabaseName() {
    return AndroidDatabase.NAME;
  }

  @Override
  public final int getDatabaseVersion() {
    return AndroidDatabase.VERSION;
  }
}
