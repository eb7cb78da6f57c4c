// Stand-in for a Firebase (Crashlytics / common) internal class under its R8 name. Only the members that the
// R8-merged app callbacks (app.wink.listeners.*Callback(s), app.message.*Callbacks) name; the app never runs
// these paths.
package u9;

import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** CrashlyticsReportJsonTransform: a is the report decoder, a_3 the ObjectParser; a/b/d parse one object, c an array. */
public final class a_2 {
    public static final fa.a_2 a = new fa.a_2() {
    };

    private a_2() {
    }

    public interface a_3 {
        Object b(JsonReader reader) throws IOException;
    }

    private static Object object(JsonReader reader) throws IOException {
        List<String> names = new ArrayList<>();
        reader.beginObject();
        while (reader.hasNext()) {
            names.add(reader.nextName());
            reader.skipValue();
        }
        reader.endObject();
        return names;
    }

    public static Object a(JsonReader reader) throws IOException {
        return object(reader);
    }

    public static Object b(JsonReader reader) throws IOException {
        return object(reader);
    }

    public static Object d(JsonReader reader) throws IOException {
        return object(reader);
    }

    public static t9.b0_2 c(JsonReader reader, a_3 parser) throws IOException {
        List<Object> items = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            items.add(parser.b(reader));
        }
        reader.endArray();
        return new t9.b0_2(items);
    }
}
