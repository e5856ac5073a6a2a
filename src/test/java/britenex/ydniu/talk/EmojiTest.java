/*
 * Checks FaceConversionUtil, the shared instance that loads the emojis, turns bracketed tokens in
 * text into ImageSpans and splits the emojis into panel pages. loadEmojis must run before any
 * conversion and before pages is read.
 */
package britenex.ydniu.talk;

import android.app.Activity;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import britenex.ydniu.R;
import britenex.ydniu.common.FaceConversionUtil;
import britenex.ydniu.entity.ChatEmoji;

import static org.junit.Assert.assertEquals;

/** The emoji rules posts and replies rest on: tokens in text become pictures; the panel pages them. */
@RunWith(RobolectricTestRunner.class)
public class EmojiTest {

    @Test
    public void knownTokensBecomePicturesAndOthersStayText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FaceConversionUtil faces = FaceConversionUtil.getInstance();
        faces.loadEmojis(activity);

        // Of the three tokens, the unknown one stays as text, so there are two spans; the first
        // span covers characters 1 to 5, after the leading character.
        SpannableString text = faces.convertToSpannable(activity, "好[微笑]球[不存在][强]");
        ImageSpan[] spans = text.getSpans(0, text.length(), ImageSpan.class);
        assertEquals(2, spans.length);
        assertEquals(1, text.getSpanStart(spans[0]));
        assertEquals(5, text.getSpanEnd(spans[0]));
        assertEquals("[强]", text.subSequence(text.getSpanStart(spans[1]), text.getSpanEnd(spans[1])).toString());
        assertEquals(britenex.ydniu.common.ScreenUtils.dpToPx(activity, 20), spans[0].getDrawable().getBounds().height());  // a line's size

        // 8 emojis: one page of 20 cells (blanks after the emojis) and the delete key
        assertEquals(1, faces.pages.size());
        List<ChatEmoji> page = faces.pages.get(0);
        assertEquals(21, page.size());
        assertEquals("[微笑]", page.get(0).getCharacter());
        // Cell 8 is the first cell after the 8 emojis, a blank with id 0.
        assertEquals(0, page.get(8).getId());
        // The delete key takes index 20, after the 20 cells, which gives the page its 21 entries.
        assertEquals(R.drawable.face_del_icon, page.get(20).getId());
    }
}
