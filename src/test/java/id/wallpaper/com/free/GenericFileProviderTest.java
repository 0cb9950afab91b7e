/*
 * Checks under Robolectric that an image written to the app's folder under the public DCIM
 * directory gets a content URI from FileProvider with the app's provider authority. It then checks
 * that reading that URI through the content resolver gives back exactly the file's bytes.
 */
package id.wallpaper.com.free;

import android.app.Application;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class GenericFileProviderTest {

    @Test
    public void aSavedImageOpensThroughItsContentUri() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // On a device DCIM lies in the external storage directory; Robolectric puts them apart.
        ShadowEnvironment.setExternalStorageDirectory(dcim.getParentFile().toPath());
        File folder = new File(dcim, "id.wallpaper.com.free");
        // mkdirs returns false when the folder already exists; the test goes on either way.
        folder.mkdirs();
        File file = TestHost.image(folder, "AIO_1.jpg", 0xff336699);
        Uri uri = FileProvider.getUriForFile(application, "id.wallpaper.com.free.provider", file);
        assertEquals("content", uri.getScheme());
        try (InputStream in = application.getContentResolver().openInputStream(uri)) {
            // The buffer is one byte longer than the file, so if the stream held extra bytes n
            // would exceed the length and the final comparison would fail.
            byte[] bytes = new byte[(int) file.length() + 1];
            int n = in.read(bytes);
            assertArrayEquals(Files.readAllBytes(file.toPath()), java.util.Arrays.copyOf(bytes, n));
        }
    }
}
