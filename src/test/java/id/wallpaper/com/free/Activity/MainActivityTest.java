/*
 * Runs MainActivity against images that a local HTTP server serves from a temporary folder. It
 * checks the grid for the launch keyword, the stored list shown while offline, typed searches with
 * their not-found text, the drawer's categories, a cancelled fetch and refresh. It also checks the
 * how-to and clear-cache menu items and when the rate dialog appears.
 */
package id.wallpaper.com.free.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.view.menu.MenuBuilder;
import android.view.*;
import android.view.inputmethod.EditorInfo;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import id.wallpaper.com.free.Helper.SimpleDB;
import id.wallpaper.com.free.List.List;
import id.wallpaper.com.free.R;

import java.util.ArrayList;
import java.util.Arrays;

import static id.wallpaper.com.free.TestHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    HttpServer server;

    @Before
    public void serveImages() throws Exception {
        // launched expects the two wallpaper images in this order, and the search test expects
        // cat.png alone.
        image(folder.getRoot(), "wallpaper_blue.png", 0xff2040c0);
        image(folder.getRoot(), "wallpaper_red.png", 0xffc02020);
        image(folder.getRoot(), "cat.png", 0xff20c020);
        server = serve(folder.getRoot());
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /**
     * Reads the urls through the grid's adapter; before an adapter is set it gives an empty list
     * rather than failing.
     */
    static ArrayList<String> grid(MainActivity activity) {
        ArrayList<String> urls = new ArrayList<>();
        ListAdapter adapter = activity.content.gridview.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++)
            urls.add((String) adapter.getItem(i));
        return urls;
    }

    /** A launch, once it shows the keyword's two images. */
    static MainActivity launched() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Order matters: the list must match the page order, blue then red.
        waitUntil(() -> grid(activity).equals(Arrays.asList(url("wallpaper_blue.png"), url("wallpaper_red.png"))));
        return activity;
    }

    @Test
    public void launchListsTheKeywordsImagesAndStoresThem() throws Exception {
        MainActivity activity = launched();
        assertEquals(View.GONE, activity.content.progressbar.getVisibility());
        assertEquals(View.GONE, activity.content.txtNotFound.getVisibility());
        // The fetched list is stored under the keyword with the same entries in the same order.
        assertEquals(grid(activity), new SimpleDB(activity).getList("wallpaper"));
    }

    @Test
    public void aStoredListShowsWhileTheServerIsDown() throws Exception {
        // The server is stopped before launch, so only the stored list can fill the grid.
        server.stop(0);
        ArrayList<String> stored = new ArrayList<>(Arrays.asList(url("wallpaper_old.png")));
        new SimpleDB(RuntimeEnvironment.getApplication()).putList("wallpaper", stored);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals(stored, grid(activity));
        // After the failed fetch hides the progress bar, the stored list is still shown, since a
        // failed fetch reports no list.
        waitUntil(() -> activity.content.progressbar.getVisibility() == View.GONE);
        assertEquals(stored, grid(activity));
    }

    /**
     * Types the query and sends the keyboard's search action, as a user submitting it would.
     */
    static void search(MainActivity activity, String query) {
        activity.content.searchView.setText(query);
        activity.content.searchView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void aTypedSearchShowsItsImagesOrNotFound() throws Exception {
        MainActivity activity = launched();
        // The typed "Cat" is expected to bring up cat.png and to leave the search box empty.
        search(activity, "Cat");
        waitUntil(() -> grid(activity).equals(Arrays.asList(url("cat.png"))));
        assertEquals("", activity.content.searchView.getText().toString());
        assertEquals(View.GONE, activity.content.txtNotFound.getVisibility());

        // No zebra image is served, so the grid empties and the not-found text shows.
        search(activity, "zebra");
        waitUntil(() -> grid(activity).isEmpty());
        assertEquals(View.VISIBLE, activity.content.txtNotFound.getVisibility());
    }

    @Test
    public void theDrawerListsTheCategoriesAndPickingOneLoadsIt() throws Exception {
        image(folder.getRoot(), "music_1.png", 0xff808000);
        image(folder.getRoot(), "animals_1.png", 0xff008080);
        MainActivity activity = launched();
        Menu menu = activity.content.navigationView.getMenu();
        // The menu holds the 20 categories of List.getCategory in their order, each item's order
        // equal to its index.
        assertEquals(20, menu.size());
        for (int i = 0; i < 20; i++) {
            assertEquals(List.getCategory().get(i), menu.getItem(i).getTitle().toString());
            assertEquals(i, menu.getItem(i).getOrder());
        }
        DrawerLayout drawer = activity.content.drawerLayout;
        drawer.openDrawer(Gravity.START, false);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        ((MenuBuilder) menu).performItemAction(menu.getItem(0), 0);
        // Item 0 is expected to load animals_1.png and item 11 music_1.png; both images are
        // written before launch.
        waitUntil(() -> grid(activity).equals(Arrays.asList(url("animals_1.png"))));
        ((MenuBuilder) menu).performItemAction(menu.getItem(11), 0);
        waitUntil(() -> grid(activity).equals(Arrays.asList(url("music_1.png"))));
        // The drawer slides shut as frames are drawn.
        waitUntil(() -> {
            // Each poll advances the closing animation one step until the drawer reports closed.
            drawer.computeScroll();
            return !drawer.isDrawerOpen(Gravity.START);
        });
    }

    @Test
    public void aCancelledRequestNeverReachesTheGrid() throws Exception {
        MainActivity activity = launched();
        // Started and cancelled at once, the fetch for cat must neither change the grid nor store
        // a list.
        activity.parseImagePresenter.getData("cat");
        activity.parseImagePresenter.cancelRequest();
        // The sleep gives the background request time to end, then idling the main looper runs
        // anything it posted.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // Still the two launch images.
        assertEquals(2, grid(activity).size());
        assertTrue(activity.simpleDB.getList("cat").isEmpty());
    }

    @Test
    public void refreshPicksUpANewImage() throws Exception {
        MainActivity activity = launched();
        // Written after launch, so only a new fetch can show it.
        image(folder.getRoot(), "wallpaper_new.png", 0xff000000);
        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        waitUntil(() -> grid(activity).contains(url("wallpaper_new.png")));
    }

    @Test
    public void howToOpensItsScreen() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(activity).clickMenuItem(R.id.option1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(HowToActivity.class.getName(), intent.getComponent().getClassName());
        HowToActivity howTo = Robolectric.buildActivity(HowToActivity.class, intent).setup().get();
        // The first child of the content frame is the how-to text view.
        TextView text = (TextView) ((ViewGroup) howTo.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(howTo.getString(R.string.how_to_text), text.getText().toString());
    }

    @Test
    public void clearCacheEmptiesTheStoredListsAndSaysSo() throws Exception {
        MainActivity activity = launched();
        shadowOf(activity).clickMenuItem(R.id.option4);
        // Runs the posted work so the dialog and the toast exist before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.simpleDB.getList("wallpaper").isEmpty());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Cache clear", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theRateDialogShowsOnceTheLaunchesAndDaysAreMet() {
        Robolectric.setupActivity(MainActivity.class);
        // First launch moved back 8 days, so only the launch count still holds the dialog back.
        RuntimeEnvironment.getApplication().getSharedPreferences("RateThisApp", Context.MODE_PRIVATE).edit()
                .putLong("first_launch", System.currentTimeMillis() - 8L * 24 * 60 * 60 * 1000).commit();
        // Launches 2 to 9 make nine in all with no dialog, and the tenth below shows it.
        for (int launch = 2; launch < 10; launch++)
            Robolectric.setupActivity(MainActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        Robolectric.setupActivity(MainActivity.class);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
