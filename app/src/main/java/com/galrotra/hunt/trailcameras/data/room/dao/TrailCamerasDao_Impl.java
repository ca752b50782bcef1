/*
 * Stores trail camera rows in the trail_cameras table and reads back which cameras are hidden on
 * the map, through methods that take a Continuation. The constructor builds one upsertion adapter
 * from an insert statement and an update statement. upsertTrailCamera runs that adapter inside a
 * transaction, while getTrailCameraUuidsHiddenOnMap runs a read-only query that can be cancelled.
 * Both methods pass their work to CoroutinesRoom.execute, which runs the Callable off the caller's
 * thread and resumes the continuation with its result.
 */
package com.galrotra.hunt.trailcameras.data.room.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galrotra.hunt.trailcameras.data.room.entities.TrailCamerasEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TrailCamerasDao_Impl implements TrailCamerasDao {
  private final RoomDatabase __db;

  private final EntityUpsertionAdapter<TrailCamerasEntity> __upsertionAdapterOfTrailCamerasEntity;

  public TrailCamerasDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Room's upsert tries the insert first; if the insert fails on a uniqueness conflict, it runs
    // the update below for the same entity instead.
    this.__upsertionAdapterOfTrailCamerasEntity = new EntityUpsertionAdapter<TrailCamerasEntity>(new EntityInsertionAdapter<TrailCamerasEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT INTO `trail_cameras` (`uuid`,`hiddenOnMap`) VALUES (?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final TrailCamerasEntity entity) {
        statement.bindString(1, entity.getUuid());
        // SQLite has no boolean type, so the flag is stored as 0/1
        final int _tmp = entity.getHiddenOnMap() ? 1 : 0;
        statement.bindLong(2, _tmp);
      }
    }, new EntityDeletionOrUpdateAdapter<TrailCamerasEntity>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE `trail_cameras` SET `uuid` = ?,`hiddenOnMap` = ? WHERE `uuid` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final TrailCamerasEntity entity) {
        statement.bindString(1, entity.getUuid());
        final int _tmp = entity.getHiddenOnMap() ? 1 : 0;
        statement.bindLong(2, _tmp);
        // uuid is bound twice, as the new value and as the WHERE key, so an update rewrites
        // hiddenOnMap on the row with the matching uuid and leaves the key unchanged.
        statement.bindString(3, entity.getUuid());
      }
    });
  }

  @Override
  public Object upsertTrailCamera(final TrailCamerasEntity trailCamera,
      final Continuation<? super Long> $completion) {
    // The true flag marks this as a transaction call for Room. The explicit begin,
    // setTransactionSuccessful and end still bracket the upsert, so an exception rolls it back.
    // The Long is the inserted row id, and Room returns -1 when the update path is taken.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __upsertionAdapterOfTrailCamerasEntity.upsertAndReturnId(trailCamera);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getTrailCameraUuidsHiddenOnMap(final Continuation<? super List<String>> $completion) {
    final String _sql = "SELECT uuid FROM trail_cameras WHERE hiddenOnMap=1";
    // The statement is acquired outside the Callable and released in its finally block once the
    // rows have been read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Cancelling the calling coroutine cancels this signal, which aborts the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getCount sizes the list up front; when no camera is hidden, the result is an empty
          // list, not null.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            _item = _cursor.getString(0);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
