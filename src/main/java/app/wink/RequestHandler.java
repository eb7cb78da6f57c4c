/*
 * Sends a map of parameters as a UTF-8 form POST to the address that AppConfig.url gives, and
 * returns the reply text. sendPostRequest builds the body with getPostDataString, writes it, then
 * reads the whole reply. Any status other than 200, and any thrown exception, ends in "", so
 * callers cannot tell a failed request from an empty reply.
 */
package app.wink;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** Sends a form POST over HttpURLConnection (used by the upload tasks, off the main thread). */
public class RequestHandler {

    /** Posts the parameters form-encoded; returns the reply body, or "" when the request fails. */
    public String sendPostRequest(String requestURL, HashMap<String, String> postDataParams) {
        try {
            // AppConfig.url swaps in the "wink.backend" host when that property is set; connecting
            // and reading each wait at most 15 seconds.
            HttpURLConnection conn = (HttpURLConnection) new URL(AppConfig.url(requestURL)).openConnection();
            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream os = conn.getOutputStream()) {
                os.write(getPostDataString(postDataParams).getBytes(StandardCharsets.UTF_8));
            }
            // Only status 200 has its body read; a 201 and a 500 both return "".
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "";
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                // The bytes are decoded once at the end, so a multi-byte character split across
                // two buffer reads stays whole.
                return body.toString("UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static String getPostDataString(HashMap<String, String> params) throws java.io.UnsupportedEncodingException {
        StringBuilder result = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (result.length() > 0) {
                result.append('&');
            }
            // Example: {"a b" -> "x&y"} encodes as "a+b=x%26y", and a null value gives "a=". The
            // pairs follow HashMap iteration order, not the order they were put in.
            result.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
        }
        return result.toString();
    }
}
