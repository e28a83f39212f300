/*
 * Reports whether the device has a default network at all. getActiveNetworkInfo returns null when
 * there is none, and any non-null result counts as available, whether connected or not.
 */
package com.pelmerio.teachers.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtils {
    /**
     * 检测当的网络（WLAN、3G/2G）状态
     *
     * @param context Context
     * @return true 表示网络可用
     */
    public static boolean isNetWorkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE); //判断用户使用的是数据连接还是wifi网络连接，可以知道当前的网络连接是否可用，及获取wifi网卡的信息
        NetworkInfo info = connectivity.getActiveNetworkInfo(); //网络连接信息类，里面封装了各种信息，包括网络状态信息
        return info != null;
    }
}
