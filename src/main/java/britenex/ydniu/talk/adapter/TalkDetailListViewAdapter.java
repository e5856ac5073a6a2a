/*
 * Shows the replies of one talk as list rows, each with the replier's photo, name, text, time, an
 * optional quoted line and a block of nested replies. setData swaps in the reply list together
 * with the talk. getView reuses a row's ViewHolder and rebinds every part, because a recycled row
 * still carries the previous reply's state, then wires two clicks. Tapping the photo opens that
 * user's talks. Tapping the row stores the reply id in TalkDetail's static fields, focuses the
 * shared reply box with the keyboard and reports the position to the listener.
 */
package britenex.ydniu.talk.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.common.ImageLoadUtils;
import britenex.ydniu.common.SoftInputUtils;
import britenex.ydniu.common.TextViewUtil;
import britenex.ydniu.common.TrimStr;
import britenex.ydniu.common.UtilInstance;
import britenex.ydniu.entity.TalkInfo;
import britenex.ydniu.entity.TalkReply;
import britenex.ydniu.interf.OnPositionListener;
import britenex.ydniu.talk.TalkDetail;
import britenex.ydniu.widget.RoundImage;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class TalkDetailListViewAdapter extends BaseAdapter
{

	/**
	 * Starts empty, so getCount returns 0 before setData. setData replaces this reference rather
	 * than copying, so the list passed in is used directly.
	 */
	private List<TalkReply> replies = new ArrayList<TalkReply>();
	Context context;
	EditText replyEdit;
	TalkInfo talkInfo;
	/**
	 * replyEdit is the screen's reply box; row clicks focus it and change its hint.
	 */
	public TalkDetailListViewAdapter(Context context,EditText replyEdit){
		this.replyEdit=replyEdit;
		this.context=context;
	}
	@Override
	public int getCount() {
		return replies==null?0:replies.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Inflates a row and binds its holder only once; recycled rows keep the holder in their
		// tag.
		if(convertView==null){
			convertView=View.inflate(context,R.layout.item_talk_detail,null);
			convertView.setTag(new ViewHolder(convertView));
		}
		final ViewHolder holder=(ViewHolder)convertView.getTag();
		final TalkReply reply=replies.get(position);
		holder.userPhoto.setTag(""+reply.getCode());
		holder.layout_at.setTag("LinearLayout"+position);
		ImageLoadUtils.loadImage(context, holder.userPhoto, reply.getFaceImageCode(), reply.getCode());
		// Clears nested reply views left from the previous binding before they are refilled.
		holder.list_reply.removeAllViews();
		// reply.getReply() must be non-null here; an empty list hides the nested block.
		if(reply.getReply().size()>0){
			holder.list_reply.setVisibility(View.VISIBLE);
			fillReplyLayout(holder.list_reply, reply.getReply());
		}else {
			holder.list_reply.setVisibility(View.GONE);
		}
		// A reply whose code equals the talk's code gets a highlighted label after the name. The
		// name is HTML-escaped first so it isn't parsed as markup once joined with the font tag.
		// With no talkInfo set, no row gets the label.
		if(talkInfo!=null&&reply.getCode().equals(talkInfo.getCode())){
			holder.txt_name.setText(Html.fromHtml(TextUtils.htmlEncode(String.valueOf(TrimStr.getDisplayName(reply.getNickName(), reply.getName())))+"<font color='#e26b1b'><small> #楼主</small></font>"));

		}else {
			holder.txt_name.setText(TrimStr.getDisplayName(reply.getNickName(), reply.getName()));
		}
		// Only when a nested reply's id equals the target id is the at line filled; with no match
		// it stays cleared.
		holder.txt_at.setText("");
		holder.txt_at.setVisibility(View.GONE);
		if(reply.getTargetMsgId()!=0){
			for (TalkReply targ:reply.getReply()){
				if(reply.getTargetMsgId()==targ.getId()){
					String content=TrimStr.getDisplayName(targ.getNickName(), targ.getName())
							+":  "+targ.getContent();
					holder.txt_at.setText(content);
					holder.txt_at.setVisibility(View.VISIBLE);
					break;
				}
			}
		}else {
			holder.txt_at.setText("");
			holder.txt_at.setVisibility(View.GONE);
		}
		TextViewUtil.setEmojiText(holder.txt_reply,reply.getContent(),context);
		holder.userPhoto.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				UtilInstance.getInstance().openTalks(context, reply.getCode(), reply.getFaceImageCode(), reply.getName());
			}
		});
		// Longer date strings keep characters 2 through 15, so a value shaped "yyyy-MM-dd
		// HH:mm:ss" shows as "yy-MM-dd HH:mm".
		if (reply.getDateTime().length()>16){
			holder.txt_time.setText(reply.getDateTime().substring(2,16));
		}else {
			holder.txt_time.setText(reply.getDateTime());
		}
		
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// These TalkDetail fields are static, so the last row tapped overwrites any
				// earlier target.
				TalkDetail.replyTargetId=reply.getId();
				TalkDetail.replyMode=-1;
				replyEdit.requestFocus();
				SoftInputUtils.showKeyboard(context, replyEdit);
				replyEdit.setHint("回复"+TrimStr.getDisplayName(reply.getNickName(), reply.getName()));
				// The listener is optional; with none set, the position is not reported.
				if(positionListener!=null){
					positionListener.onPosition(position);
				}
			}
		});
		return convertView;
	}
	/**
	 * Triggers a redraw through notifyDataSetChanged, so call it on the UI thread.
	 */
	public void setData(List<TalkReply> replies,TalkInfo talkInfo){
		this.replies=replies;
		this.talkInfo=talkInfo;
		notifyDataSetChanged();
	}
	class ViewHolder
	{
		@Bind(R.id.item_talk_at)
		TextView txt_at;
		@Bind(R.id.item_ss_name)
		TextView txt_name;
		@Bind(R.id.item_ss_content)
		TextView txt_reply;
		@Bind(R.id.item_ss_time)
		TextView txt_time;
		@Bind(R.id.item_detail_image_user)
		RoundImage userPhoto;
		@Bind(R.id.ll_ss_reply)
		LinearLayout list_reply;
		@Bind(R.id.linear_talk_at)
		LinearLayout layout_at;
		public ViewHolder(View view){
			ButterKnife.bind(this,view);
		}
	}
	/**
	 * Adds one TextView per nested reply, formatted by TextViewUtil.setReplyText. It removes
	 * existing views itself, so a repeated call doesn't duplicate lines.
	 */
	private void fillReplyLayout(LinearLayout layout,List<TalkReply> reply_sub) {
		layout.removeAllViews();
		if(reply_sub!=null&&reply_sub.size()>0){
			View itemView;
			for(int i=0;i<reply_sub.size();i++){
				itemView=View.inflate(context, R.layout.layout_text_atcontent, null);
				TextView itemTxt=(TextView)itemView.findViewById(R.id.text_content);
				TextViewUtil.setReplyText(itemTxt,reply_sub.get(i),context);
				layout.addView(itemTxt);
			}
		}
	}
	public OnPositionListener positionListener;
	public void setOnPositionListener(OnPositionListener positionListener){
		this.positionListener=positionListener;
	}
}
