/*
 * Pages through a fixed list of views given at construction. instantiateItem adds a position's
 * view to the pager and returns that view as its key, and destroyItem removes the same view again.
 * That is why isViewFromObject only compares identity.
 */
package britenex.ydniu.talk.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter
{
	private List<View> views;
	public ViewPagerAdapter(List<View> views){
		super();
		this.views=views;
	}
	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0==arg1;
	}
	@Override
	public int getItemPosition(Object object){
		return super.getItemPosition(object);
	}
	@Override
	public void destroyItem(View container, int position,
			Object object) {
		((ViewPager)container).removeView(views.get(position));
	}
	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager)container).addView(views.get(position));
		return views.get(position); 
	}

}
