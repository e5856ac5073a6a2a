/*
 * Supplies rows for a list of payment channels and builds each row in code rather than from a
 * layout file. getView calls createItemView for a new row, captures the row's child views in a
 * ViewHolder stored as its tag, and reads them back from the tag when a row is reused. Each bind
 * sets the title, picks an icon glyph and colour from the channel's icon file name, and shows one
 * of two images depending on whether the channel is selected. items is public and read directly,
 * so the list shows changes to it only after the caller notifies the adapter.
 */
package com.jalnotia.manager2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnotia.manager2.resource.ImageResources;
import com.jalnotia.manager2.util.Base64BitmapUtil;
import com.jalnotia.manager2.util.DensityUtil;

import java.util.ArrayList;

@SuppressWarnings({"all"})
public class PayChannelAdapter extends BaseAdapter {

    // Scratch fields that createItemView sets for the row it is building. getView copies them into
    // a ViewHolder straight away, because the next row created overwrites them.
    private RelativeLayout rootLayout;
    private TextView iconText , titleText, remarkText;
    private ImageView logoImage ;
    private LinearLayout textLayout;
    private Activity activity;
    // Read by getCount, getItem and getView on every call, so it must not be null.
    public ArrayList<PayChannel> items;

    public PayChannelAdapter(Activity activity, ArrayList<PayChannel> items){

        this.activity = activity;
        this.items = items;
    }

    // Builds one row inside a white RelativeLayout with 10dp padding: a 30dp icon text on the
    // left, a vertical title and remark block to its right, and a 15dp image on the far right.
    // View.generateViewId needs API 17.
    @SuppressLint({ "NewApi", "RtlHardcoded" })
    private View createItemView() {
        rootLayout = new RelativeLayout(activity) ;
        // Generated ids let the RIGHT_OF rule below refer to iconText.
        rootLayout.setId(View.generateViewId());
        AbsListView.LayoutParams rootLayoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        rootLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        rootLayout.setPadding( DensityUtil.dip2px(activity,10), DensityUtil.dip2px(activity,10), DensityUtil.dip2px(activity,10), DensityUtil.dip2px(activity,10));
        rootLayout.setLayoutParams(rootLayoutParams);

        iconText = new TextView(activity);
        iconText.setId(View.generateViewId());
        RelativeLayout.LayoutParams iconTextParams = new RelativeLayout.LayoutParams(DensityUtil.dip2px(activity,30), DensityUtil.dip2px(activity,30));
        iconTextParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // ALIGN_PARENT_LEFT takes no anchor view, so the id passed here only switches the rule on
        // because it is nonzero.
        iconTextParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, rootLayout.getId());
        iconText.setLayoutParams(iconTextParams);

        textLayout = new LinearLayout(activity);
        RelativeLayout.LayoutParams textLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        textLayoutParams.addRule(RelativeLayout.RIGHT_OF, iconText.getId());
        textLayoutParams.setMargins( DensityUtil.dip2px(activity,5), 0, 0, 0);
        textLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        textLayout.setOrientation(LinearLayout.VERTICAL);
        textLayout.setLayoutParams(textLayoutParams);

        titleText = new TextView(activity);
        LinearLayout.LayoutParams titleTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleText.setText("支付名称");
        titleText.setTextSize(16);
        titleText.setTextColor(Color.parseColor("#333333"));
        titleText.setLayoutParams(titleTextParams);

        remarkText = new TextView(activity);
        LinearLayout.LayoutParams remarkTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // This placeholder stays visible when the icon file matches none of the three names
        // getView checks.
        remarkText.setText("支付备注");
        remarkText.setTextSize(12);
        remarkText.setTextColor(Color.parseColor("#999999"));
        remarkText.setEllipsize(TextUtils.TruncateAt.END);
        // The remark is kept to one line and cut with an ellipsis at the end.
        remarkText.setSingleLine();
        remarkText.setLayoutParams(remarkTextParams);

        textLayout.addView(titleText);
        textLayout.addView(remarkText);

        // 添加 图标
        logoImage = new ImageView(activity);
        RelativeLayout.LayoutParams logoImageParams = new RelativeLayout.LayoutParams(DensityUtil.dip2px(activity,15), DensityUtil.dip2px(activity,15));
        logoImageParams.addRule(RelativeLayout.CENTER_VERTICAL);
        logoImageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, rootLayout.getId());
        logoImage.setLayoutParams(logoImageParams);

        rootLayout.addView(iconText);
        rootLayout.addView(textLayout);
        rootLayout.addView(logoImage);

        return rootLayout;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items are inserted or
        // removed before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Binds the channel at position into a new or recycled row. The title, typeface, text size
        // and check image are written on every bind. The glyph, colour and remark are written only
        // for the three known icon files, so a recycled row showing another file keeps the
        // previous row's values.
        ViewHolder holder = null;
        PayChannel item = (PayChannel) this.getItem(position);
        if (convertView == null) {
            convertView = createItemView();
            holder = new ViewHolder();
            holder.iconText = iconText;
            holder.titleText = titleText;
            holder.remarkText = remarkText;
            holder.logoImage = logoImage;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

            // 添加 图标
            if(items.get(position).isSelected()){
                // Selected channels get the inline encoded image and all others get
                // ImageResources.pngBase64; the string is decoded again on every bind.
                holder.logoImage.setImageBitmap(Base64BitmapUtil.base64ToBitmap("iVBORw0KGgoAAAANSUhEUgAAACAAAAAgCAYAAABzenr0AAAAGXRFWHRTb2Z0d2FyZQBBZG9iZSBJbWFnZVJlYWR5ccllPAAAAyJpVFh0WE1MOmNvbS5hZG9iZS54bXAAAAAAADw/eHBhY2tldCBiZWdpbj0i77u/IiBpZD0iVzVNME1wQ2VoaUh6cmVTek5UY3prYzlkIj8+IDx4OnhtcG1ldGEgeG1sbnM6eD0iYWRvYmU6bnM6bWV0YS8iIHg6eG1wdGs9IkFkb2JlIFhNUCBDb3JlIDUuMy1jMDExIDY2LjE0NTY2MSwgMjAxMi8wMi8wNi0xNDo1NjoyNyAgICAgICAgIj4gPHJkZjpSREYgeG1sbnM6cmRmPSJodHRwOi8vd3d3LnczLm9yZy8xOTk5LzAyLzIyLXJkZi1zeW50YXgtbnMjIj4gPHJkZjpEZXNjcmlwdGlvbiByZGY6YWJvdXQ9IiIgeG1sbnM6eG1wPSJodHRwOi8vbnMuYWRvYmUuY29tL3hhcC8xLjAvIiB4bWxuczp4bXBNTT0iaHR0cDovL25zLmFkb2JlLmNvbS94YXAvMS4wL21tLyIgeG1sbnM6c3RSZWY9Imh0dHA6Ly9ucy5hZG9iZS5jb20veGFwLzEuMC9zVHlwZS9SZXNvdXJjZVJlZiMiIHhtcDpDcmVhdG9yVG9vbD0iQWRvYmUgUGhvdG9zaG9wIENTNiAoV2luZG93cykiIHhtcE1NOkluc3RhbmNlSUQ9InhtcC5paWQ6Q0U3MjM2NTUyMEM4MTFFNUJBQzJDM0VCMUIyMEQ5NUYiIHhtcE1NOkRvY3VtZW50SUQ9InhtcC5kaWQ6Q0U3MjM2NTYyMEM4MTFFNUJBQzJDM0VCMUIyMEQ5NUYiPiA8eG1wTU06RGVyaXZlZEZyb20gc3RSZWY6aW5zdGFuY2VJRD0ieG1wLmlpZDpDRTcyMzY1MzIwQzgxMUU1QkFDMkMzRUIxQjIwRDk1RiIgc3RSZWY6ZG9jdW1lbnRJRD0ieG1wLmRpZDpDRTcyMzY1NDIwQzgxMUU1QkFDMkMzRUIxQjIwRDk1RiIvPiA8L3JkZjpEZXNjcmlwdGlvbj4gPC9yZGY6UkRGPiA8L3g6eG1wbWV0YT4gPD94cGFja2V0IGVuZD0iciI/PhiMAmoAAAJ6SURBVHjatJdPSFRRFMbfvLQM/zQQZasgHBA08g+BQUGEgWEtggiUwJXgsgRJ0YVai1SCgiAKauXCCIMWaW6iTeFO5KFufOnWQQTLNNOEviPfwDjOu+/ex30f/JiB++45Z+aec965ibrRtKOpEnATXAO14Bw4wbWfYBnMgq9gAvzWMVqg8UwKdINWUBzwzGnSADrAJhgDw8BXGXcVa0VgCMyDdoXzfCrmnnkGUWQaQAWY5i8/6kSX7H1IWyndAOrBd56zLYmtb7StDECinALljn2V03YqKIDjYByccuKT2P5AX4cCGAA1Tvy6QF8HApCk67TsaEex1pk5ikwAPaDQovP3LMXRgPVC+twPoJRNxpZ+gfvgHzimeK5FfEsAzYZNJkxPwAq4BO6GNKtmCaDRovMf4BlIgBf8VKnRZVbaUhf4C9rARZ2KcFkBNvQFfGRODWnuqZAAyiw4l4R7wO+94IzmvjLXwMk22A1Yew3movQTl2UTpj1QCarAUs7aGujn96chpXeoZF1mbpiOgLMcLi4DL2vtEYOQarptWjVujjGVPoPrrPGrfL3K3/6Sk9XzCLnjucxe3Zlwgs1lHTSBe0xAGcPOR6kcCWCSM5zuhDNGh1v8906CwQjOZf+kBLAB3hlslHx4BfrY6R4zCFPJD9lIcCyXV+NChDeiHEUygnMp52qwmOkDPnu4qZIRG5ck7GK+ichz4peXbyIS/QF3wGqMzlfpYytoKpajuAHSMThP07Yfdi+YAVcsH4dHmzO6NyOf97wRxQtIN9tHaMs3vRtu82om5fIm+9w0JPn0lnu7aSuvEobX81s51/NkVj/Ivp5/0r2e/xdgAA/YgGVP8PcFAAAAAElFTkSuQmCC"));
            }else{
                holder.logoImage.setImageBitmap(Base64BitmapUtil.base64ToBitmap(ImageResources.pngBase64));
            }


            holder.titleText.setText(item.getTitle());

            // The icon font is loaded from assets on every bind. The glyph strings set below are
            // characters in that font.
            Typeface face = Typeface.createFromAsset(activity.getAssets(),"iconfont.ttf");
            holder.iconText.setTypeface(face);
            holder.iconText.setTextSize(30);

            // getIconFile must not return null, because equals is called on it and a null name
            // throws here.
            if(item.getIconFile().equals("alipay.png")){
                holder.iconText.setText(activity.getResources().getString(R.string.ICON_APLIPAY));
                holder.iconText.setTextColor(activity.getResources().getColor(R.color.verydeep_blue1));
                holder.remarkText.setText(item.getRemark());
            }else if(item.getIconFile().equals("weixin.png")){
                holder.iconText.setText(activity.getResources().getString(R.string.ICON_WEHCAT));
                holder.iconText.setTextColor(activity.getResources().getColor(R.color.green));
                holder.remarkText.setText(item.getRemark());
            }else if(item.getIconFile().equals("weixinscan.png")){
                holder.iconText.setText(activity.getResources().getString(R.string.ICON_WEHCATSCAN));
                holder.iconText.setTextColor(activity.getResources().getColor(R.color.green));
                holder.remarkText.setText(item.getRemark());
            }



        return convertView;
    }

    // Row views stored as the row's tag, so a recycled row skips both rebuilding and lookup.
    public static class ViewHolder {
        TextView iconText, titleText, remarkText;
        ImageView logoImage;
    }

}
