/*
 * Shows a swipeable gallery of images whose codes arrive as intent extras, one ImageDetailFragment
 * per page, with an indicator text that tracks the current page. The starting page comes from the
 * index extra, or from saved state when the activity is recreated. The type extra decides which
 * URL path each code is placed into.
 */
package britenex.ydniu.talk;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import britenex.ydniu.R;

import java.util.ArrayList;

public class ImagePagerActivity extends FragmentActivity {
	public static final String EXTRA_IMAGE_INDEX = "image_index";
	public static final String EXTRA_IMAGE_URLS = "image_urls";
	public static final String EXTRA_IMAGE_URLS_TYPE = "image_urls_type";
	private static final String STATE_POSITION_KEY = "STATE_POSITION";

	private HackyViewPager pager;
	private TextView indicatorView;
	/**
	 * Read by the adapter's getItem: 1 builds user-avatar URLs and any other value builds
	 * talk-image URLs, so it must be set before the adapter creates pages.
	 */
	public int imageUrlsType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_detail_pager);

		int pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
		ArrayList<String> urls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
		imageUrlsType = getIntent().getIntExtra("image_urls_type", 0);

		pager = (HackyViewPager) findViewById(R.id.pager);
		ImagePagerAdapter mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), urls);
		pager.setAdapter(mAdapter);

		indicatorView = (TextView) findViewById(R.id.indicator);
		// The indicator arguments are 1-based, so the first page shows 1 out of the adapter's
		// count.
		CharSequence text = getString(R.string.viewpager_indicator, 1, pager.getAdapter().getCount());
		indicatorView.setText(text);
		// 更新下标
		pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int arg0) {
				// arg0 is zero-based, so the third page (index 2) shows 3.
				CharSequence text = getString(R.string.viewpager_indicator,
						arg0 + 1, pager.getAdapter().getCount());
				indicatorView.setText(text);
			}

		});
		// Saved state takes priority over the intent index, so recreating the activity keeps the
		// page the user was on.
		if (savedInstanceState != null) {
			pagerPosition = savedInstanceState.getInt(STATE_POSITION_KEY);
		}
		pager.setCurrentItem(pagerPosition);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt(STATE_POSITION_KEY, pager.getCurrentItem());
	}

	/**
	 * The state adapter destroys off-screen fragments and keeps only their saved state, which
	 * bounds memory for long image lists.
	 */
	private class ImagePagerAdapter extends FragmentStatePagerAdapter {
		public ArrayList<String> urls;

		public ImagePagerAdapter(FragmentManager fm, ArrayList<String> urls) {
			super(fm);
			this.urls = urls;
		}

		@Override
		public int getCount() {
			// A missing URL list yields an empty pager instead of failing.
			return urls == null ? 0 : urls.size();
		}

		@Override
		public Fragment getItem(int position) {
			// Each entry is a bare code that is placed between a path and ".jpg".
			String url = urls.get(position);
			// 类型为1时加载用户头像，否则加载说说图片
			if (imageUrlsType == 1)
				return ImageDetailFragment.newInstance("http://img2.photos.example/user/"+url+".jpg");
			else {
					return ImageDetailFragment.newInstance("http://img2.photos.example/talk/"+url+".jpg");
			}
		}
	}

}
