/*
 * Supplies the category names that MainActivity turns into drawer items and search terms.
 */
package id.wallpaper.com.free.List;

import java.util.ArrayList;

public class List {
    /**
     * A new list is built on each call. MainActivity uses each index as a drawer item's order and
     * maps a selection back by that index, so the order here decides which term each item loads.
     */
    public static ArrayList<String> getCategory() {
        ArrayList<String> channels = new ArrayList<>();
        channels.add("Animals");
        channels.add("Architecture/Buildings");
        channels.add("Background/Textures");
        channels.add("Beauty/Fashion");
        channels.add("Business/Finance");
        channels.add("Computer");
        channels.add("Education");
        channels.add("Emotions");
        channels.add("Food/Drink");
        channels.add("Health/Medical");
        channels.add("Industry/Craft");
        channels.add("Music");
        channels.add("Nature/Landscape");
        channels.add("People");
        channels.add("Places/Monuments");
        channels.add("Religion");
        channels.add("Science/Technology");
        channels.add("Sports");
        channels.add("Transportation/Traffic");
        channels.add("Travel/Vacation");
        return channels;
    }
}
