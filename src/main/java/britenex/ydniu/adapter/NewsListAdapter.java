/*
 * Shows a list of news items, each with a title, a formatted time, its content and either a loaded
 * image or a fallback picture. getView reuses row views through a ViewHolder stored in the view's
 * tag. It binds each row to the NewsInfo at that position and sets a click listener that opens
 * NewsDetailActivity. The item's id, type, code and name are passed to that activity as intent
 * extras.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.common.FormatterUtils;
import britenex.ydniu.common.ImageLoadUtils;
import britenex.ydniu.entity.NewsInfo;
import britenex.ydniu.news.NewsDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class NewsListAdapter extends BaseAdapter{ 
	private List<NewsInfo> newsList= new ArrayList<NewsInfo>();
	private Context context;
	/**
	 * Fallback pictures used when an item has no image URL; getView indexes them with id % 7, so
	 * an id of 10 gives index 3, the fourth entry.
	 */
	int[] imageResIds={R.mipmap.mori1,R.mipmap.mori2,R.mipmap.mori3,R.mipmap.mori3,R.mipmap.mori4,R.mipmap.mori5,R.mipmap.mori6,R.mipmap.mori7};
	/**
	 * Copies the given items into the adapter's own list; the caller's list object is not kept.
	 */
	public NewsListAdapter(Context context, List<NewsInfo> newsList) {
		this.newsList.clear();
		this.newsList.addAll(newsList);
		this.context=context;
	}

	@Override
	public int getCount() {
		return newsList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position, not the NewsInfo at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		final NewsInfo info = newsList.get(position);
		// A fresh holder is built on every call, but it is replaced by the tagged holder when a
		// recycled view is passed in.
		ViewHolder holder=new ViewHolder();
		if (view == null) {
			view = View.inflate(context, R.layout.item_help_notice_zx, null);
			holder.title = (TextView)view. findViewById(R.id.help_notice_txt_title);
			holder.time = (TextView)view. findViewById(R.id.help_notice_txt_time);
			holder.content=(TextView)view.findViewById(R.id.news_content);
			holder.detailLayout=(LinearLayout)view.findViewById(R.id.goto_news_detail);
			holder.image=(ImageView)view.findViewById(R.id.image_iv);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		holder.title.setText(info.getTitle());
		holder.time.setText(FormatterUtils.formatTime(info.getUpdateTime()));
		// Title and time are already set before this block, so an exception here leaves them
		// shown; a negative id would give a negative remainder and an out-of-range index, which
		// ends up in this catch.
		try {
			holder.content.setText(info.getContents());
			String imgUrl=info.getImageUrl();
			int id=info.getId();
			if (TextUtils.isEmpty(imgUrl)){
				// no image: pick a default picture by id
				holder.image.setImageResource(imageResIds[id%7]);
			}else {
				ImageLoadUtils.loadImage(parent.getContext(),holder.image, imgUrl);
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		// The listener is set again on every bind, so a recycled row opens the item now at this
		// position rather than the one it first showed.
		holder.detailLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NewsInfo newsInfo=newsList.get(position);
				Intent intent=new Intent(context,NewsDetailActivity.class);
				intent.putExtra("ID",newsInfo.getId());
				intent.putExtra("TypeId",newsInfo.getLotId());
				// The index is one less than the row position, so the first row passes -1.
				intent.putExtra("Index",position-1);
				intent.putExtra("LotCode",newsInfo.getLotCode());
				intent.putExtra("TypeCode",newsInfo.getTypeCode());
				intent.putExtra("LotName",newsInfo.getLotName());
				context.startActivity(intent);
			}
		});
		return view;
	}
	class ViewHolder {
		TextView title;
		TextView time;
		TextView content;
		ImageView image;
		LinearLayout detailLayout;
	}
}
