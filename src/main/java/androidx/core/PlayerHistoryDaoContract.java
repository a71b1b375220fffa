package androidx.core;

import java.util.List;

/**
 * The play-history DAO of PlayHistoryBase; PlayerHistoryDao implements it.
 */
public interface PlayerHistoryDaoContract {
    void insert(PlayerHistory playerHistory);

    int update(PlayerHistory playerHistory);

    List<PlayerHistory> getByFilePath(String filePath);
}
