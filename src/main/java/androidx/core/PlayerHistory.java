package androidx.core;

import java.util.Date;

/**
 * One row of player_history: the last position a video was played to, keyed by its file path.
 */
public final class PlayerHistory {
    private final Integer id;
    private final String filePath;
    private final Date firstPlayTime;
    private Date lastPlayTime;
    private long lastPlayPosition;

    public PlayerHistory(Integer id, String filePath, Date firstPlayTime, Date lastPlayTime, long lastPlayPosition) {
        this.id = id;
        this.filePath = filePath;
        this.firstPlayTime = firstPlayTime;
        this.lastPlayTime = lastPlayTime;
        this.lastPlayPosition = lastPlayPosition;
    }

    public Integer getId() {
        return id;
    }

    public String getFilePath() {
        return filePath;
    }

    public Date getFirstPlayTime() {
        return firstPlayTime;
    }

    public Date getLastPlayTime() {
        return lastPlayTime;
    }

    public long getLastPlayPosition() {
        return lastPlayPosition;
    }

    public void setLastPlayTime(Date lastPlayTime) {
        this.lastPlayTime = lastPlayTime;
    }

    public void setLastPlayPosition(long lastPlayPosition) {
        this.lastPlayPosition = lastPlayPosition;
    }
}
