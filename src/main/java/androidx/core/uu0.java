/*
 * Registers or logs in an account against a server and keeps the resulting values in encrypted
 * shared preferences. I111 builds two random 16-character key parts, encrypts mail and password
 * with them, encrypts the joined parts with the public key from Port, and posts everything as
 * JSON. A reply code below 1 is turned into a message by l1II1; otherwise II11l unpacks the
 * returned data, checks it against the mail and password, stores them through II1II and then calls
 * l6. l1l1 and llIII read stored values back, and lIllI clears them through lll1l.
 */
package androidx.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import com.lorvonex.videoshotpro.R;
import com.lorvonex.videoshotpro.utils.Port;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class uu0 {
    public static final String lIllI = qq.llIII(-18106772459189L);
    /**
     * Shared instance; the class has no instance fields, so every method works only on its
     * arguments and the encrypted preference files.
     */
    public static final uu0 llIII = new uu0();

    /**
     * Blocks until the server answers. Setup, encryption and network failures come back as a false
     * LoginStatus with a message, but reading the body can still throw IOException out of the
     * method.
     */
    public final LoginStatus I111(Context context, String mail, String password, boolean isRegister, String nick_name) throws IOException {
        String str;
        String str2;
        String replace$default;
        String replace$default2;
        String replace$default3;
        Intrinsics.checkNotNullParameter(context, qq.llIII(-6931267554997L));
        Intrinsics.checkNotNullParameter(mail, qq.llIII(-6965627293365L));
        Intrinsics.checkNotNullParameter(password, qq.llIII(-6991397097141L));
        Intrinsics.checkNotNullParameter(nick_name, qq.llIII(-7008576966325L));
        // A UUID string is 36 characters long. After the regex replacement, characters 0 to 15
        // become the first key part.
        String uUid = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(uUid, qq.llIII(-7030051802805L));
        String decode = qq.llIII(-7133131017909L);
        // This is outside the try, so a Regex result shorter than 16 characters throws out of the
        // method instead of returning a LoginStatus.
        String substring = new Regex(decode).replace(uUid, qq.llIII(-7141720952501L)).substring(0, 16);
        Intrinsics.checkNotNullExpressionValue(substring, qq.llIII(-7146015919797L));
        String uUid2 = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(uUid2, qq.llIII(-7365059251893L));
        String decode2 = qq.llIII(-7468138466997L);
        // The second part comes from a separate UUID and takes characters 16 to 31. The two parts
        // together therefore make a 32-character key.
        String substring2 = new Regex(decode2).replace(uUid2, qq.llIII(-7476728401589L)).substring(16, 32);
        Intrinsics.checkNotNullExpressionValue(substring2, qq.llIII(-7481023368885L));
        try {
            Port port = Port.INSTANCE;
            String readPublicKey = port.readPublicKey(context);
            // If the stored public key text equals this fixed string, the call fails before any
            // encryption or network use.
            if (Intrinsics.areEqual(readPublicKey, qq.llIII(-7700066700981L))) {
                return new LoginStatus(false, qq.llIII(-7708656635573L));
            }
            // Mail and password are encrypted with the same two key parts, passed as separate
            // arguments. Each result has one fixed substring replaced before it goes into the
            // JSON.
            String encrypt = lll1l.lIllI(mail, substring, substring2);
            Intrinsics.checkNotNullExpressionValue(encrypt, qq.llIII(-7768786177717L));
            replace$default = StringsKt.replace(encrypt, qq.llIII(-7871865392821L), qq.llIII(-7880455327413L), false);
            String encrypt2 = lll1l.lIllI(password, substring, substring2);
            Intrinsics.checkNotNullExpressionValue(encrypt2, qq.llIII(-7884750294709L));
            replace$default2 = StringsKt.replace(encrypt2, qq.llIII(-7979239575221L), qq.llIII(-7987829509813L), false);
            // The joined 32-character key is the only value encrypted with the public key parsed
            // by fv1.l1l1 from the text read above.
            String encrypt3 = fv1.lIllI(substring + substring2, fv1.l1l1(readPublicKey));
            Intrinsics.checkNotNullExpressionValue(encrypt3, qq.llIII(-7992124477109L));
            replace$default3 = StringsKt.replace(encrypt3, qq.llIII(-8198282907317L), qq.llIII(-8206872841909L), false);
        } catch (Exception unused) {
            return new LoginStatus(false, qq.llIII(-8211167809205L));
        }
        OkHttpClient createTrustedSslConfig = w32.llIII.II11l(context);
        // The only difference between register and login requests is this one inserted value.
        if (isRegister) {
            str = qq.llIII(-8275592318645L);
        } else {
            str = qq.llIII(-8301362122421L);
        }
        // The body is built by plain string joining. nick_name goes in exactly as passed, while
        // the three encrypted values carry the replacement made above.
        String str3 = qq.llIII(-8318541991605L) + str + qq.llIII(-8374376566453L) + replace$default + qq.llIII(-8430211141301L) + replace$default2 + qq.llIII(-8477455781557L) + nick_name + qq.llIII(-8528995389109L) + replace$default3 + qq.llIII(-8576240029365L);
        RequestBody requestBody = RequestBody.create(str3, MediaType.get("application/json; charset=utf-8"));
        Call newCall = createTrustedSslConfig.newCall(new Request.Builder().url(qq.llIII(-8589124931253L)).post(requestBody).build());
        Response execute;
        try {
            // execute() is OkHttp's synchronous call, so this runs on, and holds, the calling
            // thread.
            execute = newCall.execute();
        } catch (Exception e2) {
            Log.e(qq.llIII(-8786693426869L), qq.llIII(-8842528001717L), e2);
            return new LoginStatus(false, context.getString(R.string.login_tipText_excuteCall_fail));
        }
        // isSuccessful covers every 2xx code. A 204, for example, passes this check, fails the 200
        // check, and returns the status-code message with 204.
        if (execute.isSuccessful()) {
            if (execute.code() == 200) {
                if (execute.body() != null) {
                    ResponseBody body = execute.body();
                    Intrinsics.checkNotNull(body);
                    String string = body.string();
                    try {
                        JSONObject jSONObject = new JSONObject(string);
                        // Both fields must be present. A missing field or unparseable text raises
                        // JSONException and gives the parse-failure message.
                        int i = jSONObject.getInt(qq.llIII(-9237664992949L));
                        String string2 = jSONObject.getString(qq.llIII(-9259139829429L));
                        // Codes of 0 and below are errors; for example, -5 maps to the
                        // wrong-password text in l1II1.
                        if (i < 1) {
                            Log.e(qq.llIII(-9289204600501L), qq.llIII(-9345039175349L) + i);
                            return l1II1(context, i);
                        }
                        // On registration the nick name is taken from the reply; on login the
                        // passed nick_name is kept as is.
                        if (isRegister) {
                            str2 = jSONObject.getString(qq.llIII(-9482478128821L));
                            Intrinsics.checkNotNullExpressionValue(str2, qq.llIII(-9525427801781L));
                        } else {
                            str2 = nick_name;
                        }
                        Intrinsics.checkNotNullExpressionValue(string2, qq.llIII(-9671456689845L));
                        // The returned string2 is checked and stored by II11l together with the
                        // plain mail and password.
                        return II11l(context, string2, mail, password, str2);
                    } catch (JSONException e) {
                        Log.e(qq.llIII(-9718701330101L), qq.llIII(-9774535904949L), e);
                        return new LoginStatus(false, context.getString(R.string.login_tipText_resolveJson_fail));
                    }
                }
                // Reached only when the 200 reply has no body.
                Log.e(qq.llIII(-10135313157813L), qq.llIII(-10191147732661L));
                return new LoginStatus(false, context.getString(R.string.login_tipText_responseData_empty));
            }
            execute.close();
            Log.e(qq.llIII(-10573399822005L), qq.llIII(-10629234396853L) + execute.code());
            return new LoginStatus(false, context.getString(R.string.login_tipText_httpStatus_error, Integer.valueOf(execute.code())));
        }
        execute.close();
        Log.e(qq.llIII(-11041551257269L), qq.llIII(-11097385832117L) + execute.code());
        return new LoginStatus(false, context.getString(R.string.login_tipText_httpStatus_error, Integer.valueOf(execute.code())));
    }

    /**
     * Checks the server data str against the plain mail str2 and password str3. Only when both
     * match does it store them with str4 and run l6's authentication.
     */
    public final LoginStatus II11l(Context context, String str, String str2, String str3, String str4) {
        LoginStatus loginStatus;
        String readEncryptedPayload = Port.INSTANCE.readEncryptedPayload(context);
        // The same fixed-string check as for the public key: a matching payload ends the call
        // before any decoding.
        if (Intrinsics.areEqual(readEncryptedPayload, qq.llIII(-14112452873909L))) {
            return new LoginStatus(false, qq.llIII(-14121042808501L));
        }
        // A null result means the data could not be split. Index 0 holds the encrypted data and
        // index 1 the encrypted key.
        String[] decodeInterleaved = w32.llIII.lIllI(str);
        if (decodeInterleaved == null) {
            return new LoginStatus(false, context.getString(R.string.login_tipText_saveData_splitData_fail));
        }
        String str5 = decodeInterleaved[0];
        String str6 = decodeInterleaved[1];
        // The stored payload is Base64-decoded twice, each time read as UTF-8 text, to get the key
        // text for fv1.II11l. Input that is not valid Base64 makes Base64.decode throw
        // IllegalArgumentException, which is outside any try here.
        byte[] decode = Base64.decode(readEncryptedPayload, 0);
        Intrinsics.checkNotNullExpressionValue(decode, qq.llIII(-14421690519221L));
        Charset charset = Charsets.UTF_8;
        byte[] decode2 = Base64.decode(new String(decode, charset), 0);
        String str7 = qq.llIII(-14593489211061L);
        Intrinsics.checkNotNullExpressionValue(decode2, str7);
        String str8 = new String(decode2, charset);
        String decrypt;
        try {
            // Decrypting str6 should yield the same kind of 32-character value that I111 sends,
            // i.e. the two key parts joined.
            decrypt = fv1.llIII(str6, fv1.II11l(str8));
            Intrinsics.checkNotNullExpressionValue(decrypt, qq.llIII(-14739518099125L));
        } catch (Exception e) {
            Log.e(qq.llIII(-14958561431221L), qq.llIII(-15014396006069L), e);
            return new LoginStatus(false, context.getString(R.string.login_tipText_saveData_decodeKey_fail));
        }
        String decrypt2;
        try {
            // Splits the value back into its first 16 characters and the rest. A result shorter
            // than 16 throws inside this try and gives the decode-data failure.
            String substring = decrypt.substring(0, 16);
            Intrinsics.checkNotNullExpressionValue(substring, qq.llIII(-15319338684085L));
            String substring2 = decrypt.substring(16);
            Intrinsics.checkNotNullExpressionValue(substring2, qq.llIII(-15538382016181L));
            decrypt2 = lll1l.llIII(str5, substring, substring2);
            Intrinsics.checkNotNullExpressionValue(decrypt2, qq.llIII(-15744540446389L));
        } catch (Exception e2) {
            Log.e(qq.llIII(-15963583778485L), qq.llIII(-16019418353333L), e2);
            return new LoginStatus(false, context.getString(R.string.login_tipText_saveData_decodeData_fail));
        }
        // decrypt2 needs at least 64 characters, or these substrings throw. Characters 0 to 31
        // must equal AppUtils.llIII.I1l1I of the mail, and 32 to 63 the same function of the
        // password.
        String substring3 = decrypt2.substring(0, 32);
        Intrinsics.checkNotNullExpressionValue(substring3, qq.llIII(-16324361031349L));
        AppUtils sha256Hasher = AppUtils.llIII;
        if (Intrinsics.areEqual(substring3, sha256Hasher.I1l1I(str2))) {
            String substring4 = decrypt2.substring(32, 64);
            Intrinsics.checkNotNullExpressionValue(substring4, qq.llIII(-16543404363445L));
            if (Intrinsics.areEqual(substring4, sha256Hasher.I1l1I(str3))) {
                // The values are stored before authentication, so they stay saved even if l6 then
                // reports failure.
                II1II(context, str2, str3, str4);
                m6 authenticate = l6.llIII.II1II(context, str2, str3);
                // On success a fixed message replaces the one from m6; otherwise m6's flag and
                // message are returned unchanged.
                if (authenticate.lIllI()) {
                    loginStatus = new LoginStatus(true, qq.llIII(-16981491027637L));
                } else {
                    loginStatus = new LoginStatus(authenticate.lIllI(), authenticate.llIII());
                }
                return loginStatus;
            }
        }
        return new LoginStatus(false, context.getString(R.string.login_tipText_saveData_checkData_fail));
    }

    /**
     * Writes three values to an encrypted preference file in one apply(), which saves in the
     * background. Key or file failures are rethrown as IllegalStateException, unlike llIII, which
     * returns null.
     */
    public final void II1II(Context context, String str, String str2, String str3) {
        try {
            // The master key and encrypted file are rebuilt on every call rather than kept in a
            // field.
            MasterKey build = new MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build();
            Intrinsics.checkNotNullExpressionValue(build, qq.llIII(-16985785994933L));
            SharedPreferences create = EncryptedSharedPreferences.create(context, qq.llIII(-17204829327029L), build, EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
            Intrinsics.checkNotNullExpressionValue(create, qq.llIII(-17230599130805L));
            SharedPreferences.Editor edit = create.edit();
            edit.putString(qq.llIII(-17449642462901L), str);
            edit.putString(qq.llIII(-17475412266677L), str2);
            edit.putString(qq.llIII(-17514066972341L), str3);
            edit.apply();
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * -501 and -500 are checked before the switch, and -6 to -1 inside it. Every other code,
     * including 0, which I111 also sends here, gets one fixed fallback text.
     */
    public final LoginStatus l1II1(Context context, int i) {
        if (i == -501) {
            String string = context.getString(R.string.login_tipText_postVar_error);
            Intrinsics.checkNotNullExpressionValue(string, qq.llIII(-13867639738037L));
            return new LoginStatus(false, string);
        }
        if (i == -500) {
            String string2 = context.getString(R.string.login_tipText_service_error);
            Intrinsics.checkNotNullExpressionValue(string2, qq.llIII(-13648596405941L));
            return new LoginStatus(false, string2);
        }
        switch (i) {
            case -6:
                String string3 = context.getString(R.string.login_tipText_accountIsUnavailable);
                Intrinsics.checkNotNullExpressionValue(string3, qq.llIII(-13429553073845L));
                return new LoginStatus(false, string3);
            case -5:
                String string4 = context.getString(R.string.login_tipText_pswError);
                Intrinsics.checkNotNullExpressionValue(string4, qq.llIII(-13210509741749L));
                return new LoginStatus(false, string4);
            case -4:
                String string5 = context.getString(R.string.login_tipText_emailNotReg);
                Intrinsics.checkNotNullExpressionValue(string5, qq.llIII(-12991466409653L));
                return new LoginStatus(false, string5);
            case -3:
                String string6 = context.getString(R.string.login_tipText_name_exist);
                Intrinsics.checkNotNullExpressionValue(string6, qq.llIII(-12772423077557L));
                return new LoginStatus(false, string6);
            case -2:
                String string7 = context.getString(R.string.login_tipText_email_exist);
                Intrinsics.checkNotNullExpressionValue(string7, qq.llIII(-12553379745461L));
                return new LoginStatus(false, string7);
            case -1:
                String string8 = context.getString(R.string.login_tipText_unknownMethod);
                Intrinsics.checkNotNullExpressionValue(string8, qq.llIII(-12334336413365L));
                return new LoginStatus(false, string8);
            default:
                return new LoginStatus(false, qq.llIII(-14086683070133L));
        }
    }

    /**
     * True only when both stored values are present and non-empty. Because llIII returns null on
     * any error, an unreadable preference file counts as not logged in.
     */
    public final boolean l1l1(Context context) {
        Intrinsics.checkNotNullParameter(context, qq.llIII(-12201192427189L));
        String credential = llIII(context, qq.llIII(-12235552165557L));
        String credential2 = llIII(context, qq.llIII(-12261321969333L));
        if (credential != null && credential.length() > 0 && credential2 != null && credential2.length() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Clears the stored entries. Failures reach the caller as IllegalStateException from lll1l.
     */
    public final void lIllI(Context context) {
        Intrinsics.checkNotNullParameter(context, qq.llIII(-12299976674997L));
        lll1l(context);
    }

    /**
     * Fills in defaults from the bit mask i. Bit 8 makes isRegister true and bit 16 sets a fixed
     * nick name, so i = 24 uses both defaults and i = 0 passes z and str3 through.
     */
    public static LoginStatus lI1I1(uu0 loginManager, Context context, String str, String str2, boolean z, String str3, int i, Object obj) throws IOException {
        String str4;
        boolean z2;
        if ((i & 8) != 0) {
            z2 = true;
        } else {
            z2 = z;
        }
        if ((i & 16) != 0) {
            str4 = qq.llIII(-11509702692533L);
        } else {
            str4 = str3;
        }
        return loginManager.I111(context, str, str2, z2, str4);
    }

    /**
     * Opens the encrypted preferences on each call and returns the stored string, or null when the
     * key is absent. Any Throwable is logged and also gives null.
     */
    public final String llIII(Context context, String str) {
        Intrinsics.checkNotNullParameter(context, qq.llIII(-11513997659829L));
        Intrinsics.checkNotNullParameter(str, qq.llIII(-11548357398197L));
        try {
            MasterKey build = new MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build();
            Intrinsics.checkNotNullExpressionValue(build, qq.llIII(-11565537267381L));
            SharedPreferences create = EncryptedSharedPreferences.create(context, qq.llIII(-11784580599477L), build, EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
            Intrinsics.checkNotNullExpressionValue(create, qq.llIII(-11810350403253L));
            return create.getString(str, null);
        } catch (Throwable th) {
            Log.e(qq.llIII(-12029393735349L), qq.llIII(-12085228310197L), th);
            return null;
        }
    }

    /**
     * Removes four entries in a single apply(). Key or file failures become IllegalStateException.
     */
    public final void lll1l(Context context) {
        try {
            MasterKey build = new MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build();
            Intrinsics.checkNotNullExpressionValue(build, qq.llIII(-17535541808821L));
            SharedPreferences create = EncryptedSharedPreferences.create(context, qq.llIII(-17754585140917L), build, EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
            Intrinsics.checkNotNullExpressionValue(create, qq.llIII(-17780354944693L));
            SharedPreferences.Editor edit = create.edit();
            edit.remove(qq.llIII(-17999398276789L));
            edit.remove(qq.llIII(-18025168080565L));
            edit.remove(qq.llIII(-18063822786229L));
            edit.remove(qq.llIII(-18085297622709L));
            edit.apply();
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
