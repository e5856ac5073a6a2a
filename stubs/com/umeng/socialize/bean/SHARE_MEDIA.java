// Stand-in for UMeng Social's SHARE_MEDIA (not served by any registry): the share platforms used.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
