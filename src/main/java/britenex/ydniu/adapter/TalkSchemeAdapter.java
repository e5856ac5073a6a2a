/*
 * Lists bet matches, each with a team line, an optional dan label and a wrap of play chips.
 * setMatches stores a mode along with a copy of the matches, and getCount uses the mode to show
 * either every match or just the first two. getView rebuilds the chips on each bind from the
 * match's plays and marks the chips that contain the play's open item.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.entity.BetMatchPlays;
import britenex.ydniu.entity.BetMatches;
import britenex.ydniu.widget.WrapView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class TalkSchemeAdapter extends BaseAdapter {

    private List<BetMatches> matches = new ArrayList<BetMatches>();
    private Context context;
    private int mode;

    public TalkSchemeAdapter(Context context) {
        this.context = context;
    }



    public void setMatches(List<BetMatches> matches,int mode) {
        this.mode = mode;
        this.matches.clear();
        this.matches.addAll(matches);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // With mode above zero every match is counted; otherwise at most two. So 5 matches in mode
        // 0 give 2, and 1 match gives 1. The starting value of 2 is always overwritten.
        int count = 2;
        if(mode>0){
            count = matches.size();
        }else{
            count = matches.size()>2?2:matches.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    class HolderView {
        TextView teamText;
        WrapView playsWrap;
        TextView danText;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holder = new HolderView();
        BetMatches matche = matches.get(position);
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_talk_shceme, null);
            holder.teamText = (TextView) convertView.findViewById(R.id.text_team_information);
            holder.playsWrap = (WrapView) convertView.findViewById(R.id.wrapView_value);
            holder.danText = (TextView) convertView.findViewById(R.id.talk_item_txt_bile);
            convertView.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
        }
        // The match number is wrapped in a gray font tag that Html.fromHtml renders, followed by
        // five spaces and "host VS guest".
        String string1 = "<font color='#656565'>" + matche.MatchNumber + "</font>"+"     "+matche.HostName+" VS "+matche.GuestName;
        holder.teamText.setText(Html.fromHtml(string1));


        // A recycled row still holds the previous match's chips, so the wrap is emptied before new
        // ones are added.
        holder.playsWrap.removeAllViews();

        if(matche.IsDan){
            holder.danText.setVisibility(View.VISIBLE);
        }else{
            holder.danText.setVisibility(View.GONE);
        }

        try {
            // The plays list is round-tripped through Gson into a JSONArray, and each element is
            // parsed back into a BetMatchPlays. BetItems is converted the same way, so each bet
            // item is read as a string.
            JSONArray array = new JSONArray(new Gson().toJson(matche.BetMatchPlays));
            for (int i = 0; i < array.length(); i++) {
                BetMatchPlays playsAll = new Gson().fromJson(array.getString(i), BetMatchPlays.class);

                JSONArray arrayPlays = new JSONArray(new Gson().toJson(playsAll.BetItems));
                String s = playsAll.OpenItem;
                int playtype = playsAll.PlayTypeId;


                for (int j = 0; j < arrayPlays.length(); j++) {
                    View view = View.inflate(context, R.layout.item_match_view2, null);
                    TextView textView = (TextView) view.findViewById(R.id.text_plays2);
                    // Play type 7201 prefixes the item with 让 and 7302 with 让分. Other types show
                    // the item unchanged.
                    textView.setText(playtype==7201?"让"+arrayPlays.getString(j):playtype==7302?"让分"+arrayPlays.getString(j):arrayPlays.getString(j));

                    // A chip is selected when the unprefixed item contains OpenItem. A null
                    // OpenItem selects no chip.
                    if(s!=null&&arrayPlays.getString(j).contains(s)){
                        view.setSelected(true);
                    }
                    holder.playsWrap.addView(view);
                }


            }


        } catch (Exception e) {
            // A failure is only printed, and any chips added before it stay in the wrap.
            e.printStackTrace();
        }


        return convertView;
    }


}
