/*
 * Date helpers for sale timing: getSaleRemainingMillis turns a CurrIssue's end and current time
 * strings into a millisecond gap, formatCountdown renders a gap as a clock string, and
 * formatSaleEndTime labels an end time against the device's current day. The two int helpers do
 * plain calendar arithmetic, and no method shares state with another.
 */
package britenex.ydniu.common;

import britenex.ydniu.entity.CurrIssue;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 检查时间
 *
 */
public class CheckTime {
	/**
	 * 日期为负数时加上该月的天数，否则返回0
	 */
	public static int addDaysInMonth(int day, int month, int year) {
		// Months are 1-based: day -2 in month 3 yields 29, and a month outside 1–12 falls through
		// to 0.
		if (day >= 0)
			return 0;
		if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8
				|| month == 10 || month == 12) {
			return day + 31;
		}
		else if (month == 4 || month == 6 || month == 9 || month == 11) {
			return day + 30;
		} else if (month == 2) {
			if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
				return day + 29;
			} else {
				return day + 28;
			}
		}
		return 0;
	}

	/**
	 * 自增后所得下一个小时：1天24小时
	 */
	public static int addDay(int day, int hour) {
		if (hour <= 0)
			return -1;
		else
			return day + 24;
	}

	/**
	 * 得到当前期的终止时间差
	 */
	public static long getSaleRemainingMillis(CurrIssue currIssue) {
		long mSaleRemainingMillis = 0;
		try {
			SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
			SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
			// Each field picks its pattern on its own: any '-' selects the dash pattern, otherwise
			// the slash pattern is tried.
			Date saleend_date1 = currIssue.SaleEndTime.contains("-") ? sdf1.parse(currIssue.SaleEndTime) : sdf2.parse(currIssue.SaleEndTime);
			Date now_date1 = currIssue.NowTime.contains("-") ? sdf1.parse(currIssue.NowTime) : sdf2.parse(currIssue.NowTime);
			mSaleRemainingMillis = saleend_date1.getTime() - now_date1.getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A parse error or null field is caught and leaves 0, so 0 covers both no time left and
		// unreadable input; a past end time gives a negative value.
		return mSaleRemainingMillis;
	}

	//倒计时格式化
	public static String formatCountdown(long remainingMillis) {
		// Example: 90061000 ms is 1 day, 1 h, 1 min, 1 s and returns 1:01:01:01; 3723000 ms
		// returns 01:02:03; 65000 ms returns 01:05.
		long day = remainingMillis / (24 * 60 * 60 * 1000);
		long hour = (remainingMillis % (24 * 60 * 60 * 1000) / (60 * 60 * 1000));
		long minute = (remainingMillis % (60 * 60 * 1000) / (60 * 1000));
		long second = (remainingMillis % (60 * 1000)) / 1000;
		String dd = "";
		if (day > 0) {
			dd += day;
		}
		String hh = "";
		if (hour >= 10) {
			hh += hour;
		} else {
			hh += "0" + hour;
		}
		String mm = "";
		if (minute >= 10) {
			mm += minute;
		} else {
			mm += "0" + minute;
		}
		String ss = "";
		if (second >= 10) {
			ss += second;
		} else {
			ss += "0" + second;
		}

		return day > 0 ? dd + ":" + hh + ":" + mm + ":" + ss : hour > 0 ? hh + ":" + mm + ":" + ss : mm + ":" + ss;
	}

	public static String formatSaleEndTime(String saleEndTime){
		String time = "";
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
			Calendar calendar = Calendar.getInstance();
			int y = calendar.get(Calendar.YEAR);	//年
			int m = calendar.get(Calendar.MONTH);	//月
			int d = calendar.get(Calendar.DATE);	//日
			calendar.set(y,m,d,23,59,59);
			long marker = calendar.getTimeInMillis();
			long endTimeMil = sdf.parse(saleEndTime).getTime();

			if ((endTimeMil - marker) > 0) { 	//今天之后
				// The marker is 23:59:59 of the current day in the device time zone; up to 24
				// hours past it counts as tomorrow, and substring(10,16) keeps the space plus
				// HH:mm of the dash-format input.
				if ((endTimeMil - marker) <= 3600 * 24 * 1000) {
					time = "明天" + saleEndTime.substring(10,16);
				} else {
					time = saleEndTime.substring(5, 16);
				}

			} else {	//今天及以前
				// Later than 23:59:59 of the previous day counts as today; older times show MM-dd
				// HH:mm through substring(5,16).
				if ((endTimeMil + 3600 * 24 * 1000) > marker) {
					time = "今天" + saleEndTime.substring(10,16);
				} else {
					time = saleEndTime.substring(5, 16);
				}
			}
		}catch (Exception e){
			time = "解析异常";
			e.printStackTrace();
		}
		return time;
	}

}
