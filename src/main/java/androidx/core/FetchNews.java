/*
 * Polls a remote endpoint for feedback messages, posts a notification for each one, stores them in
 * a Room database and keeps the last fetch date in SharedPreferences. There is one lazily created
 * instance, and init must be called on it first, because every other method reads the context,
 * database and preferences that init sets. startFetch runs the main flow: it checks
 * uu0.llIII.l1l1, calls the blocking requestMessages, switches to Dispatchers.getMain() to run
 * notifyNewMessages, then saves the array. On a fully successful save it records a new fetch date,
 * and it returns the unread count together with the array. The other suspend methods use the same
 * check and move their DAO calls onto Dispatchers.getIO().
 */
package androidx.core;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.lorvonex.videoshotpro.R;
import com.lorvonex.videoshotpro.activity.FeedbackActivity;
import com.lorvonex.videoshotpro.database.FeedbackDataBase;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.room.Room;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FetchNews {
    public static final Companion Companion = new Companion(null);
    public static final String BASE_TEXT = qq.llIII(-62920461225653L);
    public static final String EXTRA_TEXT = qq.llIII(-62954820964021L);
    /**
     * Set by init and written by startFetch after a successful save; it is null until init runs.
     */
    public SharedPreferences preferences;
    /**
     * SYNCHRONIZED mode makes concurrent first calls to getInstance build exactly one FetchNews
     * through InstanceFactory.
     */
    public static final Lazy<FetchNews> instanceHolder = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, InstanceFactory.INSTANCE);
    /**
     * Built in init without allowMainThreadQueries, so Room rejects queries made on the main
     * thread; the coroutine bodies reach it through accessDatabase.
     */
    public FeedbackDataBase database;
    public Context context;
    /**
     * Sent in every request body; loaded from preferences in init and replaced only after
     * saveMessages succeeds, so a failed save makes the next request reuse the old date.
     */
    public String lastFetchDate;
    /**
     * The last id passed to notify; it starts at 0 and showNotification only ever moves it
     * forward.
     */
    public int lastNotificationId;

    /**
     * Blocks the calling thread for the whole HTTP round trip, which is why it logs the thread
     * name. It returns the message array only when the status is 200 and the count field is above
     * 0. Every other outcome ends in null: a non-200 status, a count of 0 or below, or an I/O,
     * JSON or null-pointer failure.
     */
    public final JSONArray requestMessages() {
        Log.d(qq.llIII(-57586111844021L), qq.llIII(-57654831320757L) + Thread.currentThread().getName());
        String credential = uu0.llIII.llIII(this.context, qq.llIII(-57818040078005L));
        // Despite its name, timeSeed holds the app's version code, not a time.
        long timeSeed = AppUtils.INSTANCE.getVersionCode(this.context);
        // The body is built by concatenating fixed pieces with the credential, last fetch date and
        // version code, and those values are inserted exactly as they are.
        String jsonBody = qq.llIII(-57878169620149L) + credential + qq.llIII(-57938299162293L) + this.lastFetchDate + qq.llIII(-58114392821429L) + timeSeed + qq.llIII(-58174522363573L);
        Log.d(qq.llIII(-58187407265461L), qq.llIII(-58256126742197L) + jsonBody);
        RequestBody body = RequestBody.create(jsonBody, MediaType.get("application/json; charset=utf-8"));
        Request request = new Request.Builder()
                .url(qq.llIII(-58389270728373L))
                .post(body)
                .build();
        try {
            // The client comes from w32.llIII.II11l for this context; execute() blocks until a
            // response or an IOException arrives.
            Response response = w32.llIII.II11l(this.context).newCall(request).execute();
            if (response.code() == 200) {
                String responseBody = response.body().string();
                JSONObject json = new JSONObject(responseBody);
                // A missing count field throws JSONException, which is caught below and turns into
                // a null result.
                int count = json.getInt(qq.llIII(-58651263733429L));
                if (count > 0) {
                    return json.getJSONArray(qq.llIII(-58681328504501L));
                } else {
                    Log.e(qq.llIII(-58715688242869L), qq.llIII(-58784407719605L) + count);
                }
            } else {
                response.close();
            }
        } catch (IOException e) {
            // Each catch only logs, then falls through to the shared null return.
            Log.e(qq.llIII(-58921846673077L), qq.llIII(-58990566149813L), e);
        } catch (JSONException e) {
            Log.e(qq.llIII(-59067875561141L), qq.llIII(-59136595037877L), e);
        } catch (NullPointerException e) {
            Log.e(qq.llIII(-59213904449205L), qq.llIII(-59282623925941L), e);
        }
        return null;
    }

    /**
     * Must run before any other method. Calling it again builds a new database object and reloads
     * lastFetchDate from preferences.
     */
    public final void init(Context context) {
        this.context = context;
        this.database = Room.databaseBuilder(context, FeedbackDataBase.class, qq.llIII(-54175907810997L)).build();
        SharedPreferences sharedPreferences = context.getSharedPreferences(qq.llIII(-54433605848757L), Context.MODE_PRIVATE);
        this.preferences = sharedPreferences;
        // getString returns the first fixed value when the key is absent; the null branch below
        // swaps in a second fixed value if getString still yields null.
        String string = sharedPreferences.getString(qq.llIII(-54704188788405L), qq.llIII(-54772908265141L));
        if (string == null) {
            string = qq.llIII(-54854512643765L);
        }
        this.lastFetchDate = string;
    }

    /**
     * Returns -1 when uu0.llIII.l1l1 fails for the context and never touches the database then.
     * Otherwise it returns the local count, read on the Dispatchers.getIO() dispatcher.
     */
    public final Object getMessageCount(Continuation<? super Integer> continuation) {
        // Holds the state label and the withContext result across the suspension. invokeSuspend
        // sets the high bit of label before re-entering getMessageCount, so that the call
        // recognises its own frame.
        @DebugMetadata(c = "com.lorvonex.videoshotpro.news.FetchNews", f = "FetchNews.kt", l = 138, m = "getMessageCount")
        final class FetchNews$getMessageCount$1 extends ContinuationImpl {
            public Object result;
            public int label;

            public FetchNews$getMessageCount$1(Continuation completion) {
                super(completion);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                this.result = result;
                label |= 0x80000000;
                return FetchNews.this.getMessageCount(this);
            }
        }
        FetchNews$getMessageCount$1 frame;
        // reuses the frame when this call resumes itself
        reuseFrame:
        {
            if (continuation instanceof FetchNews$getMessageCount$1) {
                frame = (FetchNews$getMessageCount$1) continuation;
                int i = frame.label;
                // The high bit marks a resume through invokeSuspend, and subtracting MIN_VALUE
                // clears it, so 0x80000001 becomes 1. A frame without the bit belongs to another
                // caller, so it gets wrapped in a new frame instead.
                if ((i & Integer.MIN_VALUE) != 0) {
                    frame.label = i - Integer.MIN_VALUE;
                    break reuseFrame;
                }
            }
            frame = new FetchNews$getMessageCount$1(continuation);
        }
        Object result = frame.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int state = frame.label;
        // Label 1 means the call resumed after withContext, and result then already holds the
        // boxed count.
        if (state != 0) {
            if (state != 1) {
                // Only labels 0 and 1 exist, so any other value means the frame is corrupt.
                throw new IllegalStateException(qq.llIII(-56808722763445L));
            }
            ResultKt.throwOnFailure(result);
        } else {
            ResultKt.throwOnFailure(result);
            if (!uu0.llIII.l1l1(this.context)) {
                Log.e(qq.llIII(-56512370020021L), qq.llIII(-56581089496757L));
                return Integer.valueOf(-1);
            }
            CoroutineDispatcher dispatcher = Dispatchers.getIO();
            @DebugMetadata(c = "com.lorvonex.videoshotpro.news.FetchNews$getMessageCount$count$1", f = "FetchNews.kt", l = {}, m = "invokeSuspend")
            final class FetchNews$getMessageCount$count$1 extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Integer>, Object> {
                public int label;

                @Override
                public final Object invokeSuspend(Object result) {
                    IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    if (label != 0) {
                        throw new IllegalStateException(qq.llIII(-52981906902709L));
                    }
                    ResultKt.throwOnFailure(result);
                    return Integer.valueOf(FetchNews.accessLocalMessageCount(FetchNews.this));
                }

                public FetchNews$getMessageCount$count$1(Continuation<? super FetchNews$getMessageCount$count$1> completion) {
                    super(2, (Continuation) completion);
                }

                @Override
                public final Object invoke(CoroutineScope scope, Continuation<? super Integer> completion) {
                    return ((FetchNews$getMessageCount$count$1) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
                }

                @Override
                public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                    return (Continuation<Unit>) (Continuation) new FetchNews$getMessageCount$count$1((Continuation) completion);
                }
            }
            FetchNews$getMessageCount$count$1 task = new FetchNews$getMessageCount$count$1(null);
            // The label is set before withContext, so a later resume enters the label 1 branch
            // instead of repeating the check.
            frame.label = 1;
            result = BuildersKt.withContext(dispatcher, task, frame);
            // Returning the marker hands control back; the dispatcher later calls
            // frame.invokeSuspend, which re-enters this method.
            if (result == suspended) {
                return suspended;
            }
        }
        // Both the immediate path and the resumed path end here and unbox the count.
        return Integer.valueOf(((Number) result).intValue());
    }

    /**
     * Inserts the array elements one by one as FeedbackMessage rows on the calling thread. It
     * returns false for an empty array and stops at the first element that fails. Rows inserted
     * before that failure stay in the database, because the inserts are not grouped in a
     * transaction.
     */
    public final boolean saveMessages(JSONArray jsonArray) {
        Log.d(qq.llIII(-59505962225333L), qq.llIII(-59574681702069L));
        if (jsonArray.length() < 1) {
            return false;
        }

        int count = jsonArray.length();
        int i = 0;

        while (i < count) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                int id = jsonObject.getInt(qq.llIII(-59634811244213L));
                String content = jsonObject.getString(qq.llIII(-59656286080693L));
                String postId = jsonObject.getString(qq.llIII(-59798020001461L));

                String createTimeStr = jsonObject.getString(qq.llIII(-59982703595189L));
                // Date(String) parses leniently and throws IllegalArgumentException on text it
                // cannot read; the catch below turns that into a false result.
                Date createTime = new Date(createTimeStr);
                FeedbackMessage message = new FeedbackMessage(null, id, content, postId, createTime, false);

                this.database.getFeedbackDao().insert(message);
                i++;
            } catch (Exception e) {
                // Catching Exception covers JSON, parse and DAO failures alike; each of them ends
                // the loop with false.
                Log.e(qq.llIII(-60051423071925L), qq.llIII(-60120142548661L), e);
                return false;
            }
        }
        return true;
    }


    /**
     * Fire-and-forget: it returns at once and the delete runs later on a Dispatchers.getIO() scope. The
     * caller gets no result, and a failed uu0.llIII.l1l1 check skips the delete silently.
     */
    public final void deleteMessage(FeedbackMessage message) {
        @DebugMetadata(c = "com.lorvonex.videoshotpro.news.FetchNews$deleteMessage$1", f = "FetchNews.kt", l = {}, m = "invokeSuspend")
        final class FetchNews$deleteMessage$1 extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
            public int label;

            @Override
            public final Object invokeSuspend(Object result) {
                IntrinsicsKt.getCOROUTINE_SUSPENDED();
                if (label != 0) {
                    throw new IllegalStateException(qq.llIII(-53497302978229L));
                }
                ResultKt.throwOnFailure(result);
                // The uu0.llIII.l1l1 check runs inside the background job, so it sees the context
                // at the time the job runs, not when deleteMessage was called.
                Context context = FetchNews.accessContext(FetchNews.this);
                if (!uu0.llIII.l1l1(context)) {
                    Log.e(qq.llIII(-53222425071285L), qq.llIII(-53291144548021L));
                    return Unit.INSTANCE;
                }
                FetchNews.accessDatabase(FetchNews.this).getFeedbackDao().delete(message);
                return Unit.INSTANCE;
            }

            public FetchNews$deleteMessage$1(Continuation<? super FetchNews$deleteMessage$1> completion) {
                super(2, (Continuation) completion);
            }

            @Override
            public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
                return ((FetchNews$deleteMessage$1) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                return (Continuation<Unit>) (Continuation) new FetchNews$deleteMessage$1((Continuation) completion);
            }
        }
        // Each call builds a new CoroutineScope that is tied to no lifecycle, so the caller keeps
        // no Job with which to wait for or cancel the delete.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FetchNews$deleteMessage$1(null));
    }

    /**
     * Runs two steps in sequence on Dispatchers.getIO(): the read-state update, then the unread
     * count. The result is that count, not the number of rows updated, or -1 when the
     * uu0.llIII.l1l1 check fails.
     */
    public final Object setMessageReadState(String messageId, boolean isRead, Continuation<? super Integer> continuation) {
        @DebugMetadata(c = "com.lorvonex.videoshotpro.news.FetchNews", f = "FetchNews.kt", l = {119, 122}, m = "setMessageReadState")
        final class FetchNews$setMessageReadState$1 extends ContinuationImpl {
            // owner carries the instance across the first suspension, so the label 1 branch can
            // continue with it.
            public Object owner;
            public int label;
            public Object result;

            public FetchNews$setMessageReadState$1(Continuation completion) {
                super(completion);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                this.result = result;
                this.label |= 0x80000000;
                // The null and false arguments are ignored on resume, because only the label 0
                // branch reads messageId and isRead.
                return FetchNews.this.setMessageReadState(null, false, this);
            }
        }
        FetchNews$setMessageReadState$1 frame;
        // reuses the frame when this call resumes itself
        reuseFrame:
        {
            if (continuation instanceof FetchNews$setMessageReadState$1) {
                frame = (FetchNews$setMessageReadState$1) continuation;
                int i = frame.label;
                if ((i & Integer.MIN_VALUE) != 0) {
                    frame.label = i - Integer.MIN_VALUE;
                    break reuseFrame;
                }
            }
            frame = new FetchNews$setMessageReadState$1(continuation);
        }
        Object result = frame.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int state = frame.label;
        FetchNews instance;
        if (state != 0) {
            if (state != 1) {
                if (state != 2) {
                    throw new IllegalStateException(qq.llIII(-56271851851445L));
                }
                ResultKt.throwOnFailure(result);
                // Label 2 means the count step finished, so result is the final count.
                return Integer.valueOf(((Number) result).intValue());
            }
            // Label 1 means the update finished; its return value is discarded, and the method
            // moves on to the count.
            instance = (FetchNews) frame.owner;
            ResultKt.throwOnFailure(result);
        } else {
            ResultKt.throwOnFailure(result);
            if (!uu0.llIII.l1l1(this.context)) {
                Log.e(qq.llIII(-55932549435061L), qq.llIII(-56001268911797L));
                return Integer.valueOf(-1);
            }
            CoroutineDispatcher dispatcher = Dispatchers.getIO();
            FetchNews$setMessageReadState$2 task = new FetchNews$setMessageReadState$2(this, messageId, isRead, null);
            frame.owner = this;
            frame.label = 1;
            // If the update completes without suspending, control falls straight through to the
            // count step with this instance.
            if (BuildersKt.withContext(dispatcher, task, frame) == suspended) {
                return suspended;
            }
            instance = this;
        }
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        ReadStateCountJob countJob = new ReadStateCountJob(instance, null);
        // owner is cleared before the second suspension because the label 2 branch no longer needs
        // the instance.
        frame.owner = null;
        frame.label = 2;
        result = BuildersKt.withContext(dispatcher, countJob, frame);
        if (result == suspended) {
            return suspended;
        }
        return Integer.valueOf(((Number) result).intValue());
    }

    /**
     * A synchronous DAO query. Because the database was built without allowMainThreadQueries, Room
     * throws if this is called on the main thread.
     */
    public final int getLocalMessageCount() {
        return this.database.getFeedbackDao().getUnreadCount();
    }

    /**
     * Runs only on API 26 and above, where notifications must name a registered channel. On older
     * versions the builder's channel id is not used.
     */
    public final void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = this.context.getString(R.string.fetchMessage_tip_channel_name);
            String description = this.context.getString(R.string.fetchMessage_tip_channel_description);
            // Creating a channel whose id already exists does not add a second channel, so calling
            // this repeatedly is harmless.
            NotificationChannel channel = new NotificationChannel(qq.llIII(-62460899724981L), name, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(description);

            NotificationManager notificationManager = (NotificationManager) this.context.getSystemService(qq.llIII(-62568273907381L));

            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Posts one notification that opens FeedbackActivity with topicId as an extra, placed on top
     * of its parent back stack. topicId must not be null, because its hashCode becomes the
     * PendingIntent request code.
     */
    public final void showNotification(String title, String text, String topicId) {
        // Registering the channel here lets showNotification work even if nothing registered the
        // channel earlier.
        createNotificationChannel();
        Intent intent = new Intent(this.context, FeedbackActivity.class);
        intent.putExtra(qq.llIII(-61524596854453L), topicId);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this.context);
        stackBuilder.addNextIntentWithParentStack(intent);

        // The request code follows the topic, so each topic's notification keeps its own intent.
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(topicId.hashCode(), 67239936);
        // The channel id given to the builder must match the id used in createNotificationChannel
        // for the notification to appear on API 26 and above.
        NotificationCompat.Builder notification = new NotificationCompat.Builder(this.context, qq.llIII(-61627676069557L))
                .setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        // The id comes from the clock truncated to int, moved past the last id posted, so
        // notifications posted in the same millisecond don't replace each other either.
        this.lastNotificationId = Math.max(this.lastNotificationId + 1, (int) System.currentTimeMillis());
        // For example, with lastNotificationId 1000 and a truncated clock of 500, the id becomes
        // max(1001, 500) = 1001.
        NotificationManagerCompat.from(this.context).notify(this.lastNotificationId, notification.build());
    }

    /**
     * Does nothing for a null array. For each element it reads the topic id, content and type,
     * picks a title, and posts one notification per element whose title passes the check below.
     */
    public final void notifyNewMessages(JSONArray messages) {
        try {
            Log.d(qq.llIII(-60180272090805L), qq.llIII(-60248991567541L) + messages);
            if (messages != null) {
                int count = messages.length();
                for (int i = 0; i < count; i++) {
                    JSONObject messageJson = messages.getJSONObject(i);
                    String topicId = messageJson.getString(qq.llIII(-60330595946165L));
                    String content = messageJson.getString(qq.llIII(-60343480848053L));
                    int type = messageJson.getInt(qq.llIII(-60377840586421L));
                    String title = qq.llIII(-60399315422901L);

                    // Types 1 to 4 pick a string resource title; any other type keeps the fixed
                    // initial title.
                    switch (type) {
                        case 1:
                            title = this.context.getString(R.string.fetchMessage_tip_notic_title_newTopicReplyByAdmin);
                            break;
                        case 2:
                            title = this.context.getString(R.string.fetchMessage_tip_notic_title_newTopicReply);
                            break;
                        case 3:
                            title = this.context.getString(R.string.fetchMessage_tip_notic_title_newCommentReplyByAdmin);
                            break;
                        case 4:
                            title = this.context.getString(R.string.fetchMessage_tip_notic_title_newCommentReply);
                            break;
                    }

                    // A title equal to this fixed value suppresses the notification for that
                    // element only; the loop carries on.
                    if (!Intrinsics.areEqual(title, qq.llIII(-61417222672053L))) {
                        showNotification(title, content, topicId);
                    }
                }
            }
        } catch (Throwable thrown) {
            // A checked JSONException from any element is rethrown unchanged. It ends the loop and
            // propagates out of startFetch's main-dispatcher step. sneakyThrow itself throws, so
            // the outer throw only lets the method end without a return.
            throw sneakyThrow(thrown);
        }
    }


    /**
     * Returns an empty list without querying when uu0.llIII.l1l1 fails. Otherwise the DAO list is
     * read on the Dispatchers.getIO() dispatcher.
     */
    public final Object getAllMessages(Continuation<? super List<FeedbackMessage>> continuation) {
        // Same frame layout as in getMessageCount: a result slot plus a label whose high bit marks
        // a self-resume.
        @DebugMetadata(c = "com.lorvonex.videoshotpro.news.FetchNews", f = "FetchNews.kt", l = 154, m = "getAllMessages")
        final class FetchNews$getAllMessages$1 extends ContinuationImpl {
            public Object result;
            public int label;

            public FetchNews$getAllMessages$1(Continuation completion) {
                super(completion);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                this.result = result;
                label |= 0x80000000;
                return FetchNews.this.getAllMessages(this);
            }
        }
        FetchNews$getAllMessages$1 frame;
        // reuses the frame when this call resumes itself
        reuseFrame:
        {
            if (continuation instanceof FetchNews$getAllMessages$1) {
                frame = (FetchNews$getAllMessages$1) continuation;
                int i = frame.label;
                // The marker bit is cleared here so the state switch below sees the plain label.
                if ((i & Integer.MIN_VALUE) != 0) {
                    frame.label = i - Integer.MIN_VALUE;
                    break reuseFrame;
                }
            }
            frame = new FetchNews$getAllMessages$1(continuation);
        }
        Object result = frame.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int state = frame.label;
        if (state != 0) {
            if (state != 1) {
                throw new IllegalStateException(qq.llIII(-57332708773557L));
            }
            ResultKt.throwOnFailure(result);
        } else {
            ResultKt.throwOnFailure(result);
            if (!uu0.llIII.l1l1(this.context)) {
                Log.e(qq.llIII(-57049240932021L), qq.llIII(-57117960408757L));
                return CollectionsKt.emptyList();
            }
            CoroutineDispatcher dispatcher = Dispatchers.getIO();
            @DebugMetadata(c = "com.lorvonex.videoshotpro.news.FetchNews$getAllMessages$messages$1", f = "FetchNews.kt", l = {}, m = "invokeSuspend")
            final class FetchNews$getAllMessages$messages$1 extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super List<FeedbackMessage>>, Object> {
                public int label;

                @Override
                public final Object invokeSuspend(Object result) {
                    IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    if (label != 0) {
                        throw new IllegalStateException(qq.llIII(-53716346310325L));
                    }
                    ResultKt.throwOnFailure(result);
                    FeedbackDataBase base = FetchNews.accessDatabase(FetchNews.this);
                    // The list is read on the IO dispatcher and returned to the caller's context
                    // by withContext.
                    return base.getFeedbackDao().getAll();
                }

                public FetchNews$getAllMessages$messages$1(Continuation<? super FetchNews$getAllMessages$messages$1> completion) {
                    super(2, (Continuation) completion);
                }

                @Override
                public final Object invoke(CoroutineScope scope, Continuation<? super List<FeedbackMessage>> completion) {
                    return ((FetchNews$getAllMessages$messages$1) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
                }

                @Override
                public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                    return (Continuation<Unit>) (Continuation) new FetchNews$getAllMessages$messages$1((Continuation) completion);
                }
            }
            FetchNews$getAllMessages$messages$1 task = new FetchNews$getAllMessages$messages$1(null);
            frame.label = 1;
            result = BuildersKt.withContext(dispatcher, task, frame);
            if (result == suspended) {
                return suspended;
            }
        }
        // Both the direct and resumed paths end here, with result holding the DAO list.
        return (List) result;
    }


    /**
     * Returns null when the uu0.llIII.l1l1 check fails. Otherwise it returns a Pair of the unread
     * count and the fetched array, and that array is null whenever requestMessages returns null.
     */
    public final Object startFetch(Continuation<? super Pair<Integer, ? extends JSONArray>> continuation) {
        @DebugMetadata(c = "com.lorvonex.videoshotpro.news.FetchNews", f = "FetchNews.kt", l = 84, m = "startFetch")
        final class FetchNews$startFetch$1 extends ContinuationImpl {
            /**
             * owner and messages carry the instance and the fetched array across the suspension
             * into the main dispatcher.
             */
            public Object owner;
            public int label;
            public Object messages;
            public Object result;

            public FetchNews$startFetch$1(Continuation completion) {
                super(completion);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                this.result = result;
                label |= 0x80000000;
                return FetchNews.this.startFetch(this);
            }
        }
        FetchNews$startFetch$1 frame;
        // reuses the frame when this call resumes itself
        reuseFrame:
        {
            if (continuation instanceof FetchNews$startFetch$1) {
                frame = (FetchNews$startFetch$1) continuation;
                int i = frame.label;
                if ((i & Integer.MIN_VALUE) != 0) {
                    frame.label = i - Integer.MIN_VALUE;
                    break reuseFrame;
                }
            }
            frame = new FetchNews$startFetch$1(continuation);
        }
        Object result = frame.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int state = frame.label;
        JSONArray messages;
        FetchNews instance;
        if (state != 0) {
            if (state != 1) {
                throw new IllegalStateException(qq.llIII(-55692031266485L));
            }
            // On resume, the instance and array come back from the frame, because the locals from
            // the first pass are gone.
            messages = (JSONArray) frame.messages;
            instance = (FetchNews) frame.owner;
            ResultKt.throwOnFailure(result);
        } else {
            ResultKt.throwOnFailure(result);
            if (!uu0.llIII.l1l1(this.context)) {
                Log.e(qq.llIII(-54970476760757L), qq.llIII(-55039196237493L));
                return null;
            }
            // Runs on the caller's context before any dispatcher switch, so the caller's thread
            // blocks for the whole request.
            JSONArray fetched = requestMessages();
            MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
            // Notifications are shown on Dispatchers.getMain() before saving, so they still appear if the
            // save later fails.
            FetchNews$startFetch$2 task = new FetchNews$startFetch$2(this, fetched, null);
            // These fields are stored before withContext, so a resume can rebuild the state it
            // needs.
            frame.owner = this;
            frame.messages = fetched;
            frame.label = 1;
            if (BuildersKt.withContext(mainDispatcher, task, frame) == suspended) {
                return suspended;
            }
            instance = this;
            messages = fetched;
        }
        // The date and preference are updated only when the array is non-null and every element
        // was saved. If any of this is skipped, the next request sends the old date again.
        if (messages != null && instance.saveMessages(messages)) {
            SimpleDateFormat dateFormatter = new SimpleDateFormat(qq.llIII(-55219584863925L), Locale.CHINA);
            // Formats the current time with a fixed pattern and stores it in memory first, so the
            // next request uses it even before the preference write.
            instance.lastFetchDate = dateFormatter.format(new Date());
            SharedPreferences.Editor editor = instance.preferences.edit();
            editor.putString(qq.llIII(-55554592313013L), instance.lastFetchDate);
            // commit writes synchronously and blocks until the value is stored.
            editor.commit();
        }
        // The count is read even when nothing was fetched or saved, so callers always get the
        // current unread total.
        int count = instance.getLocalMessageCount();
        return new Pair<>(Integer.valueOf(count), messages);
    }

    /**
     * The shared instance, in the static form that the Kotlin callers use.
     */
    public static FetchNews getInstance() {
        return Companion.getInstance();
    }

    /**
     * These static accessors are the paths that the coroutine classes use to reach this instance's
     * fields and methods.
     */
    public static final FeedbackDataBase accessDatabase(FetchNews instance) {
        return instance.database;
    }

    public static final Lazy accessInstanceHolder() {
        return instanceHolder;
    }

    public static final Context accessContext(FetchNews instance) {
        return instance.context;
    }

    public static final int accessLocalMessageCount(FetchNews instance) {
        return instance.getLocalMessageCount();
    }

    public static final void accessNotifyNewMessages(FetchNews instance, JSONArray messages) {
        instance.notifyNewMessages(messages);
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so nothing is checked at run time, and thrown leaves
        // unchanged, whatever its type.
        throw (T) thrown;
    }

    /**
     * Holds getInstance, so every caller shares the same lazily built object.
     */
    public static final class Companion {
        public Companion() {
        }

        /**
         * This constructor only delegates; the marker argument is ignored.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final FetchNews getInstance() {
            // The first call creates the instance through InstanceFactory, and init still has to
            // be called on it before use.
            return (FetchNews) FetchNews.accessInstanceHolder().getValue();
        }

    }
}

/**
 * Posts notifications for a fetched array. create builds a fresh copy with label 0, so each
 * dispatch runs exactly once.
 */
@DebugMetadata(c = "com.lorvonex.videoshotpro.news.FetchNews$startFetch$2", f = "FetchNews.kt", l = {}, m = "invokeSuspend")
final class FetchNews$startFetch$2 extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    // invokeSuspend throws unless this is 0, so one instance runs its body once.
    int label;
    private final JSONArray messages;
    private final FetchNews owner;

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        if (this.label != 0) {
            throw new IllegalStateException(qq.llIII(-63023540440757L));
        }
        ResultKt.throwOnFailure(result);
        // Runs on Dispatchers.getMain(), where startFetch dispatches this task; a null array
        // leaves notifyNewMessages with nothing to do.
        FetchNews.accessNotifyNewMessages(this.owner, this.messages);
        return Unit.INSTANCE;
    }

    FetchNews$startFetch$2(FetchNews instance, JSONArray messages, Continuation<? super FetchNews$startFetch$2> completion) {
        super(2, (Continuation) completion);
        this.owner = instance;
        this.messages = messages;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The copy keeps the same owner and array but gets a fresh label.
        return (Continuation<Unit>) (Continuation) new FetchNews$startFetch$2(this.owner, this.messages, (Continuation) completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((FetchNews$startFetch$2) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }
}

/**
 * Performs the read-state update for one message id, passing 1 for read and 0 for unread. The
 * integer it returns is whatever setReadState returns, and setMessageReadState discards that
 * value.
 */
@DebugMetadata(c = "com.lorvonex.videoshotpro.news.FetchNews$setMessageReadState$2", f = "FetchNews.kt", l = {}, m = "invokeSuspend")
final class FetchNews$setMessageReadState$2 extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Integer>, Object> {

    int label;
    private final boolean isRead;
    private final String messageId;
    private final FetchNews owner;

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        if (this.label != 0) {
            throw new IllegalStateException(qq.llIII(-53935389642421L));
        }
        ResultKt.throwOnFailure(result);
        // The DAO call runs on whatever thread the dispatcher chose, which is the IO dispatcher in
        // setMessageReadState.
        return Integer.valueOf(FetchNews.accessDatabase(this.owner).getFeedbackDao().setReadState(messageId, isRead ? 1 : 0));
    }

    FetchNews$setMessageReadState$2(FetchNews instance, String messageId, boolean isRead, Continuation<? super FetchNews$setMessageReadState$2> completion) {
        super(2, (Continuation) completion);
        this.owner = instance;
        this.messageId = messageId;
        this.isRead = isRead;
    }

    @Override
    public final Continuation<Unit> create(Object result, Continuation<?> continuation) {
        // The copy keeps the owner, message id and flag, so every dispatch applies the same
        // update.
        return (Continuation<Unit>) (Continuation) new FetchNews$setMessageReadState$2(this.owner, this.messageId, this.isRead, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Integer> completion) {
        return ((FetchNews$setMessageReadState$2) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }
}
