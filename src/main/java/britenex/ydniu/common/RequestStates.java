package britenex.ydniu.common;

import britenex.ydniu.entity.AppCall;

import com.google.gson.Gson;

public class RequestStates {
    public static final int RESULT_CODE_10000 = 10000;
    public static final int RESULT_CODE_10001 = 10001;
    public static final int RESULT_CODE_10002 = 10002;
    public static final int RESULT_CODE_10003 = 10003;

    public static final String NETWORK_ERROR_MESSAGE = "网络不好";
    public static final String NO_DATA_MESSAGE = "没有数据";
    public static final String NORMAL_MESSAGE = "正常";

    /**
     * @param result 请求返回的结果
     * @return 返回内容
     */
    public static String getResultMessage(AppCall result) {
        // A null result is treated as a network failure.
        if (result == null) {
            return RequestStates.NETWORK_ERROR_MESSAGE;
        } else {
            // An Error that is empty leads into this branch, which returns either
            // the JSON of Result or NO_DATA_MESSAGE; a null Error also enters it.
            if (result.Error == null || "".equals(result.Error)) {
                if (result.Result != null && !"".equals(result.Result) && !"[]".equals(result.Result.toString())) {
                    return new Gson().toJson(result.Result);
                } else {
                    return RequestStates.NO_DATA_MESSAGE;
                }
            } else {
                // Only reached when Error holds text, so the error message is returned.
                return result.Error;
            }
        }

    }
}
