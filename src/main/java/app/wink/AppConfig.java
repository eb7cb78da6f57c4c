package app.wink;

import android.os.Build;

/**
 * App-wide settings: the font assets, the forced language, the ad ids and the backend address.
 * AppFonts was the same set of constants under other names; its callers read them here.
 */
public final class AppConfig {
    /* Asset paths passed to Typeface.createFromAsset. */
    public static final String primaryFontPath = "fonts/regular.ttf";
    public static final String tertiaryFontPath = "fonts/bold.ttf";
    public static final String FONT_PATH = primaryFontPath;
    public static final String fontPath = primaryFontPath;
    public static final String FONT_REGULAR = primaryFontPath;

    /* The language the screens force on their resources. */
    public static final String language = "en";
    public static final String LANGUAGE = language;
    public static final String languageCode = language;

    public static final String deviceModel = Build.MODEL;

    /* Ad placements. */
    public static final String fbAppId = "YOUR_PLACEMENT_ID";
    public static final String adUnitId = "YOUR_AD_UNIT_ID";

    /**
     * Every backend address the code names (https://www.backend.example/app/..., api.example, ...)
     * goes to the server that the system property "wink.backend" names, such as
     * http://127.0.0.1:8080; unset, the URLs stay as written.
     */
    public static String url(String url) {
        String backend = System.getProperty("wink.backend");
        if (backend == null || url == null) {
            return url;
        }
        return url.replaceFirst("^https?://[^/]*\\.?example(:\\d+)?", backend);
    }
}
