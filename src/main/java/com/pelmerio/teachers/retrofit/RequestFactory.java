/*
 * Turns a type code and untyped arguments into a RequestBean: a three-month calendar window, a
 * classroom id, or all-null fields for other codes such as REQUEST_UPDATE.
 */
package com.pelmerio.teachers.retrofit;

import java.util.Locale;

public class RequestFactory {

    //获取日历数据
    public static final int REQUEST_MAIN = 1;
    //下拉刷新
    public static final int REQUEST_UPDATE = 2;
    //课程详情页
    public static final int REQUEST_DETAIL = 3;

    /**
     * Arguments must match the type, either two Integers (year and 1-based month) or one String;
     * anything else throws on the cast or the index.
     */
    public static RequestBean createRequest(int requestType, Object... datas) {

        RequestBean.Builder builder = new RequestBean.Builder();


        switch (requestType) {

            case REQUEST_MAIN:
                int Year = (int) datas[0];
                int Month = (int) datas[1];
                // Months 1, 11 and 12 would push Month-1 or Month+2 outside 1 to 12, so the year
                // shifts: Month 1 of Y spans (Y-1)-12-01 to Y-03-01.
                if (Month == 1) {
                    builder.setStartAt((Year - 1) + "-12-01T00:00:00.000Z")
                            .setEndAt(Year + "-03-01T00:00:00.000Z");

                } else if (Month == 12) {
                    builder.setStartAt(Year + "-11-01T00:00:00.000Z")
                            .setEndAt((Year + 1) + "-02-01T00:00:00.000Z");

                } else if (Month == 11) {
                    builder.setStartAt(Year + "-10-01T00:00:00.000Z")
                            .setEndAt((Year + 1) + "-01-01T00:00:00.000Z");

                } else {
                    // Month 5 of year Y gives Y-04-01 to Y-07-01; Locale.ENGLISH keeps the digits
                    // ASCII.
                    String StartAt = String.format(Locale.ENGLISH, "%d-%02d-01T00:00:00.000Z", Year, Month - 1);
                    String EndAt = String.format(Locale.ENGLISH, "%d-%02d-01T00:00:00.000Z", Year, Month + 2);
                    builder.setStartAt(StartAt)
                            .setEndAt(EndAt);
                }

                break;

            case REQUEST_DETAIL:

                String classroomId = (String) datas[0];

                builder.setClassroom_id(classroomId);

                break;

        }

        return builder.build();
    }
}
