/*
 * Stores PlayerHistory rows in the player_history table through Room. The constructor builds three
 * statement adapters that bind an entity's fields for an insert, a delete by id and an update by
 * id, and getByFilePath maps query rows back into entities. Dates move between Date and Long
 * timestamp through one shared DateConverter in both directions. Each write runs inside a
 * transaction that is marked successful only after its adapter returns.
 */
package androidx.core;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PlayerHistoryDao implements PlayerHistoryDaoContract {

  public final RoomDatabase database;

  public final EntityInsertionAdapter<PlayerHistory> insertAdapter;

  public final EntityDeletionOrUpdateAdapter<PlayerHistory> deleteAdapter;

  public final EntityDeletionOrUpdateAdapter<PlayerHistory> updateAdapter;

  /**
   * One instance serves the binding code in the adapters, which reach it through getDateConverter,
   * and the row mapping in getByFilePath.
   */
  public final DateConverter dateConverter = new DateConverter();

  public PlayerHistoryDao(RoomDatabase roomDatabase) {
    this.database = roomDatabase;
    this.insertAdapter = new EntityInsertionAdapter<PlayerHistory>(roomDatabase) {

      @Override
      public String createQuery() {
        // OR REPLACE makes an insert whose id is already present replace that row instead of
        // failing. The order of the placeholders must match bind indexes 1 to 5 below.
        return "INSERT OR REPLACE INTO `player_history` (`id`,`file_path`,`first_play_time`,`last_play_time`,`last_play_position`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement supportSQLiteStatement, PlayerHistory playerHistory) {
        // Every nullable column is checked before binding, because unboxing a null Integer or Long
        // into bindLong would throw.
        if (playerHistory.getId() == null) {
          supportSQLiteStatement.bindNull(1);
        } else {
          supportSQLiteStatement.bindLong(1, playerHistory.getId());
        }
        if (playerHistory.getFilePath() == null) {
          supportSQLiteStatement.bindNull(2);
        } else {
          supportSQLiteStatement.bindString(2, playerHistory.getFilePath());
        }
        // The Date is converted to a Long timestamp before binding, and a null result stores NULL
        // in the column.
        Long firstPlayTime = getDateConverter(PlayerHistoryDao.this).toTimestamp(playerHistory.getFirstPlayTime());
        if (firstPlayTime == null) {
          supportSQLiteStatement.bindNull(3);
        } else {
          supportSQLiteStatement.bindLong(3, firstPlayTime);
        }
        Long lastPlayTime = getDateConverter(PlayerHistoryDao.this).toTimestamp(playerHistory.getLastPlayTime());
        if (lastPlayTime == null) {
          supportSQLiteStatement.bindNull(4);
        } else {
          supportSQLiteStatement.bindLong(4, lastPlayTime);
        }
        supportSQLiteStatement.bindLong(5, playerHistory.getLastPlayPosition());
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<PlayerHistory>(roomDatabase) {

      @Override
      public String createQuery() {
        // Only the id selects the row, so bind fills just index 1.
        return "DELETE FROM `player_history` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement supportSQLiteStatement, PlayerHistory playerHistory) {
        if (playerHistory.getId() == null) {
          supportSQLiteStatement.bindNull(1);
        } else {
          supportSQLiteStatement.bindLong(1, playerHistory.getId());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<PlayerHistory>(roomDatabase) {


      @Override
      public String createQuery() {
        // The id appears twice: index 1 sets the column and index 6 picks the row in WHERE, and
        // both are bound from the same getId value. OR ABORT makes a constraint conflict abort
        // this statement.
        return "UPDATE OR ABORT `player_history` SET `id` = ?,`file_path` = ?,`first_play_time` = ?,`last_play_time` = ?,`last_play_position` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement supportSQLiteStatement, PlayerHistory playerHistory) {
        if (playerHistory.getId() == null) {
          supportSQLiteStatement.bindNull(1);
        } else {
          supportSQLiteStatement.bindLong(1, playerHistory.getId());
        }
        if (playerHistory.getFilePath() == null) {
          supportSQLiteStatement.bindNull(2);
        } else {
          supportSQLiteStatement.bindString(2, playerHistory.getFilePath());
        }
        Long firstPlayTime = getDateConverter(PlayerHistoryDao.this).toTimestamp(playerHistory.getFirstPlayTime());
        if (firstPlayTime == null) {
          supportSQLiteStatement.bindNull(3);
        } else {
          supportSQLiteStatement.bindLong(3, firstPlayTime);
        }
        Long lastPlayTime = getDateConverter(PlayerHistoryDao.this).toTimestamp(playerHistory.getLastPlayTime());
        if (lastPlayTime == null) {
          supportSQLiteStatement.bindNull(4);
        } else {
          supportSQLiteStatement.bindLong(4, lastPlayTime);
        }
        supportSQLiteStatement.bindLong(5, playerHistory.getLastPlayPosition());
        // With a null id, index 6 binds NULL, and `id` = NULL matches no row, so the update count
        // is 0.
        if (playerHistory.getId() == null) {
          supportSQLiteStatement.bindNull(6);
        } else {
          supportSQLiteStatement.bindLong(6, playerHistory.getId());
        }
      }
    };
  }

  @Override
  public int update(PlayerHistory playerHistory) {
    // setTransactionSuccessful is reached only if handle returns, and endTransaction in finally
    // then commits, or rolls back if handle threw.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // handle returns the number of rows the UPDATE changed, which is 0 when no row has the given
      // id.
      int updatedRows = this.updateAdapter.handle(playerHistory);
      this.database.setTransactionSuccessful();
      return updatedRows;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void insert(PlayerHistory playerHistory) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.insertAdapter.insert(playerHistory);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public List<PlayerHistory> getByFilePath(String filePath) {
    // The acquired query is released in the finally block after the cursor is closed, and 1 is the
    // number of bind arguments it holds.
    RoomSQLiteQuery sqliteQuery = RoomSQLiteQuery.acquire("select * from player_history where file_path = ?", 1);
    if (filePath == null) {
      sqliteQuery.bindNull(1);
    } else {
      sqliteQuery.bindString(1, filePath);
    }
    this.database.assertNotSuspendingTransaction();
    // false is the maybeCopy flag of DBUtil.query, and null is its cancellation signal.
    Cursor cursor = DBUtil.query(this.database, sqliteQuery, false, null);
    try {
      // Column indexes are looked up by name once before the loop, and getColumnIndexOrThrow
      // throws if a column is missing from the result.
      int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      int filePathColumn = CursorUtil.getColumnIndexOrThrow(cursor, "file_path");
      int firstPlayTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "first_play_time");
      int lastPlayTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "last_play_time");
      int lastPlayPositionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "last_play_position");
      // The list is sized to the row count, so a path with no rows yields an empty list, not null.
      ArrayList<PlayerHistory> histories = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        // isNull is checked before reading each nullable column, so NULL values become null
        // fields, and the timestamps pass back through the converter to become Dates.
        histories.add(new PlayerHistory(cursor.isNull(idColumn) ? null : Integer.valueOf(cursor.getInt(idColumn)), cursor.isNull(filePathColumn) ? null : cursor.getString(filePathColumn), this.dateConverter.toDate(cursor.isNull(firstPlayTimeColumn) ? null : Long.valueOf(cursor.getLong(firstPlayTimeColumn))), this.dateConverter.toDate(cursor.isNull(lastPlayTimeColumn) ? null : Long.valueOf(cursor.getLong(lastPlayTimeColumn))), cursor.getLong(lastPlayPositionColumn)));
      }
      return histories;
    } finally {
      cursor.close();
      sqliteQuery.release();
    }
  }

  /**
   * Static accessor for the converter field, which the anonymous adapter classes call with
   * PlayerHistoryDao.this.
   */
  public static DateConverter getDateConverter(PlayerHistoryDao playerHistoryDao) {
    return playerHistoryDao.dateConverter;
  }

  /**
   * Returns an immutable empty list of classes.
   */
  public static List<Class<?>> emptyClassList() {
    return Collections.emptyList();
  }
}
