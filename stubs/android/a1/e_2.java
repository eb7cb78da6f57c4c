// Stand-in for a Firebase (DataTransport / Crashlytics / Installations) internal class under its R8 name. Only the
// members that the R8-merged app callbacks (app.actions.TaskDispatcher, app.wink.listeners.DispatchRunnable and the
// shared callback holders) name; the app never runs these paths.
package a1;

import android.content.Context;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

/** CrossProcessLock: d() takes a file lock in the app files dir, k() releases it. */
public class e_2 {
    private final FileChannel channel;
    private final FileLock lock;

    private e_2(FileChannel channel, FileLock lock) {
        this.channel = channel;
        this.lock = lock;
    }

    public static e_2 d(Context context, String name) {
        try {
            FileChannel channel = new RandomAccessFile(new File(context.getFilesDir(), name), "rw").getChannel();
            return new e_2(channel, channel.lock());
        } catch (Exception e) {
            return null;
        }
    }

    public void k() {
        try {
            lock.release();
            channel.close();
        } catch (Exception ignored) {
        }
    }
}
