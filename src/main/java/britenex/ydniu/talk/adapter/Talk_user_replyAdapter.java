/*
 * Lists reply notices for the user. Each row shows the talk's text with emoticon images, the
 * sender's name, time and photo, a message line chosen by type, and an optional quoted line.
 * Tapping the row opens TalkDetail for the talk, tapping the photo opens the sender's talks, and
 * tapping quick reply opens a bottom popup with a text box. The popup's send button copies the
 * target ids and text into adapter fields. A ReplayMsg task then reads those fields off the UI
 * thread, makes one of two Talk reply calls, toasts the result back on the UI thread and closes
 * the popup on success.
 */
package britenex.ydniu.talk.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.common.ExpressionParser4Html;
import britenex.ydniu.common.FormatterUtils;
import britenex.ydniu.common.ImageLoadUtils;
import britenex.ydniu.common.ScreenUtils;
import britenex.ydniu.common.UtilInstance;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.Talk_Reply;
import britenex.ydniu.http.Talk;
import britenex.ydniu.talk.TalkDetail;
import britenex.ydniu.widget.RoundImage;

import java.util.ArrayList;
import java.util.List;

public class Talk_user_replyAdapter extends BaseAdapter
{
	/**
	 * setReplies copies into this list rather than keeping the caller's list, so later changes to
	 * the caller's list don't show until setReplies is called again.
	 */
	private List<Talk_Reply> replies=new ArrayList<Talk_Reply>();
	private Context context;
	public Talk_user_replyAdapter(Context context){
		this.context=context;
		expressionParser=new ExpressionParser4Html();
	}
	/**
	 * Turns emoticon codes into HTML whose img sources are drawable resource ids, which the
	 * ImageGetters below read back.
	 */
	ExpressionParser4Html expressionParser;
	@Override
	public int getCount() {
		return replies.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@SuppressWarnings("deprecation")
	@Override
	public long getItemId(int arg0) {
		return 0;
	}
	/**
	 * The list is cleared before addAll, so a null argument throws and leaves the adapter empty.
	 */
	public void setReplies(List<Talk_Reply> replies){
		this.replies.clear();
		this.replies.addAll(replies);
		notifyDataSetChanged();
	}
	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		// A new holder is made on every call but kept only when a row is inflated; for a recycled
		// row it is replaced by the tagged one.
		HolderView holder=new HolderView();
		final Talk_Reply reply=replies.get(position);
		if(view==null){
			 view=View.inflate(context, R.layout.listitem_user_msgreply, null);
			 holder.titleView=(TextView) view.findViewById(R.id.user_msg_title);
			 holder.nameView=(TextView) view.findViewById(R.id.user_msg_name);
			 holder.timeView=(TextView) view.findViewById(R.id.user_msg_time);
			 holder.atView=(TextView) view.findViewById(R.id.user_msg_at);
			 holder.contentView=(TextView) view.findViewById(R.id.user_msg_content);
			 holder.photoView=(RoundImage) view.findViewById(R.id.user_msg_title_photo);
			 holder.quickReplyView=(TextView) view.findViewById(R.id.user_msg_quickReply);
			 holder.redDotView=view.findViewById(R.id.user_msg_red_nev);
			 view.setTag(holder);
		}else {
			holder=(HolderView) view.getTag();
		}
		// Resets the red dot here and the text color below before the type branch, since a
		// recycled row may still carry the type 2 look.
		holder.redDotView.setVisibility(View.GONE);
		holder.titleView.setText(Html.fromHtml(expressionParser.parseExpressions(context, reply.getTalkContent(), 0),new Html.ImageGetter(){
		
			// The img source must be a numeric resource id; any other text makes Integer.parseInt
			// throw NumberFormatException.
			@Override
			public Drawable getDrawable(String arg0) {
				int id = Integer.parseInt(arg0);//根据图片的ID
				Drawable drawable =context.getResources().getDrawable(id);
				drawable.setBounds(0, 0, ScreenUtils.dpToPx(context, 19), ScreenUtils.dpToPx(context, 19));//这里设置图片的大小
				return drawable;
			}
		
		
		}, null));
		int color=context.getResources().getColor(R.color.color_6B);
		holder.contentView.setTextColor(color);
		holder.nameView.setText(reply.getSenderUserName());
		holder.timeView.setText(FormatterUtils.formatTime(reply.getInitTime()));
		holder.photoView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				UtilInstance.getInstance().openTalks(context, reply.getSendUserCode(), reply.getSendUserFaceCode(), reply.getSenderUserName());
			}
		});
		// Type 2 shows the red dot and red message text, type 3 shows only a mention notice built
		// from the sender's name, and other types show the message with emoticons.
		if(reply.getTypeId()==2){
			holder.redDotView.setVisibility(View.VISIBLE);
			holder.contentView.setTextColor(Color.RED);
			holder.contentView.setText( Html.fromHtml(""+expressionParser.parseExpressions(context, reply.getSenderMsgContent(), 0),new Html.ImageGetter(){
				
				@Override
				public Drawable getDrawable(String arg0) {
					int id = Integer.parseInt(arg0);//根据图片的ID
					Drawable drawable =context.getResources().getDrawable(id);
					drawable.setBounds(0, 0, ScreenUtils.dpToPx(context, 19), ScreenUtils.dpToPx(context, 19));//这里设置图片的大小
					return drawable;
				}
			
			
			}, null));
		}else if(reply.getTypeId()==3){
			holder.contentView.setText(reply.getSenderUserName()+"@了你");
		}else {
			holder.contentView.setText(Html.fromHtml(expressionParser.parseExpressions(context, reply.getSenderMsgContent(), 0),new Html.ImageGetter(){
				
				@Override
				public Drawable getDrawable(String arg0) {
					int id = Integer.parseInt(arg0);//根据图片的ID
					Drawable drawable =context.getResources().getDrawable(id);
					drawable.setBounds(0, 0, ScreenUtils.dpToPx(context, 19), ScreenUtils.dpToPx(context, 19));//这里设置图片的大小
					return drawable;
				}
			
			
			}, null));
		}
		
		// A message id of 0 means there is no quoted message. Otherwise the quoted user's name and
		// content are HTML-escaped before being joined with the colored font tag.
		if(reply.getMsgId()==0){
			holder.atView.setVisibility(View.GONE);
		}else {
			holder.atView.setVisibility(View.VISIBLE);
			holder.atView.setText(Html.fromHtml("<font color='#8B9CCA'>"+TextUtils.htmlEncode(String.valueOf(reply.getMsgUserName()))+" :  </font>"+TextUtils.htmlEncode(String.valueOf(reply.getMsgContent()))));
		}
		 
		ImageLoadUtils.loadImage(context, holder.photoView,reply.getSendUserFaceCode(),reply.getSendUserCode());
		holder.quickReplyView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Type 3 answers the talk itself, so the talk id also serves as msgId; other types
				// target the sender's message. These become targetCode and targetId in the popup.
				replyTypeId=reply.getTypeId();
				int msgId=reply.getTypeId()==3?reply.getTalkId():reply.getSenderMsgId();
				// The tapped view becomes the anchor that showAtLocation needs to place the popup.
				replyAnchor=v;
				showReplyPopup(reply.getSenderUserName(),reply.getTalkId(),msgId);
				showSoftInput();
			}
		});
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent it=new Intent(context,TalkDetail.class);
				it.putExtra("TalkId", reply.getTalkId());
				context.startActivity(it);
				
			}
		});
		return view;
	}
	/**
	 * Created on the thread that builds the adapter, so posted runnables run on that thread.
	 */
	Handler handler=new Handler();
	private void showSoftInput(){
		 // The zero delay still defers the keyboard toggle until after the current click has shown
		 // the popup.
		 handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				//得到InputMethodManager的实例
				 inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
				 inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
			}, 0);
	       
	}
	
	/**
	 * Toggles rather than hides, so it flips whatever state the keyboard is in. It runs after a
	 * successful send and again whenever the popup is dismissed.
	 */
	private void toggleSoftInput(){
	        //得到InputMethodManager的实例
		inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
	        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	        
	}
	InputMethodManager inputMethodManager=null;
	public PopupWindow replyPopup=null;
	private View replyAnchor=null;
	/**
	 * targetId, targetCode and replyContent are set on the send tap, and replyTypeId on the
	 * quick-reply tap. All are set on the UI thread and read by ReplayMsg in the background.
	 */
	private int targetId;
	private int targetCode;
	private String replyContent;
	private int replyTypeId=0;
	/**
	 * 回复
	 */ 
	 class ReplayMsg  extends AsyncTask<String,String,String>
	 {
		/**
		 * The task takes no arguments; its inputs come from the adapter fields above.
		 */
		@Override
		protected String doInBackground(String... arg0)
		{
			return sendReply(arg0);
		}
		@Override
		protected void onPostExecute(String arg0)
		{
			showResult(arg0);
		}
		/**
		 * Returns an empty string on success and null on failure. Failure is a null call, a
		 * non-empty Error, or any exception, which is printed and leaves result null.
		 */
		protected String sendReply(String... arg0) {
			String result =null;
			try{
				AppCall call=null;
				// Type 3 replies, and replies without a sender message id, go through the at-reply
				// call with targetCode as the id; other types use writeReplayMsgAt with both ids.
				if(replyTypeId==3||targetId==0){
					// The int targetCode is widened to long by way of its string form.
					call=Talk.replyTalkAt(Long.parseLong(""+targetCode), replyContent, ""+SoftApplication.userInfo.Id, "");
				}else {
					call = Talk.writeReplayMsgAt(targetCode,targetId,replyContent,"",SoftApplication.userInfo.Id);
				}
				  if(call==null||!"".equals(call.Error)){
					  result=null;
				  }else {
					  result="";
				}
			} catch (Exception e){
				e.printStackTrace();
			}
			return result;
		}
		/**
		 * Runs on the UI thread. It clears replying first, so a new send is allowed whether this
		 * one worked or not.
		 */
		protected void showResult(String str){
			super.onPostExecute(str);
			replying = false;
			if(str!=null){
				Toast.makeText(context, "回复成功", Toast.LENGTH_SHORT).show();
				toggleSoftInput();
				if(replyPopup!=null){
					replyPopup.dismiss();
				}
			}else {
				Toast.makeText(context, "回复失败", Toast.LENGTH_SHORT).show();
			}
		}
	 }
	/**
	 * 回复状态
	 */
	boolean replying=false;
	@SuppressWarnings("deprecation")
	private void showReplyPopup(String userName,final int targetCode,final int targetId){
			View contentView=View.inflate(context, R.layout.shuoshuo_reply_msg, null);
			replyPopup=new PopupWindow(contentView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT ,true);
			replyPopup.setFocusable(true);
			replyPopup.setOutsideTouchable(false);
			replyPopup.setBackgroundDrawable(new BitmapDrawable());
			// ADJUST_RESIZE lets the popup's window resize for the keyboard, keeping the text box
			// visible.
			replyPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			replyPopup.showAtLocation(replyAnchor, Gravity.BOTTOM, 0, 0);
			final EditText editText=(EditText)contentView.findViewById(R.id.pop_reply_edit);
			editText.setHint("回复"+userName);
			TextView  button=(TextView) contentView.findViewById(R.id.pop_reply_txt);
			button.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Empty text is ignored. While a send is running, a tap still overwrites the
					// target fields but starts no new task.
					if(editText.getText().length()>0){
						Talk_user_replyAdapter.this.targetCode=targetCode;
						Talk_user_replyAdapter.this.targetId=targetId;
						Talk_user_replyAdapter.this.replyContent=editText.getText()+"";
						if(!replying){
							replying=true;
							new ReplayMsg().execute();
						}
					}
				}
			});
			
			replyPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
				
				@Override
				public void onDismiss() {
					toggleSoftInput();
				}
			});
			// Returning false passes touches on normally; the key listener below likewise consumes
			// no keys.
			replyPopup.setTouchInterceptor(new View.OnTouchListener() {
				@SuppressLint("ClickableViewAccessibility")
				@Override
					public boolean onTouch(View v, MotionEvent event) {
					return false;
				}
			});
			contentView.setOnKeyListener(new View.OnKeyListener() {
				
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					return false;
				}
			});
		}
	 /**
	  * Caches a row's views in its tag, so findViewById runs once per inflated row.
	  */
	 class HolderView{
		 TextView titleView;
		 TextView contentView;
		 TextView nameView;
		 TextView timeView;
		 TextView atView;
		 TextView quickReplyView;
		 RoundImage photoView;
		 View redDotView;
	 }
}
