/*
 * Turns a draw-number string into ball or text views inside a LinearLayout. The string holds
 * comma-separated numbers, and an optional "+" splits off a second, blue group. Each show method
 * clears the layout first, so every call replaces what was shown before. The drawable is picked by
 * group, data type, play name, or whether the first three numbers repeat, and then handed to one
 * of three private helpers that differ only in the layout they inflate. The class also turns a
 * bracketed true/false history string into red and gray circles or an HTML hit-rate line, and
 * shows up to five level icons.
 */
package britenex.ydniu.common;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;

public class BallUtils {
    // 显示红蓝色球
    public static void showRedBlueBalls(Context context, LinearLayout linearLayout, String openNo) {
        // The text before "+" is the red group and the text after it is the blue group; for
        // example "01,02,03+04" gives red [01,02,03] and blue [04]. Only the first two pieces of
        // the "+" split are read.
        String[] red = null;
        String[] blue = null;
        if (openNo.contains("+")) {
            red = openNo.split("\\+")[0].trim().split(",");
            blue = openNo.split("\\+")[1].trim().split(",");
        } else {
            // With no "+", blue stays null, so only red balls are drawn, and the pieces are not
            // trimmed on this path.
            red = openNo.split(",");
        }
        linearLayout.removeAllViews();
        for (int i = 0; i < red.length; i++) {
            View view = View.inflate(context, R.layout.circle_ball, null);
            TextView textView = view.findViewById(R.id.text_ball);
            textView.setBackgroundResource(R.drawable.circle_red);
            textView.setText(red[i]);
            linearLayout.addView(view);
        }
        if (blue != null) {
            // Only blue balls get an explicit text colour; red balls keep the colour set in the
            // circle_ball layout.
            int blueColor = context.getResources().getColor(R.color.color_34);
            for (int i = 0; i < blue.length; i++) {
                View view = View.inflate(context, R.layout.circle_ball, null);
                TextView textView = view.findViewById(R.id.text_ball);
                textView.setBackgroundResource(R.drawable.blue_circle);
                textView.setTextColor(blueColor);
                textView.setText(blue[i]);
                linearLayout.addView(view);
            }
        }
    }
    /**
     * 显示大红蓝球
     */
    public static void showBigRedBlueBalls(Context context, LinearLayout linearLayout, String openNo) {
        String[] red = null;
        String[] blue = null;
        if (openNo.contains("+")) {
            red = openNo.split("\\+")[0].trim().split(",");
            blue = openNo.split("\\+")[1].trim().split(",");
        } else {
            red = openNo.split(",");
        }
        linearLayout.removeAllViews();
        // Big balls here use the notice-ball layout through addNoticeBalls, with the red_ball and
        // blue_ball drawables.
        addNoticeBalls(context, red, R.drawable.red_ball, linearLayout);
        if (blue != null) {
            addNoticeBalls(context, blue, R.drawable.blue_ball, linearLayout);
        }
    }
    /**
     * 显示文本类型
     */
    public static void showTextRects(Context context, LinearLayout linearLayout, String openNo) {
        String[] r = openNo.split(",");
        linearLayout.removeAllViews();
        for (String rr : r) {
            View view = View.inflate(context, R.layout.layout_open_text_other, null);
            TextView textView = view.findViewById(R.id.text_rect);
            textView.setText(rr);
            linearLayout.addView(view);
        }
    }

    // 显示通知用球
    public static void showNoticeBalls(Context context, LinearLayout linearLayout, String openNo) {
        linearLayout.removeAllViews();
        // The guard matters because "".split(",") returns one empty piece, which would otherwise
        // draw a single empty ball.
        if (openNo.length() > 0) {
            String[] r = openNo.split(",");
            // With exactly five numbers, the first three are yellow and the last two are blue.
            if (r.length == 5) {
                for (int i = 0; i < 3; i++) {
                    View view = View.inflate(context, R.layout.notice_text_yellowball, null);
                    TextView textView = view.findViewById(R.id.text_ball);
                    textView.setText(r[i]);
                    textView.setBackgroundResource(R.drawable.circle_yellow_ball);
                    linearLayout.addView(view);
                }
                for (int i = 3; i < r.length; i++) {
                    View view = View.inflate(context, R.layout.notice_text_yellowball, null);
                    TextView textView = view.findViewById(R.id.text_ball);
                    textView.setBackgroundResource(R.drawable.blue_ball);
                    textView.setText(r[i]);
                    linearLayout.addView(view);
                }
            } else if (r.length == 3) {
                // The outer test is true when any pair matches, and the inner test then separates
                // a full triple from a single pair.
                if (r[0].equals(r[1]) || r[0].equals(r[2]) || r[1].equals(r[2])) {
                    if (r[0].equals(r[1]) && r[0].equals(r[2])) {
                        addNoticeBalls(context, r, R.drawable.violet_ball, linearLayout);
                    } else {
                        addNoticeBalls(context, r, R.drawable.circle_yellow_ball, linearLayout);
                    }
                } else {
                    addNoticeBalls(context, r, R.drawable.blue_ball, linearLayout);
                }
            } else {
                addNoticeBalls(context, r, R.drawable.circle_yellow_ball, linearLayout);
            }
        }
    }

    /**
     * 显示黄色球
     */
    public static void showYellowBalls(Context context, LinearLayout linearLayout, String openNo) {
        linearLayout.removeAllViews();
        String[] red = openNo.split(",");
        int white = context.getResources().getColor(R.color.white);
        for (int i = 0; i < red.length; i++) {
            View view = View.inflate(context, R.layout.circle_ball, null);
            TextView textView = view.findViewById(R.id.text_ball);
            textView.setBackgroundResource(R.drawable.yellow_ball);
            textView.setText(red[i]);
            textView.setTextColor(white);
            linearLayout.addView(view);
        }
    }

    // 根据开奖号码的数据类型显示相应的效果
    public static void showBallsByType(Context context, LinearLayout linearLayout, String openNo, int dataType) {
        linearLayout.removeAllViews();
        // For these four data types the whole string is shown unsplit as one red 15sp TextView
        // instead of balls.
        if (dataType == 74 ||
                dataType == 75 ||
                dataType == 15 ||
                dataType == 2) {
            TextView textView = new TextView(context);
            textView.setText(openNo);
            textView.setTextSize(15f);
            textView.setTextColor(Color.RED);
            linearLayout.addView(textView);
        } else if (openNo.contains("+")) {
            String[] red = openNo.split("\\+")[0].trim().split(",");
            String[] blue = openNo.split("\\+")[1].trim().split(",");
            addSmallBalls(context, red, R.drawable.circle_red, ContextCompat.getColor(context, R.color.red), linearLayout);
            addSmallBalls(context, blue, R.drawable.blue_circle, ContextCompat.getColor(context, R.color.color_34), linearLayout);
        } else if (openNo.length() > 0) {
            String[] r = openNo.split(",");
            // Types 63 and 6 use the three-number colouring, which assumes at least three
            // comma-separated values because r[1] and r[2] are read.
            if (dataType == 63 || dataType == 6) {
                if (r[0].equals(r[1]) && r[1].equals(r[2])) {
                    addNoticeBalls(context, r, R.drawable.violet_ball, linearLayout);
                } else if (r[0].equals(r[1]) || r[0].equals(r[2]) || r[1].equals(r[2])) {
                    addNoticeBalls(context, r, R.drawable.circle_yellow_ball, linearLayout);
                } else {
                    addNoticeBalls(context, r, R.drawable.blue_ball, linearLayout);
                }
            } else {
                addNoticeBalls(context, r, R.drawable.circle_yellow_ball, linearLayout);
            }
        }
    }

    // 根据开奖号和玩法类型显示相应的效果
    public static void showBallsByPlayType(Context context, LinearLayout linearLayout, String openNo, int dataType, String playName) {
        linearLayout.removeAllViews();
        String[] red;
        String[] blue;
        // A "+" string always gets big red and blue balls, before playName or dataType are looked
        // at.
        if (openNo.contains("+")) {
            red = openNo.split("\\+")[0].trim().split(",");
            blue = openNo.split("\\+")[1].trim().split(",");
            addBigBalls(context, red, R.drawable.red_ball, linearLayout);
            addBigBalls(context, blue, R.drawable.blue_ball, linearLayout);
        } else if ((playName.contains("快3") || playName.contains("快三")) ||
                dataType == 63 ||
                dataType == 6) {
            // The "-,-,-" placeholder is drawn in red without the repeat check, so the dashes are
            // never compared as numbers.
            if (openNo.contains("-,-,-"))
                addBigBalls(context, openNo.split(","), R.drawable.red_ball, linearLayout);
            else {
                red = openNo.split(",");
                // The checks read red[0..2], so this path expects at least three values; for
                // example "3,3,3" gives violet and "1,4,6" gives blue.
                if (red[0].equals(red[1]) && red[1].equals(red[2])) {
                    addBigBalls(context, red, R.drawable.violet_ball, linearLayout);
                } else if (red[0].equals(red[1]) || red[0].equals(red[2]) || red[1].equals(red[2])) {
                    addBigBalls(context, red, R.drawable.circle_yellow_ball, linearLayout);
                } else {
                    addBigBalls(context, red, R.drawable.blue_ball, linearLayout);
                }
            }
        } else {
            // Every other play is drawn as plain big red balls.
            addBigBalls(context, openNo.split(","), R.drawable.red_ball, linearLayout);
        }
    }

    private static void addBigBalls(Context context, String[] openNo, int balls, LinearLayout linearLayout) {
        // A null or empty array returns without adding views, and the caller has already cleared
        // the layout.
        if (openNo == null || openNo.length == 0) {
            return;
        }
        for (String r : openNo) {
            View view = View.inflate(context, R.layout.layout_text_big_ball, null);
            TextView textView = view.findViewById(R.id.text_ball);
            textView.setBackgroundResource(balls);
            textView.setText(r);
            linearLayout.addView(view);
        }
    }

    private static void addNoticeBalls(Context context, String[] openNo, int balls, LinearLayout linearLayout) {
        if (openNo == null || openNo.length == 0) {
            return;
        }
        for (String r : openNo) {
            View view = View.inflate(context, R.layout.notice_text_yellowball, null);
            TextView textView = view.findViewById(R.id.text_ball);
            textView.setBackgroundResource(balls);
            textView.setText(r);
            linearLayout.addView(view);
        }
    }

    private static void addSmallBalls(Context context, String[] openNo, int balls, int color, LinearLayout linearLayout) {
        for (String r : openNo) {
            View view = View.inflate(context, R.layout.circle_ball_small, null);
            TextView textView = view.findViewById(R.id.text_ball);
            textView.setText(r);
            textView.setBackgroundResource(balls);
            textView.setTextColor(color);
            linearLayout.addView(view);
        }
    }

    // 显示开奖号码或彩种说明文本
    public static void showBallsOrText(Context context, LinearLayout linearLayout, String openNo, int dataType) {
        linearLayout.removeAllViews();
        // For these four types each comma-separated piece goes into its own text rectangle, so
        // showBallsByType's single red TextView branch for the same types is never reached from
        // here.
        if (dataType == 74 ||
                dataType == 75 ||
                dataType == 15 ||
                dataType == 2) {
            showTextRects(context, linearLayout, openNo);
        } else {
            showBallsByType(context, linearLayout, openNo, dataType);
        }
    }

    // 显示等级图标，最多5个
    public static void showHistoryImages(Context context, LinearLayout linearLayout, int[] appendNumber) {
        // appendNumber[i] is the icon count for level i, drawn in array order with the total
        // capped at five. For [0,2,4], level 1 draws 2 icons, level 2 draws min(4, 5-2)=3, count
        // becomes 6, and any later positive entry returns at once.
        linearLayout.removeAllViews();
        int count = 0;
        if (appendNumber != null && appendNumber.length > 0) {
            for (int i = 0; i < appendNumber.length; i++) {
                if (appendNumber[i] > 0) {
                    if (count >= 5) {
                        return;
                    }
                    int max = 0;
                    if (appendNumber[i] + count > 5) {
                        max = 5 - count;
                    } else {
                        max = appendNumber[i];
                    }
                    for (int j = 0; j < max; j++) {
                        View view = View.inflate(context, R.layout.history_img, null);
                        ImageView historyImg2 =  view.findViewById(R.id.history_img2);
                        // Each icon is sized 14dp square; dpToPx turns that into pixels for this
                        // screen.
                        int viewSize = ScreenUtils.dpToPx(context, 14.0F);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(viewSize, viewSize);
                        historyImg2.setLayoutParams(layoutParams);
                        // The margins are set after setLayoutParams on the same params object the
                        // view holds, so the 2px left margin still takes effect when the view is
                        // added and laid out.
                        layoutParams.setMargins(2, 0, 0, 0);
                        // The index i is passed as the level; max is passed too, but
                        // getHistoryIcon gives the same icon for any select value.
                        historyImg2.setImageResource(getHistoryIcon(i, max));
                        linearLayout.addView(historyImg2);
                    }
                    count += appendNumber[i];
                }
            }
        }
    }

    /**
     * 根据位置得到图标资源文件
     */
    private static int getHistoryIcon(int location, int select) {
        // Within each location every case sets the same drawable, so the result depends only on
        // location: 4 gives start_1, 3 moon_1, 2 sun_1, 1 diamond_1, and 0 or any other value
        // crown_1.
        int defaultIcon = R.mipmap.start_1;
        if (location == 4) {
            switch (select) {
                case 0:
                    defaultIcon = R.mipmap.start_1;
                    break;
                case 1:
                    defaultIcon = R.mipmap.start_1;
                    break;
                case 2:
                    defaultIcon = R.mipmap.start_1;
                    break;
                case 3:
                    defaultIcon = R.mipmap.start_1;
                    break;
            }
        } else if (location == 3) {
            switch (select) {
                case 0:
                    defaultIcon = R.mipmap.moon_1;
                    break;
                case 1:
                    defaultIcon = R.mipmap.moon_1;
                    break;
                case 2:
                    defaultIcon = R.mipmap.moon_1;
                    break;
                case 3:
                default:
                    defaultIcon = R.mipmap.moon_1;
                    break;
            }
        } else if (location == 2) {
            switch (select) {
                case 0:
                    defaultIcon = R.mipmap.sun_1;
                    break;
                case 1:
                    defaultIcon = R.mipmap.sun_1;
                    break;
                case 2:
                    defaultIcon = R.mipmap.sun_1;
                    break;
                case 3:
                default:
                    defaultIcon = R.mipmap.sun_1;
                    break;
            }
        } else if (location == 1) {
            switch (select) {
                case 0:
                    defaultIcon = R.mipmap.diamond_1;
                    break;
                case 1:
                    defaultIcon = R.mipmap.diamond_1;
                    break;
                case 2:
                    defaultIcon = R.mipmap.diamond_1;
                    break;
                case 3:
                default:
                    defaultIcon = R.mipmap.diamond_1;
                    break;
            }
        } else {
            switch (select) {
                case 0:
                    defaultIcon = R.mipmap.crown_1;
                    break;
                case 1:
                    defaultIcon = R.mipmap.crown_1;
                    break;
                case 2:
                    defaultIcon = R.mipmap.crown_1;
                    break;
                case 3:
                default:
                    defaultIcon = R.mipmap.crown_1;
                    break;
            }
        }
        return defaultIcon;
    }

    // 显示命中走势
    public static void showSevenCircles(Context context, LinearLayout layout, String str) {
        //[false,false,false,false,true,true,true]
        try {
            // After the brackets are stripped, "[false,true]" becomes "false,true", giving one
            // gray and then one red circle. Any entry that is not exactly "false", including "
            // false" with a space, counts as a hit. "[]" becomes empty and draws nothing.
            str = str.replaceAll("\\[", "");
            str = str.replaceAll("\\]", "");
            String[] strs = str.isEmpty() ? new String[0] : str.split(",");
            // The layout is cleared only after parsing, so a null str throws here first, is
            // caught, and leaves the old circles in place.
            layout.removeAllViews();
            for (int i = 0; i < strs.length; i++) {
                if (!"false".equals(strs[i])) {
                    View view = View.inflate(context, R.layout.seven_circle_red, null);
                    layout.addView(view);
                } else
                    layout.addView(View.inflate(context, R.layout.seven_circle_gray, null));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 计算命中率
     *
     * @return “近11中4 命中率”
     */
    public static String buildHitRateText(String str) {
        // Hits are counted the same way as in showSevenCircles: any entry other than "false".
        int winCount = 0;
        try {
            str = str.replaceAll("\\[", "");
            str = str.replaceAll("\\]", "");
            String[] strs = str.isEmpty() ? new String[0] : str.split(",");
            for (int i = 0; i < strs.length; i++) {
                if (!"false".equals(strs[i])) {
                    winCount++;
                }
            }
            if (strs.length > 0) {
                // The integer cast truncates, so 4 hits out of 11 gives 36.36 and then 36, shown
                // as "近11中4 … 命中率36%".
                int hitRate = (int) ((winCount * 1.0) / (strs.length) * 100);
                // The result is HTML meant for Html.fromHtml.
                return "近" + strs.length + "中" + winCount + "<font color='#999999'> 命中率</font>" + hitRate + "%";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty string is returned for an empty history or if an exception is thrown, for
        // example when str is null.
        return "";
    }

    /**
     * 计算命中率
     *
     * @return “近11中4 命中率”
     */
    public static String buildHitRateHighlight(String str) {
        int winCount = 0;
        try {
            str = str.replaceAll("\\[", "");
            str = str.replaceAll("\\]", "");
            String[] strs = str.isEmpty() ? new String[0] : str.split(",");
            for (int i = 0; i < strs.length; i++) {
                if (!"false".equals(strs[i])) {
                    winCount++;
                }
            }
            if (strs.length > 0) {
                int hitRate = (int) ((winCount * 1.0) / (strs.length) * 100);
                // Same counts as buildHitRateText, but the count and the percentage are wrapped in
                // #fa8520 font tags while the label stays plain.
                return "<font color='#fa8520'>近" + strs.length + "中" + winCount + "</font>  命中率" + "<font color='#fa8520'>" + hitRate + "%</font>";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty history or a caught exception gives an empty string.
        return "";
    }

    /**
     * The last number is always blue, and for dataType 39 the second-to-last is blue too; for
     * example "1,2,3,4" with type 39 gives red, red, blue, blue. All text is white.
     */
    public static void showBallsWithBlueTail(Context context, LinearLayout linearLayout, String openNo, int dataType) {
        linearLayout.removeAllViews();
        String[] red = openNo.split(",");
        for (int i = 0; i < red.length; i++) {
            View view = View.inflate(context, R.layout.circle_ball, null);
            TextView textView = view.findViewById(R.id.text_ball);
            if (i == red.length - 1) {
                textView.setBackgroundResource(R.drawable.blue_ball);
            } else {
                if (dataType == 39 && i == red.length - 2)
                    textView.setBackgroundResource(R.drawable.blue_ball);
                else textView.setBackgroundResource(R.drawable.red_ball);
            }
            textView.setText(red[i]);
            textView.setTextColor(ContextCompat.getColor(context, R.color.white));
            linearLayout.addView(view);
        }
    }

    public static void showBallsByPattern(Context context, LinearLayout linearLayout, String openNo) {
        linearLayout.removeAllViews();
        String[] red = openNo.split(",");
        for (int i = 0; i < red.length; i++) {
            View view = View.inflate(context, R.layout.circle_ball, null);
            TextView textView = view.findViewById(R.id.text_ball);
            // The colour comes from the first three numbers, so every ball gets the same one, and
            // the string must hold at least three values. The test is repeated on each pass with
            // the same result.
            if (red[0].equals(red[1]) && red[2].equals(red[1])) {
                textView.setBackgroundResource(R.drawable.violet_ball);
            } else if (red[0].equals(red[1]) || red[1].equals(red[2]) || red[0].equals(red[2])) {
                textView.setBackgroundResource(R.drawable.circle_yellow_ball);
            } else {
                textView.setBackgroundResource(R.drawable.blue_ball);
            }
            textView.setText(red[i]);
            textView.setTextColor(ContextCompat.getColor(context, R.color.white));
            linearLayout.addView(view);
        }
    }
}
