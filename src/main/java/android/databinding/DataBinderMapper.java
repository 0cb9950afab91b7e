/*
 * Maps data-binding layout resource ids and view tags to the generated binding classes for the
 * app's layouts. getLayoutId turns a tag string into a layout id. getDataBinder turns that id plus
 * an inflated view into the matching binding by calling that binding's static bind.
 * convertBrIdToString turns a bindable-property id back into its name through a fixed lookup
 * table.
 */
package android.databinding;

import android.view.View;

class DataBinderMapper {
  final static int TARGET_MIN_SDK = 15;

  public DataBinderMapper() {
  }

  /**
   * Each case hands the already inflated view and the component to the matching binding's bind,
   * which attaches the binding to that view. A layout id with no case, including 0 from
   * getLayoutId, falls through to null, so callers must treat null as "not a bound layout".
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    switch(layoutId) {
                case id.wallpaper.com.free.R.layout.activity_absen:
                    return id.wallpaper.com.free.databinding.ActivityAbsenBinding.bind(view, bindingComponent);
                case id.wallpaper.com.free.R.layout.activity_detail:
                    return id.wallpaper.com.free.databinding.ActivityDetailBinding.bind(view, bindingComponent);
                case id.wallpaper.com.free.R.layout.activity_detail_new:
                    return id.wallpaper.com.free.databinding.ActivityDetailNewBinding.bind(view, bindingComponent);
                case id.wallpaper.com.free.R.layout.activity_howto:
                    return id.wallpaper.com.free.databinding.ActivityHowtoBinding.bind(view, bindingComponent);
                case id.wallpaper.com.free.R.layout.activity_main:
                    return id.wallpaper.com.free.databinding.ActivityMainBinding.bind(view, bindingComponent);
                case id.wallpaper.com.free.R.layout.activity_spash_screen:
                    return id.wallpaper.com.free.databinding.ActivitySpashScreenBinding.bind(view, bindingComponent);
                case id.wallpaper.com.free.R.layout.image_item:
                    return id.wallpaper.com.free.databinding.ImageItemBinding.bind(view, bindingComponent);
                case id.wallpaper.com.free.R.layout.item_abset:
                    return id.wallpaper.com.free.databinding.ItemAbsetBinding.bind(view, bindingComponent);
                case id.wallpaper.com.free.R.layout.list_filter:
                    return id.wallpaper.com.free.databinding.ListFilterBinding.bind(view, bindingComponent);
            }
    return null;
  }

  /**
   * Multi-root overload: no layout here is mapped for it, so every call returns null.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }

  int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Switching on the hash narrows the tag to one candidate. The equals check after each case is
    // still needed because different strings can share a hash, and a mismatch breaks out to return
    // 0. A tag must match exactly, including the trailing "_0", so "layout/activity_main" without
    // it returns 0.
    final int code = tag.hashCode();
    switch(code) {
      case -1771053919: {
        if(tag.equals("layout/activity_absen_0")) {
          return id.wallpaper.com.free.R.layout.activity_absen;
        }
        break;
      }
      case 257710925: {
        if(tag.equals("layout/activity_detail_0")) {
          return id.wallpaper.com.free.R.layout.activity_detail;
        }
        break;
      }
      case 193810926: {
        if(tag.equals("layout/activity_detail_new_0")) {
          return id.wallpaper.com.free.R.layout.activity_detail_new;
        }
        break;
      }
      case 522825425: {
        if(tag.equals("layout/activity_howto_0")) {
          return id.wallpaper.com.free.R.layout.activity_howto;
        }
        break;
      }
      case 423753077: {
        if(tag.equals("layout/activity_main_0")) {
          return id.wallpaper.com.free.R.layout.activity_main;
        }
        break;
      }
      case 808114926: {
        if(tag.equals("layout/activity_spash_screen_0")) {
          return id.wallpaper.com.free.R.layout.activity_spash_screen;
        }
        break;
      }
      case 2099601453: {
        if(tag.equals("layout/image_item_0")) {
          return id.wallpaper.com.free.R.layout.image_item;
        }
        break;
      }
      case -928243285: {
        if(tag.equals("layout/item_abset_0")) {
          return id.wallpaper.com.free.R.layout.item_abset;
        }
        break;
      }
      case 80697733: {
        if(tag.equals("layout/list_filter_0")) {
          return id.wallpaper.com.free.R.layout.list_filter;
        }
        break;
      }
    }
    return 0;
  }

  String convertBrIdToString(int id) {
    // The bounds check keeps out-of-range ids from throwing. With the single entry below, only id
    // 0 yields a name ("_all"), while 1 or -1 yield null.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Holds property names indexed by their BR id, so each position must match the constants in BR.
   */
  private static class InnerBrLookup {
    static String[] sKeys = new String[]{
      "_all"};
  }
}
