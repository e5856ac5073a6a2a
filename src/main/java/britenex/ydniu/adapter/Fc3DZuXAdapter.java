/*
 * Binds the rows of the big/small and odd/even chart page. Each row shows a shortened issue
 * number, the big/small and odd/even pattern of the opening number, and two sets of four chart
 * cells. Rows alternate between white and a light background, and the pattern text is colored by
 * how many of the three digits match. A cell holding "0" shows a label from R.array.arr_jo_dx on a
 * filled background, while other values show as gray text. setItems replaces the whole list and
 * redraws it.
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
import britenex.ydniu.entity.Fc3dChartInfo;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class Fc3DZuXAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Fc3dChartInfo> items = new ArrayList<>();
    private Context context;
    private String[] labels;

    public Fc3DZuXAdapter(Context context) {
        this.context = context;
        // The array supplies the labels for chart positions 0 to 3, so it needs at least four
        // entries.
        labels = context.getResources().getStringArray(R.array.arr_jo_dx);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = View.inflate(context, R.layout.item_fc3d_dx_jo, null);
        ViewHolder holder = new ViewHolder(rowView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Even positions are white and odd ones use color_fb; both branches set a color because
        // rows are recycled.
        if (position % 2 == 0) {
            viewHolder.itemBg.setBackgroundColor(Color.WHITE);
        } else {
            int  bg = ContextCompat.getColor(context , R.color.color_fb);
            viewHolder.itemBg.setBackgroundColor(bg);
        }
        String issue = items.get(position).getIssue().toString();
        // Drops the first four characters, so "1234567" shows as "567"; the issue must therefore
        // be at least four characters long.
        viewHolder.txt_issue.setText(issue.substring(4,issue.length()));
        String arr[] =  items.get(position).getOpenNum().split(",");
        // Rows whose opening number splits into fewer than three parts skip all pattern and chart
        // cells.
        if(arr.length>=3) {
            int color = Color.rgb(255, 0, 101);
            // Three equal digits get one color, exactly two equal keep the default color, and all
            // different get a third; "3,3,5" takes the middle branch and "1,4,8" the last.
            if (arr[0].equals(arr[1]) && arr[1].equals(arr[2])) {
                color = Color.rgb(153, 51, 204);
            }

            else if ((arr[0].equals(arr[1]) && arr[0].equals(arr[2]) == false) || (arr[1].equals(arr[2]) && arr[0].equals(arr[1]) == false)||(arr[0].equals(arr[2])&& arr[0].equals(arr[1]) == false)) {
                 color = Color.rgb(255, 0, 101);
            }
            else
            {
                 color = Color.rgb(49, 102, 204);
            }
            viewHolder.txt_dxXt.setText(bigSmallText(items.get(position).getOpenNum()));
            viewHolder.txt_dxXt.setTextColor(color);
            viewHolder.txt_joXt.setTextColor(color);
            viewHolder.txt_joXt.setText(oddEvenText(items.get(position).getOpenNum()));
            // Both chart arrays are read at indexes 0 to 3, so each must hold at least four
            // values.
            String arrDx[] = items.get(position).getQ1Chart();
            setChartCell(arrDx[0], labels[0], viewHolder.txt_dx01);
            setChartCell(arrDx[1], labels[1], viewHolder.txt_dx02);
            setChartCell(arrDx[2], labels[2], viewHolder.txt_dx03);
            setChartCell(arrDx[3], labels[3], viewHolder.txt_dx04);
            String arrJo[] = items.get(position).getQ2Chart();
            setChartCell(arrJo[0], labels[0], viewHolder.txt_jo01);
            setChartCell(arrJo[1], labels[1], viewHolder.txt_jo02);
            setChartCell(arrJo[2], labels[2], viewHolder.txt_jo03);
            setChartCell(arrJo[3], labels[3], viewHolder.txt_jo04);
        }
    }
    /**
     * Both branches set the text, the text color and the background, so no styling from a recycled
     * cell carries over; background resource 0 removes the filled background.
     */
    public void  setChartCell(String value, String label,TextView view)
    {
        if ("0".equals(value)) {
            view.setText(label);
            view.setTextColor(Color.WHITE);
            view.setBackgroundColor(Color.rgb(255, 165, 0));
        } else {
            view.setText(value);
            view.setTextColor(Color.GRAY);
            view.setBackgroundResource(0);
        }

    }

    /**
     * Digits 5 and above count as big and the others as small, one character per digit: "3,7,5"
     * gives "小大大".
     */
    private String bigSmallText(String source) {
        String pickCodes[] = source.split(",");
        String bigSmall = "";
        for (int i = 0; i < pickCodes.length; i++) {
            if (Integer.parseInt(pickCodes[i]) >= 5) {
                bigSmall += "大";
            } else {
                bigSmall += "小";
            }
        }
        return bigSmall;
    }

    /**
     * One character per digit by parity: "3,7,4" gives "奇奇偶", and each part must parse as an
     * integer.
     */
    private String oddEvenText(String source) {
        String pickCodes[] = source.split(",");
        String oddEven = "";
        for (int i = 0; i < pickCodes.length; i++) {
            if (Integer.parseInt(pickCodes[i]) % 2 == 0) {
                oddEven += "偶";
            } else {
                oddEven += "奇";
            }
        }
        return oddEven;
    }

    public void setItems(List<Fc3dChartInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list passed to setItems shows as an empty chart instead of failing.
        return items == null ? 0 : items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_zuX_bg)
        LinearLayout itemBg;
        @Bind(R.id.item_zuX_issue)
        TextView txt_issue;
        @Bind(R.id.item_zuX_dx01)
        TextView txt_dx01;
        @Bind(R.id.item_zuX_dx02)
        TextView txt_dx02;
        @Bind(R.id.item_zuX_dx03)
        TextView txt_dx03;
        @Bind(R.id.item_zuX_dx04)
        TextView txt_dx04;
        @Bind(R.id.item_zuX_dx_xt)
        TextView txt_dxXt;
        @Bind(R.id.item_zuX_jo_xt)
        TextView txt_joXt;
        @Bind(R.id.item_zuX_jo01)
        TextView txt_jo01;
        @Bind(R.id.item_zuX_jo02)
        TextView txt_jo02;
        @Bind(R.id.item_zuX_jo03)
        TextView txt_jo03;
        @Bind(R.id.item_zuX_jo04)
        TextView txt_jo04;



        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
