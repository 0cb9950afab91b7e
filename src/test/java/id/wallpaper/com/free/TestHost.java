package id.wallpaper.com.free;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;

import imagesearch.ImageSearchServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Serves a folder of images with the image search stand-in at the address the app is set to, and
 * waits on the main looper for what the app loads in the background.
 */
public class TestHost {

    public static int port() {
        return Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.search_url)).getPort();
    }

    public static HttpServer serve(File folder) throws IOException {
        return ImageSearchServer.start(port(), folder);
    }

    public static String url(String name) {
        return "http://localhost:" + port() + "/images/" + name;
    }

    /** Writes a PNG of one colour, with a lighter left column so that a filter has an edge to work on. */
    public static File image(File folder, String name, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(24, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        for (int y = 0; y < 16; y++)
            bitmap.setPixel(0, y, 0xffe0e0e0);
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }
}
