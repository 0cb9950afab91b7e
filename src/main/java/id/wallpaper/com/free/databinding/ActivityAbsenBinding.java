/*
 * Holds the RecyclerView of the absen layout, found by id once when the binding is built, so later
 * code reads the field instead of searching the tree.
 */
package id.wallpaper.com.free.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.support.v7.widget.RecyclerView;

import id.wallpaper.com.free.R;

public class ActivityAbsenBinding extends Binding {
    public final RecyclerView list;

    ActivityAbsenBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        list = root.findViewById(R.id.list);
    }

    public static ActivityAbsenBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ActivityAbsenBinding(bindingComponent, view);
    }
}
