/*
 * Drives a fixed grid of filter cells laid out in two rows and pairs each SsqFilterBean with one
 * cell by index. The constructor gathers the cells and then binds the beans to them. A tap flips
 * the bean's isSelected flag, mirrors it in the cell's selected state and reports the bean and an
 * index to the OnItemClick listener. The beans list is kept as given and read again by
 * noneSelectedFrom and refresh.
 */
package britenex.ydniu.filter.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.adapter.SsqFilterAdapter;
import britenex.ydniu.entity.SsqFilterBean;

import java.util.ArrayList;
import java.util.List;

public class FilterLinearLayout {
    private final List<SsqFilterBean> filterBeans;
    private SsqFilterAdapter.OnItemClick listener;
    int hideLastItem;

    public FilterLinearLayout(LinearLayout rootLayout, List<SsqFilterBean> filterBeans, int hideLastItem) {
        this.filterBeans = filterBeans;
        // hideLastItem is assigned before initItemLayouts because that method reads it.
        this.hideLastItem = hideLastItem;
        initItemLayouts(rootLayout);
        bindItems(filterBeans);
    }

    public void initItemLayouts(LinearLayout rootLayout) {
        // rootLayout must hold at least two LinearLayout rows; cells are gathered from the first
        // row and then the second, so the second row's cells follow the first row's in
        // itemLayouts.
        LinearLayout layout1 = (LinearLayout) rootLayout.getChildAt(0);
        LinearLayout layout2 = (LinearLayout) rootLayout.getChildAt(1);
        itemLayouts.clear();
        for (int i = 0; i < layout1.getChildCount(); i++) {
            itemLayouts.add((LinearLayout) layout1.getChildAt(i));
        }
        for (int i = 0; i < layout2.getChildCount(); i++) {
            itemLayouts.add((LinearLayout) layout2.getChildAt(i));
            if (hideLastItem != 0)
                if (i == layout2.getChildCount() - 1) {
                    layout2.getChildAt(i).setVisibility(View.INVISIBLE);
                }
        }
    }

    /**
     * Field initializers run before the constructor body, so this list exists when the constructor
     * calls initItemLayouts.
     */
    List<LinearLayout> itemLayouts = new ArrayList<>();

    public void bindItems(List<SsqFilterBean> datas) {
        // Bean i goes to cell i, so datas may not hold more beans than there are cells; each call
        // replaces the cells' click listeners.
        for (int i = 0; i < datas.size(); i++) {
            final SsqFilterBean bean = datas.get(i);
            LinearLayout itemLayout = itemLayouts.get(i);
            TextView gameNameText = (TextView) itemLayout.findViewById(R.id.grid_item_game);
            final View bgView = itemLayout.findViewById(R.id.ll_bg);
            gameNameText.setText(bean.getName());
            bgView.setSelected(bean.isSelected);
            bgView.setTag(i);
            final List<SsqFilterBean> finalDatas = datas;
            bgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bean.setIsSelected(!bean.isSelected);
                    bgView.setSelected(bean.isSelected);
                    if (listener != null) {
                        // When hideLastItem is set and the last bean is tapped, the reported index
                        // is one past its tag: with 7 beans, tapping tag 6 reports 7.
                        if (hideLastItem != 0 && (int) bgView.getTag() == finalDatas.size() - 1) {
                            listener.onItemClick(bean, (int) bgView.getTag() + 1);
                        } else
                            listener.onItemClick(bean, (int) bgView.getTag());
                    }
                }
            });
        }
    }

    /**
     * Returns true when no bean at fromIndex or later is selected, and also when fromIndex is at
     * or past the end.
     */
    public boolean noneSelectedFrom(int fromIndex) {
        for (int i = fromIndex; i < filterBeans.size(); i++) {
            if (filterBeans.get(i).isSelected)
                return false;
        }
        return true;
    }

    public void setOnItemClickListener(SsqFilterAdapter.OnItemClick onItemClickListener) {
        listener = onItemClickListener;
    }

    /**
     * position is unused; every bean is rebound.
     */
    public void refresh(int position) {
        bindItems(filterBeans);
    }
}
