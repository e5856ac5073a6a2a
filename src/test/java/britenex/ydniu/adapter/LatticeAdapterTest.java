/*
 * Builds a LatticeAdapter of 16 cells in a horizontal RecyclerView inside a bare Robolectric
 * activity. It taps two cells and then one of them again, and checks the shared pick list, each
 * cell's text color and the positions the OnPositionListener reports. The test hands the picks
 * list in, and the adapter changes it in place, so the assertions read it directly. The helper
 * cell scrolls each position into view before fetching its holder, because the row is wider than
 * the window.
 */
package britenex.ydniu.adapter;

import britenex.ydniu.Tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.interf.OnPositionListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** C2: the lattice under the SSQ trend table puts the tapped numbers into the list the bet is made from. */
@RunWith(RobolectricTestRunner.class)
public class LatticeAdapterTest {

    @Test
    public void tappedNumbersGoIntoThePickListAndTapAgainTakesThemOut() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView lattice = new RecyclerView(activity);
        lattice.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        List<String> picks = new ArrayList<String>();
        final List<Integer> reported = new ArrayList<Integer>();
        // Picks is handed over empty; the adapter adds and removes the two-digit labels of tapped
        // cells in this same list.
        LatticeAdapter adapter = new LatticeAdapter(activity, 16, 1, picks);
        adapter.setOnPositionListener(new OnPositionListener() {
            @Override
            public void onPosition(int position) {
                reported.add(position);
            }
        });
        lattice.setAdapter(adapter);
        activity.setContentView(lattice);
        lattice.measure(4000, 200);
        lattice.layout(0, 0, 4000, 200);
        // Runs posted layout work so that view holders exist before cell looks them up.
        ShadowLooper.idleMainLooper();

        // Positions are zero-based and labels are one-based with two digits: position 2 shows 03
        // and position 11 shows 12.
        TextView three = cell(lattice, 2);
        TextView twelve = cell(lattice, 11);
        assertEquals("03", three.getText().toString());
        assertEquals("12", twelve.getText().toString());
        Tap.tap(three);
        Tap.tap(twelve);
        assertEquals(Arrays.asList("03", "12"), picks);
        assertEquals(activity.getResources().getColor(R.color.white), three.getCurrentTextColor());
        Tap.tap(three);
        assertEquals(Arrays.asList("12"), picks);
        assertEquals(activity.getResources().getColor(R.color.color_99), three.getCurrentTextColor());
        // Every tap reports its position, including the tap that deselects, so the three taps give
        // 2, 11, 2.
        assertEquals(Arrays.asList(2, 11, 2), reported);
        assertTrue(adapter.getItemCount() == 16);
    }

    private static TextView cell(RecyclerView lattice, int position) {
        lattice.scrollToPosition(position);  // a column's width each, the row is wider than the window
        ShadowLooper.idleMainLooper();
        // The cast assumes the cell's text view is a TextView, and the lookup needs the position
        // laid out by the scroll above.
        return (TextView) lattice.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.text);
    }
}
