/*
 * Callback reporting the status chosen for the row at the given adapter position.
 */
package id.wallpaper.com.free.Presenter;

import id.wallpaper.com.free.Model.Absen;

public interface OnAbsenSelector {
    public void onAbsenSelector(int position, Absen.AbsenEnum absenEnum);
}
