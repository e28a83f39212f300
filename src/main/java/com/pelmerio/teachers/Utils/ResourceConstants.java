/*
 * Holds shared string constants: separators and an encoding name for building URLs and query
 * strings, API endpoint strings made by appending paths to BASEURL, time separators, and URI
 * scheme prefixes for launching other apps.
 */
package com.pelmerio.teachers.Utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class ResourceConstants {
    /**
     * The English locale keeps day and month names independent of the device language.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss z", Locale.ENGLISH);
    public static final String PATHS_SEPARATOR = "/";
    public static final String PARAMETERS_SEPARATOR = "&";
    public static final String URL_AND_PARA_SEPARATOR = "?";
    public static final String EQUAL_SIGN = "=";
    public static final String ENCODING_UTF_8 = "UTF-8";
    public static final String HTTP_DEFUALT_PROXY = "10.0.0.172";

    // API IP
    public static final String BASEURL = "https://neets.cc/api/";
    /**
     * Each endpoint is BASEURL plus a path, joined at compile time, so changing BASEURL moves all
     * of them together.
     */
    public static final String API_NEWWEBSEACH =  BASEURL +"full-text/grab-datas";
    public static final String API_ASEARCH_URL =  BASEURL+"video/asearch";//视频分类搜索
    public static final String ACCEPT_TIME_SEPARATOR_SP = ",";
    public static final String ACCEPT_TIME_SEPARATOR_SERVER = "-";
    public static final String API_GET_ALLCATEGORY_URL= BASEURL+"video/allCategories";//获取搜索分类
    public static final String API_GET_VIDEO_SEARCH_BYES= BASEURL+"video/searchByES";//获取搜索的视频数据

    public static final String VIA_REPORT_TYPE_SHARE_TO_QQ = "10";


    //热搜
    public static final String HOT_WORD =  BASEURL+"hotsearch/words";//热搜
    public static final String HOT_SEARCH_LIST =  BASEURL+"hotsearch/list";//热搜列表

    //搜索系列视频接口
    public static final String SEACH_DRAMA =  BASEURL+"col-videos-recommend/query";

    /**
     * The scheme fields from here on are public static but not final, unlike the constants above.
     */
    public static String acfunSchema = "acfun:";

    public static String bilibiliApkDownLoadUrl = "https://dl.hdslb.com/mobile/latest/iBiliPlayer-html5_qqbrowser_app.apk";
    public static String bilibiliSchema = "bilibili://";

    public static String letvSchema = "letvclient://";

    public static String pptvSchema = "pptv://page/player";

    public static String sohuSchema = "sohuvideo://action";

    public static String tencentSchema = "tenvideo2:";

    public static String tudouSchema = "tudou://jsbplay";

    public static String youkuSchema = "youku://play";

    public static String hntvSchema = "hntvmobile://player";

    public static String iqiyiSchema = "iqiyi://mobile/player";
}
