package androidx.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.room.Room;

import com.lorvonex.videoshotpro.database.PlayHistoryBase;

import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Play history: the last played position of each video, kept in PlayHistoryBase by file path.
 * Reads and writes run on one background thread, in the order they were asked for.
 */
public final class PlayHistoryStore {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private final PlayerHistoryDaoContract dao;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public PlayHistoryStore(Context context) {
        PlayHistoryBase database = Room.databaseBuilder(context.getApplicationContext(), PlayHistoryBase.class, "play_history").build();
        dao = database.getPlayHistoryDao();
    }

    /**
     * Saves the position (ms) of the video, adding its row on the first save.
     */
    public void save(String path, long position) {
        executor.execute(() -> {
            Date now = new Date();
            List<PlayerHistory> rows = dao.getByFilePath(path);
            if (rows.isEmpty()) {
                dao.insert(new PlayerHistory(null, path, now, now, position));
            } else {
                PlayerHistory row = rows.get(0);
                row.setLastPlayTime(now);
                row.setLastPlayPosition(position);
                dao.update(row);
            }
        });
    }

    /**
     * Looks the video up and answers on the main thread: its stored position, or that it has none.
     */
    public void load(String path, Callback callback) {
        executor.execute(() -> {
            List<PlayerHistory> rows = dao.getByFilePath(path);
            mainHandler.post(() -> {
                if (rows.isEmpty()) {
                    callback.onNotFound();
                } else {
                    callback.onFound(rows.get(0).getLastPlayPosition());
                }
            });
        });
    }

    public interface Callback {
        void onFound(long position);

        void onNotFound();
    }
}
