/*
 * Binding of the splash layout; it has no fields and only marks the root through Binding, so
 * DataBindingUtil can hand it back later.
 */
package id.wallpaper.com.free.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class ActivitySpashScreenBinding extends Binding {

    ActivitySpashScreenBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static ActivitySpashScreenBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ActivitySpashScreenBinding(bindingComponent, view);
    }
}
