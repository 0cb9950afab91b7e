/*
 * Builds a fixed sample of twenty Absen entries with numbered names and no status set.
 */
package id.wallpaper.com.free.List;

import id.wallpaper.com.free.Model.Absen;

import java.util.ArrayList;

public class AbsenList {

    ArrayList<Absen> absens = new ArrayList<>();

    public AbsenList() {
        for (int i = 0; i < 20; i++) {
            absens.add(new Absen("Dewi " + String.valueOf(i)));
        }
    }

    public ArrayList<Absen> getAbsens() {
        return absens;
    }
}
