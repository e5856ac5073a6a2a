/*
 * Lists user search results in a RecyclerView, where each row can follow or unfollow its user,
 * call UtilInstance.openTalks for that user, or open the user's co-buy or copy scheme.
 * onBindViewHolder fills a row from the user at that position and attaches click listeners that
 * capture that user and position. The follow button goes through toggleAttention, which runs
 * AttentionAsy behind a LoadingDialog and flips the stored flag only on success. setUsers replaces
 * the list, and callers can also reach the public users field directly.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.async.AttentionAsy;
import britenex.ydniu.common.ImageLoadUtils;
import britenex.ydniu.common.LotteryState;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.common.UtilInstance;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.entity.SearchUserBean;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.interf.OnGetDataListener;
import britenex.ydniu.member.BettingSchemes;
import britenex.ydniu.member.MatchSchemes;
import britenex.ydniu.member.NumberSchemes;
import britenex.ydniu.numerous.NumerousDetails;
import britenex.ydniu.widget.LoadingDialog;
import britenex.ydniu.widget.RoundImage;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Public and shared with callers, so a change made through it outside setUsers needs a notify
     * call before the RecyclerView shows it.
     */
    public List<SearchUserBean> users = new ArrayList<>();
    Context context;

    public SearchAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the inflater does not apply the layout parameters
        // from the row's root element.
        return new ViewHolder(View.inflate(context, R.layout.item_search, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ViewHolder viewHolder = (ViewHolder) holder;
        final SearchUserBean user = users.get(position);
        viewHolder.tvUserName.setText(user.getName());
        // The loader gets both the face-image code and the user code and chooses the picture from
        // them.
        ImageLoadUtils.loadImage(context, viewHolder.roundImage, user.getFaceImageCode(), user.getCode());

        // Html.fromHtml turns each &nbsp; into a non-breaking space, so the follower and following
        // counts keep fixed gaps between the labels and numbers.
        viewHolder.tvContent.setText(Html.fromHtml("粉丝&nbsp;" + user.getCountCareMe() + "&nbsp;&nbsp;&nbsp;&nbsp;关注&nbsp;" + user.getCountMyCare()));

        if (user.getCobuy() != null) {//合买
            viewHolder.llHeMai.setVisibility(View.VISIBLE);
            SearchUserBean.Cobuy cobuy = user.getCobuy();
            viewHolder.tvSchemes.setText(cobuy.getSchedule() + "%");
            viewHolder.tvTotalMoney.setText("" + cobuy.getBetMoney());
            viewHolder.tvOneTimeMoney.setText("" + cobuy.getShareMoney());
            // The scale is multiplied by 100 and a percent sign is appended without formatting, so
            // 0.5 shows as 50.0% when the scale is a floating-point value.
            viewHolder.tvCommission.setText(cobuy.getCobuyWinBonusScale() * 100 + "%");
        } else {
            // Visibility is set in both branches because rows are recycled; without GONE, a user
            // with no co-buy could show the previous user's section.
            viewHolder.llHeMai.setVisibility(View.GONE);
        }

        if (user.getCopy() != null) {//跟单
            viewHolder.llCopy.setVisibility(View.VISIBLE);
            SearchUserBean.Copy copy = user.getCopy();
            viewHolder.tvDanMoney.setText("" + copy.getOneTimesMoney());
            viewHolder.tvCopyTimes.setText("" + copy.getCopyCount());
            viewHolder.tvTotalTimes.setText("" + copy.getCopyMoney());
            viewHolder.tvCopyCommission.setText(copy.getBonusScale()*100+"%");

        } else {
            viewHolder.llCopy.setVisibility(View.GONE);
        }

        // Listeners are attached again on every bind so that they capture this row's user rather
        // than one the view showed earlier.
        viewHolder.ll_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UtilInstance.getInstance().openTalks(context
                        , user.getCode(), user.getFaceImageCode(),user.getName());

            }
        });

        viewHolder.isFocus.setBackgroundResource(user.isAttention() ? R.mipmap.already_focus : R.mipmap.add_focus);

        viewHolder.isFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!UserInfo.isLogin()) {
                    ToastUtils.show(context, "请登录");
                } else {
                    // position is the value captured when this row was bound; toggleAttention
                    // hands it to AttentionAsy and receives it back as pos in the callback.
                    SearchAdapter.this.toggleAttention(user.getCode(), position);
                }
            }
        });

        viewHolder.llHeMai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The captured user is checked again at click time. The id goes into the intent as
                // a long, parsed from its string form.
                if(user.getCobuy() != null){
                    Intent intent = new Intent(context, NumerousDetails.class);
                    intent.putExtra(AppStr.idKey, Long.parseLong(user.getCobuy().getId()+""));
                    intent.putExtra(AppStr.lotteryIdCapKey, user.getCobuy().getLotteryId());
                    intent.putExtra(AppStr.typeKey, 0);
                    context.startActivity(intent);
                }
            }
        });
        viewHolder.llCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Game type 0 opens NumberSchemes, 1 opens BettingSchemes, and any other value
                // opens MatchSchemes. Each one receives the copy scheme id, the isCopySchemes flag
                // and the copy money under the same extra keys.
                int gameType = LotteryState.getGameTypeCode(user.getCopy().getLotteryId());
                if (gameType == 0) {
                    Intent intent = new Intent(context, NumberSchemes.class);
                    intent.putExtra("SchemeId", user.copy.getId());
                    intent.putExtra("isCopySchemes", true);
                    intent.putExtra("betMoney", user.copy.getCopyMoney());
                    context.startActivity(intent);
                } else if (gameType == 1) {
                    Intent intent = new Intent(context, BettingSchemes.class);
                    intent.putExtra("SchemeId", user.copy.getId());
                    intent.putExtra("isCopySchemes", true);
                    intent.putExtra("betMoney", user.copy.getCopyMoney());
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, MatchSchemes.class);
                    intent.putExtra("SchemeId", user.copy.getId());
                    intent.putExtra("isCopySchemes", true);
                    intent.putExtra("betMoney", user.copy.getCopyMoney());
                    context.startActivity(intent);
                }
            }
        });
    }


    private void toggleAttention(String beCareUserCode, final int position) {
        // A new dialog is shown for each request and dismissed in the callback whatever the
        // result, so a failed request also clears it.
        final LoadingDialog dialog = new LoadingDialog(context);
        dialog.show();
        new AttentionAsy(beCareUserCode, position, new OnGetDataListener() {
            @Override
            public void onGetData(String result, int pos, String message) {
                if (dialog != null)
                    dialog.dismiss();
                // Only a result of "1" flips the follow flag and redraws that single row, whose
                // icon then switches between already_focus and add_focus on the next bind. Any
                // non-empty message is shown in every case.
                if ("1".equals(result)) {
                    SearchUserBean user = users.get(pos);
                    user.setAttention(!user.isAttention());
                    notifyItemChanged(pos);
                }
                if (!TextUtils.isEmpty(message))
                    ToastUtils.show(context, message);
            }
        });

    }

    @Override
    public int getItemCount() {
        return users == null ? 0 : users.size();
    }

    public void setUsers(List<SearchUserBean> list) {
        // A null list keeps the current results, though the adapter still refreshes.
        if (list != null) {
            users.clear();
            users.addAll(list);
        }
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.roundImage)
        RoundImage roundImage;

        @Bind(R.id.tv_userName)
        TextView tvUserName;

        @Bind(R.id.tv_content)
        TextView tvContent;

        @Bind(R.id.isFocus)
        View isFocus;

        @Bind(R.id.tv_schemes)
        TextView tvSchemes;

        @Bind(R.id.tv_total_money)
        TextView tvTotalMoney;

        @Bind(R.id.tv_one_time_money)
        TextView tvOneTimeMoney;

        @Bind(R.id.tv_commission)
        TextView tvCommission;

        @Bind(R.id.ll_heMai)
        LinearLayout llHeMai;

        @Bind(R.id.tv_dan_money)
        TextView tvDanMoney;

        @Bind(R.id.tv_copy_times)
        TextView tvCopyTimes;

        @Bind(R.id.tv_total_times)
        TextView tvTotalTimes;

        @Bind(R.id.tv_copy_commission)
        TextView tvCopyCommission;

        @Bind(R.id.llCopy)
        LinearLayout llCopy;

        @Bind(R.id.ll_user)
        LinearLayout ll_user;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
