/*
 * Checks SsqFilterUtils and Fc3dFilterUtil against the string arrays the filter screens load, so
 * that an option index picked on screen reaches the rule that option's text describes. beans
 * builds the SsqFilterBean lists that carry selections: each bean is named after its array entry,
 * indexed by position, and marked selected where asked. The 3D tests pass several such lists and
 * check the code lists, which the filters narrow in place.
 */
package britenex.ydniu.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import britenex.ydniu.R;
import britenex.ydniu.entity.SsqFilterBean;

/** The SSQ/DLT and 3D number filters (L14, L15) with the option arrays the filter screens load. */
@RunWith(RobolectricTestRunner.class)
public class FilterRulesTest {

    /**
     * Bean i always gets index i. A selected position past the end of names throws.
     */
    private static List<SsqFilterBean> beans(String[] names, int... selected) {
        List<SsqFilterBean> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            SsqFilterBean b = new SsqFilterBean();
            b.setName(names[i]);
            b.setIndex(i);
            list.add(b);
        }
        for (int s : selected) {
            list.get(s).setIsSelected(true);
        }
        return list;
    }

    private static String[] array(int id) {
        return RuntimeEnvironment.getApplication().getResources().getStringArray(id);
    }

    @Test
    public void ssqAndDltOptionsMatchTheirBands() {
        SsqFilterUtils f = SsqFilterUtils.getInstance();
        // SSQ: six reds and the blue; option i of red_and_value is the band the rule reads
        List<Integer> ssq = Arrays.asList(1, 2, 3, 4, 5, 6, 9);
        assertEquals("21-30", array(R.array.red_and_value)[1]);
        // Reds 1 to 6 sum to 21, the low edge of option 1 ("21-30"), so that edge is inclusive.
        // The last argument is 0 for SSQ and 1 for DLT below.
        assertTrue(f.isSumInRanges(ssq, Arrays.asList(1), 0));
        assertFalse(f.isSumInRanges(ssq, Arrays.asList(2), 0));
        // "3:3" odd:even at option 4 (3 odd reds 1,3,5)
        assertEquals("3:3", array(R.array.red_parity_ratio)[4]);
        // Reds 1 to 6 hold three odd and three even numbers, which is option 4; option 3 must not
        // match.
        assertTrue(f.matchesEvenOddCount(ssq, Arrays.asList(4), 0));
        assertFalse(f.matchesEvenOddCount(ssq, Arrays.asList(3), 0));
        // DLT: five fronts and two backs; the first band is 15-25, backs 9 and 10 are odd+even
        List<Integer> dlt = Arrays.asList(1, 2, 3, 4, 5, 9, 10);
        assertEquals("15-25", array(R.array.dlt_red_and_value)[1]);
        // The fronts 1 to 5 sum to 15, the low edge of "15-25".
        assertTrue(f.isSumInRanges(dlt, Arrays.asList(1), 1));
        // classifyTailParity returns an index into dlt_blue_jo; the backs 9 and 10 land on "奇偶".
        assertEquals("奇偶", array(R.array.dlt_blue_jo)[f.classifyTailParity(dlt)]);
        assertEquals("4-8", array(R.array.dlt_red_span)[1]);
        // The fronts span 5 - 1 = 4, the low edge of "4-8".
        assertTrue(f.isSpanInRanges(dlt, Arrays.asList(1), 1));
    }

    @Test
    public void threeDigitFiltersKeepOnlyMatchingNumbers() {
        List<List<Integer>> codes = new ArrayList<>();
        codes.add(new ArrayList<>(Arrays.asList(1, 2, 7)));
        codes.add(new ArrayList<>(Arrays.asList(3, 3, 4)));
        codes.add(new ArrayList<>(Arrays.asList(5, 2, 0)));
        String[] index = array(R.array.fc3d_filter_index);
        List<SsqFilterBean> none = new ArrayList<>();
        // filters 1 (和值 10) and 6 (三不同) on: 1,2,7 and 3,3,4 sum to 10, only 1,2,7 has no pair
        Fc3dFilterUtil.getInstance().applyFilterSet(codes, beans(index, 1, 6), none,
                beans(new String[]{"9", "10"}, 1), none, none, none, none,
                beans(array(R.array.fc3d_same), 1), none);
        assertEquals(1, codes.size());
        assertEquals(Arrays.asList(1, 2, 7), codes.get(0));
        // group plays compare ratios: 5,2,0 has one big number and two small ones
        ArrayList<List<Integer>> group = new ArrayList<>();
        group.add(new ArrayList<>(Arrays.asList(5, 2, 0)));
        group.add(new ArrayList<>(Arrays.asList(6, 7, 1)));
        // dx option 2 keeps one big and two small digits; 6,7,1 has two big digits and is removed.
        Fc3dFilterUtil.getInstance().applyFilters(group, beans(index, 2), none, none,
                beans(array(R.array.fc3d_dx), 2), none, none, none, none);
        assertEquals(Arrays.asList(5, 2, 0), group.get(0));
        assertEquals(1, group.size());
    }

    @Test
    public void threeDigitZeroIsComposite() {
        // 质合 of 3D digits: 1, 2, 3, 5, 7 are 质, 0 is 合 like 4, 6, 8, 9
        assertEquals("合质合", Fc3dFilterUtil.getInstance().primeCompositePattern(Arrays.asList(0, 1, 4), 0));
        // Mode 1 gives the 质:合 ratio: in 0,5,8 only 5 is 质, so "1:2".
        assertEquals("1:2", Fc3dFilterUtil.getInstance().primeCompositePattern(Arrays.asList(0, 5, 8), 1));
    }
}
