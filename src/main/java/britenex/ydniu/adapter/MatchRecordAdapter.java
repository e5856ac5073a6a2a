/*
 * Shows football result rows, where each row is a list of strings. Index 0 is the match number, 1
 * the teams, 2 the option characters, 3 the result, 4 an optional note and 5 an optional score.
 * Binding highlights in red every option character equal to the result and colours the result text
 * to match. Rows alternate between a white and a light background.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 足彩赛果适配器
 */

public class MatchRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<List<String>> rows = new ArrayList<>();

    public MatchRecordAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_jcdetailzc, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        List<String> data = rows.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // A weekday-style number is broken after its first two characters, so "周一001" shows "周一"
        // above "001".
        if (data.get(0).contains("周"))
            viewHolder.matchNumber.setText(data.get(0).substring(0, 2) + "\n" + data.get(0).substring(2, data.get(0).length()));
        else
            viewHolder.matchNumber.setText("" + data.get(0));

        if (position % 2 == 0) {
            viewHolder.rowLayout.setBackgroundColor(Color.WHITE);
        } else {
            viewHolder.rowLayout.setBackgroundColor(Color.rgb(245, 244, 240));
        }
        if (data.get(1).contains("VS")) {
            viewHolder.teamNames.setText(data.get(1));
        } else {
            viewHolder.teamNames.setText("" + data.get(1));
        }
        String isScore = "";
        String result;
        // Concatenating with "" turns a null into "null", so this branch catches null, empty and
        // the literal text "null", and shows "*" for an unsettled match.
        if (data.get(3) == null || "".equals(data.get(3)) || "null".equals("" + data.get(3))) {
            result = "*";
        } else {
            result = data.get(3);
            // The score is only read when a result exists and the row has at least six fields.
            if (data.size() >= 6)
                isScore = data.get(5);
        }

        String box = data.get(2);
        // Splitting on the empty pattern compares the options one character at a time. For options
        // "310" and result "1", the output is 3, then a red 1, then 0.
        String[] boxs = box.split("");
        String newStr = "";
        for (int i = 0; i < boxs.length; i++) {
            if (boxs[i].trim().equals(result.trim())) {
                boxs[i] = "<font color=\"#ff0000\">" + boxs[i] + "</font>";
            }
            newStr += boxs[i];
        }
        viewHolder.content.setText(Html.fromHtml(newStr));

        // This is a substring test on the whole option string. A result of "1" against "310" turns
        // the result text red.
        if (data.get(2).contains(result)) {
            viewHolder.resultText.setTextColor(Color.RED);
        } else {
            viewHolder.resultText.setTextColor(context.getResources().getColor(R.color.color_6166));
        }
        if ("".equals(isScore))
            viewHolder.resultText.setText(result);
        else
            viewHolder.resultText.setText(result + "\n" + "(" + isScore + ")");
        // Rows with fewer than five fields hide the note; other rows make it visible again.
        if (data.size() >= 5) {
            viewHolder.note.setVisibility(View.VISIBLE);
            viewHolder.note.setText(data.get(4));
        } else
            viewHolder.note.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        TextView matchNumber, teamNames, content, note, resultText;
        LinearLayout rowLayout;

        public ViewHolder(View view) {
            super(view);
            matchNumber = (TextView) view.findViewById(R.id.item_match_no);
            teamNames = (TextView) view.findViewById(R.id.record_team);
            content = (TextView) view.findViewById(R.id.listview_jcrecord_content);
            note = (TextView) view.findViewById(R.id.listview_jcrecord_bile);
            resultText = (TextView) view.findViewById(R.id.listview_jcrecord_result);
            rowLayout = (LinearLayout) view.findViewById(R.id.ltj_layout);
        }
    }

    /**
     * The rows are copied into the adapter's own list, so later changes to the caller's list do
     * not show until setRows is called again.
     */
    public void setRows(List<List<String>> rows) {
        this.rows.clear();
        this.rows.addAll(rows);
        notifyDataSetChanged();
    }

}
