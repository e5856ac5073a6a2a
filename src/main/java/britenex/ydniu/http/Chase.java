/*
 * Static wrappers for the chase-task remote calls. Each forwards a fixed remote method name and
 * its arguments, in declaration order, to PostData.request and returns the resulting AppCall as
 * is, with no local checks.
 */
package britenex.ydniu.http;

import britenex.ydniu.entity.AppCall;

public class Chase {
    // 获取追号方案详情
    public static AppCall getChaseTaskDetail(int taskId) {
        return PostData.request("Chase.GetChaseTaskDetail", taskId);
    }

    // 获取追号
    public static AppCall getChaseTaskById(int taskId) {
        return PostData.request("Chase.GetChaseTaskById", taskId);
    }

    /// 获取追号
    public static AppCall getChaseTaskAndDetailById(int taskId) {
        return PostData.request("Chase.GetChaseTaskAndDetailById", taskId);
    }

    /// 终止追号
    public static AppCall quashChaseTask(int taskId, int userId, String token) {
        // The quash calls send the user id and token along with the task or detail id,
        // positionally in this order.
        return PostData.request("Chase.ChaseTaskQuash", taskId, userId, token);
    }

    /// 终止追号
    public static AppCall quashChaseTaskDetail(int id, int userId, String token) {
        return PostData.request("Chase.ChaseTaskDetailQuash", id, userId, token);
    }

    /// 重复投注
    public static AppCall copyChaseTask(int taskId, String token, int multiple, int maxQihao, int gap, boolean isStop, String appVersion) {
        return PostData.request("Chase.ChaseTaskCopy", taskId, token, multiple, maxQihao, gap, isStop, appVersion);
    }

    /// 获取追号
    public static AppCall getChaseJoinDetails(int chaseTaskId, int pageIndex, int pageSize) {
        // The remote name is passed exactly as written here; changing the string changes which
        // call is requested.
        return PostData.request("Chase.GetChaseJoinDtails", chaseTaskId, pageIndex, pageSize);
    }
}
