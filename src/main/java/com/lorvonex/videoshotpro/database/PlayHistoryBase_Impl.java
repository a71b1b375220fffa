/*
 * Builds and checks the SQLite schema behind PlayHistoryBase: a player_history table keyed by an
 * autoincrement id, with a unique index on file_path, at schema version 1. createOpenHelper hands
 * the factory in the DatabaseConfiguration a RoomOpenHelper. Its delegate creates or drops that
 * table and index, forwards create, open and destructive-migration events to mCallbacks, and
 * compares the live table and its indices with the expected shape. Other overrides tell Room which
 * table to watch, that there are no auto-migrations, and which converter list belongs to
 * PlayerHistoryDaoContract. getPlayHistoryDao builds one PlayerHistoryDao on first call and
 * returns it thereafter.
 */
package com.lorvonex.videoshotpro.database;

import androidx.core.PlayerHistoryDao;
import androidx.core.PlayerHistoryDaoContract;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "RedundantSuppression"})
public final class PlayHistoryBase_Impl extends PlayHistoryBase {
  // Set only under the lock in getPlayHistoryDao; volatile means the unlocked first read there
  // cannot see a half-built PlayerHistoryDao.
  public volatile PlayerHistoryDaoContract _playHistoryDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // Delegate(1) fixes the schema version at 1. Before it accepts an existing file, Room checks
    // the hash stored in room_master_table against the first string after the delegate, falling
    // back to the second.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // Column types and NOT NULL flags must stay in step with the expected columns in onValidateSchema.
        // AUTOINCREMENT keeps SQLite from reusing ids of deleted rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `player_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `file_path` TEXT NOT NULL, `first_play_time` INTEGER NOT NULL, `last_play_time` INTEGER NOT NULL, `last_play_position` INTEGER NOT NULL)");
        // Unique, so a second row with the same file_path is rejected by SQLite. onValidateSchema
        // expects exactly this index.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_player_history_file_path` ON `player_history` (`file_path`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the first string passed to RoomOpenHelper. The fixed id means the row is
        // replaced on every create.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '447f272257f9bb7a2b1521084b8d7a7a')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Dropping the table takes index_player_history_file_path with it, so createAllTables can
        // recreate both from scratch after a destructive rebuild.
        db.execSQL("DROP TABLE IF EXISTS `player_history`");
        // Skipped when mCallbacks is null; otherwise each entry is called after the table is dropped.
        if (PlayHistoryBase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = PlayHistoryBase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            PlayHistoryBase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        if (PlayHistoryBase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = PlayHistoryBase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            PlayHistoryBase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // Assigned first so that internalInitInvalidationTracker and the mCallbacks entries run with the field already set.
        PlayHistoryBase_Impl.this.mDatabase = db;
        // Hooks the tracker from createInvalidationTracker to this connection; from then on,
        // writes to player_history can notify observers.
        PlayHistoryBase_Impl.this.internalInitInvalidationTracker(db);
        if (PlayHistoryBase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = PlayHistoryBase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            PlayHistoryBase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          final SupportSQLiteDatabase db) {
        // Arguments are name, type, NOT NULL, primary-key position and default. id is the only
        // column with position 1 and is not marked NOT NULL, while the four other columns are NOT
        // NULL with position 0.
        final HashMap<String, TableInfo.Column> _columnsPlayerHistory = new HashMap<String, TableInfo.Column>(5);
        _columnsPlayerHistory.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsPlayerHistory.put("file_path", new TableInfo.Column("file_path", "TEXT", true, 0, null, 1));
        _columnsPlayerHistory.put("first_play_time", new TableInfo.Column("first_play_time", "INTEGER", true, 0, null, 1));
        _columnsPlayerHistory.put("last_play_time", new TableInfo.Column("last_play_time", "INTEGER", true, 0, null, 1));
        _columnsPlayerHistory.put("last_play_position", new TableInfo.Column("last_play_position", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlayerHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlayerHistory = new HashSet<TableInfo.Index>(1);
        // The index is unique, on file_path alone, in ascending order. If the file's index lacks
        // UNIQUE or is missing, the equals check below fails even when every column matches.
        _indicesPlayerHistory.add(new TableInfo.Index("index_player_history_file_path", true, Arrays.asList("file_path"), Arrays.asList("ASC")));
        final TableInfo _infoPlayerHistory = new TableInfo("player_history", _columnsPlayerHistory, _foreignKeysPlayerHistory, _indicesPlayerHistory);
        // TableInfo.read gathers columns, foreign keys and indices from the live file, so all
        // three sets take part in the comparison.
        final TableInfo _existingPlayerHistory = TableInfo.read(db, "player_history");
        if (!_infoPlayerHistory.equals(_existingPlayerHistory)) {
          // The failure text names the table and its entity class, then prints both descriptions
          // so that the differing column or index can be spotted.
          return new RoomOpenHelper.ValidationResult(false, "player_history(com.lorvonex.videoshotpro.database.PlayerHistoryData).\n"
                  + " Expected:\n" + _infoPlayerHistory + "\n"
                  + " Found:\n" + _existingPlayerHistory);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "447f272257f9bb7a2b1521084b8d7a7a", "70b5b3193dd4ec7edc8ccc3a7f77d099");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    // Opening for write here may itself create or upgrade the file through the callback above
    // before any row is deleted.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The rows are deleted inside a transaction. If setTransactionSuccessful is not reached,
      // endTransaction in finally rolls back and no row is lost.
      super.beginTransaction();
      // sqlite_sequence is left alone, so ids keep counting after a clear: with 12 as the last id,
      // the next row gets 13.
      _db.execSQL("DELETE FROM `player_history`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables and no views, so only
    // player_history is tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "player_history");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Room compares the classes in this list with the converters given when the database was
    // built.
    _typeConvertersMap.put(PlayerHistoryDaoContract.class, PlayerHistoryDao.emptyClassList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // The list is empty and fixed-size because version 1 has no earlier version to migrate from.
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  @Override
  public PlayerHistoryDaoContract getPlayHistoryDao() {
    if (_playHistoryDao != null) {
      return _playHistoryDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so that racing callers create only one PlayerHistoryDao.
        if(_playHistoryDao == null) {
          _playHistoryDao = new PlayerHistoryDao(this);
        }
        return _playHistoryDao;
      }
    }
  }
}
