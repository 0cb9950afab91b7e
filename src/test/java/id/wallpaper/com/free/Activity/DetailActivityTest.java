/*
 * Runs DetailActivity against images that a local HTTP server serves from a temporary folder. It
 * checks that a grid tile hands its url over and that filters change the shown pixels. It checks
 * that download asks for storage and writes a JPEG under DCIM, that set-as offers a scanned
 * content uri to a chooser, and that every third save becomes the interstitial across launches.
 * Native graphics make bitmap pixels real, and the two shadows replace the media scanner and the
 * wallpaper manager.
 */
package id.wallpaper.com.free.Activity;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

import java.io.File;
import java.nio.file.Files;

import static id.wallpaper.com.free.TestHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {DetailActivityTest.CompletedScan.class, DetailActivityTest.PlainWallpaperManager.class})
public class DetailActivityTest {

    /** Completes each scan as the system does, with a media content uri for the file. */
    @Implements(MediaScannerConnection.class)
    public static class CompletedScan {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] types, MediaScannerConnection.OnScanCompletedListener callback) {
            // Answers at once with a uri ending in the file's name, which the set-as test compares
            // against the saved file.
            callback.onScanCompleted(paths[0], Uri.parse("content://media/external/images/media/" + new File(paths[0]).getName()));
        }
    }

    /** Robolectric's own shadow names a class of SDK 36 and fails to load on 35; this one runs the real class. */
    @Implements(WallpaperManager.class)
    public static class PlainWallpaperManager {
    }

    // A fresh folder for each test, so each test serves only the images it writes.
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    HttpServer server;
    // The folder where saved images are expected; savedFiles counts and empties it between
    // actions.
    File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "id.wallpaper.com.free");

    @Before
    public void serveImages() throws Exception {
        // A single blue image that every test here opens, either by url or through the grid.
        image(folder.getRoot(), "wallpaper_blue.png", 0xff2040c0);
        server = serve(folder.getRoot());
        // Storage is granted by default; the download test denies it first to reach the request
        // path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stop() {
        server.stop(0);
    }

    // Builds and starts the activity for the intent, then waits until Glide has put a drawable in
    // the image view.
    static DetailActivity loaded(Intent intent) throws Exception {
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        waitUntil(() -> activity.content.image.getDrawable() != null);
        return activity;
    }

    static DetailActivity loaded() throws Exception {
        return loaded(new Intent().putExtra("URL", url("wallpaper_blue.png")));
    }

    // Reads every pixel of the shown bitmap, row by row, so two states of the image can be
    // compared pixel for pixel.
    static int[] shown(DetailActivity activity) {
        Bitmap bitmap = ((BitmapDrawable) activity.content.image.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    /** Empties the folder of saved images, after checking how many the last action left there. */
    void savedFiles(int count) {
        // listFiles gives null when the folder does not exist yet, which counts as zero files.
        File[] files = saved.listFiles();
        assertEquals(count, files == null ? 0 : files.length);
        for (int i = 0; i < count; i++)
            assertTrue(files[i].delete());
    }

    // Scrolls first so the row at the position is created, then clicks it as a user would.
    static void pickFilter(DetailActivity activity, int position) throws Exception {
        RecyclerView list = activity.content.listFilter;
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void aTileOpensTheImageWithItsFilters() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Only one image is served here, so the launch keyword fills the grid with one tile.
        waitUntil(() -> main.content.gridview.getChildCount() == 1);
        View tile = main.content.gridview.getChildAt(0);
        // The tile is square, as MainAdapter sizes it to the width over the column count.
        assertEquals(tile.getWidth(), tile.getHeight());
        tile.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(url("wallpaper_blue.png"), intent.getStringExtra("URL"));

        DetailActivity activity = loaded(intent);
        assertEquals(24 * 16, shown(activity).length);
        assertEquals(View.GONE, activity.content.progressbar.getVisibility());
        assertEquals(View.VISIBLE, activity.content.containerButton.getVisibility());
        // Twenty filters; the tests below use position 0 as the original and 7 as invert.
        assertEquals(20, activity.content.listFilter.getAdapter().getItemCount());
    }

    @Test
    public void invertShowsTheInvertedImageAndOriginalRestoresIt() throws Exception {
        DetailActivity activity = loaded();
        int[] original = shown(activity);
        pickFilter(activity, 7);
        int[] inverted = shown(activity);
        // XOR with 0x00ffffff flips each colour channel and keeps alpha: 0xff2040c0 becomes
        // 0xffdfbf3f.
        for (int i = 0; i < original.length; i++)
            assertEquals(original[i] ^ 0x00ffffff, inverted[i]);
        // Picking position 0 must restore the exact original pixels, not an inverse of the
        // inverse.
        pickFilter(activity, 0);
        assertArrayEquals(original, shown(activity));
    }

    @Test
    public void downloadAsksForStorageThenSavesTheShownImageAsJpeg() throws Exception {
        // Denied before launch, so the click has to ask for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DetailActivity activity = loaded();
        pickFilter(activity, 7);
        activity.content.btnDownload.performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        // The trailing 0 equals PERMISSION_GRANTED, yet the denial is expected to win, so only the
        // first result decides.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED, 0});
        assertEquals("Download failed. You must allow permission to access the storage", ShadowToast.getTextOfLatestToast());
        savedFiles(0);

        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, 0});
        // The first file is the one just saved, since the denied attempt left the folder empty.
        byte[] jpeg = Files.readAllBytes(saved.listFiles()[0].toPath());
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, options);
        assertEquals("image/jpeg", options.outMimeType);
        assertEquals(24, bitmap.getWidth());
        // The inverted blue, give or take JPEG's rounding.
        assertEquals(0xff - 0xc0, bitmap.getPixel(12, 8) & 0xff, 8);
        assertEquals("Image saved.\nCheck your image gallery",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // Exactly one file came from the granted attempt.
        savedFiles(1);
    }

    @Test
    public void aTapBeforeTheImageLoadsSaysSo() {
        // none.png is not served, so the image never loads and the click finds nothing to save.
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, new Intent().putExtra("URL", url("none.png"))).setup().get();
        activity.content.btnDownload.performClick();
        assertEquals("Image not loaded yet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setAsOffersTheScannedImageToAChooser() throws Exception {
        DetailActivity activity = loaded();
        activity.content.btnBackground.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        // Set-as saves first and offers the uri that CompletedScan builds from the saved file's
        // name.
        assertEquals("content://media/external/images/media/" + saved.listFiles()[0].getName(), attach.getData().toString());
    }

    @Test
    public void everyThirdSaveShowsTheInterstitialInsteadAcrossLaunches() throws Exception {
        // The counter lives in SimpleDB, so it carries over to the next launch: a download, then a
        // set-as each save a file, and the third action saves nothing.
        loaded().content.btnDownload.performClick();
        DetailActivity again = loaded();
        again.content.btnBackground.performClick();
        savedFiles(2);
        // Cleared so the null check below sees only what the third action shows.
        ShadowDialog.reset();
        again.content.btnDownload.performClick();
        savedFiles(0);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
