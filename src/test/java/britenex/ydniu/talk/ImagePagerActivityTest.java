/*
 * Opens ImagePagerActivity as the app would, with three picture ids and index 1. It checks that
 * the pager starts on that picture and has one page per id. It also checks that the indicator is
 * shown over an image as tall as the content area, and that its 1-based i/n text follows page
 * changes. setUp initialises the global ImageLoader only if nothing has yet.
 */
package britenex.ydniu.talk;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

import britenex.ydniu.R;
import britenex.ydniu.Tap;

import static org.junit.Assert.assertEquals;

/** T15: a post's pictures full screen, opened on the tapped picture, with a page indicator. */
@RunWith(RobolectricTestRunner.class)
public class ImagePagerActivityTest {

    @Before
    public void setUp() {
        // the application initialises the image loader at start
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
        }
    }

    @Test
    public void opensOnTheTappedPictureAndCountsPages() {
        // as UtilInstance.startImagePager sends it: the tapped index and the picture ids
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePagerActivity.class);
        intent.putExtra("image_urls", new ArrayList<>(Arrays.asList("a1", "b2", "c3")));
        intent.putExtra("image_index", 1);
        intent.putExtra("image_urls_type", 0);
        ActivityController<ImagePagerActivity> controller = Robolectric.buildActivity(ImagePagerActivity.class, intent).setup();
        ImagePagerActivity activity = controller.get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        TextView indicator = (TextView) activity.findViewById(R.id.indicator);

        // Index 1 is the second of the three pictures.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(3, pager.getAdapter().getCount());
        Tap.mustBeShown(indicator);  // over the picture, which fills the page
        // The image's height equals the content area's height.
        assertEquals(activity.findViewById(android.R.id.content).getHeight(), pager.findViewById(R.id.image).getHeight());

        pager.setCurrentItem(2);
        // The indicator counts from 1, so index 2 shows 3/3.
        assertEquals("3/3", indicator.getText().toString());
        pager.setCurrentItem(0);
        // Moving back to index 0 shows the indicator follows in both directions.
        assertEquals("1/3", indicator.getText().toString());
    }
}
