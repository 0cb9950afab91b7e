/*
 * Shows the list from AbsenList in a vertical RecyclerView and lets each row change its item's
 * AbsenEnum. Rows are bound by an anonymous Adapter that passes the activity to each
 * AbsenViewHolder as the selection callback. onAbsenSelector then writes the new value into the
 * shared absens list and redraws that row.
 */
package id.wallpaper.com.free.Activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;

import id.wallpaper.com.free.Adapter.Adapter;
import id.wallpaper.com.free.List.AbsenList;
import id.wallpaper.com.free.Model.Absen;
import id.wallpaper.com.free.Presenter.OnAbsenSelector;
import id.wallpaper.com.free.R;
import id.wallpaper.com.free.ViewHolder.AbsenViewHolder;
import id.wallpaper.com.free.databinding.ActivityAbsenBinding;

import java.util.ArrayList;

public class AbsenActivity extends AppCompatActivity implements OnAbsenSelector {

    Adapter<Absen, AbsenViewHolder> adapter;
    ActivityAbsenBinding content;
    Handler handler;
    AbsenList absenList;
    ArrayList<Absen> absens;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        content = DataBindingUtil.setContentView(this, R.layout.activity_absen);

        handler = new Handler();
        absenList = new AbsenList();
        // The adapter receives this same list, so edits made through onAbsenSelector are what the
        // rows show when rebound.
        absens = absenList.getAbsens();

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new Adapter<Absen, AbsenViewHolder>(R.layout.item_abset, AbsenViewHolder.class, Absen.class, absens) {

            @Override
            protected void bindView(AbsenViewHolder holder, Absen item, int position) {
                holder.onBind(item, AbsenActivity.this);
            }
        };

        content.list.setLayoutManager(mLayoutManager);
        content.list.setAdapter(adapter);

    }


    @Override
    public void onAbsenSelector(int position, Absen.AbsenEnum absenEnum) {
        absens.get(position).setAbsenEnum(absenEnum);
        // Only this row is rebound. Without the notify, the change stays in the model but the
        // screen keeps the old state.
        adapter.notifyItemChanged(position);
    }
}
