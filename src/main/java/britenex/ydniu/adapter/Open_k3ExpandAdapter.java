/*
 * Expandable-list adapter for draw results grouped under a header. Each group is an
 * Open_ExpandparentObj whose header shows its date. Its children are the entries of getmList(),
 * cast to Open_childObj and drawn like OpenK3OrSyX5Adapter rows: the issue between the di and qi
 * strings, a date cut from the issue, and the balls. The child count comes from the group's
 * getListItem() rather than from the list itself. The group list passed to the constructor is used
 * as is, not copied.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.common.BallUtils;
import britenex.ydniu.entity.Open_ExpandparentObj;
import britenex.ydniu.entity.Open_childObj;

import java.util.ArrayList;
import java.util.List;

public class Open_k3ExpandAdapter extends BaseExpandableListAdapter {
    /**
     * A single holder field is reused and reassigned on every getChildView call.
     */
    HolderView holder;
    List<Open_ExpandparentObj> groups = new ArrayList<Open_ExpandparentObj>();
    private LayoutInflater inflater;
    private Context context;

    public Open_k3ExpandAdapter(Context context, List<Open_ExpandparentObj> groups) {
        inflater = LayoutInflater.from(context);
        this.groups = groups;
        this.context = context;
    }

    @Override
    public Object getChild(int arg0, int arg1) {
        return null;
    }

    @Override
    public long getChildId(int arg0, int arg1) {
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // A new holder is made on every call, but it is stored as the tag only when a view is
        // inflated; a recycled view swaps in its tagged holder.
        holder = new HolderView();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_open_expand_child,
                    null);
            holder.gameName = (TextView) convertView
                    .findViewById(R.id.listItem_child_txt_issue);

            holder.countText = (TextView) convertView
                    .findViewById(R.id.listItem_child_txt_time);
            holder.layout = (LinearLayout) convertView
                    .findViewById(R.id.listItem_child_layout_ball);

            convertView.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
        }
        try {
            String str = ((Open_childObj) groups.get(groupPosition).getmList()
                    .get(childPosition)).getIssue();
            holder.gameName.setText(context.getString(R.string.di)
                    + ((Open_childObj) groups.get(groupPosition).getmList().get(childPosition))
                    .getIssue() + context.getString(R.string.qi));
            // Same slicing as the flat adapter: only issues longer than 8 characters give a
            // yyyy/mm/dd-style date from their first eight characters.
            if (str.length() > 8) {
                holder.countText.setText(new StringBuilder()
                        .append(str.subSequence(0, 4)).append("/")
                        .append(str.subSequence(4, 6)).append("/")
                        .append(str.subSequence(6, 8)));
            }
            // Inside the try, so a failure while drawing the balls also leaves the child partly
            // bound instead of crashing the list.
            bindChild(holder, convertView, groupPosition, childPosition);
        } catch (Exception e) {

        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int arg0) {
        // Must not be more than the size of getmList(), otherwise getChildView's lookup throws
        // inside its try.
        return groups.get(arg0).getListItem();
    }

    @Override
    public Object getGroup(int arg0) {
        return groups.get(arg0);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int arg0) {
        return arg0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean arg1, View arg2,
                             ViewGroup arg3) {
        View view = null;
        // The header is inflated fresh on every call and arg2 is ignored. String concatenation
        // shows a null date as "null".
        view = inflater.inflate(R.layout.item_noticeparent, null);
        TextView text = (TextView) view.findViewById(R.id.text2);
        try {
            text.setText("" + groups.get(groupPosition).getDate());
        } catch (Exception e) {

        }
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int arg0, int arg1) {
        // Children do not take selection or click events from the list.
        return false;
    }

    public void bindChild(HolderView holder, final View convertView,
                          int groupPosition, int childPosition) {
        drawChildBalls(holder, convertView, groupPosition, childPosition);
    }

    /**
     * 手动创建投注球
     */
    private void drawChildBalls(HolderView holder, final View convertView,
                                int groupPosition, int childPosition) {

        // Looks up the same child again and draws its lot number string into the holder's ball
        // layout.
        BallUtils.showNoticeBalls(context, holder.layout, ((Open_childObj) groups.get(groupPosition).getmList()
                .get(childPosition)).getLotNum().toString());

    }

}
