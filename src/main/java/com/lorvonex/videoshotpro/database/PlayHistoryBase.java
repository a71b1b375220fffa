package com.lorvonex.videoshotpro.database;

import androidx.core.ei1;
import androidx.core.p02;

/**
 * PlayHistoryBase_Impl implements this by creating one fi1 lazily and reusing it.
 */
public abstract class PlayHistoryBase extends p02 {

    public abstract ei1 getPlayHistoryDao();
}
