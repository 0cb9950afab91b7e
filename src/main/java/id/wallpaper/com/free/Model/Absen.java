/*
 * Pairs a name with an absence status that stays null until set; AbsenViewHolder clears both
 * buttons while it is null.
 */
package id.wallpaper.com.free.Model;

public class Absen {

    public enum AbsenEnum {
        izin, sakit
    }

    AbsenEnum absenEnum;
    String nama;

    public Absen(String nama) {
        this.nama = nama;
    }

    public void setAbsenEnum(AbsenEnum absenEnum) {
        this.absenEnum = absenEnum;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }

    public AbsenEnum getAbsenEnum() {
        return absenEnum;
    }

    public String getNama() {
        return nama;
    }
}
