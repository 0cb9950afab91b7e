/*
 * Binding of the how-to layout; it has no fields and only lets DataBindingUtil.setContentView
 * return a typed binding for the screen's root.
 */
package id.wallpaper.com.free.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class ActivityHowtoBinding extends Binding {

    ActivityHowtoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static ActivityHowtoBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ActivityHowtoBinding(bindingComponent, view);
    }
}
