/*
 * Loads the emoji list into a code-to-drawable-name map, a flat emoji list and fixed-size pages
 * for an emoji panel. It also converts text with bracketed codes into a SpannableString with image
 * spans. loadEmojis must run before convertToSpannable, which only knows codes found in emojiMap;
 * with an empty map the text is returned unchanged.
 */
package britenex.ydniu.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;

import britenex.ydniu.R;
import britenex.ydniu.entity.ChatEmoji;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FaceConversionUtil {
    /**
     * The page count in loadEmojiList uses the literal 20, not this field.
     */
    private int pageSize = 20;

    /**
     * 缓存 所有表情转换后对应的图片加载名称
     */
    private HashMap<String, String> emojiMap = new HashMap<>();
    private List<ChatEmoji> emojis = new ArrayList<>(); // 表情列表
    //组合表情列表
    public List<List<ChatEmoji>> pages = new ArrayList<>();
    /**
     * Created on the first getInstance call; the maps and pages live as long as this shared
     * instance.
     */
    private static FaceConversionUtil instance;

    private FaceConversionUtil() {


    }

    public static FaceConversionUtil getInstance() {
        if (instance == null) {
            instance = new FaceConversionUtil();
        }
        return instance;
    }

    /**
     * The pattern matches "[", then one or more characters other than "]", then "]". An exception
     * during replacement is logged, and the text is returned with whatever spans were already set.
     */
    public SpannableString convertToSpannable(Context context, String content) {
        SpannableString spannable = new SpannableString(content);
        String regex = "\\[[^\\]]+\\]";
        Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        try {
            replaceFaces(context, spannable, p, 0);
        } catch (Exception e) {
            Log.e("dealExpression", e.getMessage());
        }
        return spannable;
    }

    /**
     * One image span from icon covers the whole of value; a null or empty value returns null.
     */
    public SpannableString buildSpannable(Context context, int icon, String value) {
        SpannableString spannable = null;
        if (!TextUtils.isEmpty(value)) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), icon);
            // Always scaled to 55x55 px.
            bitmap = Bitmap.createScaledBitmap(bitmap, 55, 55, true);
            ImageSpan span = new ImageSpan(context, bitmap);
            spannable = new SpannableString(value);
            int end = value.length();
            spannable.setSpan(span, 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * Handles the first known code at or after start, recurses from that code's end, then breaks.
     * So each replaced code adds one level of recursion, while unknown codes or missing drawables
     * are simply skipped.
     */
    private void replaceFaces(Context context, SpannableString spannable,
                              Pattern p, int start) throws Exception {

        Matcher m = p.matcher(spannable);

        while (m.find()) {
            String key = m.group();

            if (m.start() < start) {
                continue;
            }
            Log.i("value", "" + emojiMap.size());
            String imgName = emojiMap.get(key);
            if (TextUtils.isEmpty(imgName)) {
                continue;
            }
            int resId = context.getResources().getIdentifier(imgName,
                    "drawable",
                    context.getPackageName());
            if (resId == 0) {
                continue;
            }
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            // Sizes the image from 20 dp converted to pixels, so it follows screen density.
            int size = ScreenUtils.dpToPx(context, 20);
            bitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);

            ImageSpan span = new ImageSpan(context, bitmap);

            int end = m.start() + key.length();
            spannable.setSpan(span, m.start(), end,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            if (end < spannable.length()) {
                // 如果整个字符串还未验证完，则继续。。。
                replaceFaces(context, spannable, p, end);
            }
            break;
        }
    }

    //加载面板的表情列表
    public void loadEmojis(Context context) {
        // Clears all three collections so that a reload does not duplicate entries.
        emojiMap.clear();
        emojis.clear();
        pages.clear();
        loadEmojiList(FilesUtils.readEmojiList(context), context);
    }

    private void loadEmojiList(List<String> emojiList, Context context) {

        if (emojiList != null) {
            try {

                for (String line : emojiList) {
                    // A line without a comma throws, and the catch below then ends loading with
                    // partial results. A code enters emojiMap even when its drawable is missing;
                    // only the panel list skips it.
                    String[] lineArr = line.split(",");
                    String emojiName = lineArr[0];
                    emojiMap.put(lineArr[1], emojiName);

                    int resId = context.getResources().getIdentifier(emojiName, "drawable", context.getPackageName());
                    if (resId == 0) {
                        continue;
                    }

                    ChatEmoji emoji = new ChatEmoji();
                    emoji.setId(resId);
                    emoji.setCharacter(lineArr[1]);
                    emoji.setFaceName(emojiName);
                    emojis.add(emoji);
                }

                // emojis.size()/20 is integer division, so the +0.1 and ceil always add a page.
                // For example, 45 emojis give 3 pages, and 40 also give 3, the last holding only
                // filler.
                int pageCount = (int) Math.ceil(emojis.size() / 20 + 0.1);
                for (int i = 0; i < pageCount; i++) {
                    pages.add(getPage(i));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 获取分页后的表情数据
    private List<ChatEmoji> getPage(int page) {
        // Every page is padded to 20 entries and then gets a delete-icon entry, 21 in total. For
        // example, page 2 of 45 emojis holds emojis 40–44, 15 blanks and the delete entry.
        int startIndex = page * pageSize;
        int endIndex = startIndex + pageSize;

        if (endIndex > emojis.size()) {
            endIndex = emojis.size();
        }


        ArrayList<ChatEmoji> list = new ArrayList();
        list.addAll(emojis.subList(startIndex, endIndex));

        if (list.size() < pageSize) {
            for (int i = list.size(); i < pageSize; i++) {
                ChatEmoji object = new ChatEmoji();
                list.add(object);
            }
        }
        if (list.size() == pageSize) {
            ChatEmoji object = new ChatEmoji();
            object.setId(R.drawable.face_del_icon);
            list.add(object);
        }
        return list;
    }


}
