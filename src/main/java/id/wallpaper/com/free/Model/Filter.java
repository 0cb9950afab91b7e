/*
 * Pairs a display name with an image filter of the library, where a null filter stands for showing
 * the image unchanged.
 */
package id.wallpaper.com.free.Model;

import net.alhazmy13.imagefilter.ImageFilter;

public class Filter {
    String name;
    ImageFilter.Filter imageFilter;

    public Filter(String name, ImageFilter.Filter imageFilter) {
        this.name = name;
        this.imageFilter = imageFilter;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ImageFilter.Filter getImageFilter() {
        return imageFilter;
    }

    public void setImageFilter(ImageFilter.Filter imageFilter) {
        this.imageFilter = imageFilter;
    }
}
