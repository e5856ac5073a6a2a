/*
 * Renders a league standings table, one row per Scores entry, with the rank taken from list
 * position rather than from the data. Rows whose team name equals FootBallData.hostTeam or
 * guestTeam get a green background and white text. The first three other rows get coloured rank
 * badges. setScores copies the given list and refreshes, and getView reuses rows through a
 * HolderView kept as the view's tag.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.entity.Scores;
import britenex.ydniu.matchData.FootBallData;

import java.util.ArrayList;
import java.util.List;

public class ScoreAdapter extends BaseAdapter {

    private Context context;
    private List<Scores> scores = new ArrayList<>();

    /**
     * An instance field rather than a local; it is reassigned on every getView call and holds only
     * the holder of the row bound last.
     */
    HolderView holder;

    public ScoreAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return scores.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    public void setScores(List<Scores> scores) {
        this.scores.clear();
        this.scores.addAll(scores);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This fresh holder is filled only when a row is inflated; for a recycled row it is
        // replaced by the holder stored in the tag.
        holder = new HolderView();
        Scores item = scores.get(position);
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.listitem_score, null);
            holder.rank = (TextView) convertView.findViewById(R.id.rank);
            holder.teamName = (TextView) convertView.findViewById(R.id.team_name);
            holder.round = (TextView) convertView.findViewById(R.id.score1);
            holder.win = (TextView) convertView.findViewById(R.id.score2);
            holder.flat = (TextView) convertView.findViewById(R.id.score3);
            holder.lost = (TextView) convertView.findViewById(R.id.score4);
            holder.winBall = (TextView) convertView.findViewById(R.id.score5);
            holder.lostBall = (TextView) convertView.findViewById(R.id.score6);
            holder.netGain = (TextView) convertView.findViewById(R.id.score7);
            holder.score = (TextView) convertView.findViewById(R.id.score8);

            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.item_score);
            // Keeping the holder in the tag lets later calls for this recycled view skip the
            // findViewById lookups.
            convertView.setTag(holder);
        }else{
            holder = (HolderView) convertView.getTag();
        }

        boolean isColor = false;//是否需要变色
        // The comparisons are called on the FootBallData fields, so a null team name does not
        // throw, but those two fields must be non-null.
        if (FootBallData.guestTeam.equals(item.getTeamName()) || FootBallData.hostTeam.equals(item.getTeamName())) {
            isColor = true;
        }

        // Every colour is set in both branches, so a recycled row never keeps the highlight or
        // plain colours of the row it showed before.
        if (isColor) {
            int color = context.getResources().getColor(R.color.item_green);
            holder.itemLayout.setBackgroundColor(color);
            holder.rank.setTextColor(0xFFFFFFFF);
            holder.teamName.setTextColor(0xFFFFFFFF);
            holder.round.setTextColor(0xFFFFFFFF);
            holder.win.setTextColor(0xFFFFFFFF);
            holder.flat.setTextColor(0xFFFFFFFF);
            holder.lost.setTextColor(0xFFFFFFFF);
            holder.winBall.setTextColor(0xFFFFFFFF);
            holder.lostBall.setTextColor(0xFFFFFFFF);
            holder.netGain.setTextColor(0xFFFFFFFF);
            holder.score.setTextColor(0xFFFFFFFF);
        }else{
            holder.itemLayout.setBackgroundColor(0xFFFFFFFF);
            int color = context.getResources().getColor(R.color.item_color);
            holder.rank.setTextColor(color);
            holder.teamName.setTextColor(color);
            holder.round.setTextColor(color);
            holder.win.setTextColor(color);
            holder.flat.setTextColor(color);
            holder.lost.setTextColor(color);
            holder.winBall.setTextColor(color);
            holder.lostBall.setTextColor(color);
            holder.netGain.setTextColor(color);
            holder.score.setTextColor(color);

        }
        //根据排名进行设置
        if (position == 0 && isColor == false) {
            holder.rank.setBackgroundResource(R.drawable.rank_red_ball);
            holder.rank.setTextColor(0xFFFFFFFF);
        } else if (position == 1 && isColor == false) {
            holder.rank.setBackgroundResource(R.drawable.green_ball);
            holder.rank.setTextColor(0xFFFFFFFF);
        } else if (position == 2 && isColor == false) {
            holder.rank.setBackgroundResource(R.drawable.rank_blue_ball);
            holder.rank.setTextColor(0xFFFFFFFF);
        }else {
            // Clearing the background removes a badge that a recycled row may still carry from a
            // top-three position; the text colour set above stays.
            holder.rank.setBackgroundColor(0x00000000);
        }

        // Rank is position plus one, so position 4 shows 5. Appending "" turns each number into
        // text, so setText does not treat it as a string resource id.
        holder.rank.setText((position + 1) + "");
        holder.teamName.setText(item.getTeamName());
        holder.round.setText(item.getRound() + "");
        holder.win.setText(item.getWin() + "");
        holder.flat.setText(item.getFlat() + "");
        holder.lost.setText(item.getLost() + "");
        holder.winBall.setText(item.getWinBall() + "");
        holder.lostBall.setText(item.getLostBall() + "");
        holder.netGain.setText(item.getNetGain() + "");
        holder.score.setText(item.getScore() + "");
        return convertView;
    }


    class HolderView {
        TextView rank;
        TextView teamName;
        TextView round;
        TextView win;
        TextView flat;
        TextView lost;
        TextView winBall;
        TextView lostBall;
        TextView netGain;
        TextView score;
        LinearLayout itemLayout;
    }
}
