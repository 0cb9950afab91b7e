package id.wallpaper.com.free.Activity;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static id.wallpaper.com.free.TestHost.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {DetailActivityTest.CompletedScan.class, DetailActivityTest.PlainWallpaperManager.class})
public class DetailActivityTest {

    /**
     * Robolectric's own shadow of WallpaperManager names a class of a later SDK than 35, and fails
     * to load; this one lets the real class run.
     */
    @Implements(WallpaperManager.class)
    public static class PlainWallpaperManager {
    }

    /** Completes each scan as the system does, with a media content uri for the file. */
    @Implements(MediaScannerConnection.class)
    public static class CompletedScan {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                       MediaScannerConnection.OnScanCompletedListener callback) {
            for (String path : paths)
                callback.onScanCompleted(path, Uri.parse("content://media/external/images/media/" + new File(path).getName()));
        }
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    HttpServer server;
    Application application = RuntimeEnvironment.getApplication();
    File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "id.wallpaper.com.free");

    @Before
    public void serveImages() throws Exception {
        image(folder.getRoot(), "wallpaper_blue.png", 0xff2040c0);
        server = serve(folder.getRoot());
    }

    @After
    public void stop() {
        server.stop(0);
    }

    static DetailActivity open(String url) {
        return Robolectric.buildActivity(DetailActivity.class, new Intent().putExtra("URL", url)).setup().get();
    }

    static DetailActivity loaded(String url) throws Exception {
        final DetailActivity activity = open(url);
        waitUntil(() -> activity.content.image.getDrawable() != null);
        return activity;
    }

    static int[] pixels(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    static Bitmap shown(DetailActivity activity) {
        return ((BitmapDrawable) activity.content.image.getDrawable()).getBitmap();
    }

    File[] savedFiles() {
        File[] files = saved.listFiles();
        return files == null ? new File[0] : files;
    }

    void deleteSaved() {
        for (File file : savedFiles())
            assertTrue(file.delete());
    }

    @Test
    public void aTileOpensTheImageWithItsFilters() throws Exception {
        final MainActivity main = Robolectric.setupActivity(MainActivity.class);
        waitUntil(() -> main.content.gridview.getChildCount() == 1);
        View tile = main.content.gridview.getChildAt(0);
        assertEquals(tile.getWidth(), tile.getHeight());
        tile.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(url("wallpaper_blue.png"), intent.getStringExtra("URL"));

        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        waitUntil(() -> activity.content.image.getDrawable() != null);
        assertEquals(24, shown(activity).getWidth());
        assertEquals(View.GONE, activity.content.progressbar.getVisibility());
        assertEquals(View.VISIBLE, activity.content.containerButton.getVisibility());
        assertEquals(20, activity.content.listFilter.getAdapter().getItemCount());
    }

    static void pickFilter(DetailActivity activity, int position) throws Exception {
        RecyclerView list = activity.content.listFilter;
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void invertShowsTheInvertedImageAndOriginalRestoresIt() throws Exception {
        DetailActivity activity = loaded(url("wallpaper_blue.png"));
        int[] original = pixels(shown(activity));
        pickFilter(activity, 7);
        int[] inverted = pixels(shown(activity));
        for (int i = 0; i < original.length; i++)
            assertEquals(original[i] ^ 0x00ffffff, inverted[i]);
        pickFilter(activity, 0);
        assertArrayEquals(original, pixels(shown(activity)));
    }

    @Test
    public void downloadSavesTheShownImageAsJpeg() throws Exception {
        deleteSaved();
        shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DetailActivity activity = loaded(url("wallpaper_blue.png"));
        pickFilter(activity, 7);
        activity.content.btnDownload.performClick();
        File[] files = savedFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".jpg"));
        byte[] bytes = Files.readAllBytes(files[0].toPath());
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap jpeg = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        assertEquals("image/jpeg", options.outMimeType);
        assertEquals(24, jpeg.getWidth());
        // The inverted blue, give or take JPEG's rounding.
        assertTrue(Math.abs((jpeg.getPixel(12, 8) & 0xff) - (0xff - 0xc0)) < 8);
        assertEquals("Image saved.\nCheck your image gallery",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void aTapBeforeTheImageLoadsSaysSo() {
        DetailActivity activity = open(url("missing.png"));
        activity.content.btnDownload.performClick();
        assertEquals("Image not loaded yet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedPermissionSavesNothingAndAGrantedOneResumes() throws Exception {
        deleteSaved();
        shadowOf(application).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DetailActivity activity = loaded(url("wallpaper_blue.png"));
        activity.content.btnDownload.performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("Download failed. You must allow permission to access the storage", ShadowToast.getTextOfLatestToast());
        assertEquals(0, savedFiles().length);

        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(1, savedFiles().length);
    }

    @Test
    public void setAsOffersTheScannedImageToAChooser() throws Exception {
        shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DetailActivity activity = loaded(url("wallpaper_blue.png"));
        activity.content.btnBackground.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals("content://media/external/images/media/" + savedFiles()[0].getName(), attach.getData().toString());
    }

    @Test
    public void everyThirdSaveShowsTheInterstitialInsteadAcrossLaunches() throws Exception {
        deleteSaved();
        shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        loaded(url("wallpaper_blue.png")).content.btnDownload.performClick();
        assertEquals(1, savedFiles().length);
        deleteSaved();
        DetailActivity again = loaded(url("wallpaper_blue.png"));
        again.content.btnBackground.performClick();
        assertEquals(1, savedFiles().length);
        deleteSaved();
        ShadowDialog.reset();
        again.content.btnDownload.performClick();
        assertEquals(0, savedFiles().length);
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(again.isFinishing());
    }
}
