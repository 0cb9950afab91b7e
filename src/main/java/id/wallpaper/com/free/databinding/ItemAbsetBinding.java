/*
 * Row binding of the absen list: the name text and the two radio buttons a row is marked with. All
 * three are found once per inflated row, so a recycled row reuses them.
 */
package id.wallpaper.com.free.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import id.wallpaper.com.free.R;

public class ItemAbsetBinding extends Binding {
    public final TextView txtName;
    public final RadioButton radioIzin;
    public final RadioButton radioSakit;

    ItemAbsetBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        txtName = root.findViewById(R.id.txtName);
        radioIzin = root.findViewById(R.id.radioIzin);
        radioSakit = root.findViewById(R.id.radioSakit);
    }

    public static ItemAbsetBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ItemAbsetBinding(bindingComponent, view);
    }
}
