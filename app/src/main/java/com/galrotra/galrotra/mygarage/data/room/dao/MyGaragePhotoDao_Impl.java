/*
 * Runs the photo delete as a suspending call. The IN clause gets one placeholder per status, the
 * ride id is bound first and each status is bound by its enum name after it; the update runs
 * inside a transaction on the shared database and returns the number of rows removed.
 */
package com.galrotra.galrotra.mygarage.data.room.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galrotra.galrotra.mygarage.data.room.entities.MyGaragePhotoStatus;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MyGaragePhotoDao_Impl implements MyGaragePhotoDao {
  private final RoomDatabase __db;

  public MyGaragePhotoDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public Object deletePhotosWithStatusByRideId(final String rideId,
      final List<? extends MyGaragePhotoStatus> statuses, final Continuation<? super Integer> $completion) {
    // Passing true asks Room to run the callable as a transaction on its own executor; the caller
    // suspends until the count comes back.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM my_garage_photos WHERE rideId = ? AND status IN (");
        // The placeholder count follows the list: two statuses give "IN (?,?)", and an empty list
        // gives "IN ()", which SQLite accepts and which matches no row.
        StringUtil.appendPlaceholders(_stringBuilder, statuses.size());
        _stringBuilder.append(")");
        final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
        int _argIndex = 1;
        _stmt.bindString(_argIndex, rideId);
        _argIndex = 2;
        for (MyGaragePhotoStatus _item : statuses) {
          // Statuses are stored as their enum names, so UPDATED and DELETED bind as "UPLOADED" and
          // "DELETED" at indexes 2 and 3.
          _stmt.bindString(_argIndex, _item.name());
          _argIndex++;
        }
        // Committed only if the update returns; an exception skips setTransactionSuccessful, so
        // endTransaction rolls it back.
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
