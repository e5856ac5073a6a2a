/*
 * An emoji bar that inflates its own panel layout and wires its face button to open or close the
 * panel. The pages are built on the first opening from FaceConversionUtil's shared page list, each
 * as a seven-column grid, with a row of dots kept in step with the pager. A tapped emoji is
 * inserted as a spannable at the cursor of the edit box given to setWidge. An entry with no
 * character and a non-zero id deletes backwards instead. Until setWidge is called, taps do
 * nothing.
 */
package britenex.ydniu.talk.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import britenex.ydniu.R;
import britenex.ydniu.common.FaceConversionUtil;
import britenex.ydniu.entity.ChatEmoji;
import britenex.ydniu.talk.adapter.FaceAdapter;
import britenex.ydniu.talk.adapter.ViewPagerAdapter;

/**
 * The emoji bar of the talk screens: a face button that swaps the keyboard for a panel of emoji
 * pages (FaceConversionUtil's pages of 20 and a delete key), and puts the tapped emoji into the
 * edit box given by setWidge.
 */
public class FaceRelativeLayout extends RelativeLayout {
    private EditText editText;
    private View panel;
    private ViewPager pager;
    private LinearLayout dots;
    /**
     * One dot per page, in page order; selectDot recolours them by index.
     */
    private final List<View> dotViews = new ArrayList<>();
    /**
     * Set once buildPages has run, so the grids and dots are added only once per view.
     */
    private boolean pagesBuilt;

    public FaceRelativeLayout(Context context) {
        this(context, null);
    }

    public FaceRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_face_panel, this, true);
        panel = findViewById(R.id.widget_face_panel);
        pager = (ViewPager) findViewById(R.id.widget_face_pager);
        dots = (LinearLayout) findViewById(R.id.widget_face_dots);
        findViewById(R.id.widget_face_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFacePanel();
            }
        });
    }

    /**
     * The edit box that the emojis go into.
     */
    public void setWidge(EditText editText) {
        this.editText = editText;
    }

    /**
     * The edit box is being typed in: the emoji panel gives way to the keyboard.
     */
    public void onEditFocused() {
        panel.setVisibility(View.GONE);
    }

    private void toggleFacePanel() {
        // A second tap on the face button just closes the panel; it does not bring the keyboard
        // back.
        if (panel.getVisibility() == View.VISIBLE) {
            panel.setVisibility(View.GONE);
            return;
        }
        if (editText != null) {
            // The keyboard is hidden before the panel is shown, so the panel appears in its place.
            InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        buildPages();
        panel.setVisibility(View.VISIBLE);
    }

    private void buildPages() {
        if (pagesBuilt) {
            return;
        }
        FaceConversionUtil faces = FaceConversionUtil.getInstance();
        // The emoji pages live in FaceConversionUtil's shared instance and are loaded here only
        // when they are still empty.
        if (faces.pages.isEmpty()) {
            faces.loadEmojis(getContext());
        }
        List<View> pageViews = new ArrayList<>();
        for (final List<ChatEmoji> page : faces.pages) {
            GridView grid = new GridView(getContext());
            grid.setNumColumns(7);
            grid.setAdapter(new FaceAdapter(getContext(), page));
            // Each grid's listener captures its own page list, so the tapped position indexes
            // straight into that page's emojis.
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onFaceClick(page.get(position));
                }
            });
            pageViews.add(grid);
        }
        pager.setAdapter(new ViewPagerAdapter(pageViews));
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < pageViews.size(); i++) {
            View dot = new View(getContext());
            // Dots are 6dp squares with 3dp on each side; at density 2 that is 12 by 12 pixels
            // with 6 pixel margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (6 * density), (int) (6 * density));
            params.leftMargin = params.rightMargin = (int) (3 * density);
            dots.addView(dot, params);
            dotViews.add(dot);
        }
        selectDot(0);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
        pagesBuilt = true;
    }

    private void selectDot(int position) {
        for (int i = 0; i < dotViews.size(); i++) {
            // A new oval is made for each dot on every change: darker grey for the current page,
            // light grey for the rest.
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == position ? 0xFF888888 : 0xFFD0D0D0);
            dotViews.get(i).setBackgroundDrawable(shape);
        }
    }

    private void onFaceClick(ChatEmoji emoji) {
        if (editText == null) {
            return;
        }
        Editable text = editText.getText();
        // An entry with no character acts as the delete key when its id is non-zero; with id 0 it
        // does nothing.
        if (TextUtils.isEmpty(emoji.getCharacter())) {
            if (emoji.getId() != 0) {
                deleteBeforeCursor(text);
            }
            return;
        }
        SpannableString face = FaceConversionUtil.getInstance().buildSpannable(getContext(), emoji.getId(), emoji.getCharacter());
        // getSelectionStart returns -1 when there is no selection, so the emoji then goes at the
        // start of the text.
        int start = Math.max(editText.getSelectionStart(), 0);
        text.insert(start, face);
    }

    /** The delete key: removes a whole "[name]" emoji before the cursor, else one character. */
    private void deleteBeforeCursor(Editable text) {
        int end = editText.getSelectionStart();
        if (end <= 0) {
            return;
        }
        String before = text.subSequence(0, end).toString();
        // For example, "ab[smile]" with the cursor at the end loses everything from '[', leaving
        // "ab"; "ab]" has no '[', so it falls through and loses one character.
        if (before.endsWith("]")) {
            int open = before.lastIndexOf('[');
            if (open >= 0) {
                text.delete(open, end);
                return;
            }
        }
        text.delete(end - 1, end);
    }
}
