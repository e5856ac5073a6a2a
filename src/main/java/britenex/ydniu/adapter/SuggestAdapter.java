/*
 * Lists submitted feedback entries. Each row shows the feedback type label, content, submit time,
 * reply status and reply text. setSuggests copies the given entries into the adapter's own list
 * and refreshes. Tapping a row starts SuggestDetail with that entry's id.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.common.LotteryState;
import britenex.ydniu.entity.Suggest;
import britenex.ydniu.member.SuggestDetail;

import java.util.ArrayList;
import java.util.List;

public class SuggestAdapter extends BaseAdapter{

	/**
	 * Shared field overwritten on each getView call, so it only holds the holder of the row being
	 * bound.
	 */
	HolderView holder;
	private Context context;
	/**
	 * Owned by the adapter; getCount reads its size directly, so it must never be null.
	 */
	private List<Suggest> suggests = new ArrayList<Suggest>();
	public SuggestAdapter(Context context){
		this.context = context;
	}
	@Override
	public int getCount() {
		return suggests.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	/**
	 * The argument must be non-null because its entries are copied with addAll.
	 */
	public void setSuggests(List<Suggest> suggest){
		suggests.clear();
		suggests.addAll(suggest);
		this.notifyDataSetChanged();

	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		holder = new HolderView();
		// The first use inflates the row and stores its holder in the tag; recycled rows take the
		// holder from their tag instead.
		if(convertView == null){
			convertView = View.inflate(context, R.layout.listitem_suggest, null);
			holder.content = (TextView) convertView.findViewById(R.id.listitem_suggest_content);	
			holder.time = (TextView) convertView.findViewById(R.id.listitem_suggest_time);
			holder.user = (TextView) convertView.findViewById(R.id.listitem_suggest_user);
			holder.reply = (TextView) convertView.findViewById(R.id.listitem_suggest_hf);
			holder.replyStatus = (TextView) convertView.findViewById(R.id.listitem_isreply);
			convertView.setTag(holder);
		}else{
			holder = (HolderView) convertView.getTag();
		}
		// Html.fromHtml renders the label in #dcdcdc, followed by the type text
		// LotteryState.getFeedbackTypeText gives for the entry's type id.
		holder.user.setText(Html.fromHtml("<font color='#dcdcdc'>类型:</font>"+ LotteryState.getFeedbackTypeText(suggests.get(position).getTypeId())));
		holder.content.setText(suggests.get(position).getContent());
		holder.time.setText(suggests.get(position).getInitTime());
		// When there is no reply the reply text is cleared, so a recycled row does not show
		// an earlier reply.
		if(suggests.get(position).isIsReply()){
			holder.replyStatus.setText("回复状态: "+ "已回复");
			holder.reply.setText(suggests.get(position).getComment());
		}else{
			holder.replyStatus.setText("回复状态: "+"否");
			holder.reply.setText("");
		}
		// Replaced on every bind so the click uses the current position.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, SuggestDetail.class);
				// The entry's id travels under the extra key "Id".
				intent.putExtra("Id",suggests.get(position).getId());
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	  class HolderView{
		TextView  user;//反馈类型
		TextView time;//提交时间
		TextView content;//建议内容
		TextView reply;//回复内容
		TextView replyStatus;//是否回复
	}

}
