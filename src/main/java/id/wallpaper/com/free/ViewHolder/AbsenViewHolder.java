package id.wallpaper.com.free.ViewHolder;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;

import id.wallpaper.com.free.Model.Absen;
import id.wallpaper.com.free.Presenter.OnAbsenSelector;
import id.wallpaper.com.free.databinding.ItemAbsetBinding;

public class AbsenViewHolder extends RecyclerView.ViewHolder {

    ItemAbsetBinding content;

    public AbsenViewHolder(View itemView) {
        super(itemView);
        content = DataBindingUtil.bind(itemView);
    }

    public void onBind(final Absen absen, final OnAbsenSelector selector) {
        content.txtName.setText(absen.getNama());
        // The listeners of the row this view showed before must not hear the checks set here.
        content.radioIzin.setOnCheckedChangeListener(null);
        content.radioSakit.setOnCheckedChangeListener(null);
        // A null status clears both, so a reused view keeps no mark from its previous row.
        if (absen.getAbsenEnum() == Absen.AbsenEnum.izin) {
            content.radioIzin.setChecked(true);
            content.radioSakit.setChecked(false);
        } else if (absen.getAbsenEnum() == Absen.AbsenEnum.sakit) {
            content.radioIzin.setChecked(false);
            content.radioSakit.setChecked(true);
        } else {
            content.radioIzin.setChecked(false);
            content.radioSakit.setChecked(false);
        }


        // Only a tap reaches it, and a tap only checks: it reports izin.
        content.radioIzin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                selector.onAbsenSelector(getAdapterPosition(), Absen.AbsenEnum.izin);
            }
        });

        // Only a tap reaches it, and a tap only checks: it reports sakit.
        content.radioSakit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                selector.onAbsenSelector(getAdapterPosition(), Absen.AbsenEnum.sakit);
            }
        });


    }

}
