package com.lorvonex.videoshotpro.database;

import androidx.core.d20;
import androidx.core.e20;
import androidx.core.fo;
import androidx.core.in;
import androidx.core.p3;
import androidx.core.r02;
import androidx.core.sd2;
import androidx.core.td2;
import androidx.core.y41;
import androidx.core.ye2;
import androidx.room.InvalidationTracker;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "RedundantSuppression"})
public final class FeedbackDataBase_Impl extends FeedbackDataBase {
  // Volatile so that the unlocked read in getFeedbackDao sees a fully built object.
  public volatile d20 _feedbackDao;

  @Override
  public td2 I111(final fo config) {
    final r02 _openCallback = new r02(config, new r02.llIII(1) {
      @Override
      public void llIII(final sd2 db) {
        // Column types and NOT NULL flags must stay in step with the expected columns in II1II, or
        // the check there fails. AUTOINCREMENT keeps SQLite from reusing ids of deleted rows.
        db.I1l1I("CREATE TABLE IF NOT EXISTS `feedback_messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `type` INTEGER NOT NULL, `topic_id` TEXT NOT NULL, `content` TEXT NOT NULL, `create_time` INTEGER NOT NULL, `is_read` INTEGER NOT NULL)");
        db.I1l1I("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the first string passed to r02. The fixed id means the row is
        // replaced, not duplicated, on every create.
        db.I1l1I("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '05a0679f1d3534b25497168e7173f57a')");
      }

      @Override
      public void lIllI(final sd2 db) {
        db.I1l1I("DROP TABLE IF EXISTS `feedback_messages`");
        // Skipped when I111 is null; otherwise each entry is called after the table is dropped.
        if (FeedbackDataBase_Impl.this.I111 != null) {
          for (int _i = 0, _size = FeedbackDataBase_Impl.this.I111.size(); _i < _size; _i++) {
            FeedbackDataBase_Impl.this.I111.get(_i).lIllI(db);
          }
        }
      }

      @Override
      public void II11l(final sd2 db) {
        if (FeedbackDataBase_Impl.this.I111 != null) {
          for (int _i = 0, _size = FeedbackDataBase_Impl.this.I111.size(); _i < _size; _i++) {
            FeedbackDataBase_Impl.this.I111.get(_i).llIII(db);
          }
        }
      }

      @Override
      public void l1l1(final sd2 db) {
        // Assigned first so that lll1I and the I111 entries run with the field already set.
        FeedbackDataBase_Impl.this.llIII_4 = db;
        FeedbackDataBase_Impl.this.lll1I(db);
        if (FeedbackDataBase_Impl.this.I111 != null) {
          for (int _i = 0, _size = FeedbackDataBase_Impl.this.I111.size(); _i < _size; _i++) {
            FeedbackDataBase_Impl.this.I111.get(_i).II11l(db);
          }
        }
      }

      @Override
      public void l1II1(final sd2 db) {
        in.llIII(db);
      }

      @Override
      public void lll1l(final sd2 db) {
      }

      @Override
      public r02.lIllI II1II(
          final sd2 db) {
        final HashMap<String, ye2.llIII> _columnsFeedbackMessages = new HashMap<String, ye2.llIII>(6);
        // Only id may be null, and it is primary-key column 1. The other five are required,
        // matching the CREATE statement.
        _columnsFeedbackMessages.put("id", new ye2.llIII("id", "INTEGER", false, 1, null, 1));
        _columnsFeedbackMessages.put("type", new ye2.llIII("type", "INTEGER", true, 0, null, 1));
        _columnsFeedbackMessages.put("topic_id", new ye2.llIII("topic_id", "TEXT", true, 0, null, 1));
        _columnsFeedbackMessages.put("content", new ye2.llIII("content", "TEXT", true, 0, null, 1));
        _columnsFeedbackMessages.put("create_time", new ye2.llIII("create_time", "INTEGER", true, 0, null, 1));
        _columnsFeedbackMessages.put("is_read", new ye2.llIII("is_read", "INTEGER", true, 0, null, 1));
        final HashSet<ye2.lIllI> _foreignKeysFeedbackMessages = new HashSet<ye2.lIllI>(0);
        final HashSet<ye2.l1l1> _indicesFeedbackMessages = new HashSet<ye2.l1l1>(0);
        final ye2 _infoFeedbackMessages = new ye2("feedback_messages", _columnsFeedbackMessages, _foreignKeysFeedbackMessages, _indicesFeedbackMessages);
        final ye2 _existingFeedbackMessages = ye2.llIII(db, "feedback_messages");
        // Any difference in columns, foreign keys or indices fails the check. The message lists
        // both the expected and the found layout.
        if (!_infoFeedbackMessages.equals(_existingFeedbackMessages)) {
          return new r02.lIllI(false, "feedback_messages(com.lorvonex.videoshotpro.database.FeedbackMessages).\n"
                  + " Expected:\n" + _infoFeedbackMessages + "\n"
                  + " Found:\n" + _existingFeedbackMessages);
        }
        return new r02.lIllI(true, null);
      }
    }, "05a0679f1d3534b25497168e7173f57a", "c5fcf18d90cd5667bdbd1cf128460bdc");
    final td2.lIllI _sqliteConfig = td2.lIllI.llIII(config.lIllI).II11l(config.II11l).lIllI(_openCallback).llIII();
    final td2 _helper = config.llIII.llIII(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker II1II() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only feedback_messages is tracked, with no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "feedback_messages");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> II11I() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(d20.class, e20.II1II());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends p3>> ll1Il() {
    final HashSet<Class<? extends p3>> _autoMigrationSpecsSet = new HashSet<Class<? extends p3>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<y41> lII1l(
      final Map<Class<? extends p3>, p3> autoMigrationSpecs) {
    // No automatic migrations are declared.
    final List<y41> _autoMigrations = Arrays.asList(new y41[0]);
    return _autoMigrations;
  }

  @Override
  public d20 getFeedbackDao() {
    if (_feedbackDao != null) {
      return _feedbackDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so that racing callers create only one e20.
        if(_feedbackDao == null) {
          _feedbackDao = new e20(this);
        }
        return _feedbackDao;
      }
    }
  }
}
