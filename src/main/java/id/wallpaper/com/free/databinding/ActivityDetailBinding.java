/*
 * Gives the detail screen typed fields for its image, progress bar, button row with the download
 * and set-as buttons, ad banner and filter list.
 */
package id.wallpaper.com.free.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import com.google.android.gms.ads.AdView;

import id.wallpaper.com.free.R;

public class ActivityDetailBinding extends Binding {
    public final ImageView image;
    public final ProgressBar progressbar;
    public final LinearLayout containerButton;
    public final Button btnDownload;
    public final Button btnBackground;
    public final AdView adView;
    public final RecyclerView listFilter;

    /**
     * Each lookup runs after super, which has already cleared the root's tag. An id the layout
     * lacks leaves its field null.
     */
    ActivityDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        image = root.findViewById(R.id.image);
        progressbar = root.findViewById(R.id.progressbar);
        containerButton = root.findViewById(R.id.containerButton);
        btnDownload = root.findViewById(R.id.btnDownload);
        btnBackground = root.findViewById(R.id.btnBackground);
        adView = root.findViewById(R.id.adView);
        listFilter = root.findViewById(R.id.listFilter);
    }

    /**
     * Wraps a view that is already inflated, and inflates nothing itself.
     */
    public static ActivityDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ActivityDetailBinding(bindingComponent, view);
    }
}
