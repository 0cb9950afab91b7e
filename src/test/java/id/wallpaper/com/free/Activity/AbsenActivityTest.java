/*
 * Drives AbsenActivity under Robolectric. It checks that the list holds 20 entries and that
 * clicking one row's radios leaves only the last mark, in the model and on screen. It then checks
 * that the row's view, bound to another entry, shows no stale mark.
 */
package id.wallpaper.com.free.Activity;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import id.wallpaper.com.free.Model.Absen;
import id.wallpaper.com.free.databinding.ItemAbsetBinding;

import static id.wallpaper.com.free.TestHost.waitUntil;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class AbsenActivityTest {

    /**
     * Waits until the row at the position has been laid out, then returns the binding attached to
     * its item view.
     */
    static ItemAbsetBinding row(RecyclerView list, int position) throws Exception {
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return android.databinding.DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /**
     * Waits until no adapter update, animation or layout is pending, so the next lookup sees the
     * row as rebound after the click.
     */
    static void settle(RecyclerView list) throws Exception {
        waitUntil(() -> !list.hasPendingAdapterUpdates() && !list.isAnimating() && !list.isLayoutRequested());
    }

    @Test
    public void aRowKeepsItsLastMark() throws Exception {
        AbsenActivity activity = Robolectric.setupActivity(AbsenActivity.class);
        RecyclerView list = activity.content.list;
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals("Dewi 0", row(list, 0).txtName.getText().toString());
        // Marking izin then sakit checks that the second click replaces the first rather than
        // adding to it.
        row(list, 1).radioIzin.performClick();
        settle(list);
        row(list, 1).radioSakit.performClick();
        settle(list);
        assertEquals(Absen.AbsenEnum.sakit, activity.absens.get(1).getAbsenEnum());
        assertTrue(row(list, 1).radioSakit.isChecked());
        assertFalse(row(list, 1).radioIzin.isChecked());
        // Only row 1 was touched, so every other of the 20 entries keeps a null mark.
        for (int i = 0; i < 20; i++)
            if (i != 1)
                assertNull(activity.absens.get(i).getAbsenEnum());
        // The row's view, reused for an unmarked entry, shows no mark.
        ItemAbsetBinding reused = row(list, 1);
        // Rebinds row 1's holder with entry 2, as recycling would, to check that the checked state
        // is not carried over to an unmarked entry.
        list.getAdapter().bindViewHolder(list.findViewHolderForAdapterPosition(1), 2);
        assertFalse(reused.radioSakit.isChecked());
    }
}
