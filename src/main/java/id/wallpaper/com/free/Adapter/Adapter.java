package id.wallpaper.com.free.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A RecyclerView adapter over a list: each row inflates the layout, its holder is made through the
 * holder class's (View) constructor, and bindView fills it with the row's item.
 */
public abstract class Adapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    int layout;
    Class<VH> viewHolderClass;
    List<T> list;

    public Adapter(int layout, Class<VH> viewHolderClass, Class<T> modelClass, List<T> list) {
        this.layout = layout;
        this.viewHolderClass = viewHolderClass;
        this.list = list;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        try {
            return viewHolderClass.getConstructor(View.class).newInstance(view);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        bindView(holder, list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    protected abstract void bindView(VH holder, T item, int position);
}
