package androidx.core;

import java.util.List;

/**
 * Data access for the feedback_messages table.
 */
public interface d20 {
    /** inserts a message */
    void insert(FeedbackMessage message);

    /** deletes a message */
    void delete(FeedbackMessage message);

    /** the number of unread messages */
    int getUnreadCount();

    /** every message, newest first */
    List<FeedbackMessage> getAll();

    /** sets the read flag of a topic's messages; returns the rows changed */
    int setReadState(String topicId, int isRead);
}
