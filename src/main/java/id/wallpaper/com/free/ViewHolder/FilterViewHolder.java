/*
 * Draws one filter choice as its name and a preview made by applying its filter to a bitmap
 * supplied by the caller, and reports the filter to a FilterSelectedListener when the row is
 * tapped.
 */
package id.wallpaper.com.free.ViewHolder;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import id.wallpaper.com.free.Model.Filter;
import id.wallpaper.com.free.databinding.ListFilterBinding;

import net.alhazmy13.imagefilter.ImageFilter;

public class FilterViewHolder extends RecyclerView.ViewHolder {

    ListFilterBinding content;

    public FilterViewHolder(View itemView) {
        super(itemView);
        content = DataBindingUtil.bind(itemView);
    }

    /**
     * The preview is computed again on every bind. With a null filter the given bitmap is shown as
     * it is; otherwise the library's result is shown. A new click listener replaces the previous
     * one each time, so a reused view reports the filter of the entry it now shows.
     */
    public void onBind(final FilterSelectedListener listener, final Filter model, Bitmap bitmap) {
        content.txtName.setText(model.getName());

        Bitmap bmp = bitmap;
        if (model.getImageFilter() != null)
            bmp = ImageFilter.applyFilter(bitmap, model.getImageFilter());

        content.img.setImageBitmap(bmp);

        content.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getAdapterPosition() != getOldPosition())
                    listener.onFilterSelectedListener(model.getImageFilter());
            }
        });

    }

}
