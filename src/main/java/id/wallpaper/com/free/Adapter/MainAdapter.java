/*
 * Fills MainActivity's image grid from a list of urls. getView reuses the binding of a recycled
 * tile, or inflates a new one, and sizes the tile to a square one column wide. It loads the url
 * into the tile with Glide, center-cropped, and sets a click that starts DetailActivity with the
 * url as the "URL" extra. refreshData swaps in another list and asks the grid to redraw, so the
 * grid always reads from the list it was last given.
 */
package id.wallpaper.com.free.Adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.bumptech.glide.Glide;

import id.wallpaper.com.free.Activity.DetailActivity;
import id.wallpaper.com.free.R;
import id.wallpaper.com.free.databinding.ImageItemBinding;

import java.util.ArrayList;

/**
 * The grid of MainActivity: one square tile per image url, as wide as a column of the grid. A tap
 * opens the image in DetailActivity.
 */
public class MainAdapter extends BaseAdapter {

    Context context;
    ArrayList<String> images;
    /**
     * Total width the columns share; each tile gets this divided by the grid's column count.
     */
    int width;

    public MainAdapter(Context context, ArrayList<String> images, int width) {
        this.context = context;
        this.images = images;
        this.width = width;
    }

    /**
     * Keeps the given list itself rather than a copy, then notifies so the grid calls getCount and
     * getView again.
     */
    public void refreshData(ArrayList<String> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a place in the grid, not a particular
        // url.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view already carries its binding, which getBinding finds again; only a null
        // convertView costs an inflate.
        ImageItemBinding content = convertView == null
                ? DataBindingUtil.<ImageItemBinding>inflate(LayoutInflater.from(context), R.layout.image_item, parent, false)
                : DataBindingUtil.<ImageItemBinding>getBinding(convertView);
        // Integer division: width 1080 over 3 columns gives 360 by 360 tiles, and any remainder
        // stays unused; the cast requires the parent to be a GridView.
        int size = width / ((GridView) parent).getNumColumns();
        content.image.setLayoutParams(new AbsListView.LayoutParams(size, size));

        // Final so the listener can capture this position's url; a reused tile gets a new
        // listener, so it never opens the old url.
        final String url = images.get(position);
        Glide.with(context).load(url).centerCrop().into(content.image);
        content.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DetailActivity.class);
                intent.putExtra("URL", url);
                context.startActivity(intent);
            }
        });
        return content.getRoot();
    }
}
