/*
 * Shows the users who joined a purchase as a RecyclerView list with one row per JoinUser: name,
 * time, amount and any prize. setUsers replaces the whole list and refreshes every row.
 * onBindViewHolder then stripes the rows and highlights the row whose user id equals the id passed
 * to the constructor. ViewHolder gets its fields filled by ButterKnife.bind, which uses the
 * matching ViewBinder.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.common.TextViewUtil;
import britenex.ydniu.entity.JoinUser;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class JoinUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private Context          context;
    /**
     * Owned copy of the rows; it starts empty, so getItemCount is 0 until setUsers is called.
     */
    private List<JoinUser>   users           = new ArrayList<>();
    /**
     * Id compared with each row's user id to choose the red name colour.
     */
    private int              currentUserId;
    public JoinUserAdapter(Context context, int currentUserId)
    {
        this.context = context;
        this.currentUserId = currentUserId;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflating with the parent but attachToRoot false lets the parent's layout params apply,
        // while RecyclerView still does the attaching itself.
        View           view   = LayoutInflater.from(context).inflate(R.layout.item_buy_user, parent, false);
        RecyclerView.ViewHolder holder = new ViewHolder(view);
        return holder;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        JoinUser joinUser = users.get(position);
        ViewHolder viewHolder = (ViewHolder)holder;
        // Odd positions get color_f5 and even ones white, so position 3 is shaded and position 4
        // is not; both branches set a colour so recycled rows never keep a stale one.
        if(position % 2 != 0){
            viewHolder.layout_bg.setBackgroundColor(context.getResources().getColor(R.color.color_f5));
        }else{
            viewHolder.layout_bg.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        // The name colour is set in both branches for the same reason: a recycled red row must be
        // reset to color_555.
        if (currentUserId == joinUser.getUserId())
        {
            viewHolder.itemCoBuyUser.setTextColor(Color.RED);
        }
        else
        {
            viewHolder.itemCoBuyUser.setTextColor(ContextCompat.getColor(context, R.color.color_555));
        }
        viewHolder.itemCoBuyUser.setText(joinUser.getUserName());
        viewHolder.itemCoBuyTime.setText(joinUser.getInitTime());
        // The cast truncates the amount, so 12.9 is shown as 12 in the buy_user_yuan format.
        viewHolder.itemCoBuyMoney.setText(context.getString(R.string.buy_user_yuan, (int)joinUser.getDetailMoney()));
        // The prize view is written when the win is above zero and cleared otherwise,
        // so a recycled row does not keep text from an earlier user.
        if (joinUser.getDetailWinMoney() > 0)
        {
            TextViewUtil.setText(viewHolder.itemCoBuyPrize,joinUser.getDetailWinMoneyTaxed()+"元");
        }
        else
        {
            viewHolder.itemCoBuyPrize.setText("");
        }
    }

    /**
     * Copies the given list into the adapter's own list, so later changes to the caller's list are
     * not seen; the argument must not be null, since addAll would throw.
     */
    public void setUsers(List<JoinUser> users)
    {
        this.users.clear();
        this.users.addAll(users);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount()
    {
        return users.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder
    {
        @Bind(R.id.item_coBuy_user) TextView   itemCoBuyUser;
        @Bind(R.id.item_coBuy_time) TextView   itemCoBuyTime;
        @Bind(R.id.item_coBuy_money) TextView   itemCoBuyMoney;
        @Bind(R.id.item_coBuy_prize) TextView   itemCoBuyPrize;
        @Bind(R.id.layout_item_user) LinearLayout layout_bg;
        ViewHolder(View view)
        {
            super(view);
            // Fills the @Bind fields below from the row view before any bind call reads them.
            ButterKnife.bind(this, view);
        }
    }
}
