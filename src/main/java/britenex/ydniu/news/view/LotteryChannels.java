/*
 * Groups lottery names into five grids by the category that NewsUtils.getLotteryCategory returns.
 * It hides the section of any grid that has no items. It inflates a layout holding the five grids,
 * turns off their dragging, and routes every grid's item tap to one outer
 * onItemTextViewClickListener. addItem and setItemData place names into a grid, removeItem takes a
 * view out of whichever grid holds it, and each of them refreshes section visibility afterwards.
 */
package britenex.ydniu.news.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.news.NewsUtils;

import java.util.List;

public class LotteryChannels extends LinearLayout {

    public GradSortGridlayout jingjicaiGrid;
    public GradSortGridlayout shuziGrid;
    public GradSortGridlayout kl12Grid;
    public GradSortGridlayout kuai3Grid;
    public GradSortGridlayout kl11Grid;

    public LotteryChannels(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LotteryChannels(Context context) {
        super(context);
        init();
    }

    private void init() {
        // The layout is inflated into this view. Each grid's parent must be a LinearLayout,
        // because updateVisibility casts it.
        View view = View.inflate(getContext(), R.layout.view_my_lottery_channels, this);
        jingjicaiGrid = (GradSortGridlayout) view.findViewById(R.id.gl_jingjicai);
        shuziGrid = (GradSortGridlayout) view.findViewById(R.id.gl_shuzicai);
        kl12Grid = (GradSortGridlayout) view.findViewById(R.id.gl_kl12xuan5);
        kuai3Grid = (GradSortGridlayout) view.findViewById(R.id.gl_kuai_3);
        kl11Grid = (GradSortGridlayout) view.findViewById(R.id.gl_kl11xuan5);

        // With false no drag listener is attached, so long presses never reorder items here.
        jingjicaiGrid.setAllowDraw(false);
        shuziGrid.setAllowDraw(false);
        kl12Grid.setAllowDraw(false);
        kuai3Grid.setAllowDraw(false);
        kl11Grid.setAllowDraw(false);

        // All five grids forward to the same outer listener, read at tap time, so it may be set
        // after construction.
        jingjicaiGrid.setOnItemClickListener(new GradSortGridlayout.onItemClickListener() {
            @Override
            public void onItemClick(TextView itemTV, String text) {
                if (itemTextClickListener != null){
                    itemTextClickListener.onItemTextViewClick(itemTV,text);
                }
            }
        });
        shuziGrid.setOnItemClickListener(new GradSortGridlayout.onItemClickListener() {
            @Override
            public void onItemClick(TextView itemTV, String text) {
                if (itemTextClickListener != null){
                    itemTextClickListener.onItemTextViewClick(itemTV,text);
                }
            }
        });
        kl12Grid.setOnItemClickListener(new GradSortGridlayout.onItemClickListener() {
            @Override
            public void onItemClick(TextView itemTV, String text) {
                if (itemTextClickListener != null){
                    itemTextClickListener.onItemTextViewClick(itemTV,text);
                }
            }
        });
        kuai3Grid.setOnItemClickListener(new GradSortGridlayout.onItemClickListener() {
            @Override
            public void onItemClick(TextView itemTV, String text) {
                if (itemTextClickListener != null){
                    itemTextClickListener.onItemTextViewClick(itemTV,text);
                }
            }
        });
        kl11Grid.setOnItemClickListener(new GradSortGridlayout.onItemClickListener() {
            @Override
            public void onItemClick(TextView itemTV, String text) {
                if (itemTextClickListener != null){
                    itemTextClickListener.onItemTextViewClick(itemTV,text);
                }
            }
        });
    }

    public void setItemData(List<String> lists) {
        // A null or empty list returns without touching visibility.
        if (lists == null || lists.size() == 0) {
            return;
        }
        for (int i = 0; i < lists.size(); i++) {
            String text = lists.get(i);
            // next is false, so each name goes to the front of its grid; names A, B, C of one
            // category end up as C, B, A.
            addItem(text, false);
        }
        updateVisibility();

    }

    @SuppressLint("NewApi")
    private void updateVisibility() {
        ((LinearLayout) jingjicaiGrid.getParent())
                .setVisibility(jingjicaiGrid.getChildCount() == 0 ? View.GONE : View.VISIBLE);
        ((LinearLayout) shuziGrid.getParent())
                .setVisibility(shuziGrid.getChildCount() == 0 ? View.GONE : View.VISIBLE);
        ((LinearLayout) kl12Grid.getParent())
                .setVisibility(kl12Grid.getChildCount() == 0 ? View.GONE : View.VISIBLE);
        ((LinearLayout) kuai3Grid.getParent())
                .setVisibility(kuai3Grid.getChildCount() == 0 ? View.GONE : View.VISIBLE);
        ((LinearLayout) kl11Grid.getParent())
                .setVisibility(kl11Grid.getChildCount() == 0 ? View.GONE : View.VISIBLE);
    }

    public void addItem(String name, boolean next) {
        // Categories 0 to 4 select a grid; any other value adds nothing, but visibility is still
        // refreshed.
        int category = NewsUtils.getLotteryCategory(name);
        switch (category) {
            case 0:
                jingjicaiGrid.addItem(name, next);
                break;
            case 1:
                shuziGrid.addItem(name, next);
                break;
            case 2:
                kl12Grid.addItem(name, next);
                break;
            case 3:
                kuai3Grid.addItem(name, next);
                break;
            case 4:
                kl11Grid.addItem(name, next);
                break;
        }

        updateVisibility();
    }

    @SuppressLint("NewApi")
    public void removeItem(TextView view) {
        // Called on every grid: ViewGroup.removeView leaves a grid that does not hold the view
        // unchanged, so only its owning grid loses it.
        jingjicaiGrid.removeView(view);
        shuziGrid.removeView(view);
        kl12Grid.removeView(view);
        kuai3Grid.removeView(view);
        kl11Grid.removeView(view);

        updateVisibility();
    }

    /**
     * Single receiver for taps from all five grids; taps are dropped while it is null.
     */
    private onItemTextViewClickListener itemTextClickListener;

    public void setOnItemTextViewClickListener(onItemTextViewClickListener listener) {
        this.itemTextClickListener = listener;
    }
    public interface onItemTextViewClickListener {
        void onItemTextViewClick(TextView itemTV, String itemName);
    }
}
