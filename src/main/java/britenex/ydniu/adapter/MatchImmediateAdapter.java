package britenex.ydniu.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.common.FormatterUtils;
import britenex.ydniu.common.ScreenUtils;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.entity.LiveScoreInfo;
import britenex.ydniu.matchData.FootBallData;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Adapter for a list of live match rows. Each row shows the teams, state and score, cards, a
 * collapsible panel of five result lists, and a focus toggle. The category value picks which five
 * JSON keys feed that panel.
 */
public class MatchImmediateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private OnCollectionListener listener;
    /**
     * Holds its own copy of the caller's list. setData clears and refills it, so later changes to
     * the caller's list do not show here.
     */
    private List<LiveScoreInfo> items = new ArrayList<>();
    /**
     * The order is fixed: index 0..4 maps to the row views tv01..tv05 in fillResultNumbers.
     * Reordering the entries moves the values between columns.
     */
    private List<Integer> collectionIds = new ArrayList<>();
    private int mode;
    private int category;

    /**
     * Replaces every item and rebuilds the key list for the new category. A null list throws from
     * addAll only after items has already been cleared.
     */
    public void setData(List<LiveScoreInfo> list, int category) {
        items.clear();
        items.addAll(list);
        this.category = category;
        collectionIds.clear();
        // Category 45 uses the 45xx keys and any other value uses the 72xx keys. This branch must
        // stay in step with the one in the constructor and with the title choice in
        // onBindViewHolder.
        if (category == 45) {
            collectionIds.add(4503);
            collectionIds.add(4501);
            collectionIds.add(4504);
            collectionIds.add(4502);
            collectionIds.add(4505);
        } else {
            collectionIds.add(7206);
            collectionIds.add(7201);
            collectionIds.add(7202);
            collectionIds.add(7203);
            collectionIds.add(7204);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root's layout params come from the RecyclerView's
        // defaults rather than the parent.
        View view = View.inflate(context, R.layout.item_football_js, null);
        return new ViewHolder(view);
    }

    /**
     * Fills the key list the same way setData does, so fillResultNumbers has five keys even before
     * setData is first called. The items list starts empty.
     */
    public MatchImmediateAdapter(Context context, int category, int mode) {
        this.context = context;
        collectionIds.clear();
        if (category == 45) {
            collectionIds.add(4503);
            collectionIds.add(4501);
            collectionIds.add(4504);
            collectionIds.add(4502);
            collectionIds.add(4505);
        } else {
            collectionIds.add(7206);
            collectionIds.add(7201);
            collectionIds.add(7202);
            collectionIds.add(7203);
            collectionIds.add(7204);
        }
        this.mode = mode;
        this.category = category;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Every view is reset or set on each bind, because holders are recycled. A state left over
        // from a previous row would otherwise stay visible.
        final LiveScoreInfo info = items.get(position);
        final ViewHolder viewHolder = (ViewHolder) holder;
        // The handicap suffix is added only when getLetScore is non-empty. For example, a let
        // score of "-1" gives "...(主-1)".
        viewHolder.tv_bf_name.setText(FormatterUtils.formatIssueName(info.getIssueName()) + info.MatchNumber + info.getGameName() + (TextUtils.isEmpty(info.getLetScore()) ? "" : "(主" + info.getLetScore() + ")"));
        if (!TextUtils.isEmpty(info.getHostRank())) {
            viewHolder.tv_host_name.setText(Html.fromHtml("<font color='#a9a9a9'>[" + info.getHostRank() + "]</font>" + shortenTeamName(info.getHostTeamName())));
        } else {
            viewHolder.tv_host_name.setText(shortenTeamName(info.getHostTeamName()));
        }
        if (!TextUtils.isEmpty(info.getGuestRank())) {
            viewHolder.tv_guest_name.setText(Html.fromHtml(shortenTeamName(info.getGuestTeamName()) + "<font color='#a9a9a9'>[" + info.getGuestRank() + "]</font>"));
        } else {
            viewHolder.tv_guest_name.setText(shortenTeamName(info.getGuestTeamName()));
        }
        viewHolder.tv_bf_state.setText(info.getStartMinute());
        if (TextUtils.isEmpty(info.getBcBf())) {
            viewHolder.tv_bf_result_state.setText("");
        } else {
            viewHolder.tv_bf_result_state.setText(context.getString(R.string.bf_bc) + " " + info.getBcBf());//半场 1:1
        }
        // The start-minute string decides the layout. "未" shows the kickoff time. A number shows
        // the live score plus a trailing apostrophe, so "67" becomes 67'. Any other text shows the
        // score with the state text left as is.
        String time = info.getStartMinute();
        viewHolder.tv_bf_state.setText("" + time);
        // These defaults are reapplied before the branches below, so a recycled holder never keeps
        // another row's visibility, color or highlight.
        viewHolder.tv_bf_state.setTextColor(ContextCompat.getColor(context, R.color.color_ca));
        viewHolder.tv_bf_result_time.setVisibility(View.GONE);
        viewHolder.ll_show_bf.setVisibility(View.GONE);
        viewHolder.tv_bf_result1.setBackgroundResource(0);
        viewHolder.tv_bf_result2.setBackgroundResource(0);
        try {
            if ("未".equals(time)) {
                viewHolder.tv_bf_result_time.setVisibility(View.VISIBLE);
                viewHolder.tv_bf_result_time.setText(FormatterUtils.formatMatchTime(info.getMatchTime()));
            } else {
                // a non-numeric state falls through to the catch block
                Integer.parseInt(time);
                viewHolder.ll_show_bf.setVisibility(View.VISIBLE);
                viewHolder.tv_bf_result1.setText("" + info.getScoreCurrentHostTeam());
                viewHolder.tv_bf_result2.setText("" + info.getScoreCurrentGuestTeam());
                viewHolder.tv_bf_result1.setTextColor(getScoreColor(info));
                viewHolder.tv_bf_result2.setTextColor(getScoreColor(info));
                viewHolder.tv_bf_result0.setTextColor(getScoreColor(info));
                viewHolder.tv_bf_state.setTextColor(ContextCompat.getColor(context, R.color.color_28));
                viewHolder.tv_bf_state.setText(time + "'");
            }
        } catch (Exception e) {
            viewHolder.ll_show_bf.setVisibility(View.VISIBLE);
            viewHolder.tv_bf_result1.setText("" + info.getScoreCurrentHostTeam());
            viewHolder.tv_bf_result2.setText("" + info.getScoreCurrentGuestTeam());
            viewHolder.tv_bf_result0.setTextColor(getScoreColor(info));
            viewHolder.tv_bf_result1.setTextColor(getScoreColor(info));
            viewHolder.tv_bf_result2.setTextColor(getScoreColor(info));
        }
        // A goal time later than the current clock keeps the scoring side highlighted. A value of
        // 1 marks the host and 2 marks the guest. This is applied after the score colors above so
        // the highlight color wins.
        if (info.getGoalTime() > new Date().getTime()) {
            int guest = info.getWhoGoal();
            if (guest == 1) {
                viewHolder.tv_bf_result1.setBackgroundColor(ContextCompat.getColor(context, R.color.color_e36));
                viewHolder.tv_bf_result1.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else if (guest == 2) {
                viewHolder.tv_bf_result2.setBackgroundColor(ContextCompat.getColor(context, R.color.color_e36));
                viewHolder.tv_bf_result2.setTextColor(ContextCompat.getColor(context, R.color.white));
            }
        }
        final String results = info.getResults();
        // A null results string hides both the toggle and the panel. A string that is not valid
        // JSON still shows them, but with all five fields empty.
        if (results != null) {
            viewHolder.show_bf_odds.setVisibility(View.VISIBLE);
            if (info.isShow) {
                viewHolder.ll_show_result_container.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ll_show_result_container.setVisibility(View.GONE);
            }
            //处理赔率
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(results);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Each field maps to the key at the same index in collectionIds. A null jsonObject
            // only leaves that field blank, because fillResultNumbers catches the exception.
            fillResultNumbers(viewHolder.tv01, jsonObject, 0);
            fillResultNumbers(viewHolder.tv02, jsonObject, 1);
            fillResultNumbers(viewHolder.tv03, jsonObject, 2);
            fillResultNumbers(viewHolder.tv04, jsonObject, 3);
            fillResultNumbers(viewHolder.tv05, jsonObject, 4);
        } else {
            viewHolder.ll_show_result_container.setVisibility(View.GONE);
            viewHolder.show_bf_odds.setVisibility(View.GONE);
        }
        // Adds a 4dp top padding only while the panel is collapsed. Expanded rows get no top
        // padding.
        viewHolder.ll_margin_top.setPadding(0, info.isShow ? 0 : ScreenUtils.dpToPx(context, 4), 0, 0);

        viewHolder.show_bf_odds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The expanded state is stored on the item, not the holder, so it survives
                // recycling and rebinds.
                info.setIsShow(!info.isShow);
                // The captured position is the one from this bind. It can be stale if items move
                // without the row being rebound.
                notifyItemChanged(position);
            }
        });

        if (info.isFocus()) {
            viewHolder.collection_bg.setImageResource(R.mipmap.bf_focused);
        } else {
            viewHolder.collection_bg.setImageResource(R.mipmap.bf_no_focus);
        }
        viewHolder.collection_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every mode takes the default branch, so the toggle behaves the same whatever
                // mode was passed in.
                switch (mode) {
                    default:
                        // Flips the item and redraws the icon right away, without a rebind. The
                        // listener then gets the new state and the icon view.
                        info.setIsFocus(!info.isFocus);
                        if (info.isFocus()) {
                            viewHolder.collection_bg.setImageResource(R.mipmap.bf_focused);
                        } else {
                            viewHolder.collection_bg.setImageResource(R.mipmap.bf_no_focus);
                        }
                        if (listener != null)
                            listener.onCollectionClick(position, viewHolder.collection_bg, info.isFocus, info);
                        break;
                }
            }
        });

        //处理红黄卡
        String cards = info.getCards();
        // All six card badges are hidden first. A missing key or malformed cards JSON then leaves
        // them hidden, because parsing stops at the first exception.
        viewHolder.tv_guest_red.setVisibility(View.GONE);
        viewHolder.tv_guest_yellow.setVisibility(View.GONE);
        viewHolder.tv_host_red.setVisibility(View.GONE);
        viewHolder.tv_host_yellow.setVisibility(View.GONE);
        viewHolder.tv_host_yellow_red.setVisibility(View.GONE);
        viewHolder.tv_guest_yellow_red.setVisibility(View.GONE);
        try {
            JSONObject jsonObject = new JSONObject(cards);
/*********"Host": {            "Red": 0,            "Yellow": 5,            "YellowRed": 0        },*****************/
            JSONObject hostObject = jsonObject.getJSONObject("Host");
            JSONObject guestObject = jsonObject.getJSONObject("Guest");
            int hostRed = hostObject.getInt("Red");
            // Badges appear only for counts above zero, so a team with no cards shows nothing.
            if (hostRed > 0) {
                viewHolder.tv_host_red.setText("" + hostRed);
                viewHolder.tv_host_red.setVisibility(View.VISIBLE);
            }
            int hostYellow = hostObject.getInt("Yellow");
            if (hostYellow > 0) {
                viewHolder.tv_host_yellow.setText("" + hostYellow);
                viewHolder.tv_host_yellow.setVisibility(View.VISIBLE);
            }
            int hostYellowRed = hostObject.getInt("YellowRed");
            if (hostYellowRed > 0) {
                viewHolder.tv_host_yellow_red.setVisibility(View.VISIBLE);
                viewHolder.tv_host_yellow_red.setText("" + hostYellowRed);
            }
            int guestRed = guestObject.getInt("Red");
            if (guestRed > 0) {
                viewHolder.tv_guest_red.setVisibility(View.VISIBLE);
                viewHolder.tv_guest_red.setText("" + guestRed);
            }
            int guestYellow = guestObject.getInt("Yellow");
            if (guestYellow > 0) {
                viewHolder.tv_guest_yellow.setVisibility(View.VISIBLE);
                viewHolder.tv_guest_yellow.setText("" + guestYellow);
            }
            int guestYellowRed = guestObject.getInt("YellowRed");
            if (guestYellowRed > 0) {
                viewHolder.tv_guest_yellow_red.setVisibility(View.VISIBLE);
                viewHolder.tv_guest_yellow_red.setText("" + guestYellowRed);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //处理事件
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FootBallData.class);
                intent.putExtra(AppStr.infoIdKey, "" + info.getInfoId());
                intent.putExtra(AppStr.lotteryIdUpperKey, info.getLotteryId());
                // For a "未" match state the score sent is "-:-". Otherwise it is host:guest, for
                // example "2:1".
                intent.putExtra(AppStr.scoresKey,"未".equals(info.getMatchState()) ? "-:-" :info.getScoreCurrentHostTeam() + ":" + info.getScoreCurrentGuestTeam());
                intent.putExtra(AppStr.stateKey,info.getStartMinute());
                // The detail screen always opens at position 0.
                intent.putExtra(AppStr.positionKey,0);
                context.startActivity(intent);
            }
        });
        // The column titles follow the same category split as the key list. For category 45 both
        // labels are fixed strings; otherwise the second title shows the item's let score.
        if (category == 45) {
            viewHolder.tvTitle01.setText(context.getString(R.string.One_single_double));
            viewHolder.tvTitle02.setText(context.getString(R.string.let_ball));
        } else {
            viewHolder.tvTitle01.setText(context.getString(R.string.bf_spf));
            viewHolder.tvTitle02.setText("让球主" + info.getLetScore());
        }
    }

    /**
     * Cuts names longer than 4 characters to their first 4. Null or empty input returns "", so
     * setText never gets null.
     */
    public String shortenTeamName(String name) {
        if (TextUtils.isEmpty(name)) {
            name = "";
        } else {
            if (name.length() > 4) {
                name = name.substring(0, 4);
            }
        }
        return name;
    }

    public void setOnCollectionListener(OnCollectionListener listener) {
        this.listener = listener;
    }

    /**
     * Writes the array items for the key at the given index, each followed by two spaces. For
     * example, ["1.5","3.2"] becomes "1.5  3.2  ". A missing key, a non-array value or an index
     * past the key list leaves the view empty.
     */
    private void fillResultNumbers(TextView view, JSONObject jsonObject, int position) {
        view.setText("");
        try {
            JSONArray array = jsonObject.getJSONArray("" + String.valueOf(collectionIds.get(position)));
            StringBuilder builder = new StringBuilder();
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    builder.append(array.getString(i));
                    builder.append("  ");
                }
                view.setText(builder.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // items is created at construction and only cleared and refilled, so the null check never
        // fires here.
        return items == null ? 0 : items.size();
    }


    /**
     * Row views are bound by ButterKnife through the generated ViewBinder. Each field's view id
     * must exist in item_football_js.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_bf_name)
        TextView tv_bf_name;
        @Bind(R.id.tv_bf_result_state)
        TextView tv_bf_result_state;
        @Bind(R.id.tv_bf_result1)
        TextView tv_bf_result1;
        @Bind(R.id.tv_bf_result0)
        TextView tv_bf_result0;
        @Bind(R.id.tv_bf_result2)
        TextView tv_bf_result2;
        @Bind(R.id.tv_bf_result_time)
        TextView tv_bf_result_time;
        @Bind(R.id.ll_show_bf)
        LinearLayout ll_show_bf;
        @Bind(R.id.tv_guest_name)
        TextView tv_guest_name;
        @Bind(R.id.tv_host_name)
        TextView tv_host_name;
        @Bind(R.id.tv_bf_state)
        TextView tv_bf_state;
        @Bind(R.id.tv_num1)
        TextView tv01;
        @Bind(R.id.tv_num2)
        TextView tv02;
        @Bind(R.id.tv_num3)
        TextView tv03;
        @Bind(R.id.tv_num4)
        TextView tv04;
        @Bind(R.id.tv_num5)
        TextView tv05;
        @Bind(R.id.collection_bg)
        ImageView collection_bg;
        @Bind(R.id.show_bf_odds)
        View show_bf_odds;
        @Bind(R.id.ll_show_result)
        LinearLayout ll_show_result_container;
        @Bind(R.id.guest_red)
        TextView tv_guest_red;
        @Bind(R.id.guest_yellow)
        TextView tv_guest_yellow;
        @Bind(R.id.host_red)
        TextView tv_host_red;
        @Bind(R.id.host_yellow)
        TextView tv_host_yellow;
        @Bind(R.id.guest_yellow_red)
        TextView tv_guest_yellow_red;
        @Bind(R.id.host_yellow_red)
        TextView tv_host_yellow_red;
        @Bind(R.id.ll_margin_top)
        LinearLayout ll_margin_top;
        @Bind(R.id.tv_01)
        TextView tvTitle01;
        @Bind(R.id.tv_02)
        TextView tvTitle02;
        /**
         * Not annotated, so it is set by hand after binding. It receives the whole-row click.
         */
        View rootView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.rootView = view;
        }
    }

    public interface OnCollectionListener {
        void onCollectionClick(int position, ImageView collectionButton, boolean isFocus, LiveScoreInfo info);
    }

    /**
     * The color depends only on the score comparison. A draw, a host lead and a guest lead each
     * get their own color resource.
     */
    public int getScoreColor(LiveScoreInfo liveScoreInfo) {
        int homeTeamScore = liveScoreInfo.getScoreCurrentHostTeam();
        int guestTeamScore = liveScoreInfo.getScoreCurrentGuestTeam();
        if (homeTeamScore == guestTeamScore) {
            return ContextCompat.getColor(context, R.color.color_26);
        } else if (homeTeamScore > guestTeamScore) {
            return ContextCompat.getColor(context, R.color.color_FF);
        } else {
            return ContextCompat.getColor(context, R.color.color_27);
        }
    }


}
