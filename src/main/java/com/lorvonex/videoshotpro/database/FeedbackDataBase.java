package com.lorvonex.videoshotpro.database;

import androidx.core.d20;
import androidx.room.RoomDatabase;

/**
 * FeedbackDataBase_Impl implements this by creating one e20 lazily and reusing it.
 */
public abstract class FeedbackDataBase extends RoomDatabase {

    public abstract d20 getFeedbackDao();
}
