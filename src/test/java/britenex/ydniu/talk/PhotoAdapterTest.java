/*
 * Checks that PhotoAdapter puts an add cell after the chosen photos until three are chosen. The
 * adapter reads the list it was given once refreshData is called.
 */
package britenex.ydniu.talk;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import britenex.ydniu.adapter.PhotoAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** T8's photo grid: an add cell after the photos until 3 photos are chosen. */
@RunWith(RobolectricTestRunner.class)
public class PhotoAdapterTest {

    @Test
    public void addCellFollowsPhotosUntilThree() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<String> paths = new ArrayList<>();
        // Paths added to this list later show up after refreshData.
        PhotoAdapter adapter = new PhotoAdapter(activity, paths);
        assertEquals(1, adapter.getItemCount());
        assertEquals(PhotoAdapter.TYPE_ADD, adapter.getItemViewType(0));

        paths.add("/sdcard/a.jpg");
        paths.add("/sdcard/b.jpg");
        adapter.refreshData();
        // Two photos plus the add cell give a count of 3, with the add cell at index 2.
        assertEquals(3, adapter.getItemCount());
        assertEquals(PhotoAdapter.TYPE_ADD, adapter.getItemViewType(2));

        paths.add("/sdcard/c.jpg");
        adapter.refreshData();
        // At three photos the add cell is dropped, so the count stays 3 and index 2 holds the
        // third photo.
        assertEquals(3, adapter.getItemCount());
        assertNotEquals(PhotoAdapter.TYPE_ADD, adapter.getItemViewType(2));
    }
}
