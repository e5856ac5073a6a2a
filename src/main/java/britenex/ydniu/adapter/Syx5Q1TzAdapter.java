/*
 * Fills the tz list, a RecyclerView whose rows each hold an issue label and six cells. updateData
 * joins the two incoming lists into one backing list. onBindViewHolder stripes each row, then
 * draws either a statistics row from one of the info's arrays or a data row from getJoChar. Cells
 * whose value is "0" show one of the six labels loaded in the constructor.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.entity.Syx5ChartInfo;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class Syx5Q1TzAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Copied from the pager's showExtra flag; when true, statistics rows read their six values one
     * slot further along each array.
     */
    private boolean useOffset;

    public Syx5Q1TzAdapter(Context context, boolean showExtra) {
        this.context = context;
        this.useOffset = showExtra;
        // labels is declared below, but field initializers run before the constructor body, so the
        // list already exists here. The order of these six adds fixes which label each column
        // shows.
        labels.add(context.getString(R.string.other_str1));
        labels.add(context.getString(R.string.other_str2));
        labels.add(context.getString(R.string.other_str3));
        labels.add(context.getString(R.string.other_str4));
        labels.add(context.getString(R.string.other_str5));
        labels.add(context.getString(R.string.other_str6));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = View.inflate(context, R.layout.item_11x5_q1_tz, null);
        return new ViewHold(view);
    }


    /**
     * Holder whose fields are filled by ButterKnife.bind through the matching ViewBinder: the
     * issue label, the row background layout and six cells.
     */
    class ViewHold extends RecyclerView.ViewHolder {
        @Bind(R.id.syx5_q1_txt_issue)
        TextView tv_issue;
        @Bind(R.id.ll_11x5_tz)
        LinearLayout ll_bg;
        @Bind(R.id.syx5_q1_txt_01)
        TextView tv01;
        @Bind(R.id.syx5_q1_txt_02)
        TextView tv02;
        @Bind(R.id.syx5_q1_txt_03)
        TextView tv03;
        @Bind(R.id.syx5_q1_txt_04)
        TextView tv04;
        @Bind(R.id.syx5_q1_txt_05)
        TextView tv05;
        @Bind(R.id.syx5_q1_txt_06)
        TextView tv06;

        public ViewHold(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    private List<Syx5ChartInfo> data = new ArrayList<Syx5ChartInfo>();
    private List<String> labels = new ArrayList<String>();

    /**
     * Both lists must be non-null, since ArrayList.addAll throws NullPointerException on null.
     * Rows of the second list come after all rows of the first.
     */
    public void updateData(List<Syx5ChartInfo> infoList, List<Syx5ChartInfo> infoListTJ) {
        data.clear();
        data.addAll(infoList);
        data.addAll(infoListTJ);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Syx5ChartInfo info = data.get(i);
        ViewHold holder = (ViewHold) viewHolder;
        // Odd positions get color_fb and even positions white, so position 0 is white and position
        // 1 is shaded.
        if (i % 2 != 0) {
            int resColor = context.getResources().getColor(R.color.color_fb);
            holder.ll_bg.setBackgroundColor(resColor);
        } else {
            holder.ll_bg.setBackgroundColor(Color.WHITE);
        }
        if (info.isBottom()) {
            holder.tv_issue.setTextSize(9f);
            // A type other than 1, 2 or 3 leaves result null; the issue text, its color and the
            // six cells then keep whatever the recycled holder showed before.
            String[] result = null;
            switch (info.getType()) {
                case 1:
                    result = info.getOpenTime();
                    holder.tv_issue.setText("出现总次数");
                    holder.tv_issue.setTextColor(ContextCompat.getColor(context, R.color.color_34));
                    break;
                case 2:
                    result = info.getMaxMiss();
                    holder.tv_issue.setText("最大遗漏值");
                    holder.tv_issue.setTextColor(ContextCompat.getColor(context, R.color.color_e6));
                    break;
                case 3:
                    result = info.getMaxSeries();
                    holder.tv_issue.setText("最大连出值");
                    holder.tv_issue.setTextColor(ContextCompat.getColor(context, R.color.color_9933));
                    break;
            }
            if (result != null) {
                // The six statistics come from indices 11 to 16, or 12 to 17 with useOffset, so
                // each array needs at least 17 or 18 entries respectively.
                int offset=0;
                if (useOffset) {
                    offset++;
                }
                bindText(holder.tv01, result[offset + 11]);
                bindText(holder.tv02, result[offset + 12]);
                bindText(holder.tv03, result[offset + 13]);
                bindText(holder.tv04, result[offset + 14]);
                bindText(holder.tv05, result[offset + 15]);
                bindText(holder.tv06, result[offset + 16]);
            }
        } else {
            holder.tv_issue.setTextSize(13f);
            // Shows only the last two characters of the issue plus the qi string: issue "12345"
            // gives "45" followed by qi. An issue shorter than two characters throws
            // StringIndexOutOfBoundsException.
            holder.tv_issue.setText(info.getIssue().substring(info.getIssue().length() - 2, info.getIssue()
                    .length()) + context.getString(R.string.qi));
            holder.tv_issue.setTextColor(ContextCompat.getColor(context, R.color.color_99));
            bindCell(holder.tv01, 0, info);
            bindCell(holder.tv02, 1, info);
            bindCell(holder.tv03, 2, info);
            bindCell(holder.tv04, 3, info);
            bindCell(holder.tv05, 4, info);
            bindCell(holder.tv06, 5, info);
        }
    }

    /**
     * Resets the color and background as well as the text, because a recycled cell may still carry
     * a data row's highlighted styling.
     */
    public void bindText(TextView textView, String text) {
        textView.setText(text);
        textView.setTextColor(ContextCompat.getColor(context, R.color.color_99));
        textView.setBackgroundResource(0);
    }

    /**
     * pos selects both the getJoChar entry and the label, so getJoChar must have more than pos
     * entries. A value of "0" shows labels.get(pos) in white on color_31; with pos 2 that is the
     * third label. Any other value is shown as-is in color_bb with the background cleared.
     */
    public void bindCell(TextView textView, int pos, Syx5ChartInfo info) {
        if (info.getJoChar()[pos].equals("0")) {
            textView.setTextColor(Color.WHITE);
            textView.setText(labels.get(pos));
            textView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_31));
        } else {
            textView.setText(info.getJoChar()[pos]);
            textView.setBackgroundResource(0);
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_bb));
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }


}
