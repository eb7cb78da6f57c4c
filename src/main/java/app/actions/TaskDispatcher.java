/*
 * Adapts many owners to five callback interfaces through one class: the constructor overload fixes
 * kind and source, and each interface method switches on kind and casts source back. d handles
 * reply text for comment removal, message refresh, notification deletion and the love buttons of
 * two status adapters. a either posts a gzip JSON body for a transport backend or groups cursor
 * rows into a map. b reacts to a finished task by deleting report files or counting down a latch,
 * c stores a provided component in its owner, and e either delegates to an events writer or hands
 * stored items to a controller. A method called for a kind it has no case for falls into its
 * default and fails on the cast.
 */
package app.actions;

import a6.k_2;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import app.listeners.CommentRemoveErrorListener;
import app.listeners.CommentRemovalResponseListener;

import app.notification.NotificationAdapter;
import app.notification.StatusAdapter;
import app.notification.StatusAdapter2;

import chat.MessageAdapter;

import l3.p_2;

import network.VolleySingleton;

import o7.g_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import r9.k0_2;
import r9.n0_2;
import r9.z_2;

import u5.h_2;
import u5.j_2;
import u5.n_2;

import z5.m_2;

/**
 * Kinds per method: d serves 0 to 3, with default for 4; a serves 5, with default for 10; b serves
 * 12, with default for 13; c serves 11 and 14, with default for 15; e serves 6, with default for
 * 7.
 */
public final class TaskDispatcher implements
        p_2.b_2,
        b6.b_2.a_2,
        k_2.b_2,
        ma.a_2.a_3,
        o7.a_2 {

    // Selects which of the wrapped callbacks this instance runs.
    public final int kind;
    /**
     * The owner for the kind, held as Object and cast in each branch; it is set only by a
     * constructor.
     */
    public final Object source;
    // The love ring and disc of the status cell whose bind made this dispatcher (kinds 3 and 4).
    private ImageView loveView, lovedView;

    public TaskDispatcher(CountFormatter countFormatter) {
        this.kind = 0;
        this.source = countFormatter;
    }

    public TaskDispatcher(MessageAdapter messageAdapter) {
        this.kind = 1;
        this.source = messageAdapter;
    }

    public TaskDispatcher(NotificationAdapter notificationAdapter) {
        this.kind = 2;
        this.source = notificationAdapter;
    }

    public TaskDispatcher(StatusAdapter statusAdapter) {
        this.kind = 3;
        this.source = statusAdapter;
        // The buttons are read from the adapter's static fields once, here. If those statics later
        // point at another cell's views, this dispatcher still updates the pair it captured. Every
        // other kind leaves both fields null.
        this.loveView = StatusAdapter.loveButton;
        this.lovedView = StatusAdapter.lovedButton;
    }

    public TaskDispatcher(StatusAdapter2 statusAdapter2) {
        this.kind = 4;
        this.source = statusAdapter2;
        this.loveView = StatusAdapter2.loveButton;
        this.lovedView = StatusAdapter2.lovedButton;
    }

    public TaskDispatcher(t5.b_2 backend) {
        this.kind = 5;
        this.source = backend;
    }

    public TaskDispatcher(a6.c_2 eventsWriter) {
        this.kind = 6;
        this.source = eventsWriter;
    }

    /**
     * Kind 10 fills this map in a(), so it must be mutable: rows add keys and sets to it.
     */
    public TaskDispatcher(Map map) {
        this.kind = 10;
        this.source = map;
    }

    public TaskDispatcher(k0_2 crashlyticsController) {
        this.kind = 12;
        this.source = crashlyticsController;
    }

    /**
     * Kind 13 counts this latch down once per b() call, whatever the task's outcome.
     */
    public TaskDispatcher(CountDownLatch countDownLatch) {
        this.kind = 13;
        this.source = countDownLatch;
    }

    public TaskDispatcher(da.a_2 analytics) {
        this.kind = 14;
        this.source = analytics;
    }

    public TaskDispatcher(da.b_2 eventListener) {
        this.kind = 15;
        this.source = eventListener;
    }

    public TaskDispatcher(m_2 installationsController) {
        this.kind = 7;
        this.source = installationsController;
    }

    public TaskDispatcher(o9.b_2 nativeController) {
        this.kind = 11;
        this.source = nativeController;
    }

    /**
     * Runs one upload and turns every outcome into a b_3 holding the status, an optional redirect
     * URL and a wait time. The connect timeout is 30 seconds and the read timeout comes from
     * backend.g. Redirects are not followed, so they come back to the caller as results.
     */
    private Object runBackendRequest(t5.b_2 backend, t5.b_2.a_2 transport) throws IOException {
        e.e_2.b("CctTransportBackend", "Making request to: %s", transport.a);

        HttpURLConnection conn = (HttpURLConnection) transport.a.openConnection();
        conn.setConnectTimeout(30000);
        conn.setReadTimeout(backend.g);
        conn.setDoOutput(true);
        conn.setInstanceFollowRedirects(false);
        conn.setRequestMethod("POST");

        String ua = String.format("datatransport/%s android/", "3.0.0");
        conn.setRequestProperty("User-Agent", ua);
        conn.setRequestProperty("Content-Encoding", "gzip");
        conn.setRequestProperty("Content-Type", "application/json");
        conn.setRequestProperty("Accept-Encoding", "gzip");

        String apiKey = transport.c;
        // The key header is set only when the request carries a key; with a null key the request
        // is sent without it.
        if (apiKey != null) {
            conn.setRequestProperty("X-Goog-Api-Key", apiKey);
        }

        // The body is JSON written through a writer over a gzip stream, matching the gzip
        // Content-Encoding header. Try-with-resources closes both streams before the response code
        // is read.
        try (OutputStream rawOutput = conn.getOutputStream();
             GZIPOutputStream gzipOutput = new GZIPOutputStream(rawOutput)) {
            fa.a_2 encoder = backend.a;
            j_2 payload = transport.b;
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(gzipOutput));
            ha.d_2 jsonEncoder = (ha.d_2) encoder;
            jsonEncoder.a(payload, writer);
        } catch (ConnectException | UnknownHostException conEx) {
            e.e_2.d("CctTransportBackend", "Couldn't open connection, returning with 500", conEx);
            return new t5.b_2.b_3(500, null, 0L);
        } catch (fa.c_2 | IOException err) {
            e.e_2.d("CctTransportBackend", "Couldn't encode request, returning with 400", err);
            return new t5.b_2.b_3(400, null, 0L);
        }

        // getResponseCode and the later reads can still throw IOException; it propagates out of
        // this method, and a() rethrows it unchecked.
        int statusCode = conn.getResponseCode();
        e.e_2.g("CctTransportBackend", "Status Code: " + statusCode);
        e.e_2.g("CctTransportBackend", "Content-Type: " + conn.getHeaderField("Content-Type"));
        e.e_2.g("CctTransportBackend", "Content-Encoding: " + conn.getHeaderField("Content-Encoding"));

        // A 301, 302 or 307 returns the Location header as the redirect URL, with a wait of 0.
        if (statusCode == 302 || statusCode == 301 || statusCode == 307) {
            String redirectUrl = conn.getHeaderField("Location");
            return new t5.b_2.b_3(statusCode, new URL(redirectUrl), 0L);
        }

        // Only a 200 reads a body, and its parsed a field becomes the wait time; any other status,
        // such as 404 or 503, falls through to a wait of 0.
        if (statusCode == 200) {
            try (InputStream in = conn.getInputStream()) {
                InputStream contentStream = in;
                String enc = conn.getHeaderField("Content-Encoding");
                // The body is unzipped only when the server declares gzip; otherwise the raw
                // stream is parsed.
                if ("gzip".equals(enc)) {
                    contentStream = new GZIPInputStream(contentStream);
                }

                try (InputStream responseStream = contentStream) {
                    InputStreamReader streamReader = new InputStreamReader(responseStream);
                    BufferedReader reader = new BufferedReader(streamReader);

                    h_2 responseObj = (h_2) n_2.a(reader);
                    long nextReqMs = responseObj.a;

                    return new t5.b_2.b_3(statusCode, null, nextReqMs);
                }
            }
        }

        return new t5.b_2.b_3(statusCode, null, 0L);
    }

    @Override
    public Object a(Object param) {
        switch (this.kind) {
            case 5: {
                t5.b_2 backendObj = (t5.b_2) this.source;
                t5.b_2.a_2 reqArg = (t5.b_2.a_2) param;
                try {
                    return runBackendRequest(backendObj, reqArg);
                } catch (IOException ioe) {
                    // sneakyThrow never returns, and the throw keyword only satisfies the
                    // compiler. The IOException leaves a() unchanged, although a() declares no
                    // checked exception.
                    throw sneakyThrow(ioe);
                }
            }
            // Kind 10: each row gives a long key from column 0 and an entry built from columns 1
            // and 2, added to that key's set, which is created the first time the key appears.
            // Rows (5,a,x), (5,b,y), (6,a,z) leave key 5 with two entries and key 6 with one. The
            // cursor is read from its current position to the end, and closing it is left to the
            // caller.
            default: {
                Map mapData = (Map) this.source;
                Cursor curs = (Cursor) param;
                s5.a_2 tp = k_2.r;
                while (curs.moveToNext()) {
                    long rowId = curs.getLong(0);
                    // rowId is boxed to Long for the lookup, so the map's keys are Long values.
                    Set innerSet = (Set) mapData.get(rowId);
                    if (innerSet == null) {
                        innerSet = new HashSet();
                        mapData.put(rowId, innerSet);
                    }
                    String key = curs.getString(1);
                    String val = curs.getString(2);
                    k_2.c_2 entry = new k_2.c_2(key, val, null);
                    innerSet.add(entry);
                }
                return null;
            }
        }
    }

    @Override
    public Object b(g_2 result) {
        switch (this.kind) {
            case 12: {
                k0_2 crashCtrl = (k0_2) this.source;
                // On success the report id is logged at debug level when that level is enabled,
                // and the files matching it are removed. The returned Boolean is the task's
                // success flag.
                boolean success = result.k();
                if (success) {
                    z_2 reportRes = (z_2) result.h();
                    String informMsg = android.support.v4.media.e_2.a("Crashlytics report successfully enqueued to DataTransport: ")
                            .append(reportRes.b())
                            .toString();
                    String tag = "FirebaseCrashlytics";
                    if (Log.isLoggable(tag, 3)) {
                        Log.d(tag, informMsg, null);
                    }

                    w9.g_2 fileStore = crashCtrl.b;
                    String reportId = reportRes.b();

                    // The filter built from the report id is applied to fileStore.c, e and d, and
                    // the three results are joined into one list for deletion.
                    w9.b_2 filter = new w9.b_2(reportId);
                    ArrayList<File> allFiles = (ArrayList<File>) (ArrayList) w9.g_2.a(w9.g_2.e(fileStore.c, filter),
                            w9.g_2.e(fileStore.e, filter), w9.g_2.e(fileStore.d, filter));

                    for (File f : allFiles) {
                        f.delete();
                    }
                } else {
                    String logMsg = "Crashlytics report could not be enqueued to DataTransport";
                    String tag = "FirebaseCrashlytics";
                    // A failed task is only logged as a warning with its exception; no files are
                    // touched.
                    Log.w(tag, logMsg, result.g());
                }
                return success;
            }
            default: {
                // Kind 13 ignores the result and returns null; countDown releases any thread
                // waiting on the latch once its count reaches zero.
                CountDownLatch latch = (CountDownLatch) this.source;
                ExecutorService exc = n0_2.a;
                latch.countDown();
                return null;
            }
        }
    }

    @Override
    public void c(ma.b_2 provider) {
        switch (this.kind) {
            case 11: {
                o9.b_2 barr = (o9.b_2) this.source;
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
                }
                Object nativeObj = provider.get();
                o9.a_2 interop = (o9.a_2) nativeObj;
                barr.b.set(interop);
                return;
            }
            case 14: {
                da.a_2 aa = (da.a_2) this.source;
                k9.a_2 dep = (k9.a_2) provider.get();
                aa.a.set(dep);
                return;
            }
            default: {
                da.b_2 bb = (da.b_2) this.source;
                l9.a_2 s = (l9.a_2) provider.get();
                bb.a.set(s);
                return;
            }
        }
    }

    @Override
    public void d(Object resp) {
        switch (this.kind) {
            case 0: {
                CountFormatter cfmt = (CountFormatter) this.source;
                String txt = (String) resp;
                // A case-sensitive substring test: reply text containing "success" triggers the
                // follow-up request; otherwise nothing happens and nothing is reported.
                if (txt.contains("success")) {
                    String id = cfmt.postId;
                    // The second request goes to a different endpoint with cfmt.postId, the
                    // formatter's current value rather than the CommentItem id sent in the first
                    // request; its reply goes to CommentRemovalResponseListener.
                    CommentRemovalRequest req = new CommentRemovalRequest(
                            cfmt,
                            1,
                            "https://www.host.example/app/status_comment_removal.php",
                            CommentRemovalResponseListener.INSTANCE,
                            CommentRemoveErrorListener.INSTANCE,
                            id
                    );
                    VolleySingleton.getRequestQueue(cfmt.context).add(req);
                }
                return;
            }
            case 1: {
                MessageAdapter mmgr = (MessageAdapter) this.source;
                String t = (String) resp;
                try {
                    // The adapter hook runs when the reply reports no error, and also when the
                    // reply is not JSON or has no "error" key.
                    if (!new JSONObject(t).getBoolean("error")) {
                        mmgr.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mmgr.notifyDataSetChanged();
                }
                return;
            }
            case 2: {
                NotificationAdapter na = (NotificationAdapter) this.source;
                String t = (String) resp;
                if (t.contains("success")) {
                    // deleteButton is static on NotificationAdapter, so this hides the one button
                    // shared by every instance before the list is redrawn.
                    NotificationAdapter.deleteButton.setVisibility(View.GONE);
                    na.notifyDataSetChanged();
                }
                return;
            }
            case 3: {
                StatusAdapter sa = (StatusAdapter) this.source;
                String r = (String) resp;
                try {
                    JSONObject jObj = new JSONObject(r);
                    JSONArray arr = jObj.getJSONArray("result");
                    // An empty "result" array throws JSONException, which restores the unloved
                    // button state.
                    JSONObject item = arr.getJSONObject(0);
                    item.optString("id");
                    // Setting isEnabled to true stops ActionClickListener kind 8 from raising the
                    // views text, and the loved button replaces the love button. A missing
                    // "result" key falls into the same catch as an empty array.
                    sa.isEnabled = true;
                    loveView.setVisibility(View.GONE);
                    lovedView.setVisibility(View.VISIBLE);
                } catch (JSONException e) {
                    lovedView.setVisibility(View.GONE);
                    loveView.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }
                return;
            }
            // Kind 4 follows kind 3 for StatusAdapter2, setting isSelected, which
            // ActionClickListener kind 9 checks before raising the views text.
            default: {
                StatusAdapter2 sa2 = (StatusAdapter2) this.source;
                String rsp = (String) resp;
                try {
                    JSONObject jo = new JSONObject(rsp);
                    JSONArray arr = jo.getJSONArray("result");
                    JSONObject it = arr.getJSONObject(0);
                    it.optString("id");
                    sa2.isSelected = true;
                    loveView.setVisibility(View.GONE);
                    lovedView.setVisibility(View.VISIBLE);
                } catch (JSONException e) {
                    lovedView.setVisibility(View.GONE);
                    loveView.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }
                return;
            }
        }
    }

    @Override
    public Object e() {
        switch (this.kind) {
            // Kind 6 returns whatever the events writer's d() returns.
            case 6:
                a6.c_2 c = (a6.c_2) this.source;
                return c.d();

            // Default (kind 7) makes one call to m2.c.a for each item from m2.b.u(), passing 1 as
            // the second argument, and returns null.
            default:
                m_2 m2 = (m_2) this.source;
                for (v5.h_2 item : m2.b.u()) {
                    m2.c.a(item, 1);
                }
                return null;
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it compiles and the original exception object
        // is thrown as is; the RuntimeException return type only lets callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }
}
