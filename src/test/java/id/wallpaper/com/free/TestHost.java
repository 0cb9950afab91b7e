package id.wallpaper.com.free;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import id.wallpaper.com.free.Activity.MainActivity;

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
 * waits on the main looper for what the app loads in the background. Run alone, it is the app's
 * host: it serves the folder -Dimages and starts MainActivity (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class TestHost {

    @Test
    public void start() throws Exception {
        HttpServer server = serve(new File(System.getProperty("images", "images")));
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        waitUntil(() -> activity.findViewById(R.id.progressbar).getVisibility() == View.GONE);
        ListAdapter grid = ((GridView) activity.findViewById(R.id.gridview)).getAdapter();
        for (int i = 0; grid != null && i < grid.getCount(); i++)
            System.out.println("shows " + grid.getItem(i));
        server.stop(0);
    }

    public static int port() {
        return Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.search_url)).getPort();
    }

    public static HttpServer serve(File folder) throws IOException {
        return ImageSearchServer.start(port(), folder);
    }

    public static String url(String name) {
        return "http://localhost:" + port() + "/images/" + name;
    }

    /** Writes a 24x16 PNG of one colour. */
    public static File image(File folder, String name, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(24, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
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
