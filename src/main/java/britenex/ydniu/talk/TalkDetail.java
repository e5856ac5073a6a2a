/*
 * Shows one talk with its header (author, content, images, bet scheme, red packet, praise and
 * reward info) above a paged list of replies, and lets the user reply, praise, reward, follow a
 * scheme and grab a red packet. onCreate and onNewIntent call loadTalk, which re-inflates the
 * header and binds it from an intent-supplied TalkInfo or fetches it with GetTalkById. loadTalk
 * then starts loading the first reply page. Each network call runs in an AsyncTask: doInBackground
 * calls the server and writes shared fields such as pageIndex, replies, rewardCount and
 * rewardNames, and onPostExecute updates the views. The public statics replyTargetId and replyMode
 * decide whether a posted reply answers the talk or a comment. After a reply, scrollHandler
 * positions the list above the keyboard using keyboardHeight, screenHeight and statusBarHeight.
 */
package britenex.ydniu.talk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.adapter.TalkSchemeAdapter;
import britenex.ydniu.async.RedPacketAsync;
import britenex.ydniu.async.RewardUtils;
import britenex.ydniu.common.CheckUtils;
import britenex.ydniu.common.DialogUtils;
import britenex.ydniu.common.FormatterUtils;
import britenex.ydniu.common.ImageLoadUtils;
import britenex.ydniu.common.LogUtils;
import britenex.ydniu.common.PreferencesUtil;
import britenex.ydniu.common.SoftInputUtils;
import britenex.ydniu.common.TextViewUtil;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.common.TrimStr;
import britenex.ydniu.common.UtilInstance;
import britenex.ydniu.common.Utils;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.db.dao.RpShareDao;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.AppVersionBean;
import britenex.ydniu.entity.BetMatches;
import britenex.ydniu.entity.RedPacketInfo;
import britenex.ydniu.entity.TalkInfo;
import britenex.ydniu.entity.TalkReply;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.entity.attention_class;
import britenex.ydniu.http.Talk;
import britenex.ydniu.interf.OnGetDataListener;
import britenex.ydniu.interf.OnPositionListener;
import britenex.ydniu.interf.SoftKeyBoardListener;
import britenex.ydniu.login.Login;
import britenex.ydniu.numerous.NumerousDetails;
import britenex.ydniu.share.ShareUtil;
import britenex.ydniu.talk.adapter.TalkDetailListViewAdapter;
import britenex.ydniu.talk.view.FaceRelativeLayout2;
import britenex.ydniu.widget.InputMethodLayout;
import britenex.ydniu.widget.NoScrollListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 说说详情界面
 *
 */
public class TalkDetail extends BaseActivity {
    /**
     * 回复的ID(针对回复的回复)
     */
    public static int replyTargetId = 0;
    /**
     * 回复的模式：0为回复说说，-1为回复评论
     */
    public static int replyMode = 0;
    // 顶部点赞图标;
    private ImageView praiseImage;
    //发布回复按钮
    @Bind(R.id.talk_reply_txt)
    TextView txt_reply;
    @Bind(R.id.talk_detail_reply_edit)
    EditText edit_reply;
    @Bind(R.id.ss_input_soft)
    InputMethodLayout inputMethodLayout;
    @Bind(R.id.FaceRelativeLayout_publish)
    FaceRelativeLayout2 faceRelativeLayout2;
    /**
     * Blocks a second replyTask while one is in flight; onClick sets it and handleReplyResult
     * clears it.
     */
    private boolean isReplying = false;
    // 顶部标题
    @Bind(R.id.top_back_text)
    TextView tv_top_title;
    //赞赏文字
    private TextView rewardText;
    private TextView talkTimeText;
    private TextView praiseCountText;
    private TextView schemeShareTag;// 是否为晒单
    private TextView redBagLabel;// 是否为红包
    LinearLayout imageContainer;// 晒单图片容器
    View timeLine;// 晒单下面的时间线
    ImageView userPhoto;
    TextView nameText;
    TextView timeText;
    TextView replyCountText;
    TextView contentText;//内容
    /**
     * Visible only when the talk carries a red packet code; a click on it or on redBagCommitButton
     * starts the red packet flow in ViewClick.
     */
    private RelativeLayout redBagLayout;
    TextView rewardPeopleText;//人物赞赏文字
    /**
     * bagGetTypeText shows how the packet is claimed, taken from R.array.getPacketWay at the
     * packet's type index.
     */
    private TextView bagMsgText, bagGetTypeText, redBagCommitButton;//红包
    private NoScrollListView lotListView;//红包下的方案列表
    private TextView winMoneyText;//中奖金额
    private TextView passTypeText;//过关方式
    private LinearLayout schemeLayout;//分享方案布局
    private TextView schemeWinMoneyText;//方案中奖金额
    private TextView followButton;//跟单按钮
    /**
     * A new header is inflated on every loadTalk, and the old one is removed first so repeated
     * loads do not stack headers.
     */
    private View headerView;
    /**
     * Recreated in bindViews on every load, so listeners set on it must be set again after each
     * bindViews.
     */
    private TalkDetailListViewAdapter adapter;
    // 下拉刷新加载更多控件
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    // listview;
    @Bind(R.id.swipe_target)
    ListView listView;
    // 是否正在加载评论
    private boolean isLoadingReplies;
    // 官方标志;
    private View officialBadge;
    /**
     * Last value computed by computeYOffset, the top offset at which the row is placed so it sits
     * just above the input bar and keyboard; the layout listener also compares against it.
     */
    private int listYOffset;
    // 最后滑动到的位置;
    public int currentPosition;
    // 上一次绘制时间
    private long lastLayoutTime;
    // 保存要显示的评论
    private TalkReply pendingReply;
    // 是否添加新回复
    private boolean hasPendingReply;
    // 键盘高度
    public int keyboardHeight;
    // 屏幕高度
    public int screenHeight;
    // 状态栏高度
    public int statusBarHeight;
    /**
     * Runs 100 ms after the adapter reports a position. computeYOffset turns the adapter position
     * into a list position by adding the header count, and one more is then added. Example with
     * one header and 5 replies: position 3 becomes 4 and then 5, and 5 is not 6, so row 5 is
     * placed at yOffset; position 4 becomes 6, equal to 6, so the list goes to the end instead.
     */
    private Handler scrollHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Stamped before the early return, so the layout listener waits a second after any
            // scroll message, even one that does nothing.
            lastLayoutTime = System.currentTimeMillis();
            // Stays 0 until the keyboard has been seen once or a saved height was loaded, and
            // until then no repositioning happens.
            if (keyboardHeight == 0) {
                return;
            }
            int yOffset = computeYOffset();
            currentPosition++;
            if (adapter.getCount() + listView.getHeaderViewsCount() == currentPosition) {
                // Past the last row: jump to the end and switch to always-scroll so the list keeps
                // following new rows.
                listView.setSelection(listView.getBottom());
                listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
            } else {
                // In this branch any pending reply is discarded before the row is placed.
                hasPendingReply = false;
                pendingReply = null;
                listView.setSelectionFromTop(currentPosition, yOffset);
                listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
            }
        }

        ;
    };
    // 是否是@过来的列表
    private int intentType = 0;
    // 当前对应页数;
    int pageIndex;
    /**
     * 回复列表;
     */
    List<TalkReply> replies = new ArrayList<>();
    // 是否还有更多评论
    private Boolean hasMoreReplies = true;
    /**
     * Starts as a placeholder so loadTalk can set its id and code before the real data arrives; it
     * is replaced by the intent's info or by onTalkLoaded.
     */
    private TalkInfo talkInfo = new TalkInfo();
    // 当前评论数据的说说id;
    private int talkId;
    // 用户打赏次数
    int rewardCount = 0;
    // 打赏用户名
    private String rewardNames = "";
    /**
     * Set only in bindTalkInfo for type-2 packets, from the local share record; ViewClick reads it
     * to decide whether to show the share picker before grabbing.
     */
    private boolean isRedBagShared;//红包是否分享过

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talk_detail);
        // Must run before loadTalk, which uses listView, tv_top_title and the other bound views.
        ButterKnife.bind(this);
        loadTalk();
    }

    /**
     * Also called from onNewIntent for a different talk, so it removes the previous header before
     * building a new one.
     */
    private void loadTalk() {
        if (headerView != null) {
            listView.removeHeaderView(headerView);
        }
        // A missing TalkId extra gives 0, which is the id then used for every request.
        talkId = getIntent().getIntExtra("TalkId", 0);
        talkInfo.setId(talkId);
        talkInfo.setCode(getIntent().getStringExtra("Code"));
        tv_top_title.setText(getString(R.string.detail));
        headerView = View.inflate(TalkDetail.this, R.layout.layout_talk_detali_content, null);
        listView.addHeaderView(headerView);
        bindViews(headerView);
        TalkInfo info = (TalkInfo) getIntent().getSerializableExtra("info");
        if (info == null) {
            // With no info extra the header stays empty until GetTalkById returns; until then
            // talkInfo holds only the id and code.
            new GetTalkById().executeOnExecutor(Executors.newCachedThreadPool());
        } else {
            talkInfo = info;
            bindTalkInfo(talkInfo);
        }
        statusBarHeight = Utils.getStatusBarHeight(TalkDetail.this);
        screenHeight = Utils.getScreenSize(TalkDetail.this).y;
        // The height is recorded only the first time the keyboard opens with none known, and is
        // saved to preferences so bindViews can reuse it on later launches.
        SoftKeyBoardListener.setListener(TalkDetail.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardHide(int i) {

            }

            @Override
            public void keyBoardChange(boolean isShow, int keyBoardHeight) {
                if (keyboardHeight == 0 && isShow) {
                    keyboardHeight = keyBoardHeight;
                    PreferencesUtil.saveInt(TalkDetail.this, "keyboardHeight", keyboardHeight);
                }
            }
        });
        // Set here because bindViews has just replaced the adapter; each reported position is
        // stored and handed to scrollHandler after a 100 ms delay.
        adapter.setOnPositionListener(new OnPositionListener() {

            @Override
            public void onPosition(int position) {
                currentPosition = position;
                scrollHandler.sendEmptyMessageDelayed(0, 100);
            }
        });
        // Reads talkInfo at this point. When the talk is still being fetched, onTalkLoaded sets it
        // again from the fetched flags.
        if (talkInfo.isCanBuy() && !AppVersionBean.isStartNews()) {
            followButton.setVisibility(View.VISIBLE);
        } else {
            followButton.setVisibility(View.GONE);
        }
        // "0" asks loadReplies for page 1 and a cleared list.
        new GetTalkReplyDataNew().executeOnExecutor(Executors.newCachedThreadPool(), "0");
    }

    /**
     * 绑定控件
     */
    private void bindViews(View view) {
        // The statics outlive this activity, so they are reset here; otherwise a new talk would
        // start in comment-reply mode aimed at an old target.
        replyTargetId = 0;
        replyMode = 0;
        // Dismissed in onRepliesLoaded once the first reply page finishes.
        loadingDialog.show();
        // Falls back to the saved height; if none was ever saved it stays 0 until the first
        // keyboard show.
        if (keyboardHeight == 0) {
            keyboardHeight = PreferencesUtil.getInt(TalkDetail.this, "keyboardHeight");
        }
        userPhoto = (ImageView) view.findViewById(R.id.user_photo);
        nameText = (TextView) view.findViewById(R.id.txt_ss_detail_name);
        timeText = (TextView) view.findViewById(R.id.txt_ss_detail_time);
        timeLine = view.findViewById(R.id.talk_time_line);
        timeLine.setVisibility(View.GONE);
        replyCountText = (TextView) view.findViewById(R.id.item_reply_count);
        talkTimeText = (TextView) view.findViewById(R.id.item_talk_time);
        praiseCountText = (TextView) view.findViewById(R.id.item_Praise);
        schemeShareTag = (TextView) view.findViewById(R.id.details_is_schemeShare);
        redBagLabel = (TextView) view.findViewById(R.id.details_is_redBag);
        imageContainer = (LinearLayout) view.findViewById(R.id.image_content);
        contentText = (TextView) view.findViewById(R.id.txt_ss_detail_content);
        rewardPeopleText = (TextView) view.findViewById(R.id.reward_people);
        bagMsgText = (TextView) view.findViewById(R.id.bag_msg);
        bagGetTypeText = (TextView) view.findViewById(R.id.bag_get_type);
        redBagLayout = (RelativeLayout) view.findViewById(R.id.item_red_bag);
        redBagCommitButton = (TextView) view.findViewById(R.id.talk_reb_commit);
        lotListView = (NoScrollListView) view.findViewById(R.id.bag1_lotList);
        passTypeText = (TextView) view.findViewById(R.id.talk_item_passType1);
        winMoneyText = (TextView) view.findViewById(R.id.talk_item_winMoney1);
        schemeLayout = (LinearLayout) view.findViewById(R.id.talk_scheme_layout1);
        praiseImage = (ImageView) view.findViewById(R.id.talk_praise_img);
        schemeWinMoneyText = (TextView) view.findViewById(R.id.item_scheme_winMoney2);
        officialBadge = view.findViewById(R.id.is_official);
        followButton = (TextView) view.findViewById(R.id.text_follow);
        listView.setDivider(null);
        // The adapter gets the reply box.
        adapter = new TalkDetailListViewAdapter(this, edit_reply);
        userPhoto.setOnClickListener(new ViewClick());
        followButton.setOnClickListener(new ViewClick());
        listView.setAdapter(adapter);
        edit_reply.requestFocus();
        // Both gestures stay off until the first page loads; onRepliesLoaded turns refresh on, and
        // paging is done by the scroll listener instead of load-more.
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setLoadMoreEnabled(false);
        rewardText = (TextView) view.findViewById(R.id.text_reward);
        rewardText.setOnClickListener(new ViewClick());
        redBagLayout.setOnClickListener(new ViewClick());
        redBagCommitButton.setOnClickListener(new ViewClick());
        praiseImage.setOnClickListener(new ViewClick());
        // 下拉刷新;
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Transcript mode is disabled so that setting the refreshed data does not
                // auto-scroll the list.
                listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_DISABLED);

                new GetTalkReplyDataNew().executeOnExecutor(Executors.newCachedThreadPool(), "0");
            }
        });
        // 监听滚动
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 接近底部时加载下一页
                if (scrollState == SCROLL_STATE_IDLE) { // 未滚动
                    // Loads the next page when scrolling stops, no load is running, more pages are
                    // expected and at most 5 positions follow the last visible one. Example: 21
                    // items (1 header + 20 replies) with last visible position 16 gives 5, so page
                    // 2 is requested.
                    if (!isLoadingReplies && view.getCount() - view.getLastVisiblePosition() <= 5
                            && hasMoreReplies) {
                        // Set on the UI thread before the task starts, so another idle event
                        // cannot start a second page load.
                        isLoadingReplies = true;
                        listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_DISABLED);

                        // "1" tells loadReplies to move to the next page.
                        new GetTalkReplyDataNew().executeOnExecutor(Executors.newCachedThreadPool(), "1");
                    }

                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // When the keyboard hides while a comment reply is pending but nothing was typed, the box
        // returns to replying to the talk with the default hint.
        inputMethodLayout.setOnKeyBoardStateListener(new InputMethodLayout.OnKeyBoardStateListener() {
            @Override
            public void onKeyBoardStateChange(int type) {
                // -2: 键盘收起
                if (type == -2 && replyMode == -1
                        && edit_reply.getText().length() == 0) {
                    edit_reply.setHint("我来说一句");
                    replyMode = 0;
                }
            }
        });
        registerLayoutListener();
    }

    /**
     * 注册列表布局监听
     */
    private void registerLayoutListener() {
        listView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Acts only when the space outside the list is smaller than listYOffset and more
                // than a second has passed since scrollHandler last ran; then a waiting pending
                // reply is appended and shown.
                if (listView.getRootView().getHeight() - listView.getHeight() >= listYOffset) {

                } else {
                    if (System.currentTimeMillis() - lastLayoutTime > 1000) {
                        if (hasPendingReply && pendingReply != null) {
                            replies.add(pendingReply);
                            adapter.notifyDataSetChanged();
                            hasPendingReply = false;
                        }
                    }
                }
            }
        });

    }

    /**
     * Offset = screen height − keyboard − input panel height − 42dp − status bar. Example: 1920 −
     * 800 − 150 − 126 (42dp at 3x) − 75 = 769.
     */
    private int computeYOffset() {
        listYOffset = (int) (screenHeight - keyboardHeight - faceRelativeLayout2.getHeight()
                - Utils.dipToPx(TalkDetail.this, 42) - statusBarHeight);
        // Side effect: shifts currentPosition by the header count, so the method must run once per
        // reported position or the shift is applied twice.
        currentPosition += listView.getHeaderViewsCount();
        LogUtils.logErrorAlt("info", "yOffset  " + listYOffset + ",screenHeight:" + screenHeight + ",keyboardHeight:" + keyboardHeight + ",currentPosition:" + currentPosition + ",statusBarHeight:" + statusBarHeight);
        return listYOffset;
    }

    /**
     * Reached through the generated binder's debouncing listeners for these three ids.
     */
    @OnClick({R.id.top_ll_back, R.id.shuoshuodetail_at, R.id.talk_reply_txt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.shuoshuodetail_at:
                if (UserInfo.isLogin()) {
                    // The chosen users come back through onNewIntent, which reads the selection
                    // from Talk_atUser.atUserList when the intent carries a nonzero type.
                    startActivity(new Intent(TalkDetail.this, Talk_atUser.class));
                } else {
                    startActivity(new Intent(TalkDetail.this, Login.class));
                }
                break;
            case R.id.talk_reply_txt:

                // Checks run in order: empty text, more than 20000 characters, login, then no
                // reply already in flight.
                if (edit_reply.getText().length() > 0) {
                    if (edit_reply.getText().length() > 20000) {
                        Toast.makeText(TalkDetail.this, "字数不要超过20000", Toast.LENGTH_SHORT).show();
                    } else {
                        if (UserInfo.isLogin()) {
                            if (!isReplying) {
                                isReplying = true;
                                loadingDialog.show();
                                new replyTask().executeOnExecutor(Executors.newCachedThreadPool(), talkInfo.getId());
                                // The button is disabled and greyed until handleReplyResult
                                // restores it.
                                txt_reply.setClickable(false);
                                txt_reply.setBackgroundColor(Color.rgb(150, 150, 150));
                            }
                        } else {
                            startActivity(new Intent(TalkDetail.this, Login.class));
                            Toast.makeText(TalkDetail.this, "请先登录!", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(TalkDetail.this, "不能为空!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    /**
     * 绑定说说详情
     */
    private void bindTalkInfo(TalkInfo info) {
        // Fills the header views from info only; callers decide whether info becomes talkInfo.
        replyCountText.setText(String.valueOf(info.getReplyCount()));
        TextViewUtil.setEmojiText(contentText, info.getContent(), this);
        praiseCountText.setText(String.valueOf(info.getPc()));
        talkTimeText.setText(FormatterUtils.formatTime(info.getDateTime()));
        // Hidden first so that a talk without bet data does not keep scheme views from an earlier
        // bind.
        schemeLayout.setVisibility(View.GONE);
        schemeWinMoneyText.setVisibility(View.GONE);
        praiseImage.setSelected(info.getIsPraise());
        // A JSON or Gson failure only cuts the scheme section short; the red packet, name, photo
        // and images below still bind.
        try {
            if (!TrimStr.isEmpty(info.getBetSimples())) {
                schemeLayout.setVisibility(View.VISIBLE);
                List<BetMatches> matches = new ArrayList<>();
                JSONObject json = new JSONObject(info.getBetSimples());
                JSONArray array = json.getJSONArray(AppStr.passTypesKey);
                String passTypeStr = "";
                for (int i = 0; i < array.length(); i++) {
                    // Each pass type has "*" replaced by "串" and a space added, e.g. ["2*1","3*1"]
                    // gives "2串1 3串1 ".
                    passTypeStr += array.getString(i).replace("*", "串") + " ";
                }
                array = json.getJSONArray(AppStr.betMatchesKey);
                for (int i = 0; i < array.length(); i++) {
                    BetMatches matches2 = new Gson().fromJson(array.getString(i), BetMatches.class);
                    matches.add(matches2);
                }
                passTypeText.setVisibility(View.VISIBLE);
                String passTypeMsg = "过关方式:" + passTypeStr + " 共" + info.getBetMoney() + "元";
                passTypeText.setText(passTypeMsg);
                // With no winnings only winMoneyText is hidden; schemeWinMoneyText was already
                // hidden above.
                if (info.getWinMoney() > 0) {
                    String winMsg = "中奖金额:" + info.getWinMoney() + "元";
                    winMoneyText.setVisibility(View.VISIBLE);
                    schemeWinMoneyText.setVisibility(View.VISIBLE);
                    winMoneyText.setText(winMsg);
                    schemeWinMoneyText.setText(winMsg);
                } else {
                    winMoneyText.setVisibility(View.GONE);
                }
                // This local adapter shadows the reply adapter field and serves only the scheme's
                // match list.
                TalkSchemeAdapter adapter = new TalkSchemeAdapter(this);
                lotListView.setAdapter(adapter);
                adapter.setMatches(matches, 1);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (info.getRpCode() != null && info.getRpCode().length() > 0) {
            redBagLabel.setVisibility(View.VISIBLE);
            redBagLayout.setVisibility(View.VISIBLE);
            contentText.setVisibility(View.GONE);
            bagMsgText.setText(info.getContent());
            String type = "0";
            // The type comes from the first character only when the code is exactly 51 characters
            // long; any other length counts as type 0.
            if (info.getRpCode().length() == 51)
                type = info.getRpCode().substring(0, 1);
            // For type 2 the local share record for this user and code picks the button text: grab
            // if shared, share-now otherwise.
            if (Integer.parseInt(type) == 2) {
                RpShareDao rpShareDao = new RpShareDao(this);
                isRedBagShared = rpShareDao.exists(SoftApplication.userInfo.Code, info.getRpCode());
                redBagCommitButton.setText(isRedBagShared ? getString(R.string.getRedPacket) : getString(R.string.shareNow));
            } else {
                redBagCommitButton.setText(getString(R.string.getRedPacket));
            }
            // The same type indexes R.array.getPacketWay, and the result gets "领取" appended.
            String getWay = getResources().getStringArray(R.array.getPacketWay)[Integer.parseInt(type)] + "领取";
            bagGetTypeText.setText(getWay);
        } else {
            redBagLabel.setVisibility(View.GONE);
            redBagLayout.setVisibility(View.GONE);
        }
        if (info.getSchemeId() > 0) {
            schemeShareTag.setVisibility(View.VISIBLE);
        } else {
            schemeShareTag.setVisibility(View.GONE);
        }
        nameText.setText(info.getFirstName());
        // The official badge shows only for user type 1.
        officialBadge.setVisibility(info.getUserType() == 1 ? View.VISIBLE : View.GONE);
        ImageLoadUtils.loadImage(this, userPhoto,
                info.getFaceImageCode(), info.getCode());
        timeText.setText(FormatterUtils.formatTime(info.getDateTime()));
        bindImages(info);
    }

    /**
     * 绑定晒单图片
     */
    private void bindImages(TalkInfo info) {
        // Cleared first so that a rebind does not duplicate thumbnails.
        imageContainer.removeAllViews();
        final ArrayList<String> picIds = new ArrayList<>();
        // PicId is a comma-separated list, and empty entries are dropped, e.g. "a,,b" gives [a,
        // b].
        if (info.getPicId() != null && !"".equals(info.getPicId())) {
            String[] picIdsTemp = info.getPicId().split(",");
            if (picIdsTemp.length > 0) {
                for (String picId : picIdsTemp) {
                    if (!("".equals(picId))) {
                        picIds.add(picId);
                    }
                }
            }
        }
        if (picIds.size() > 0) {
            for (int i = 0; i < picIds.size(); i++) {
                final View itemView = View.inflate(this, R.layout.item_talk_detail_image, null);
                // Each thumbnail loads the small variant for its picture id.
                ImageLoadUtils.loadImage(this, (ImageView) itemView.findViewById(R.id.ss_image), "http://img2.photos.example/talk/" + picIds.get(i) + AppStr.jpgSmallSuffix);
                // The index stored in the tag opens the image pager at this picture over the full
                // picIds list.
                itemView.setTag(i);
                imageContainer.addView(itemView);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UtilInstance.getInstance().startImagePager(TalkDetail.this, (int) itemView.getTag(), picIds);
                    }
                });
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetched on every resume, which includes the first one after onCreate.
        new GetRewardUsers().executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * Handles clicks on the header's photo, follow button, reward text, praise icon and red packet
     * views; a new instance is attached to each.
     */
    class ViewClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Shadows the field of the same name and is set only for the reward case.
            int talkId = 0;
            switch (v.getId()) {
                // 查看用户资料
                case R.id.user_photo:
                    UtilInstance.getInstance().openTalks(TalkDetail.this, talkInfo.getCode(),
                            talkInfo.getFaceImageCode(), talkInfo.getName());
                    break;
                case R.id.talk_praise_img:
                    // 点赞具体操作;
                    new PointLikeTalk().executeOnExecutor(Executors.newCachedThreadPool(), "");
                    break;
                case R.id.text_follow:
                    Intent intent = new Intent(TalkDetail.this, NumerousDetails.class);
                    // The scheme id is sent as a long under "id", together with the lottery id.
                    intent.putExtra("id", (long) talkInfo.getSchemeId());
                    intent.putExtra("LotteryId", talkInfo.getLotteryId());
                    startActivity(intent);
                    break;
                case R.id.text_reward:
                    if (talkInfo != null) {
                        talkId = (int) talkInfo.getId();
                    }
                    SoftInputUtils.hideKeyboard(TalkDetail.this, edit_reply);
                    // The reward result, success or failure, comes back through showRewardResult.
                    new RewardUtils(TalkDetail.this, listView, talkId, new OnGetDataListener() {
                        @Override
                        public void onGetData(String data, String msg) {
                            showRewardResult(data, msg);
                        }
                    });
                    break;
                case R.id.item_red_bag:
                case R.id.talk_reb_commit:
                    // Shown before the packet info request and dismissed as soon as onInfoLoaded
                    // runs, whatever the result.
                    loadingDialog.show();
                    final RedPacketAsync redPacketAsync = new RedPacketAsync(TalkDetail.this);
                    redPacketAsync.fetchRedPacketInfo(talkInfo.getRpCode(), new RedPacketAsync.GrabInfo() {
                        @Override
                        public void onInfoLoaded(final RedPacketInfo info) {
                            loadingDialog.setLoadingText("加载中...");
                            loadingDialog.dismiss();
                            // The details dialog opens at once if this user already got money from
                            // the packet or every share is taken; a null info only closes the
                            // loading dialog.
                            if (info != null && (info.getMyMoney() > 0 || info.getFinishCount() == info.getTotal())) {
                                String targetDesc = "已领取" + info.getFinishCount() + "/" + info.getTotal() + "个, 共" + FormatterUtils.formatMoney(info.getFinishMoney()) + "/" + info.getMoney() + "元";
                                DialogUtils.showRedBagDetailsDialog(TalkDetail.this, talkInfo.getCode(), talkInfo.getFaceImageCode(),
                                        talkInfo.getRpCode(), talkInfo.getName(), talkInfo.getContent(), "" + info.getMyMoney(), targetDesc);
                            } else if (info != null) {
                                // Type-2 packets need a share first unless already shared or
                                // unless CheckUtils.isWexConfigMissing returns true. The grab dialog opens only on
                                // share result 0.
                                if ("2".equals(talkInfo.getRpCode().substring(0, 1)) && !CheckUtils.isWexConfigMissing(TalkDetail.this)) {
                                    if (!isRedBagShared) {
                                        ShareUtil.getInstance().showSharePicker(TalkDetail.this, talkInfo.getRpCode(), new ShareUtil.ShareResult() {
                                            @Override
                                            public void onShareResult(int code) {
                                                if (code == 0) {
                                                    showRedPacketDialog(TalkDetail.this, talkInfo, redPacketAsync, info);
                                                }
                                            }
                                        });
                                    } else {
                                        showRedPacketDialog(TalkDetail.this, talkInfo, redPacketAsync, info);
                                    }
                                } else {
                                    showRedPacketDialog(TalkDetail.this, talkInfo, redPacketAsync, info);
                                }
                            }
                        }
                    });
                    break;
            }

        }
    }

    /**
     * 显示获取红包提示框
     */
    private void showRedPacketDialog(final Context context, final TalkInfo talk,
                                     final RedPacketAsync asyncTask, final RedPacketInfo redPacketInfo) {
        // Grabbing happens only after the user confirms. The summary then counts this grab: with 3
        // of 10 taken, 12.5 claimed of 50 and 2 grabbed, it shows 4/10 and 14.5 (formatted) of 50.
        DialogUtils.showOpenRedBagDialog(context, new DialogUtils.DialogConfirmClick() {
            @Override
            public void onConfirm() {
                asyncTask.grabRedPacket(talk.getRpCode(),
                        new RedPacketAsync.GrabRedPacketMoney() {
                            @Override
                            public void onMoneyGrabbed(double money) {
                                String targetDesc = "已领取" + (redPacketInfo.getFinishCount() + 1) + "/" + redPacketInfo.getTotal() +
                                        "个, 共" + FormatterUtils.formatMoney(redPacketInfo.getFinishMoney() + money) + "/" + redPacketInfo.getMoney() + "元";
                                DialogUtils.showRedBagDetailsDialog(context, talk.getCode(), talk.getFaceImageCode(),
                                        talk.getRpCode(), talk.getName(), talk.getContent(),
                                        "" + money, targetDesc);
                            }
                        });
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so loadTalk reads the new TalkId and info extras.
        setIntent(intent);
        if (intent.getExtras() != null) {
            if (intent.getExtras().getInt("type", 0) != 0) {
                // Remembered so replyTask sends the selected users' ids, which happens only when
                // this is 2.
                intentType = intent.getExtras().getInt("type");
                String temp = "";
                for (attention_class user : Talk_atUser.atUserList) {
                    // Adds "@name" for each selected user, e.g. selected A and C give "@A@C".
                    temp = user.isSelect() ? temp += ("@" + user.getName()) : temp;
                }
                // Appended after the text already typed, with the caret moved to the end.
                temp = edit_reply.getText() + temp;
                edit_reply.setText(temp);
                edit_reply.setSelection(edit_reply.getText().length());
            } else {
                // A zero or missing type reloads the whole screen for the talk in the new intent;
                // an intent without extras changes nothing.
                loadTalk();
            }
        }


    }

    /**
     * Empty data means the reward failed, and msg is shown if present. On success the current
     * user's name is added only while fewer than 5 are counted and the name is not already in the
     * string; from 5 on only the count grows, and above 5 the text switches to the "等N人" form.
     */
    public void showRewardResult(String data, String msg) {
        if (!TalkDetail.this.isFinishing()) {
            if ("".equals(data)) {
                if (!"".equals(msg)) {
                    ToastUtils.show(TalkDetail.this, msg);
                }
            } else {
                if (rewardCount < 5) {
                    if (!rewardNames.contains(SoftApplication.userInfo.Name)) {
                        rewardNames += " " + SoftApplication.userInfo.Name;
                        rewardCount++;
                    }
                } else {
                    rewardCount++;
                }
                rewardPeopleText.setVisibility(View.VISIBLE);
                if (rewardCount > 5) {
                    rewardPeopleText.setText(Html
                            .fromHtml("<font color='#0324FF'>" + rewardNames + "</font>"
                                    + "等" + "<font color='#F30000'>" + rewardCount + "</font>" + "人赞赏了你"));
                } else {
                    rewardPeopleText.setText(Html.fromHtml("<font color='#0324FF'>" + rewardNames + "</font> 赞赏了你"));
                }
                Toast.makeText(TalkDetail.this, "打赏成功!!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 打赏列表加载
     */
    class GetRewardUsers extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            return loadRewardUsers(params);
        }

        @Override
        protected void onPostExecute(String s) {
            showRewardUsers(s);
        }

        /**
         * Runs on the background thread and overwrites rewardCount and rewardNames, ending each
         * name with "、". It returns null on no response, an empty list or an exception, which
         * leaves the earlier values in place.
         */
        protected String loadRewardUsers(String... arg0) {
            try {
                AppCall appCall = Talk.getRewardUsers(talkId);
                if (appCall != null) {
                    JSONArray result = new JSONArray(appCall.Result.toString());
                    if (result.length() > 0) {
                        rewardCount = result.length();
                        rewardNames = "";
                        for (int i = 0; i < rewardCount; i++) {
                            rewardNames += (result.getJSONObject(i).getString("SenderUserName") + "、");
                        }
                        return "success";
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();

            }
            return null;
        }

        /**
         * The last character, the trailing "、", is cut off, e.g. "A、B、" shows as "A、B"; above 5
         * rewarders the count is added.
         */
        protected void showRewardUsers(String result) {
            super.onPostExecute(result);
            if (result != null) {
                rewardPeopleText.setVisibility(View.VISIBLE);
                if (rewardCount > 5) {
                    rewardPeopleText.setText(Html
                            .fromHtml("<font color='#0324FF'>"
                                    + rewardNames.substring(0, rewardNames.length() - 1) + "</font>"
                                    + "等" + "<font color='#F30000'>" + rewardCount + "</font>" + "人进行了赞赏"));
                } else {
                    rewardPeopleText.setText(Html.fromHtml("<font color='#0324FF'>"
                                    + rewardNames.substring(0, rewardNames.length() - 1)
                                    + "</font>" + "进行了赞赏"
                    ));
                }
            }

        }

    }

    /**
     * 点赞接口
     */
    class PointLikeTalk extends AsyncTask<String, Integer, String> {
        String error;

        @Override
        protected String doInBackground(String... params) {
            return pointLike(params);
        }

        @Override
        protected void onPostExecute(String s) {
            onPointLikeResult(s);
        }

        /**
         * Returns "10000" on success, "10001" with the message kept in error on a server error,
         * and "" on no response or an exception, which onPointLikeResult ignores.
         */
        protected String pointLike(String... arg0) {
            String s = "";
            try {
                AppCall appCall = Talk.pointLikeTalkUnCheckLogin(talkInfo.getId(), "" + SoftApplication.userInfo.Id);
                if (appCall != null) {
                    if ("".equals(appCall.Error)) {
                        s = "10000";
                        return s;

                    } else {
                        error = appCall.Error;
                        s = "10001";
                        return s;
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return s;
        }

        protected void onPointLikeResult(String result) {
            super.onPostExecute(result);
            if ("10000".equals(result)) {
                // On success the count goes up with a toast if the talk was not praised, or down
                // if it was, and only then is the flag flipped.
                if (!talkInfo.getIsPraise()) {
                    ToastUtils.show(TalkDetail.this, "点赞成功!");
                    talkInfo.setPc(talkInfo.getPc() + 1);
                } else {
                    talkInfo.setPc(talkInfo.getPc() - 1);
                }
                talkInfo.setIsPraise(!talkInfo.getIsPraise());
                praiseImage.setSelected(talkInfo.getIsPraise());
                praiseCountText.setText(String.valueOf(talkInfo.getPc()));
            } else if ("10001".equals(result)) {
                ToastUtils.show(TalkDetail.this, error);
            }

        }

    }

    /**
     * replyContent is captured when the task is constructed on the UI thread in onClick, so the
     * background work does not read the EditText.
     */
    class replyTask extends AsyncTask<Long, Integer, String> {
        String error = "";
        int replyId;
        //保存当前回复的内容
        String replyContent = edit_reply.getText().toString();

        @Override
        protected String doInBackground(Long... params) {
            return sendReply(params);
        }

        @Override
        protected void onPostExecute(String s) {
            handleReplyResult(s);
        }

        protected String sendReply(Long... arg0) {
            String s = "";
            try {
                AppCall appCall;
                String atIds = "";
                // Ids are sent only for an @-list intent and each is followed by a comma, e.g. 5
                // and 9 give "5,9,".
                if (intentType == 2) {
                    for (attention_class user : Talk_atUser.atUserList) {
                        if (user.isSelect()) {
                            atIds += (user.getId() + ",");
                        }
                    }
                }
                // A comment reply needs both mode -1 and a positive target; otherwise the reply
                // goes to the talk itself.
                if (replyMode == -1 && replyTargetId > 0) {
                    appCall = Talk.writeReplayMsgAt(TalkDetail.this.talkId, replyTargetId, replyContent, atIds, SoftApplication.userInfo.Id);
                } else {
                    appCall = Talk.replyTalkAt(TalkDetail.this.talkId, replyContent, SoftApplication.userInfo.Id + "", atIds);
                }
                if ("".equals(appCall.Error)) {
                    if (replyMode == -1) {
                        // For a comment reply the new id is read from Result through Double and
                        // truncated; for a talk reply replyId stays 0.
                        replyId = (int) Double.parseDouble(String.valueOf(appCall.Result));
                    }
                    s = "success";
                    return s;
                } else {
                    error = appCall.Error;
                }
                s = "-1";
            } catch (Exception e) {
                e.printStackTrace();
                s = "-1";
            }
            return s;
        }

        /**
         * The busy flag, dialog and button are reset whatever the outcome.
         */
        protected void handleReplyResult(String s) {
            super.onPostExecute(s);
            isReplying = false;
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            txt_reply.setClickable(true);
            txt_reply.setBackgroundColor(Color.rgb(231, 130, 13));
            if ("success".equals(s)) {
                Toast.makeText(TalkDetail.this, "回复成功!", Toast.LENGTH_SHORT).show();
                faceRelativeLayout2.onEditFocused();
                SoftInputUtils.hideKeyboard(TalkDetail.this, edit_reply);
                TalkReply reply = new TalkReply();
                reply.setName(SoftApplication.userInfo.Name + "");
                reply.setFaceImageCode(SoftApplication.userInfo.FaceImageCode + "");
                reply.setCode(SoftApplication.userInfo.Code);
                reply.setDateTime(FormatterUtils.getCurrentTime());
                reply.setContent(replyContent);
                reply.setTalkId(talkId);
                reply.setId(replyId);
                reply.setTargetMsgId(replyTargetId);
                reply.setReply(new ArrayList<TalkReply>());
                edit_reply.setText("");
                edit_reply.setHint("我来说一句");
                // 添加到回复列表
                if (replyMode == -1 && replyTargetId > 0) {
                    for (int i = 0; i < replies.size(); i++) {
                        if (replies.get(i).getId() == replyTargetId) {
                            if (replies.get(i).getReply() != null) {
                                replies.get(i).getReply().add(reply);
                            } else {
                                List<TalkReply> tempList = new ArrayList<>();
                                tempList.add(reply);
                                replies.get(i).setReply(tempList);
                            }

                            break;
                        }
                    }
                } else {
                    replies.add(0, reply);
                }
                // Only the target is cleared here; replyMode returns to 0 through the
                // keyboard-state listener once the keyboard hides with an empty box.
                replyTargetId = 0;
                adapter.setData(replies, talkInfo);
            } else if (Integer.parseInt(s) == -1) {
                if (!"".equals(error)) {
                    Toast.makeText(TalkDetail.this, "" + error, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(TalkDetail.this, "回复失败!", Toast.LENGTH_SHORT).show();
                }
            }

        }

    }

    /**
     * Called with "0" for the first page or a refresh and "1" for the next page; loadReplies
     * writes replies off the UI thread, and onRepliesLoaded passes them to the adapter.
     */
    class GetTalkReplyDataNew extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            return loadReplies(params);
        }

        @Override
        protected void onPostExecute(String rs) {
            onRepliesLoaded(rs);
        }

        protected String loadReplies(String... arg0) {
            String result = "";
            try {
                if ("0".equals(arg0[0])) {
                    pageIndex = 1;
                } else {
                    pageIndex++;
                }
                // Runs on the background thread and increments pageIndex there; a failed page
                // request moves it back below.
                isLoadingReplies = true;
                AppCall appCall = Talk.getTalkReplyDataNew(talkId, 20, pageIndex);
                if (appCall != null && "".equals(appCall.Error) && appCall.Result != null) {
                    JSONArray jsonArray;
                    JSONObject jsonObject;
                    JSONArray subJsonArray;
                    String str = new Gson().toJson(appCall.Result);
                    jsonObject = new JSONObject(str);
                    jsonArray = jsonObject.getJSONArray("Rows");
                    // The first page replaces the list rather than adding to it.
                    if (pageIndex == 1) {
                        replies.clear();
                    }
                    // The page size is 20, so a full page means more may follow: 20 rows keeps
                    // paging and 13 ends it.
                    hasMoreReplies = jsonArray.length() >= 20;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each row's SubReplys array is parsed into its own list and attached to
                        // the parent reply.
                        subJsonArray = jsonArray.getJSONObject(i).getJSONArray("SubReplys");
                        TalkReply r = new Gson().fromJson(jsonArray.get(i).toString(), TalkReply.class);
                        List<TalkReply> subReplys = new ArrayList<>();

                        for (int j = 0; j < subJsonArray.length(); j++) {
                            TalkReply reply = new Gson().fromJson(subJsonArray.get(j).toString(), TalkReply.class);
                            subReplys.add(reply);
                        }
                        r.setReply(subReplys);
                        replies.add(r);
                    }
                    result = "success";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A failed first-page request leaves pageIndex at 1.
            if (!"success".equals(result) && !"0".equals(arg0[0])) {
                pageIndex--;
            }

            return result;
        }

        protected void onRepliesLoaded(String s) {
            super.onPostExecute(s);
            // Cleared on every outcome so the scroll listener can try again.
            isLoadingReplies = false;
            if ("success".equals(s)) {
                adapter.setData(replies, talkInfo);
            }
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            // Only pages after the first announce the end, e.g. page 3 with 7 rows.
            if (pageIndex > 1 && !hasMoreReplies) {
                ToastUtils.show(TalkDetail.this, "已加载全部数据!");
            }
            // Refresh becomes available after the first load, while load-more stays off because
            // paging is driven by scrolling.
            swipeToLoadLayout.setRefreshEnabled(true);
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
            swipeToLoadLayout.setLoadMoreEnabled(false);
        }
    }

    /**
     * 根据消息id获取消息详情
     */
    class GetTalkById extends AsyncTask<String, Integer, TalkInfo> {

        @Override
        protected TalkInfo doInBackground(String... params) {
            return loadTalkById(params);
        }

        @Override
        protected void onPostExecute(TalkInfo s) {
            onTalkLoaded(s);
        }

        /**
         * Returns null on an error, a null Result or a Result equal to "[]".
         */
        protected TalkInfo loadTalkById(String... arg0) {
            TalkInfo info = null;
            try {

                AppCall appCall = Talk.getTalkByIdNew(talkId);

                if (appCall != null && "".equals(appCall.Error) && appCall.Result != null
                        && !("[]".equals(appCall.Result))) {
                    Gson gson = new Gson();
                    // Result is turned back into JSON and then into TalkInfo so Gson can map its
                    // fields.
                    info = gson.fromJson(gson.toJson(appCall.Result), TalkInfo.class);
                    return info;
                } else {
                    info = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                info = null;
            }
            return info;
        }

        /**
         * Binds first and then replaces the placeholder; a null result leaves the header unbound
         * and talkInfo holding only the id and code.
         */
        protected void onTalkLoaded(TalkInfo s) {
            super.onPostExecute(s);
            if (s != null) {
                bindTalkInfo(s);
                talkInfo = s;
                // The follow button is decided again here from the fetched flags.
                followButton.setVisibility(talkInfo.isCanBuy() && !AppVersionBean.isStartNews() ? View.VISIBLE : View.GONE);
            }
        }

    }

}
