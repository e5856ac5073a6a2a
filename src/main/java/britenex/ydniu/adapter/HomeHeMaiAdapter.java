/*
 * Shows a list of TopUserBean entries, each with a face image and an HTML line giving the total
 * number, the character "中" and the right number. Tapping a row opens a conversation with that
 * user through UtilInstance when UserInfo reports a login, and starts the Login activity
 * otherwise. The ViewHolder stores itself as its row's tag, so getView reads the holder from the
 * tag in both the new and the reused case.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.common.ImageLoadUtils;
import britenex.ydniu.common.UtilInstance;
import britenex.ydniu.entity.TopUserBean;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.login.Login;

import java.util.List;

public class HomeHeMaiAdapter extends BaseAdapter {
    private Context context;
    private List<TopUserBean> users;
    private int index;

    /**
     * Keeps the caller's list by reference. A null list shows as empty.
     */
    public HomeHeMaiAdapter(Context c, List<TopUserBean> top) {
        this.context = c;
        this.users = top;
    }

    @Override
    public int getCount() {
        return users == null ? 0 : users.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, with an item id of 0, so callers must look up entries
        // in the list passed to the constructor.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final TopUserBean topUser = users.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_home_hemai, null);
            holder = new ViewHolder(convertView);
        }
        // Works for new rows too, because the ViewHolder constructor has already set itself as the
        // tag.
        holder = (ViewHolder) convertView.getTag();
        // Loads the face image by code into the round image view, passing "" as the last argument.
        ImageLoadUtils.loadImage(context, holder.image, topUser.getFaceImageCode(), "");
        holder.text.setText(Html.fromHtml("<font color='#E26B1B'>"
                + topUser.getTotalNum() + "</font>中<font color='#E26B1B'>" + topUser.getRightNum() + "</font>"));
        // A new listener is attached on every bind, replacing the one from the row's previous
        // entry. It captures this position's topUser, so the tap always targets the entry
        // currently shown.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserInfo.isLogin()) {
                    UtilInstance.getInstance().openTalks(context, topUser.getCode(), topUser.getFaceImageCode(), topUser.getName());
                } else {
                    // Starts Login from the adapter's context.
                    context.startActivity(new Intent(context, Login.class));
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView text;
        ImageView image;

        /**
         * Finds both views once and sets the holder as the row's tag, which getView relies on when
         * it reads the tag back.
         */
        public ViewHolder(View v) {
            text = (TextView) v.findViewById(R.id.tv_text);
            image = (ImageView) v.findViewById(R.id.roundImage);
            v.setTag(this);
        }

    }
}
