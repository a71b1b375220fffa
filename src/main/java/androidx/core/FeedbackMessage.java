/*
 * Immutable value for one stored feedback message. The constructor sets every field once, and each
 * getter reads one back, with no setters or validation.
 */
package androidx.core;

import java.util.Date;

/**
 * One stored feedback message (table feedback_messages).
 */
public final class FeedbackMessage {
    /**
     * Boxed, so it may be null, unlike the primitive type and isRead.
     */
    private final Integer id;
    private final int type;
    private final String content;
    private final String topicId;
    /**
     * getCreateTime hands out this same Date, so changing it changes this message.
     */
    private final Date createTime;
    private final boolean isRead;

    public FeedbackMessage(Integer id, int type, String content, String topicId, Date createTime, boolean isRead) {
        this.id = id;
        this.type = type;
        this.content = content;
        this.topicId = topicId;
        this.createTime = createTime;
        this.isRead = isRead;
    }

    public Integer getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getTopicId() {
        return topicId;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public boolean isRead() {
        return isRead;
    }
}
