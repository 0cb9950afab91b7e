/*
 * Holds the single ImageView of a grid tile, which MainAdapter sizes to a square, loads a url into
 * and makes clickable.
 */
package id.wallpaper.com.free.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;

import id.wallpaper.com.free.R;

public class ImageItemBinding extends Binding {
    public final ImageView image;

    ImageItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        image = root.findViewById(R.id.image);
    }

    public static ImageItemBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ImageItemBinding(bindingComponent, view);
    }
}
