/*
 * API request carrying a lesson payment record as eleven form parameters. Every field is sent as a
 * string under a fixed lowercase key, and the base request handles sending and callbacks.
 */
package app.payment;

import biz.qualaro.wink.payment.MakePaymentActivity;

import java.util.HashMap;
import java.util.Map;

import network.ApiCallbacks;

import requests.ApiRequest;

public class PaymentRequest extends ApiRequest {
    public final String accountEmail;
    public final String amount;
    public final String currency;
    public final String duration;
    public final String expire;
    public final String lesson;
    public final String level;
    public final String paymentMethod;
    public final String start;
    public final String status;
    public final String time;

    /**
     * Values are stored in the order given and mapped to form keys in getParams.
     */
    public PaymentRequest(MakePaymentActivity makePaymentActivity, int method, String url, ApiCallbacks.ResponseListener responseListener, ApiCallbacks.ErrorListener errorListener, String lesson, String level, String amount, String currency, String paymentMethod, String duration, String status, String expire, String time, String start, String accountEmail) {
        super(method, url, responseListener, errorListener);
        this.lesson = lesson;
        this.level = level;
        this.amount = amount;
        this.currency = currency;
        this.paymentMethod = paymentMethod;
        this.duration = duration;
        this.status = status;
        this.expire = expire;
        this.time = time;
        this.start = start;
        this.accountEmail = accountEmail;
    }

    @Override
    public Map<String, String> getParams() {
        // The keys paymentmethod and accountemail are all lowercase while the fields are camel
        // case, so the names the server expects are these literal strings.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("lesson", this.lesson);
        hashMap.put("level", this.level);
        hashMap.put("amount", this.amount);
        hashMap.put("currency", this.currency);
        hashMap.put("paymentmethod", this.paymentMethod);
        hashMap.put("duration", this.duration);
        hashMap.put("status", this.status);
        hashMap.put("expire", this.expire);
        hashMap.put("time", this.time);
        hashMap.put("start", this.start);
        // Null fields are still put into the map with null values.
        hashMap.put("accountemail", this.accountEmail);
        return hashMap;
    }
}
