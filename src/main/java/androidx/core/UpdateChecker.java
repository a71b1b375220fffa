package androidx.core;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public final class UpdateChecker {

    public static final String TAG = StringDecoder.decode(-19343723040437L);

    public static final UpdateChecker INSTANCE = new UpdateChecker();


    /**
     * Launches the check on the fallback dispatcher in a new scope. The routine later reuses that
     * scope for the dialog or toast. showFeedback decides whether toasts appear when the check
     * fails or finds no update.
     */
    public final void startCheck(final Context context, final boolean showFeedback) {
        KotlinIntrinsics.checkNotNullParameter(context, StringDecoder.decode(-19309363302069L));
        CoroutineScope scope = CoroutineScopes.create(DefaultsHolder.getFallbackDispatcher());
        BuildersKt.launch$default(scope, DefaultsHolder.getFallbackDispatcher(), null, new UpdateCheckRoutine(context, scope, showFeedback, null), 2, null);
    }

    /**
     * Performs a blocking call.execute(). Every failure path returns an UpdateInfo whose first
     * flag is false; none of them throws.
     */
    public final UpdateInfo fetchUpdateInfo(Context context) {
        KotlinIntrinsics.checkNotNullParameter(context, StringDecoder.decode(-18162607034037L));

        Sha256Hasher hasher = Sha256Hasher.INSTANCE;
        long versionCode = hasher.getVersionCode(context);
        String deviceId = hasher.getDeviceId(context);
        LoginManager manager = LoginManager.INSTANCE;
        String authToken = manager.getCredential(context, StringDecoder.decode(-18196966772405L));
        // SDK level and model joined by a comma, so SDK 33 gives a string starting "33,".
        String deviceInfo = android.os.Build.VERSION.SDK_INT + "," + android.os.Build.MODEL;

        // The payload is built by concatenation in a fixed order: version code, device id, device
        // info, auth token.
        String jsonPayload = StringDecoder.decode(-18222736576181L) + versionCode +
                StringDecoder.decode(-18278571151029L) + deviceId +
                StringDecoder.decode(-18338700693173L) + deviceInfo +
                StringDecoder.decode(-18416010104501L) + authToken +
                StringDecoder.decode(-18489024548533L);

        ClientFactory clientFactory = ClientFactory.INSTANCE;
        HttpClient client = clientFactory.createHttpClient(context);
        RequestBody body = RequestBody.INSTANCE.create(jsonPayload, MediaTypes.INSTANCE.getJsonType());
        Request request = new Request.RequestBuilder()
            .url(StringDecoder.decode(-18501909450421L))
            .post(body)
            .build();

        Call call = client.newCall(request);
        Response response;
        try {
            // Any exception from execute, including I/O failure, becomes a failed result.
            response = call.execute();
        } catch (Exception e) {
            return new UpdateInfo(false, StringDecoder.decode(-18729542717109L), false, false, 0, null, null, null, 252, null);
        }

        // Only status 200 reads the body. Any other code becomes a failure whose message includes
        // that code.
        if (response.code() == 200) {
            UpdateInfo result;
            if (response.body() != null) {
                ResponseBody responseBody = response.body();
                KotlinIntrinsics.checkNotNull(responseBody);
                String jsonString = responseBody.string();
                // All six keys are required. A missing key or a wrong type throws JSONException,
                // which is turned into a failed result.
                try {
                    JSONObject json = new JSONObject(jsonString);
                    boolean success = json.getBoolean(StringDecoder.decode(-18789672259253L));
                    boolean hasUpdate = json.getBoolean(StringDecoder.decode(-18832621932213L));
                    int latestVersion = json.getInt(StringDecoder.decode(-18871276637877L));
                    String content = json.getString(StringDecoder.decode(-18909931343541L));
                    String downloadUrl = json.getString(StringDecoder.decode(-18948586049205L));
                    String versionName = json.getString(StringDecoder.decode(-18987240754869L));
                    // The first flag records that the request and the parse succeeded. success and
                    // hasUpdate are taken from the server's answer.
                    result = new UpdateInfo(true, StringDecoder.decode(-19038780362421L), success, hasUpdate, latestVersion, content, downloadUrl, versionName);
                } catch (JSONException e) {
                    result = new UpdateInfo(false, StringDecoder.decode(-19043075329717L), false, false, 0, null, null, null, 252, null);
                }
                return result;
            } else {
                return new UpdateInfo(false, StringDecoder.decode(-19124679708341L), false, false, 0, null, null, null, 252, null);
            }
        }
        return new UpdateInfo(false, StringDecoder.decode(-19206284086965L) + response.code() + StringDecoder.decode(-19296478400181L), false, false, 0, null, null, null, 252, null);
    }

    // Default-argument bridge: bit 2 of the mask selects the default for showFeedback.
    public static void startCheck$default(UpdateChecker checker, Context context, boolean showFeedback, int mask, Object marker) {
        checker.startCheck(context, (mask & 2) != 0 ? false : showFeedback);
    }

}
