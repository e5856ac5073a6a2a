/*
 * Backs a RecyclerView chart where each ChartInfo becomes either a draw row or a footer statistics
 * row. setChartData replaces the list with the draw rows followed by the footer rows and requests
 * a full redraw. getItemViewType turns each entry's isBottom flag into an ITEM_TYPE ordinal,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it. A draw row shows
 * the last two characters of the issue, the three drawn values joined, their spread and their sum,
 * and six number cells; setNumberView highlights the drawn values and adds a repeat badge. Only
 * draw-row holders forward clicks, and only when an ItemClick listener was supplied.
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
import britenex.ydniu.common.ITEM_TYPE;
import britenex.ydniu.entity.ChartInfo;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class K3FbChartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds draw rows first and footer rows after them, in the order setChartData adds them.
     * Adapter positions index straight into this list.
     */
    private List<ChartInfo> items = new ArrayList<>();

    private Context context;
    /**
     * This stays null when the one-argument constructor is used; ViewHolder.onClick checks for
     * null before calling it.
     */
    private ItemClick itemClickListener;

    public K3FbChartAdapter(Context context) {
        this.context = context;
    }

    public K3FbChartAdapter(Context context, ItemClick listener) {
        this.context = context;
        this.itemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View v;
        // Any view type other than the ITEM1 ordinal gets the footer layout. Both layouts are
        // inflated without a parent view.
        if (viewType == ITEM_TYPE.ITEM1.ordinal()) {
            v = View.inflate(context, R.layout.item_k3_fb_char, null);
            holder = new ViewHolder(v, itemClickListener);
        } else {
            v = View.inflate(context, R.layout.item_k3_footerview_fb, null);
            holder = new BottomViewHolder(v);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with onCreateViewHolder: isBottom entries get ITEM2 and so a
        // BottomViewHolder, all others get a ViewHolder.
        return items.get(position).isBottom() ? ITEM_TYPE.ITEM2.ordinal() : ITEM_TYPE.ITEM1.ordinal();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder component, final int position) {
        // Branches on the holder's class rather than on the item, which works only because
        // getItemViewType and onCreateViewHolder pair each item kind with one holder class.
        if (component instanceof BottomViewHolder) {
            BottomViewHolder holder = (BottomViewHolder) component;
            final ChartInfo info = items.get(position);
            // Stripes rows by absolute position across both sections. For example, with 30 draw
            // rows the first footer row is at position 30 and is white.
            if (position % 2 == 0) {
                holder.ll_bg.setBackgroundColor(Color.WHITE);
            } else {
                int col = ContextCompat.getColor(context, R.color.color_fb);
                holder.ll_bg.setBackgroundColor(col);
            }
            if (info.isBottom()) {
                String[] onum = null;
                // describe_bottom 1, 2 and 3 choose the array shown and the label with its colour.
                // Any other value leaves onum null, so the six cells keep the text a recycled
                // holder already had.
                switch (info.getDescribe_bottom()) {
                    case 1:
                        onum = info.getOpenTime_fifty();
                        holder.tv_type.setText("出现总次数");
                        holder.tv_type.setTextColor(ContextCompat.getColor(context, R.color.color_34));
                        break;
                    case 2:
                        onum = info.getMaxMiss_fifty();
                        holder.tv_type.setText("最大遗漏值");
                        holder.tv_type.setTextColor(ContextCompat.getColor(context, R.color.color_e6));
                        break;
                    case 3:
                        onum = info.getMaxSeries_fifty();
                        holder.tv_type.setText("最大连出值");
                        holder.tv_type.setTextColor(ContextCompat.getColor(context, R.color.color_9933));
                        break;

                    default:
                        break;
                }
                // The chosen array needs at least six entries; entries 0 to 5 go to cells tv01 to
                // tv06.
                if (onum != null) {
                    bindText(holder.tv01, onum[0]);
                    bindText(holder.tv02, onum[1]);
                    bindText(holder.tv03, onum[2]);
                    bindText(holder.tv04, onum[3]);
                    bindText(holder.tv05, onum[4]);
                    bindText(holder.tv06, onum[5]);
                }
            }
        } else {
            ViewHolder holder = (ViewHolder) component;
            ChartInfo info = items.get(position);
            if (position % 2 == 0) {
                holder.ll_bg.setBackgroundColor(Color.WHITE);
            } else {
                int col = ContextCompat.getColor(context, R.color.color_fb);
                holder.ll_bg.setBackgroundColor(col);
            }
            // Shows only the last two characters of the issue, so "123456" displays as "56". An
            // issue shorter than two characters makes subSequence throw.
            holder.tv_issue.setText(info.getIssue().subSequence(info.getIssue().length() - 2, info.getIssue().length()));
            // Joins the three value strings without separators, so "1", "3", "5" shows as "135".
            holder.tv_winNum.setText(info.getLotNum()[0] + info.getLotNum()[1] + info.getLotNum()[2]);
            // All three values equal gives colour color_c6. Any two equal, checking all three
            // pairs, gives red. Otherwise the colour is color_31.
            if (info.getLotNum()[0].equals(info.getLotNum()[1]) && info.getLotNum()[0].equals(info.getLotNum()[2])) {
                holder.tv_winNum.setTextColor(ContextCompat.getColor(context, R.color.color_c6));
            } else if (info.getLotNum()[0].equals(info.getLotNum()[1]) || info.getLotNum()[0].equals(info.getLotNum()[2]) || info.getLotNum()[1].equals(info.getLotNum()[2])) {
                holder.tv_winNum.setTextColor(ContextCompat.getColor(context, R.color.red));
            } else {
                holder.tv_winNum.setTextColor(context.getResources().getColor(R.color.color_31));
            }
            // The six cells and badges are reset first because holders are recycled. Without this,
            // highlights from an earlier row would stay on cells this row does not mark.
            holder.tv_01.setBackgroundResource(0);
            holder.tv_02.setBackgroundResource(0);
            holder.tv_03.setBackgroundResource(0);
            holder.tv_04.setBackgroundResource(0);
            holder.tv_05.setBackgroundResource(0);
            holder.tv_06.setBackgroundResource(0);
            holder.tv_01.setTextColor(ContextCompat.getColor(context, R.color.color_bb));
            holder.tv_02.setTextColor(ContextCompat.getColor(context, R.color.color_bb));
            holder.tv_03.setTextColor(ContextCompat.getColor(context, R.color.color_bb));
            holder.tv_04.setTextColor(ContextCompat.getColor(context, R.color.color_bb));
            holder.tv_05.setTextColor(ContextCompat.getColor(context, R.color.color_bb));
            holder.tv_06.setTextColor(ContextCompat.getColor(context, R.color.color_bb));
            holder.tv_01.setText(info.getLotChar()[0] + "");
            holder.tv_02.setText(info.getLotChar()[1] + "");
            holder.tv_03.setText(info.getLotChar()[2] + "");
            holder.tv_04.setText(info.getLotChar()[3] + "");
            holder.tv_05.setText(info.getLotChar()[4] + "");
            holder.tv_06.setText(info.getLotChar()[5] + "");
            holder.tv_ball01.setVisibility(View.GONE);
            holder.tv_ball02.setVisibility(View.GONE);
            holder.tv_ball03.setVisibility(View.GONE);
            holder.tv_ball04.setVisibility(View.GONE);
            holder.tv_ball05.setVisibility(View.GONE);
            holder.tv_ball06.setVisibility(View.GONE);
            // The spread is the third value minus the first. This equals max minus min only when
            // lotNum is in ascending order; for example, 1, 3, 5 gives 4.
            int kdCount = Integer.parseInt(info.getLotNum()[2]) - Integer.parseInt(info.getLotNum()[0]);
            holder.tv_kd.setText(kdCount + "");
            // The sum of the three values; for example, 1 + 3 + 5 gives 9.
            int cou = Integer.parseInt(info.getLotNum()[2]) + Integer.parseInt(info.getLotNum()[0]) + Integer.parseInt(info.getLotNum()[1]);
            holder.tv_hz.setText(cou + "");

            // The pair branch checks only the adjacent pairs 0–1 and 1–2, which covers every pair
            // when the values are ascending. For example, 2, 2, 5 marks 2 with a badge of 2 and
            // marks 5 once, while 1, 4, 4 marks 4 with a badge of 2 and marks 1 once.
            if (info.getLotNum()[0].equals(info.getLotNum()[1]) && info.getLotNum()[1].equals(info.getLotNum()[2])) {//三连
                setNumberView(holder, Integer.parseInt(info.getLotNum()[0]), 3);
            } else if (info.getLotNum()[0].equals(info.getLotNum()[1]) || info.getLotNum()[1].equals(info.getLotNum()[2])) {//二连
                if (info.getLotNum()[0].equals(info.getLotNum()[1])) {
                    setNumberView(holder, Integer.parseInt(info.getLotNum()[0]), 2);
                    setNumberView(holder, Integer.parseInt(info.getLotNum()[2]), 1);
                } else {
                    setNumberView(holder, Integer.parseInt(info.getLotNum()[1]), 2);
                    setNumberView(holder, Integer.parseInt(info.getLotNum()[0]), 1);
                }
            } else {//无连
                // Three distinct values are each marked once, and their badges stay hidden.
                setNumberView(holder, Integer.parseInt(info.getLotNum()[0]), 1);
                setNumberView(holder, Integer.parseInt(info.getLotNum()[1]), 1);
                setNumberView(holder, Integer.parseInt(info.getLotNum()[2]), 1);
            }
        }
    }

    private void bindText(TextView mTextView, String txt) {
        mTextView.setText(txt);
    }

    /**
     * Highlights cell num, which must be 1 to 6. Any other num leaves mTextView null, and setText
     * then throws a NullPointerException. The cell's text is overwritten with the number itself,
     * replacing the lotChar text set earlier. A type of 2 or 3 shows the badge with that count and
     * a matching background; any other type draws a plain ball and hides the badge.
     */
    void setNumberView(ViewHolder holder, int num, int type) {
        TextView mTextView = null;
        TextView mBallView = null;
        switch (num) {
            case 1:
                mTextView = holder.tv_01;
                mBallView = holder.tv_ball01;
                break;
            case 2:
                mTextView = holder.tv_02;
                mBallView = holder.tv_ball02;
                break;
            case 3:
                mTextView = holder.tv_03;
                mBallView = holder.tv_ball03;
                break;
            case 4:
                mTextView = holder.tv_04;
                mBallView = holder.tv_ball04;
                break;
            case 5:
                mTextView = holder.tv_05;
                mBallView = holder.tv_ball05;
                break;
            case 6:
                mTextView = holder.tv_06;
                mBallView = holder.tv_ball06;
                break;
        }
        mTextView.setText(num + "");
        mTextView.setTextColor(Color.WHITE);
        if (type == 2) {
            mTextView.setBackgroundResource(R.drawable.yellow_ball_2);
            mBallView.setText(2 + "");
            mBallView.setBackgroundResource(R.drawable.circle_ball_2);
            mBallView.setVisibility(View.VISIBLE);
        } else if (type == 3) {
            mTextView.setBackgroundResource(R.drawable.circle_ball_zs);
            mBallView.setText(3 + "");
            mBallView.setBackgroundResource(R.drawable.circle_ball_3);
            mBallView.setVisibility(View.VISIBLE);
        } else {
            mTextView.setBackgroundResource(R.drawable.fb_ball_01);
            mBallView.setVisibility(View.GONE);
        }
    }

    /**
     * The holder for draw rows. It binds its fields through the generated ViewBinder and makes the
     * whole row clickable.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.k3_chart_txt_issue)
        TextView tv_issue;//期号
        @Bind(R.id.k3_chart_txt_winNum)
        TextView tv_winNum;//中奖号码
        @Bind(R.id.k3_chart_txt_kd)
        TextView tv_kd;//跨度
        @Bind(R.id.k3_chart_txt_hz)
        TextView tv_hz;//和值
        @Bind(R.id.ll_fb_chart)
        LinearLayout ll_bg;

        @Bind(R.id.k3_chart_txt_01)
        TextView tv_01;
        @Bind(R.id.k3_chart_txt_02)
        TextView tv_02;
        @Bind(R.id.k3_chart_txt_03)
        TextView tv_03;
        @Bind(R.id.k3_chart_txt_04)
        TextView tv_04;
        @Bind(R.id.k3_chart_txt_05)
        TextView tv_05;
        @Bind(R.id.k3_chart_txt_06)
        TextView tv_06;


        @Bind(R.id.k3_txt_ball01)
        TextView tv_ball01;
        @Bind(R.id.k3_txt_ball02)
        TextView tv_ball02;
        @Bind(R.id.k3_txt_ball03)
        TextView tv_ball03;
        @Bind(R.id.k3_txt_ball04)
        TextView tv_ball04;
        @Bind(R.id.k3_txt_ball05)
        TextView tv_ball05;
        @Bind(R.id.k3_txt_ball06)
        TextView tv_ball06;

        ItemClick clickListener;

        public ViewHolder(View itemView, ItemClick linster) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.clickListener = linster;

            // The listener is attached to the row's root view, so a tap anywhere in the row
            // reports that root view.
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onItemClick(v);
            }
        }
    }

    /**
     * The holder for footer statistics rows. It registers no click listener, so taps on footer
     * rows are not forwarded.
     */
    class BottomViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.layout_foot_fb)
        LinearLayout ll_bg;

        @Bind(R.id.ff_open_text_type)
        TextView tv_type;
        @Bind(R.id.ff_open_text_01)
        TextView tv01;
        @Bind(R.id.ff_open_text_02)
        TextView tv02;
        @Bind(R.id.ff_open_text_03)
        TextView tv03;
        @Bind(R.id.ff_open_text_04)
        TextView tv04;
        @Bind(R.id.ff_open_text_05)
        TextView tv05;
        @Bind(R.id.ff_open_text_06)
        TextView tv06;

        public BottomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Rebuilds the list from scratch with the draw rows before the footer rows, which is the order
     * the striping and view types rely on. Neither list may be null, because addAll would throw.
     * notifyDataSetChanged then rebinds every visible row.
     */
    public void setChartData(List<ChartInfo> list, List<ChartInfo> bottomList) {
        items.clear();
        items.addAll(list);
        items.addAll(bottomList);
        notifyDataSetChanged();
    }

    /**
     * Receives the clicked row's root view, not a position or a ChartInfo.
     */
    public interface ItemClick {
        void onItemClick(View view);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
