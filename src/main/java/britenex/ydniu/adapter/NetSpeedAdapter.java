/*
 * Lists network lines with their measured delay. Row 0 is labelled as the current line and has no
 * switch button. Other rows are numbered by position and can switch to their line. Switching
 * writes the line's address and host into static fields shared across the app.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.entity.NetSpeed;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 网络线路适配器
 */

public class NetSpeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<NetSpeed> speeds = new ArrayList<>();
    /**
     * The "##" pattern prints no decimals, so a speed of "123.6" shows as "124ms".
     */
    DecimalFormat format = new DecimalFormat("##");


    public NetSpeedAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        HolderView holderView = new HolderView(View.inflate(context, R.layout.item_net_line, null));
        return holderView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderView, final int i) {
        HolderView holder = (HolderView) holderView;
        String number;
        if (i == 0) {
            number = "当前线路";
            holder.switchButton.setVisibility(View.GONE);
        } else {
            // Lines are numbered from their position, so the first row after the current line
            // reads "线路1".
            number = "线路" + i;
            holder.switchButton.setVisibility(View.VISIBLE);
        }

        holder.number.setText(number);

        // The speed text must parse as a number. A non-numeric value throws NumberFormatException
        // during binding.
        String delay = format.format(Double.parseDouble(speeds.get(i).getSpeed())) + "ms";
        holder.delay.setText(delay);

        holder.switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entry is looked up at click time with the bound position, so it reflects the
                // list as it stands when tapped.
                AppStr.serverUrlOverride = speeds.get(i).getNetIp();
                AppStr.hostHeaderOverride = speeds.get(i).getHost();
                AppStr.hostHeaderOverride = speeds.get(i).getHost();
                ToastUtils.show(context, "线路已切换.");
            }
        });
    }

    @Override
    public int getItemCount() {
        return speeds.size();
    }

    /**
     * Speeds are copied into the adapter's own list before the redraw, so the caller may reuse its
     * list afterwards.
     */
    public void setSpeeds(List<NetSpeed> speeds) {
        this.speeds.clear();
        this.speeds.addAll(speeds);
        notifyDataSetChanged();
    }

    class HolderView extends RecyclerView.ViewHolder {
        TextView number, delay, switchButton;

        public HolderView(View itemView) {
            super(itemView);
            number = (TextView) itemView.findViewById(R.id.net_no);
            delay = (TextView) itemView.findViewById(R.id.net_ms);
            switchButton = (TextView) itemView.findViewById(R.id.net_change);
        }
    }
}
