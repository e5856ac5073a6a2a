/*
 * Fetches the drawn numbers for a lottery and issue through Lottery.getOpenNumber and turns the
 * reply into OpenedNumber objects, whose fields Gson fills by their exact names.
 */
package britenex.ydniu.entity;

import britenex.ydniu.http.Lottery;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/*
 * 已开奖的号码
 */
public class OpenedNumber {

	private String TestNumber;;

	public String getTestNumber() {
		return TestNumber;
	}

	public void setTestNumber(String testNumber) {
		TestNumber = testNumber;
	}

	private String Name;
	private String OpenNumber;

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getOpenNumber() {
		return OpenNumber;
	}

	public void setOpenNumber(String openNumber) {
		OpenNumber = openNumber;
	}

	public static List<OpenedNumber> getOpenNumber(int lotteryId, int issuse) {
		List<OpenedNumber> list = new ArrayList<OpenedNumber>();
		try {
			AppCall result = Lottery
					.getOpenNumber(lotteryId, issuse);
			// Parsing runs only for a non-null reply whose Error is an empty string; any other
			// reply yields an empty list.
			if (result != null && "".equals(result.Error)) {
				// Result is written back to JSON text so that org.json can walk it as an array; a
				// non-array throws, the exception is caught, and the list built so far is
				// returned.
				String json = new Gson().toJson(result.Result);
				JSONArray jArray = new JSONArray(json);
				if (jArray.length() > 0) {
					for (int i = 0; i < jArray.length(); i++) {
						json = jArray.getJSONObject(i).toString();
						list.add(new Gson().fromJson(json, OpenedNumber.class));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

}
