package com.lorvonex.videoshotpro.database;

import androidx.core.PlayerHistoryDaoContract;
import androidx.room.RoomDatabase;

/**
 * PlayHistoryBase_Impl implements this by creating one PlayerHistoryDao lazily and reusing it.
 */
public abstract class PlayHistoryBase extends RoomDatabase {

    public abstract PlayerHistoryDaoContract getPlayHistoryDao();
}
