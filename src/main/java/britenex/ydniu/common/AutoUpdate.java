/*
 * Downloads an update file on a worker thread into a temporary file under the external "download"
 * folder and opens it with ACTION_VIEW when done. The worker reports progress by sending numeric
 * codes to UpdateHandler, which runs on the thread that built this object and drives the progress
 * dialog. Both threads share totalSize, downloadedBytes and tempFile, and the volatile downloading
 * flag lets the dialog's cancel button stop the copy loop. handleMessage uses progressDialog for
 * codes 0, 1 and 2, so one of the dialog methods must have run before those messages are handled.
 */
package britenex.ydniu.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.webkit.URLUtil;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 应用程序更新工具包
 */
public class AutoUpdate {
    private File tempFile = null;
    private String fileExtension = "";                                //文件后缀名
    private String fileBaseName = "";                                //文件名
    private String lastUrl = "";
    private int totalSize;
    private int downloadedBytes;
    private String filePath = "";
    private DownLoadProgressDialog progressDialog;
    /**
     * Volatile so the worker thread sees a cancel made on the UI thread.
     */
    private volatile Boolean downloading = true;
    private Context context;
    UpdateHandler handler;

    public AutoUpdate(Context context) {
        this.context = context;
        // A Handler made with no Looper binds to the current thread's Looper, so the constructor
        // must run on a thread that has one, such as the main thread.
        handler = new UpdateHandler(this);
    }

    //下载准备（临时文件名和后缀取自固定的安装包地址）
    public void startDownload(final String url) {
        // Resetting the flag keeps an earlier cancel from stopping this new download.
        downloading = true;
        String apkUrl = "http://update.example/android/old/open/open_app.apk";
        // Name parts come from the fixed address, not from url: "open_app.apk" gives extension
        // "apk" and base name "open_app". This keeps getMimeType treating the temporary file as an
        // installable package.
        fileExtension = apkUrl.substring(apkUrl.lastIndexOf(".") + 1, apkUrl.length()).toLowerCase();
        fileBaseName = apkUrl.substring(apkUrl.lastIndexOf("/") + 1, apkUrl.lastIndexOf("."));
        if (url.equals(lastUrl)) {
            download(url);
        }
        lastUrl = url;

        Runnable r = new Runnable() {
            @Override
            public void run() {
                download(url);
            }
        };
        // The network copy runs on a new thread, not on the caller's.
        new Thread(r).start();
    }

    //下载方法
    private void download(String url) {
        InputStream input = null;
        FileOutputStream output = null;
        try {
            // A URL that is not http or https does nothing and sends no status code.
            if (!URLUtil.isNetworkUrl(url)) {        //判断是否为有效的URL
            } else {
                URL u = new URL(url);
                HttpURLConnection c = (HttpURLConnection) u.openConnection();
                c.connect();
                c.setConnectTimeout(20 * 1000);
                input = c.getInputStream();
                // getContentLength returns -1 when the server sends no length; then
                // downloadedBytes never matches it and the loop runs until end of stream.
                totalSize = c.getContentLength();                //获取需要下载的数据总数
                if (input == null) {
                    throw new RuntimeException("stream is null");
                }
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    sendStatus(3);        //发送消息使用户重新确认插入SD卡
                    return;
                }

                File myDir = new File(Environment.getExternalStorageDirectory().toString() + "/download");
                if (!myDir.exists()) {
                    if (myDir.mkdirs())
                        LogUtils.logDebug("mkdirs", "");
                }

                // createTempFile puts generated digits between base name and suffix, so each
                // download makes a new file; its path is kept for deleteTempFile.
                tempFile = File.createTempFile(fileBaseName, "." + fileExtension, myDir);    //临时文件
                filePath = tempFile.getAbsolutePath();  //获取临时文件名,删除时使用
                output = new FileOutputStream(tempFile);
                byte buffer[] = new byte[1024];
                int temp = 0;
                downloadedBytes = 0;
                // Code 0 makes the handler set the total size before any progress code arrives.
                sendStatus(0);
                while ((temp = input.read(buffer)) > 0) {
                    output.write(buffer, 0, temp);
                    downloadedBytes += temp;
                    sendStatus(1);
                    // Once the byte count reaches the announced length, queued progress messages
                    // are dropped and the loop ends.
                    if (downloadedBytes == totalSize) {
                        handler.removeMessages(1);
                        break;
                    }
                    // Cancel is checked after every 1 KB chunk, so the copy stops within one chunk
                    // of the click.
                    if (downloading == false) {
                        break;
                    }
                }
                // Code 2 opens the file and closes the dialog; code 4 reports the cancel and
                // leaves the partial file on disk.
                if (downloading == true) {
                    sendStatus(2);
                } else {
                    sendStatus(4);
                }
                input.close();
            }
        } catch (Exception e) {
            // Any failure in connecting, reading or writing only shows a toast; no status code is
            // sent.
            ToastUtils.show(context, "下载异常!");
        } finally {
            if (output != null) {
                try {
                    output.close();
                    input.close();
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        }
    }

    //发送消息
    private void sendStatus(int response) {
        Message message = new Message();
        message.what = response;
        // The handler reads the fields when it handles the message, not their values at send time,
        // so a late progress message shows the newest count.
        handler.sendMessage(message);
    }

    //打开文件
    private void openFile(File f) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(android.content.Intent.ACTION_VIEW);
        String mimeType = getMimeType(f);
        intent.setDataAndType(Uri.fromFile(f), mimeType);
        context.startActivity(intent);
    }

    /**
     * 获取文件类型
     */
    private String getMimeType(File file) {

        String type = "*";
        String fileName = file.getName();

        //获取后缀名前的分隔符"."在fileName中的位置。
        int dotIndex = fileName.lastIndexOf(".");

        //获取文件的后缀名。
        String end = fileName.substring(dotIndex + 1, fileName.length()).toLowerCase();
        switch (end) {
            case "mp3":
            case "m4a":
            case "wav":
            case "mid":
            case "ogg":
            case "xmf":
                type = "audio";
                break;
            case "mp4":
            case "3gp":
                type = "video";
                break;
            case "apk":
                type = "application/vnd.android.package-archive";
                break;
            default:
                break;
        }

        if (!end.equals("apk")) {
            type += "/*";
        }
        return type;
    }


    //开始更新
    public void startUpdate(String url) {
        startDownload(url);
        showProgressDialog();
    }

    //进度条
    public void showProgressDialog() {
        // The cancel button clears the flag, so the worker loop exits after its current chunk and
        // sends code 4.
        progressDialog = new DownLoadProgressDialog(context, new DownLoadProgressDialog.TextClick() {
            @Override
            public void onCancel() {
                downloading = false;
                progressDialog.cancel();
            }
        });

        progressDialog.show();

        // Back presses cannot dismiss it, so the cancel button is the only way out.
        progressDialog.setCancelable(false);

    }

    //进度弹窗
    public void showDialog() {
        progressDialog = new DownLoadProgressDialog(context, new DownLoadProgressDialog.TextClick() {
            @Override
            public void onCancel() {
                downloading = false;
                progressDialog.cancel();
            }
        });
        progressDialog.show();

        progressDialog.setCancelable(false);
    }

    //删除缓存
    public void deleteTempFile() {
        // Refers to the file from the most recent download; the exists check skips a file already
        // gone.
        File tempFile = new File(filePath);
        if (tempFile.exists() && tempFile.delete()) {
            LogUtils.logDebug("Delete", "delete_" + filePath);
        }
    }

    static class UpdateHandler extends Handler {
        /**
         * A weak reference lets pending messages avoid keeping the updater alive.
         */
        WeakReference<AutoUpdate> outer;

        UpdateHandler(AutoUpdate activity) {
            outer = new WeakReference<AutoUpdate>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final AutoUpdate updater = outer.get();
            switch (msg.what) {
                // Code 0 has no break and falls into code 1, so the first message sets both total
                // and current size.
                case 0:
                    updater.progressDialog.setTotalSize(updater.totalSize);
                case 1:
                    updater.progressDialog.setCurrentSize(updater.downloadedBytes);
                    break;
                case 2:
                    updater.openFile(updater.tempFile);
                    updater.progressDialog.dismiss();
                    break;
                case 3:
                    Toast.makeText(updater.context, "请确认是否插入内存卡", Toast.LENGTH_SHORT).show();
                    break;
                case 4:
                    Toast.makeText(updater.context, "已取消最新版本的下载", Toast.LENGTH_SHORT).show();
                    break;
                case 5:
                    Toast.makeText(updater.context, "下载失败", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 获取新版本即时文字
     */
    public static String fetchVersionText(String webUrl) {
        String vt;
        try {
            URL url = new URL(webUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(3000);

            // Reads only the first line, decoded as GB2312, with 3-second connect and read
            // timeouts. An empty body or any exception returns an empty string.
            InputStreamReader isr = new InputStreamReader(connection.getInputStream(), "GB2312");
            BufferedReader bfr = new BufferedReader(isr);
            vt = bfr.readLine();
            if (vt == null) {
                vt = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            vt = "";
        }
        return vt;
    }

}
