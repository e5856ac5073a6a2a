/*
 * Binds TalkInfo posts into recycled list rows showing author, text, time, praise and reply
 * counts, source module, images, an optional red-packet panel and an optional shared bet scheme.
 * setTalks replaces the adapter's own copy of the data and refreshes the list. getView reuses row
 * views through a HolderView kept as the row tag, resets every optional panel to its default
 * visibility, and then shows only what the talk's fields call for. Each TalkInfo keeps its own
 * scheme expand state, so the state survives row recycling. Clicks on a row, the image grid or the
 * single image start TalkDetail or the shared image pager.
 */
package britenex.ydniu.talk.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.adapter.TalkSchemeAdapter;
import britenex.ydniu.common.ExpressionParser4Html;
import britenex.ydniu.common.FormatterUtils;
import britenex.ydniu.common.ImageLoadUtils;
import britenex.ydniu.common.LotteryBallUtil;
import britenex.ydniu.common.ScreenUtils;
import britenex.ydniu.common.TextViewUtil;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.common.TrimStr;
import britenex.ydniu.common.UtilInstance;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.entity.BetMatches;
import britenex.ydniu.entity.TalkInfo;
import britenex.ydniu.entity.TalkReply;
import britenex.ydniu.talk.TalkDetail;
import britenex.ydniu.widget.NoScrollGridView;
import britenex.ydniu.widget.NoScrollListView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TalkCenterAdapter extends BaseAdapter {
    private ExpressionParser4Html htmlParser;
    /**
     * The adapter's own list. setTalks copies into it, so later changes to the caller's list are
     * not seen until setTalks is called again.
     */
    private List<TalkInfo> talks = new ArrayList<TalkInfo>();
    private LayoutInflater inflater;

    private Context context;
    
    /**
     * Indexed by the talk's MID minus one, so MID 1 maps to the first label and MID 11 to the
     * last.
     */
    private String[] sourceLabels = new String[] { "出自足球彩迷", "出自NBA蓝球", "出自快3高手", "出自11选5乐园",
            "出自双色球3D", "出自大乐透1000万", "出自快乐彩快乐12", "出自女神也彩票", "出自福彩3D",
            "出自北京单场","出自快乐十分"};

    public TalkCenterAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        htmlParser = new ExpressionParser4Html();
    }

    @Override
    public int getCount() {
        return talks.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the TalkInfo at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Clears the list before adding, so a call with an empty list empties the view. A null list
     * would throw in addAll.
     */
    public void setTalks(List<TalkInfo> newAlerts) {
        talks.clear();
        talks.addAll(newAlerts);
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

      final HolderView holderView;
        final TalkInfo talk = talks.get(position);
        final List<BetMatches> matches = new ArrayList<>();
        // Only a fresh inflate looks up the child views. Recycled rows get them back from the
        // HolderView stored as the tag, which saves a findViewById pass on every bind.
        if (convertView == null) {
            holderView = new HolderView();
            convertView = inflater.inflate(R.layout.item_center_talk, parent, false);
            holderView.name = (TextView) convertView.findViewById(R.id.listItem_name);
            holderView.content = (TextView) convertView.findViewById(R.id.item_talk_content);
            holderView.time = (TextView) convertView.findViewById(R.id.item_talk_time2);
            holderView.praiseCount =(TextView) convertView.findViewById(R.id.listitem_ssPraise);
            holderView.history = (LinearLayout) convertView.findViewById(R.id.item_talk_history);
            holderView.replyLayout = (LinearLayout) convertView.findViewById(R.id.listitem_reply_layout);
            holderView.praiseImage = (ImageView) convertView.findViewById(R.id.listitem_ssimage_Praise);
            holderView.reply = (TextView) convertView.findViewById(R.id.listitem_reply);
            holderView.replyText = (TextView) convertView.findViewById(R.id.listitem_reply_txt);
            holderView.viewLine = convertView.findViewById(R.id.listitem_view_line);
            holderView.replyCount = (TextView) convertView.findViewById(R.id.item_reply_count);
            holderView.replyLayout2 = (LinearLayout) convertView.findViewById(R.id.listitem_reply_layout2);
            holderView.reply2 = (TextView)convertView.findViewById(R.id.listitem_reply2);
            holderView.sourceText = (TextView) convertView.findViewById(R.id.form_where);
            holderView.imageGrid = (NoScrollGridView) convertView.findViewById(R.id.gridView);

            holderView.redBagLayout = (RelativeLayout) convertView.findViewById(R.id.item_red_bag);
            holderView.bagMsg = (TextView) convertView.findViewById(R.id.bag_msg);
            holderView.bagGetType = (TextView) convertView.findViewById(R.id.bag_get_type);
            holderView.betList = (NoScrollListView) convertView.findViewById(R.id.bag_lotList);
            holderView.stateText = (TextView) convertView.findViewById(R.id.talk_adapter_state);
            holderView.passType = (TextView) convertView.findViewById(R.id.talk_item_passType);
            holderView.winMoney = (TextView) convertView.findViewById(R.id.item_scheme_winMoney2);
            holderView.redBagTag = (TextView) convertView.findViewById(R.id.item_is_redBag2);
            holderView.schemeShareTag = (TextView) convertView.findViewById(R.id.item_is_schemeShare2);
            holderView.singleImage = (ImageView) convertView.findViewById(R.id.imageView);
            holderView.bagLine = convertView.findViewById(R.id.bag_line);
            holderView.avatar = (ImageView) convertView.findViewById(R.id.imgU);
            holderView.mind = (TextView) convertView.findViewById(R.id.talk_mind);
            holderView.schemeLayout = (LinearLayout) convertView.findViewById(R.id.talk_scheme_layout);

            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        // findViewWithTag also matches the view it is called on, so stateView is this same
        // stateText. It is captured as a final for the toggle listener below.
        holderView.stateText.setTag(talk.getCode() + position);
        final TextView stateView = (TextView) holderView.stateText.findViewWithTag(talk.getCode() + position);
        int mid = talk.getMID();
        // MID values outside 1 to 11, including 0 and negatives, fall back to the generic label
        // instead of indexing past the array.
        if (mid >= 1 && mid <= 11) {
            holderView.sourceText.setText(sourceLabels[mid - 1]);
        } else {
            holderView.sourceText.setText("出自其他模块");
        }
        // 是否是红包

        holderView.redBagLayout.setVisibility(View.GONE);
        holderView.schemeLayout.setVisibility(View.GONE);
        holderView.stateText.setVisibility(View.GONE);
        holderView.winMoney.setVisibility(View.GONE);
        holderView.redBagTag.setVisibility(View.GONE);
        holderView.schemeShareTag.setVisibility(View.GONE);
        holderView.content.setVisibility(View.VISIBLE);

        // A non-empty red-packet code shows the packet panel and its tag. The talk text goes into
        // the packet message, and the plain content view is hidden.
        if (!TrimStr.isEmpty(talk.getRpCode())) {
            holderView.redBagLayout.setVisibility(View.VISIBLE);
            holderView.redBagTag.setVisibility(View.VISIBLE);
            holderView.bagMsg.setText(talk.getContent());
            // Only a code of exactly 51 characters sets the claim condition. Its first character
            // is parsed as a decimal index into the getPacketWay array, so a code starting with
            // '2' selects the third entry. A non-digit first character throws
            // NumberFormatException here.
            if (talk.getRpCode().length() == 51) {
                String type = talk.getRpCode().substring(0, 1);
                String[] types = context.getResources().getStringArray(R.array.getPacketWay);
                String getType = "领取条件:" + types[Integer.parseInt(type)] + "后领取";
                holderView.bagGetType.setText(getType);
            }
            holderView.content.setVisibility(View.GONE);
        }
        //是否中奖
        if (talk.getSchemeId() > 0) {
            holderView.schemeShareTag.setVisibility(View.VISIBLE);
            if(TrimStr.isEmpty(talk.getRpCode())){
                holderView.bagLine.setVisibility(View.VISIBLE);
            }else{
                holderView.bagLine.setVisibility(View.GONE);
            }
            if (talk.getWinMoney() > 0) {
                String receiveName = "中奖:" + talk.getWinMoney() + "元";
                holderView.winMoney.setText(receiveName);
                holderView.winMoney.setVisibility(View.VISIBLE);
            }
        }
        //是否有方案
        if (!TrimStr.isEmpty(talk.getBetSimples())) {
            String passMessage = "";
            try {
                String data = talk.getBetSimples();
                holderView.schemeLayout.setVisibility(View.VISIBLE);
                holderView.betList.setVisibility(View.VISIBLE);
                holderView.schemeShareTag.setVisibility(View.VISIBLE);
                JSONObject root = new JSONObject(data);
                JSONArray passArray = root.getJSONArray(AppStr.passTypesKey);
                // Each pass type has '*' replaced by "串" and a space added after it, so
                // ["2*1","3*1"] becomes "2串1 3串1 ".
                for (int i = 0; i < passArray.length(); i++) {
                    passMessage += passArray.getString(i).replace("*", "串") + " ";
                }
                JSONArray matchArray = root.getJSONArray(AppStr.betMatchesKey);
                // The show/hide toggle appears only when there are more than two matches. An
                // adapter state of 0 labels it with the show text, and any other value labels it
                // with the hide text.
                if (matchArray.length() > 2) {
                    holderView.stateText.setVisibility(View.VISIBLE);
                    if (talk.getAdapterState() == 0) {
                        holderView.stateText.setText(context.getString(R.string.schemeShow));
                    } else {
                        holderView.stateText.setText(context.getString(R.string.schemeHide));
                    }
                } else {
                    holderView.stateText.setVisibility(View.GONE);
                }

                // Each array element is read as a JSON string and mapped to a BetMatches object.
                // The resulting list is shared by the scheme adapter and the toggle listener.
                for (int i = 0; i < matchArray.length(); i++) {
                    BetMatches match = new Gson().fromJson(matchArray.getString(i), BetMatches.class);
                    matches.add(match);
                }
                holderView.passType.setVisibility(View.VISIBLE);
                String passType = "过关方式:" + passMessage;
                holderView.passType.setText(passType);
                // A new scheme adapter is built per bind and starts in the talk's saved state. The
                // click handler passes the updated state back to it.
                final TalkSchemeAdapter schemeAdapter = new TalkSchemeAdapter(context);
                holderView.betList.setAdapter(schemeAdapter);
                holderView.betList.setVisibility(View.VISIBLE);
                schemeAdapter.setMatches(matches, talk.getAdapterState());
                // The toggle flips the state stored on the TalkInfo rather than on the view, so a
                // later rebind of this talk starts in the state chosen here. The same matches list
                // is then passed again with the new state.
                holderView.stateText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (talk.getAdapterState() == 0) {
                            talk.setAdapterState(1);
                            stateView.setText(context.getString(R.string.schemeHide));
                        } else {
                            talk.setAdapterState(0);
                            stateView.setText(context.getString(R.string.schemeShow));
                        }
                        schemeAdapter.setMatches(matches, talk.getAdapterState());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            holderView.betList.setVisibility(View.GONE);
        }



        // Reads the talk from the list when clicked, not from the one bound above. The detail
        // screen gets the id narrowed to int as "TalkId" and the talk code as "Code".
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TalkDetail.class);
                int id = (int) talks.get(position).getId();
                intent.putExtra("TalkId", id);
                intent.putExtra("Code", talks.get(position).getCode());
                context.startActivity(intent);
            }
        });

        holderView.mind.setVisibility(View.GONE);

        // The avatar is loaded from the face image code together with the talk code.
        ImageLoadUtils.loadImage(context, holderView.avatar, talk.getFaceImageCode(), talk.getCode());

        //图像九宫格处理
        String[] imageIds = null;
        // The picture field is a comma-separated id list. Null or empty means no images, so both
        // image views are hidden in the final branch.
        if (talk.getPicId() != null && !("").equals(talk.getPicId())) {
            imageIds = talk.getPicId().split(",");
        }
        // Two or more ids fill the grid, for example "a,b,c" gives three cells. Exactly one id
        // uses the single large image view instead.
        if (imageIds != null && imageIds.length > 1) {
            holderView.singleImage.setVisibility(View.GONE);
            holderView.imageGrid.setVisibility(View.VISIBLE);
            holderView.imageGrid.setAdapter(new ImageGridAdapter(imageIds, context));
            // The transparent selector removes the default highlight when a grid cell is pressed.
            holderView.imageGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
            final String[] finalImageId = imageIds;
            // The position here is the grid cell index and hides the row position. It becomes the
            // pager's start index.
            holderView.imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    openImageViewer(position, finalImageId);
                }
            });
        } else if (imageIds != null && imageIds.length == 1) {
            holderView.imageGrid.setVisibility(View.GONE);
            holderView.singleImage.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadTalkImage(context, holderView.singleImage, imageIds[0]);
            final String[] finalImageId = imageIds;
            holderView.singleImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // the only image is at index 0
                    openImageViewer(0, finalImageId);
                }
            });
        } else {
            holderView.imageGrid.setVisibility(View.GONE);
            holderView.singleImage.setVisibility(View.GONE);
        }

        // Tags the separator line with the row position as a string.
        holderView.viewLine.setTag(position + "");

        holderView.name.setText(talk.getFirstName());

        TextViewUtil.setEmojiText(holderView.content, talk.getContent(), context);

        String time = FormatterUtils.formatTime(talks.get(position).getDateTime());
        holderView.time.setText(time);
        // Reads the praise count straight from the talk's Pc field.
        holderView.praiseCount.setText(String.valueOf(talk.Pc));
        // Draws the author's level icons into the history layout.
        LotteryBallUtil.showBallIcons(context, holderView.history, talk.getLevel());
        List<TalkReply> replyList = talk.getReplyList();
        // The shown count comes from the talk's reply count, not from the size of the reply list,
        // which may hold only some replies.
        holderView.replyCount.setText(String.valueOf(talk.getReplyCount()));
        // Only the last two replies are previewed. The newest, at the end of the list, goes into
        // reply, and the one before it goes into reply2.
        if (replyList.size() > 0) {
            String replyStr = "";
            if (replyList.size() >= 2) {
                String userNo1 = replyList.get(replyList.size() - 1).getNickName();
                String NickName1 = replyList.get(replyList.size() - 1).getName();
                // Names and reply text are HTML-escaped before they are wrapped in the coloured
                // font tag, so their own angle brackets and ampersands cannot act as markup. The
                // escaped content then passes through the expression parser, whose output
                // Html.fromHtml reads.
                replyStr = "<font color='#879CCB'>" + htmlText(TrimStr.getDisplayName(userNo1,NickName1)) + ":"
                        + "</font> " + this.htmlParser.parseExpressions(context,htmlText(replyList.get(replyList.size() - 1).getContent()),0) + " ";

                String userNo2 = replyList.get(replyList.size() - 2).getNickName();
                String NickName2 = replyList.get(replyList.size() - 2).getName();
                String replyStr2 = "<font color='#879CCB'>" + htmlText(TrimStr.getDisplayName(userNo2,NickName2)) + ":"
                        + "</font> " + this.htmlParser.parseExpressions(context,htmlText(replyList.get(replyList.size() - 2).getContent()),0);

                holderView.reply2.setText(toSpanned(replyStr2));
                holderView.replyLayout2.setVisibility(View.VISIBLE);
            } else {
                // With a single reply, the name comes from formatName on the plain name, unlike
                // the two-reply branch, which combines nickname and name through getDisplayName.
                String userNo1 = replyList.get(replyList.size() - 1).getName();
                replyStr = "<font color='#879CCB'>" +  htmlText(FormatterUtils.formatName(userNo1)) + ":"
                        + "</font> " + this.htmlParser.parseExpressions(context,htmlText(replyList.get(replyList.size() - 1).getContent()),0) + " ";
                holderView.replyLayout2.setVisibility(View.GONE);
            }
            holderView.reply.setText(toSpanned(replyStr));
            holderView.reply.setVisibility(View.VISIBLE);
            // replyLayout is hidden in both branches, and the reply previews use reply and reply2
            // instead.
            holderView.replyLayout.setVisibility(View.GONE);
        } else {
            holderView.reply.setVisibility(View.GONE);
            holderView.replyLayout.setVisibility(View.GONE);
        }
        
        
        

        return convertView;
    }

    /**
     * Caches one row's child views so a recycled row can be rebound without looking them up again.
     */
    class HolderView {
        TextView name;
        TextView content;
        TextView time;
        TextView praiseCount;
        LinearLayout history;
        ImageView praiseImage;
        TextView reply;
        TextView replyText;
        TextView redBagTag;
        TextView schemeShareTag;
        TextView mind;
        View viewLine;
        TextView replyCount;
        ImageView avatar;
        LinearLayout replyLayout;
        LinearLayout replyLayout2;
        TextView reply2;
        TextView sourceText;
        RelativeLayout redBagLayout;
        TextView bagMsg;
        TextView bagGetType;
        TextView stateText;
        TextView passType;
        TextView winMoney;
        View bagLine;
        LinearLayout schemeLayout;
        NoScrollGridView imageGrid;
        ImageView singleImage;
        NoScrollListView betList;
    }

    /**
     * Returns an empty string for null so that string joins never insert the word "null".
     */
    private static String htmlText(String text) {
        return text == null ? "" : TextUtils.htmlEncode(text);
    }

    /**
     * Converts the reply markup to styled text. Each img source is read as a drawable resource id.
     */
    private android.text.Spanned toSpanned(String replyStr) {
        return Html.fromHtml(replyStr, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Drawable d;
                // A non-numeric source throws NumberFormatException, and an unknown id throws
                // Resources.NotFoundException. Both are RuntimeExceptions, so the image is dropped
                // instead of crashing the bind.
                try {
                    int id = Integer.parseInt(source);
                    d = context.getResources().getDrawable(id);
                } catch (RuntimeException e) {
                    return null;
                }
                if (d == null) {
                    return null;
                }
                // Emoji images are forced to a 19dp square so they line up with the reply text.
                d.setBounds(0, 0, ScreenUtils.dpToPx(context, 19), ScreenUtils.dpToPx(context, 19));
                return d;
            }
        }, null);
    }

    /**
     * Resets the first talk's unread count and refreshes the list. With an empty list, get(0)
     * throws, and the exception is caught and printed.
     */
    public class refresh extends Thread {
        @Override
        public void run() {
            super.run();
            try {
                talks.get(0).setUnReadCount(0);
                notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies the id array into the ArrayList the pager takes and opens it at the given index.
     */
    private void openImageViewer(int position, String[] imageIds) {
        ArrayList<String> images = new ArrayList<>();
        for (String id : imageIds) {
            images.add(id);
        }
        UtilInstance.getInstance().startImagePager(context, position, images);
    }


}
