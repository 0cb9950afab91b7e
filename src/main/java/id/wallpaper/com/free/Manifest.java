/*
 * Declares the app's custom permission name as a string constant.
 */
package id.wallpaper.com.free;

public final class Manifest
{
  public static final class permission
  {
    public static final String C2D_MESSAGE = "com.freeapk.outfitsforteens.permission.C2D_MESSAGE";
  }
}
