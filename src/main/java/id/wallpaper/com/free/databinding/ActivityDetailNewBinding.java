/*
 * Binding of a layout with no views reached by id; its only work, done in Binding, is to mark the
 * root so DataBindingUtil can find this binding again.
 */
package id.wallpaper.com.free.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class ActivityDetailNewBinding extends Binding {

    ActivityDetailNewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static ActivityDetailNewBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ActivityDetailNewBinding(bindingComponent, view);
    }
}
