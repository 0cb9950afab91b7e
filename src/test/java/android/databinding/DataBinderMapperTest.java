/*
 * Checks the binder mapper against every layout. Each layout, once inflated, carries a tag that
 * the mapper turns back into its layout id, and getDataBinder returns the binding class named
 * after the layout in camel case. A null tag, an unknown tag, layout 0 and unknown BR ids give 0
 * or null.
 */
package android.databinding;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import id.wallpaper.com.free.BR;
import id.wallpaper.com.free.R;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperTest {

    @Test
    public void eachTagGivesItsLayoutAndBinding() throws Exception {
        DataBinderMapper mapper = new DataBinderMapper();
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        String[] names = {"activity_absen", "activity_detail", "activity_detail_new", "activity_howto", "activity_main",
                "activity_spash_screen", "image_item", "item_abset", "list_filter"};
        for (String name : names) {
            // Reads the R.layout constant by reflection, so the name list alone drives the check.
            int layout = R.layout.class.getField(name).getInt(null);
            View view = inflater.inflate(layout, null);
            assertEquals(layout, mapper.getLayoutId((String) view.getTag()));
            String binding = "";
            // Splitting on underscores and capitalising each word turns activity_spash_screen into
            // ActivitySpashScreen, then ActivitySpashScreenBinding.
            for (String word : name.split("_"))
                binding += Character.toUpperCase(word.charAt(0)) + word.substring(1);
            assertEquals(binding + "Binding", mapper.getDataBinder(null, view, layout).getClass().getSimpleName());
        }
        assertEquals(0, mapper.getLayoutId(null));
        // A tag the mapper does not know gives 0, not a near match.
        assertEquals(0, mapper.getLayoutId("layout/activity_main_1"));
        assertNull(mapper.getDataBinder(null, new View(RuntimeEnvironment.getApplication()), 0));
        assertEquals("_all", mapper.convertBrIdToString(BR._all));
        // BR._all is the only id named, so 1 and -1 give null.
        assertNull(mapper.convertBrIdToString(1));
        assertNull(mapper.convertBrIdToString(-1));
    }
}
