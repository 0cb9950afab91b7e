/*
 * Row binding of the filter list: a name label and an image, both found by id once when the row's
 * view is bound.
 */
package id.wallpaper.com.free.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import id.wallpaper.com.free.R;

public class ListFilterBinding extends Binding {
    public final TextView txtName;
    public final ImageView img;

    ListFilterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        txtName = root.findViewById(R.id.txtName);
        img = root.findViewById(R.id.img);
    }

    public static ListFilterBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ListFilterBinding(bindingComponent, view);
    }
}
