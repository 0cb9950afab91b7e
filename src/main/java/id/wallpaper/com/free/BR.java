/*
 * Holds bindable-property ids; _all, at 0, is the only one.
 */
package id.wallpaper.com.free;

public class BR {
  public static final int _all = 0;
}
