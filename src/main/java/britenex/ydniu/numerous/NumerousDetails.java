/*
 * Shows one group-purchase scheme and lets a logged-in user buy shares in it. onCreate shows a
 * progress dialog, then loadIntentData reads the scheme id, lottery id and type from the Intent
 * and picks one loader: GetHmJcTask for lottery ids 72, 73 and 45, GetZcMatch for 74 and 75,
 * GetChaseTask for type 2, and GetSchemeByIdAsync otherwise. The loaders fill the shared fields
 * (scheme or chaseTask, and the bet lists), then fill the views and close the dialog. Buying runs
 * onClick, then checkJoin or checkChaseJoin, then confirmJoin, then GetSchemeJoin, and each step
 * needs the matching field to be loaded first.
 */
package britenex.ydniu.numerous;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.adapter.ChaseResultAdapter;
import britenex.ydniu.adapter.JcBetRecordAdapter;
import britenex.ydniu.adapter.MatchRecordAdapter;
import britenex.ydniu.adapter.NumberContentAdapter;
import britenex.ydniu.async.GetMatchBfAsync;
import britenex.ydniu.async.GetSchemeByIdAsync;
import britenex.ydniu.async.GetSchemeJoinCountAsync;
import britenex.ydniu.async.OPenBallAsync;
import britenex.ydniu.async.interf.OnBetNumListener;
import britenex.ydniu.async.interf.OnGetDataListener;
import britenex.ydniu.async.interf.OnSchemeDataListener;
import britenex.ydniu.common.BallUtils;
import britenex.ydniu.common.DialogUtils;
import britenex.ydniu.common.HtmlStr;
import britenex.ydniu.common.ImageLoadUtils;
import britenex.ydniu.common.LotteryState;
import britenex.ydniu.common.LotteryUtils;
import britenex.ydniu.common.PermissionUtils;
import britenex.ydniu.common.TextViewUtil;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.common.UtilInstance;
import britenex.ydniu.common.Utils;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.BetMatches;
import britenex.ydniu.entity.BetSingles;
import britenex.ydniu.entity.ChaseBetSimples;
import britenex.ydniu.entity.ChaseResult;
import britenex.ydniu.entity.ChaseTask;
import britenex.ydniu.entity.Match;
import britenex.ydniu.entity.MatchBf;
import britenex.ydniu.entity.SchemeDetails;
import britenex.ydniu.entity.SzcBetSimples;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.http.Chase;
import britenex.ydniu.http.Matchs;
import britenex.ydniu.http.Scheme;
import britenex.ydniu.login.Login;
import britenex.ydniu.member.BettingSchemes;
import britenex.ydniu.member.MatchSchemes;
import britenex.ydniu.member.NumberSchemes;
import britenex.ydniu.widget.LinearLayoutList;
import britenex.ydniu.widget.RoundImage;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 一定牛合买详情
 */
public class NumerousDetails extends BaseActivity {
    @Bind(R.id.scheme_history)
    LinearLayout layout_history;
    @Bind(R.id.lotView_img)
    View lot_image;
    @Bind(R.id.scheme_Sponsor)
    TextView tv_fqr;
    @Bind(R.id.main_lotName)
    TextView tv_lotName;
    @Bind(R.id.main_issueName)
    TextView tv_issueQj;
    @Bind(R.id.scheme_progress)
    TextView tv_jd;
    @Bind(R.id.main_total_money)
    TextView tv_totalMoney;
    @Bind(R.id.shaleMoney)
    TextView tv_shaleMoney;
    @Bind(R.id.min_money)
    TextView tv_bdMoney;
    @Bind(R.id.join_count)
    TextView text_joinCount;
    @Bind(R.id.text_plays)
    TextView textPlays;
    @Bind(R.id.text_commission)
    TextView tv_yj;
    @Bind(R.id.lot_content)
    TextView tv_lotContent;
    @Bind(R.id.edit_buy_share)
    EditText mEdit_shale;
    @Bind(R.id.scheme_winMoney)
    TextView textWinMoney;
    @Bind(R.id.numerous_news_buy)
    TextView textNewBuy;
    @Bind(R.id.layout_join)
    LinearLayout join_layout;
    @Bind(R.id.oBuy_scheme_no)
    TextView texSchemeNO;
    @Bind(R.id.coBuy_scheme_time)
    TextView textStopTime;
    @Bind(R.id.recycle_item_match)
    RecyclerView recyclerView;
    @Bind(R.id.top_back_text)
    TextView tv_title;
    @Bind(R.id.item_listView)
    LinearLayoutList mListView;
    @Bind(R.id.ll_listView)
    LinearLayoutList ll_listView;
    @Bind(R.id.tv_chase_content)
    TextView tv_chase_content;

    @Bind(R.id.layout_content)
    LinearLayout layout_content;

    @Bind(R.id.ll_heMai_container)
    LinearLayout ll_heMai_container;

    @Bind(R.id.ll_chase_container)
    LinearLayout ll_chase_container;
    @Bind(R.id.coBuy_userImg)
    RoundImage userFaceImg;
    @Bind(R.id.layout_open_number_text)
    LinearLayout layout_openNum;
    @Bind(R.id.layout_open_number)
    LinearLayout layout_openNumberText;

    /**
     * Created only on the lottery 74/75 path, once getMatchZq has produced rows.
     */
    MatchRecordAdapter matchAdapter;

    /**
     * Read from the Intent. It picks the loader in loadIntentData, the logo, and which scheme list
     * opens after a successful join.
     */
    private int lotteryId;
    /**
     * Set by GetSchemeByIdAsync, GetHmJcTask or GetZcMatch. It stays null for chase schemes, which
     * use chaseTask instead.
     */
    private SchemeDetails scheme;
    /**
     * Read with getLongExtra and then cast to int, so an id beyond int range wraps around.
     */
    private int schemeId = 0; //方案ID
    private int schemeType;//方案类型 2:追号
    /**
     * Filled by GetHmJcTask and shown through JcBetRecordAdapter. betMatches also receives live
     * scores from GetMatchBfAsync.
     */
    private List<BetMatches> betMatches = new ArrayList<>();
    private List<BetSingles> betSingles = new ArrayList<>();
    /**
     * confirmJoin replaces this with a new dialog on each submit. The loaders and GetSchemeJoin
     * close whichever instance is current.
     */
    private ProgressDialog progressDialog;
    /**
     * Built by GetChaseTask from JoinCount and JoinMoney and shown in text_joinCount.
     */
    private String joinText;
    String confirmCode = "";

    /**
     * One slot per match, indexed by MatchNumber minus one, so MatchNumber 1 to 14 can be stored.
     * A slot never filled prints as "null" once it is joined into a row string.
     */
    private String[] matchResults = new String[14];
    /**
     * The comma-separated picks from the first BetSimples entry. GetZcMatch sets it, and
     * getMatchZq splits it into one pick per row.
     */
    private String betNumbers = "";

    /**
     * Set only by GetChaseTask. checkChaseJoin refuses to submit while it is null.
     */
    ChaseTask chaseTask;
    /**
     * Rows for MatchRecordAdapter: the match number, the teams, the bet pick, and the open result
     * or "*". getMatchZq appends to this list without clearing it.
     */
    List<List<String>> rows = new ArrayList<>();
    /**
     * Both lists are filled by GetChaseTask: the bet lines shown by showChaseContent and the
     * per-issue results shown in ll_listView.
     */
    private List<ChaseBetSimples> chaseBetSimples = new ArrayList<>();
    private List<ChaseResult> chaseResults = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_numerous_details);
        // Binding must come before initView and loadIntentData, because both use the bound views
        // at once.
        ButterKnife.bind(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在获取，请稍后...");
        progressDialog.setCanceledOnTouchOutside(false);
        // This dialog is closed by whichever loader finishes. The separate join-count request does
        // not touch it.
        progressDialog.show();
        // Keeps the soft keyboard from opening for the share EditText when the screen appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        initView();
        loadIntentData();
    }

    private void initView() {
        tv_title.setText("一定牛合买详情");
        // A vertical list for the match rows that getMatchZq adds on the 74/75 path.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * One handler for all seven ids. ButterKnife routes each id here through a debounced listener,
     * and the switch acts on v.getId().
     */
    @OnClick({R.id.top_ll_back, R.id.coBuy_details, R.id.scheme_seeDetails, R.id.layout_user_msg, R.id.explain1, R.id.explain2, R.id.numerous_commit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.numerous_commit:
                // A user who is not logged in is sent to Login with request code 0, and nothing is
                // submitted on this tap.
                if (!UserInfo.isLogin()) {
                    startActivityForResult(new Intent(NumerousDetails.this, Login.class), 0);
                } else {
                    if (schemeType == 2) {//追号
                        checkChaseJoin();
                    } else {
                        checkJoin();
                    }
                }
                break;
            case R.id.top_ll_back://返回
                finish();
                break;
            case R.id.layout_user_msg:
                // scheme stays null for chase schemes and until any load finishes, so the tap is
                // ignored then.
                if (scheme != null) {
                    // Opens a talk with the scheme's initiator, using the code, face image and
                    // name from the loaded scheme.
                    UtilInstance.getInstance().openTalks(NumerousDetails.this, scheme.Code, scheme.FaceImageCode, scheme.InitUserName);
                }
                break;
            case R.id.explain1:
                // The number passed selects which explanation DialogUtils shows.
                DialogUtils.showPlayExplainDialog(NumerousDetails.this, 4);
                break;
            case R.id.explain2:
                DialogUtils.showPlayExplainDialog(NumerousDetails.this, 5);
                break;
            case R.id.coBuy_details:
                Intent intent = new Intent(NumerousDetails.this, NumerousUserDetails.class);
                // Without a loaded scheme the id from the intent is sent.
                intent.putExtra("SchemeId", schemeType == 2 || scheme == null ? schemeId : scheme.Id);
                // type 1 tells NumerousUserDetails that this is a chase scheme; 0 means any other
                // scheme.
                intent.putExtra("type", schemeType == 2 ? 1 : 0);
                if (scheme != null) {
                    // The initiator id is only known once scheme has loaded, so the extra is left
                    // out before that.
                    intent.putExtra(AppStr.infoIdKey, scheme.InitUserId);
                }
                startActivity(intent);
                break;
        }
    }

    private void checkChaseJoin() {
        // The checks run in order: task loaded, input not empty, input not zero. No minimum and no
        // remaining-share limit is checked here before submitting.
        if (chaseTask == null) {
            Toast.makeText(this, "数据获取失败", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mEdit_shale.getText().toString())) {
            Toast.makeText(this, "请输入要购买的份数", Toast.LENGTH_SHORT).show();
        } else if (Integer.parseInt(mEdit_shale.getText().toString()) == 0) {
            Toast.makeText(this, "购买的份数不能为0", Toast.LENGTH_SHORT).show();
        } else {
            confirmJoin();
        }
    }

    /**
     * 校验参与方案
     */
    private void checkJoin() {
        // Does nothing while scheme is null, so taps before the load finishes are ignored without
        // a message.
        if (scheme != null) {

            // A MinBuyShare of 0 is taken to mean the scheme is full, and this is checked before
            // any remaining-share arithmetic.
            if (scheme.MinBuyShare == 0) {
                Toast.makeText(NumerousDetails.this, "该方案已满员！", Toast.LENGTH_SHORT).show();
                return;
            }

            // When fewer shares remain than the minimum, all of them must be bought. For example,
            // ShareCount 100, BuyedShare 95 and MinBuyShare 10 leave 5: an empty box is filled
            // with 5, and 3 is refused.
            if (scheme.ShareCount - scheme.BuyedShare < scheme.MinBuyShare) {//如果最小认购份数大于剩余份数！
                if ("".equals(mEdit_shale.getText().toString())) {
                    mEdit_shale.setText(String.valueOf(scheme.ShareCount - scheme.BuyedShare));
                }

                if (Integer.parseInt(mEdit_shale.getText().toString()) < (scheme.ShareCount - scheme.BuyedShare)) {
                    Toast.makeText(NumerousDetails.this, "认购不能少于" + (scheme.ShareCount - scheme.BuyedShare) + "份", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                // Otherwise MinBuyShare is the floor. With 50 remaining and MinBuyShare 10, an
                // empty box becomes 10 and 8 is refused.
                if ("".equals(mEdit_shale.getText().toString())) {
                    mEdit_shale.setText(String.valueOf(scheme.MinBuyShare));
                }

                if (Integer.parseInt(mEdit_shale.getText().toString()) < scheme.MinBuyShare) {
                    Toast.makeText(NumerousDetails.this, "认购不能少于" + scheme.MinBuyShare + "份", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            //认购份数大于剩余份数
            if (Integer.parseInt(mEdit_shale.getText().toString()) > (scheme.ShareCount - scheme.BuyedShare)) {
                // Reached when the input exceeds what is left, for example 60 with 50 remaining.
                Toast.makeText(NumerousDetails.this, "剩余份数不足", Toast.LENGTH_SHORT).show();
                return;
            }

            // The share count is passed on as text, and GetSchemeJoin parses it again.
            confirmJoin();
        }
    }

    /**
     * 确认参与弹框
     */
    private void confirmJoin() {
        // When isPayPasswordNeeded is true, a pay-password dialog runs first and its text is sent as
        // confirmCode. Otherwise confirmCode keeps its last value, which starts as "".
        if (SoftApplication.isPayPasswordNeeded()) {
            DialogUtils.showPayPwdDialog(NumerousDetails.this, new DialogUtils.DialogMessageClick() {
                @Override
                public void onConfirm(String text) {
                    confirmCode = text;
                    // The dialog is built inside the callback, so the progress only appears after
                    // a password has been entered.
                    progressDialog = new ProgressDialog(NumerousDetails.this);
                    progressDialog.setMessage("正在提交，请稍后...");
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.show();
                    // The share count is read when the dialog confirms, not when the checks ran,
                    // so whatever the box holds at that moment is sent.
                    new GetSchemeJoin().execute(mEdit_shale.getText().toString());
                }

                @Override
                public void onCancel(String text) {

                }
            });
        } else {
            progressDialog = new ProgressDialog(NumerousDetails.this);
            progressDialog.setMessage("正在提交，请稍后...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            new GetSchemeJoin().execute(mEdit_shale.getText().toString());
        }
    }

    /**
     * 展示数据源
     */
    private void loadIntentData() {
        Intent intent = getIntent();
        // Shown by default and hidden below only for chase schemes.
        ll_heMai_container.setVisibility(View.VISIBLE);
        // Without extras nothing loads, and the progress dialog from onCreate stays on screen.
        if (intent.getExtras() != null) {
            schemeId = (int) intent.getLongExtra("id", 0);
            lotteryId = intent.getIntExtra("LotteryId", 0);
            schemeType = intent.getIntExtra("type", 0);

            // The logo depends only on lotteryId, so it is set before any data arrives.
            lot_image.setBackgroundResource(LotteryUtils.getLotteryLogoRes(lotteryId, ""));
            if (lotteryId == 72 || lotteryId == 73 || lotteryId == 45) {
                new GetHmJcTask().execute();
            } else if (lotteryId == 74 || lotteryId == 75) {//足彩
                // executeOnExecutor with a new cached pool runs this task in parallel instead of
                // on AsyncTask's default serial executor.
                new GetZcMatch().executeOnExecutor(Executors.newCachedThreadPool(), "");
            } else if (schemeType == 2) {//追号合买
                ll_heMai_container.setVisibility(View.GONE);
                new GetChaseTask().executeOnExecutor(Executors.newCachedThreadPool());
            } else {
                new GetSchemeByIdAsync(schemeId, new OnSchemeDataListener() {

                    @Override
                    public void onSchemeData(List<SzcBetSimples> list, SchemeDetails scheme) {
                        // The result is stored in the field first, because showScheme and the
                        // nested callbacks read the field, not the parameter.
                        NumerousDetails.this.scheme = scheme;
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        showScheme();
                        // Runs after showScheme, so it overwrites the play-type name that
                        // showScheme put in tv_issueQj with the issue name and a suffix.
                        TextViewUtil.setText(tv_issueQj, NumerousDetails.this.scheme.IssueName + "期");
                        if (!TextUtils.isEmpty(NumerousDetails.this.scheme.OpenNumber)) {
                            layout_openNum.setVisibility(View.VISIBLE);
                            BallUtils.showBallsByPlayType(NumerousDetails.this, layout_openNumberText, NumerousDetails.this.scheme.OpenNumber, NumerousDetails.this.scheme.LotteryId, NumerousDetails.this.scheme.LotteryName);
                        }
                        // When the content may be shown, OPenBallAsync turns the raw bet list into
                        // rows for NumberContentAdapter. Otherwise the secrecy text stands in for
                        // the content.
                        if (PermissionUtils.isSecrecyLifted(NumerousDetails.this.scheme)) {// 是否能查看投注内容
                            tv_lotContent.setVisibility(View.GONE);

                            new OPenBallAsync(NumerousDetails.this.scheme, list, new OnBetNumListener() {
                                @Override
                                public void onBetNum(List<SzcBetSimples> betSimples, String playName) {
                                    String openNum = "";
                                    // A null OpenNumber becomes "", so the adapter always receives
                                    // a string.
                                    if (NumerousDetails.this.scheme.OpenNumber == null) {
                                        openNum = "";
                                    } else {
                                        openNum = NumerousDetails.this.scheme.OpenNumber;
                                    }
                                    NumberContentAdapter numberContentAdapter = new NumberContentAdapter(NumerousDetails.this, betSimples, openNum, NumerousDetails.this.scheme.LotteryName, NumerousDetails.this.scheme.LotteryId);
                                    mListView.setAdapter(numberContentAdapter);


                                }
                            });
                        } else {
                            if (NumerousDetails.this.scheme != null) {
                                tv_lotContent.setText(LotteryState.getSecrecyText(NumerousDetails.this.scheme.SecrecyLevel));
                            }
                        }

                    }

                    @Override
                    public void onSchemeDataError(String msg) {
                        ToastUtils.show(NumerousDetails.this, msg);
                    }
                });
            }

            // Chase schemes get their join-count text from GetChaseTask, so this request is
            // skipped for them.
            if (schemeType != 2) {
                new GetSchemeJoinCountAsync(schemeId, new OnGetDataListener() {

                    @Override
                    public void onGetData(Object object) {
                        text_joinCount.setText(object.toString());

                    }
                });
            }
        }
    }

    /**
     * 展示方案
     */
    private void showScheme() {
        if (scheme != null) {
            // Expects scheme to be set. The history, the face image and every text field come from
            // that one object.
            showUserExploit();
            ImageLoadUtils.loadImage(NumerousDetails.this, userFaceImg, scheme.FaceImageCode, scheme.Code);
            texSchemeNO.setText(scheme.Id + "");
            textStopTime.setText(scheme.JoinEndTime);
            String PlayT = "投注内容,倍数(" + scheme.BetTimes + "倍)";
            textPlays.setText(PlayT);


            tv_issueQj.setText(scheme.PlayTypeName);// 玩法名称
            tv_fqr.setText(scheme.InitUserName);// 发起人
            String winStatus = "";// 中奖状态
            // The status is picked in order: win amount, then opened (OpenStatus 2 or more), then
            // cancelled, then ticket printed. The first match sets both the text and the colour.
            // For example, WinMoney 0, OpenStatus 2 and QuashStatus 1 show the no-win text, not
            // the cancel text.
            if (scheme.WinMoney > 0) {// 已中奖
                winStatus = "中奖" + scheme.WinMoney + "元";
            } else if (scheme.OpenStatus >= 2) {
                winStatus = "未中奖";
                textWinMoney.setTextColor(Color.GRAY);
            } else if (scheme.QuashStatus > 0) {
                winStatus = LotteryState.getCancelStatusText(scheme.QuashStatus);// 已撤单
                textWinMoney.setTextColor(Color.GRAY);
            } else if (scheme.PrintStatus == 1) {// 已出票
                // Once printed, a full scheme shows the waiting-for-draw text and any other shows
                // in-progress, each in its own colour.
                if (scheme.ShareCount == scheme.BuyedShare) {// 已满员
                    winStatus = "等待开奖";
                    textWinMoney.setTextColor(getResources().getColor(
                            R.color.color_41));
                } else {
                    winStatus = "进行中";
                    textWinMoney.setTextColor(getResources().getColor(
                            R.color.color_e26));
                }
            } else {
                winStatus = "进行中";
                textWinMoney.setTextColor(getResources().getColor(R.color.color_e26));
            }
            textWinMoney.setText(winStatus);

            String rate = scheme.Schedule + "%";
            tv_jd.setText(rate);// 进度

            // The cast truncates the bet amount to a whole number, so 12.9 shows as 12.
            String totalMoney = "" + (int) (scheme.BetMoney);
            tv_totalMoney.setText(totalMoney);// 金额
            String shareMoney = "" + scheme.ShareMoney;
            tv_shaleMoney.setText(shareMoney);// 份额
            String assureMoney = "" + (scheme.AssureMoney);
            tv_bdMoney.setText(assureMoney);// 保底

            // The scale is a fraction: 0.5 shows as 50%, and 0.155 shows as 15% because the cast
            // truncates.
            String yj = (int) (scheme.CobuyWinBonusScale * 100) + "%";
            tv_yj.setText(yj);

            tv_lotName.setText(scheme.LotteryName);
            // The hint shows the remaining shares with a label when they exceed the minimum, and
            // the bare number otherwise. For example, 100 minus 95 with a minimum of 10 gives the
            // hint "5".
            if ((scheme.ShareCount - scheme.BuyedShare) > scheme.MinBuyShare) {
                mEdit_shale.setHint("剩余" + (scheme.ShareCount - scheme.BuyedShare) + "份");
            } else {
                mEdit_shale.setHint("" + (scheme.ShareCount - scheme.BuyedShare));
            }

            // The join area is hidden once the scheme is opened (status exactly 2), cancelled or
            // full. textNewBuy is hidden in both branches.
            if (scheme.OpenStatus == 2 || scheme.QuashStatus > 0 || scheme.ShareCount == scheme.BuyedShare) {
                join_layout.setVisibility(View.GONE);
                textNewBuy.setVisibility(View.GONE);
            } else {
                join_layout.setVisibility(View.VISIBLE);
                textNewBuy.setVisibility(View.GONE);
            }
        }

    }

    // 展示战绩
    private void showUserExploit() {
        // UserExploit is a JSON object whose "All" array holds ints for
        // BallUtils.showHistoryImages. If the field is null, or parsing fails before res is
        // created, res stays null and no history is drawn.
        int res[] = null;
        try {
            if (scheme.UserExploit != null) {
                JSONObject jsonObject = new JSONObject(scheme.UserExploit);
                JSONArray jsonArray = jsonObject.getJSONArray("All");
                res = new int[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++) {
                    res[i] = jsonArray.getInt(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (res != null) {
            BallUtils.showHistoryImages(NumerousDetails.this, layout_history, res);
        }
    }

    /**
     * 展示追号内容
     */
    private void showChaseContent() {
        // Cleared first so that a repeated call does not stack rows. Callers must have a non-null
        // chaseTask.
        layout_content.removeAllViews();
        // At SecrecyLevel 0 each bet line is listed, and ';' in BetNumber becomes a line break, so
        // "1,2;3,4" shows as two lines. Any other level shows only the secrecy text.
        if (chaseTask.SecrecyLevel == 0) {
            for (int i = 0; i < chaseBetSimples.size(); i++) {
                View view = View.inflate(this, R.layout.item_szccontent, null);
                TextView tex_content = (TextView) view.findViewById(R.id.play_content);
                TextView tex_type = (TextView) view.findViewById(R.id.play_type);
                TextView tex_num = (TextView) view.findViewById(R.id.play_invertnum);

                tex_type.setText(chaseBetSimples.get(i).PlayTypeName);
                tex_content.setText(chaseBetSimples.get(i).BetNumber.replaceAll(";", "\n"));
                TextViewUtil.setText(tex_num, chaseBetSimples.get(i).BetCount + "");

                layout_content.addView(view);
            }
        } else {
            TextView textView = new TextView(this);
            textView.setPadding((int) Utils.dipToPx(this, 15), 0, 0, 0);
            textView.setTextColor(getResources().getColor(R.color.color_99));
            textView.setText(LotteryState.getSecrecyText(chaseTask.SecrecyLevel));
            layout_content.addView(textView);
        }
    }

    /**
     * 获取追号任务
     */
    private class GetChaseTask extends AsyncTask<Void, Integer, Boolean> {

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                // Result is expected to be an array of arrays: [0][0] is the task, [1][0] holds
                // JoinCount and JoinMoney, and [2] lists the per-issue results.
                AppCall call = Chase.getChaseTaskAndDetailById(schemeId);
                if (call != null) {
                    if ("".equals(call.Error)) {
                        // Cleared before parsing so that a rerun does not duplicate the result
                        // rows.
                        chaseResults.clear();
                        String json = new Gson().toJson(call.Result);
                        JSONArray array = new JSONArray(json);
                        JSONObject object = array.getJSONArray(1).getJSONObject(0);
                        int joinCount = object.getInt("JoinCount");
                        String joinMoney = object.getString("JoinMoney");
                        joinText = "已参与" + joinCount + "人次,共" + joinMoney + "元";

                        JSONObject object1 = array.getJSONArray(0).getJSONObject(0);
                        JSONArray array2 = array.getJSONArray(2);
                        for (int i = 0; i < array2.length(); i++) {
                            ChaseResult chaseResult = new Gson().fromJson(array2.get(i).toString(), ChaseResult.class);
                            chaseResults.add(chaseResult);
                        }

                        chaseTask = new Gson().fromJson(object1 + "", ChaseTask.class);
                        // BetSimples is reparsed as JSON text. chaseBetSimples is cleared only
                        // when the new array is not empty, so an empty array keeps the old lines.
                        JSONArray simplesArray = new JSONArray(chaseTask.BetSimples.toString());
                        if (simplesArray.length() > 0) {
                            chaseBetSimples.clear();
                            for (int i = 0; i < simplesArray.length(); i++) {
                                ChaseBetSimples betSimples = new Gson().fromJson(simplesArray.get(i).toString(), ChaseBetSimples.class);
                                chaseBetSimples.add(betSimples);
                            }
                        }

                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A null call, error text or any parse exception all give false.
            return false;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            showChase(aBoolean);
        }

        protected void showChase(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            if (progressDialog != null) {
                progressDialog.cancel();
            }

            // The join and chase areas are shown even when loading failed. Only the data fields
            // wait for success.
            join_layout.setVisibility(View.VISIBLE);
            ll_chase_container.setVisibility(View.VISIBLE);

            if (aBoolean && chaseTask != null) {
                tv_fqr.setText(chaseTask.InitUserName);
                tv_lotName.setText(chaseTask.LotteryName);
                tv_issueQj.setText(chaseTask.PlayTypeName);
                showChaseContent();

                tv_jd.setText(Utils.formatPercent(chaseTask.ShareCount, chaseTask.BuyedShare));
                TextViewUtil.setText(tv_bdMoney, "" + chaseTask.AssureMoney);
                TextViewUtil.setText(tv_shaleMoney, "" + chaseTask.ShareMoney);
                TextViewUtil.setText(texSchemeNO, "" + schemeId);
                // The bonus scale is shown as received with a % sign, with no multiplying as in
                // showScheme.
                TextViewUtil.setText(tv_yj, chaseTask.CobuyWinBonusScale + "%");

                text_joinCount.setText(joinText);
                // The issue count is the number of ChaseResult rows parsed.
                tv_chase_content.setText("合买共追" + chaseResults.size() + "期");
                textStopTime.setText(chaseTask.JoinEndTime);

                ChaseResultAdapter adapter = new ChaseResultAdapter(NumerousDetails.this, chaseResults, 1);
                ll_listView.setAdapter(adapter);

                // ChaseMoney is turned into text and passed through HtmlStr.fromHtml before it is
                // shown.
                tv_totalMoney.setText(HtmlStr.fromHtml(chaseTask.ChaseMoney + ""));
            }
        }
    }

    /**
     * 获取足彩对阵
     */
    private class getMatchZq extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {
            String res = null;
            try {
                // Reads scheme.LotteryId and IssueId, so it must start only after GetZcMatch has
                // set scheme.
                AppCall appCall = Matchs.getMatchZq(scheme.LotteryId, scheme.IssueId);
                if (appCall != null) {
                    if ("".equals(appCall.Error)) {
                        String string = new Gson().toJson(appCall.Result);
                        JSONObject object = new JSONObject(string);
                        JSONArray array = object.getJSONArray("Matchs");
                        for (int i = 0; i < array.length(); i++) {
                            Match match = new Gson().fromJson(array.getString(i), Match.class);
                            // MatchNumber counts from 1, so "3" writes slot 2 as host VS guest. A
                            // number outside 1 to 14 throws, and the catch then leaves res null.
                            matchResults[Integer.parseInt(match.MatchNumber) - 1] = match.HostName + "VS" + match.GuestName;
                        }
                        // Any non-null value counts as success, because showMatches only checks
                        // for null.
                        res = "10000";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return res;
        }

        @Override
        protected void onPostExecute(String s) {
            showMatches(s);
        }

        protected void showMatches(String s) {
            super.onPostExecute(s);
            // Each of the 14 rows reads betNumber[i], one pick per comma-separated entry in
            // betNumbers.
            String[] betNumber = betNumbers.split(",");
            String[] openNumber = null;
            if (!TextUtils.isEmpty(scheme.OpenNumber)) {
                openNumber = scheme.OpenNumber.split(",");
            }

            if (s != null) {
                for (int i = 0; i < matchResults.length; i++) {
                    List<String> list = new ArrayList<>();
                    list.add("" + (i + 1));
                    list.add("" + matchResults[i]);
                    list.add("" + betNumber[i]);
                    // Rows beyond the open number's length, and every row before the draw, show
                    // "*".
                    if (openNumber != null && openNumber.length > i) {
                        list.add("" + openNumber[i]);
                    } else {
                        list.add("*");
                    }
                    rows.add(list);
                }
                matchAdapter = new MatchRecordAdapter(NumerousDetails.this);
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setAdapter(matchAdapter);
                matchAdapter.setRows(rows);

            }
        }
    }

    /**
     * 参与方案
     */
    private class GetSchemeJoin extends AsyncTask<String, Integer, Integer> {
        private int totalMoney;//总的投注金额
        private String errorMsg = "";

        @Override
        protected Integer doInBackground(String... params) {
            int resCode = -1;

            try {
                int buy_num = Integer.parseInt(params[0]);//购买份数
                // The total is the share price times the count: ShareMoney 2 and 5 shares send 10.
                // The price comes from chaseTask for chase schemes and from scheme otherwise.
                totalMoney = schemeType == 2 ? chaseTask.ShareMoney * buy_num : scheme.ShareMoney * buy_num;

                AppCall call = null;
                if (schemeType == 2) {
                    // confirmCode carries the pay password from confirmJoin, or whatever value it
                    // held before.
                    call = Scheme.chaseTaskJoin(schemeId, buy_num, totalMoney, confirmCode);
                } else {
                    call = Scheme.schemeJoin(schemeId, buy_num, totalMoney, confirmCode);
                }
                if (call != null) {
                    if ("".equals(call.Error)) {
                        // 10000 marks success. resCode stays -1 on a server error, no reply or an
                        // exception.
                        resCode = 10000;
                    } else {
                        errorMsg = call.Error;
                    }
                } else {
                    errorMsg = "连不上服务器";
                }
            } catch (Exception ex) {
                // After an exception errorMsg is still "", so the failure toast shows empty text.
                ex.printStackTrace();
            }

            return resCode;
        }

        @Override
        protected void onPostExecute(Integer resCode) {
            showJoinResult(resCode);
        }

        protected void showJoinResult(Integer resCode) {
            super.onPostExecute(resCode);
            if (progressDialog != null) {
                progressDialog.cancel();
            }

            // Only the success code is positive, so every failure falls through to the toast with
            // errorMsg.
            if (resCode > 0) {

                DialogUtils.showLotteryTipsWithImage(NumerousDetails.this, "参与成功！", "确  定", "查看方案", 1, NumerousDetails.this.isFinishing(), new DialogUtils.DialogTextClick() {

                    @Override
                    public void onConfirm() {
                        Intent itnt;
                        // The list that opens depends on the game type code: 0 opens
                        // NumberSchemes, 1 opens BettingSchemes, and any other value opens
                        // MatchSchemes. The total and the scheme id go along, and this screen
                        // finishes.
                        if (LotteryState.getGameTypeCode(lotteryId) == 0) {//传统
                            itnt = new Intent(NumerousDetails.this, NumberSchemes.class);
                        } else if (LotteryState.getGameTypeCode(lotteryId) == 1) {
                            itnt = new Intent(NumerousDetails.this, BettingSchemes.class);
                        } else {
                            itnt = new Intent(NumerousDetails.this, MatchSchemes.class);
                        }
                        itnt.putExtra(AppStr.betMoneyKey, totalMoney);
                        itnt.putExtra(AppStr.schemeIdKey, schemeId);
                        startActivity(itnt);
                        finish();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            } else {
                Toast.makeText(NumerousDetails.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 获取竞彩合买方案
     */
    private class GetHmJcTask extends AsyncTask<String, Integer, String> {
        /**
         * Both strings are built up during parsing and start empty for each task instance.
         */
        String passTypes = "";
        String matchIds = "";

        @Override
        protected String doInBackground(String... params) {
            String res = "";
            try {
                AppCall call = Scheme.getSchemeById(schemeId);
                if (call != null) {
                    if ("".equals(call.Error)) {
                        String json = new Gson().toJson(call.Result);
                        JSONArray array = new JSONArray(json);
                        JSONObject object = array.getJSONObject(0);
                        // scheme is assigned on the worker thread, and the display code reads it
                        // after onPostExecute.
                        scheme = new Gson().fromJson(object.toString(), SchemeDetails.class);

                        // BetSimples is a JSON object in string form, holding the PassTypes and
                        // BetMatches arrays.
                        String string = object.getString("BetSimples");
                        JSONObject object1 = new JSONObject(string);
                        JSONArray array1 = object1.getJSONArray("PassTypes");
                        for (int i = 0; i < array1.length(); i++) {
                            passTypes += array1.getString(i) + "、";
                        }
                        // Drops the trailing separator: ["2*1","3*1"] becomes "2*1、3*1". With an
                        // empty array substring(0, -1) throws, and the catch turns that into the
                        // "" result.
                        passTypes = passTypes.substring(0, passTypes.length() - 1);

                        JSONArray array2 = object1.getJSONArray("BetMatches");
                        for (int i = 0; i < array2.length(); i++) {
                            BetMatches betMatch = new Gson().fromJson(array2.get(i).toString(), BetMatches.class);
                            // Each id is followed by a comma, and showHmJc trims the last one, so
                            // "11,12," becomes "11,12".
                            matchIds += betMatch.Id + ",";
                            betMatches.add(betMatch);
                        }

                        // betSingles is cleared before parsing; betMatches is only appended to.
                        betSingles.clear();
                        String string1 = object.getString("BetSingles");
                        if (!TextUtils.isEmpty(string1)) {
                            JSONArray array1s = new JSONArray(string1);
                            if (array1s != null && array1s.length() > 0) {
                                for (int i = 0; i < array1s.length(); i++) {
                                    BetSingles split = new Gson().fromJson(array1s.get(i).toString(), BetSingles.class);
                                    betSingles.add(split);
                                }
                            }
                        }

                        return "10000";
                    } else {
                        // 10001 marks a server error. A null call or an exception returns "", and
                        // showHmJc acts only on 10000.
                        return "10001";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return res;
        }

        @Override
        protected void onPostExecute(String s) {
            showHmJc(s);
        }

        protected void showHmJc(String s) {
            super.onPostExecute(s);
            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            if ("10000".equals(s)) {
                if (scheme != null) {
                    showScheme();
                    // A scheme whose matches are left out asks for no match ids.
                    new GetMatchBfAsync(matchIds.isEmpty() ? "" : matchIds.substring(0, matchIds.length() - 1), new OnGetDataListener() {

                        @Override
                        public void onGetData(Object object) {
                            // Scores are merged by match Id: each returned MatchBf gives its
                            // full-time score and state to every bet match with the same Id.
                            // Matches that get no score keep their old values.
                            if (object != null) {
                                List<MatchBf> matchesBfs = (List<MatchBf>) object;
                                for (int i = 0; i < matchesBfs.size(); i++) {
                                    for (int j = 0; j < betMatches.size(); j++) {
                                        if (betMatches.get(j).Id == matchesBfs.get(i).Id) {
                                            betMatches.get(j).QcBf = matchesBfs.get(i).QcBf;
                                            betMatches.get(j).ResultState = matchesBfs.get(i).MatchState;
                                        }
                                    }
                                }
                            }

                            // The content list appears only when secrecy is lifted and at least
                            // one match exists. Otherwise the secrecy text is shown.
                            if (PermissionUtils.isSecrecyLifted(scheme)) {// 是否能查看投注内容
                                if (betMatches.size() > 0) {
                                    JcBetRecordAdapter adapter = new JcBetRecordAdapter(NumerousDetails.this, scheme.LotteryId, betMatches, betSingles);
                                    mListView.setAdapter(adapter);
                                    tv_lotContent.setVisibility(View.GONE);
                                } else {
                                    tv_lotContent.setVisibility(View.VISIBLE);
                                    tv_lotContent.setText(LotteryState.getSecrecyText(scheme.SecrecyLevel));
                                }
                            } else {
                                tv_lotContent.setVisibility(View.VISIBLE);
                                tv_lotContent.setText(LotteryState.getSecrecyText(scheme.SecrecyLevel));
                            }
                        }
                    });
                    // Each '*' in the pass types becomes 串, so "2*1、3*1" becomes "2串1、3串1". The
                    // backslashes escape '*' for the regex.
                    String temp = "串关方式(" + passTypes.replaceAll("\\*", "串") + ")";
                    String aString = "";// 过关方式
                    // Optimized schemes show a fixed suffix instead of the multiple. Other schemes
                    // add X and BetTimes.
                    if (scheme.IsOptimize) {// 竞彩奖金优化
                        aString = temp + " -奖金优化方案";
                    } else {
                        aString = temp + "X" + scheme.BetTimes + "倍";
                    }
                    textPlays.setText(aString);
                }
            }
        }

    }

    /**
     * 足彩投注详情
     */
    private class GetZcMatch extends AsyncTask<String, Integer, String> {
        String errorInfo = "";

        @Override
        protected String doInBackground(String... params) {
            // "0" is returned whether or not loading worked. Success shows instead in whether
            // scheme was set.
            String resCode = "0";
            try {
                AppCall call = Scheme.getSchemeById(schemeId);
                if (call != null) {
                    if ("".equals(call.Error)) {
                        String json = new Gson().toJson(call.Result);
                        JSONArray array = new JSONArray(json);
                        JSONObject jsonObject = array.getJSONObject(0);
                        scheme = new Gson().fromJson(jsonObject.toString(), SchemeDetails.class);
                        JSONArray array1 = new JSONArray(scheme.BetSimples.toString());
                        // Only the first BetSimples entry's BetNumber is kept for the match table.
                        betNumbers = array1.getJSONObject(0).getString("BetNumber");
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return resCode;
        }

        @Override
        protected void onPostExecute(String s) {
            showZc(s);
        }

        protected void showZc(String s) {
            super.onPostExecute(s);
            // scheme is the real check here: it stays null when the call failed before it was
            // assigned.
            if (s != null && "".equals(errorInfo)) {
                if (scheme != null) {
                    if (PermissionUtils.isSecrecyLifted(scheme)) {
                        // getMatchZq runs in parallel and reads scheme and betNumbers, which were
                        // both set in doInBackground.
                        new getMatchZq().executeOnExecutor(Executors.newCachedThreadPool(), "");
                        tv_lotContent.setVisibility(View.GONE);
                    } else {
                        tv_lotContent.setText(LotteryState.getSecrecyText(scheme.SecrecyLevel));
                    }
                    showScheme();
                }
            }
            // Dismissed without a null check, relying on the dialog created in onCreate.
            progressDialog.dismiss();
        }
    }

}
