/*
 * Builds the fixed set of filters offered for an image, each a display name paired with a filter
 * of the image filter library. The list order is the order the entries are added here.
 * FilterViewHolder renders each entry by applying its filter to a bitmap, and on a tap it passes
 * that filter to a FilterSelectedListener.
 */
package id.wallpaper.com.free.List;

import id.wallpaper.com.free.Model.Filter;

import java.util.ArrayList;

import net.alhazmy13.imagefilter.ImageFilter;

public class FilterList {
    ArrayList<Filter> filters = new ArrayList<>();

    public FilterList() {


        // The null filter marks the entry that FilterViewHolder shows unchanged; selecting it
        // passes null to the listener.
        filters.add(new Filter("Original", null));
        filters.add(new Filter("Average Blur", ImageFilter.Filter.AVERAGE_BLUR));
        filters.add(new Filter("Block", ImageFilter.Filter.BLOCK));
        filters.add(new Filter("Gaussian Blur", ImageFilter.Filter.GAUSSIAN_BLUR));
        filters.add(new Filter("Gotham", ImageFilter.Filter.GOTHAM));
        filters.add(new Filter("Gray", ImageFilter.Filter.GRAY));
        filters.add(new Filter("HDR", ImageFilter.Filter.HDR));
        filters.add(new Filter("Invert", ImageFilter.Filter.INVERT));
        filters.add(new Filter("Light", ImageFilter.Filter.LIGHT));
        filters.add(new Filter("Lomo", ImageFilter.Filter.LOMO));
        filters.add(new Filter("Motion Blur", ImageFilter.Filter.MOTION_BLUR));
        filters.add(new Filter("Neon", ImageFilter.Filter.NEON));
        filters.add(new Filter("Oil", ImageFilter.Filter.OIL));
        filters.add(new Filter("old", ImageFilter.Filter.OLD));
        filters.add(new Filter("Pixelate", ImageFilter.Filter.PIXELATE));
        filters.add(new Filter("Relief", ImageFilter.Filter.RELIEF));
        filters.add(new Filter("Sharpen", ImageFilter.Filter.SHARPEN));
        filters.add(new Filter("Sketch", ImageFilter.Filter.SKETCH));
        filters.add(new Filter("Soft Glow", ImageFilter.Filter.SOFT_GLOW));
        filters.add(new Filter("TV", ImageFilter.Filter.TV));
    }

    public ArrayList<Filter> getFilters() {
        return filters;
    }
}
