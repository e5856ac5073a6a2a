/*
 * Wraps three red-packet requests, each run as its own background task started by a public method:
 * the packet's info, grabbing it, and the paged list of grabs. Each task turns its outcome into a
 * code: 10000 for success, 10001 when the server sent an error text, and 0 for a null response or
 * an exception. Then, on the main thread, it either calls the matching callback or shows a toast
 * through the shared context. Each callback is stored in a field when its request starts, so
 * starting that request again replaces the callback for any task still running.
 */
package britenex.ydniu.async;

import android.content.Context;
import android.os.AsyncTask;

import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.GrabRedPacketDetail;
import britenex.ydniu.entity.GrabRedPacketDetails;
import britenex.ydniu.entity.RedPacketInfo;
import britenex.ydniu.http.RedPacket;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;

public class RedPacketAsync {

    private Context context;
    private GrabDetail detailCallback;
    private GrabRedPacketMoney moneyCallback;
    private GrabInfo infoCallback;
    /**
     * Shared by every detail load: each run clears and refills it, and the callback receives this
     * same list.
     */
    private List<GrabRedPacketDetail> details = new ArrayList<>();

    public RedPacketAsync(Context context) {
        this.context = context;
    }

    public void fetchGrabDetails(String rpid, int page, GrabDetail detailCallback) {
        this.detailCallback = detailCallback;
        GetGrabRedPacketDetail task = new GetGrabRedPacketDetail();
        // The page number travels as a string in the params array and is parsed back with
        // Integer.parseInt in loadMsg.
        task.executeOnExecutor(Executors.newCachedThreadPool(), new String[]{rpid, "" + page});
    }

    public void grabRedPacket(String rpid, GrabRedPacketMoney callback) {
        moneyCallback = callback;
        GrabRedPacket task = new GrabRedPacket();
        task.executeOnExecutor(Executors.newCachedThreadPool(), new String[]{rpid});
    }

    public void fetchRedPacketInfo(String rpId, GrabInfo callback) {
        infoCallback = callback;
        GetRedPacketInfo task = new GetRedPacketInfo();
        task.executeOnExecutor(Executors.newCachedThreadPool(), new String[]{rpId});
    }

    /**
     * 红包领取信息获取
     */
    private class GetRedPacketInfo extends AsyncTask {

        String errorMsg;
        RedPacketInfo info;

        @Override
        protected Object doInBackground(Object[] params) {
            return loadMsg((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            deliverResult((Integer) o);
        }

        protected Integer loadMsg(String... params) {
            //请求结果:  0 未知错误，请求未知  ; 10000 红包信息获取成功   ;  10001 请求获取返回了错误信息
            Integer errorCode = 0;
            try {
                AppCall call = RedPacket.getRedPacketInfo(params[0]);
                if (call != null) {
                    if ("".equals(call.Error)) {
                        // Result is converted to JSON and back to turn the untyped value into a
                        // RedPacketInfo.
                        info = new Gson().fromJson(new Gson().toJson(call.Result), RedPacketInfo.class);
                        errorCode = 10000;
                    } else {
                        errorMsg = call.Error;
                        errorCode = 10001;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return errorCode;
        }

        protected void deliverResult(Integer errorCode) {
            super.onPostExecute(errorCode);

            // Code 0 matches neither branch, so a null response or an exception ends with no
            // callback and no toast.
            if (10001 == errorCode) {
                //返回了错误
                ToastUtils.show(context, errorMsg);
            } else if (10000 == errorCode) {
                infoCallback.onInfoLoaded(info);
            }
        }
    }

    public interface GrabInfo {
        public void onInfoLoaded(RedPacketInfo info);
    }

    /**
     * 领取红包
     */
    private class GrabRedPacket extends AsyncTask {

        String errorMsg;
        Double rpMoney;

        @Override
        protected Object doInBackground(Object[] params) {
            return loadMsg((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            deliverResult((Integer) o);
        }

        protected Integer loadMsg(String... params) {
            //请求结果:  0 未知错误，请求未知  ; 10000 红包彩金领取成功   ;  10001 请求获取返回了错误信息
            Integer errorCode = 0;
            try {
                AppCall call = RedPacket.grabRedPacket(params[0]);
                if (call != null) {
                    if ("".equals(call.Error)) {
                        GrabRedPacketDetails detail = new Gson().fromJson(new Gson().toJson(call.Result), GrabRedPacketDetails.class);
                        // rpMoney is a Double while onMoneyGrabbed takes a double, so it is
                        // unboxed when the callback is made.
                        rpMoney = detail.getRpMoney();
                        errorCode = 10000;
                    } else {
                        errorMsg = call.Error;
                        errorCode = 10001;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return errorCode;
        }

        protected void deliverResult(Integer errorCode) {
            super.onPostExecute(errorCode);

            if (10001 == errorCode) {
                //返回了错误
                ToastUtils.show(context, errorMsg);
            } else if (10000 == errorCode) {
                moneyCallback.onMoneyGrabbed(rpMoney);
            }
        }
    }

    public interface GrabRedPacketMoney {
        public void onMoneyGrabbed(double money);
    }


    /**
     * 领取列表
     */
    private class GetGrabRedPacketDetail extends AsyncTask {

        String errorMsg;

        @Override
        protected Object doInBackground(Object[] params) {
            return loadMsg((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            deliverResult((Integer) o);
        }

        protected Integer loadMsg(String... params) {
            //请求结果:  0 未知错误，请求未知  ; 10000 红包领取列表获取成功   ;  10001 请求获取返回了错误信息
            Integer errorCode = 0;
            try {

                // A page string that is not a number makes parseInt throw; the catch below leaves
                // the code at 0.
                AppCall call = RedPacket.getGrabRedPacketDetail(params[0], Integer.parseInt(params[1]));
                // Cleared before the response is checked, so a null or failed response leaves the
                // list empty.
                details.clear();
                if (call != null) {
                    if ("".equals(call.Error)) {
                        JSONArray array = new JSONArray(new Gson().toJson(call.Result));
                        for (int i = 0; i < array.length(); i++) {
                            // Each array element is turned into its JSON text and parsed on its
                            // own into a GrabRedPacketDetail.
                            details.add(new Gson().fromJson(array.get(i).toString(),GrabRedPacketDetail.class));
                        }
                        errorCode = 10000;
                    } else {
                        errorMsg = call.Error;
                        errorCode = 10001;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return errorCode;
        }

        protected void deliverResult(Integer errorCode) {
            super.onPostExecute(errorCode);

            // Unlike the other two tasks, every code other than 10000, including 0, takes the
            // toast branch with errorMsg, which is set only for 10001.
            if (10000 == errorCode) {
                detailCallback.onDetailsLoaded(details);
            } else {
                //返回了错误
                ToastUtils.show(context, errorMsg);
            }
        }

    }//end GetGrabRedPacketDetail Class

    public interface GrabDetail {
        public void onDetailsLoaded(List<GrabRedPacketDetail> detailList);
    }


}
