/*
 * Shows how the prize money a user received was made up, using amounts passed in the launching
 * Intent's extras. onCreate binds the views, then loadPrizeData scales each amount by the user's
 * purchase share (buyScale) and writes the received amount into one TextView. It also builds an
 * HTML formula of total, tax, bonuses and commissions for the second TextView. The back row closes
 * the screen.
 */
package britenex.ydniu.member;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.common.FormatterUtils;
import britenex.ydniu.common.HtmlStr;
import britenex.ydniu.config.AppStr;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class PrizeDetails extends BaseActivity {

	private TextView winPrizeText;
	private TextView prizeDetailsText;
	private LinearLayout backLayout;
	private TextView titleText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_prize_details);
		findViews();
		loadPrizeData();
		setTitleText();
		setListeners();
	}

	/**
	 * Any extra that is missing reads as 0.0, so with no buyScale every scaled amount and the
	 * total become 0.
	 */
	private void loadPrizeData() {
		try {
			Bundle bundle = getIntent().getExtras();
			if (bundle != null) {
				double initSchemeWinMoney = bundle.getDouble(AppStr.winMoneyKey);
				double schemeWinMoney = bundle.getDouble(AppStr.schemeWinMoneyKey, 0);
				double centerAddMoney = bundle.getDouble(AppStr.centerAddMoneyKey);
				double siteAddMoney = bundle.getDouble(AppStr.siteAddMoneyKey);
				double taxedMoney = bundle.getDouble("taxedMoney");

				double editWinMoney = bundle.getDouble("EditWinMoney");
				double initCopyBonus = bundle.getDouble("InitUserCopyBonus");
				double initCoBuyBonus = bundle.getDouble("InitUserCoBuyBonus");
				double buyScale = bundle.getDouble("buyScale");
				// The negated test also catches NaN and negative values, not only 0, and then
				// rebuilds the received amount from the scheme prize minus the co-buy commission,
				// both scaled by buyScale.
				if (!(schemeWinMoney > 0)) {
					// 中奖奖金=方案奖金*购买比例-赠送的合买提成*购买比例
					schemeWinMoney = Double.parseDouble(FormatterUtils.formatMoney(initSchemeWinMoney * buyScale - (initCoBuyBonus * buyScale)));
				}
				// The double is concatenated directly, so a whole amount prints as "100.0" and not
				// "100".
				winPrizeText.setText(HtmlStr.fromHtml(schemeWinMoney + "<small>元</small>"));
				double totalWinMoney = Double.parseDouble(formatMoney(editWinMoney * buyScale));
				double taxMoney = Double.parseDouble(formatMoney((editWinMoney - taxedMoney) * buyScale));
				double coBuyBonus = Double.parseDouble(formatMoney(initCoBuyBonus * buyScale));
				siteAddMoney = Double.parseDouble(formatMoney(siteAddMoney * buyScale));
				centerAddMoney = Double.parseDouble(formatMoney(centerAddMoney * buyScale));
				// If the parts don't fit the total, the total is rebuilt from them. For example,
				// total 0, received 100, commission 10, tax 20 and no bonuses gives 0-100-10-20 =
				// -130 < 0, so 100+10+20 = 130 is shown.
				String prizeDetails = "中奖奖金=总奖金<font color='#333333'>"
						+ ((totalWinMoney - schemeWinMoney - coBuyBonus - taxMoney + siteAddMoney + centerAddMoney < 0) ? (schemeWinMoney + coBuyBonus + taxMoney - centerAddMoney - siteAddMoney) : totalWinMoney)
						+ "</font>元";

				// The tax term appears only when the pre-tax prize exceeds the taxed prize; this
				// test uses the unscaled amounts.
				if ((editWinMoney - taxedMoney) > 0)
					prizeDetails += "-缴税<font color='#333333'>" + taxMoney + "</font>元";

				if (centerAddMoney > 0)
					prizeDetails += "+官方加奖<font color='#333333'>" + centerAddMoney + "</font>元";

				if (siteAddMoney > 0)
					prizeDetails += "+本站加奖<font color='#333333'>" + siteAddMoney + "</font>元";

				// The copy commission is shown as passed in, without scaling by buyScale.
				if (initCopyBonus > 0)
					prizeDetails += "-复制佣金<font color='#333333'>" + initCopyBonus + "</font>元";

				if (initCoBuyBonus > 0)
					prizeDetails += "-合买佣金<font color='#333333'>" + coBuyBonus + "</font>元";

				prizeDetailsText.setText(HtmlStr.fromHtml(prizeDetails));
			}
		} catch (Exception e) {
			// Any failure, including a parse of a formatted value, leaves both TextViews with
			// their layout text.
			e.printStackTrace();
		}
	}

	/**
	 * Always truncates toward negative infinity to at most two decimals, with '.' as the separator
	 * in every locale. For example, 12.349 gives "12.34" and 5.0 gives "5".
	 */
	public static String formatMoney(double money) {
		DecimalFormat df = new DecimalFormat("#0.##", new DecimalFormatSymbols(Locale.US));
		df.setRoundingMode(RoundingMode.FLOOR);
		return df.format(money);
	}

	private void findViews() {
		winPrizeText = (TextView) findViewById(R.id.text_win_prize);
		backLayout = (LinearLayout) findViewById(R.id.top_ll_back);
		prizeDetailsText = (TextView) findViewById(R.id.text_prize_details);
		titleText = (TextView) findViewById(R.id.top_back_text);
	}

	private void setTitleText() {
		titleText.setText("奖金明细");
	}

	private void setListeners() {
		backLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
