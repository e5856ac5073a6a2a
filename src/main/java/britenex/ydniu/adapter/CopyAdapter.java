/*
 * Shows copy-lobby schemes in a RecyclerView and handles the actions in each row. setData replaces
 * the rows, and onBindViewHolder draws one scheme and wires three click targets: the photo opens a
 * chat, the action image follows or copies, and the row opens a detail screen chosen by game type.
 * Copying runs through confirm and pay-password dialogs into copyScheme, which shows the shared
 * progressDialog and starts SchemeCopy. SchemeCopy dismisses that dialog when it finishes and
 * offers to open the new scheme. Following goes through AttentionAsy, whose callback flips the
 * row's care flag and redraws that row.
 */
package britenex.ydniu.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.async.AttentionAsy;
import britenex.ydniu.common.BallUtils;
import britenex.ydniu.common.DialogUtils;
import britenex.ydniu.common.FormatterUtils;
import britenex.ydniu.common.ImageLoadUtils;
import britenex.ydniu.common.LotteryState;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.common.UtilInstance;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.CopyLobbySchemes;
import britenex.ydniu.http.Scheme;
import britenex.ydniu.interf.OnGetDataListener;
import britenex.ydniu.member.BettingSchemes;
import britenex.ydniu.member.MatchSchemes;
import britenex.ydniu.member.NumberSchemes;
import britenex.ydniu.widget.RoundImage;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 复制跟单   大厅
 */
public class CopyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list object is created once and only refilled by setData, so adapter positions index
     * straight into it.
     */
    private List<CopyLobbySchemes> schemes;
    private Context context;
    /**
     * Mode 4 shows the follow icon, the win amount and a rank badge for the top three rows; any
     * other value shows the copy icon and the bet amount.
     */
    private int mode;//4.中奖排行


    /**
     * Created in copyScheme and dismissed in SchemeCopy.showResult when the request ends.
     */
    private ProgressDialog progressDialog;

    /**
     * The adapter starts with no rows; nothing is drawn until setData is called.
     */
    public CopyAdapter(Context context,int mode) {
        this.schemes = new ArrayList<>();
        this.mode=mode;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_copy_list, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder1, int position) {
        // This cast holds because onCreateViewHolder only ever returns a ViewHolder.
        ViewHolder holder = (ViewHolder) holder1;
        final CopyLobbySchemes scheme = schemes.get(position);
        String in7 = scheme.getUserInSeven();
        // The seven-day circles are drawn only when the scheme carries that string.
        if (in7 != null)
            BallUtils.showSevenCircles(context, holder.inSeven, in7);

        ImageLoadUtils.loadImage(context,holder.copyUserPhoto,
                scheme.getFaceImageCode(),scheme.getInitUserCode());
    //点击头像
        holder.copyUserPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               UtilInstance.getInstance().openTalks(context,scheme.getInitUserCode(),
                        scheme.getFaceImageCode(),scheme.getInitUserName());
            }
        });
        //历史
        String history = scheme.getUserExploit();
        // userExploit is expected to be a JSON object with an "All" integer array; for example
        // {"All":[1,0,2]} gives showHistory {1,0,2}.
        int[] showHistory = null;
        if (!"".equals(scheme.getUserExploit())) {
            try {
                // Null or empty text skips parsing. Any JSON error is printed and leaves
                // showHistory null, so no history images are drawn.
                if (!"".equals(history) && history != null) {
                    JSONObject jsonObject = new JSONObject(history);
                    JSONArray jsonArray = jsonObject
                            .getJSONArray("All");
                    showHistory = new int[jsonArray.length()];
                    for (int i = 0; i < jsonArray.length(); i++) {
                        showHistory[i] = jsonArray.getInt(i);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (showHistory != null)
            BallUtils.showHistoryImages(context, holder.copyUserHistory,
                    showHistory);
        holder.text_name.setText(scheme.getInitUserName());
        holder.text_lotName.setText(scheme.getLotteryName());
        if(mode==4){
            if(scheme.isIsCare()){
                holder.image_copy.setImageResource(R.mipmap.icon_hasfocus);
            }else{
                holder.image_copy.setImageResource(R.mipmap.icon_focus);
            }
            // The win amount goes through FormatterUtils and is wrapped in a red font tag;
            // Html.fromHtml turns the markup into styled text.
            holder.text_betMoney.setText(Html.fromHtml("中奖<font color='#FF010F'>"+ FormatterUtils.formatMoney(scheme.getWinMoney())+"</font>元"));
            holder.image_Rank.setVisibility(View.VISIBLE);
            // Positions 0, 1 and 2 get the first, second and third badges; from position 3 on, the
            // badge is hidden.
            if(position==0){
                holder.image_Rank.setImageResource(R.mipmap.icon_win_first);
            }else if(position==1){
                holder.image_Rank.setImageResource(R.mipmap.icon_win_second);
            }else if(position==2){
                holder.image_Rank.setImageResource(R.mipmap.icon_win_third);
            }else{
                holder.image_Rank.setVisibility(View.GONE);
            }
        }else{
            holder.image_Rank.setVisibility(View.GONE);
            holder.image_copy.setImageResource(R.mipmap.icon_copy);
            // The bet amount is shown as returned by the scheme, without FormatterUtils
            // formatting.
            holder.text_betMoney.setText(Html.fromHtml("投注<font color='#FF010F'>"+scheme.getBetMoney()+"</font>元"));

        }
        holder.image_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mode==4){
                    // The position is read when the click happens, not when the row was bound, so
                    // it still matches the row if rows have moved since.
                    followUser(scheme.getInitUserCode(),holder1.getAdapterPosition());
                }else if (scheme.getLotteryId() ==73) {
                    DialogUtils.showLotteryTipsWithImage(context, context.getString(R.string.tip_copy_2), "取消", "确认", 0
                            , false, new DialogUtils.DialogTextClick() {
                                @Override
                                public void onConfirm() {
                                    DialogUtils.showCopySchemeDialog(context, scheme.getInitUserName(), scheme.getOneTimesMoney(), new DialogUtils.DialogMessageClick() {
                                        @Override
                                        public void onConfirm(final String text) {
                                            // When isPayPasswordNeeded is true a pay password is asked
                                            // for first and sent with the copy; otherwise an empty
                                            // password is sent.
                                            if(SoftApplication.isPayPasswordNeeded()){
                                                DialogUtils.showPayPwdDialog(context, new DialogUtils.DialogMessageClick() {
                                                    @Override
                                                    public void onConfirm(String message) {
                                                        // The money sent is the copy count times the
                                                        // one-time amount; a count of 3 on an amount of 2
                                                        // sends 6. The text must be an integer string, or
                                                        // Integer.parseInt throws.
                                                        copyScheme("" + scheme.getId(), text, ""+Integer.parseInt(text) * scheme.getOneTimesMoney(),message,scheme.getLotteryId());

                                                    }

                                                    // Cancelling the password dialog sends nothing, so
                                                    // no copy is made.
                                                    @Override
                                                    public void onCancel(String message) {

                                                    }
                                                });
                                            }
                                            else {
                                                copyScheme("" + scheme.getId(), text, ""+Integer.parseInt(text) * scheme.getOneTimesMoney(),"",scheme.getLotteryId());
                                            }

                                        }

                                        @Override
                                        public void onCancel(String text) {

                                        }
                                    });
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                } else {
                    // Every lottery other than 73 opens the copy dialog straight away in
                    // non-ranking mode.
                    DialogUtils.showCopySchemeDialog(context, scheme.getInitUserName(), scheme.getOneTimesMoney(), new DialogUtils.DialogMessageClick() {

                        @Override
                        public void onConfirm(final String text) {
                            // Same password rule as the lottery-73 path: prompt only when
                            // isPayPasswordNeeded is true.
                            if(SoftApplication.isPayPasswordNeeded()){
                                DialogUtils.showPayPwdDialog(context, new DialogUtils.DialogMessageClick() {
                                    @Override
                                    public void onConfirm(String message) {
                                        copyScheme("" + scheme.getId(), text, ""+Integer.parseInt(text) * scheme.getOneTimesMoney(),message,scheme.getLotteryId());

                                    }

                                    @Override
                                    public void onCancel(String message) {

                                    }
                                });
                            }
                            else {
                                copyScheme("" + scheme.getId(), text, ""+Integer.parseInt(text) * scheme.getOneTimesMoney(),"",scheme.getLotteryId());
                            }

                        }

                        @Override
                        public void onCancel(String text) {
                        }
                    });
                }
            }
        });
        holder.text_OneTimesMoney.setText(String.valueOf(scheme.getOneTimesMoney()));//方案金额
        holder.text_CopyCount.setText(String.valueOf(scheme.getCopyCount()));//跟单人数
        holder.text_CopyMoney.setText(String.valueOf(scheme.getCopyMoney()));//跟单总额
        // The scale is multiplied by 100 and truncated toward zero; 0.1 shows "10%", and 0.055
        // gives 5.5, shown as "5%".
        String commission = (int) (scheme.getCopyWinBonusScale() * 100.0) + "%";
        holder.text_commission.setText(commission);//佣金

        //跳转到方案详情
        holder.layout_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Game type 0 opens NumberSchemes and 1 opens BettingSchemes; any other code opens
                // MatchSchemes. Each screen gets the scheme id cast to int, the copy flag and the
                // bet amount.
                int gameType=LotteryState.getGameTypeCode(scheme.getLotteryId());
                if (gameType == 0) {
                    Intent intent = new Intent(context, NumberSchemes.class);
                    intent.putExtra("SchemeId", (int)scheme.getId());
                    intent.putExtra("isCopySchemes", true);
                    intent.putExtra("betMoney",scheme.getBetMoney());
                    context.startActivity(intent);
                } else if (gameType == 1) {
                    Intent intent = new Intent(context, BettingSchemes.class);
                    intent.putExtra("SchemeId", (int)scheme.getId());
                    intent.putExtra("isCopySchemes", true);
                    intent.putExtra("betMoney",scheme.getBetMoney());
                    context.startActivity(intent);

                } else {
                    Intent intent;
                    intent = new Intent(context, MatchSchemes.class);
                    intent.putExtra("SchemeId", (int) scheme.getId());
                    intent.putExtra("isCopySchemes", true);
                    intent.putExtra("betMoney",scheme.getBetMoney());
                    context.startActivity(intent);
                }
            }
        });
    }
    /**
     * 复制方案
     */
    private void copyScheme(String schemeCode, String times, String money,String paypwd,int lotid) {
        // A new dialog replaces the field on each call; showResult dismisses whichever dialog the
        // field holds when it runs.
        progressDialog=new ProgressDialog(context);
        progressDialog.setMessage("正在复制方案。。。");
        progressDialog.show();
        // The arguments are in the order doCopy reads them by index: scheme id, count, money, pay
        // password, lottery id. Each task runs on a newly created cached thread pool.
        new SchemeCopy().executeOnExecutor(Executors.newCachedThreadPool(), schemeCode, times, money,paypwd,""+lotid);
    }

    @Override
    public int getItemCount() {
        return schemes.size();
    }

    /**
     * Clearing and refilling the same list keeps the field's list object. Passing null makes
     * addAll throw after the old rows are already cleared.
     */
    public void setData(List<CopyLobbySchemes> list) {
        this.schemes.clear();
        this.schemes.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * The fields start empty and are filled by the ButterKnife.bind call in the constructor,
     * before any onBindViewHolder uses them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_copy_user_photo)
        RoundImage copyUserPhoto;
        @Bind(R.id.item_copy_user_name)
        TextView text_name;
        @Bind(R.id.item_copy_user_history)
        LinearLayout copyUserHistory;
        @Bind(R.id.item_copy_lottery_name)
        TextView text_lotName;
        @Bind(R.id.item_copy_betMoney)
        TextView text_betMoney;
        @Bind(R.id.item_image_rank)
        ImageView image_Rank;
        @Bind(R.id.item_copy_image)
        ImageView image_copy;
        @Bind(R.id.in_seven)
        LinearLayout inSeven;
        @Bind(R.id.item_copy_OneTimesMoney)
        TextView text_OneTimesMoney;
        @Bind(R.id.item_copy_count)
        TextView text_CopyCount;
        @Bind(R.id.item_copy_countMoney)
        TextView text_CopyMoney;
        @Bind(R.id.item_copy_commission)
        TextView text_commission;
        @Bind(R.id.copy_item)
        LinearLayout layout_item;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * 后台复制方案，完成后提示结果
     */
    class SchemeCopy extends AsyncTask<String, Void, Integer> {
        /**
         * errorMessage stays empty unless the server returns an error; showResult shows a toast
         * only when it is non-empty.
         */
        String errorMessage = "";
        /**
         * Kept so that the success dialog can choose the right detail screen for the new scheme.
         */
        int lotteryId;

        @Override
        protected Integer doInBackground(String... params) {
            // Runs off the main thread; the value it returns reaches onPostExecute on the main
            // thread.
            return doCopy(params);
        }

        @Override
        protected void onPostExecute(Integer result) {
            showResult(result);
        }


        /**
         * Returns the new scheme id when ac.Error is empty and Result is present. Result is parsed
         * as a double and truncated, so "1234.0" gives 1234. Any other outcome returns null.
         */
        protected Integer doCopy(String... params) {
            Integer schemeCode = null;
            try {
                AppCall ac = Scheme.schemeCopy(Integer.parseInt(params[0]), Integer.parseInt(params[1]),
                        Integer.parseInt(params[2]),params[3]);
                // The lottery id is parsed only after the request returns. If an earlier step
                // throws, lotteryId stays 0, but the result is then null and lotteryId is never
                // used.
                lotteryId = Integer.parseInt(params[4]);
                if ("".equals(ac.Error) && ac.Result != null) {
                    schemeCode =(int) Double.parseDouble(ac.Result.toString());
                } else {
                    errorMessage = ac.Error;
                }
            } catch (Exception e) {
                // A bad number or a failed request is printed, and the method returns null with
                // errorMessage unchanged, so neither a dialog nor a toast follows.
                e.printStackTrace();
            }
            return schemeCode;
        }

        protected void showResult(final Integer code) {
            super.onPostExecute(code);
            // The progress dialog is closed on every outcome, before the result is shown.
            if (progressDialog != null)
                progressDialog.dismiss();
            if (code != null) {
                final int schemeId = code;
                // The "查看方案" button opens the new scheme using the same game-type choice as a row
                // click, but passes only the scheme id.
                DialogUtils.showLotteryTipsWithImage(context, "复制成功", "确定", "查看方案", 1
                        , false, new DialogUtils.DialogTextClick() {
                            @Override
                            public void onConfirm() {
                                if (LotteryState.getGameTypeCode(lotteryId) == 0) {
                                    Intent intent = new Intent(context, NumberSchemes.class);
                                    intent.putExtra("SchemeId", schemeId);
                                    context.startActivity(intent);
                                } else if (LotteryState.getGameTypeCode(lotteryId) == 1) {
                                    Intent intent = new Intent(context, BettingSchemes.class);
                                    intent.putExtra("SchemeId", schemeId);
                                    context.startActivity(intent);
                                } else {
                                    Intent intent = new Intent(context,MatchSchemes.class);
                                    intent.putExtra("SchemeId", schemeId);
                                    context.startActivity(intent);
                                }
                            }
                            @Override
                            public void onCancel() {
                            }
                        });
            }
            // If Error is empty but Result is null, code is null and the message is empty, so the
            // user sees only the progress dialog closing.
            if (!"".equals(errorMessage))
                Toast.makeText(context, "" + errorMessage, Toast.LENGTH_SHORT).show();
        }
    }
    /**
     *关注用户
     */
    public void followUser(String userCode, final int position){
        // The row position is passed to AttentionAsy along with the user code, and the callback's
        // type argument is used as the row index.
        new AttentionAsy(userCode,position, new OnGetDataListener() {
            @Override
            public void onGetData(String s, int type,String message) {
                // Only "1" marks success (a follow or an unfollow); the int passed back is used as
                // the row index to update.
                if("1".equals(s)){
                    // Flipping isCare and calling notifyItemChanged rebinds the row, which
                    // switches the icon between followed and not followed in mode 4.
                    schemes.get(type).setIsCare(!schemes.get(type).isCare());
                    notifyItemChanged(type);
                }
                // The server message is shown whether or not the follow succeeded.
                if(!TextUtils.isEmpty(message)){
                    ToastUtils.show(context,message);
                }
            }
        });
    }
}
