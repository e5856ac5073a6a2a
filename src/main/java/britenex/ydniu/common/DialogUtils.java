/*
 * Static helpers that build and show the app's dialogs and one bottom popup. Each inflates a
 * layout, fills in the caller's text, and wires buttons that dismiss the window and report the
 * choice through one of the nested callback interfaces. Most entry points first call
 * isContextInvalid, so nothing appears for a null or finishing Activity, and then size the window
 * with setDialogWidth or setDialogSize, both of which cast the context to Activity. Fee and reward
 * selections live in static fields (feeIndex, rewardIndex, rewardRatio, rewardClick, rewardPopup):
 * the shared onclick listener writes them and the confirm handlers read them, so the state belongs
 * to the class rather than to any single dialog. The loadingGrab flag likewise gates paging in the
 * red-packet details list.
 */
package britenex.ydniu.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.adapter.FilterAdapter;
import britenex.ydniu.adapter.MatchFilterAdapter;
import britenex.ydniu.adapter.RewardTimeAdapter;
import britenex.ydniu.async.RedPacketAsync;
import britenex.ydniu.entity.GrabRedPacketDetail;
import britenex.ydniu.entity.Match;
import britenex.ydniu.entity.Match_filter;
import britenex.ydniu.interf.OnIssueCountAndTimeListener;
import britenex.ydniu.member.Reward;
import britenex.ydniu.recharge.RechargeListNew;
import britenex.ydniu.talk.adapter.GrabAdapter;
import britenex.ydniu.widget.RoundImage;
import britenex.ydniu.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class DialogUtils {

    /**
     * True while a further page of grab details is being fetched. It is reset to false each time
     * showRedBagDetailsDialog opens and again when a page arrives, so the scroll listener starts
     * at most one fetch at a time.
     */
    private static boolean loadingGrab = false;

    /**
     * Builds the filter entries from matchData with MatchUtils.buildJcFootballFilters and shows
     * them in a 12-span grid. Confirm reports the game name of the first selected entry through
     * onConfirm, then dismisses. Cancel only dismisses; this dialog never calls click.onCancel.
     */
    public static void showJcFootballMatchFilter(Context context, List<Match> matchData, final DialogMessageClick click) {
        // A null or finishing Activity makes the method return at once, so no dialog appears and
        // click is never called.
        if (isContextInvalid(context)) return;
        //创建对话框
        final Dialog dialog = new Dialog(context, R.style.Dialog);
        //加载对话框的布局
        View view = View.inflate(context, R.layout.dialog_match_filter, null);
        TextView matchFilterCount = (TextView) view.findViewById(R.id.jc_match_count);
        TextView matchFilterCommit = (TextView) view.findViewById(R.id.match_text_commit);
        TextView matchFilterCancel = (TextView) view.findViewById(R.id.match_text_cancel);
        // The same list instance is used by the span lookup, handed to the adapter and scanned by
        // the confirm handler. The selection state the handler reads is therefore whatever
        // isSelector holds on these shared objects when the user taps confirm.
        final List<Match_filter> matchFilterList = MatchUtils.buildJcFootballFilters(context, matchData);

        RecyclerView matchFilterRecyclerView = (RecyclerView) view.findViewById(R.id.recycle_match_filter);
        matchFilterRecyclerView.setHasFixedSize(true);
        matchFilterRecyclerView.addItemDecoration(new SpaceItemDecoration(ScreenUtils.dpToPx(context, 6.0F)));
        // Twelve spans per row let one lookup give two widths. An entry of type 1 takes all 12
        // spans as a full-width row, and any other type takes 4, so three regular filters share a
        // row.
        GridLayoutManager matchFilterManager = new GridLayoutManager(context, 12);
        matchFilterManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The position indexes matchFilterList directly. This only works because
                // setFilters receives the same list, keeping adapter positions and list indexes
                // aligned.
                if (matchFilterList.get(position).getType() == 1)
                    return 12;
                else
                    return 4;
            }
        });
        matchFilterRecyclerView.setLayoutManager(matchFilterManager);
        // The count shown is the number of matches passed in, not the number of filter entries.
        // For example, 15 matches display as 共15场 however many filters were built.
        matchFilterCount.setText("共" + matchData.size() + "场");

        MatchFilterAdapter matchFilterAdapter = new MatchFilterAdapter(context);
        matchFilterRecyclerView.setAdapter(matchFilterAdapter);
        matchFilterAdapter.setFilters(matchFilterList);

        dialog.setContentView(view);
        dialog.setCancelable(true);
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        // The window is sized to 90% of screen width and 70% of screen height after the content
        // view is set and before show. For example, a 1080×1920 screen gives 972×1344.
        setDialogSize(context, 0.9, 0.7, dialog);
        dialog.show();

        matchFilterCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first selected entry is reported. If nothing is selected, onConfirm is
                // skipped but the dialog still closes.
                for (Match_filter matchFilter : matchFilterList) {
                    if (matchFilter.isSelector()) {
                        click.onConfirm(matchFilter.getGameName());
                        break;
                    }
                }
                dialog.dismiss();
            }
        });

        matchFilterCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Confirm reports the game name of the first selected filter, and with none selected it only
     * dismisses. Cancel never reaches click.
     */
    public static void showBjMatchFilter(Context context, List<Match> matchData, final DialogMessageClick click) {
        if (isContextInvalid(context)) return;

        Dialog dialog = new Dialog(context, R.style.Dialog);
        View view = View.inflate(context, R.layout.dialog_match_filter, null);
        TextView matchFilterCount = (TextView) view.findViewById(R.id.jc_match_count);
        TextView matchFilterCommit = (TextView) view.findViewById(R.id.match_text_commit);
        TextView matchFilterCancel = (TextView) view.findViewById(R.id.match_text_cancel);
        // Same dialog as showJcFootballMatchFilter, but the filters are built by buildBjFilters.
        final List<Match_filter> matchFilterList = MatchUtils.buildBjFilters(context, matchData);

        RecyclerView matchFilterRecyclerView = (RecyclerView) view.findViewById(R.id.recycle_match_filter);
        matchFilterRecyclerView.setHasFixedSize(true);
        matchFilterRecyclerView.addItemDecoration(new SpaceItemDecoration(ScreenUtils.dpToPx(context, 6.0F)));
        GridLayoutManager matchFilterManager = new GridLayoutManager(context, 12);
        matchFilterManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (matchFilterList.get(position).getType() == 1)
                    return 12;
                else
                    return 4;
            }
        });
        matchFilterRecyclerView.setLayoutManager(matchFilterManager);
        matchFilterCount.setText("共" + matchData.size() + "场");

        MatchFilterAdapter matchFilterAdapter = new MatchFilterAdapter(context);
        matchFilterRecyclerView.setAdapter(matchFilterAdapter);
        matchFilterAdapter.setFilters(matchFilterList);

        dialog.setContentView(view);
        dialog.setCancelable(true);
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        setDialogSize(context, 0.9, 0.7, dialog);
        dialog.show();

        matchFilterCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (Match_filter matchFilter : matchFilterList) {
                    if (matchFilter.isSelector()) {
                        click.onConfirm(matchFilter.getGameName());
                        break;
                    }
                }
                dialog.dismiss();
            }
        });

        matchFilterCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows a yes/no exit prompt whose text embeds SoftApplication.appShortName. Either button
     * dismisses the dialog before calling onConfirm or onCancel, so the callback runs with the
     * dialog already closed.
     */
    public static void showExitDialog(Context context, final DialogTextClick click) {

        if (isContextInvalid(context)) return;

        //创建对话框
        final Dialog dialog = new Dialog(context, R.style.Dialog);
        //加载对话框的布局
        View view = View.inflate(context, R.layout.dialog_exit, null);
        TextView sureText = (TextView) view.findViewById(R.id.text_exit);
        TextView cancelText = (TextView) view.findViewById(R.id.text_cancel);
        TextView contentText = (TextView) view.findViewById(R.id.exit_content);
        contentText.setText("您确定要退出" + SoftApplication.appShortName + "吗?");
        dialog.setContentView(view);
        dialog.setCancelable(true);
        // Only the width is forced, to 90% of the screen. The height follows the dialog_exit
        // layout.
        setDialogWidth(context, 0.9, dialog);
        dialog.show();
        sureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                click.onConfirm();
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                click.onCancel();
            }
        });
    }

    //复制方案弹窗方法
    public static void showCopySchemeDialog(final Context context, String sponsor,
                                            final int unitPrice, final DialogMessageClick click) {
        // Asks for a purchase multiple. The edit box holds a whole number, the total shown is that
        // number × unitPrice, and confirm passes the box's text as typed. For example, with
        // unitPrice 2 and multiple 5 the total reads 共需金额: 10元.
        if (isContextInvalid(context)) return;

        final Dialog dialog = new Dialog(context, R.style.Dialog);
        View view = View.inflate(context, R.layout.dialog_copy, null);
        TextView sponsorText = (TextView) view.findViewById(R.id.copy_scheme_name);
        TextView priceText = (TextView) view.findViewById(R.id.copy_scheme_money);
        final EditText multipleEdit = (EditText) view.findViewById(R.id.copy_scheme_multiple);
        final TextView totalText = (TextView) view.findViewById(R.id.copy_scheme_total_money);
        TextView sureText = (TextView) view.findViewById(R.id.dialog_copy_sure);
        TextView cancelText = (TextView) view.findViewById(R.id.dialog_copy_cancel);
        View addView = view.findViewById(R.id.copy_scheme_add);
        View reduceView = view.findViewById(R.id.copy_scheme_reduce);

        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty box is set to 1 instead of being incremented. Otherwise the text is
                // parsed and increased by one, so the box must hold digits only.
                if ("".equals(multipleEdit.getText().toString())) {
                    multipleEdit.setText("1");
                } else {
                    int value = Integer.parseInt(multipleEdit.getText().toString());
                    multipleEdit.setText("" + (value + 1));
                }

            }
        });
        reduceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("".equals(multipleEdit.getText().toString())) {
                    multipleEdit.setText("1");
                } else {
                    int value = Integer.parseInt(multipleEdit.getText().toString());
                    // Decrement stops at 1. A value of 3 becomes 2, while 1 stays 1, so the
                    // multiple cannot go below one through this button.
                    multipleEdit.setText("" + (value > 1 ? value - 1 : value));
                }

            }
        });
        // Confirm hands over the raw text, which may be empty, without parsing it. The callback
        // receives exactly what the box shows, then the dialog closes.
        sureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //确认的点击事件
                click.onConfirm(multipleEdit.getText().toString());
                dialog.dismiss();
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel always reports an empty string through onCancel before dismissing.
                click.onCancel("");
                dialog.dismiss();
            }
        });
        // The watcher recomputes the total after every change to the box. That includes the
        // setText calls made by the plus and minus buttons and the initial value set further down,
        // so the total label always follows the multiple.
        multipleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int all = 0;
                // Moving the caret to the end after each change keeps it after the last digit even
                // when the text was replaced programmatically.
                multipleEdit.setSelection(s.length());
                // Values above 9999 are capped. Typing 12345 shows a toast and replaces the text
                // with 9999. That setText re-enters this watcher, which then computes 9999 ×
                // unitPrice on the nested pass.
                if (s.length() != 0 && Integer.parseInt(multipleEdit.getText().toString()) > 9999) {
                    Toast.makeText(context, "最大9999倍", Toast.LENGTH_SHORT).show();
                    multipleEdit.setText("9999");
                }
                // An empty box leaves all at 0, so the label reads 共需金额: 0元 until a number is
                // entered.
                if (!"".equals(multipleEdit.getText().toString())) {
                    all = Integer.parseInt(multipleEdit.getText().toString()) * unitPrice;
                }
                totalText.setText(Html.fromHtml("共需金额: <font color=\'#E12120\'>" + all + "元"));
            }
        });
        // Html.fromHtml lets part of each label carry its own color inside a single TextView.
        sponsorText.setText(Html.fromHtml("您将复制  <font color=\'#4C5C90\'>" + sponsor + "</font>的方案"));
        priceText.setText(Html.fromHtml("单倍金额: <font color=\'#E12120\'>" + unitPrice + "元"));
        // The watcher is already attached, so this initial 1 triggers it and computes 1 ×
        // unitPrice. The following explicit total setText writes the same value.
        multipleEdit.setText("1");
        totalText.setText(Html.fromHtml("共需金额: <font color=\'#E12120\'>" + unitPrice + "元"));
        dialog.setContentView(view);
        setDialogWidth(context, 0.9, dialog);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Shows the update message with cancel and confirm buttons. Unlike most methods here, it does
     * not call isContextInvalid, so the caller must pass a live Activity, which setDialogWidth
     * casts. Here the callback runs before dismiss.
     */
    public static void showUpdateDialog(Context context, String updatemsg, final DialogTextClick click) {

        // 创建对话框
        final Dialog dialog = new Dialog(context, R.style.Dialog);
        // 加载对话框的布局
        View view = View.inflate(context, R.layout.dialog_update, null);
        TextView cancel = (TextView) view.findViewById(R.id.update_cancel);
        TextView sure = (TextView) view.findViewById(R.id.update_sure);
        TextView contentText = (TextView) view.findViewById(R.id.update_content);
        contentText.setText(updatemsg);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.onCancel();
                dialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                click.onConfirm();
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        setDialogWidth(context, 0.9, dialog);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Shows a chase confirmation. The button found at dialog_chase_confirm (local cancel) shows
     * btnConfirm and fires onConfirm. The one at dialog_chase_cancel (local commit) shows
     * btnCancel and fires onCancel.
     */
    public static void showChaseDialog(String btnConfirm, String btnCancel, String titleName, String titlePrice,
                                       Context context, final BtnCopyClick click) {
        if (isContextInvalid(context)) return;

        //创建对话框
        final Dialog dialog = new Dialog(context, R.style.Dialog);
        //加载对话框的布局
        View view = View.inflate(context, R.layout.dialog_chase, null);
        TextView textTitle_one = (TextView) view.findViewById(R.id.dialog_lotteryName);
        TextView textPrice_one = (TextView) view.findViewById(R.id.dialog_money);
        Button commit = (Button) view.findViewById(R.id.dialog_chase_cancel);
        Button cancel = (Button) view.findViewById(R.id.dialog_chase_confirm);

        // Resets the shared static feeIndex, so a value left by an earlier fee dialog is not
        // carried into this one.
        feeIndex = 0;
        final CheckBox iscopyBox = (CheckBox) view.findViewById(R.id.dialog1_iscopy);

        final TextView fee0 = (TextView) view.findViewById(R.id.dialog_fee0);
        final TextView fee1 = (TextView) view.findViewById(R.id.dialog_fee1);
        final TextView fee2 = (TextView) view.findViewById(R.id.dialog_fee2);
        final TextView fee3 = (TextView) view.findViewById(R.id.dialog_fee3);
        final TextView fee4 = (TextView) view.findViewById(R.id.dialog_fee4);

        // Each fee view gets its own onclick built with the five-view constructor. Its onClick
        // dispatches on the tapped view's id (dialog_fee0 to dialog_fee4) to selectFeeItem, which
        // re-highlights the group and records feeIndex.
        fee0.setOnClickListener(new onclick(fee0, fee1, fee2, fee3, fee4));
        fee1.setOnClickListener(new onclick(fee0, fee1, fee2, fee3, fee4));
        fee2.setOnClickListener(new onclick(fee0, fee1, fee2, fee3, fee4));
        fee3.setOnClickListener(new onclick(fee0, fee1, fee2, fee3, fee4));
        fee4.setOnClickListener(new onclick(fee0, fee1, fee2, fee3, fee4));

        // Checking the box selects the first fee (feeIndex 0). Unchecking passes -1, which clears
        // every highlight and leaves feeIndex at its last value.
        iscopyBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                selectFeeItem(iscopyBox.isChecked() ? 0 : -1, fee0, fee1, fee2, fee3, fee4);
            }
        });

        cancel.setText(btnConfirm);
        commit.setText(btnCancel);
        textTitle_one.setText(titleName);
        textPrice_one.setText(titlePrice);

        // Dismisses first and then reports the checkbox state together with a fee value derived
        // from feeIndex.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                click.onConfirm(iscopyBox.isChecked(), iscopyBox.isChecked() ? feeIndex : feeIndex + 1);
            }
        });
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                click.onCancel();
            }
        });

        dialog.setContentView(view);
        setDialogWidth(context, 0.9, dialog);
        // Because the dialog is not cancelable, back and outside taps do nothing. It closes only
        // through its two buttons, and each of them calls exactly one of onConfirm or onCancel.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * The whole build sits in a try block that only prints the stack trace. A failure while
     * inflating or showing leaves no dialog on screen and calls no callback.
     */
    public static void showLotteryTips(Context context, final String tip, final String btnCancel,
                                       final String btnConfirm, final DialogTextClick click) {
        if (isContextInvalid(context)) return;
        try {
            //创建对话框
            final Dialog dialog = new Dialog(context, R.style.Dialog);
            //加载对话框的布局
            View view = View.inflate(context, R.layout.dialog_lottery_tips, null);
            TextView sureText = (TextView) view.findViewById(R.id.tips_sure);
            TextView cancelText = (TextView) view.findViewById(R.id.tips_cancel);
            TextView contentText = (TextView) view.findViewById(R.id.tips_content);
            contentText.setText(tip);
            dialog.setContentView(view);
            dialog.setCancelable(true);
            setDialogWidth(context, 0.9, dialog);
            dialog.show();
            // The button captions are set after show. This still takes effect because the views
            // are live in the shown window.
            cancelText.setText(btnCancel);
            sureText.setText(btnConfirm);
            sureText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    click.onConfirm();
                }
            });
            cancelText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    click.onCancel();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //0-没有图片 1-有图片
    public static void showLotteryTipsWithImage(Context context, String tips, String cancelText, String confirmText,
                                                int isNeedImage, boolean isFinishing, final DialogTextClick click) {
        // Screening relies on the caller's isFinishing flag rather than isContextInvalid, so a
        // null context is not caught here; it ends in the catch below. Any isNeedImage other than
        // 0, for example 2, shows the image.
        if (isFinishing) return;
        try {
            final Dialog dialog = new Dialog(context, R.style.Dialog);
            View view = View.inflate(context, R.layout.dialog_lottery_tips, null);
            TextView sureText = (TextView) view.findViewById(R.id.tips_sure);
            TextView cancel = (TextView) view.findViewById(R.id.tips_cancel);
            TextView tipsContnet = (TextView) view.findViewById(R.id.tips_content);
            ImageView imgTip = (ImageView) view.findViewById(R.id.tips_img);
            tipsContnet.setText(tips);
            dialog.setContentView(view);
            dialog.setCancelable(true);
            setDialogWidth(context, 0.9, dialog);
            dialog.show();
            if (isNeedImage == 0)
                imgTip.setVisibility(View.GONE);
            else
                imgTip.setVisibility(View.VISIBLE);
            cancel.setText(cancelText);
            sureText.setText(confirmText);
            sureText.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                    click.onConfirm();
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    click.onCancel();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes no callback. Confirm closes the dialog and opens RechargeListNew from the given
     * context, and cancel only dismisses. Failures are caught and printed like the other
     * try-wrapped dialogs.
     */
    public static void showGoRechargeDialog(Context context, String tips, boolean isActivityFinish) {
        if (isActivityFinish) return;
        try {
            final Dialog dialog = new Dialog(context, R.style.Dialog);
            View view = View.inflate(context, R.layout.dialog_go2_charge, null);
            TextView sureText = (TextView) view.findViewById(R.id.tips_go2_recharge);
            TextView cancel = (TextView) view.findViewById(R.id.tips_cancel);
            TextView tipsContnet = (TextView) view.findViewById(R.id.tips_content);

            //充值
            sureText.setText("去充值");
            //取消
            cancel.setText("取消");
            // A final copy of the parameter so the anonymous listener below can capture it.
            final Context context2 = context;
            sureText.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent intentGoRecharge = new Intent(context2, RechargeListNew.class);
                    context2.startActivity(intentGoRecharge);
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            tipsContnet.setText(tips);
            dialog.setContentView(view);
            dialog.setCancelable(true);
            setDialogWidth(context, 0.9, dialog);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //0:今天 -1:昨天 -2:前天 1:50期 2:100期
    public static void showIssueSettingDialog(Context context, final int issueType,
                                              final OnIssueCountAndTimeListener listener) {
        // No width is set, so the chart_issue_setting layout decides the size. Cancel flags set
        // after show still apply, and a tap outside closes the dialog without calling listener.
        if (isContextInvalid(context)) return;

        View view = View.inflate(context, R.layout.chart_issue_setting, null);
        TextView tvIssue50 = (TextView) view.findViewById(R.id.chart_setting50);
        TextView tvIssue100 = (TextView) view.findViewById(R.id.chart_setting100);
        TextView tvToday = (TextView) view.findViewById(R.id.chart_setting_today);
        TextView tvYesterday = (TextView) view.findViewById(R.id.chart_setting_yesterday);
        TextView tvBeforeYesterday = (TextView) view.findViewById(R.id.chart_setting_before_yesterday);
        tvIssue100.setGravity(Gravity.CENTER);
        tvIssue50.setGravity(Gravity.CENTER);
        final Dialog dialog = new Dialog(context, R.style.Dialog);
        dialog.setContentView(view);
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Highlights the option matching the current issueType. A value outside the five listed
        // codes leaves nothing highlighted.
        if (issueType == 0) {
            tvToday.setSelected(true);
        } else if (issueType == -1) {
            tvYesterday.setSelected(true);
        } else if (issueType == -2) {
            tvBeforeYesterday.setSelected(true);
        } else if (issueType == 1) {
            tvIssue50.setSelected(true);
        } else if (issueType == 2) {
            tvIssue100.setSelected(true);
        }
        tvIssue50.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option calls listener only when it differs from the current choice. With
                // issueType 1, tapping the 50 option just dismisses. Every option closes the
                // dialog either way.
                if (issueType != 1)
                    listener.onIssueCountSelected(1);
                dialog.dismiss();
            }
        });
        tvIssue100.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (issueType != 2)
                    listener.onIssueCountSelected(2);
                dialog.dismiss();
            }
        });
        tvToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (issueType != 0)
                    listener.onIssueCountSelected(0);
                dialog.dismiss();
            }
        });
        tvYesterday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (issueType != -1)
                    listener.onIssueCountSelected(-1);
                dialog.dismiss();
            }
        });
        tvBeforeYesterday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (issueType != -2)
                    listener.onIssueCountSelected(-2);
                dialog.dismiss();
            }
        });
    }

    /**
     * The retry option dismisses and reports index 0 to listener, which may be null. Cancel, back
     * and outside taps only dismiss.
     */
    public static void showLoadingAgainDialog(Context context, final OnItemSelectedListener listener) {
        if (isContextInvalid(context)) return;

        View view = View.inflate(context, R.layout.dialog_loading_again, null);
        final Dialog dialog = new Dialog(context, R.style.Dialog);
        dialog.setContentView(view);
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        TextView tvCancel = (TextView) view.findViewById(R.id.textCancel);
        TextView tvLoading = (TextView) view.findViewById(R.id.textLoading);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvLoading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null)
                    listener.onItemSelected(0);
            }
        });
    }

    /**
     * Uses the same dialog_exit layout as showExitDialog but with caller-supplied text. Either
     * button dismisses before calling onConfirm or onCancel.
     */
    public static void showExitDialogWithText(Context context, String tips,
                                              final DialogTextClick click) {
        if (isContextInvalid(context)) return;

        //创建对话框
        final Dialog dialog = new Dialog(context, R.style.Dialog);
        //加载对话框的布局
        View view = View.inflate(context, R.layout.dialog_exit, null);
        TextView commitText = (TextView) view.findViewById(R.id.text_exit);
        TextView cancelText = (TextView) view.findViewById(R.id.text_cancel);
        TextView contentText = (TextView) view.findViewById(R.id.exit_content);
        contentText.setText(tips);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        setDialogWidth(context, 0.9, dialog);
        dialog.show();
        commitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                click.onConfirm();
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                click.onCancel();
            }
        });
    }

    /**
     * The message is rendered as HTML in a one-button box. The button dismisses and then calls
     * click if one was given. Build failures are caught and printed.
     */
    public static void showMessageBox(Context context, String message, boolean isActivityFinish,
                                    final DialogConfirmClick click) {
        if (isActivityFinish) return;
        try {
            final Dialog dialog = new Dialog(context, R.style.Dialog);
            View view = View.inflate(context, R.layout.dialog_message_box, null);
            TextView textContent = (TextView) view.findViewById(R.id.box_content);
            TextView textConfirm = (TextView) view.findViewById(R.id.box_confirm);
            textContent.setText(Html.fromHtml(message));
            textConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (click != null) click.onConfirm();
                }
            });
            dialog.setContentView(view);
            setDialogWidth(context, 0.9, dialog);
            dialog.setCancelable(true);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for a payment password. Confirm is the view with id dialog_sure and cancel is
     * dialog_ensure. Confirm dismisses before checking length: two or more characters are sent
     * trimmed through onConfirm, while a shorter entry only shows a toast.
     */
    public static void showPayPwdDialog(Context context, final DialogMessageClick click) {
        if (isContextInvalid(context)) return;

        //创建对话框
        final Dialog dialog = new Dialog(context, R.style.Dialog);
        //加载对话框的布局
        View view = View.inflate(context, R.layout.dialog_paypwd, null);
        final EditText editPwd = (EditText) view.findViewById(R.id.dialog_pwd);
        TextView cancelText = (TextView) view.findViewById(R.id.dialog_ensure);
        TextView confirmText = (TextView) view.findViewById(R.id.dialog_sure);

        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (editPwd.getText().toString().length() > 1)
                    click.onConfirm(editPwd.getText().toString().trim());
                else
                    Toast.makeText(context, "请输入支付密码", Toast.LENGTH_SHORT).show();
            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel always reports an empty string.
                click.onCancel("");
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        setDialogWidth(context, 0.9, dialog);
        // The dialog cannot be cancelled by back or outside taps, so it closes only through its
        // buttons.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Confirms a scheme purchase. A lotteryName ending in _copy marks a copyable scheme: the last
     * five characters are cut off before display, so ABC_copy shows as ABC. Confirm needs the
     * agreement box and reports whether copying is on and the chosen fee index (0 to 4).
     */
    public static void showGpcCommitDialog(final Context context, String lotteryName, String buyMoney,
                                           String playsWay, final BtnCopyClick click) {
        if (isContextInvalid(context)) return;

        //创建对话框
        Dialog dialog = new Dialog(context, R.style.Dialog);
        //加载对话框的布局
        View view = View.inflate(context, R.layout.dialog_gpccommit, null);
        TextView textTitle = (TextView) view.findViewById(R.id.dialog_gpclotteryName);
        TextView textMonkey = (TextView) view.findViewById(R.id.dialog_gpcbuyMoney);
        TextView textPlaysWay = (TextView) view.findViewById(R.id.dialog_gpcIssue);
        TextView cancelText = (TextView) view.findViewById(R.id.dialog_cancel);

        TextView commitText = (TextView) view.findViewById(R.id.dialog_commit);
        TextView agreementText = (TextView) view.findViewById(R.id.lottery_treaty);

        textMonkey.setText(Html.fromHtml(buyMoney + "<font color=\"#000000\">元</font>"));
        textPlaysWay.setText(Html.fromHtml(" " + playsWay + "<font color=\"#000000\">期</font>"));

        final CheckBox iscopyBox = (CheckBox) view.findViewById(R.id.dialog_iscopy);
        final CheckBox agrementBox = (CheckBox) view.findViewById(R.id.dialog_lottery_agreement);
        final LinearLayout llIscopy = (LinearLayout) view.findViewById(R.id.dialog_is_copy_layout);
        LinearLayout llFee = (LinearLayout) view.findViewById(R.id.layout_copy_setting);

        final TextView fee0 = (TextView) view.findViewById(R.id.dialog_fee0);
        final TextView fee1 = (TextView) view.findViewById(R.id.dialog_fee1);
        final TextView fee2 = (TextView) view.findViewById(R.id.dialog_fee2);
        final TextView fee3 = (TextView) view.findViewById(R.id.dialog_fee3);
        final TextView fee4 = (TextView) view.findViewById(R.id.dialog_fee4);
        // A missing or empty copyState preference counts as 0, as LotterySet reads it. Any stored
        // value must be an integer string.
        String strs = PreferencesUtil.getString(context, "copyState");
        int lotteryState;
        if (strs == null || "".equals(strs)) {
            lotteryState = 0;
        } else {
            lotteryState = Integer.parseInt(strs);
        }
        // Without _copy in the name, the fee row is hidden and the copy checkbox keeps its layout
        // default.
        if (!lotteryName.contains("_copy")) {
            llFee.setVisibility(View.GONE);
        } else {
            lotteryName = lotteryName.substring(0, lotteryName.length() - 5);
            LogUtils.logError("LotteryState", lotteryState + "");
            // State 0 (LotterySet's 默认允许跟单: 是) enables copying by default with the first fee
            // selected. Any other state hides the fee row.
            if (lotteryState == 0) {
                llIscopy.setVisibility(View.VISIBLE);
                iscopyBox.setChecked(true);
                selectFeeItem(0, fee0, fee1, fee2, fee3, fee4);
            } else {
                llFee.setVisibility(View.GONE);
            }
        }
        textTitle.setText(Html.fromHtml(" " + lotteryName + "<font color=\"#000000\"> 方案:</font>"));
        agreementText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                IntentUtils.openLotteryAgreement(context);
            }
        });
        // This listener is attached after the preset setChecked(true), so that preset does not
        // trigger it. Each later toggle shows or hides the copy section and reselects the first
        // fee.
        iscopyBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    llIscopy.setVisibility(View.VISIBLE);
                } else {
                    llIscopy.setVisibility(View.GONE);
                }
                selectFeeItem(0, fee0, fee1, fee2, fee3, fee4);
            }
        });

        fee0.setOnClickListener(new onclick(fee0, fee1, fee2, fee3, fee4));
        fee1.setOnClickListener(new onclick(fee0, fee1, fee2, fee3, fee4));
        fee2.setOnClickListener(new onclick(fee0, fee1, fee2, fee3, fee4));
        fee3.setOnClickListener(new onclick(fee0, fee1, fee2, fee3, fee4));
        fee4.setOnClickListener(new onclick(fee0, fee1, fee2, fee3, fee4));

        // Confirm requires the agreement box. Without it, a toast appears and the dialog stays
        // open. With copying unchecked, feeIndex is reset to 0 and isCopy is false. For example,
        // copy on, fee 3 chosen and agreement ticked reports onConfirm(true, 3).
        commitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isCopy = true;
                if (!iscopyBox.isChecked()) {
                    feeIndex = 0;
                    isCopy = false;
                }
                if (agrementBox.isChecked()) {
                    dialog.dismiss();
                    click.onConfirm(isCopy, feeIndex);
                } else {
                    ToastUtils.show(context, "请先同意用户协议!");
                }
            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Cancel dismisses and calls onCancel with no further checks.
                click.onCancel();
            }
        });

        dialog.setContentView(view);
        setDialogWidth(context, 0.9, dialog);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Confirms a match purchase with title playWays, amount montry and an optional prizeNum line.
     * The copy and fee sections follow the stored copyState preference (missing or empty counts as
     * 0) unless the title is the one special value checked below. Confirm follows the same
     * agreement rule as showGpcCommitDialog.
     */
    public static void showMatchCommitDialog(String playWays, String montry, String prizeNum, Context context,
                                             final BtnCopyClick click) {

        if (isContextInvalid(context)) return;

        //创建对话框
        final Dialog dialog = new Dialog(context, R.style.Dialog);
        //加载对话框的布局
        View view = View.inflate(context, R.layout.dialog_match_commit, null);
        TextView textplayWays = (TextView) view.findViewById(R.id.dialog_play_ways);
        TextView textMonkey = (TextView) view.findViewById(R.id.dialog_jczqbuyMoney);
        TextView textPlaysWay = (TextView) view.findViewById(R.id.dialog_playsWay);
        TextView cancelText = (TextView) view.findViewById(R.id.dialog_cancel);
        TextView commitText = (TextView) view.findViewById(R.id.dialog_commit);
        LinearLayout playsWayLayout = (LinearLayout) view.findViewById(R.id.dialog_plays_way_layout);

        final CheckBox iscopyBox = (CheckBox) view.findViewById(R.id.dialog_iscopy);
        final LinearLayout llIscopy = (LinearLayout) view.findViewById(R.id.dialog_is_copy_layout);
        LinearLayout llFee = (LinearLayout) view.findViewById(R.id.layout_copy_setting);

        final TextView fee0 = (TextView) view.findViewById(R.id.dialog_fee0);
        final TextView fee1 = (TextView) view.findViewById(R.id.dialog_fee1);
        final TextView fee2 = (TextView) view.findViewById(R.id.dialog_fee2);
        final TextView fee3 = (TextView) view.findViewById(R.id.dialog_fee3);
        final TextView fee4 = (TextView) view.findViewById(R.id.dialog_fee4);
        TextView agreementText = (TextView) view.findViewById(R.id.lottery_treaty);
        final CheckBox agreementBox = (CheckBox) view.findViewById(R.id.dialog_lottery_agreement);
        // The agreement link opens the agreement screen through IntentUtils and leaves the dialog
        // open.
        agreementText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                IntentUtils.openLotteryAgreement(context);
            }
        });

        String strs = PreferencesUtil.getString(context, "copyState");
        int lotteryState;
        if (strs == null || "".equals(strs)) {
            lotteryState = 0;
        } else {
            lotteryState = Integer.parseInt(strs);
        }

        // This exact title is cut to its first four characters, and both the fee and copy sections
        // are hidden.
        if ("竞彩篮球_7305".equals(playWays)) {
            playWays = playWays.substring(0, 4);
            llFee.setVisibility(View.GONE);
            llIscopy.setVisibility(View.GONE);
        } else if (lotteryState == 0) {
            llIscopy.setVisibility(View.VISIBLE);
            iscopyBox.setChecked(true);
            selectFeeItem(0, fee0, fee1, fee2, fee3, fee4);
        } else {
            llIscopy.setVisibility(View.GONE);
            // In any other state, titles longer than four characters are cut to four, so ABCDE
            // becomes ABCD, and the fee row stays visible without the copy section.
            if (playWays.length() > 4) {
                playWays = playWays.substring(0, 4);
            }
            llFee.setVisibility(View.VISIBLE);
        }
        // As in the other purchase dialog, toggling shows or hides the copy section and reselects
        // the first fee, storing feeIndex 0.
        iscopyBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    llIscopy.setVisibility(View.VISIBLE);
                } else {
                    llIscopy.setVisibility(View.GONE);
                }
                selectFeeItem(0, fee0, fee1, fee2, fee3, fee4);
            }
        });

        fee0.setOnClickListener(new onclick(fee0, fee1, fee2, fee3, fee4));
        fee1.setOnClickListener(new onclick(fee0, fee1, fee2, fee3, fee4));
        fee2.setOnClickListener(new onclick(fee0, fee1, fee2, fee3, fee4));
        fee3.setOnClickListener(new onclick(fee0, fee1, fee2, fee3, fee4));
        fee4.setOnClickListener(new onclick(fee0, fee1, fee2, fee3, fee4));

        textplayWays.setText(Html.fromHtml(" " + playWays + "<font color=\"#999999\"> 方案</font>"));
        textMonkey.setText(Html.fromHtml(montry + "<font color=\"#999999\">" + "元" + "</font>"));
        // An empty prizeNum hides its whole row. Otherwise the row is shown with the value.
        if (prizeNum.length() == 0) {
            playsWayLayout.setVisibility(View.GONE);
        } else {
            playsWayLayout.setVisibility(View.VISIBLE);
            textPlaysWay.setText(Html.fromHtml(" " + prizeNum + "<font color=\"#999999\">" + "" + "</font>"));
        }
        // Unticked copying resets feeIndex to 0. Unticked agreement shows a toast and keeps the
        // dialog open, so onConfirm only fires with the agreement accepted.
        commitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isCopy = true;
                if (!iscopyBox.isChecked()) {
                    feeIndex = 0;
                    isCopy = false;
                }
                if (agreementBox.isChecked()) {
                    dialog.dismiss();
                    click.onConfirm(isCopy, feeIndex);
                } else {
                    ToastUtils.show(context, "请先同意用户协议!");
                }
            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                click.onCancel();
            }
        });

        dialog.setContentView(view);
        // The dialog is not cancelable, so it closes only through confirm (with agreement) or
        // cancel.
        dialog.setCancelable(false);
        setDialogWidth(context, 0.9, dialog);
        dialog.show();
    }

    /**
     * The ratio reported on confirm, turned into a string. It is set by the reward options in
     * onclick and reset to 0.1 each time the popup opens.
     */
    private static double rewardRatio = 0.1;
    /**
     * Position of the chosen reward option. It is 0 to 5 for the fixed options and 6 after the
     * custom option is tapped.
     */
    private static int rewardIndex;//选中的打赏项
    /**
     * Callback of the currently open reward popup. It is static so the shared onclick listener can
     * reach it.
     */
    private static TextClick rewardClick;//接口
    /**
     * Held statically so onclick can dismiss the popup after sure, cancel or custom is tapped.
     */
    private static PopupWindow rewardPopup;
    //打赏选项弹窗
    public static void showRewardPopup(Context context, View parentView, TextClick click) {
        // Shows reward choices anchored to the bottom of parentView. Fixed options update
        // rewardIndex and rewardRatio and keep the popup open. Sure sends the ratio, cancel calls
        // onCancel, and the seventh option calls onCustomSelected; each of these three closes the
        // popup.
        if (isContextInvalid(context)) return;

        // Stores the callback and resets the selection to the first option with ratio 0.1, so each
        // opening starts from the same default.
        rewardClick = click;
        rewardIndex = 0;
        rewardRatio = 0.1;
        View view = View.inflate(context, R.layout.dialog_reward, null);
        rewardPopup = new PopupWindow(view.findViewById(R.id.layout_reward), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rewardPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        final TextView rewardText1 = (TextView) view.findViewById(R.id.reward_text1);
        final TextView rewardText2 = (TextView) view.findViewById(R.id.reward_text2);
        final TextView rewardText3 = (TextView) view.findViewById(R.id.reward_text3);
        final TextView rewardText4 = (TextView) view.findViewById(R.id.reward_text4);
        final TextView rewardText5 = (TextView) view.findViewById(R.id.reward_text5);
        final TextView rewardText6 = (TextView) view.findViewById(R.id.reward_text6);
        final TextView rewardText7 = (TextView) view.findViewById(R.id.reward_text7);
        TextView rewardCancle = (TextView) view.findViewById(R.id.reward_cancle);
        TextView rewardSure = (TextView) view.findViewById(R.id.reward_sure);
        // Highlights the first option. Only six views are handed to selectRewardItem, so the
        // seventh (custom) option never shows a highlight.
        selectRewardItem(0, rewardText1, rewardText2, rewardText3, rewardText4, rewardText5, rewardText6);
        // Every option, sure and cancel share onclick instances that dispatch on the tapped view's
        // id. The six views passed in are the group that selectRewardItem re-highlights.
        rewardText1.setOnClickListener(new onclick(rewardText1, rewardText2, rewardText3, rewardText4, rewardText5, rewardText6));
        rewardText2.setOnClickListener(new onclick(rewardText1, rewardText2, rewardText3, rewardText4, rewardText5, rewardText6));
        rewardText3.setOnClickListener(new onclick(rewardText1, rewardText2, rewardText3, rewardText4, rewardText5, rewardText6));
        rewardText4.setOnClickListener(new onclick(rewardText1, rewardText2, rewardText3, rewardText4, rewardText5, rewardText6));
        rewardText5.setOnClickListener(new onclick(rewardText1, rewardText2, rewardText3, rewardText4, rewardText5, rewardText6));
        rewardText6.setOnClickListener(new onclick(rewardText1, rewardText2, rewardText3, rewardText4, rewardText5, rewardText6));
        rewardText7.setOnClickListener(new onclick(rewardText1, rewardText2, rewardText3, rewardText4, rewardText5, rewardText6));
        rewardCancle.setOnClickListener(new onclick(rewardText1, rewardText2, rewardText3, rewardText4, rewardText5, rewardText6));
        rewardSure.setOnClickListener(new onclick(rewardText1, rewardText2, rewardText3, rewardText4, rewardText5, rewardText6));
        rewardCancle.setOnClickListener(new onclick(rewardText1, rewardText2, rewardText3, rewardText4, rewardText5, rewardText6));
        rewardSure.setOnClickListener(new onclick(rewardText1, rewardText2, rewardText3, rewardText4, rewardText5, rewardText6));
        // The whole inflated view becomes the popup's content, replacing the inner layout given to
        // the constructor.
        rewardPopup.setContentView(view);
        rewardPopup.setFocusable(true);
        // The empty BitmapDrawable background, together with focusable and outside-touchable, lets
        // outside taps or back dismiss the popup. That route calls none of the TextClick methods.
        rewardPopup.setBackgroundDrawable(new BitmapDrawable());
        rewardPopup.setOutsideTouchable(true);
        rewardPopup.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Selected fee position (0 to 4) shared by the chase, scheme and match dialogs. selectFeeItem
     * writes it, showChaseDialog resets it to 0 on open, and the confirm handlers read it, with
     * two of them zeroing it when copying is off.
     */
    private static int feeIndex = 0;

    /**
     * Clears all five fee views and then highlights and records the one at feePosition. For
     * example, 2 selects tv3 and sets feeIndex to 2. A value of -1, or any other value outside 0
     * to 4, only clears the highlights and leaves feeIndex unchanged.
     */
    private static void selectFeeItem(int feePosition, TextView tv1, TextView tv2, TextView tv3,
                                      TextView tv4, TextView tv5) {
        tv1.setSelected(false);
        tv2.setSelected(false);
        tv3.setSelected(false);
        tv4.setSelected(false);
        tv5.setSelected(false);
        switch (feePosition) {
            case -1:
                break;
            case 0:
                tv1.setSelected(true);
                feeIndex = 0;
                break;
            case 1:
                tv2.setSelected(true);
                feeIndex = 1;
                break;
            case 2:
                tv3.setSelected(true);
                feeIndex = 2;
                break;
            case 3:
                tv4.setSelected(true);
                feeIndex = 3;
                break;
            case 4:
                tv5.setSelected(true);
                feeIndex = 4;
                break;
        }
    }

    /**
     * Same clear-then-highlight pattern for six reward views, but it stores nothing; callers set
     * rewardIndex and rewardRatio themselves. Position 6 and any value outside 0 to 5 only clear
     * the highlights.
     */
    private static void selectRewardItem(int rewardPosition, TextView tv1,
                                         TextView tv2, TextView tv3, TextView tv4, TextView tv5, TextView tv6) {
        tv1.setSelected(false);
        tv2.setSelected(false);
        tv3.setSelected(false);
        tv4.setSelected(false);
        tv5.setSelected(false);
        tv6.setSelected(false);
        switch (rewardPosition) {
            case -1:
                break;
            case 0:
                tv1.setSelected(true);
                break;
            case 1:
                tv2.setSelected(true);
                break;
            case 2:
                tv3.setSelected(true);
                break;
            case 3:
                tv4.setSelected(true);
                break;
            case 4:
                tv5.setSelected(true);
                break;
            case 5:
                tv6.setSelected(true);
                break;
        }
    }

    /**
     * One listener type serves both the fee and the reward groups. The fields hold the group to
     * re-highlight, and onClick dispatches on the tapped view's id, so a view whose id matches no
     * case does nothing.
     */
    static class onclick implements View.OnClickListener {
        TextView tv1;
        TextView tv2;
        TextView tv3;
        TextView tv4;
        TextView tv5;
        TextView tv6;

        public onclick(TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5,
                       TextView tv6) {
            super();
            this.tv1 = tv1;
            this.tv2 = tv2;
            this.tv3 = tv3;
            this.tv4 = tv4;
            this.tv5 = tv5;
            this.tv6 = tv6;
        }

        /**
         * Fee groups use this constructor and leave tv6 null, which is harmless because the fee
         * cases never pass tv6.
         */
        public onclick(TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5) {
            super();
            this.tv1 = tv1;
            this.tv2 = tv2;
            this.tv3 = tv3;
            this.tv4 = tv4;
            this.tv5 = tv5;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId())
            {
                // Fee ids map in order to positions 0 to 4 within the five views held by this
                // listener.
                case R.id.dialog_fee0:
                    selectFeeItem(0, tv1, tv2, tv3, tv4, tv5);
                    break;
                case R.id.dialog_fee1:
                    selectFeeItem(1, tv1, tv2, tv3, tv4, tv5);
                    break;
                case R.id.dialog_fee2:
                    selectFeeItem(2, tv1, tv2, tv3, tv4, tv5);
                    break;
                case R.id.dialog_fee3:
                    selectFeeItem(3, tv1, tv2, tv3, tv4, tv5);
                    break;
                case R.id.dialog_fee4:
                    selectFeeItem(4, tv1, tv2, tv3, tv4, tv5);
                    break;
                // Each fixed reward option sets its index and ratio and then re-highlights. The
                // ratios by index 0 to 5 are 0.1, 0.5, 1.0, 10.0, 100.0 and 20.0. The popup stays
                // open until sure, cancel or custom.
                case R.id.reward_text1:
                    rewardIndex = 0;
                    rewardRatio = 0.1;
                    selectRewardItem(rewardIndex, tv1, tv2, tv3, tv4, tv5, tv6);
                    break;
                case R.id.reward_text2:
                    rewardIndex = 1;
                    rewardRatio = 0.5;
                    selectRewardItem(rewardIndex, tv1, tv2, tv3, tv4, tv5, tv6);
                    break;
                case R.id.reward_text3:
                    rewardIndex = 2;
                    rewardRatio = 1.0;
                    selectRewardItem(rewardIndex, tv1, tv2, tv3, tv4, tv5, tv6);
                    break;
                case R.id.reward_text4:
                    rewardIndex = 3;
                    rewardRatio = 10.0;
                    selectRewardItem(rewardIndex, tv1, tv2, tv3, tv4, tv5, tv6);
                    break;
                case R.id.reward_text5:
                    rewardIndex = 4;
                    rewardRatio = 100.0;
                    selectRewardItem(rewardIndex, tv1, tv2, tv3, tv4, tv5, tv6);
                    break;
                case R.id.reward_text6:
                    rewardIndex = 5;
                    rewardRatio = 20.0;
                    selectRewardItem(rewardIndex, tv1, tv2, tv3, tv4, tv5, tv6);
                    break;
                // Custom leaves rewardRatio as it was, calls onCustomSelected and closes the
                // popup, so the caller must collect the amount another way, for example with
                // showCustomMoneyDialog.
                case R.id.reward_text7:
                    rewardIndex = 6;
                    selectRewardItem(rewardIndex, tv1, tv2, tv3, tv4, tv5, tv6);
                    rewardClick.onCustomSelected();
                    rewardPopup.dismiss();
                    break;
                case R.id.reward_cancle:
                    // Cancel calls onCancel and closes the popup without reporting a ratio.
                    rewardClick.onCancel();
                    rewardPopup.dismiss();
                    break;
                case R.id.reward_sure:
                    // The double is turned into text by string concatenation, so 0.5 is sent as
                    // "0.5" and 10.0 as "10.0".
                    rewardClick.onConfirm(rewardRatio + "");
                    rewardPopup.dismiss();
                    break;
            }
        }

    }

    /**
     * Asks for a reward amount. Its size comes from the full-width layout parameters passed with
     * the content view instead of setDialogWidth. Confirm dismisses first and then either sends
     * the trimmed text or, for empty input, only shows a toast.
     */
    public static void showCustomMoneyDialog(Context context, final PayPwd click) {
        if (isContextInvalid(context)) return;

        //创建对话框
        final Dialog dialog = new Dialog(context, R.style.Dialog);
        //加载对话框的布局
        View view = View.inflate(context, R.layout.dialog_custommoney, null);
        TextView dialog_title = (TextView) view.findViewById(R.id.dialog_text_title);
        dialog_title.setText("打赏金额");
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT); // 定义对话框的大小
        final EditText editPwd = (EditText) view.findViewById(R.id.dialog_money);
        TextView cancelText = (TextView) view.findViewById(R.id.dialog_money_ensure);
        TextView confirmText = (TextView) view.findViewById(R.id.dialog_moneysure);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (editPwd.getText().toString().length() >= 1)
                    click.onConfirm(editPwd.getText().toString().trim());
                else
                    Toast.makeText(context, "请输入金额", Toast.LENGTH_SHORT).show();

            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel reports an empty string and closes the dialog.
                click.onCancel("");
                dialog.dismiss();
            }
        });
        dialog.setContentView(view, lp);
        // Not cancelable, so only the two buttons close it.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Shows strMsg with two buttons. Both dismiss first, then OK calls onConfirm and cancel calls
     * onCancel. The LinearLayout parameters give the content full width and wrap its height.
     */
    public static void showReturnDialog(Context context, String strMsg,
                                        final BtnClick click) {

        if (isContextInvalid(context)) return;

        final Dialog dialog = new Dialog(context, R.style.Dialog);
        LinearLayout layout = (LinearLayout) View.inflate(context, R.layout.dialog_return, null);
        TextView returnMsg = (TextView) layout.findViewById(R.id.dailog_return_txt);
        Button btnCancle = (Button) layout.findViewById(R.id.dailog_return_cancle);
        Button btnOk = (Button) layout.findViewById(R.id.dailog_return_confrim);
        returnMsg.setText(strMsg);

        btnOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.dismiss();
                click.onConfirm();
            }
        });

        btnCancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                click.onCancel();
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT); // 定义对话框的大小
        dialog.setContentView(layout, lp);
        // Back and outside taps are ignored, so each close goes through one of the two callbacks.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Explains a play type by index. Cases 0 and 1 use inline HTML text, and cases 2 to 6 read
     * title and body from string resources. Any other explainType leaves the layout's own texts.
     * The single button only dismisses.
     */
    public static void showPlayExplainDialog(Context context, int explainType) {
        if (isContextInvalid(context)) return;

        final Dialog dialog = new Dialog(context, R.style.Dialog);
        View view = View.inflate(context, R.layout.dialog_basketball_play_explain, null);
        setDialogWidth(context, 0.8, dialog);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        switch (explainType) {
            case 0:
                tvTitle.setText("大小分说明");
                tvContent.setText(Html.fromHtml("两队总分大于预设总分是<font color=\'#0B0B0B\'>大分</font>,两队总分小于预设总分就是<font color=\'#0B0B0B\'>小分</font>," +
                        "<br>赔率值在销售的过程中可能会发生变动,出票成功后赔率值不再发生变化,彩果以出票赔率值为准。"));
                break;
            case 1:
                tvTitle.setText("让分说明");
                tvContent.setText(Html.fromHtml("让分:<font color=\'#FF3D3E\'>“—”</font>表示主让客,<font color=\'#419517\'>“+”</font>表示客让主。" +
                        "<br>赔率值在销售的过程中可能会发生变动,出票成功后赔率值不再发生变化,彩果以出票赔率值为准。"));
                break;
            case 2:
                tvTitle.setText(context.getString(R.string.sf_explain_title));
                tvContent.setText(context.getString(R.string.sf_explain_txt));
                break;
            case 3:
                tvTitle.setText(context.getResources().getString(R.string.dan_explain_title));
                tvContent.setText(context.getResources().getString(R.string.dan_explain_txt));
                break;
            case 4:
                tvTitle.setText(context.getString(R.string.atTheEndExplain));
                tvContent.setText(context.getResources().getString(R.string.atTheEndExplain_txt));
                break;
            case 5:
                tvTitle.setText(context.getString(R.string.Commission_description));
                tvContent.setText(context.getResources().getString(R.string.Commission_description_txt));
                break;
            case 6:
                tvTitle.setText(context.getString(R.string.whatStopOpen));
                tvContent.setText(context.getResources().getString(R.string.whatStopOpenTxt));
                break;
        }

        TextView tvKnow = (TextView) view.findViewById(R.id.tv_know);
        tvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view, lp);
        dialog.setCancelable(false);
        // setCanceledOnTouchOutside(true) also makes a Dialog cancelable again, so after the
        // preceding setCancelable(false) both outside taps and back close this dialog.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Shows two three-column grids of filters, odds and game, backed by the caller's own lists. A
     * tap anywhere leaves exactly one entry selected across both lists. Confirm calls onConfirm
     * with no arguments, so the caller reads the choice back from the isSelector flags on its
     * lists.
     */
    public static void showBasketballFilterDialog(Context context, int count, final List<Match_filter> matchFilters,
                                                  final List<Match_filter> gameFilters, final BtnClick click) {
        if (isContextInvalid(context)) return;

        final Dialog dialog = new Dialog(context, R.style.Dialog);
        View view = View.inflate(context, R.layout.dialog_basketball_filter, null);
        // A percent of 1 makes the window span the full screen width.
        setDialogWidth(context, 1, dialog);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        GridView oddsGrid = (GridView) view.findViewById(R.id.odds_recycler);
        GridView gameGrid = (GridView) view.findViewById(R.id.math_recycler);
        TextView tv_total_match = (TextView) view.findViewById(R.id.tv_total_match);
        oddsGrid.setNumColumns(3);
        gameGrid.setNumColumns(3);
        final FilterAdapter oddsAdapter = new FilterAdapter(context, matchFilters);
        oddsGrid.setAdapter(oddsAdapter);
        final FilterAdapter gameAdapter = new FilterAdapter(context, gameFilters);
        gameGrid.setAdapter(gameAdapter);

        oddsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An odds tap clears every entry in both lists and then selects the tapped odds
                // entry. For example, tapping odds item 2 while a game entry was selected leaves
                // only odds item 2 selected.
                for (Match_filter filter : matchFilters) {
                    filter.setSelector(false);
                }
                matchFilters.get(position).setSelector(true);
                oddsAdapter.notifyDataSetChanged();

                for (Match_filter filter : gameFilters) {
                    filter.setSelector(false);
                }
                gameAdapter.notifyDataSetChanged();
            }
        });

        gameGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The game grid mirrors the rule: everything is cleared and only the tapped game
                // entry is selected.
                for (Match_filter filter : matchFilters) {
                    filter.setSelector(false);
                }
                oddsAdapter.notifyDataSetChanged();

                for (Match_filter filter : gameFilters) {
                    filter.setSelector(false);
                }
                gameFilters.get(position).setSelector(true);
                gameAdapter.notifyDataSetChanged();
            }
        });
        tv_total_match.setText("共" + count + "场");
        dialog.setContentView(view, lp);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        // Cancel only dismisses. Selections already made stay in the caller's lists, because the
        // taps changed them directly.
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // click may be null, in which case confirm only closes the dialog.
                if (click != null) click.onConfirm();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows tips with one acknowledge button that dismisses and then calls click if it is present.
     */
    public static void showCancelCustomizedDialog(Context context, String tips, final DialogConfirmClick click) {
        if (isContextInvalid(context)) return;

        final Dialog dialog = new Dialog(context, R.style.Dialog);
        View view = View.inflate(context, R.layout.dialog_cancel_customized, null);
        setDialogWidth(context, 0.9, dialog);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        View tvKnow = view.findViewById(R.id.tv_know);
        tvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (click != null) click.onConfirm();
            }
        });

        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvContent.setText(tips);
        dialog.setContentView(view, lp);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Close only dismisses. The open image dismisses and then calls onConfirm, so the callback
     * fires only for that image.
     */
    public static void showOpenRedBagDialog(final Context context, final DialogConfirmClick click) {
        if (isContextInvalid(context)) return;

        final Dialog dialog = new Dialog(context, R.style.Dialog);
        View view = View.inflate(context, R.layout.dialog_open_red_bag, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ImageView ivClose = (ImageView) view.findViewById(R.id.open_grab_close);
        ImageView ivOpen = (ImageView) view.findViewById(R.id.open_grab);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ivOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                click.onConfirm();
            }
        });

        dialog.setContentView(view, lp);
        // Sized to 78% of the screen width after the content is set.
        setDialogWidth(context, 0.78, dialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Shows who sent a red packet, the amount grabbed and a paged list of grab records. The dialog
     * is not shown here: the first fetch, which uses 0 as its starting id, shows it when its page
     * arrives. Scrolling to the bottom then loads further pages.
     */
    public static void showRedBagDetailsDialog(final Context context, String def, String url, final String redPacketId,
                                               String sendName, String slogan, String grabMoney, String totalMoney) {
        if (isContextInvalid(context)) return;

        final Dialog dialog = new Dialog(context, R.style.Dialog);
        View view = View.inflate(context, R.layout.dialog_red_bag_details, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        RoundImage roundImage = (RoundImage) view.findViewById(R.id.bag_initiator);
        TextView initiatorName = (TextView) view.findViewById(R.id.initiatorName);
        TextView initiatorMsg = (TextView) view.findViewById(R.id.initiatorMsg);
        TextView gainMoney = (TextView) view.findViewById(R.id.gainMoney);
        TextView tvTotalMoney = (TextView) view.findViewById(R.id.redBag_total);
        ImageView ivClose = (ImageView) view.findViewById(R.id.grab_close);
        ListView grabListView = (ListView) view.findViewById(R.id.grabListView);
        final TextView grabRecord = (TextView) view.findViewById(R.id.grab_record);
        // Clears any paging flag left by an earlier details dialog so its first scroll can fetch.
        loadingGrab = false;

        grabRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record link opens the Reward screen and then closes this dialog.
                Intent intent = new Intent(context, Reward.class);
                context.startActivity(intent);
                dialog.dismiss();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        final GrabAdapter adapter = new GrabAdapter(context);
        grabListView.setAdapter(adapter);
        grabListView.setDivider(null);
        ImageLoadUtils.loadImage(context, roundImage, url, def);
        // Accumulates every page fetched. The adapter receives this same list after each page, so
        // the rows grow in the order the pages were loaded.
        final List<GrabRedPacketDetail> detailList = new ArrayList<>();
        final RedPacketAsync async = new RedPacketAsync(context);
        async.fetchGrabDetails(redPacketId, 0, new RedPacketAsync.GrabDetail() {
            @Override
            public void onDetailsLoaded(List<GrabRedPacketDetail> detailList1) {
                detailList.addAll(detailList1);
                adapter.setDetails(detailList);
                // The callback can arrive after the Activity has begun finishing. In that case the
                // dialog is never shown. This cast assumes the context is an Activity.
                if (!((Activity) context).isFinishing())
                    dialog.show();
            }
        });

        grabListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Paging runs only once scrolling has stopped, no fetch is pending and the last
                // row is visible.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && !loadingGrab) {
                    if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                        // The id of the last loaded record becomes the cursor for the next page.
                        // For example, a last id of 57 fetches with 57. An empty list, or a last
                        // id of 0 or below, stops further requests.
                        if (detailList.size() > 0 && detailList.get(detailList.size() - 1).getId() > 0) {
                            loadingGrab = true;
                            async.fetchGrabDetails(redPacketId, detailList.get(detailList.size() - 1).getId(), new RedPacketAsync.GrabDetail() {
                                @Override
                                public void onDetailsLoaded(List<GrabRedPacketDetail> detailList1) {
                                    detailList.addAll(detailList1);
                                    adapter.setDetails(detailList);
                                    // Clearing the flag only after the page is merged keeps a
                                    // second scroll-end from requesting the same cursor twice.
                                    loadingGrab = false;
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        initiatorName.setText(sendName);
        initiatorMsg.setText(slogan);
        // grabMoney must be numeric text. A value equal to zero, such as "0" or "0.00", shows the
        // sold-out message and hides the record link. Otherwise the amount is shown enlarged.
        if (Double.parseDouble(grabMoney) == 0) {
            gainMoney.setText(Html.fromHtml("<font color='#e26b1b'>手慢了,红包已经被抢光啦！</font>"));
            grabRecord.setVisibility(View.GONE);
        } else {
            gainMoney.setText(Html.fromHtml("抢到<font color='#D74D43'><big>" + grabMoney + "</big></font>元"));
        }
        tvTotalMoney.setText(totalMoney);
        dialog.setContentView(view, lp);
        // The width is set here, but show stays with the fetch callback above.
        setDialogWidth(context, 0.82, dialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Asks for a nickname. An empty entry shows a toast and keeps the dialog open. Otherwise the
     * untrimmed name goes to commit, if present, and the dialog closes. Cancel closes without
     * calling commit.
     */
    public static void showNickNameDialog(final Context context, final DialogCommit commit) {
        if (isContextInvalid(context)) return;

        final Dialog dialog = new Dialog(context, R.style.Dialog);
        View view = View.inflate(context, R.layout.dialog_set_nick_name, null);
        setDialogWidth(context, 0.9, dialog);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView tvSure = (TextView) view.findViewById(R.id.tv_sure);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        final EditText etInputName = (EditText) view.findViewById(R.id.et_input_nickname);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = etInputName.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(context, "输入为空", Toast.LENGTH_SHORT).show();
                } else {
                    if (commit != null)
                        commit.onCommit(name);
                    dialog.dismiss();
                }
            }
        });
        dialog.setContentView(view, lp);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Lists reward time choices with the current index handed to the adapter. Any tap dismisses,
     * and listener is called only when the tapped position differs from index.
     */
    public static void showRewardTimeDialog(final Context context, final int index, final OnItemSelectedListener listener) {
        if (isContextInvalid(context)) return;

        final Dialog dialog = new Dialog(context, R.style.Dialog);
        View view = View.inflate(context, R.layout.dialog_select_reward_time, null);
        setDialogWidth(context, 0.9, dialog);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ListView listView = (ListView) view.findViewById(R.id.listView);
        listView.setDivider(null);
        listView.setAdapter(new RewardTimeAdapter(context, index));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                if (position != index && listener != null)
                    listener.onItemSelected(position);
            }
        });

        dialog.setContentView(view, lp);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Lets the user pick a share target. shareToCircle reports 1 and shareToWeChat reports 0
     * through onItemChosen, when click is set. Cancel and outside taps only close the dialog.
     */
    public static void showShareDialog(Activity context, final OnItemClick click) {
        if (isContextInvalid(context)) return;

        final Dialog dialog = new Dialog(context, R.style.Dialog);
        View view = View.inflate(context, R.layout.dialog_share_select, null);
        setDialogWidth(context, 0.9, dialog);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        View tvCancel = view.findViewById(R.id.cancel);
        View tvToCircle = view.findViewById(R.id.shareToCircle);
        View tvToWeChat = view.findViewById(R.id.shareToWeChat);
        tvToCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) click.onItemChosen(1);
                dialog.dismiss();
            }
        });

        tvToWeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) click.onItemChosen(0);
                dialog.dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(view, lp);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Receives the share target index chosen in showShareDialog.
     */
    public interface OnItemClick {
        void onItemChosen(int index);
    }

    /**
     * Receives a chosen position. showLoadingAgainDialog always reports 0, and
     * showRewardTimeDialog reports the tapped row.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    /**
     * Used by showCustomMoneyDialog. onConfirm gets the trimmed amount text, and onCancel always
     * receives an empty string.
     */
    public interface PayPwd {
        void onConfirm(String pwd);

        void onCancel(String pwd);
    }

    /**
     * Two-button callback used by showReturnDialog and showBasketballFilterDialog. The filter
     * dialog calls only onConfirm.
     */
    public interface BtnClick {
        void onConfirm();

        void onCancel();
    }

    /**
     * Sets the window width to the screen width × percent, truncated to an int. For example, 1080
     * × 0.9 gives 972. The height is left as the layout makes it. The context must be an Activity,
     * because it is cast to read the display metrics.
     */
    public static void setDialogWidth(Context context, double percent, Dialog dialog) {
        Window window = dialog.getWindow();
        final DisplayMetrics dm = new DisplayMetrics();
        Activity activity = (Activity) context;
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = (int) (dm.widthPixels * percent);
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = width;
            window.setAttributes(layoutParams);
        }
    }

    /**
     * 设置dialog的大小
     */
    private static void setDialogSize(Context context, double wPercent, double hPercent, Dialog dialog) {
        Window window = dialog.getWindow();
        final DisplayMetrics dm = new DisplayMetrics();
        Activity activity = (Activity) context;
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = (int) (dm.widthPixels * wPercent);
        int height = (int) (dm.heightPixels * hPercent);
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = width;
            layoutParams.height = height;
            window.setAttributes(layoutParams);
        }
    }

    /**
     * Returns true for a null context or an Activity that is finishing. Any other context,
     * including a non-Activity one, counts as usable, even though the sizing helpers later cast it
     * to Activity.
     */
    public static boolean isContextInvalid(Context context) {
        boolean invalid = false;
        if (context != null) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                invalid = activity == null || activity.isFinishing();
            }
        } else {
            invalid = true;
        }
        return invalid;
    }

    /**
     * onConfirm carries the dialog's result text (game name, multiple or password). onCancel is
     * given an empty string in each method here that calls it.
     */
    public interface DialogMessageClick {
        void onConfirm(String info);

        void onCancel(String info);
    }

    /**
     * Plain two-button callback. Every method using it dismisses the dialog around the call,
     * before or after depending on the method.
     */
    public interface DialogTextClick {
        void onConfirm();

        void onCancel();
    }

    /**
     * Receives the non-empty nickname typed in showNickNameDialog.
     */
    public interface DialogCommit {
        void onCommit(String nickName);
    }

    /**
     * Single-button acknowledgement. Callers in this class check it for null only in some methods.
     */
    public interface DialogConfirmClick {
        void onConfirm();
    }

    /**
     * statue tells whether copying was ticked. isChecked carries the fee value: in the scheme and
     * match dialogs it is feeIndex (0 to 4), or 0 when copying is off.
     */
    public interface BtnCopyClick {
        void onConfirm(boolean statue, int isChecked);

        void onCancel();
    }

    /**
     * onConfirm receives rewardRatio as text, for example "0.5". onCustomSelected fires for the
     * seventh option, and onCancel for the cancel button. None of them fires when the popup is
     * dismissed by an outside tap.
     */
    public interface TextClick {
        void onConfirm(String ratio);

        void onCancel();

        void onCustomSelected();
    }

}
