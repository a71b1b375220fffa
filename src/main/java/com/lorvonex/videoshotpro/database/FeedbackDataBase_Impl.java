/*
 * Builds and checks the SQLite schema behind FeedbackDataBase: one feedback_messages table at
 * schema version 1. createOpenHelper wraps an anonymous RoomOpenHelper.Delegate. Its hooks create
 * or drop the table, pass lifecycle events on to mCallbacks and compare the live table against the
 * expected columns. The resulting helper comes from the factory in the DatabaseConfiguration. The
 * remaining overrides give Room the table name for change tracking, an empty auto-migration setup
 * and the converter list keyed by d20. getFeedbackDao creates one e20 on first use and hands back
 * that same object afterwards.
 */
package com.lorvonex.videoshotpro.database;

import androidx.core.d20;
import androidx.core.e20;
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
public final class FeedbackDataBase_Impl extends FeedbackDataBase {
  // Written only inside the synchronized block of getFeedbackDao; volatile lets the unlocked read
  // there see a fully built object.
  public volatile d20 _feedbackDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The 1 is the schema version. Of the two hashes after the delegate, the first is the one
    // stored in room_master_table and the second is a legacy value that Room also accepts when
    // checking an existing file.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // Column types and NOT NULL flags must stay in step with the expected columns in onValidateSchema, or
        // the check there fails. AUTOINCREMENT keeps SQLite from reusing ids of deleted rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `feedback_messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `type` INTEGER NOT NULL, `topic_id` TEXT NOT NULL, `content` TEXT NOT NULL, `create_time` INTEGER NOT NULL, `is_read` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the first string passed to RoomOpenHelper. The fixed id means the row is
        // replaced, not duplicated, on every create.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '05a0679f1d3534b25497168e7173f57a')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Room calls this before createAllTables when it rebuilds the file destructively, so all
        // feedback rows are lost.
        db.execSQL("DROP TABLE IF EXISTS `feedback_messages`");
        // Skipped when mCallbacks is null; otherwise each entry is called after the table is dropped.
        if (FeedbackDataBase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = FeedbackDataBase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            FeedbackDataBase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        // Runs only for a new file, after createAllTables, so each callback already sees the empty
        // table.
        if (FeedbackDataBase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = FeedbackDataBase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            FeedbackDataBase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // Assigned first so that internalInitInvalidationTracker and the mCallbacks entries run with the field already set.
        FeedbackDataBase_Impl.this.mDatabase = db;
        // Binds the tracker from createInvalidationTracker to this open connection so that later
        // writes to feedback_messages can reach observers.
        FeedbackDataBase_Impl.this.internalInitInvalidationTracker(db);
        if (FeedbackDataBase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = FeedbackDataBase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            FeedbackDataBase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Removes FTS sync triggers before migrating; createAllTables makes none for this schema.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          final SupportSQLiteDatabase db) {
        // Column arguments are name, type, NOT NULL, primary-key position and default. id alone
        // has position 1 and notNull false, which matches its declaration without NOT NULL; the
        // other five columns have 0 and true.
        final HashMap<String, TableInfo.Column> _columnsFeedbackMessages = new HashMap<String, TableInfo.Column>(6);
        _columnsFeedbackMessages.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsFeedbackMessages.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsFeedbackMessages.put("topic_id", new TableInfo.Column("topic_id", "TEXT", true, 0, null, 1));
        _columnsFeedbackMessages.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
        _columnsFeedbackMessages.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, 1));
        _columnsFeedbackMessages.put("is_read", new TableInfo.Column("is_read", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeedbackMessages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeedbackMessages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeedbackMessages = new TableInfo("feedback_messages", _columnsFeedbackMessages, _foreignKeysFeedbackMessages, _indicesFeedbackMessages);
        // The table is read from the live file and compared as a whole, so any one difference
        // fails the check. For example, a content column created as nullable TEXT would read
        // notNull false and not match.
        final TableInfo _existingFeedbackMessages = TableInfo.read(db, "feedback_messages");
        if (!_infoFeedbackMessages.equals(_existingFeedbackMessages)) {
          return new RoomOpenHelper.ValidationResult(false, "feedback_messages(com.lorvonex.videoshotpro.database.FeedbackMessages).\n"
                  + " Expected:\n" + _infoFeedbackMessages + "\n"
                  + " Found:\n" + _existingFeedbackMessages);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "05a0679f1d3534b25497168e7173f57a", "c5fcf18d90cd5667bdbd1cf128460bdc");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // If execSQL throws, setTransactionSuccessful is skipped and endTransaction in finally rolls
      // the delete back.
      super.beginTransaction();
      // The AUTOINCREMENT counter survives this DELETE, so if the last id was 7 the next row still
      // gets 8.
      _db.execSQL("DELETE FROM `feedback_messages`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables and no views, so
    // feedback_messages is the only name the tracker watches.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "feedback_messages");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(d20.class, e20.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty, as is the list from getAutoMigrations, because schema version 1 has no
    // auto-migrations to run.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  @Override
  public d20 getFeedbackDao() {
    // Returns without locking once the instance exists. The second null check under the lock keeps
    // two first callers from each creating an e20.
    if (_feedbackDao != null) {
      return _feedbackDao;
    } else {
      synchronized(this) {
        if(_feedbackDao == null) {
          _feedbackDao = new e20(this);
        }
        return _feedbackDao;
      }
    }
  }
}
