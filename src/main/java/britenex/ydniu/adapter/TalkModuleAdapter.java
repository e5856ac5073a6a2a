/*
 * Lists talk modules in a RecyclerView. setModules copies the modules in and refreshes.
 * onBindViewHolder shows each module's name, description and a background image loaded through the
 * shared ImageLoader. A tap on the row opens a screen chosen by the module's id.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.entity.TalkModule;
import britenex.ydniu.talk.TalkPage;
import britenex.ydniu.talk.Video_activity;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TalkModuleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private List<TalkModule> modules = new ArrayList<>();
    private Context context;


    public TalkModuleAdapter(Context context) {
        this.context = context;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(context, R.layout.item_module, null);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final TalkModule module = modules.get(position);
        viewHolder.nameText.setText(module.getName());
        viewHolder.descText.setText(module.getDescription());
        // The image address is a fixed base, then the module's app background path, then the small
        // JPEG suffix from AppStr. displayImage loads it asynchronously into bgImage.
        ImageLoader.getInstance().displayImage("http://img.lottery-app.example/talk/" + module.getAppBgUrl() + AppStr.jpgSmallSuffix, viewHolder.bgImage);

        // The listener is replaced on every bind and captures this position's module, so a
        // recycled row opens the module it currently shows.
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Module id 102 opens Video_activity with no extras. Every other id opens TalkPage
                // with lotId and lotName taken from the module.
                if(module.getId()==102){
                    Intent intent = new Intent(context,Video_activity.class);
                    context.startActivity(intent);
                }else {
                    Intent intent = new Intent(context,TalkPage.class);
                    intent.putExtra("lotId", module.getId());
                    intent.putExtra("lotName", module.getName());
                    context.startActivity(intent);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return modules.size();
    }

    /**
     * Copies the elements, so later changes to the caller's list are not seen until setModules is
     * called again.
     */
    public void setModules(List<TalkModule> modules) {
        this.modules.clear();
        this.modules.addAll(modules);
        notifyDataSetChanged();
    }


    /**
     * Looks up the row views once per inflated item, so binding only sets their content.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameText,descText;
        ImageView bgImage;
        LinearLayout itemLayout;
        public ViewHolder(View itemView) {
            super(itemView);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.view_item);
            nameText = (TextView) itemView.findViewById(R.id.item_circle_name);
            descText = (TextView) itemView.findViewById(R.id.post_description);
            bgImage = (ImageView) itemView.findViewById(R.id.circle_item_bg);
        }
    }
}
