/*
 * Implements d20 over Room. Inserts and deletes go through Room's entity adapters, the read flag
 * through a shared UPDATE statement, and reads through pooled RoomSQLiteQuery objects and cursors.
 * Each write runs in its own transaction that is marked successful only after the statement
 * returns, so a throwing statement rolls back. Every method first asserts it is not inside a
 * suspending transaction. Statements, queries and cursors are released in finally blocks, so
 * pooled objects go back even on failure.
 */
package androidx.core;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * d20 on Room: insert, delete, unread count, list and read flag of feedback_messages.
 */
public final class e20 implements d20 {

  public final RoomDatabase database;

  public final EntityInsertionAdapter<FeedbackMessage> insertAdapter;

  public final EntityDeletionOrUpdateAdapter<FeedbackMessage> deleteAdapter;

  public final SharedSQLiteStatement readStateStatement;

  public e20(RoomDatabase roomDatabase) {
    this.database = roomDatabase;
    this.insertAdapter = new EntityInsertionAdapter<FeedbackMessage>(roomDatabase) {

      @Override
      public String createQuery() {
        // With OR ABORT, an id already in the table makes the insert throw and leaves the table
        // unchanged.
        return "INSERT OR ABORT INTO `feedback_messages` (`id`,`type`,`topic_id`,`content`,`create_time`,`is_read`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FeedbackMessage message) {
        if (message.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, message.getId());
        }
        statement.bindLong(2, message.getType());
        statement.bindString(3, message.getTopicId());
        statement.bindString(4, message.getContent());
        // The date is stored as epoch milliseconds and read back with new Date in getAll; isRead
        // is stored as 1 or 0.
        statement.bindLong(5, message.getCreateTime().getTime());
        statement.bindLong(6, message.isRead() ? 1 : 0);
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<FeedbackMessage>(roomDatabase) {

      @Override
      public String createQuery() {
        return "DELETE FROM `feedback_messages` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FeedbackMessage message) {
        // Rows match by id only. A message with a null id binds NULL, and since id = NULL is never
        // true in SQL, nothing is deleted.
        if (message.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, message.getId());
        }
      }
    };
    this.readStateStatement = new SharedSQLiteStatement(roomDatabase) {

      @Override
      public String createQuery() {
        return "UPDATE feedback_messages SET is_read = ? WHERE topic_id = ?";
      }
    };
  }

  @Override
  public void insert(FeedbackMessage message) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.insertAdapter.insert(message);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void delete(FeedbackMessage message) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.deleteAdapter.handle(message);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public int setReadState(String topicId, int isRead) {
    this.database.assertNotSuspendingTransaction();
    // The shared statement is reused between calls. It is released in finally after the
    // transaction ends, so the next caller can take it.
    SupportSQLiteStatement statement = this.readStateStatement.acquire();
    statement.bindLong(1, isRead);
    if (topicId == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, topicId);
    }
    this.database.beginTransaction();
    try {
      // rows counts the topic's updated messages and is 0 when the topic has none; a null topicId
      // binds NULL and matches nothing.
      int rows = statement.executeUpdateDelete();
      this.database.setTransactionSuccessful();
      return rows;
    } finally {
      this.database.endTransaction();
      this.readStateStatement.release(statement);
    }
  }

  @Override
  public int getUnreadCount() {
    RoomSQLiteQuery sqliteQuery = RoomSQLiteQuery.acquire("select count(*) from feedback_messages where is_read = 0", 0);
    this.database.assertNotSuspendingTransaction();
    Cursor query = DBUtil.query(this.database, sqliteQuery, false, null);
    try {
      // count(*) always returns one row; the 0 fallback covers an empty cursor.
      return query.moveToFirst() ? query.getInt(0) : 0;
    } finally {
      query.close();
      sqliteQuery.release();
    }
  }

  @Override
  public List<FeedbackMessage> getAll() {
    RoomSQLiteQuery sqliteQuery = RoomSQLiteQuery.acquire("select * from feedback_messages order by create_time desc", 0);
    this.database.assertNotSuspendingTransaction();
    Cursor query = DBUtil.query(this.database, sqliteQuery, false, null);
    try {
      int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
      int typeIndex = CursorUtil.getColumnIndexOrThrow(query, "type");
      int topicIndex = CursorUtil.getColumnIndexOrThrow(query, "topic_id");
      int contentIndex = CursorUtil.getColumnIndexOrThrow(query, "content");
      int timeIndex = CursorUtil.getColumnIndexOrThrow(query, "create_time");
      int readIndex = CursorUtil.getColumnIndexOrThrow(query, "is_read");
      ArrayList<FeedbackMessage> list = new ArrayList<>(query.getCount());
      while (query.moveToNext()) {
        // The constructor takes id, type, content, topic, time and read, so content comes before
        // topic, unlike the column order. A null id stays null, and any nonzero is_read becomes
        // true.
        list.add(new FeedbackMessage(query.isNull(idIndex) ? null : query.getInt(idIndex), query.getInt(typeIndex), query.getString(contentIndex), query.getString(topicIndex), new Date(query.getLong(timeIndex)), query.getInt(readIndex) != 0));
      }
      return list;
    } finally {
      query.close();
      sqliteQuery.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Empty because the Date is converted by hand in bind and getAll.
    return Collections.emptyList();
  }
}
