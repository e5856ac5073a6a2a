/*
 * Shows a list of attention_class users in a RecyclerView, each row with a face image, a name and
 * a follow button whose label follows the row's isAt flag. onBindViewHolder fills a row and
 * attaches two listeners: the button, when logged in, records the tapped position and calls
 * attentionUser, and a tap on the row passes that user to openTalks. attentionUser sends an
 * AttentionAsy request and, on status "1", flips the row's flag and rebinds it so the label
 * changes. setList replaces the whole list at once.
 */
package britenex.ydniu.talk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.R;
import britenex.ydniu.async.AttentionAsy;
import britenex.ydniu.common.ImageLoadUtils;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.common.UtilInstance;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.entity.attention_class;
import britenex.ydniu.interf.OnGetDataListener;
import britenex.ydniu.widget.RoundImage;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class attention_adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<attention_class> items = new ArrayList<>();
    private Context context;
    private String cachedCode;
    /**
     * Overwritten on every bind, so it only refers to the row bound most recently.
     */
    private ViewHolder currentHolder;
    private int clickedPosition = 0;
    public attention_adapter(Context context){
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context,R.layout.attention_item,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        currentHolder = (ViewHolder) holder;
        currentHolder.attention_name.setText(items.get(position).getName());
        // isAt true shows the also_attention label and false the attention_text label, so the same
        // flag decides both the text here and which way attentionUser toggles it.
        if(items.get(position).getIsAt()){
            currentHolder.attention_onclick.setText(R.string.also_attention);
        }else{
            currentHolder.attention_onclick.setText(R.string.attention_text);
        }
        ImageLoadUtils.loadImage(context,currentHolder.face_img,items.get(position).getFaceImageCode(),items.get(position).getCode());
        currentHolder.attention_onclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a login only a toast appears and no request is sent; the row click below
                // has no such check.
                if (!UserInfo.isLogin()) {
                    Toast.makeText(context, "没有登录,无法关注", Toast.LENGTH_SHORT).show();
                } else {
                    // The position is captured per request, so each callback updates the row that
                    // was tapped.
                    clickedPosition = position;
                    attentionUser(items.get(position).getCode());
                }
            }
        });
        currentHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attention_class attention = items.get(position);
                UtilInstance.getInstance().openTalks(context, attention.getCode(), attention.getFaceImageCode(), attention.getName());
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // Returns the position itself, so row 3 has id 3 and an item's id changes whenever rows
        // above it are added or removed.
        return position;
    }

    @Override
    public int getItemCount() {
        return items==null ? 0: items.size();
    }

    /**
     * Copies the given rows into the adapter's own list and redraws every row; a null list makes
     * addAll throw NullPointerException.
     */
    public void setList(List<attention_class> list){
        this.items.clear();
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    public void attentionUser(String code){
        // For example, taps on rows 2 then 5 start two requests holding 2 and 5, and each reply
        // flips only its own row even if the replies come back in the other order.
        final int requestPosition = clickedPosition;
        new AttentionAsy(code, new OnGetDataListener() {
            @Override
            public void onGetData(String status, String Msg) {
                // Only status "1" changes the flag; any other status leaves the row as it was,
                // while a non-empty Msg is shown below whatever the status.
                if("1".equals(status)){
                    if(items.get(requestPosition).getIsAt()){
                        items.get(requestPosition).setIsAt(false);
                        Toast.makeText(context,"取消成功",Toast.LENGTH_SHORT).show();
                        // notifyItemChanged rebinds the row, so its label is refreshed from the
                        // flag.
                        notifyItemChanged(requestPosition);
                    }else{
                        items.get(requestPosition).setIsAt(true);
                        Toast.makeText(context,"已关注",Toast.LENGTH_SHORT).show();
                        notifyItemChanged(requestPosition);
                    }
                }
                if(!TextUtils.isEmpty(Msg)){
                    ToastUtils.show(context,Msg);
                }
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        View itemView;
        @Bind(R.id.face_img)
        RoundImage face_img;
        @Bind(R.id.attention_onclick)
        TextView attention_onclick;
        @Bind(R.id.attention_name)
        TextView attention_name;
        public ViewHolder(View view) {
            super(view);
            itemView = view;
            ButterKnife.bind(this,view);
        }



    }
}
