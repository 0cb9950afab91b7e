/*
 * Shows a grid of image links for a search term and lets the user switch terms through a drawer of
 * categories, a search box or a refresh item. Each switch goes through setData, which first shows
 * any list SimpleDB holds for the term and then asks ParseImagePresenter for it. The presenter is
 * observed, and every list it notifies arrives in update and is drawn by refreshList. menuOpen
 * records which drawer item was last loaded, so reselecting it does nothing.
 */
package id.wallpaper.com.free.Activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.kobakei.ratethisapp.RateThisApp;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import id.wallpaper.com.free.Adapter.MainAdapter;
import id.wallpaper.com.free.Helper.SimpleDB;
import id.wallpaper.com.free.Helper.StaticVariable;
import id.wallpaper.com.free.List.List;
import id.wallpaper.com.free.Presenter.ParseImagePresenter;
import id.wallpaper.com.free.R;
import id.wallpaper.com.free.databinding.ActivityMainBinding;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, Observer {


    ActivityMainBinding content;
    ParseImagePresenter parseImagePresenter;
    SimpleDB simpleDB;
    MainAdapter mainAdapter;
    /**
     * Screen width in pixels, read once in onCreate and passed to the adapter when it is first
     * built.
     */
    int width = 0;
    /**
     * Order of the last chosen drawer item, or -1 while the keyword or a typed search is shown, so
     * that any category reloads.
     */
    int menuOpen = -1;
    String KEYWORD;
    ArrayList<String> categories;

    String userAgent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The later steps depend on this order: categories must exist before the drawer menu is
        // built, width before the first adapter, and the presenter before the first setData call.
        content = DataBindingUtil.setContentView(this, R.layout.activity_main);

        simpleDB = new SimpleDB(this);
        categories = List.getCategory();

        KEYWORD = getResources().getString(R.string.keyword);

        setToolbar();
        setNavigationView();

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        width = size.x;

        userAgent = getResources().getString(R.string.user_agent);

        parseImagePresenter = new ParseImagePresenter(this, content.progressbar);
        parseImagePresenter.addObserver(this);

        setData(KEYWORD);

        content.searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                setData(query);
                content.searchView.closeSearch();
                // Reset after a search so that a category chosen next always reloads, even the one
                // loaded before the search.
                menuOpen = -1;
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        initReminder();
        initAds();


    }

    private void initAds() {
        final AdRequest adRequest = new AdRequest.Builder().build();
        content.adView.loadAd(adRequest);
        content.adView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                content.adView.loadAd(adRequest);
            }

        });
    }

    void setToolbar() {
        setSupportActionBar(content.toolbar);
    }

    /**
     * Items get no ids (Menu.NONE), so a selection is told apart only by its order.
     */
    private void setNavigationView() {
        // The order of each item is its index in categories.
        Menu menu = content.navigationView.getMenu();
        for (int i = 0; i < categories.size(); i++)
            menu.add(Menu.NONE, Menu.NONE, i, categories.get(i));
        content.navigationView.setNavigationItemSelectedListener(this);
    }

    private void initReminder() {
        RateThisApp.onCreate(this);
        // Show a dialog if meets conditions
        RateThisApp.showRateDialogIfNeeded(this);
    }

    /**
     * When the stored list for key is non-empty it is shown at once, and the presenter is then
     * asked for key, its answer replacing the grid through update. An empty stored list leaves the
     * grid as it was until that answer comes.
     */
    private void setData(String key) {
        setTitle(getResources().getString(R.string.app_name));

        parseImagePresenter.cancelRequest();
        if (simpleDB.getList(key).size() > 0)
            refreshList(simpleDB.getList(key));
        parseImagePresenter.getData(key);
    }

    /**
     * The adapter is created on the first call only, taking width; later calls hand it the new
     * list. The "not found" text shows only when the adapter holds zero items.
     */
    public void refreshList(ArrayList<String> images) {
        if (mainAdapter == null) {
            mainAdapter = new MainAdapter(this, images, width);
            content.gridview.setAdapter(mainAdapter);
        } else {
            mainAdapter.refreshData(images);
        }

        if (mainAdapter.getCount() > 0)
            content.txtNotFound.setVisibility(View.GONE);
        else
            content.txtNotFound.setVisibility(View.VISIBLE);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    /**
     * Every item, matched or not, reports the event as handled. Refresh reloads the keyword and
     * clears menuOpen so any category reloads next; option4 empties Glide's memory cache and
     * SimpleDB's stored lists, then shows a dialog and a toast.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_refresh:
                setData(KEYWORD);
                menuOpen = -1;
                break;
            case R.id.option1:
                Intent intent = new Intent(this, HowToActivity.class);
                startActivity(intent);
                break;
            case R.id.option4:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(MainActivity.this).clearMemory();
                        simpleDB.clear();
                        StaticVariable.showDialog(MainActivity.this, "Cached cleared, Now you can download more images :D");
                    }
                });
                Toast.makeText(this, "Cache clear", Toast.LENGTH_LONG).show();
                break;
        }

        return true;
    }

    /**
     * For example, choosing "Music" (order 11) loads it and sets menuOpen to 11; choosing it again
     * only closes the drawer. The drawer closes in both cases.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        if (menuOpen != item.getOrder())
            setData(categories.get(item.getOrder()));
        content.drawerLayout.closeDrawer(Gravity.START);
        menuOpen = item.getOrder();
        return true;
    }

    @Override
    protected void onDestroy() {
        // The activity is removed as an observer before it is destroyed, so later notifications
        // from the presenter no longer reach it.
        parseImagePresenter.cancelRequest();
        parseImagePresenter.deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void update(Observable observable, Object o) {
        refreshList((ArrayList<String>) o);
    }
}
