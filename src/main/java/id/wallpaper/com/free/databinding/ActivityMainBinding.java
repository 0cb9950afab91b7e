/*
 * Gives MainActivity typed fields for its toolbar, search view, image grid, not-found text,
 * progress bar, ad banner, drawer and navigation menu. Each is found once, by id, when the binding
 * is made.
 */
package id.wallpaper.com.free.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.google.android.gms.ads.AdView;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import id.wallpaper.com.free.R;

public class ActivityMainBinding extends Binding {
    public final Toolbar toolbar;
    public final MaterialSearchView searchView;
    public final GridView gridview;
    public final TextView txtNotFound;
    public final ProgressBar progressbar;
    public final AdView adView;
    public final DrawerLayout drawerLayout;
    public final NavigationView navigationView;

    /**
     * findViewById also matches the root itself, so drawerLayout is found even when it is the
     * layout's top view.
     */
    ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        toolbar = root.findViewById(R.id.toolbar);
        searchView = root.findViewById(R.id.searchView);
        gridview = root.findViewById(R.id.gridview);
        txtNotFound = root.findViewById(R.id.txtNotFound);
        progressbar = root.findViewById(R.id.progressbar);
        adView = root.findViewById(R.id.adView);
        drawerLayout = root.findViewById(R.id.drawerLayout);
        navigationView = root.findViewById(R.id.navigationView);
    }

    public static ActivityMainBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ActivityMainBinding(bindingComponent, view);
    }
}
