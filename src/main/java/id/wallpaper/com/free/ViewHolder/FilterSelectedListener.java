/*
 * Callback receiving the filter of a tapped entry, null for the unfiltered one.
 */
package id.wallpaper.com.free.ViewHolder;

import net.alhazmy13.imagefilter.ImageFilter;

public interface FilterSelectedListener {
    void onFilterSelectedListener(ImageFilter.Filter filter);

}
