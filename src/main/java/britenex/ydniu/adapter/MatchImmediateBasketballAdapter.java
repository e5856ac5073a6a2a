/*
 * Shows a list of basketball live-score rows in a RecyclerView and reacts to taps on them. setData
 * copies a list of LiveScoreInfo into scoreList and redraws. onBindViewHolder then fills each
 * recycled row, handing the per-period grid to bindScoreDetail and the four odds columns to
 * bindNumberColumn, which reads keys from itemIds by column index. Tapping the odds toggle or the
 * focus icon flips the isShow or isFocus flag on the LiveScoreInfo itself, so that state survives
 * rebinding; focus changes also go to the registered OnCollectionListener. Tapping the row starts
 * FootBallDataByH5 with the match id, lottery id, score text and stats.
 */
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
import britenex.ydniu.common.TimeUtils;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.entity.LiveScoreInfo;
import britenex.ydniu.matchData.FootBallDataByH5;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MatchImmediateBasketballAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private OnCollectionListener listener;

    /**
     * Index i of this list gives the JSON key for odds column i, so the order of the four adds
     * decides which column shows which key. 7304 comes before 7303, so tv03 shows the "7304" array
     * and tv04 the "7303" array.
     */
    private List<Integer> itemIds = new ArrayList<>();
    /**
     * Only used by the focus click switch, which has just a default branch, so every value of type
     * currently behaves the same.
     */
    private int type;
    private List<LiveScoreInfo> scoreList=new ArrayList<>();

    public MatchImmediateBasketballAdapter(Context context, int type) {
        this.context = context;

        itemIds.add(7301);
        itemIds.add(7302);
        itemIds.add(7304);
        itemIds.add(7303);


        this.type = type;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Every row uses the same layout regardless of viewType. Inflating with a null parent
        // means the root's layout_ attributes are not applied from a parent.
        View view = View.inflate(context, R.layout.item_basketball_js, null);
       return new ViewHolder(view);
    }
    /**
     * Replaces the whole contents instead of keeping the caller's list, so later changes to that
     * list show up only after another setData call. The full redraw also rebinds every row.
     */
    public void setData(List<LiveScoreInfo> list){
        scoreList.clear();
        scoreList.addAll(list);
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final LiveScoreInfo info = scoreList.get(position);
        final ViewHolder viewHolder = (ViewHolder) holder;
        // The row title is the formatted issue name, the match number and the game name joined
        // with no separators.
        viewHolder.tv_bf_name.setText(TimeUtils.formatIssueName(info.getIssueName()) + info.MatchNumber
                + info.getGameName());
        // A host rank is appended after the host name in grey brackets. The guest rank below is
        // placed before the guest name, so both ranks sit toward the middle of the row.
        if (!TextUtils.isEmpty(info.getHostRank())) {
            viewHolder.tv_host_name.setText(Html.fromHtml(info.getHostTeamName() + "<font color='#a9a9a9'>[" + info.getHostRank() + "]</font>"));
        } else {
            viewHolder.tv_host_name.setText(info.getHostTeamName());
        }
        if (!TextUtils.isEmpty(info.getGuestRank())) {

            viewHolder.tv_guest_name.setText(Html.fromHtml("<font color='#a9a9a9'>[" + info.getGuestRank() + "]</font>" + info.getGuestTeamName()));
        } else {
            viewHolder.tv_guest_name.setText(info.getGuestTeamName());
        }
        viewHolder.tv_bf_state.setText(info.getStartMinute());
        viewHolder.tv_lf_num.setText("让分胜负"+info.getLetScore());
        // The parentheses add the two scores as numbers before the text is joined. For guest 102
        // and host 98 this gives "总分200"; without them the result would be "总分10298".
        viewHolder.tv_total_bf.setText("总分"+(info.getScoreCurrentGuestTeam()+info.getScoreCurrentHostTeam()));
        String bcBf = info.getBcBf();
        // Rows are recycled, and bindScoreDetail may have hidden the fifth-period cells and
        // divider lines for an earlier match, so they are made visible again before the grid is
        // filled.
        viewHolder.tv_guest_5.setVisibility(View.VISIBLE);
        viewHolder.tv_host_5.setVisibility(View.VISIBLE);
        viewHolder.tv_add_time.setVisibility(View.VISIBLE);
        viewHolder.line1.setVisibility(View.VISIBLE);
        viewHolder.line2.setVisibility(View.VISIBLE);
        viewHolder.line3.setVisibility(View.VISIBLE);
        ViewHolder holder1 = (ViewHolder) holder;

        String bf=info.getStartMinute();
        //设置比分
        bindScoreDetail(bcBf,holder1,bf);

        // Overwrites the state text set earlier with the same value and gives it the default
        // colour. The numeric branch below may then replace both.
        holder1.tv_bf_state.setText(""+bf);
        holder1.tv_bf_state.setTextColor(ContextCompat.getColor(context,R.color.color_ca));

        // Resets the start time, the score block and any goal highlight from a previous item, so
        // that only the branch chosen below shows them.
        holder1.tv_bf_result_time.setVisibility(View.INVISIBLE);
        holder1.ll_show_bf.setVisibility(View.INVISIBLE);
        holder1.tv_bf_result1.setBackgroundResource(0);
        holder1.tv_bf_result2.setBackgroundResource(0);
        try{
                // A state containing "未" means the match has not started, so only the start time
                // is shown. Otherwise the state is parsed as a minute. "35" succeeds, shows the
                // scores and the text "35'" in color_28. Non-numeric text, or a null state, throws
                // in parseInt and falls to the catch, which shows the scores but keeps the state
                // text and its default colour.
                if(!TextUtils.isEmpty(bf)&&bf.contains("未")){

                holder1.tv_bf_result_time.setVisibility(View.VISIBLE);
                holder1.tv_bf_result_time.setText(FormatterUtils.formatMatchTime(info.getMatchTime()));

            }else {
                Integer.parseInt(bf);
                holder1.ll_show_bf.setVisibility(View.VISIBLE);
                // tv_bf_result1 holds the host score and tv_bf_result2 the guest score. All three
                // score views share one colour from getScoreColor.
                holder1.tv_bf_result1.setText("" + info.getScoreCurrentHostTeam());
                holder1.tv_bf_result2.setText("" + info.getScoreCurrentGuestTeam());
                holder1.tv_bf_result1.setTextColor(getScoreColor(info));
                holder1.tv_bf_result2.setTextColor(getScoreColor(info));
                holder1.tv_bf_result0.setTextColor(getScoreColor(info));
                holder1.tv_bf_state.setTextColor(ContextCompat.getColor(context,R.color.color_28));
                holder1.tv_bf_state.setText(bf+"'");
            }
        }catch (Exception e){
            holder1.ll_show_bf.setVisibility(View.VISIBLE);
            holder1.tv_bf_result1.setText("" + info.getScoreCurrentHostTeam());
            holder1.tv_bf_result2.setText("" + info.getScoreCurrentGuestTeam());

            holder1.tv_bf_result0.setTextColor(getScoreColor(info));
            holder1.tv_bf_result1.setTextColor(getScoreColor(info));
            holder1.tv_bf_result2.setTextColor(getScoreColor(info));
        }
      // While the stored goal time is still in the future, the side that scored is highlighted. A
      // whoGoal of 1 marks the host score and 2 marks the guest score, overriding the colour
      // chosen above. Any other value leaves the score unhighlighted.
      long t=  info.getGoalTime();
        if(t>new Date().getTime()){
            int whoGoal=info.getWhoGoal();
            if(whoGoal==1){
                holder1.tv_bf_result1.setBackgroundColor(ContextCompat.getColor(context,R.color.color_e36));
                holder1.tv_bf_result1.setTextColor(ContextCompat.getColor(context,R.color.white));

            }else if(whoGoal==2){
                holder1.tv_bf_result2.setBackgroundColor(ContextCompat.getColor(context, R.color.color_e36));
                holder1.tv_bf_result2.setTextColor(ContextCompat.getColor(context, R.color.white));
            }
        }
        //设置赔率
        String oddString=info.getResults();
        // Without a results string, both the odds toggle and its panel are hidden. With one, the
        // panel follows the isShow flag that the toggle click flips.
        if(oddString!=null){

            holder1.show_bf_odds.setVisibility(View.VISIBLE);
            if(info.isShow){
                holder1.ll_show_result_container.setVisibility(View.VISIBLE);
            }else{
                holder1.ll_show_result_container.setVisibility(View.GONE);
            }
            // If parsing fails, object stays null. Each bindNumberColumn call then fails inside
            // its own try and leaves its column empty.
            JSONObject object=null;
            try {
                object=new JSONObject(oddString);
            } catch (Exception e) {
                e.printStackTrace();
            }
            bindNumberColumn(holder1.tv01,object,0);
            bindNumberColumn(holder1.tv02,object,1);
            bindNumberColumn(holder1.tv03,object,2);
            bindNumberColumn(holder1.tv04,object,3);



        } else {

            holder1.ll_show_result_container.setVisibility(View.GONE);
            holder1.show_bf_odds.setVisibility(View.GONE);

        }

       // The click flips isShow on the item and asks the adapter to rebind that position, which
       // redraws the panel through the branch above. The position is the one captured when this
       // row was bound.
       viewHolder. show_bf_odds.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
                info.setIsShow(!info.isShow);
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
                // Flips the focus flag, updates the icon at once, and then passes the new state to
                // the listener if one is set. The listener is skipped silently when none has been
                // registered.
                switch (type) {
                    default:
                        info.setIsFocus(!info.isFocus);
                        if (info.isFocus()) {
                            viewHolder.collection_bg.setImageResource(R.mipmap.bf_focused);
                        } else {
                            viewHolder.collection_bg.setImageResource(R.mipmap.bf_no_focus);
                        }
                        if (listener != null) {
                            listener.onCollectionClick(position, viewHolder.collection_bg, info.isFocus, info);
                        }
                        break;


                }
            }
        });

        //查看详情 查看数据
       viewHolder. rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the data screen for this match. The info id is passed as text, and the
                // lottery id is passed as returned by getLotteryId.
                Intent intent=new Intent(context, FootBallDataByH5.class);
                intent.putExtra(AppStr.infoIdKey, "" +  info.getInfoId());
                intent.putExtra(AppStr.lotteryIdUpperKey, info.getLotteryId());
                // Uses "-:-" when the match state equals "未". Otherwise the text is guest score
                // then host score, for example guest 88 and host 90 gives "88:90". This is the
                // reverse of the host-first order in the row itself.
                intent.putExtra("scores", "未".equals(info.getMatchState()) ? "-:-" : info.getScoreCurrentGuestTeam() + ":" + info.getScoreCurrentHostTeam());
                intent.putExtra("state", info.getStats());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Fills the per-period score grid from a JSON string with keys Guest1..Guest5, Host1..Host5
     * and DeltaScore. A missing key or bad JSON throws, which hides the grid and clears the
     * point difference text.
     */
    private void bindScoreDetail(String bcBf, ViewHolder holder1, String bf) {
        try {
            // Shown first because the row may be recycled from a match whose grid was hidden.
            // Every hiding rule below starts from visible.
            holder1.ll_bf.setVisibility(View.VISIBLE);
            // The grid is hidden only when there is no period data and the match has not started;
            // an empty string in any other case throws in the JSON parse and the catch hides the
            // grid.
            if(TextUtils.isEmpty(bcBf)&&!TextUtils.isEmpty(bf) && bf.contains("未")){
                holder1.ll_bf.setVisibility(View.GONE);
            }else {
                JSONObject jsonObject = new JSONObject(bcBf);
                String str1 = jsonObject.getString("Guest1");
                holder1.tv_guest_1.setText(str1);
                String str2 = jsonObject.getString("Guest2");
                holder1.tv_guest_2.setText(str2);

                String str3 = jsonObject.getString("Guest3");
                holder1.tv_guest_3.setText(str3);
                String str4 = jsonObject.getString("Guest4");
                holder1.tv_guest_4.setText(str4);
                String str5 = jsonObject.getString("Guest5");
                // Host5 is read early because the fifth period is hidden only when both its guest
                // and host values are empty. In that case the extra-time label and all three
                // divider lines are hidden with it.
                String extraString = jsonObject.getString("Host5");
                if(TextUtils.isEmpty(str5)&&TextUtils.isEmpty(extraString)){
                    holder1.tv_guest_5.setVisibility(View.GONE);
                    holder1.tv_host_5.setVisibility(View.GONE);
                    holder1.tv_add_time.setVisibility(View.GONE);
                    holder1.line1.setVisibility(View.GONE);
                    holder1.line2.setVisibility(View.GONE);
                    holder1.line3.setVisibility(View.GONE);
                }
                holder1.tv_guest_5.setText(str5);
                String str6 = jsonObject.getString("Host1");
                holder1.tv_host_1.setText(str6);
                String str7 = jsonObject.getString("Host2");
                holder1.tv_host_2.setText(str7);

                String str8 = jsonObject.getString("Host3");
                holder1.tv_host_3.setText(str8);
                String str9 = jsonObject.getString("Host4");
                holder1.tv_host_4.setText(str9);

                holder1.tv_host_5.setText(extraString);
                // Even when every key is present, the grid is hidden if all ten period cells are
                // empty, for example a JSON object whose values are all "".
                if(TextUtils.isEmpty(holder1.tv_guest_1.getText())
                        &&TextUtils.isEmpty(holder1.tv_guest_2.getText())
                        &&TextUtils.isEmpty(holder1.tv_guest_3.getText())
                        &&TextUtils.isEmpty(holder1.tv_guest_4.getText())
                        &&TextUtils.isEmpty(holder1.tv_guest_5.getText())
                        &&TextUtils.isEmpty(holder1.tv_host_1.getText())
                        &&TextUtils.isEmpty(holder1.tv_host_2.getText())
                        &&TextUtils.isEmpty(holder1.tv_host_3.getText())
                        &&TextUtils.isEmpty(holder1.tv_host_4.getText())
                        &&TextUtils.isEmpty(holder1.tv_host_5.getText())){
                    holder1.ll_bf.setVisibility(View.GONE);
                }
                // A DeltaScore present in the JSON is shown after the R.string.poor text. An empty
                // value clears the text, so an old difference does not stay on a recycled row.
                String str=jsonObject.getString("DeltaScore");
                if(TextUtils.isEmpty(str)){
                    holder1.tv_bf_result_state.setText("");
                }else {
                    holder1.tv_bf_result_state.setText(context.getString(R.string.poor) + " " + str);
                }
            }
        }catch (Exception e){
            // A failure on any key leaves the cells already filled with their new text, but the
            // hidden grid makes that text invisible.
            e.printStackTrace();
            holder1.ll_bf.setVisibility(View.GONE);
            holder1.tv_bf_result_state.setText("");
        }
    }

    /**
     * The listener may stay unset. The focus click checks for null before calling it.
     */
    public void setOnCollectionListener(OnCollectionListener listener) {
        this.listener = listener;
    }

    public interface OnCollectionListener {
        /**
         * Called after the focus flag has already been flipped, so isCollection is the new state
         * and equals info.isFocus. The icon has already been switched as well.
         */
        void onCollectionClick(int position, ImageView view, boolean isCollection, LiveScoreInfo info);
    }

    /**
     * Holds the views of one row. Its fields are filled by ButterKnife.bind in the constructor,
     * and rootView keeps the whole row for the detail click.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        @Bind(R.id.tv_num1)
        TextView tv01;
        @Bind(R.id.tv_num2)
        TextView tv02;
        @Bind(R.id.tv_num3)
        TextView tv03;
        @Bind(R.id.tv_num4)
        TextView tv04;

        @Bind(R.id.tv_bf_name)
        TextView tv_bf_name; // 联赛名称

        /**
         * This field and the next are bound to each other's ids, so text set on tv_host_name
         * appears in the view with id tv_guest_name, and the reverse.
         */
        @Bind(R.id.tv_guest_name)
        TextView tv_host_name;
        @Bind(R.id.tv_host_name)
        TextView tv_guest_name;
        @Bind(R.id.tv_bf_state)
        TextView tv_bf_state;

        @Bind(R.id.tv_host_1)
        TextView tv_host_1;
        @Bind(R.id.tv_host_2)
        TextView tv_host_2;
        @Bind(R.id.tv_host_3)
        TextView tv_host_3;
        @Bind(R.id.tv_host_4)
        TextView tv_host_4;
         @Bind(R.id.tv_host_5)
        TextView tv_host_5;

        @Bind(R.id.tv_guest_1)
        TextView tv_guest_1;
        @Bind(R.id.tv_guest_2)
        TextView tv_guest_2;
        @Bind(R.id.tv_guest_3)
        TextView tv_guest_3;
        @Bind(R.id.tv_guest_4)
        TextView tv_guest_4;
        @Bind(R.id.tv_guest_5)
        TextView tv_guest_5;

        @Bind(R.id.collection_bg)
        ImageView collection_bg;

        @Bind(R.id.show_bf_odds)
        View show_bf_odds;
        @Bind(R.id.ll_show_result)
        LinearLayout ll_show_result_container;
        @Bind(R.id.tv_bf_result_state)
        TextView tv_bf_result_state;


         @Bind(R.id.tv_bf_result0)
        TextView tv_bf_result0;

        /**
         * This field and the next are also bound to each other's ids. The adapter writes the host
         * score to tv_bf_result1, which is the view with id tv_bf_result2.
         */
        @Bind(R.id.tv_bf_result2)
        TextView tv_bf_result1;

        @Bind(R.id.tv_bf_result1)
        TextView tv_bf_result2;
        @Bind(R.id.tv_bf_result_time)
        TextView tv_bf_result_time;//开赛时间
        @Bind(R.id.ll_show_bf)
        LinearLayout ll_show_bf;

        @Bind(R.id.tv_lf_num)
        TextView tv_lf_num;
        @Bind(R.id.tv_total_bf)
        TextView tv_total_bf;

        @Bind(R.id.ll_bf)
        LinearLayout ll_bf;//比分的容器

        @Bind(R.id.tv_add_time)
        View tv_add_time;//加时
        @Bind(R.id.line1)
        View line1;
        @Bind(R.id.line2)
        View line2;
        @Bind(R.id.line3)
        View line3;

        public ViewHolder(View arg) {
            super(arg);
            ButterKnife.bind(this, arg);
            rootView = arg;
        }
    }

    /**
     * Clears the column first, then fills it from the JSON array under the key itemIds.get(i).
     * Each value is followed by two spaces, so ["1.5","2.0"] becomes "1.5  2.0  ". Any failure
     * leaves the column empty: a null object, a missing key, a non-array value, or an index past
     * the four entries.
     */
    private void bindNumberColumn(TextView num, JSONObject object, int i) {
       num.setText("");
        try {
            JSONArray array=object.getJSONArray(""+String.valueOf(itemIds.get(i)));
            StringBuilder builder=new StringBuilder();
            if(array!=null&&array.length()>0){
                for(int j=0;j<array.length();j++){
                    builder.append(array.getString(j));
                    builder.append("  ");
                }
                num.setText(builder.toString());
            }

            } catch(Exception e){
                e.printStackTrace();
            }
        }

    @Override
    public int getItemCount() {
        // scoreList is created with the adapter and only cleared and refilled, so the null check
        // never yields 0 here. The count is simply the list size.
        return scoreList==null?0:scoreList.size();
    }
    /**
     * Picks one colour for all score views from the current scores. Equal scores give color_26, a
     * leading host gives color_FF, and a leading guest gives color_27. For example, host 90 and
     * guest 88 gives color_FF.
     */
    public int getScoreColor(LiveScoreInfo info){
        int left=info.getScoreCurrentHostTeam();//主队
        int right=info.getScoreCurrentGuestTeam();//客队
        if(left==right){
            return ContextCompat.getColor(context,R.color.color_26);
        }else if(left>right){
            return ContextCompat.getColor(context,R.color.color_FF);
        }else {
            return ContextCompat.getColor(context,R.color.color_27);
        }
    }

}
