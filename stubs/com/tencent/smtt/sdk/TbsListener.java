// Stand-in for the Tencent X5 TbsListener (not served by any registry): X5 core download and
// install callbacks, which never come here since no X5 core is fetched.
package com.tencent.smtt.sdk;

public interface TbsListener {
    void onDownloadFinish(int code);

    void onInstallFinish(int code);

    void onDownloadProgress(int progress);
}
