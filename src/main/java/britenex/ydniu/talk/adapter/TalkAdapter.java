/*
 * Shows a list of TalkInfo posts in a RecyclerView. Each row can display the author, time, text or
 * red packet, a picture grid, a bet scheme with pass type and winnings, praise and reply counts,
 * and follow-buy details. setData replaces the list and redraws it; onBindViewHolder resets the
 * row's optional views, fills them from one TalkInfo and attaches listeners that open TalkDetail,
 * start a chat, open NumerousDetails, toggle praise or claim a red packet. Praise goes through
 * PraiseTalk, which calls the server on a worker thread, then flips the post's local praise flag
 * and count and refreshes that row. A red packet tap fetches RedPacketInfo and hands it to
 * showRedPacketResult, which either shows the packet's details or leads, possibly after a share,
 * to grabRedPacket.
 */
package britenex.ydniu.talk.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.AsyncTask;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.adapter.TalkSchemeAdapter;
import britenex.ydniu.async.RedPacketAsync;
import britenex.ydniu.common.CheckUtils;
import britenex.ydniu.common.DialogUtils;
import britenex.ydniu.common.FormatterUtils;
import britenex.ydniu.common.ImageLoadUtils;
import britenex.ydniu.common.LotteryState;
import britenex.ydniu.common.ScreenUtils;
import britenex.ydniu.common.TextViewUtil;
import britenex.ydniu.common.TrimStr;
import britenex.ydniu.common.UtilInstance;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.db.dao.RpShareDao;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.AppVersionBean;
import britenex.ydniu.entity.BetMatches;
import britenex.ydniu.entity.RedPacketInfo;
import britenex.ydniu.entity.TalkInfo;
import britenex.ydniu.http.Talk;
import britenex.ydniu.numerous.NumerousDetails;
import britenex.ydniu.share.ShareUtil;
import britenex.ydniu.talk.TalkDetail;
import britenex.ydniu.widget.LinearLayoutList;
import britenex.ydniu.widget.LoadingDialog;
import britenex.ydniu.widget.RoundImage;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 微聊
 */
public class TalkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
	private Context context;
	/**
	 * Owned by the adapter: setData refills it, and PraiseTalk reads and edits its entries by
	 * position.
	 */
	private List<TalkInfo> talkList = new ArrayList<>();
	/**
	 * Only called from the adapter's own onClick.
	 */
	private ItemClickListener itemClickListener;
	private int contentWidth ; //列表内容的宽度 只算左边文字展示部分的

	public TalkAdapter(Context context) {
		this.context = context;
		Point point = ScreenUtils.getScreenSize(context);
		//计算宽度
		int mPic = ScreenUtils.dpToPx(context, 45);
		int mRight = ScreenUtils.dpToPx(context, 23);
		// For example, a 1080px-wide screen at 3x density gives 1080 - (135 + 69) = 876px. Picture
		// grid widths are derived from this value.
		contentWidth = point.x - (mPic + mRight);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView attaches the row itself.
		View view = android.view.LayoutInflater.from(context).inflate(R.layout.item_talk, parent, false);
		// onBindViewHolder sets its own listener on itemView at its end, which replaces this one
		// on every bound row.
		view.setOnClickListener(this);
		return new ViewHolder(view);
	}

	@Override
	public void onViewRecycled(RecyclerView.ViewHolder holder) {
		// Stops any animation still running on the content layout so it does not carry over to the
		// next post shown in this holder.
		super.onViewRecycled(holder);
		((ViewHolder) holder).layoutContent.clearAnimation();
	}
    /**
     * 绑定控件
     */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder h, final int position) {
		final ViewHolder holder = (ViewHolder) h;
		// position indexes talkList directly, so it must be below talkList.size().
		final TalkInfo talkInfo = talkList.get(position);
		final String content = talkInfo.getContent();
		final List<BetMatches> betMatchList = new ArrayList<>();
		// Rows are recycled, so each optional view is reset to GONE before it is conditionally
		// shown again. Without this reset, a previous post's scheme or winnings views would stay
		// visible.
		holder.viewLine.setVisibility(View.GONE);
		holder.adapterState.setVisibility(View.GONE);
		holder.schemeWinMoney.setVisibility(View.GONE);
		//投注方案列表
		holder.listBetStrList.setVisibility(View.GONE);
		holder.listBetStrList.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openTalkDetail(talkInfo);
			}
		});
		// betSimples is parsed as JSON. Any JSON or Gson failure jumps to the catch, which only
		// prints the stack trace.
		if (!TrimStr.isEmpty(talkInfo.getBetSimples())) {
			try {
				holder.listBetStrList.setVisibility(View.VISIBLE);
				JSONObject betSimple = new JSONObject(talkInfo.getBetSimples());
				JSONArray pt = betSimple.getJSONArray(AppStr.PASS_TYPE_KEY);
				String passType = "";
				for (int i = 0; i < pt.length(); i++) {
					String s = pt.getString(i);
					// Builds the pass-type text, e.g. ["2*1","3*1"] gives each entry with '*'
					// replaced by a fixed character and followed by a space.
					passType += s.replace("*", "\u4e32") + " ";
				}
				JSONArray paramList = betSimple.getJSONArray(AppStr.MATCH_LIST_KEY);
				// The show/hide toggle appears only when the scheme has more than 2 matches; with
				// 2 or fewer it stays hidden.
				if (paramList.length() > 2) {
					holder.adapterState.setVisibility(View.VISIBLE);
					if (talkInfo.getAdapterState() == 0) {
						holder.adapterState.setText(context.getString(R.string.schemeShow));
					} else {
						holder.adapterState.setText(context.getString(R.string.schemeHide));
					}
				} else {
					holder.adapterState.setVisibility(View.GONE);
				}
				for (int i = 0; i < paramList.length(); i++) {
					String param = paramList.getString(i);
					BetMatches betMatches = new Gson().fromJson(param, BetMatches.class);
					betMatchList.add(betMatches);
				}
				holder.layout_scheme.setVisibility(View.VISIBLE);
				holder.textPassType.setVisibility(View.VISIBLE);
				// The amount is appended only when betMoney is positive, e.g. 10 adds 共10元 after
				// the pass types.
				String text = "过关方式:" + passType + (talkInfo.getBetMoney() > 0 ? "共" + talkInfo.getBetMoney() + "元" : "");
				holder.textPassType.setText(text);
				if (talkInfo.getWinMoney() > 0) {
					text = "中奖:" + talkInfo.getWinMoney() + "元";
					holder.textWinMoney.setText(text);
					holder.textWinMoney.setVisibility(View.VISIBLE);
					holder.schemeWinMoney.setVisibility(View.VISIBLE);
					holder.schemeWinMoney.setText(text);
				} else {
					holder.textWinMoney.setVisibility(View.GONE);
				}
				final TalkSchemeAdapter adapter;
				// Reuses the TalkSchemeAdapter already on a recycled row and only creates a new
				// one the first time.
				if (holder.listBetStrList.getAdapter() == null) {
					adapter = new TalkSchemeAdapter(context);
					adapter.setMatches(betMatchList, 0);
				} else {
					adapter = (TalkSchemeAdapter) holder.listBetStrList.getAdapter();
					adapter.setMatches(betMatchList, 0);
				}
				holder.listBetStrList.setAdapter(adapter);
				holder.adapterState.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Flips the stored state between 0 and 1 on the TalkInfo itself, so the
						// choice survives when the row is rebound.
						talkInfo.setAdapterState(talkInfo.getAdapterState() == 0 ? 1 : 0);
						adapter.setMatches(betMatchList, talkInfo.getAdapterState());
						holder.listBetStrList.setAdapter(adapter);
						holder.adapterState.setText(talkInfo.getAdapterState() == 1 ? context.getString(R.string.schemeHide) : context.getString(R.string.schemeShow));
						adapter.setMatches(betMatchList, talkInfo.getAdapterState());
					}
				});
			} catch (Exception E) {
				E.printStackTrace();
			}
		} else {
			holder.textPassType.setVisibility(View.GONE);
		}
		holder.tv_long_time.setText(FormatterUtils.formatTime(talkInfo.getDateTime()));
		holder.tv_username.setText(talkInfo.getFirstName());
		ImageLoadUtils.loadImage(context, holder.img_photo, talkInfo.getFaceImageCode(), talkInfo.getCode());
		holder.relativeLayout_bag.setVisibility(View.GONE);
		holder.isRedBag.setVisibility(View.GONE);
		holder.tv_quashStatus.setText("");
		//判断方案id
		if (talkInfo.getSchemeId() > 0) {
			holder.isSchemes.setVisibility(View.VISIBLE);
			if (TextUtils.isEmpty(talkInfo.getRpCode())){
				holder.viewLine.setVisibility(View.VISIBLE);
			}
			if (talkInfo.getQuashStatus() != 0){
				holder.tv_quashStatus.setText(LotteryState.getCancelStatusText(talkInfo.getQuashStatus()));
			}
		} else {
			holder.isSchemes.setVisibility(View.GONE);
			holder.layout_scheme.setVisibility(View.GONE);
		}

		//判断红包
		if (talkInfo.getRpCode() != null && talkInfo.getRpCode().length() > 1) {
			holder.isRedBag.setVisibility(View.VISIBLE);
			holder.relativeLayout_bag.setVisibility(View.VISIBLE);
			holder.textBagMsg.setText(talkInfo.getContent());
			// Only a 51-character rpCode gets a claim-way label. Its first character is parsed as
			// a number and used as an index into the getPacketWay array.
			if (talkInfo.getRpCode().length() == 51){
				String getWayCode = talkInfo.getRpCode().substring(0,1);
				String getType = context.getResources().getStringArray(R.array.getPacketWay)[Integer.parseInt(getWayCode)] + "领取";
				holder.textGetType.setText(getType);
			}
			holder.tv_Talk_content.setVisibility(View.GONE);
		} else {
			holder.tv_Talk_content.setVisibility(View.VISIBLE);
			//解析显示表情
			TextViewUtil.setEmojiText(holder.tv_Talk_content, content, context);
		}

		//添加图片列表
		ArrayList<String> picIds = new ArrayList<>();

		// Empty segments are skipped, e.g. "a,,b," yields [a, b].
		if (talkInfo.getPicId() != null && !"".equals(talkInfo.getPicId())) {
			String[] str = talkInfo.getPicId().split(",");
			if (str.length > 0) {
				for (String picCode : str) {
					if (!"".equals(picCode)) {
						picIds.add(picCode);
					}
				}
			}
		}
		// GridLayoutManager needs a span count of at least 1, so an empty picture list uses 1.
		holder.imagesRecyclerView.setLayoutManager(new GridLayoutManager(context, picIds.size() == 0 ? 1 : picIds.size()));
		ViewGroup.LayoutParams layoutParams = holder.imagesRecyclerView.getLayoutParams();

		if (picIds.size() > 0) {
			holder.imagesRecyclerView.setVisibility(View.VISIBLE);

			// The width is divided before multiplying, e.g. 876 / 3 = 292 per picture, so 2
			// pictures give 584px.
			layoutParams.width = (contentWidth /3)*picIds.size();
			holder.imagesRecyclerView.setLayoutParams(layoutParams);
			TalkDetailImages imgAdapter = new TalkDetailImages(context,picIds);
			holder.imagesRecyclerView.setAdapter(imgAdapter);
		} else {
			holder.imagesRecyclerView.setVisibility(View.GONE);
		}
		// 保存数据
		holder.itemView.setTag(talkInfo);
		holder.ll_content.setOnClickListener(new OnClick(talkInfo));
		//评论
		holder.ll_replay.setOnClickListener(new OnClick(talkInfo));
		holder.tv_Talk_content.setOnClickListener(new OnClick(talkInfo));
		holder.tv_Praise.setText(String.valueOf(talkInfo.getPc()));
		holder.imgPraise.setSelected(talkInfo.getIsPraise());
		holder.imgPraise.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position captured at bind time becomes params[0] for PraiseTalk.
				new PraiseTalk().executeOnExecutor(Executors.newCachedThreadPool(), position);
			}
		});
		// 领红包
		holder.relativeLayout_bag.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 加载中
				final LoadingDialog loading = new LoadingDialog(context);
				loading.setLoadingText("加载中..");
				loading.show();
				// 领红包异步类
				final RedPacketAsync async = new RedPacketAsync(context);
				async.fetchRedPacketInfo(talkInfo.getRpCode(), new RedPacketAsync.GrabInfo() {
					@Override
					public void onInfoLoaded(RedPacketInfo info) {
						loading.dismiss();
						showRedPacketResult(context, talkInfo, async, info);
					}
				});
			}
		});
		holder.tv_Talk_count.setText(String.valueOf(talkInfo.getReplyCount()));

		//头像点击聊天
		holder.img_photo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UtilInstance.getInstance().openTalks(context, talkInfo.getCode(), talkInfo.getFaceImageCode(), talkInfo.getFirstName());
			}
		});
        holder.tvFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NumerousDetails.class);
                intent.putExtra("id", (long) talkInfo.getSchemeId());
                intent.putExtra("LotteryId", talkInfo.getLotteryId());
                context.startActivity(intent);
            }
        });
		boolean isCanBuy = talkInfo.isCanBuy(); // 能否跟单购买
		boolean isStartNews = AppVersionBean.isStartNews();
		// The follow-buy deadline and button show only when the post can be bought and
		// AppVersionBean.isStartNews() is false. The pre-bonus line also needs a non-empty
		// preBonus.
		if (isCanBuy && !isStartNews) { // 可跟单购买且 isStartNews 为 false 时才显示这些内容
			holder.tvJoinEndTime.setVisibility(View.VISIBLE);
			holder.tvFollow.setVisibility(View.VISIBLE);
			// 有预计奖金才显示
			holder.tvPreBonus.setVisibility(TextUtils.isEmpty(talkInfo.getPreBonus()) ? View.GONE : View.VISIBLE);
			holder.tvPreBonus.setText("预计奖金: " + talkInfo.getPreBonus() + "元");
			String time = FormatterUtils.formatDate(talkInfo.getJoinEndTime(), FormatterUtils.INPUT_DATE_PATTERN, FormatterUtils.OUTPUT_DATE_PATTERN);
			holder.tvJoinEndTime.setText("截止时间: " + time);
		} else {
			holder.tvPreBonus.setVisibility(View.GONE);
			holder.tvJoinEndTime.setVisibility(View.GONE);
			holder.tvFollow.setVisibility(View.GONE);
		}
		/**
		 * 用户类型为官方时显示官方标签
		 */
        holder.is_official.setVisibility(talkInfo.getUserType() == 1 ? View.VISIBLE : View.GONE);
		// Replaces the listener set in onCreateViewHolder, so a tap on the row itself opens the
		// detail screen.
		holder.itemView.setOnClickListener(new OnClick(talkInfo));
	}

	/**
	 * showRedPacketResult|领红包之前判断红包是否已拆
	 * @param context 上下文
	 * @param talkInfo 当前红包信息
	 * @param async 领取异步
	 * @param info 红包领取信息
	 */
	private void showRedPacketResult(final Context context, final TalkInfo talkInfo, final RedPacketAsync async, final RedPacketInfo info) {
		// The details dialog is shown when this user already received money or every packet is
		// taken, e.g. 10 of 10 claimed. A null info does nothing.
		if (info != null && (info.getMyMoney() > 0 || info.getFinishCount() == info.getTotal())) {
			String status = "已领取" + info.getFinishCount() + "/" + info.getTotal() + "个, "
					+ "共" + FormatterUtils.formatMoney(info.getFinishMoney()) + "/" + info.getMoney() + "元";
			DialogUtils.showRedBagDetailsDialog(
					context,
					talkInfo.getCode(),
					talkInfo.getFaceImageCode(),
					talkInfo.getRpCode(),
					talkInfo.getName(),
					talkInfo.getContent(),
					info.getMyMoney() + "",
					status);
		} else if (info != null) {
			// The claim way is the rpCode's first character. Any value other than "2", or a
			// missing config per CheckUtils, goes straight to grabbing.
			String getWay = talkInfo.getRpCode().substring(0,1);
			if (!"2".equals(getWay) || CheckUtils.isWexConfigMissing(context)) {
				grabRedPacket(context, talkInfo, async, info);
			} else {
				// A stored share record for this user and packet skips the share step.
				if (new RpShareDao(context).exists(SoftApplication.userInfo.Code, talkInfo.getRpCode())) {
					grabRedPacket(context, talkInfo, async, info);
				}else {
					ShareUtil.getInstance().showSharePicker((Activity) context, talkInfo.getRpCode(), new ShareUtil.ShareResult() {
						@Override
						public void onShareResult(int resultCode) {
							// Only result code 0 continues to the grab; any other code leaves the
							// packet unclaimed.
							if (resultCode == 0) {
								grabRedPacket(context, talkInfo, async, info);
							}
						}
					});
				}
			}
		}
	}

	/**
	 * grabRedPacket|领取红包
	 * @param context 上下文
	 * @param talkInfo 当前红包信息
	 * @param async 领取异步
	 * @param info 红包领取信息
	 */
	private void grabRedPacket(final Context context, final TalkInfo talkInfo, final RedPacketAsync async, final RedPacketInfo info) {
		DialogUtils.showOpenRedBagDialog(
				context,
				new DialogUtils.DialogConfirmClick() {
					@Override
					public void onConfirm() {
						// 领红包
						async.grabRedPacket(talkInfo.getRpCode(), new RedPacketAsync.GrabRedPacketMoney() {
							@Override
							public void onMoneyGrabbed(double money) {
								// 获得金额后重新显示红包状况
								String status = "已领取" + (info.getFinishCount() + 1) + "/" + info.getTotal() + "个, "	+
										"共" + FormatterUtils.formatMoney(info.getFinishMoney() + money) + "/" + info.getMoney() + "元";
								// 显示领取成功
								DialogUtils.showRedBagDetailsDialog(
										context,
										talkInfo.getCode(),
										talkInfo.getFaceImageCode(),
										talkInfo.getRpCode(),
										talkInfo.getName(),
										talkInfo.getContent(),
										money + "",
										status);
							}
						});
					}
				});
	}

	/**
	 * openTalkDetail|打开聊天详情
	 * @param talkInfo 当前聊天信息
	 */
	private void openTalkDetail(TalkInfo talkInfo) {
		// TalkDetail receives the id as an int, the author code and the whole TalkInfo.
		Intent intent = new Intent(context, TalkDetail.class);
		intent.putExtra("TalkId", (int) talkInfo.getId());
		intent.putExtra("Code", talkInfo.getCode());
		intent.putExtra("info", talkInfo);
		context.startActivity(intent);
	}

	@Override
	public int getItemCount() {
		return talkList.size();
	}

	class ViewHolder extends RecyclerView.ViewHolder {

		@Bind(R.id.item_user_name)
		TextView tv_username;
		@Bind(R.id.item_Praise)
		TextView tv_Praise;
		@Bind(R.id.talk_praise_img)
		ImageView imgPraise;
		@Bind(R.id.item_talk_time)
		TextView tv_long_time;
		@Bind(R.id.item_talk_content)
		TextView tv_Talk_content;
		@Bind(R.id.item_reply_count)
		TextView tv_Talk_count;
		@Bind(R.id.recycler_image)
		RecyclerView imagesRecyclerView;
		@Bind(R.id.talk_reply)
		LinearLayout ll_replay;
		@Bind(R.id.item_talk_photo)
		RoundImage img_photo;
		@Bind(R.id.ll_content)
		View ll_content;
		@Bind(R.id.bag_msg)
		TextView textBagMsg;
		@Bind(R.id.bag_get_type)
		TextView textGetType;
		@Bind(R.id.item_red_bag)
		RelativeLayout relativeLayout_bag;
		@Bind(R.id.item_is_redBag)
		TextView isRedBag;
		@Bind(R.id.item_is_schemeShare)
		TextView isSchemes;
		@Bind(R.id.bag_lotListView)
		LinearLayoutList listBetStrList;
		@Bind(R.id.talk_item_passType)
		TextView textPassType;
		@Bind(R.id.talk_item_winMoney)
		TextView textWinMoney;
		@Bind(R.id.bag_line)
		View viewLine;
		@Bind(R.id.talk_scheme_layout)
		LinearLayout layout_scheme;
		@Bind(R.id.talk_adapter_state)
		TextView adapterState;
		@Bind(R.id.item_scheme_winMoney)
		TextView schemeWinMoney;
		@Bind(R.id.tv_PreBonus)
		TextView tvPreBonus;
		@Bind(R.id.tv_JoinEndTime)
		TextView tvJoinEndTime;
		@Bind(R.id.tv_follow)
		TextView tvFollow; // 关注跟单
		@Bind(R.id.is_official)
		View is_official;
		@Bind(R.id.tv_quashStatus)
		TextView tv_quashStatus;
		@Bind(R.id.item_talk_layout)
		LinearLayout layoutContent;
		/**
		 * Keeps the inflated row view passed to the constructor.
		 */
		View rootView;

		public ViewHolder(View v) {
			super(v);
			rootView = v;
			// Fills every @Bind field above through the matching ViewBinder.
			ButterKnife.bind(this, v);
		}
	}

	private class PraiseTalk extends AsyncTask<Integer, Integer, String> {

	 /**
	  * These fields are set on the worker thread in requestPraise and read on the UI thread in
	  * handleResult. A non-zero errorLength marks the result as a server error message.
	  */
	 int errorLength = 0;
	 int position =0;
		long talkId;
		@Override
		protected String doInBackground(Integer... params) {
			return requestPraise(params);
		}

		@Override
		protected void onPostExecute(String s) {
			handleResult(s);
		}

		protected String requestPraise(Integer... params) {
			// Without params, talkId falls back to 0 and position stays 0.
			if (params != null) {
				talkId = talkList.get(params[0]).getId();
				position =params[0];
			} else {
				talkId =0;
			}
			try {
				AppCall call = Talk.pointLikeTalkUnCheckLogin(talkId, "" + SoftApplication.userInfo.Id);
				// A non-empty Error string is returned as the message. Otherwise the Result is
				// returned as a string, and null means nothing to show.
				if (!"".equals(call.Error)) {
					errorLength = call.Error.length();
					return call.Error;
				} else if (call.Result != null) {
					return call.Result.toString();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		protected void handleResult(String result) {
			super.onPostExecute(result);
			if (result != null) {
				if (errorLength > 0) {
					Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
				} else if (!talkList.get(position).getIsPraise()){
					talkList.get(position).setIsPraise(true);
					talkList.get(position).setPc(talkList.get(position).getPc()+1);
					Toast.makeText(context, "点赞成功", Toast.LENGTH_SHORT).show();
					notifyItemChanged(position);
				}else {
					talkList.get(position).setIsPraise(false);
					talkList.get(position).setPc(talkList.get(position).getPc()-1);
					Toast.makeText(context, "成功取消点赞", Toast.LENGTH_SHORT).show();
					notifyItemChanged(position);
				}
			}
		}
	}

	public void setData(List<TalkInfo> list) {
		// Copies the entries into the adapter's own list, so the caller's list object is not kept.
		talkList.clear();
		talkList.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		// The TalkInfo comes from the tag set during binding.
		if (itemClickListener != null) {
			itemClickListener.onItemClick(v, (TalkInfo) v.getTag());
		}
	}

	/**
	 * 内部详情跳转
	 */
	private class OnClick implements View.OnClickListener {

		private TalkInfo talkInfo;

		public OnClick(TalkInfo talkInfo) {
			// Captures the post at bind time, so the listener opens that post even if the row is
			// later rebound.
			this.talkInfo = talkInfo;
		}

		@Override
		public void onClick(View view) {
			openTalkDetail(talkInfo);
		}
	}

	/**
	 * 条目点击回调
	 */
	interface ItemClickListener {
		/**
		 * Receives the tapped view and its post.
		 */
		void onItemClick(View view, TalkInfo info);
	}

	public void setItemClickListener(ItemClickListener listener) {
		this.itemClickListener = listener;
	}
}
