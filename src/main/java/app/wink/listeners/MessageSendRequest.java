/*
 * Carries one chat message and its sender, recipient and media details to the server as Volley
 * form fields. The constructor copies fourteen strings into final fields. getParams later maps
 * each one to a lowercase key for the encoded body of a POST or PUT request. Nothing is checked or
 * changed on the way.
 */
package app.wink.listeners;

import biz.qualaro.wink.WinkMessagingActivity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class MessageSendRequest extends StringRequest {
    public final String senderName;
    public final String recipientName;
    public final String recipientCode;
    public final String messageType;
    public final String senderPhone;
    public final String senderCode;
    public final String message;
    public final String time;
    public final String recipientPhone;
    public final String code;
    public final String status;
    public final String image;
    public final String emoji;
    public final String myPhoto;

    /**
     * The arguments after errorListener must come in the listed order. They are all plain strings,
     * so swapping two of them, such as the sender and recipient phones, still compiles and sends
     * the wrong values.
     */
    public MessageSendRequest(WinkMessagingActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String senderName, String recipientName, String recipientCode, String messageType, String senderPhone, String senderCode, String message, String time, String recipientPhone, String code, String status, String image, String emoji, String myPhoto) {
        super(method, url, listener, errorListener);
        this.senderName = senderName;
        this.recipientName = recipientName;
        this.recipientCode = recipientCode;
        this.messageType = messageType;
        this.senderPhone = senderPhone;
        this.senderCode = senderCode;
        this.message = message;
        this.time = time;
        this.recipientPhone = recipientPhone;
        this.code = code;
        this.status = status;
        this.image = image;
        this.emoji = emoji;
        this.myPhoto = myPhoto;
    }

    @Override
    public Map<String, String> getParams() {
        // Each key is the lowercase, unspaced form of its field name; for example, senderPhone is
        // sent as senderphone. A HashMap keeps no order, so the order of fields in the body is not
        // fixed.
        Map<String, String> postParams = new HashMap<>();

        postParams.put("sendername", senderName);
        postParams.put("recipientname", recipientName);
        postParams.put("recipientcode", recipientCode);
        postParams.put("messagetype", messageType);
        postParams.put("senderphone", senderPhone);
        postParams.put("sendercode", senderCode);
        postParams.put("message", message);
        postParams.put("time", time);
        postParams.put("recipientphone", recipientPhone);
        postParams.put("code", code);
        postParams.put("status", status);
        postParams.put("image", image);
        postParams.put("emoji", emoji);
        postParams.put("myphoto", myPhoto);

        return postParams;
    }
}
