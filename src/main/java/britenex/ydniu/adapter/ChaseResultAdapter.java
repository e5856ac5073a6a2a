/*
 * Lists the issues of one chase task, one row per ChaseResult, showing issue name, bet multiple,
 * execution state and draw or win result. Rows are recycled through convertView, with their
 * HolderView kept in the view tag. An executed row links to NumberSchemes for its scheme. A row
 * that has not run shows a cancel action, which calls quashChaseDetail on the hosting
 * ChaseSchemeDetails, so the context must be that activity when cancel is tapped. Any non-zero
 * mode hides cancel on every row.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.common.LotteryState;
import britenex.ydniu.common.TextViewUtil;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.entity.ChaseResult;
import britenex.ydniu.member.ChaseSchemeDetails;
import britenex.ydniu.member.NumberSchemes;

import java.util.ArrayList;
import java.util.List;

/**
 * 追号结果的页
 */
public class ChaseResultAdapter extends BaseAdapter {
    /**
     * Both constructors replace this with the caller's list, so the adapter reads that list
     * directly and keeps no copy.
     */
    private List<ChaseResult> results = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    /**
     * Stays 0 with the two-argument constructor, which keeps cancel visible on rows that have not
     * run; any other value hides it.
     */
    private int mode;

    public ChaseResultAdapter(Context context, List<ChaseResult> results) {
        inflater = LayoutInflater.from(context);
        this.results = results;
        this.context = context;
    }

    public ChaseResultAdapter(Context context, List<ChaseResult> results, int mode) {
        inflater = LayoutInflater.from(context);
        this.results = results;
        this.context = context;
        this.mode = mode;
    }

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ChaseResult cur = results.get(position);
        // A new holder is created each call but is swapped for the tagged one when a row is
        // reused.
        HolderView holder = new HolderView();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_chase, parent,
                    false);
            holder.issueText = (TextView) convertView
                    .findViewById(R.id.chase_issue);
            holder.multipleText = (TextView) convertView
                    .findViewById(R.id.chase_multiple);
            holder.executeText = (TextView) convertView
                    .findViewById(R.id.chase_execute);
            holder.openStateText = (TextView) convertView
                    .findViewById(R.id.chase_open_state);
            holder.background = (LinearLayout) convertView.findViewById(R.id.list_chase_bg);
            holder.detailsText = (TextView) convertView
                    .findViewById(R.id.goto_details);
            holder.cancelText = (TextView) convertView
                    .findViewById(R.id.chase_cancel);
            convertView.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
        }
        // Alternating backgrounds by position parity, reset on every bind because rows are reused.
        if (position % 2 == 0) {
            holder.background.setBackgroundColor(Color.rgb(253, 253, 253));
        } else {
            holder.background.setBackgroundColor(Color.rgb(234, 244, 253));
        }
        holder.issueText.setText(cur.Name);
        TextViewUtil.setText(holder.multipleText,cur.BetTimes + "倍");
        // Executed issues get a scheme link and no cancel; a positive quash status replaces the
        // plain "executed" text.
        if (cur.Executed) {
            holder.detailsText.setClickable(true);
            if (cur.QuashStatus > 0) {
                holder.executeText.setText(LotteryState.getProgressStatusText(cur.QuashStatus));
            } else {
                holder.executeText.setText("已执行");
            }
            holder.executeText.setTextColor(Color.rgb(51, 51, 51));
            holder.cancelText.setVisibility(View.GONE);

            holder.detailsText.setText(Html.fromHtml("<u>查看方案</u>"));
            // The listener reads results at click time by position, so it opens whatever record is
            // at that index when tapped.
            holder.detailsText
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context,
                                    NumberSchemes.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("SchemeId", results.get(position).SchemeId);
                            // The win amount is only put in the bundle when positive, so the
                            // receiver finds no key for issues with no win.
                            if (results.get(position).DetailWinMoney > 0) {
                                bundle.putDouble(AppStr.winMoneyKey, results.get(position).DetailWinMoney);
                            }
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    });

            // An OpenStatus of 3 or more is treated as drawn; a win shows in red only when
            // WinMoney is non-empty and DetailWinMoney is positive.
            if (cur.OpenStatus >= 3) { // 已开奖
                if (!"".equals(cur.WinMoney) && cur.DetailWinMoney > 0) {
                    TextViewUtil.setText(holder.openStateText,cur.DetailWinMoney + "元");
                    holder.openStateText
                            .setTextColor(Color.rgb(255, 0, 0));
                } else {
                    holder.openStateText.setText("未中奖");
                    holder.openStateText
                            .setTextColor(Color.rgb(136, 136, 136));
                }
            } else {
                holder.openStateText.setText("未开奖");
                holder.openStateText
                        .setTextColor(Color.rgb(0, 0, 255));
            }
        } else {
            // View.GONE 设置不可见且不再占用空间；View.INVISIBLE 控件不可见但是还在占用空间；
            holder.detailsText.setClickable(false);
            // Clearing the text hides the scheme link on unexecuted rows, since a reused view may
            // have shown one.
            holder.detailsText.setText("");
            holder.executeText.setTextColor(Color.rgb(173, 173, 173));

            // Quash status 0 reads as not executed; any other value uses the shared status text.
            if (cur.QuashStatus == 0) {
                holder.executeText.setText("未执行");
            } else {
                holder.executeText.setText(LotteryState.getProgressStatusText(cur.QuashStatus));
            }

            // Cancel is shown only here, and the draw result is cleared because an issue that has
            // not run has none.
            holder.cancelText.setVisibility(View.VISIBLE);
            holder.openStateText.setText("");
        }
        holder.cancelText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The size check skips the call if the list has shrunk since the row was bound.
                if (results.size() > position) {
                    ((ChaseSchemeDetails) context)
                            .quashChaseDetail(results.get(position).Id);
                }
            }
        });
        // Applied last so that a non-zero mode hides cancel even on rows the branch above made
        // visible.
        if (mode != 0) {
            holder.cancelText.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Cached child views of one row, stored in the row's tag for reuse.
     */
    class HolderView {
        TextView issueText;
        TextView multipleText;
        TextView openStateText;
        TextView executeText;
        LinearLayout background;
        TextView detailsText;
        TextView cancelText;
    }

}
