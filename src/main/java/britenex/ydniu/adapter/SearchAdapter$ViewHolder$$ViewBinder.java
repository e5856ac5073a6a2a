/*
 * Connects the fifteen views of a search-result row to the SearchAdapter.ViewHolder fields by
 * resource id, and clears those fields on unbind. bind looks up each view as required and casts it
 * to the field's type. unbind nulls the same fifteen fields, so the holder drops its view
 * references.
 */
package britenex.ydniu.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.widget.RoundImage;

import butterknife.ButterKnife;

public class SearchAdapter$ViewHolder$$ViewBinder<T extends SearchAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from the row and names the quoted field in
        // the message, so every id listed here must exist in the item layout.
        view = finder.findRequiredView(source, R.id.roundImage, "field 'roundImage'");
        // castView checks the found view against the field's type, here RoundImage, so a layout
        // that puts a different view class under this id fails at bind time.
        target.roundImage = finder.castView(view, R.id.roundImage, "field 'roundImage'");
        view = finder.findRequiredView(source, R.id.tv_userName, "field 'tvUserName'");
        target.tvUserName = finder.castView(view, R.id.tv_userName, "field 'tvUserName'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.isFocus, "field 'isFocus'");
        // isFocus is declared as a plain View, so it is assigned without a cast; the adapter uses
        // only its background and click listener.
        target.isFocus = view;
        view = finder.findRequiredView(source, R.id.tv_schemes, "field 'tvSchemes'");
        target.tvSchemes = finder.castView(view, R.id.tv_schemes, "field 'tvSchemes'");
        view = finder.findRequiredView(source, R.id.tv_total_money, "field 'tvTotalMoney'");
        target.tvTotalMoney = finder.castView(view, R.id.tv_total_money, "field 'tvTotalMoney'");
        view = finder.findRequiredView(source, R.id.tv_one_time_money,
                "field 'tvOneTimeMoney'");
        target.tvOneTimeMoney = finder.castView(view, R.id.tv_one_time_money,
                "field 'tvOneTimeMoney'");
        view = finder.findRequiredView(source, R.id.tv_commission, "field 'tvCommission'");
        target.tvCommission = finder.castView(view, R.id.tv_commission,
                "field 'tvCommission'");
        // llHeMai and llCopy are whole sections that the adapter shows or hides, so they are bound
        // as LinearLayouts rather than as text views.
        view = finder.findRequiredView(source, R.id.ll_heMai, "field 'llHeMai'");
        target.llHeMai = finder.castView(view, R.id.ll_heMai, "field 'llHeMai'");
        view = finder.findRequiredView(source, R.id.tv_dan_money, "field 'tvDanMoney'");
        target.tvDanMoney = finder.castView(view, R.id.tv_dan_money, "field 'tvDanMoney'");
        view = finder.findRequiredView(source, R.id.tv_copy_times, "field 'tvCopyTimes'");
        target.tvCopyTimes = finder.castView(view, R.id.tv_copy_times,
                "field 'tvCopyTimes'");
        view = finder.findRequiredView(source, R.id.tv_total_times, "field 'tvTotalTimes'");
        target.tvTotalTimes = finder.castView(view, R.id.tv_total_times,
                "field 'tvTotalTimes'");
        view = finder.findRequiredView(source, R.id.tv_copy_commission,
                "field 'tvCopyCommission'");
        target.tvCopyCommission = finder.castView(view, R.id.tv_copy_commission,
                "field 'tvCopyCommission'");
        view = finder.findRequiredView(source, R.id.llCopy, "field 'llCopy'");
        target.llCopy = finder.castView(view, R.id.llCopy, "field 'llCopy'");
        // ll_user is the block whose click listener the adapter sets to call
        // UtilInstance.openTalks for the listed user.
        view = finder.findRequiredView(source, R.id.ll_user, "field 'll_user'");
        target.ll_user = finder.castView(view, R.id.ll_user, "field 'll_user'");
    }

    @Override
    public void unbind(T target) {
        // Clears the fields in the same order that bind set them; after this the holder must be
        // bound again before it is used.
        target.roundImage = null;
        target.tvUserName = null;
        target.tvContent = null;
        target.isFocus = null;
        target.tvSchemes = null;
        target.tvTotalMoney = null;
        target.tvOneTimeMoney = null;
        target.tvCommission = null;
        target.llHeMai = null;
        target.tvDanMoney = null;
        target.tvCopyTimes = null;
        target.tvTotalTimes = null;
        target.tvCopyCommission = null;
        target.llCopy = null;
        target.ll_user = null;
    }
}
