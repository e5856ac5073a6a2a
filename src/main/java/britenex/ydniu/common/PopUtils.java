/*
 * Builds the app's popup windows: choice lists, grids of lottery kinds and plays, a name dropdown,
 * a multiplier keypad, a pass-type picker, a confirmation sheet, a shortcut menu and a submission
 * form. Each one is anchored to a caller's view and reports picks through the small callback
 * interfaces declared alongside it. Every public show method first calls isContextInvalid and does
 * nothing for a null or finishing Activity. The two create methods skip that check and return
 * their window so the caller can close it. Several popups dim the host Activity window to half
 * alpha and restore full alpha in their dismiss listener, so they need an Activity context. Two
 * AsyncTask subclasses run network calls on a new cached pool, then update the popup or the
 * Activity on the main thread.
 */
package britenex.ydniu.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.R;
import britenex.ydniu.adapter.AccountTimeAdapter;
import britenex.ydniu.adapter.CommissionAdapter;
import britenex.ydniu.adapter.EveryDayBallTimeAdapter;
import britenex.ydniu.adapter.MatchPassAdapter;
import britenex.ydniu.adapter.MultipleChoiceAdapter;
import britenex.ydniu.adapter.MultipleKeypadAdapter;
import britenex.ydniu.adapter.NoticeMathGridAdapter;
import britenex.ydniu.adapter.IssueTimeGridAdapter;
import britenex.ydniu.adapter.IssueSummaryGridAdapter;
import britenex.ydniu.adapter.NoticePlaysGridAdapter;
import britenex.ydniu.adapter.PlaysAdapter;
import britenex.ydniu.adapter.commonadapter.CommonAdapter;
import britenex.ydniu.adapter.commonadapter.ViewHolder;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.Ball;
import britenex.ydniu.entity.Issue;
import britenex.ydniu.entity.LotteryKinds;
import britenex.ydniu.http.Matchs;
import britenex.ydniu.http.User;
import britenex.ydniu.interf.OnDialogDismissListener;
import britenex.ydniu.numerous.CustomizedCenter;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds only static methods and nested types and keeps no fields of its own, so each popup's state
 * lives in the locals its listeners capture.
 */
public class PopUtils {
    
    /**
     * Fills the text views found two levels down in the layout's container with choices and
     * reports the tapped choice's index through set. choices must not be longer than the number of
     * text views found, or get(i) throws. When it is shorter, the spare views are hidden. context
     * must be an Activity, because its window is cast and dimmed.
     */
    public static void showTextChoices(final Context context, View textCheck,
            String[] choices, final DateSet set) {
        if (!isContextInvalid(context)) {
            final View menuView = View.inflate(context,
                    R.layout.pop_lottery_top_show, null);
            // The window is first built around one inner view, and the calls that follow replace
            // its content with the whole inflated layout.
            final PopupWindow pop = new PopupWindow(menuView.findViewById(R.id.pop_scores_layout),
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);

            pop.setBackgroundDrawable(new ColorDrawable()); // 加上这行就会消失的
            pop.setContentView(menuView);

            final LinearLayout ll_container = (LinearLayout) menuView.findViewById(R.id.ll_container);
            List<TextView> traverTVs = new ArrayList<>();

            View view = menuView.findViewById(R.id.llWidth);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            Point point = ScreenUtils.getScreenSize(context);
            // Sets the width block to 80% of the screen width: on a 1080-pixel-wide screen this
            // gives 864.
            layoutParams.width = (int) (point.x * 0.8);
            view.setLayoutParams(layoutParams);

            // Dims the whole Activity behind the popup. The dismiss listener below puts alpha back
            // to 1, so these two steps must stay paired or the screen stays grey.
            final WindowManager.LayoutParams windowParams = ((Activity)context).getWindow().getAttributes();
            windowParams.alpha = 0.5f;
            ((Activity)context).getWindow().setAttributes(windowParams);

            //遍历添加所有的textView
            for (int i = 0; i < ll_container.getChildCount(); i++) {
                // Each direct child of the container is cast to LinearLayout, so the layout must
                // hold only LinearLayout rows here. Only their direct TextView children are
                // collected, which gives a flat order of row by row, left to right.
                LinearLayout linearLayout = (LinearLayout) ll_container.getChildAt(i);
                for (int i1 = 0; i1 < linearLayout.getChildCount(); i1++) {
                    View childAt = linearLayout.getChildAt(i1);
                    if (childAt instanceof TextView) {
                        traverTVs.add((TextView) childAt);
                    }
                }
            }

            for (int i = 0; i < choices.length; i++) {
                traverTVs.get(i).setText(choices[i]);
                // The tag carries the choice index so the shared listener body can report it. If
                // set is null, a tap only closes the popup.
                traverTVs.get(i).setTag(i);
                traverTVs.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (set != null) {
                            set.onDateSelected((Integer) v.getTag());
                        }
                        pop.dismiss();
                    }
                });
            }

            // Hides the leftover views: three choices against five text views hide the views at
            // indices 3 and 4.
            if (choices.length < traverTVs.size()) {
                for (int i = choices.length; i < traverTVs.size(); i++) {
                    traverTVs.get(i).setVisibility(View.GONE);
                }
            }

            pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams params = ((Activity)context).getWindow().getAttributes();
                    params.alpha = 1f;
                    ((Activity)context).getWindow().setAttributes(params);
                }
            });
    		
            pop.showAsDropDown(textCheck, 0, 0);
        }
    }
    
    /**
     * Shows items in a grid of numColumns columns, 7 pixels below anchor, and hands the tapped
     * string to callback, which must not be null. The adapter receives the same list, so grid
     * positions match list indices.
     */
    public static void showCommissionPopup(final Context context, 
    		final View anchor, int numColumns, final List<String> items, final ItemClick callback) {
    	if (!isContextInvalid(context)) {
    		final View menuView = View.inflate(context, R.layout.dialog_plays, 
    				null);
    		final PopupWindow pop = new PopupWindow(menuView, LayoutParams.MATCH_PARENT,
    				LayoutParams.WRAP_CONTENT, true);
    		GridView playsView = (GridView) menuView.findViewById(
    				R.id.plays_gridView);
    		CommissionAdapter plays = new CommissionAdapter(context);
    		playsView.setAdapter(plays);
    		plays.setItems(items);
    		playsView.setNumColumns(numColumns);
    		// A transparent selector replaces the default highlight drawn on tapped cells.
    		playsView.setSelector(new ColorDrawable(0));
            pop.setBackgroundDrawable(new ColorDrawable());
    		pop.showAsDropDown(anchor, 0, 7);
    		playsView.setOnItemClickListener(new OnItemClickListener() {

    	        @Override
    	        public void onItemClick(AdapterView<?> parent, View view,
    	                int position, long id) {
    	        	String result = items.get(position);
    	        	callback.onItemSelected(result);
    	        	pop.dismiss();
    	        }
    	    });
    	}
    }
    
    /**
     * Callback that takes the zero-based index of the chosen entry; the text-choice and list
     * popups use it.
     */
    public interface DateSet{
    	public void onDateSelected(int index);
    }
    
    /**
     * Lists names in a ListView without dividers and reports the tapped row's position. callback
     * must not be null.
     */
    public static void showListPopup(final Context context, final View anchor, 
    		String[] names, final DateSet callback) {
    	if (!isContextInvalid(context)) {
    		final View menuView = View.inflate(context, R.layout.item_pop_list, null);
    		final PopupWindow pop = new PopupWindow(menuView.findViewById(R.id.pop_scores_layout),
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
    		pop.setBackgroundDrawable(new ColorDrawable()); // 加上这行就会消失的

    		ListView showView = (ListView) menuView.findViewById(
    				R.id.pop_scores_list);
    		AccountTimeAdapter adapter = new AccountTimeAdapter(context, names);
    		showView.setAdapter(adapter);
    		showView.setDivider(null);
    		showView.setOnItemClickListener(new OnItemClickListener() {
    			@Override
    			public void onItemClick(AdapterView<?> parent, View view,
    					int position, long id) {
    				callback.onDateSelected(position);
    				if (pop.isShowing()) {
    					pop.dismiss();
    				}
    			}
    		});
    		// Places the popup from the anchor's top edge on screen, raised by a fixed 760 pixels,
    		// with x pinned to 0. An anchor whose top sits at y=1200 puts the popup's top-left
    		// corner at (0, 440). The popup's own height plays no part in this position.
    		int[] xy = new int[2];
    		anchor.getLocationOnScreen(xy);
    		pop.showAtLocation(anchor, Gravity.NO_GRAVITY, 0,
    				xy[1] - 760);
    	}
    }
    
    /**
     * Callback for a picked lottery entry. Its first argument is a grid position in
     * showLotteryKindPopup but a lottery id in the other two plays popups, so an implementer must
     * know which popup it serves.
     */
    public interface SetPlays {
    	void onPlaySelected(int id, String name);
    }
    
    /**
     * Loads the kinds for type from DataSetUtils and highlights the entry at index by passing that
     * entry's lottery id to the adapter. index must fall inside the list, or get throws before
     * anything is shown.
     */
    public static void showLotteryKindPopup(final Context context, 
    		final LinearLayout anchor, final int type, int index, final SetPlays set) {
    	if (!isContextInvalid(context)) {
    		final List<LotteryKinds> kinds = DataSetUtils.getLotteryKindsByType(type);
    		final View menuView = View.inflate(context, R.layout.dialog_plays, 
    				null);
    		final PopupWindow pop = new PopupWindow(menuView, LayoutParams.MATCH_PARENT,
    				LayoutParams.WRAP_CONTENT, true);
    		GridView playsView = (GridView) menuView.findViewById(
    				R.id.plays_gridView);
    		PlaysAdapter adapter = new PlaysAdapter(context, kinds, 
    				kinds.get(index).getLotteryId());
    		playsView.setAdapter(adapter);
    		playsView.setSelector(new ColorDrawable(0));
            pop.setBackgroundDrawable(new ColorDrawable());
    		pop.showAsDropDown(anchor, 0, 0);
    		playsView.setOnItemClickListener(new OnItemClickListener() {
    	        @Override
    	        public void onItemClick(AdapterView<?> parent, View view,
    	                int position, long id) {
    	            // Reports the grid position, not getLotteryId, together with the entry's name.
    	            set.onPlaySelected(position, kinds.get(position).getLotName());
    	            pop.dismiss();
    	        }
    	    });
    	}
    }
    
    /**
     * Works like showLotteryKindPopup but takes the kinds list from the caller, passes selectedTag
     * straight to the adapter as the highlighted id, and reports the tapped entry's lottery id and
     * name. It opens 10 pixels below anchor.
     */
    public static void showLotteryPlaysPopup(Context context, 
    		List<LotteryKinds> kinds, View anchor, int selectedTag,
    		final SetPlays set) {
    	if (!isContextInvalid(context)) {
    		final View menuView = View.inflate(context, R.layout.dialog_plays, 
    				null);
    		final PopupWindow pop = new PopupWindow(menuView, LayoutParams.MATCH_PARENT,
    				LayoutParams.WRAP_CONTENT, true);
    		GridView playsView = (GridView) menuView.findViewById(
    				R.id.plays_gridView);
    		// kinds is not final, so this final local lets the listener capture it. It refers to
    		// the same list object.
    		final List<LotteryKinds> kinds2 = kinds;
    		PlaysAdapter plays = new PlaysAdapter(context, kinds2,
    				selectedTag);
    		playsView.setAdapter(plays);
    		playsView.setSelector(new ColorDrawable(0));
            pop.setBackgroundDrawable(new ColorDrawable());
    		pop.showAsDropDown(anchor, 0, 10);
    		playsView.setOnItemClickListener(new OnItemClickListener() {

    	        @Override
    	        public void onItemClick(AdapterView<?> parent, View view,
    	                int position, long id) {
    	            set.onPlaySelected(
    	            		kinds2.get(position).getLotteryId(), 
    	            		kinds2.get(position).getLotName());
    	            pop.dismiss();
    	        }
    	    });
    	}
    }
    
    /**
     * Uses the plays grid again, with the list looked up by type and the highlighted entry given
     * as a lottery id. Taps report that entry's lottery id and name, and the popup opens 7 pixels
     * below anchor.
     */
    public static void showDataSetPlaysPopup(Context context, 
    		final LinearLayout anchor, int lotteryId, int type,
    		final SetPlays set) {
    	if (!isContextInvalid(context)) {
    		final List<LotteryKinds> kinds = DataSetUtils.getLotteryKindsByType(type);
    		final View menuView = View.inflate(context, R.layout.dialog_plays, 
    				null);
    		final PopupWindow pop = new PopupWindow(menuView, LayoutParams.MATCH_PARENT,
    				LayoutParams.WRAP_CONTENT, true);
    		GridView playsView = (GridView) menuView.findViewById(
    				R.id.plays_gridView);
    		PlaysAdapter adapter = new PlaysAdapter(context, kinds, 
    				lotteryId);
    		playsView.setAdapter(adapter);
    		playsView.setSelector(new ColorDrawable(0));
            pop.setBackgroundDrawable(new ColorDrawable());
    		pop.showAsDropDown(anchor, 0, 7);
    		playsView.setOnItemClickListener(new OnItemClickListener() {

    	        @Override
    	        public void onItemClick(AdapterView<?> parent, View view,
    	                int position, long id) {
    	            set.onPlaySelected(kinds.get(position).getLotteryId(),
    	            		kinds.get(position).getLotName());
    	            pop.dismiss();
    	        }
    	    });
    	}
    }
    
    /**
     * Index callback shared by the notice, issue, picker and packet popups. Most of them check it
     * for null, but the packet popup calls it directly.
     */
    public interface OnItemClick {
    	void onIndexSelected(int index);
    }
    
    /**
     * Shortcut that calls the grid version with a fixed three columns.
     */
    public static void showNoticePlaysPopup(final Context context, View view, 
    		String[] 
    		playsNames, final OnItemClick callback) {
    	showNoticePlaysGridPopup(context, view, 3, playsNames, callback);
    }
    
    /**
     * Shows playsNames in colNum columns, 3 pixels below view, with the dialog animation style.
     * callback may be null, and then a tap only closes the popup.
     */
    public static void showNoticePlaysGridPopup(final Context context, View view, int colNum, String[] playsNames,
                                                final OnItemClick callback) {
        if (!isContextInvalid(context)) {
            final View menuView = View.inflate(context, R.layout.pop_window_drawnotice_plays,
                    null);
            final PopupWindow pop = new PopupWindow(menuView, LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT, true);
            GridView playsView = (GridView) menuView.findViewById(
                    R.id.notice_plays_gridView);
            playsView.setAdapter(new NoticePlaysGridAdapter(context,
                    playsNames));
            playsView.setNumColumns(colNum);
            pop.setAnimationStyle(R.style.Dialog_Anim_Style);
            playsView.setSelector(new ColorDrawable(0));
            pop.setBackgroundDrawable(new ColorDrawable());
            pop.showAsDropDown(view, 0, 3);
            playsView.setOnItemClickListener(new OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    if (callback != null) {
                        callback.onIndexSelected(position);
                    }
                    pop.dismiss();
                }
            });
        }
    }
    
    /**
     * Callback that receives a string. The match-pass window sends it an empty string only as a
     * change signal.
     */
    public interface ItemClick {
    	void onItemSelected(String result);
    }
    
    /**
     * Drops a list of saved user names below view, width - 13 pixels wide: a width of 600 gives
     * 587. The window is created non-focusable. Outside touches are enabled further down, together
     * with a transparent background. callback must not be null.
     */
    public static void showUserNamePopup(final Context context, final List<String> names, 
    		int width, View view, final ItemClick callback) {
    	if (!isContextInvalid(context)) {
    		final View menuView = View.inflate(context, R.layout.item_list, null);
    		final PopupWindow pop = new PopupWindow(menuView, width - 13,
    				LayoutParams.WRAP_CONTENT, false);
    		RecyclerView namesView = (RecyclerView) menuView.findViewById(
    				R.id.item_list_view);
    		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
    		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    		namesView.setLayoutManager(linearLayoutManager);
            namesView.setAdapter(new CommonAdapter<String>(context,
                    R.layout.item_user_name, names) {

                @Override
                public void convert(ViewHolder viewHolder, final String u,
                        final int position) {
                    // Each row has a name label and a delete area, and both are looked up in the
                    // row's convert view.
                    TextView username = (TextView)viewHolder.getConvertView().findViewById(R.id.username_tv);
                    LinearLayout image_accounts = (LinearLayout) viewHolder.getConvertView().findViewById(R.id.image_accounts);
                    image_accounts.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                // Removes the name from the caller's own list, so the caller also
                                // sees the shorter list. position is the one captured when this
                                // row was bound. The saved history is updated with false for the
                                // same name before the adapter refreshes.
                                names.remove(position);
                                FilesUtils.updateAccountHistory(context, u, false);
                                notifyDataSetChanged();//刷新数据
                                // After a delete, the first remaining name is reported, or an
                                // empty string when none is left, and the popup then closes.
                                if (names.size() >= 1) {
                                    callback.onItemSelected(names.get(0));
                                } else {
                                    callback.onItemSelected("");
                                }
                            pop.dismiss();
                        }
                    });
                    username.setText(u);
                    viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v)
                        {
                           // Tapping a row closes the popup first and then reports that row's
                           // name.
                           pop.dismiss();
                            callback.onItemSelected(u);
                        }
                    });
                }
            });

    		pop.setOutsideTouchable(true); 
    		pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); 
            pop.showAsDropDown(view, 0, 5);
    	}
    }

    /**
     * Two-column grid with selectedIndex highlighted. Tapping the entry that is already selected
     * only closes the popup, and any other entry is reported first. listener hears every
     * dismissal, whatever caused it, and may be null.
     */
    public static void showMathNoticePopup(final Context context,
                                           String[] playsNames, View view, final int selectedIndex,
                                           final OnItemClick callback, final OnDialogDismissListener listener) {
        if (!isContextInvalid(context)) {
            final View menuView = View.inflate(context, R.layout.pop_window_drawnotice_plays,
                    null);
            final PopupWindow pop = new PopupWindow(menuView, LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT, true);
            GridView playsView = (GridView) menuView.findViewById(
                    R.id.notice_plays_gridView);
            final NoticeMathGridAdapter adapter = new NoticeMathGridAdapter(context, playsNames);
            playsView.setAdapter(adapter);
            playsView.setNumColumns(2);
            // The highlight is set after the adapter is attached, so the grid shows the selected
            // entry on its first draw.
            adapter.selectItem(selectedIndex);
            playsView.setSelector(new ColorDrawable(0));
            pop.setAnimationStyle(R.style.Dialog_Anim_Style);
            pop.setBackgroundDrawable(new ColorDrawable());
            pop.showAsDropDown(view, 0, 3);
            playsView.setOnItemClickListener(new OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    if (callback != null) {
                        if (position != selectedIndex) {
                            callback.onIndexSelected(position);
                        }
                    }
                    pop.dismiss();
                }
            });
            pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (listener != null) {
                        listener.onDismiss();
                    }
                }
            });
        }
    }

    /**
     * Single-column list of issues drawn by IssueTimeGridAdapter. The position it reports indexes
     * mIssues in the order the caller gave it.
     */
    public static void showIssueNoticePopup(final Context context, View view,
                                            List<Issue> mIssues, final OnItemClick callback) {
        if (!isContextInvalid(context)) {
            final View menuView = View.inflate(context, R.layout.pop_window_drawnotice_plays,
                    null);
            final PopupWindow pop = new PopupWindow(menuView, LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT, true);
            GridView playsView = (GridView) menuView.findViewById(
                    R.id.notice_plays_gridView);
            final IssueTimeGridAdapter adapter = new IssueTimeGridAdapter(context,
                    mIssues);
            playsView.setAdapter(adapter);
            playsView.setNumColumns(1);
            playsView.setSelector(new ColorDrawable(0));
            pop.setBackgroundDrawable(new ColorDrawable());
            pop.showAsDropDown(view, 0, 3);
            playsView.setOnItemClickListener(new OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    if (callback != null) {
                        callback.onIndexSelected(position);
                    }
                    pop.dismiss();
                }
            });
        }
    }
    
    /**
     * Confirm and cancel callbacks for the bottom confirmation sheet. Each one runs after the
     * popup has closed.
     */
    public interface FocusClick {
    	void onConfirm();
    	void onCancel();
    }
    
    /**
     * Slides a confirmation sheet up from the bottom of the window that holds view. The whole
     * layout fades in while its inner panel pushes in from below. listener must not be null,
     * because both buttons call it directly.
     */
    public static void showRemoveFocusPopup(final Context context, 
    		final FocusClick listener, View view) {
    	if (!isContextInvalid(context)) {
    		//加载dialog对话框
    		final View menuView = View.inflate(context, R.layout.popwin_removefocus, null);
    		// The animations are started on the views before the window is shown and play once the
    		// views are drawn in it.
    		Animation translateAnimation = AnimationUtils.loadAnimation(context, 
    				R.anim.fade_ins);
    		menuView.startAnimation(translateAnimation);
    		LinearLayout content = (LinearLayout) menuView.findViewById(R.id.rl_popup);
    		Animation translateAnimation1 = AnimationUtils.loadAnimation(context, R.anim.push_bottom_in_2);
    		content.startAnimation(translateAnimation1);
    		// The window is built around the inner panel, and its content is then replaced with
    		// the whole inflated layout, so the outer layout is what appears.
    		final PopupWindow pop = new PopupWindow(content, LayoutParams.MATCH_PARENT,
    				LayoutParams.WRAP_CONTENT);
    		pop.setContentView(menuView);
    		pop.setFocusable(true);
    		pop.setOutsideTouchable(true);
    		pop.setBackgroundDrawable(new BitmapDrawable());
    		//将PopupWindow提在所有视图的底部显示坐标
    		pop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    		// Button listeners are attached after the window is shown, which still comes before
    		// any tap can reach them.
    		Button btnOk = (Button) menuView.findViewById(R.id.item_popupwindows_yes);
    		Button btnNo = (Button) menuView.findViewById(R.id.item_popupwindows_no);
    		btnOk.setOnClickListener(new OnClickListener() {
    			@Override
    			public void onClick(View v) {
    				pop.dismiss();
    				listener.onConfirm();
    			}
    		});
    		btnNo.setOnClickListener(new View.OnClickListener() 
    		{
    	
    			@Override
    			public void onClick(View v) 
    			{
    				pop.dismiss();
    				listener.onCancel();
    			}
    		});
    	}
    }
    
	/**
	 * Builds a non-focusable bottom window with two toggle grids and returns it so the caller can
	 * close it. A tap flips the matching entry of selects or selects2 in place, so the caller's
	 * arrays always hold the current state. Each flip calls callback with an empty string as a
	 * change signal. The window is height - modelHeight tall and raised modelHeight from the
	 * bottom: height 1600 and modelHeight 200 give a 1400-pixel window sitting just above a
	 * 200-pixel strip.
	 */
	public static PopupWindow createMatchPassWindow(Context context, int height,
			int modelHeight, 
	        View match_submittype, String[] items, final boolean[] selects, final String[] items2, final boolean[] selects2, final ItemClick callback) {
		
		
		View conentView = View.inflate(context, R.layout.layout_match_pass_type, null);
		final PopupWindow pw = new PopupWindow(conentView, LayoutParams.MATCH_PARENT,
				height - modelHeight, false);  
		GridView grid = (GridView) conentView.findViewById(R.id.match_grid);
		GridView grid2 = (GridView) conentView.findViewById(R.id.match_grid_pass2);
		TextView textView_more_plays = (TextView) conentView.findViewById(R.id.text_more_plays);
		View translucence = conentView.findViewById(R.id.match_translucence);
		
		// The adapter's index addresses selects directly, so selects must be at least as long as
		// items.
		MatchPassAdapter adapter = new MatchPassAdapter(context, new MatchPassAdapter.ItemClick() {
			@Override
			public void onItemClick(int index) {
				selects[index] = !selects[index];
				callback.onItemSelected("");
			}
		});
		grid.setAdapter(adapter);
		adapter.setItems(items, selects);
		grid.setSelector(new ColorDrawable());
		
		
		// The second grid works the same way, but on items2 and selects2.
		MatchPassAdapter adapter2 = new MatchPassAdapter(context, new MatchPassAdapter.ItemClick() {//多串过关
			@Override
			public void onItemClick(int index) {
				selects2[index] = !selects2[index];
				callback.onItemSelected("");
			}
		});
		grid2.setAdapter(adapter2);
		grid2.setSelector(new ColorDrawable());
		
		// The second grid's heading shows only when items2 has entries. Otherwise adapter2 is
		// given no items, so nothing in it can be tapped.
		if (items2 != null && items2.length > 0) {
			textView_more_plays.setVisibility(View.VISIBLE);
			adapter2.setItems(items2, selects2);
		} else {
			textView_more_plays.setVisibility(View.GONE);
		}
		
		pw.setContentView(conentView);
		pw.setBackgroundDrawable(new ColorDrawable());  
		
			// Gravity.BOTTOM with a y offset of modelHeight keeps the window's bottom edge
			// modelHeight pixels above the bottom of the anchor's window.
			pw.showAtLocation(match_submittype, Gravity.BOTTOM, 0, modelHeight);  
		
		// Tapping the translucent part of the layout closes the window.
		translucence.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				pw.dismiss();
			}
		});
		
		return pw;
	}
	
    /**
     * Treats a null context, or an Activity that is finishing, as unusable. Any other Context,
     * including a non-Activity one, passes this check.
     */
    public static boolean isContextInvalid(Context context) {
        // 如果正在销毁
        return context == null || (context instanceof Activity && ((Activity) context).isFinishing());
    }
	//显示更多
    public static void showMoreSelectedPopup(final Context context, View btnDialog, final int Type,
                                             final ListClick2 callback) {
        // Drops a shortcut menu 20 pixels below btnDialog and dims the Activity. It then starts
        // GetListIssue, which fills three issue-summary rows in the same layout. Each menu entry
        // calls one ListClick2 method and closes the popup, so callback must not be null. context
        // must be an Activity.
        if (!isContextInvalid(context)) {
            //加载dialog对话框
		final View menuView = View.inflate(context, R.layout.pop_show_more_selected_dialog, null);
		// The fade runs on the whole layout and the push-in runs on the inner panel, the same
		// pairing as the confirmation sheet.
		Animation translateAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_ins);
		menuView.startAnimation(translateAnimation);
		LinearLayout content = (LinearLayout) menuView.findViewById(R.id.rl_popup);
		Animation translateAnimation1 = AnimationUtils.loadAnimation(context, 
				R.anim.push_bottom_in_2);
		content.startAnimation(translateAnimation1);
		// The window is built around the panel, and its content is then swapped for the full
		// layout.
		final PopupWindow pop = new PopupWindow(content, LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
		pop.setContentView(menuView);
		pop.setFocusable(true);
		pop.setOutsideTouchable(true);
		pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		pop.showAsDropDown(btnDialog, 0, 20);

        // The open-lottery block serves both as the width reference and as a tap target. At 80%, a
        // 720-pixel screen gives 576.
        View llWidth = menuView.findViewById(R.id.ll_lottery_open);
        ViewGroup.LayoutParams layoutParams = llWidth.getLayoutParams();
        Point point = ScreenUtils.getScreenSize(context);
        layoutParams.width = (int) (point.x * 0.8);
        llWidth.setLayoutParams(layoutParams);

        // Dims the Activity. The dismiss listener near the end restores alpha 1.
        final WindowManager.LayoutParams windowParams = ((Activity) context).getWindow().getAttributes();
        windowParams.alpha = 0.5f;
        ((Activity) context).getWindow().setAttributes(windowParams);

		TextView tvBetRecord = (TextView) menuView.findViewById(R.id.tv_bet_record);
		TextView tvFootballData = (TextView) menuView.findViewById(R.id.tv_football_data);
		TextView tvLiveScore = (TextView) menuView.findViewById(R.id.tv_live_Score);
		TextView tvNews = (TextView) menuView.findViewById(R.id.tv_news);
		TextView tvTalk = (TextView) menuView.findViewById(R.id.tv_talk);
		TextView tvAboutPlays = (TextView) menuView.findViewById(R.id.pop_about_plays);
		tvBetRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onBetRecord();
                pop.dismiss();
            }
        });
		tvFootballData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onFootballData();
                pop.dismiss();
            }
        });
		tvLiveScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onLiveScore();
                pop.dismiss();
            }
        });
		tvNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onNews();
                pop.dismiss();
            }
        });
		tvTalk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onTalk();
                pop.dismiss();
            }
        });
		tvAboutPlays.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onAboutPlays();
                pop.dismiss();

            }
        });
        // Tapping the open-lottery block reports onLotteryOpen and closes the popup.
        llWidth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onLotteryOpen();
                pop.dismiss();

            }
        });

        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams windowParams = ((Activity) context).getWindow().getAttributes();
                windowParams.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(windowParams);
            }
        });

        // Passes Type and the menu layout as the task's two parameters, in that order, because
        // queryIssues reads them by position. A new cached pool is created on each call.
        new GetListIssue().executeOnExecutor(Executors.newCachedThreadPool(), Type, menuView);
    }
    }

	/**
	 * One callback per entry of the shortcut menu; the last one is for the open-lottery block.
	 */
	public interface ListClick2 {
		void onBetRecord();
		void onFootballData();
		void onLiveScore();
		void onNews();
		void onTalk();
		void onAboutPlays();
        void onLotteryOpen();
	}

	/**
	 * Five-entry variant of ListClick2, without the about-plays and open-lottery callbacks.
	 */
	public interface ListClick {
		void onBetRecord();
		void onFootballData();
		void onLiveScore();
		void onNews();
		void onTalk();
	}

	/**
	 * Fetches recent issues off the main thread and fills up to three summary rows in the layout
	 * it was given. Its two fields are written by queryIssues in the background and read later by
	 * showIssues. AsyncTask makes fields set in doInBackground visible in onPostExecute.
	 */
	private static class GetListIssue extends AsyncTask {
        public int issueType;
        public View container;

        @Override
        protected Object doInBackground(Object[] issueType) {
            return queryIssues(issueType);
        }

        @Override
        protected void onPostExecute(Object issueType) {
            // The background result is either a list or null for a failed call, and the cast
            // passes null through unchanged.
            @SuppressWarnings("unchecked")
            List<Issue> issues = (List<Issue>)issueType;
            showIssues(issues);
        }

        /**
         * parms[0] must be an Integer and parms[1] a View, as showMoreSelectedPopup passes them.
         * Asks Matchs for that type's issues, with 3 as the second argument. Returns null when the
         * call is missing, carries a non-empty Error, or has no Result.
         */
        protected List<Issue> queryIssues(Object[] parms) {
            issueType = (Integer)parms[0];
            container = (View)parms[1];
            AppCall call = Matchs.getMatchIssues(issueType, 3);
            Gson gson = new Gson();
            List<Issue> issues = new ArrayList<>();
            if (call != null && "".equals(call.Error) && call.Result != null) {
                // Result is serialised back to JSON and read as an object whose keys are issue ids
                // and whose values are issue bodies. For example, a key "1203" yields an Issue
                // whose id is 1203.
                String json = gson.toJson(call.Result);
                JSONObject jsonObj = null;
                try {
                    jsonObj = new JSONObject(json);
                    // names() gives null for an object with no keys. The exception that follows is
                    // caught below, and the list stays empty.
                    JSONArray array = jsonObj.names();
                    for (int i = 0; i < array.length(); i++) {
                        String key = array.getString(i);
                        Issue is = gson.fromJson(jsonObj.getString(key), Issue.class);
                        is.setId(Integer.parseInt(key));
                        issues.add(is);
                    }

                } catch (Exception e) {
                    // Any parse failure, such as a key that is not an integer, ends the loop. The
                    // issues added so far are kept and still go on to sorting.
                    e.printStackTrace();
                }
                // The comparator answers -1 when the first issue's id is larger and 0 otherwise.
                // showIssues binds list positions 0, 1 and 2 to rows one to three in whatever
                // order this sort leaves.
                Collections.sort(issues, new Comparator<Issue>() {
                    @Override
                    public int compare(Issue issue, Issue t1) {
                        int id;
                        int id2;
                        id  = issue.getId();
                        id2 = t1.getId();

                        return id > id2 ? -1 : 0;
                    }
                });
            } else {
                // Null marks a failed call, so showIssues leaves the layout as it was inflated.
                issues = null;
            }
            return issues;
        }

        /**
         * The check above allows a single issue, and rows past the last issue are left unbound.
         * The no-data overlay is hidden only after the rows are bound.
         */
        protected void showIssues(List<Issue> issues) {
            super.onPostExecute(issues);
            // A failed call, or one that returns no issues, leaves both the rows and the no-data
            // overlay untouched.
            if (issues != null && issues.size() > 0 && container != null) {//doin返回有数据的话
                TextView issueNum;
                TextView matchResult;
                TextView upset;


                // Rows are looked up by fixed ids, and bindIssueSummary skips any of them the
                // layout does not have.
                issueNum = (TextView) container.findViewById(R.id.tv_match_num1);
                matchResult = (TextView) container.findViewById(R.id.tv_match_result1);
                upset = (TextView) container.findViewById(R.id.tv_upset1);
                bindIssueSummary(issues.get(0), issueType, issueNum, matchResult, upset);

                issueNum = (TextView) container.findViewById(R.id.tv_match_num2);
                matchResult = (TextView) container.findViewById(R.id.tv_match_result2);
                upset = (TextView) container.findViewById(R.id.tv_upset2);
                if (issues.size() > 1) {
                    bindIssueSummary(issues.get(1), issueType, issueNum, matchResult, upset);
                }

                issueNum = (TextView) container.findViewById(R.id.tv_match_num3);
                matchResult = (TextView) container.findViewById(R.id.tv_match_result3);
                upset = (TextView) container.findViewById(R.id.tv_upset3);
                if (issues.size() > 2) {
                    bindIssueSummary(issues.get(2), issueType, issueNum, matchResult, upset);
                }
                View viewById = container.findViewById(R.id.fl_no_data);
                if (viewById != null) {
                    viewById.setVisibility(View.INVISIBLE);
                }
            }
        }



    }
	/**
	 * Writes one issue into a row. The count line uses the raw time when type is 45 and
	 * FormatterUtils.formatDate otherwise. The result line leaves out the draw count when type is
	 * 73, giving only host wins and losses. Any of the three views may be null and is then
	 * skipped, but issue must not be null.
	 */
	private static void bindIssueSummary(Issue issue, int type, TextView issueNum, TextView matchResult, TextView upset) {
        if (issueNum != null) {
            if (type == 45) {
                issueNum.setText(issue.getTime() + "期" + issue.getTotalCount() + "场");
            } else {
                issueNum.setText(FormatterUtils.formatDate(issue.getTime()) + "日结束" + issue.getTotalCount() + "场");
            }
        }
        if (matchResult != null) {
            matchResult.setText(type == 73 ? "主队"+issue.getHostWin() + "胜"+issue.getHostLost()+"负" : "主队"+issue.getHostWin() + "胜"+issue.getHostFlat()+"平"+ issue.getHostLost()+"负");

        }
        if (upset != null) {
            upset.setText(issue.getHostCold() + "场冷门");
        }
    }



	/**
	 * Receives a multiple from 1 to 20000. Presets give 10 to 500, the keypad is kept between 1
	 * and 20000, and an empty entry counts as 1.
	 */
	public interface SetMultiple {
		void onMultipleSelected(int multiple);
	}
	/**
	 * Builds a bottom window with preset multiple buttons and a twelve-key pad, and returns it for
	 * the caller to close. Every change is written to textAmount as the number followed by the
	 * multiple suffix and reported through callback. The geometry follows createMatchPassWindow:
	 * the window is height - amountHeight tall and raised amountHeight from the bottom.
	 */
	public static PopupWindow createMultiplePopup(final Context context, 
			View anchor, int height, int amountHeight, 
			final TextView textAmount, final SetMultiple callback) {
		View conentView = View.inflate(context, R.layout.pop_match_multiple, null);
		// Key labels in pad order. The keypad adapter's index is looked up here, so its keys must
		// follow the same order: digits 1 to 9, confirm, 0, delete.
		final String[] contents = new String[] {"1", "2", "3", "4", "5", "6", 
				"7", "8", "9", "确认", "0","删除"};
		// Preset multiples by preset-button index: index 3 means 100.
		final int[] multiples = new int[] {10, 20, 50, 100, 500};
		final PopupWindow pw = new PopupWindow(conentView, LayoutParams.MATCH_PARENT,
				height - amountHeight, false);  
		GridView grid = (GridView) conentView.findViewById(R.id.match_grid_multiple);
		GridView grid2 = (GridView) conentView.findViewById(R.id.match_grid_multiple2);
		final TextView textView_multiple = (TextView) conentView.findViewById(R.id.pop_text_multiple);
		View translucence = conentView.findViewById(R.id.match_translucence1);
		
		final MultipleChoiceAdapter adapter = new MultipleChoiceAdapter(context, new MultipleChoiceAdapter.ItemClick() {
			@Override
			public void onItemClick(int index) {
				// A preset clears the typed digits, so the next key press starts a new number.
				// Picking index 4 shows 500 with the suffix and reports 500.
				textView_multiple.setText("");
				String text = String.valueOf(multiples[index]) + "倍";
				textAmount.setText(text);
				callback.onMultipleSelected(multiples[index]);
			}
		});
		grid.setAdapter(adapter);
		
		MultipleKeypadAdapter adapter2 = new MultipleKeypadAdapter(context, 
				new MultipleKeypadAdapter.ItemClick() {
					@Override
					public void onItemClick(int index) {
						// The keypad display holds the running number, and each key press builds
						// on its current text.
						String text = textView_multiple.getText().toString();
						if ("确认".equals(contents[index])) {
							// Confirm closes the window and then still falls through to the shared
							// tail below, which reports the current number again, or 1 when the
							// display is empty.
							pw.dismiss();
						} else if ("删除".equals(contents[index])) {
							if (text.length() > 0) {
								text = text.substring(0, text.length() - 1);
							}
						} else {
							// Once the typed number reaches 20000, further digits are refused: at
							// 20000, another digit only shows a toast and changes nothing.
							if (text.length() > 0 && Integer.parseInt(text) >= 20000) {
								ToastUtils.show(context,
										"单次最高" + text + "倍");
								return;
							}
							// A leading zero is refused, so the text never starts with 0 and never
							// parses to 0.
							if (text.length() == 0 && "0".equals(
									contents[index])) {
								ToastUtils.show(context, "最小1倍");
								return;
							}
							text += contents[index];
						}
						// Empty text counts as multiple 1 for the amount label, the preset
						// highlight and the callback, while the keypad display stays blank.
						if (text.length() == 0) {
							textAmount.setText("1倍");
							adapter.selectMultiple(1);
						} else {
							// Appending a digit can overshoot the limit, so the result is clamped.
							// For example, 2500 followed by 7 gives 25007, which becomes 20000
							// with a toast.
							if (Integer.parseInt(text) > 20000) {
								text = "20000";
								ToastUtils.show(
										context, "单次最高" + "20000" + "倍");
							}
							// The preset adapter is given the typed number as well as the presets,
							// so both grids track one value.
							adapter.selectMultiple(Integer.parseInt(text));
							textAmount.setText(text + "倍");
						}
						textView_multiple.setText(text);
						if (text.length() == 0) {
							callback.onMultipleSelected(1);
						} else {
							callback.onMultipleSelected(Integer.parseInt(text));
						}
					}
		});
		grid2.setAdapter(adapter2);
		
		pw.setContentView(conentView);
		pw.setBackgroundDrawable(new ColorDrawable());
		// Outside touches are off. The translucent area is the in-layout way to close the window.
		pw.setOutsideTouchable(false);
		pw.showAtLocation(anchor, Gravity.BOTTOM, 0, amountHeight);
		
		translucence.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				pw.dismiss();
			}
		});
		
		return pw;
	}
	
	/**
	 * Four fixed text entries report fixed indices: reply 0, agreed 1, share 2 and the last entry
	 * 3. callback must not be null.
	 */
	public static void showPacketChannelPopup(Context context, View view,
			final OnItemClick callback) {
		if (!isContextInvalid(context)) {
			final View menuView = View.inflate(context, R.layout.pop_packet_channel,
					null);
			final PopupWindow pop = new PopupWindow(menuView, LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT, true);
			pop.setBackgroundDrawable(new ColorDrawable());
			pop.showAsDropDown(view, 0, 3);
			
			TextView agreed = (TextView) menuView.findViewById(R.id.text_agreed);
			TextView reply = (TextView) menuView.findViewById(R.id.text_reply);
			TextView share = (TextView) menuView.findViewById(R.id.text_share);
			TextView text_null = (TextView) menuView.findViewById(R.id.text_null);
			
			agreed.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					callback.onIndexSelected(1);
					pop.dismiss();
				}
			});
			reply.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					callback.onIndexSelected(0);
					pop.dismiss();
				}
			});
			share.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					callback.onIndexSelected(2);
					pop.dismiss();
				}
			});
			text_null.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					callback.onIndexSelected(3);
					pop.dismiss();
				}
			});
		}
	}

    /**
     * Shows a full-screen form that reads three numbers and one of up to three ball choices, then
     * submits them through FollowUpdate. The inputs are checked in the order count, amount,
     * balance, and the first failure shows a toast and stops. context must be an Activity, because
     * its window is dimmed and FollowUpdate finishes it on success.
     */
    public static void showCustomizedPopup(final Context context, View view, final List<Ball> mBall, final String name, final int customizedType) {
        if (!isContextInvalid(context)) {
            final View menuView = View.inflate(context, R.layout.pop_show_customized, null);
            final PopupWindow pop = new PopupWindow(context);

            pop.setWidth(LayoutParams.MATCH_PARENT);
            //将弹出窗口的height设为screenHeight
            pop.setHeight(LayoutParams.MATCH_PARENT);
            //给弹出窗口设置背景
            pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            pop.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
            pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            pop.setFocusable(true);
            pop.setOutsideTouchable(true);
            pop.setContentView(menuView);

            // Raised 100 pixels from the bottom of the window that holds view.
            pop.showAtLocation(view, Gravity.BOTTOM, 0, 100);

            // Dims the Activity. The dismiss listener further down restores alpha 1.
            final WindowManager.LayoutParams windowParams = ((Activity)context).getWindow().getAttributes();
            windowParams.alpha = 0.5f;
            ((Activity)context).getWindow().setAttributes(windowParams);

            pop.update();// 刷新状态

            // 点击背景关闭
            View view2 = menuView.findViewById(R.id.rl);
            // The background layout closes the popup when tapped.
            view2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pop.dismiss();
                }
            });

            // 点击 取消
            View match_text_cancel = menuView.findViewById(R.id.match_text_cancel);
            match_text_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pop.dismiss();
                }
            });

            // 选注按钮
            final TextView tv_select1 = (TextView) menuView.findViewById(R.id.tv_select1);
            final TextView tv_select2 = (TextView) menuView.findViewById(R.id.tv_select2);
            final TextView tv_select3 = (TextView) menuView.findViewById(R.id.tv_select3);

            // 当账户小于输入框
            final EditText et_account_less = (EditText) menuView.findViewById(R.id.et_account_less);

            // 每期认购金额
            final EditText et_programme_money = (EditText) menuView.findViewById(R.id.et_programme_money);
            // 最少方案个数
            final EditText et_programme_number = (EditText) menuView.findViewById(R.id.et_programme_number);
            // Focus starts on the count field, so typing goes there first.
            et_programme_number.requestFocus();//获取焦点

            // 提交
            View match_text_commit = menuView.findViewById(R.id.match_text_commit);
            match_text_commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBall != null && mBall.size() != 0) {
                        String sProNumber = et_programme_number.getText().toString();
                        // Only blank text or exactly "0" is rejected here. Any other text is
                        // parsed as an int when the form is submitted.
                        if (TextUtils.isEmpty(sProNumber) || "0".equals(sProNumber)) {
                            Toast.makeText(context, "请输入每期认购的最少方案个数,最少为1个", Toast.LENGTH_SHORT).show();
                        } else {
                            String sProMoney = et_programme_money.getText().toString();
                            if (TextUtils.isEmpty(sProMoney) || "0".equals(sProMoney)) {
                                Toast.makeText(context, "请输入每期认购金额,最少为1元", Toast.LENGTH_SHORT).show();
                            } else {
                                String sAccountLess = et_account_less.getText().toString();
                                // The balance field may be 0; it is rejected only when blank.
                                if (TextUtils.isEmpty(sAccountLess)) {
                                    Toast.makeText(context, "请输入当账户小于多少您设定的余额时,停止认购", Toast.LENGTH_SHORT).show();
                                } else {
                                    // Maps the highlighted choice to a list index from 0 to 2, and
                                    // to 0 when none is highlighted. A choice is visible, and so
                                    // can be tapped, only when mBall has that many entries, so the
                                    // index stays inside the list.
                                    int nSelect = 0;
                                    if (tv_select1.isSelected()) {
                                        nSelect = 0;
                                    } else if (tv_select2.isSelected()) {
                                        nSelect = 1;
                                    } else if (tv_select3.isSelected()) {
                                        nSelect = 2;
                                    }
                                    // The chosen ball's state is sent as the isBox argument.
                                    int isBox = mBall.get(nSelect).getState();

                                    int multiple = Integer.parseInt(sProMoney);
                                    int issues = Integer.parseInt(sProNumber);
                                    int balance = Integer.parseInt(sAccountLess);
                                    // The arguments travel by position (context, name, isBox,
                                    // amount, count, balance, customizedType), matching the
                                    // indices that submitCustomize reads.
                                    new FollowUpdate().executeOnExecutor(Executors.newCachedThreadPool(), context, name, isBox,
                                            multiple, issues, balance,customizedType);
                                }
                            }
                        }
                    } else {
                        Toast.makeText(context, "抱歉,暂无彩种", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            //5.隐藏的时候调用
            pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams params = ((Activity)context).getWindow().getAttributes();
                    params.alpha = 1f;
                    ((Activity)context).getWindow().setAttributes(params);
                }
            });

            //4.初始化view时候的监听事件
            tv_select1.setOnClickListener(new MClick(tv_select1, tv_select2, tv_select3, 1));
            tv_select2.setOnClickListener(new MClick(tv_select1, tv_select2, tv_select3, 2));
            tv_select3.setOnClickListener(new MClick(tv_select1, tv_select2, tv_select3, 3));

            //3.控件第一次展现
            tv_select1.setSelected(true);

            // Fills the choice labels from the first three balls. Extra balls are ignored, and
            // labels without a ball stay invisible.
            if (mBall != null && mBall.size() != 0) {
                if (mBall.size() == 1) {
                    tv_select1.setText(mBall.get(0).getNumber());
                    tv_select2.setVisibility(View.INVISIBLE);
                    tv_select3.setVisibility(View.INVISIBLE);
                } else if (mBall.size() == 2) {
                    tv_select1.setText(mBall.get(0).getNumber());
                    tv_select2.setText(mBall.get(1).getNumber());
                    tv_select2.setVisibility(View.VISIBLE);
                    tv_select3.setVisibility(View.INVISIBLE);
                } else if (mBall.size() >= 3) {
                    tv_select1.setText(mBall.get(0).getNumber());
                    tv_select2.setText(mBall.get(1).getNumber());
                    tv_select3.setText(mBall.get(2).getNumber());
                    tv_select2.setVisibility(View.VISIBLE);
                    tv_select3.setVisibility(View.VISIBLE);
                }
            } else {
                // With no balls, the first label shows a fixed message and is neither selected nor
                // clickable. Submitting then only shows a toast.
                tv_select1.setText("暂无彩种");
                tv_select2.setVisibility(View.INVISIBLE);
                tv_select3.setVisibility(View.INVISIBLE);
                tv_select1.setSelected(false);
                tv_select1.setClickable(false);
            }
        }
    }

    /**
     * Makes the three choice views mutually exclusive. i is 1, 2 or 3; the view with that number
     * is marked selected and the other two are cleared.
     */
    private static class MClick implements View.OnClickListener{
        TextView tv_select1,tv_select2,tv_select3;
        int i;

        private MClick(TextView tv_select1, TextView tv_select2, TextView tv_select3, int i) {
            this.tv_select1 = tv_select1;
            this.tv_select2 = tv_select2;
            this.tv_select3 = tv_select3;
            this.i = i;
        }

        @Override
        public void onClick(View view) {
            tv_select1.setSelected(i == 1);
            tv_select2.setSelected(i == 2);
            tv_select3.setSelected(i == 3);
        }
    }

    /**
     * Submits the form on a background thread, then shows a toast. On success it may open
     * CustomizedCenter and then finishes the Activity passed as the first parameter. The fields
     * mes, customizedType and context are set in the background and read afterwards.
     */
    private static class FollowUpdate extends AsyncTask {
        String mes;
        int customizedType;
        Context context;

        @Override
        protected Object doInBackground(Object[] objects) {
            return submitCustomize(objects);
        }

        @Override
        protected void onPostExecute(Object aliens) {
            Boolean res = (Boolean) aliens;
            handleResult(res);
        }

        protected Boolean submitCustomize(Object[] types) {
            Boolean flag;
            context = (Context) types[0];
            customizedType = (int) types[6];
            // The second argument is fixed at 0. types[2] to types[5] carry isBox, amount, count
            // and balance.
            AppCall call = User.followUpdate((String) types[1], 0, (int) types[2], (int) types[3], (int) types[4], (int) types[5]);
            // Success means a non-null call whose Error is empty. A null call sets the fixed
            // no-network message instead.
            if (call != null && "".equals(call.Error)) {
                flag = true;
            } else {
                flag = false;
                if (call != null && !TextUtils.isEmpty(call.Error)) {
                    mes = call.Error;
                } else if (call == null) {
                    mes = "没有网络";
                }
            }
            return flag;
        }

        protected void handleResult(Boolean result) {
            super.onPostExecute(result);
            // submitCustomize always returns a non-null Boolean, so this unboxing cannot meet
            // null.
            if (result) {
                Toast.makeText(context, "定制成功", Toast.LENGTH_SHORT).show();
                // customizedType 1 opens the customized centre first. With any value, the host
                // Activity is finished, so the form's screen closes after a success.
                if (customizedType == 1) {
                    Intent intent = new Intent(context, CustomizedCenter.class);
                    context.startActivity(intent);
                }
                (((Activity) context)).finish();
            } else {
                Toast.makeText(context, mes, Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Full-screen single-column picker of time labels, with index passed to the adapter as the
     * current entry. Tapping a row reports its position. A tap anywhere else on the layout closes
     * the picker. The Activity stays dimmed until the dismiss listener restores it.
     */
    public static void showEveryDayBallTimePopup(final Context context, View view,
                                            int index,List<String> mEveryDayBallTime, final OnItemClick callback) {
        if (!isContextInvalid(context)) {
            final View menuView = View.inflate(context, R.layout.pop_show_select_issue,
                    null);
            final PopupWindow pop = new PopupWindow(context);

            pop.setWidth(LayoutParams.MATCH_PARENT);
            //将弹出窗口的height设为screenHeight
            pop.setHeight(LayoutParams.MATCH_PARENT);

            //给弹出窗口设置背景
            pop.setBackgroundDrawable(new ColorDrawable());
            pop.setFocusable(true);
            pop.setOutsideTouchable(true);
            // Dims the Activity before the window is shown. The listener attached after showing
            // restores alpha 1.
            final WindowManager.LayoutParams windowParams = ((Activity)context).getWindow().getAttributes();
            windowParams.alpha = 0.5f;
            ((Activity)context).getWindow().setAttributes(windowParams);
            GridView playsView = (GridView) menuView.findViewById(
                    R.id.notice_plays_gridView);

            final EveryDayBallTimeAdapter adapter = new EveryDayBallTimeAdapter(context,index,
                    mEveryDayBallTime);
            playsView.setAdapter(adapter);
            playsView.setNumColumns(1);
            playsView.setSelector(new ColorDrawable(0));
            playsView.setOnItemClickListener(new OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    if (callback != null) {
                        callback.onIndexSelected(position);
                    }
                    pop.dismiss();
                }
            });

            // The root layout's click listener catches taps that miss the grid rows. Because the
            // window fills the screen, this acts as tap-outside-to-close.
            menuView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pop.dismiss();
                }
            });
            pop.setContentView(menuView);
            // The dismiss listener is attached just after showing, before any user action can
            // close the window.
            pop.showAtLocation(view, Gravity.BOTTOM, 0, 100);
            pop.update();// 刷新状态
            //5.隐藏的时候调用
            pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams params = ((Activity)context).getWindow().getAttributes();
                    params.alpha = 1f;
                    ((Activity)context).getWindow().setAttributes(params);

                }
            });
        }


    }
    /**
     * The same full-screen picker as the time picker, listing mIssues through
     * IssueSummaryGridAdapter with type passed to it. The reported position indexes mIssues as
     * given.
     */
    public static void showSelectIssuePopup(final Context context, int type,View view,
                                            List<Issue> mIssues, final OnItemClick callback) {
        if (!isContextInvalid(context)) {
            final View menuView = View.inflate(context, R.layout.pop_show_select_issue,
                    null);
            final PopupWindow pop = new PopupWindow(context);

            pop.setWidth(LayoutParams.MATCH_PARENT);
            //将弹出窗口的height设为screenHeight
            pop.setHeight(LayoutParams.MATCH_PARENT);

            //给弹出窗口设置背景
            pop.setBackgroundDrawable(new ColorDrawable());
            pop.setFocusable(true);
            pop.setOutsideTouchable(true);
            final WindowManager.LayoutParams windowParams = ((Activity)context).getWindow().getAttributes();
            windowParams.alpha = 0.5f;
            ((Activity)context).getWindow().setAttributes(windowParams);
            GridView playsView = (GridView) menuView.findViewById(
                    R.id.notice_plays_gridView);
            final IssueSummaryGridAdapter adapter = new IssueSummaryGridAdapter(context,
                    type,mIssues);
            playsView.setAdapter(adapter);
            playsView.setNumColumns(1);
            playsView.setSelector(new ColorDrawable(0));
            playsView.setOnItemClickListener(new OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    if (callback != null) {
                        callback.onIndexSelected(position);
                    }
                    pop.dismiss();
                }
            });

            menuView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pop.dismiss();
                }
            });
            pop.setContentView(menuView);
            pop.showAtLocation(view, Gravity.BOTTOM, 0, 100);
            pop.update();// 刷新状态
            //5.隐藏的时候调用
            pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams params = ((Activity)context).getWindow().getAttributes();
                    params.alpha = 1f;
                    ((Activity)context).getWindow().setAttributes(params);

                }
            });
        }
    }
}
