/*
 * Wraps Android runtime-permission requests so an Activity, a framework Fragment or a support
 * Fragment can ask for a set of permissions and get one granted-or-denied callback. A request
 * checks the permissions first. If all are held, which is always the case below Android 6.0, the
 * listener fires at once. Otherwise only the missing ones are requested, and the request code and
 * listener are kept in static fields. The host must forward its own onRequestPermissionsResult to
 * this class's method of the same name, which matches the code and reports the outcome. Because
 * that state is static, a new request replaces the listener of any request still waiting.
 */
package britenex.ydniu.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

public class MPermissionUtils {
  /**
   * -1 means no system request is pending. The field is set only when a request is actually sent
   * and is not reset after the result is delivered.
   */
  private static int requestCode = -1;//权限请求码
  /**
   * Holds the listener of the latest call. It is overwritten on every request, including requests
   * answered immediately.
   */
  private static OnPermissionListener listener;

  /**
   * 请求权限兼容低版本
   *
   * @param activity    Activity
   * @param permissions 请求的权限
   * @param listener    权限请求结果回调
   */
  public static void requestPermissions(Activity activity, int requestCode, String[] permissions,
                                         OnPermissionListener listener) {
    requestPermissionsInternal(activity,requestCode, permissions, listener);
  }

  /**
   * 请求权限兼容低版本
   *
   * @param fragment    Fragment
   * @param permissions 请求的权限
   * @param listener    权限请求结果回调
   */
  public static void requestPermissions(Fragment fragment,int requestCode, String[] permissions,
                                         OnPermissionListener listener) {
    requestPermissionsInternal(fragment,requestCode, permissions, listener);
  }

  /**
   * 请求权限兼容低版本
   *
   * @param supportFragment Fragment
   * @param permissions     请求的权限
   * @param listener        权限请求结果回调
   */
  public static void requestPermissions(android.support.v4.app.Fragment
                                             supportFragment,int requestCode, String[] permissions,
                                         OnPermissionListener listener) {
    requestPermissionsInternal(supportFragment,requestCode, permissions, listener);
  }

  @TargetApi(23)
  private static void requestPermissionsInternal(Object object,int requestCodes, String[] permissions,
                                                 OnPermissionListener mlistener) {
    // This check runs before anything else so that getContext can cast safely. A null caller
    // throws NullPointerException, and any other type throws IllegalArgumentException.
    checkCaller(object);//检查是否为Activity或Fragment调用

    listener = mlistener;
    if (hasAllPermissions(getContext(object), permissions)) {
      if (listener != null) {
        listener.onPermissionGranted();//有权限，调用权限请求通过回调
      }
    } else {
      List<String> deniedPermissions = getDeniedPermissions(getContext(object),
          permissions);//获取被拒绝的权限
      if (deniedPermissions.size() > 0) {
        // The code is stored only when a system request is sent; the path that grants at once
        // leaves any previous code untouched.
        requestCode = requestCodes;
        if (object instanceof Activity) {
          ((Activity) object).requestPermissions(deniedPermissions.toArray(
              new String[deniedPermissions.size()]), requestCode);//请求权限
        } else if (object instanceof Fragment) {
          ((Fragment) object).requestPermissions(deniedPermissions.toArray(
              new String[deniedPermissions.size()]), requestCode);//请求权限
        } else if (object instanceof android.support.v4.app.Fragment) {
          ((android.support.v4.app.Fragment) object).requestPermissions(deniedPermissions.toArray(
              new String[deniedPermissions.size()]), requestCode);//请求权限
        }else {
          requestCode = -1;
        }
      }
    }
  }

  /**
   * For either Fragment type the Context is its host Activity, so the fragment must be attached
   * when the request is made. Anything else has already been checked to be an Activity.
   */
  private static Context getContext(Object object) {
    Context context;
    if (object instanceof Fragment)
      context = ((Fragment) object).getActivity();
    else
      context =  object instanceof android.support.v4.app.Fragment ?((
          android.support.v4.app.Fragment) object).getActivity() : (Activity) object;
    return context;
  }

  /**
   * 请求权限结果，对应Activity的：
   *  @Override
   *  public void onRequestPermissionsResult(int requestCode,
   *      String[] permissions, int[] grantResults) {
   *      super.onRequestPermissionsResult(requestCode,permissions,grantResults);
   *  }
   *  或Fragment的onRequestPermissionsResult方法。
   */
  public static void onRequestPermissionsResult(int permissionRequestCode, String[] permissions,
                                                int[] grantResults) {

    // Results that arrive with no pending request, or with a different code, are ignored. Results
    // from other permission flows in the same host therefore do not trigger this listener.
    if (requestCode == -1){
      return;
    }
    if (permissionRequestCode == requestCode) {
      // An empty grantResults array, which the system delivers when a request is cancelled, is
      // reported as denied.
      if (grantResults.length > 0 && verifyPermissions(grantResults)) {
        if (listener != null) listener.onPermissionGranted();
      } else {
        if (listener != null) listener.onPermissionDenied();
      }
    }

  }

  /**
   * 显示提示对话框
   *
   * @param context context
   */
  public static void showMissingPermissionDialog(final Context context) {
    // The negative button has no listener, so it only dismisses the dialog. The positive button
    // opens this app's system settings page, where the user can grant permissions by hand.
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setTitle("提示信息");
    builder.setMessage("当前应用缺少必要权限，该功能暂时无法使用。如"
        + "若需要，请单击【确定】按钮前往设置中心进行权限授权。");

    // 取消，关闭对话框
    builder.setNegativeButton("取消", null);

    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

      @Override
      public void onClick(DialogInterface dialog, int which) {
        openAppSettings(context);
      }
    });
    builder.show();
  }

  /**
   * 打开 应用的设置
   */
  private static void openAppSettings(Context context) {
    // The package: URI selects this app's details page. No FLAG_ACTIVITY_NEW_TASK is added, so
    // context is expected to be an Activity.
    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    intent.setData(Uri.parse("package:" + context.getPackageName()));
    context.startActivity(intent);
  }


  /**
   * An empty array passes this check, which is why the caller also tests the length.
   */
  private static boolean verifyPermissions(int[] grantResults) {
    // Verify that each required permission has been granted, otherwise return false.
    for (int result : grantResults) {
      if (result != PackageManager.PERMISSION_GRANTED) {
        return false;
      }
    }
    return true;
  }

  /**
   * Unlike hasAllPermissions this makes no SDK check; it is called only after that method returned
   * false.
   */
  private static List<String> getDeniedPermissions(Context context,
                                                   String... permissions) {
    List<String> deniedPermissions = new ArrayList<>();
    for (String permission : permissions) {
      if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
        deniedPermissions.add(permission);
      }
    }
    return deniedPermissions;
  }

  private static void checkCaller(Object object) {
    if (object == null) {
      throw new NullPointerException("Activity or Fragment should not be null");
    }
    boolean isActivityCaller = object instanceof Activity;
    boolean isSupportFragmentCaller = object instanceof android.support.v4.app.Fragment;
    boolean isFragmentCaller = object instanceof Fragment;
    if (!isActivityCaller && !isSupportFragmentCaller && !isFragmentCaller) {
      throw new IllegalArgumentException("Caller must be an Activity or a Fragment");
    }
  }

  private static boolean hasAllPermissions(Context context, String... permissions) {
    if (!isOverMarshmallow()) {// permission has been granted before Android 6.0.
      return true;
    }
    for (String perm : permissions) {
      if (ContextCompat.checkSelfPermission(context, perm) == PackageManager
          .PERMISSION_DENIED) {
        return false;
      }
    }
    return true;
  }

  private static boolean isOverMarshmallow() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
  }

  /**
   * Called once per request: granted when all permissions are already held or every returned
   * result is granted, denied otherwise.
   */
  public interface OnPermissionListener {
    void onPermissionGranted();

    void onPermissionDenied();
  }
}
