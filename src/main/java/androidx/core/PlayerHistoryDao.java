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

/**
 * Data access for the player_history table: insert, update and lookup by file path.
 */
public final class PlayerHistoryDao implements PlayerHistoryDaoContract {

  public final RoomDatabase database;

  public final EntityInsertionAdapter<PlayerHistory> insertAdapter;

  public final EntityDeletionOrUpdateAdapter<PlayerHistory> deleteAdapter;

  public final EntityDeletionOrUpdateAdapter<PlayerHistory> updateAdapter;

  public final DateConverter dateConverter = new DateConverter();

  public PlayerHistoryDao(RoomDatabase roomDatabase) {
    this.database = roomDatabase;
    // INSERT OR REPLACE means a row whose key already exists is replaced rather than rejected.
    this.insertAdapter = new EntityInsertionAdapter<PlayerHistory>(roomDatabase) {

      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `player_history` (`id`,`file_path`,`first_play_time`,`last_play_time`,`last_play_position`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement supportSQLiteStatement, PlayerHistory playerHistory) {
        // Parameters 1 to 5 follow the column order of the query. Null fields bind SQL NULL.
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
        // Dates go through the converter, and a null timestamp is stored as NULL.
        Long l = getDateConverter(PlayerHistoryDao.this).toTimestamp(playerHistory.getFirstPlayTime());
        if (l == null) {
          supportSQLiteStatement.bindNull(3);
        } else {
          supportSQLiteStatement.bindLong(3, l);
        }
        Long l2 = getDateConverter(PlayerHistoryDao.this).toTimestamp(playerHistory.getLastPlayTime());
        if (l2 == null) {
          supportSQLiteStatement.bindNull(4);
        } else {
          supportSQLiteStatement.bindLong(4, l2);
        }
        supportSQLiteStatement.bindLong(5, (long) playerHistory.getLastPlayPosition());
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<PlayerHistory>(roomDatabase) {

      @Override
      public String createQuery() {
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
        // OR ABORT stops the statement on a constraint failure. The id is bound twice: once as the
        // new value (1) and once for the WHERE match (6).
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
        Long l = getDateConverter(PlayerHistoryDao.this).toTimestamp(playerHistory.getFirstPlayTime());
        if (l == null) {
          supportSQLiteStatement.bindNull(3);
        } else {
          supportSQLiteStatement.bindLong(3, l);
        }
        Long l2 = getDateConverter(PlayerHistoryDao.this).toTimestamp(playerHistory.getLastPlayTime());
        if (l2 == null) {
          supportSQLiteStatement.bindNull(4);
        } else {
          supportSQLiteStatement.bindLong(4, l2);
        }
        supportSQLiteStatement.bindLong(5, (long) playerHistory.getLastPlayPosition());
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
    // Each write runs in its own transaction. endTransaction in finally rolls back unless
    // setTransactionSuccessful was reached.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      int i = this.updateAdapter.handle(playerHistory) + 0;
      this.database.setTransactionSuccessful();
      return i;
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
  public List<PlayerHistory> getByFilePath(String str) {
    RoomSQLiteQuery sqliteQuery = RoomSQLiteQuery.acquire("select * from player_history where file_path = ?", 1);
    // A null path binds NULL, and file_path = NULL matches no row in SQL, so the list comes back
    // empty.
    if (str == null) {
      sqliteQuery.bindNull(1);
    } else {
      sqliteQuery.bindString(1, str);
    }
    this.database.assertNotSuspendingTransaction();
    Cursor query = DBUtil.query(this.database, sqliteQuery, false, null);
    try {
      int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
      int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "file_path");
      int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "first_play_time");
      int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "last_play_time");
      int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "last_play_position");
      // Column indexes are looked up by name, so the column order of select * does not matter.
      ArrayList<PlayerHistory> arrayList = new ArrayList<>(query.getCount());
      while (query.moveToNext()) {
        // Null columns become null fields, except last_play_position, which is read straight as a
        // long.
        arrayList.add(new PlayerHistory(query.isNull(columnIndexOrThrow) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow)), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), this.dateConverter.toDate(query.isNull(columnIndexOrThrow3) ? null : Long.valueOf(query.getLong(columnIndexOrThrow3))), this.dateConverter.toDate(query.isNull(columnIndexOrThrow4) ? null : Long.valueOf(query.getLong(columnIndexOrThrow4))), query.getLong(columnIndexOrThrow5)));
      }
      return arrayList;
    } finally {
      query.close();
      sqliteQuery.release();
    }
  }

  /**
   * Static accessor through which the anonymous adapters reach the converter.
   */
  public static DateConverter getDateConverter(PlayerHistoryDao playerHistoryDao) {
    return playerHistoryDao.dateConverter;
  }

  public static List<Class<?>> emptyClassList() {
    return Collections.emptyList();
  }
}
