/*
 * Reads claims from a JWT by splitting it on dots, base64url-decoding the second segment and
 * parsing it as JSON. isTokenExpired reads exp through getExpiry and reports expiry five minutes
 * early; getUserNamespace reads ns:u. Both absorb every failure, returning true and an empty
 * string respectively.
 */
package app.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import kotlin.text.Charsets;
import kotlin.text.Regex;

import org.json.JSONObject;

/**
 * This class allows to decode JWT encoded string.
 */
public final class JwtDecoder {
    public static final JwtDecoder instance;

    private JwtDecoder() {
    }

    /**
     * Decodes with Base64.URL_SAFE | Base64.NO_WRAP. Malformed input throws IllegalArgumentException, which
     * isTokenExpired and getUserNamespace catch.
     */
    private final String decodeBase64(String JWTEncoded) throws UnsupportedEncodingException {
        byte[] data = Base64.decode(JWTEncoded, Base64.URL_SAFE | Base64.NO_WRAP);
        return new String(data, Charsets.UTF_8);
    }

    public static final boolean isTokenExpired(String JWTEncoded) {
        try {
            // Kotlin's Regex.split keeps trailing empty strings, unlike String.split, hence the
            // loop; for a.b.c the payload is parts[1].
            List<String> list = new Regex("\\.").split(JWTEncoded, 0);
            // drop trailing empty parts
            int size = list.size();
            while (size > 0 && list.get(size - 1).length() == 0) {
                size--;
            }
            String[] parts = list.subList(0, size).toArray(new String[0]);
            long expiryTimeStamp = instance.getExpiry(parts[1]);
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            // exp is in epoch seconds, scaled here to milliseconds.
            calendar.setTimeInMillis(expiryTimeStamp * 1000L);
            Date expiry = calendar.getTime();
            // Comparing with now plus five minutes makes a token expiring three minutes from now
            // count as expired.
            calendar.setTimeInMillis(System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(5L));
            Date currentDate = calendar.getTime();
            return expiry.before(currentDate);
        } catch (Exception e) {
            // Fewer than two segments, bad base64, a non-JSON payload or a missing exp all land
            // here as expired.
            return true;
        }
    }

    public final String getUserNamespace(String JWTEncoded) {
        String userNamespace = "";

        try {
            List<String> list = new Regex("\\.").split(JWTEncoded, 0);
            // drop trailing empty parts
            int size = list.size();
            while (size > 0 && list.get(size - 1).length() == 0) {
                size--;
            }
            String[] parts = list.subList(0, size).toArray(new String[0]);
            String payload = parts[1];
            JSONObject jsonObject = new JSONObject(decodeBase64(payload));
            // getString throws when ns:u is absent, which leaves the empty default.
            userNamespace = jsonObject.getString("ns:u");
        } catch (Exception e) {
        }

        return userNamespace;
    }

    /**
     * Returns the exp claim of one encoded segment; any failure, including the checked
     * JSONException, is rethrown unchecked through sneakyThrow for isTokenExpired to catch.
     */
    public final long getExpiry(String encodedTime) {
        try {
            JSONObject jsonObject = new JSONObject(decodeBase64(encodedTime));
            return jsonObject.getLong("exp");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        instance = new JwtDecoder();
    }
}
