/*
 * Lists red packet grab records in a ListView, one row per GrabRedPacketDetail with avatar, name,
 * amount and time. A marker appears only on rows whose isMax is true. setDetails replaces the
 * internal list and redraws, and getView reads rows by position from that list. getItem and
 * getItemId return fixed placeholders, so callers must look up records through the list rather
 * than the adapter.
 */
package britenex.ydniu.talk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.common.ImageLoadUtils;
import britenex.ydniu.entity.GrabRedPacketDetail;
import britenex.ydniu.widget.RoundImage;

import java.util.ArrayList;
import java.util.List;

public class GrabAdapter extends BaseAdapter {
    private Context context;
    /**
     * This is the internal copy that getCount and getView read, and it is replaced only through
     * setDetails.
     */
    private List<GrabRedPacketDetail> details=new ArrayList<>();
    public GrabAdapter(Context context){
        this.context=context;
    }
    @Override
    public int getCount() {
        return this.details.size();
    }
    @Override
    public Object getItem(int position) {
        return null;
    }
    @Override
    public long getItemId(int position) {
        return 0;
    }

    public void setDetails(List<GrabRedPacketDetail> details) {
        this.details.clear();
        // A null argument makes addAll throw after the old rows have already been cleared.
        this.details.addAll(details);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new holder is built on every call, but it is discarded when a recycled view supplies
        // its tagged one.
        HolderView holder=new HolderView();
        GrabRedPacketDetail detail=details.get(position);
        if(convertView==null){
            convertView=View.inflate(context, R.layout.item_grab,null);
            holder.faceImage= (RoundImage) convertView.findViewById(R.id.grab_Img);
            holder.nameView= (TextView) convertView.findViewById(R.id.grab_Name);
            holder.moneyView= (TextView) convertView.findViewById(R.id.grab_money);
            holder.timeView= (TextView) convertView.findViewById(R.id.grab_time);
            holder.maxView= (TextView) convertView.findViewById(R.id.isMax);
            convertView.setTag(holder);
        }else{
            holder= (HolderView) convertView.getTag();
        }
        // The face code goes to the loader as is, with an empty extra argument, and no URL base is
        // prepended here.
        ImageLoadUtils.loadImage(context,holder.faceImage,detail.getFaceImageCode(),"");
        // Both branches set visibility, so a recycled row does not keep the marker from an earlier
        // record.
        if(detail.isMax()){
            holder.maxView.setVisibility(View.VISIBLE);
        }else{
            holder.maxView.setVisibility(View.GONE);
        }
        // Times longer than 16 characters are cut to characters 5 through 15. For a string shaped
        // yyyy-MM-dd HH:mm:ss this keeps MM-dd HH:mm. Shorter strings are shown whole.
        if(detail.getInitTime().length()>16){
            holder.timeView.setText(detail.getInitTime().substring(5,16));
        }else{
            holder.timeView.setText(detail.getInitTime());
        }
        holder.moneyView.setText(String.valueOf(detail.getMoney()));
        holder.nameView.setText(detail.getName());
        return convertView;
    }
    class HolderView{
        RoundImage faceImage;
        TextView nameView,moneyView,timeView,maxView;
    }
}
