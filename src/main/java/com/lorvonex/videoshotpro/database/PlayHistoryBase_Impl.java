package com.lorvonex.videoshotpro.database;

import androidx.core.ei1;
import androidx.core.fi1;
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
public final class PlayHistoryBase_Impl extends PlayHistoryBase {
  // Volatile so that the unlocked read in getPlayHistoryDao sees a fully built object.
  public volatile ei1 _playHistoryDao;

  @Override
  public td2 I111(final fo config) {
    final r02 _openCallback = new r02(config, new r02.llIII(1) {
      @Override
      public void llIII(final sd2 db) {
        // Column types and NOT NULL flags must stay in step with the expected columns in II1II.
        // AUTOINCREMENT keeps SQLite from reusing ids of deleted rows.
        db.I1l1I("CREATE TABLE IF NOT EXISTS `player_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `file_path` TEXT NOT NULL, `first_play_time` INTEGER NOT NULL, `last_play_time` INTEGER NOT NULL, `last_play_position` INTEGER NOT NULL)");
        // Unique, so a second row with the same file_path is rejected by SQLite. II1II expects
        // exactly this index.
        db.I1l1I("CREATE UNIQUE INDEX IF NOT EXISTS `index_player_history_file_path` ON `player_history` (`file_path`)");
        db.I1l1I("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the first string passed to r02. The fixed id means the row is
        // replaced on every create.
        db.I1l1I("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '447f272257f9bb7a2b1521084b8d7a7a')");
      }

      @Override
      public void lIllI(final sd2 db) {
        db.I1l1I("DROP TABLE IF EXISTS `player_history`");
        // Skipped when I111 is null; otherwise each entry is called after the table is dropped.
        if (PlayHistoryBase_Impl.this.I111 != null) {
          for (int _i = 0, _size = PlayHistoryBase_Impl.this.I111.size(); _i < _size; _i++) {
            PlayHistoryBase_Impl.this.I111.get(_i).lIllI(db);
          }
        }
      }

      @Override
      public void II11l(final sd2 db) {
        if (PlayHistoryBase_Impl.this.I111 != null) {
          for (int _i = 0, _size = PlayHistoryBase_Impl.this.I111.size(); _i < _size; _i++) {
            PlayHistoryBase_Impl.this.I111.get(_i).llIII(db);
          }
        }
      }

      @Override
      public void l1l1(final sd2 db) {
        // Assigned first so that lll1I and the I111 entries run with the field already set.
        PlayHistoryBase_Impl.this.llIII_4 = db;
        PlayHistoryBase_Impl.this.lll1I(db);
        if (PlayHistoryBase_Impl.this.I111 != null) {
          for (int _i = 0, _size = PlayHistoryBase_Impl.this.I111.size(); _i < _size; _i++) {
            PlayHistoryBase_Impl.this.I111.get(_i).II11l(db);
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
        final HashMap<String, ye2.llIII> _columnsPlayerHistory = new HashMap<String, ye2.llIII>(5);
        // Only id may be null, and it is primary-key column 1. The other four are required.
        _columnsPlayerHistory.put("id", new ye2.llIII("id", "INTEGER", false, 1, null, 1));
        _columnsPlayerHistory.put("file_path", new ye2.llIII("file_path", "TEXT", true, 0, null, 1));
        _columnsPlayerHistory.put("first_play_time", new ye2.llIII("first_play_time", "INTEGER", true, 0, null, 1));
        _columnsPlayerHistory.put("last_play_time", new ye2.llIII("last_play_time", "INTEGER", true, 0, null, 1));
        _columnsPlayerHistory.put("last_play_position", new ye2.llIII("last_play_position", "INTEGER", true, 0, null, 1));
        final HashSet<ye2.lIllI> _foreignKeysPlayerHistory = new HashSet<ye2.lIllI>(0);
        final HashSet<ye2.l1l1> _indicesPlayerHistory = new HashSet<ye2.l1l1>(1);
        // Must match the index created above: unique, on file_path alone, ascending.
        _indicesPlayerHistory.add(new ye2.l1l1("index_player_history_file_path", true, Arrays.asList("file_path"), Arrays.asList("ASC")));
        final ye2 _infoPlayerHistory = new ye2("player_history", _columnsPlayerHistory, _foreignKeysPlayerHistory, _indicesPlayerHistory);
        final ye2 _existingPlayerHistory = ye2.llIII(db, "player_history");
        // Any difference in columns, foreign keys or indices fails the check. The message lists
        // both layouts.
        if (!_infoPlayerHistory.equals(_existingPlayerHistory)) {
          return new r02.lIllI(false, "player_history(com.lorvonex.videoshotpro.database.PlayerHistoryData).\n"
                  + " Expected:\n" + _infoPlayerHistory + "\n"
                  + " Found:\n" + _existingPlayerHistory);
        }
        return new r02.lIllI(true, null);
      }
    }, "447f272257f9bb7a2b1521084b8d7a7a", "70b5b3193dd4ec7edc8ccc3a7f77d099");
    final td2.lIllI _sqliteConfig = td2.lIllI.llIII(config.lIllI).II11l(config.II11l).lIllI(_openCallback).llIII();
    final td2 _helper = config.llIII.llIII(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker II1II() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only player_history is tracked, with no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "player_history");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> II11I() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ei1.class, fi1.lll1l());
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
  public ei1 getPlayHistoryDao() {
    if (_playHistoryDao != null) {
      return _playHistoryDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so that racing callers create only one fi1.
        if(_playHistoryDao == null) {
          _playHistoryDao = new fi1(this);
        }
        return _playHistoryDao;
      }
    }
  }
}
