package androidx.core;

import android.content.Context;
import android.os.Build;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class UpdateChecker {

    public static final String TAG = qq.llIII(-19343723040437L);

    public static final UpdateChecker INSTANCE = new UpdateChecker();


    /**
     * Launches the check on the IO dispatcher in a new scope. The routine later reuses that
     * scope for the dialog or toast. showFeedback decides whether toasts appear when the check
     * fails or finds no update.
     */
    public final void startCheck(final Context context, final boolean showFeedback) {
        Intrinsics.checkNotNullParameter(context, qq.llIII(-19309363302069L));
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new UpdateCheckRoutine(context, scope, showFeedback, null));
    }

    /**
     * Performs a blocking call.execute(). Every failure path returns an UpdateInfo whose first
     * flag is false; none of them throws.
     */
    public final UpdateInfo fetchUpdateInfo(Context context) {
        Intrinsics.checkNotNullParameter(context, qq.llIII(-18162607034037L));

        AppUtils appUtils = AppUtils.INSTANCE;
        long versionCode = appUtils.getVersionCode(context);
        String deviceId = appUtils.getDeviceId(context);
        String authToken = uu0.llIII.llIII(context, qq.llIII(-18196966772405L));
        // SDK level and model joined by a comma, so SDK 33 gives a string starting "33,".
        String deviceInfo = Build.VERSION.SDK_INT + "," + Build.MODEL;

        // The payload is built by concatenation in a fixed order: version code, device id, device
        // info, auth token.
        String jsonPayload = qq.llIII(-18222736576181L) + versionCode +
                qq.llIII(-18278571151029L) + deviceId +
                qq.llIII(-18338700693173L) + deviceInfo +
                qq.llIII(-18416010104501L) + authToken +
                qq.llIII(-18489024548533L);

        OkHttpClient client = w32.llIII.II11l(context);
        RequestBody body = RequestBody.create(jsonPayload, MediaType.get("application/json; charset=utf-8"));
        Response response;
        try {
            // Any exception from building the request or from execute, including I/O failure,
            // becomes a failed result.
            Request request = new Request.Builder()
                .url(qq.llIII(-18501909450421L))
                .post(body)
                .build();
            Call call = client.newCall(request);
            response = call.execute();
        } catch (Exception e) {
            return new UpdateInfo(false, qq.llIII(-18729542717109L), false, false, 0, null, null, null, 252, null);
        }

        // Only status 200 reads the body. Any other code becomes a failure whose message includes
        // that code.
        if (response.code() == 200) {
            UpdateInfo result;
            if (response.body() != null) {
                ResponseBody responseBody = response.body();
                Intrinsics.checkNotNull(responseBody);
                // All six keys are required. A missing key or a wrong type throws JSONException,
                // which is turned into a failed result, as is a body that can't be read.
                try {
                    String jsonString = responseBody.string();
                    JSONObject json = new JSONObject(jsonString);
                    boolean success = json.getBoolean(qq.llIII(-18789672259253L));
                    boolean hasUpdate = json.getBoolean(qq.llIII(-18832621932213L));
                    int latestVersion = json.getInt(qq.llIII(-18871276637877L));
                    String content = json.getString(qq.llIII(-18909931343541L));
                    String downloadUrl = json.getString(qq.llIII(-18948586049205L));
                    String versionName = json.getString(qq.llIII(-18987240754869L));
                    // The first flag records that the request and the parse succeeded. success and
                    // hasUpdate are taken from the server's answer.
                    result = new UpdateInfo(true, qq.llIII(-19038780362421L), success, hasUpdate, latestVersion, content, downloadUrl, versionName);
                } catch (JSONException | IOException e) {
                    result = new UpdateInfo(false, qq.llIII(-19043075329717L), false, false, 0, null, null, null, 252, null);
                }
                return result;
            } else {
                return new UpdateInfo(false, qq.llIII(-19124679708341L), false, false, 0, null, null, null, 252, null);
            }
        }
        response.close();
        return new UpdateInfo(false, qq.llIII(-19206284086965L) + response.code() + qq.llIII(-19296478400181L), false, false, 0, null, null, null, 252, null);
    }

    // Default-argument bridge: bit 2 of the mask selects the default for showFeedback.
    public static void startCheck$default(UpdateChecker checker, Context context, boolean showFeedback, int mask, Object marker) {
        checker.startCheck(context, (mask & 2) != 0 ? false : showFeedback);
    }

}
