/*
 * REST endpoint paths relative to the service base URL, plus other shared string constants.
 */
package com.pelmerio.teachers.retrofit;

public class Constant {

    //Rest API
    public static final String LOGIN_API = "teacher/login"; //登陆接口

    /**
     * String.format fills this with the start timestamp and then the end timestamp, and
     * API_COURSELIST1 takes the same two values.
     */
    public static final String API_COURSELIST = "classroom/schedules?start_at=%s&end_at=%s";//日历列表的接口

    public static final String API_COURSELIST1 = "classroom/calendars?start_at=%s&end_at=%s";//日历列表的接口

    public static final String API_COURSEDETAIL = "classroom/info/%s";//日历详情的接口

    public static final String USER_INFO_API = "teacher/info"; //用户信息接口

    /**
     * The first %s takes the page number and the second takes the page size.
     */
    public static final String COMMEND_RESULT_API = "teacher/referral/applicant/list?page=%s&per_page=%s";

    public static final String USER_AGENT_JYXB = "jyxbteacher/";

    public static final String DB_NAME = "pelmerio";

    public static final String EMAIL_MARK = "@";

}
