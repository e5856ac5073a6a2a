/*
 * Feeds a RecyclerView with draw-result rows from a list of OpenLottery entries, choosing one of
 * three layouts from each entry's view type: 1 for an update prompt, 2 for a result card that
 * opens LotteryDetail, and any other value for a standard row. Standard rows draw the open number
 * as balls, text rectangles or plain text, depending on the lottery id. For ids 1003, 1005 and
 * 10012, a tap toggles the entry's state, which shows or hides a grid of names. The inner
 * LotteryGridAdapter fills that grid, highlights the cell chosen last time (kept in preferences)
 * and opens OpenList_K3 for a tapped cell. setData replaces the whole list and redraws.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.common.AutoUpdate;
import britenex.ydniu.common.BallUtils;
import britenex.ydniu.common.LotteryUtils;
import britenex.ydniu.common.PreferencesUtil;
import britenex.ydniu.config.LotStr;
import britenex.ydniu.db.dao.LotteryInSaleDao;
import britenex.ydniu.entity.OpenLottery;
import britenex.ydniu.matchData.LotteryDetail;
import britenex.ydniu.opened.JCOpenList;
import britenex.ydniu.opened.OpenList_K3;
import britenex.ydniu.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class OpenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The adapter keeps its own list; setData clears it and copies the given entries in, so later
     * changes to the caller's list are not seen.
     */
    private List<OpenLottery> lotteries = new ArrayList<>();

    public OpenAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        // viewType comes from getItemViewType, that is from the entry itself; 1 and 2 get their
        // own layouts and every other value gets item_opened.
        if (viewType == 1) {
            view = View.inflate(context, R.layout.update_tips, null);
            holder = new UpdateTipsViewHolder(view);
        } else if (viewType == 2) {
            view = View.inflate(context, R.layout.item_opened_jc, null);
            holder = new JcOpenViewHolder(view);
        } else {
            view = View.inflate(context, R.layout.item_opened, null);
            holder = new ViewHolder(view);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // The entity decides its own layout, and onBindViewHolder repeats the same test before
        // casting, so the holder class always matches the entry.
        return lotteries.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final OpenLottery lottery = lotteries.get(position);
        if (lottery.getViewType() == 1) {
            //更新
            ((UpdateTipsViewHolder) holder).downText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap builds a fresh AutoUpdate for this context and starts it.
                    AutoUpdate autoUpdate = new AutoUpdate(context);
                    autoUpdate.startUpdate("");
                }
            });
        } else if (lottery.getViewType() == 2) {
            //竞彩
            JcOpenViewHolder jcOpenViewHolder = (JcOpenViewHolder) holder;
            jcOpenViewHolder.title.setText(lottery.getName());
            jcOpenViewHolder.detail.setText(lottery.getOpenNumber());
            jcOpenViewHolder.openTime.setText(lottery.getEndTime());
            jcOpenViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //跳转赛果详情页
                    Intent intent = new Intent(context, LotteryDetail.class);
                    // The detail screen gets the entry's lottery id under the "id" extra.
                    intent.putExtra("id", lottery.getLotteryId());
                    context.startActivity(intent);


                }
            });
        } else {
            final ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.openTime.setText(lottery.getEndTime());
            viewHolder.title.setText(lottery.getLotteryName());
            viewHolder.openTime.setText(lottery.getOpenFrequency());
            // Hidden on every bind because holders are recycled; it is shown again only for an
            // entry in state 1 whose id is 1003, 10012 or 1005.
            viewHolder.openLayout.setVisibility(View.GONE);
            //是否显示开奖省份或者区域
            if (lottery.getState() == 1 && (lottery.getLotteryId() == 1003 || lottery.getLotteryId() == 10012 || lottery.getLotteryId() == 1005)) {
                viewHolder.openLayout.setVisibility(View.VISIBLE);
            }

            //展开收缩开奖地区
            viewHolder.gridLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Example: an id-1005 entry in state 0 becomes state 1, and after
                    // notifyDataSetChanged its row binds with openLayout visible.
                    if (lotteries.get(position).getLotteryId() == 1003 || lotteries.get(position).getLotteryId() == 1005
                            || lotteries.get(position).getLotteryId() == 10012) {
                        if (lotteries.get(position).getState() == 0) {
                            lotteries.get(position).setState(1);
                            notifyDataSetChanged();
                        } else {
                            lotteries.get(position).setState(0);
                            notifyDataSetChanged();
                        }

                    } else {
                        Intent intent = new Intent(context, JCOpenList.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("LotteryID", lottery.getLotteryId());
                        intent.putExtras(bundle);
                        context.startActivity(intent);

                    }
                }
            });
            // Ids 5, 6, 39, 13, 3, 63 and 64 get red and blue balls with the time shown; 2, 15, 74
            // and 75 get text rectangles with the time hidden; both add "期" after the issue name.
            if (lottery.getLotteryId() == 5 || lottery.getLotteryId() == 6
                    || lottery.getLotteryId() == 39 || lottery.getLotteryId() == 13
                    || lottery.getLotteryId() == 3 || lottery.getLotteryId() == 63
                    || lottery.getLotteryId() == 64) {
                BallUtils.showRedBlueBalls(context, viewHolder.ballLayout, lottery.getOpenNumber());
                viewHolder.openTime.setVisibility(View.VISIBLE);
                viewHolder.issue.setText(lottery.getName() + "期");

            } else if (lottery.getLotteryId() == 2 || lottery.getLotteryId() == 15 || lottery.getLotteryId() == 74
                    || lottery.getLotteryId() == 75
            ) {
                BallUtils.showTextRects(context, viewHolder.ballLayout, lottery.getOpenNumber());
                viewHolder.openTime.setVisibility(View.GONE);
                viewHolder.issue.setText(lottery.getName() + "期");
            } else {

                // Every other id, including the three grid ids, shows the open number as one plain
                // TextView and fills the grid below.
                viewHolder.issue.setText(lottery.getName());

                TextView textView = new TextView(context);
                textView.setText(lottery.getOpenNumber());
                textView.setTextSize(14);
                // Clears whatever a recycled holder drew before, so only the new text remains.
                viewHolder.ballLayout.removeAllViews();
                viewHolder.ballLayout.addView(textView);

                NoScrollGridView gridView = viewHolder.gridView;

                //设置colum的数量
                if (lottery.getLotteryId() == 1003 || lottery.getLotteryId() == 10012) {
                    gridView.setNumColumns(3);
                } else {
                    gridView.setNumColumns(4);
                }
                //展开开奖编号
                LotteryGridAdapter gridAdapter = new LotteryGridAdapter(lottery.getLotteryId());
                gridView.setAdapter(gridAdapter);
            }
        }

    }

    @Override
    public int getItemCount() {
        return lotteries.size();
    }

    /**
     * The list must not be null, because addAll would throw.
     */
    public void setData(List<OpenLottery> list) {
        lotteries.clear();
        lotteries.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Called when the draw-results tab resumes; the rows hold no timer or loader to stop.
     */
    public void release() {
    }

    /**
     * Holder for standard rows; every view is looked up once by id in item_opened.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView issue;
        TextView openTime;
        LinearLayout ballLayout;
        NoScrollGridView gridView;
        LinearLayout openLayout;
        LinearLayout gridLayout;

        public ViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.item_lottery_title);
            issue = (TextView) view.findViewById(R.id.item_lottery_issue);
            openTime = (TextView) view.findViewById(R.id.item_openTime);
            ballLayout = (LinearLayout) view.findViewById(R.id.item_open_ball);
            gridView = (NoScrollGridView) view.findViewById(R.id.item_open_gridView);
            openLayout = (LinearLayout) view.findViewById(R.id.item_open_layout);
            gridLayout = (LinearLayout) view.findViewById(R.id.item_gird_ll);
        }
    }

    private class UpdateTipsViewHolder extends RecyclerView.ViewHolder {
        TextView contentText;
        TextView downText;

        public UpdateTipsViewHolder(View view) {
            super(view);
            contentText = (TextView) view.findViewById(R.id.update_text_content);
            downText = (TextView) view.findViewById(R.id.update_text_down);

        }
    }

    private class JcOpenViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView detail;
        TextView openTime;
        /**
         * Declares a field named like the base class's itemView and sets it to the same root view,
         * so the click listener goes on the whole row.
         */
        View itemView;

        public JcOpenViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.item_lottery_title);
            openTime = (TextView) view.findViewById(R.id.item_openTime);
            detail = (TextView) view.findViewById(R.id.item_detail);
            itemView = view;
        }
    }

    /**
     * Grid of names for one lottery id: 1003 uses k3ProvinceNames with key "KS", 1005 uses
     * elevenSelectFiveNames with key "SYX5", and every other id uses klCaiNames with key "SEX5".
     */
    class LotteryGridAdapter extends BaseAdapter {
        private String names[];
        private int lotteryId;
        /**
         * -1 matches no grid position, so no cell is painted red until a choice has been saved.
         */
        private int selectedIndex = -1;//默认没有指定

        public LotteryGridAdapter(int id) {
            this.lotteryId = id;
            if (lotteryId == 1003) {
                names = LotStr.k3ProvinceNames;
                // The stored value is the grid position, written as a decimal string by the click
                // handler below; when it is not empty it is parsed back into the index.
                if (!"".equals(PreferencesUtil.getString(context, "KS"))) {
                    selectedIndex = Integer.parseInt(PreferencesUtil.getString(context, "KS"));

                }
            } else if (lotteryId == 1005) {
                names = LotStr.elevenSelectFiveNames;
                if (!"".equals(PreferencesUtil.getString(context, "SYX5"))) {
                    selectedIndex = Integer.parseInt(PreferencesUtil.getString(context, "SYX5"));

                }
            } else {
                names = LotStr.klCaiNames;
                if (!"".equals(PreferencesUtil.getString(context, "SEX5"))) {
                    selectedIndex = Integer.parseInt(PreferencesUtil.getString(context, "SEX5"));

                }
            }

        }

        @Override
        public int getCount() {
            return names.length;
        }

        @Override
        public Object getItem(int position) {
            // Item and id are both just the position; the grid reads names[] directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            View itemView;
            // A new cell is inflated on every call and convertView is ignored, so a red colour
            // never carries over into another cell.
            itemView = View.inflate(context, R.layout.item_lottery_grid, null);
            TextView textView = (TextView) itemView.findViewById(R.id.grid_item_lot_name);
            if (position == selectedIndex) {
                textView.setTextColor(Color.RED);
            }

            textView.setText(names[position]);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //跳转新的开奖列表页面
                    Intent intent = new Intent(context, OpenList_K3.class);
                    // "lotteryId" first holds the grid position. The 1003 branch replaces it with
                    // an id looked up from the "K3" chart code, and the other branches keep the
                    // position.
                    intent.putExtra("lotteryId", position);// k3的话是省的
                    intent.putExtra("lotName", names[position]);
                    if (lotteryId == 1003) {
                        intent.putExtra("lotStr", LotStr.k3Codes[position]);
                        intent.putExtra("lotteryId", LotteryUtils.getLotIdByChartCode("K3", LotStr.k3Codes[position], new LotteryInSaleDao(context)));
                        intent.putExtra("type", 0);//k3的省份编码
                        // Saving the position makes this cell the highlighted one next time. For
                        // example, tapping cell 4 in a 1005 grid stores "4" under "SYX5", and the
                        // next grid built for 1005 gets selectedIndex 4 and paints that cell red.
                        PreferencesUtil.saveString(context, "KS", "" + position);

                    } else if (lotteryId == 1005) {
                        intent.putExtra("lotStr", LotStr.syx5Codes[position]);
                        intent.putExtra("type", 1);//11选5 的编码
                        PreferencesUtil.saveString(context, "SYX5", "" + position);

                    } else {
                        intent.putExtra("lotStr", LotStr.kl12Codes[position]);
                        intent.putExtra("type", 2);//快乐十二的编码
                        PreferencesUtil.saveString(context, "SEX5", "" + position);

                    }
                    context.startActivity(intent);
                }
            });

            return itemView;
        }
    }

}
