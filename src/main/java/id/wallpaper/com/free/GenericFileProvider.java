/*
 * Empty FileProvider subclass; all behaviour is inherited unchanged.
 */
package id.wallpaper.com.free;

import android.support.v4.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
