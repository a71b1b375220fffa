package androidx.core;

import java.util.List;

/**
 * Data access for the feedback_messages table.
 */
public interface d20 {
    /** inserts a message */
    void llIII(FeedbackMessage message);

    /** deletes a message */
    void l1l1(FeedbackMessage message);

    /** the number of unread messages */
    int lll1l();

    /** every message, newest first */
    List<FeedbackMessage> II11l();

    /** sets the read flag of a topic's messages; returns the rows changed */
    int lIllI(String topicId, int isRead);
}
