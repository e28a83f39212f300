/*
 * Holds one fixed JSON document as a string constant. The document is an envelope with a numeric
 * code, a message and a data object, and the data object carries two available time slices and
 * five schedule records. Nothing here parses or checks the text, so whatever reads the constant
 * decides how it is mapped. The \n and \t escapes only lay the text out and do not change what a
 * JSON parser reads from it.
 */
package com.pelmerio.teachers.model;

/**
 * The five schedule objects share the same id, 295565, and differ only in calendars_status (0, 1,
 * 1, 2, 2) and in their start and end values, so a consumer that keys records by id would collapse
 * them into one. classroom_setup_status and meeting_id are quoted strings while the other status
 * and id fields are bare numbers, and memo is null in every record, which a mapper must tolerate.
 * The class has no methods, and the constant is reached as Test.json without an instance.
 */
public class Test {
    /**
     * Each time slice keeps duration equal to (end - start) / 60000. The first gives
     * (1542243600000 - 1542240000000) / 60000 = 60, and the second gives 3000000 / 60000 = 50. The
     * schedules do not all follow that rule. Only the first spans 3000000, matching its duration
     * of 50, while the others span 3600000, 7200000, 7200000 and 10800000 yet still report 50, so
     * deriving one value from the other gives different results on this data. Time values carry a
     * trailing .0, so readers mapping them to integer fields must accept that notation.
     */
    public static final String json = "{\n" +
            "\t\"code\": 0,\n" +
            "\t\"data\": {\n" +
            "\t\t\"available_time_slices\": [{\n" +
            "\t\t\t\"duration\": 60,\n" +
            "\t\t\t\"end\": 1542243600000.0,\n" +
            "\t\t\t\"start\": 1542240000000.0\n" +
            "\t\t}, {\n" +
            "\t\t\t\"duration\": 50,\n" +
            "\t\t\t\"end\": 1542289800000.0,\n" +
            "\t\t\t\"start\": 1542286800000.0\n" +
            "\t\t}],\n" +
            "\t\t\"schedules\": [{\n" +
            "\t\t\t\"admin_id\": 10,\n" +
            "\t\t\t\"admin_name\": \"李四\",\n" +
            "\t\t\t\"admin_nickname\": \"王五(李四)\",\n" +
            "\t\t\t\"admin_no\": \"stafff882953\",\n" +
            "\t\t\t\"calendars_status\": 0,\n" +
            "\t\t\t\"calendars_status_text\": \"已开班\",\n" +
            "\t\t\t\"capacity\": 2,\n" +
            "\t\t\t\"classroom_id\": 26647,\n" +
            "\t\t\t\"classroom_name\": \"trialgk30114037\",\n" +
            "\t\t\t\"classroom_no\": \"trialgk30114037\",\n" +
            "\t\t\t\"classroom_setup_status\": \"2\",\n" +
            "\t\t\t\"classroom_status\": 1,\n" +
            "\t\t\t\"classroom_status_text\": \"已开班\",\n" +
            "\t\t\t\"course_id\": 276,\n" +
            "\t\t\t\"course_name_CN\": \"体验课-基础\",\n" +
            "\t\t\t\"course_name_EN\": \"TRIAL GK\",\n" +
            "\t\t\t\"duration\": 50,\n" +
            "\t\t\t\"end_datetime\": 1541724600000.0,\n" +
            "\t\t\t\"fault_code\": 0,\n" +
            "\t\t\t\"fault_code_text\": \"未上课(S:0,T:0)\",\n" +
            "\t\t\t\"fault_code_text_en\": \"WILL_OPEN\",\n" +
            "\t\t\t\"id\": 295565,\n" +
            "\t\t\t\"lesson_id\": 1827,\n" +
            "\t\t\t\"lesson_name_CN\": \"房间\",\n" +
            "\t\t\t\"lesson_name_EN\": \"Rooms\",\n" +
            "\t\t\t\"lesson_no\": 1,\n" +
            "\t\t\t\"meeting_id\": \"730990765\",\n" +
            "\t\t\t\"memo\": null,\n" +
            "\t\t\t\"no\": 1,\n" +
            "\t\t\t\"session_times\": 1,\n" +
            "\t\t\t\"start_datetime\": 1541721600000.0,\n" +
            "\t\t\t\"status\": 1,\n" +
            "\t\t\t\"status_info\": \"待上课\",\n" +
            "\t\t\t\"status_text\": \"待上课\",\n" +
            "\t\t\t\"status_text_en\": \"WILL_OPEN\",\n" +
            "\t\t\t\"student_numbers\": 0,\n" +
            "\t\t\t\"ta_id\": 3962,\n" +
            "\t\t\t\"ta_name\": \"张三\",\n" +
            "\t\t\t\"ta_nickname\": \"Sam\",\n" +
            "\t\t\t\"ta_no\": \"staff6f2733b\",\n" +
            "\t\t\t\"teacher_avatar\": \"https://static.example/default_avatar.png\",\n" +
            "\t\t\t\"teacher_id\": 778,\n" +
            "\t\t\t\"teacher_name\": \"TestA1\",\n" +
            "\t\t\t\"teacher_nickname\": \"TestA1\",\n" +
            "\t\t\t\"teacher_type\": 0,\n" +
            "\t\t\t\"video_count\": 0\n" +
            "\t\t},{\n" +
            "\t\t\t\"admin_id\": 10,\n" +
            "\t\t\t\"admin_name\": \"李四\",\n" +
            "\t\t\t\"admin_nickname\": \"王五(李四)\",\n" +
            "\t\t\t\"admin_no\": \"stafff882953\",\n" +
            "\t\t\t\"calendars_status\": 1,\n" +
            "\t\t\t\"calendars_status_text\": \"已开班\",\n" +
            "\t\t\t\"capacity\": 2,\n" +
            "\t\t\t\"classroom_id\": 26647,\n" +
            "\t\t\t\"classroom_name\": \"trialgk30114037\",\n" +
            "\t\t\t\"classroom_no\": \"trialgk30114037\",\n" +
            "\t\t\t\"classroom_setup_status\": \"2\",\n" +
            "\t\t\t\"classroom_status\": 1,\n" +
            "\t\t\t\"classroom_status_text\": \"已开班\",\n" +
            "\t\t\t\"course_id\": 276,\n" +
            "\t\t\t\"course_name_CN\": \"体验课-基础\",\n" +
            "\t\t\t\"course_name_EN\": \"TRIAL GK\",\n" +
            "\t\t\t\"duration\": 50,\n" +
            "\t\t\t\"end_datetime\": 1541814600000.0,\n" +
            "\t\t\t\"fault_code\": 0,\n" +
            "\t\t\t\"fault_code_text\": \"未上课(S:0,T:0)\",\n" +
            "\t\t\t\"fault_code_text_en\": \"WILL_OPEN\",\n" +
            "\t\t\t\"id\": 295565,\n" +
            "\t\t\t\"lesson_id\": 1827,\n" +
            "\t\t\t\"lesson_name_CN\": \"房间\",\n" +
            "\t\t\t\"lesson_name_EN\": \"Rooms\",\n" +
            "\t\t\t\"lesson_no\": 1,\n" +
            "\t\t\t\"meeting_id\": \"730990765\",\n" +
            "\t\t\t\"memo\": null,\n" +
            "\t\t\t\"no\": 1,\n" +
            "\t\t\t\"session_times\": 1,\n" +
            "\t\t\t\"start_datetime\": 1541811000000.0,\n" +
            "\t\t\t\"status\": 1,\n" +
            "\t\t\t\"status_info\": \"待上课\",\n" +
            "\t\t\t\"status_text\": \"待上课\",\n" +
            "\t\t\t\"status_text_en\": \"WILL_OPEN\",\n" +
            "\t\t\t\"student_numbers\": 0,\n" +
            "\t\t\t\"ta_id\": 3962,\n" +
            "\t\t\t\"ta_name\": \"张三\",\n" +
            "\t\t\t\"ta_nickname\": \"Sam\",\n" +
            "\t\t\t\"ta_no\": \"staff6f2733b\",\n" +
            "\t\t\t\"teacher_avatar\": \"https://static.example/default_avatar.png\",\n" +
            "\t\t\t\"teacher_id\": 778,\n" +
            "\t\t\t\"teacher_name\": \"TestA1\",\n" +
            "\t\t\t\"teacher_nickname\": \"TestA1\",\n" +
            "\t\t\t\"teacher_type\": 0,\n" +
            "\t\t\t\"video_count\": 0\n" +
            "\t\t},{\n" +
            "\t\t\t\"admin_id\": 10,\n" +
            "\t\t\t\"admin_name\": \"李四\",\n" +
            "\t\t\t\"admin_nickname\": \"王五(李四)\",\n" +
            "\t\t\t\"admin_no\": \"stafff882953\",\n" +
            "\t\t\t\"calendars_status\": 1,\n" +
            "\t\t\t\"calendars_status_text\": \"已开班\",\n" +
            "\t\t\t\"capacity\": 2,\n" +
            "\t\t\t\"classroom_id\": 26647,\n" +
            "\t\t\t\"classroom_name\": \"trialgk30114037\",\n" +
            "\t\t\t\"classroom_no\": \"trialgk30114037\",\n" +
            "\t\t\t\"classroom_setup_status\": \"2\",\n" +
            "\t\t\t\"classroom_status\": 1,\n" +
            "\t\t\t\"classroom_status_text\": \"已开班\",\n" +
            "\t\t\t\"course_id\": 276,\n" +
            "\t\t\t\"course_name_CN\": \"体验课-基础\",\n" +
            "\t\t\t\"course_name_EN\": \"TRIAL GK\",\n" +
            "\t\t\t\"duration\": 50,\n" +
            "\t\t\t\"end_datetime\": 1541908200000.0,\n" +
            "\t\t\t\"fault_code\": 0,\n" +
            "\t\t\t\"fault_code_text\": \"未上课(S:0,T:0)\",\n" +
            "\t\t\t\"fault_code_text_en\": \"WILL_OPEN\",\n" +
            "\t\t\t\"id\": 295565,\n" +
            "\t\t\t\"lesson_id\": 1827,\n" +
            "\t\t\t\"lesson_name_CN\": \"房间\",\n" +
            "\t\t\t\"lesson_name_EN\": \"Rooms\",\n" +
            "\t\t\t\"lesson_no\": 1,\n" +
            "\t\t\t\"meeting_id\": \"730990765\",\n" +
            "\t\t\t\"memo\": null,\n" +
            "\t\t\t\"no\": 1,\n" +
            "\t\t\t\"session_times\": 1,\n" +
            "\t\t\t\"start_datetime\": 1541901000000.0,\n" +
            "\t\t\t\"status\": 1,\n" +
            "\t\t\t\"status_info\": \"待上课\",\n" +
            "\t\t\t\"status_text\": \"待上课\",\n" +
            "\t\t\t\"status_text_en\": \"WILL_OPEN\",\n" +
            "\t\t\t\"student_numbers\": 0,\n" +
            "\t\t\t\"ta_id\": 3962,\n" +
            "\t\t\t\"ta_name\": \"张三\",\n" +
            "\t\t\t\"ta_nickname\": \"Sam\",\n" +
            "\t\t\t\"ta_no\": \"staff6f2733b\",\n" +
            "\t\t\t\"teacher_avatar\": \"https://static.example/default_avatar.png\",\n" +
            "\t\t\t\"teacher_id\": 778,\n" +
            "\t\t\t\"teacher_name\": \"TestA1\",\n" +
            "\t\t\t\"teacher_nickname\": \"TestA1\",\n" +
            "\t\t\t\"teacher_type\": 0,\n" +
            "\t\t\t\"video_count\": 0\n" +
            "\t\t},{\n" +
            "\t\t\t\"admin_id\": 10,\n" +
            "\t\t\t\"admin_name\": \"李四\",\n" +
            "\t\t\t\"admin_nickname\": \"王五(李四)\",\n" +
            "\t\t\t\"admin_no\": \"stafff882953\",\n" +
            "\t\t\t\"calendars_status\": 2,\n" +
            "\t\t\t\"calendars_status_text\": \"已开班\",\n" +
            "\t\t\t\"capacity\": 2,\n" +
            "\t\t\t\"classroom_id\": 26647,\n" +
            "\t\t\t\"classroom_name\": \"trialgk30114037\",\n" +
            "\t\t\t\"classroom_no\": \"trialgk30114037\",\n" +
            "\t\t\t\"classroom_setup_status\": \"2\",\n" +
            "\t\t\t\"classroom_status\": 1,\n" +
            "\t\t\t\"classroom_status_text\": \"已开班\",\n" +
            "\t\t\t\"course_id\": 276,\n" +
            "\t\t\t\"course_name_CN\": \"体验课-基础\",\n" +
            "\t\t\t\"course_name_EN\": \"TRIAL GK\",\n" +
            "\t\t\t\"duration\": 50,\n" +
            "\t\t\t\"end_datetime\": 1541922600000.0,\n" +
            "\t\t\t\"fault_code\": 0,\n" +
            "\t\t\t\"fault_code_text\": \"未上课(S:0,T:0)\",\n" +
            "\t\t\t\"fault_code_text_en\": \"WILL_OPEN\",\n" +
            "\t\t\t\"id\": 295565,\n" +
            "\t\t\t\"lesson_id\": 1827,\n" +
            "\t\t\t\"lesson_name_CN\": \"房间\",\n" +
            "\t\t\t\"lesson_name_EN\": \"Rooms\",\n" +
            "\t\t\t\"lesson_no\": 1,\n" +
            "\t\t\t\"meeting_id\": \"730990765\",\n" +
            "\t\t\t\"memo\": null,\n" +
            "\t\t\t\"no\": 1,\n" +
            "\t\t\t\"session_times\": 1,\n" +
            "\t\t\t\"start_datetime\": 1541915400000.0,\n" +
            "\t\t\t\"status\": 1,\n" +
            "\t\t\t\"status_info\": \"待上课\",\n" +
            "\t\t\t\"status_text\": \"待上课\",\n" +
            "\t\t\t\"status_text_en\": \"WILL_OPEN\",\n" +
            "\t\t\t\"student_numbers\": 0,\n" +
            "\t\t\t\"ta_id\": 3962,\n" +
            "\t\t\t\"ta_name\": \"张三\",\n" +
            "\t\t\t\"ta_nickname\": \"Sam\",\n" +
            "\t\t\t\"ta_no\": \"staff6f2733b\",\n" +
            "\t\t\t\"teacher_avatar\": \"https://static.example/default_avatar.png\",\n" +
            "\t\t\t\"teacher_id\": 778,\n" +
            "\t\t\t\"teacher_name\": \"TestA1\",\n" +
            "\t\t\t\"teacher_nickname\": \"TestA1\",\n" +
            "\t\t\t\"teacher_type\": 0,\n" +
            "\t\t\t\"video_count\": 0\n" +
            "\t\t},{\n" +
            "\t\t\t\"admin_id\": 10,\n" +
            "\t\t\t\"admin_name\": \"李四\",\n" +
            "\t\t\t\"admin_nickname\": \"王五(李四)\",\n" +
            "\t\t\t\"admin_no\": \"stafff882953\",\n" +
            "\t\t\t\"calendars_status\": 2,\n" +
            "\t\t\t\"calendars_status_text\": \"已开班\",\n" +
            "\t\t\t\"capacity\": 2,\n" +
            "\t\t\t\"classroom_id\": 26647,\n" +
            "\t\t\t\"classroom_name\": \"trialgk30114037\",\n" +
            "\t\t\t\"classroom_no\": \"trialgk30114037\",\n" +
            "\t\t\t\"classroom_setup_status\": \"2\",\n" +
            "\t\t\t\"classroom_status\": 1,\n" +
            "\t\t\t\"classroom_status_text\": \"已开班\",\n" +
            "\t\t\t\"course_id\": 276,\n" +
            "\t\t\t\"course_name_CN\": \"体验课-基础\",\n" +
            "\t\t\t\"course_name_EN\": \"TRIAL GK\",\n" +
            "\t\t\t\"duration\": 50,\n" +
            "\t\t\t\"end_datetime\": 1542019800000.0,\n" +
            "\t\t\t\"fault_code\": 0,\n" +
            "\t\t\t\"fault_code_text\": \"未上课(S:0,T:0)\",\n" +
            "\t\t\t\"fault_code_text_en\": \"WILL_OPEN\",\n" +
            "\t\t\t\"id\": 295565,\n" +
            "\t\t\t\"lesson_id\": 1827,\n" +
            "\t\t\t\"lesson_name_CN\": \"房间\",\n" +
            "\t\t\t\"lesson_name_EN\": \"Rooms\",\n" +
            "\t\t\t\"lesson_no\": 1,\n" +
            "\t\t\t\"meeting_id\": \"730990765\",\n" +
            "\t\t\t\"memo\": null,\n" +
            "\t\t\t\"no\": 1,\n" +
            "\t\t\t\"session_times\": 1,\n" +
            "\t\t\t\"start_datetime\": 1542009000000.0,\n" +
            "\t\t\t\"status\": 1,\n" +
            "\t\t\t\"status_info\": \"待上课\",\n" +
            "\t\t\t\"status_text\": \"待上课\",\n" +
            "\t\t\t\"status_text_en\": \"WILL_OPEN\",\n" +
            "\t\t\t\"student_numbers\": 0,\n" +
            "\t\t\t\"ta_id\": 3962,\n" +
            "\t\t\t\"ta_name\": \"张三\",\n" +
            "\t\t\t\"ta_nickname\": \"Sam\",\n" +
            "\t\t\t\"ta_no\": \"staff6f2733b\",\n" +
            "\t\t\t\"teacher_avatar\": \"https://static.example/default_avatar.png\",\n" +
            "\t\t\t\"teacher_id\": 778,\n" +
            "\t\t\t\"teacher_name\": \"TestA1\",\n" +
            "\t\t\t\"teacher_nickname\": \"TestA1\",\n" +
            "\t\t\t\"teacher_type\": 0,\n" +
            "\t\t\t\"video_count\": 0}]\n" +
            "\t},\n" +
            "\t\"message\": \"success\"\n" +
            "}";

}
