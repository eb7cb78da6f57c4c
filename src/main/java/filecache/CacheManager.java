/*
 * Wraps one untyped delegate object, chosen by a constructor or later swapped by
 * setAnalyticsReceiver. Each method casts that delegate to the single type it expects, so a method
 * only works while the stored delegate has that type and otherwise fails. For network caching, a
 * URL is reduced to a prefixed file name. The cache subdirectory is then resolved through a
 * context-holding delegate and created when needed, and a stream is copied into a temporary file
 * there. The remaining methods forward callbacks to the delegate or configure it. These include
 * app id persistence and a one-time location setup for the risk manager, and JSON serialization of
 * analytics events into breadcrumbs.
 */
package filecache;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import analytics.EventReceiver;

import animation.ShowAnimation;

import breadcrumbs.BreadcrumbProvider;
import breadcrumbs.BreadcrumbSink;

import callbacks.ChangeListener;
import callbacks.LogEventTask;
import callbacks.StateCallback;
import callbacks.TimingCallback;

import delegates.DelegateTarget;

import formats.PatternSpec;

import listeners.RegisteredListener;

import metrics.MetricsHost;

import provider.ContextCacheProvider;

import regex.PatternCache;

import risk.BeaconAdapter;
import risk.ConfigTask;
import risk.DefaultBeaconAdapter;
import risk.DefaultNetworkAdapter;
import risk.NetworkAdapter;
import risk.RiskHandler;
import risk.RiskManager;
import risk.RiskUtils;
import risk.Source;

import state.StateHolder;

import tracking.EventCallback;
import tracking.TrackingService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.regex.Matcher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes files into the network cache directory and forwards
 * callbacks to the wrapped delegate object.
 */
public class CacheManager implements TimingCallback, StateCallback, EventCallback, EventReceiver, BreadcrumbProvider{

    /**
     * Marker inserted before the extension of a temporary file
     */
    private static final String TMP_PREFIX = ".temp";

    /**
     * Prefix for cache file
     */
    private static final String CACHE_PREFIX = "lottie_cache_";

    /**
     * Holds whatever object the chosen constructor or setAnalyticsReceiver stored. Each method
     * casts it to its own expected type.
     */
    public Object delegate;

    public CacheManager(TrackingService s){
        this.delegate = s;
    }

    public CacheManager(MetricsHost s){
        this.delegate = s;
    }

    public CacheManager(NetworkCacheProvider l){
        this.delegate = l;
    }

    public CacheManager(com.google.android.gms.measurement.internal.d_2 dd){
        this.delegate = dd;
    }

    public CacheManager(ShowAnimation l){
        this.delegate = l;
    }

    /**
     * Chooses a container by id: 4 gives an ArrayList, 8 a HashMap, 12 a PatternCache of size 100,
     * 13 the RiskManager singleton, and 14 a LinkedHashSet. Id 11 leaves delegate null, and any
     * other id gives an ArrayDeque. Id 14 suits removeListener, 12 suits matchesPattern and 13
     * suits initRiskManager.
     */
    public CacheManager(int id){
        switch(id){
            case 4:
                this.delegate = new ArrayList<>();
                break;
            case 8:
                this.delegate = new HashMap<>();
                break;
            case 12:
                this.delegate = new PatternCache(100);
                break;
            case 13:
                this.delegate = RiskManager.getInstance();
                break;
            case 14:
                this.delegate = new LinkedHashSet<>();
                break;
            case 11:
                break;
            default:
                this.delegate = new ArrayDeque<>();
        }
    }

    public CacheManager(DelegateTarget s){
        this.delegate = s;
    }

    public CacheManager(StateHolder k){
        this.delegate = k;
    }

    /**
     * Copies every bundle key into a parameters object placed beside the name. Name "open" with
     * id=5 gives a string such as {"name":"open","parameters":{"id":5}}.
     */
    public static String bundleToJson(String name, Bundle params) throws JSONException {
        JSONObject data = new JSONObject();
        for (String key : params.keySet()) {
            data.put(key, params.get(key));
        }
        JSONObject json = new JSONObject();
        json.put("name", name);
        json.put("parameters", data);
        return json.toString();
    }

    /**
     * Get cache file name from url string
     *
     * @param url     URL of the file on server
     * @param type    File type of the file
     * @param isTemp  if true then generate file name for a temporary file
     *                , or else generate for a cache file
     * @return        Cache file name
     */
    public static String cacheFileName(String url, CacheFileType type, boolean isTemp) {
        StringBuilder filename = new StringBuilder(CACHE_PREFIX + url.replaceAll("\\W+", ""));
        if (isTemp) {
            filename.append(TMP_PREFIX).append(type.toString());
        } else {
            filename.append(type.toString());
        }
        return filename.toString();
    }

    /**
     * The delegate must be a ContextCacheProvider. The directory sits under its context's cache
     * dir and is created when absent.
     */
    public File getNetworkCacheDir() {
        ContextCacheProvider provider = (ContextCacheProvider) this.delegate;
        File file = new File(provider.context.getCacheDir(), "lottie_network_cache");
        // a plain file in the way of the directory is removed first
        if (file.isFile()) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Copies the stream in 1024-byte chunks, until read returns -1, into the temporary name for
     * url and type. It returns that temp file; this method does not rename it to the final cache
     * name.
     */
    public File writeCacheFile(String url, InputStream stream, CacheFileType type) throws IOException {
        String tempFileName = cacheFileName(url, type, true);
        File file = new File(getNetworkCacheDir(), tempFileName);
        try {
            OutputStream output = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[1024];
                int read;
                while ((read = stream.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                }
                output.flush();
            } finally {
                output.close();
            }
        } finally {
            // The outer finally closes the input even when opening or writing the output fails.
            stream.close();
        }
        return file;
    }

    @Override
    public void onStateChanged(boolean enabled){
        // The enabled flag is ignored, and the delegate's listener is notified only when it is
        // set.
        StateHolder c=(StateHolder) this.delegate;
        ChangeListener target = c.listener;
        if (target != null) {
            target.onChanged();
        }
    }

    /**
     * The delegate must be a Set, as built by constructor id 14. Synchronized serializes removals
     * on this object.
     */
    public synchronized void removeListener(RegisteredListener e2){
        ((Set<?>) this.delegate).remove(e2);
    }

    /**
     * Configures the RiskManager delegate from args and stores an app id and a pairing id. It sets
     * up location tracking on the first call only, then queues a config task and returns the
     * pairing id.
     */
    public String initRiskManager(
        Context ctx,
        String agId,
        String conf,
        Map args) {
        RiskManager manager=(RiskManager) this.delegate;
        Source c = Source.MSDK;
        String str = RiskUtils.getString(args, "RISK_MANAGER_CONF_URL");
        String pairingId = RiskUtils.getString(args, "RISK_MANAGER_PAIRING_ID");
        manager.notificationToken = RiskUtils.getString(args, "RISK_MANAGER_NOTIF_TOKEN");
        RiskManager.networkAdapter = (NetworkAdapter) RiskUtils.getValue(args, NetworkAdapter.class, "RISK_MANAGER_NETWORK_ADAPTER", new DefaultNetworkAdapter());
        RiskManager.beaconAdapter = (BeaconAdapter) RiskUtils.getValue(args, BeaconAdapter.class, "RISK_MANAGER_NETWORK_ADAPTER_BEACON", new DefaultBeaconAdapter());
        manager.synchronousAdapter = (Boolean) RiskUtils.getValue(args, Boolean.class, "RISK_MANAGER_NETWORK_ADAPTER_SYNCHRONOUS", Boolean.FALSE);
        // customAdapters becomes true only when args holds both adapter keys. A single key leaves
        // the flag unchanged.
        if (args != null && args.containsKey("RISK_MANAGER_NETWORK_ADAPTER") && args.containsKey("RISK_MANAGER_NETWORK_ADAPTER_BEACON")) {
            manager.customAdapters = true;
        }
        boolean isDis = (Boolean) RiskUtils.getValue(args, Boolean.class, "RISK_MANAGER_IS_DISABLE_REMOTE_CONFIG", Boolean.FALSE);
        manager.context = ctx;
        SharedPreferences preferences = ctx.getSharedPreferences("RiskManagerAG", Context.MODE_PRIVATE);
        String storedId = preferences.getString("RiskManagerAG", "");
        SharedPreferences.Editor editor = preferences.edit();
        // Keeps the stored app id unless a different non-null agId arrives. Stored "X" with agId
        // "Y" saves and uses "Y". Stored "" with a null agId generates, saves and uses a new id.
        // commit writes synchronously.
        if (agId == null || agId.equals(storedId)) {
            if (storedId.equals("")) {
                agId = RiskUtils.newId(true);
                editor.putString("RiskManagerAG", agId);
                editor.commit();
                storedId = agId;
            }
        } else {
            editor.putString("RiskManagerAG", agId);
            editor.commit();
            storedId = agId;
        }
        manager.appGuid = storedId;
        manager.source = c;
        manager.conf = conf;
        Location location = null;
        manager.status = 0;
        String usedPairingId;
        // A pairing id that is blank after trimming counts as absent, so a fresh one is generated.
        if (pairingId != null && pairingId.trim().length() != 0) {
            RiskUtils.log(3, "PRD", "Using custom pairing id");
            usedPairingId = pairingId.trim();
        } else {
            usedPairingId = RiskUtils.newId(false);
        }
        manager.pairingId = usedPairingId;
        // A missing config URL argument falls back to the built-in default address.
        String configUrl = str == null ? "https://www.paypalobjects.com/webstatic/risk/dyson_config_android_v3.json" : str;
        try {
            manager.configUrl = configUrl;
            // The handler and the location listener are created only while handler is null, so
            // later calls keep the existing ones.
            if (manager.handler == null) {
                manager.handler = new RiskHandler(manager);
                LocationManager locationManager = (LocationManager) manager.context.getSystemService(Context.LOCATION_SERVICE);
                if (locationManager != null) {
                    try {
                        // newest known location from the enabled providers, searched from the end
                        List<String> providers = locationManager.getProviders(true);
                        for (int i = providers.size() - 1; i >= 0; i--) {
                            location = locationManager.getLastKnownLocation(providers.get(i));
                            if (location != null) {
                                break;
                            }
                        }
                    } catch (RuntimeException e) {
                        // no last known location available
                    }
                    // Called even when no provider had a last location, so the manager may receive
                    // null.
                    manager.onLocationChanged(location);
                    if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                        // Network updates are requested at most every 3600000 ms (one hour) and
                        // every 10 metres of movement.
                        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 3600000L, 10.0F, manager);
                    }
                }
            }
            // Any running timer is cancelled before prepare. An exception anywhere in this block
            // is swallowed, so setup continues.
            Timer timer = manager.timer;
            if (timer != null) {
                timer.cancel();
            }
        } catch (Exception e) {
            // setup goes on without location updates
        }
        manager.prepare();
        // The task's flag is the inverse of the disable-remote-config option, which defaults to
        // false. Remote config therefore stays on unless it is disabled.
        manager.submit(new ConfigTask(manager.context, !isDis));
        return manager.pairingId;
    }

    @Override
    public void logEvent ( final String name, String params, final Bundle bundle){
            // TextUtils.isEmpty catches both null and empty names. Such events are never posted,
            // and the message string is passed on only when core is set.
            if (TextUtils.isEmpty(name)) {
                TrackingService dmd = (TrackingService) this.delegate;
                com.google.android.gms.measurement.internal.d_2 l = dmd.core;

                if (l != null) {
                    l.C().f.d( "AppId not known when logging event", "_err");
                }
                return;
            }
            ((TrackingService)this.delegate).scheduler().post(new LogEventTask(this, name, bundle));

    }

    /**
     * An empty pattern never matches. Otherwise the cached pattern must match a prefix: pattern
     * "ab" on "ab" gives true, on "abc" gives the str flag, and on "xab" gives false.
     */
    public boolean matchesPattern(CharSequence input, PatternSpec ti, boolean str){
        if (ti.pattern.length() == 0) {
            return false;
        }
        Matcher matcher = ((PatternCache)this.delegate).getPattern(ti.pattern).matcher(input);
        return matcher.lookingAt() ? (matcher.matches() ? true : str) : false;
    }

    /**
     * Passes the time since timeStamp to the recorder. Called at 5000 ms with timeStamp 4200, it
     * records 800.
     */
    @Override
    public void recordElapsed( int binder, long timeStamp){
        ((MetricsHost)this.delegate).recorder.recordElapsed(binder, System.currentTimeMillis() - timeStamp);
    }

    /**
     * Uses the same elapsed computation as recordElapsed, passes filter on, and sets the other
     * three extra arguments to null.
     */
    @Override
    public void recordTimedEvent ( int binder, long timeStamp, String filter){
        ((MetricsHost)this.delegate).recorder.recordTimedEvent(binder, System.currentTimeMillis() - timeStamp, null, null, null, filter);
    }

    /**
     * Only an INVISIBLE view is made visible, reset and animated. A GONE or already visible view
     * just has its hide animation cancelled.
     */
    public void revealView()
    {
        ShowAnimation c=(ShowAnimation) this.delegate;
        c.hideAnimator.cancel();
        if (c.view.getVisibility() == View.INVISIBLE) {
            c.view.setVisibility(View.VISIBLE);
            c.reset();
            c.showAnimator.start();
        }
    }

    /**
     * Level 3 is Log.DEBUG. Both the delegate's f() and the loggable check must be true.
     */
    public boolean isLoggingEnabled(){
        return (((com.google.android.gms.measurement.internal.d_2)this.delegate).f()
                && Log.isLoggable(((com.google.android.gms.measurement.internal.d_2)this.delegate).C().u(), 3));
    }

    @Override
    public void onAnalyticsEvent(String name,
            Bundle params){
            // A null delegate skips the event. A JSONException from bundleToJson drops it after a
            // warning. Otherwise the breadcrumb text is "$A$:" followed by the JSON.
            BreadcrumbSink analyticsConnector = (BreadcrumbSink) this.delegate;
            if (analyticsConnector != null) {
            try {
            analyticsConnector.record("$A$:" + bundleToJson(name, params));
            } catch (JSONException e) {
            Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }
            }
    }

    @Override
    public void setAnalyticsReceiver(BreadcrumbSink receiver){
        // After this swap, the other methods cast this receiver. The debug line is written only
        // when the tag is loggable at level 3.
        this.delegate = receiver;
        if ((Log.isLoggable("FirebaseCrashlytics", 3) ? 1 : 0) != 0) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

}
