/*
 * Shows filter options in a grid, each a bean with a name and a selected flag. Clicks change those
 * flags directly in the shared list and then refresh the grid. Exactly three options behave as
 * single choice. When the first option is named "不限" it is exclusive with the others, and
 * otherwise each option toggles on its own. Outside the three-option case, the registered listener
 * hears of the click after the refresh.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.entity.SsqFilterBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class SsqFilterAdapter extends BaseAdapter {

    /**
     * Replaced by the constructor's list; selection flags are changed on these beans in place, so
     * the caller sees them.
     */
    List<SsqFilterBean> filters = new ArrayList<SsqFilterBean>();
    private Context context;
    public OnItemClick itemClickListener;

    public SsqFilterAdapter(Context context, List<SsqFilterBean> filters) {
        this.filters = filters;
        this.context = context;
    }

    @Override
    public int getCount() {
        return filters == null ? 0 : filters.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final SsqFilterBean item = filters.get(position);
        HolderView holder;
        // The first use inflates the cell and stores its holder in the tag; recycled cells reuse
        // that tagged holder.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.grid_item_ssq_filter, null);
            holder = new HolderView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
        }
        // Set from the bean on every call so a recycled cell never keeps another option's state.
        holder.ll_bg.setSelected(item.isSelected());
        holder.text_filter.setText(item.getName());
        holder.ll_bg.setTag(holder);

        // A new listener replaces the old one on each call and captures this call's position and
        // item.
        holder.ll_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // with three options only the clicked one stays selected
                if (filters.size() == 3) {
                    resetSelection();
                    filters.get(position).setIsSelected(true);
                    // This branch returns without calling itemClickListener.
                    SsqFilterAdapter.this.notifyDataSetChanged();
                } else {

                    // Only the first entry's name decides whether the "不限" rules apply.
                    boolean isMax = "不限".equals(filters.get(0).getName()) ? true : false;
                    if (isMax) {
                        // 不限optional
                        if(position == 0){
                            // Clicking an already selected first entry changes nothing; otherwise
                            // it becomes the only selection.
                            if (!item.isSelected) {
                                selectUnlimited();
                            }
                        }else{
                            // E.g. with [不限, A, B, C] and 不限 on, clicking A turns A on and 不限 off;
                            // turning B and C on too makes all others selected, so only 不限 stays
                            // on; turning off the last chosen option brings 不限 back.
                            toggleFilter(item);
                            if (allOthersSelected()) {
                                selectUnlimited();
                            } else {
                                filters.get(0).setIsSelected(false);
                                if (noneSelectedFrom(1)) {
                                    selectUnlimited();
                                }
                            }
                        }

                    } else {
                        // Plain toggle with no exclusivity, so every option can end up unselected.
                        toggleFilter(item);
                    }
                    SsqFilterAdapter.this.notifyDataSetChanged();
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(item, position);
                    }
                }
            }

        });

        return convertView;
    }

    public void toggleFilter(SsqFilterBean item) {
        item.setIsSelected(!item.isSelected);
    }

    /**
     * Clears every flag, then sets the first; needs a non-empty list.
     */
    public void selectUnlimited() {
        for (SsqFilterBean tmp : filters) {
            tmp.setIsSelected(false);
        }
        filters.get(0).setIsSelected(true);
    }

    /**
     * Leaves every option unselected.
     */
    public void resetSelection() {
        selectUnlimited();
        filters.get(0).setIsSelected(false);
    }

    /**
     * Returns true when the list has one entry, since the loop never runs.
     */
    public boolean allOthersSelected() {
        boolean allSelected = true;
        for (int i = 1; i < filters.size(); i++) {
            if (!filters.get(i).isSelected) {
                allSelected = false;
                break;
            }
        }
        return allSelected;

    }

    /**
     * Returns true when firstIndex is at or past the end of the list.
     */
    public boolean noneSelectedFrom(int firstIndex) {
        boolean noSelect = true;
        for (int i = firstIndex; i < filters.size(); i++) {
            if (filters.get(i).isSelected) {
                noSelect = false;
                break;
            }
        }
        return noSelect;
    }

    class HolderView {
        @Bind(R.id.grid_item_game)
        TextView text_filter;
        @Bind(R.id.ll_bg)
        View ll_bg;

        public HolderView(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds one listener; a later call replaces the earlier one.
     */
    public void setOnItemClickListener(OnItemClick listener) {
        itemClickListener = listener;
    }
    public interface OnItemClick {
        void onItemClick(SsqFilterBean info,int position);
    }
}
