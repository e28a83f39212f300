/*
 * Carries one schedule entry's values: the course and lesson, start and end times, classroom and
 * status codes with their texts, and the teacher, ta and admin tied to it. Every field is set and
 * read through its own setter and getter, with no checks or conversion. Unset int fields therefore
 * read as 0, the long id reads as 0, and strings read as null. The class is the element type of
 * the list held by CourseList1.
 */
package com.pelmerio.teachers.model;

public class Schedules {
	/**
	 * Identifiers for the admin, ta, teacher, course and lesson are ints, while classroom_id is a
	 * String and id is a long, so each comparison must follow that field's own type.
	 */
	private int admin_id;
	private String admin_name;
	private String admin_nickname;
	private String admin_no;
	/**
	 * Each numeric status here comes with a text field beside it; the setters keep them apart, so
	 * updating one does not touch the other.
	 */
	private int calendars_status;
	private String calendars_status_text;
	private int capacity;
	private String classroom_id;
	private String classroom_name;
	private String classroom_no;
	/**
	 * classroom_setup_status is a String, unlike classroom_status, which is an int with a text
	 * partner.
	 */
	private String classroom_setup_status;
	private int classroom_status;
	private String classroom_status_text;
	private int course_id;
	private String course_name_CN;
	private String course_name_EN;
	/**
	 * duration is a plain int stored as given; this class neither derives it from start_datetime
	 * and end_datetime nor checks that they agree.
	 */
	private int duration;
	private String end_datetime;
	/**
	 * fault_code has two texts, fault_code_text and fault_code_text_en, and status has the same
	 * pair; the caller decides which one to show.
	 */
	private int fault_code;
	private String fault_code_text;
	private String fault_code_text_en;
	/**
	 * id is the only long field, so it can hold values beyond the int range that limits the other
	 * identifiers, e.g. 3000000000.
	 */
	private long id;
	private int lesson_id;
	private String lesson_name_CN;
	private String lesson_name_EN;
	private int lesson_no;
	private String meeting_id;
	private String memo;
	private int no;
	/**
	 * session_times is an int here, whereas CourseDetail keeps a field of the same name as a
	 * String, so moving a value between them needs conversion.
	 */
	private int session_times;
	/**
	 * start_datetime and end_datetime are raw strings, so any ordering or time arithmetic needs
	 * parsing by the caller.
	 */
	private String start_datetime;
	private int status;
	private String status_info;
	private String status_text;
	private String status_text_en;
	private int student_numbers;
	private int ta_id;
	private String ta_name;
	private String ta_nickname;
	private String ta_no;
	private String teacher_avatar;
	private int teacher_id;
	private String teacher_name;
	private String teacher_nickname;
	private int teacher_type;
	private int video_count;

	public void setAdmin_id(int admin_id) {
		this.admin_id = admin_id;
	}
	public int getAdmin_id() {
		return admin_id;
	}

	public void setAdmin_name(String admin_name) {
		this.admin_name = admin_name;
	}
	public String getAdmin_name() {
		return admin_name;
	}

	public void setAdmin_nickname(String admin_nickname) {
		this.admin_nickname = admin_nickname;
	}
	public String getAdmin_nickname() {
		return admin_nickname;
	}

	public void setAdmin_no(String admin_no) {
		this.admin_no = admin_no;
	}
	public String getAdmin_no() {
		return admin_no;
	}

	public void setCalendars_status(int calendars_status) {
		this.calendars_status = calendars_status;
	}
	public int getCalendars_status() {
		return calendars_status;
	}

	public void setCalendars_status_text(String calendars_status_text) {
		this.calendars_status_text = calendars_status_text;
	}
	public String getCalendars_status_text() {
		return calendars_status_text;
	}

	public void setCapacity(int capacity) {
		this.capacity = capacity;
	}
	public int getCapacity() {
		return capacity;
	}

	public void setClassroom_id(String classroom_id) {
		this.classroom_id = classroom_id;
	}
	public String getClassroom_id() {
		return classroom_id;
	}

	public void setClassroom_name(String classroom_name) {
		this.classroom_name = classroom_name;
	}
	public String getClassroom_name() {
		return classroom_name;
	}

	public void setClassroom_no(String classroom_no) {
		this.classroom_no = classroom_no;
	}
	public String getClassroom_no() {
		return classroom_no;
	}

	public void setClassroom_setup_status(String classroom_setup_status) {
		this.classroom_setup_status = classroom_setup_status;
	}
	public String getClassroom_setup_status() {
		return classroom_setup_status;
	}

	public void setClassroom_status(int classroom_status) {
		this.classroom_status = classroom_status;
	}
	public int getClassroom_status() {
		return classroom_status;
	}

	public void setClassroom_status_text(String classroom_status_text) {
		this.classroom_status_text = classroom_status_text;
	}
	public String getClassroom_status_text() {
		return classroom_status_text;
	}

	public void setCourse_id(int course_id) {
		this.course_id = course_id;
	}
	public int getCourse_id() {
		return course_id;
	}

	public void setCourse_name_CN(String course_name_CN) {
		this.course_name_CN = course_name_CN;
	}
	public String getCourse_name_CN() {
		return course_name_CN;
	}

	public void setCourse_name_EN(String course_name_EN) {
		this.course_name_EN = course_name_EN;
	}
	public String getCourse_name_EN() {
		return course_name_EN;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}
	public int getDuration() {
		return duration;
	}

	public void setEnd_datetime(String end_datetime) {
		this.end_datetime = end_datetime;
	}
	public String getEnd_datetime() {
		return end_datetime;
	}

	public void setFault_code(int fault_code) {
		this.fault_code = fault_code;
	}
	public int getFault_code() {
		return fault_code;
	}

	public void setFault_code_text(String fault_code_text) {
		this.fault_code_text = fault_code_text;
	}
	public String getFault_code_text() {
		return fault_code_text;
	}

	public void setFault_code_text_en(String fault_code_text_en) {
		this.fault_code_text_en = fault_code_text_en;
	}
	public String getFault_code_text_en() {
		return fault_code_text_en;
	}
	
	/**
	 * setId takes a long, so an int argument widens without loss, but storing getId's result in an
	 * int needs a cast that can truncate.
	 */
	public void setId(long id) {
		this.id = id;
	}
	public long getId() {
		return id;
	}

	public void setLesson_id(int lesson_id) {
		this.lesson_id = lesson_id;
	}
	public int getLesson_id() {
		return lesson_id;
	}

	public void setLesson_name_CN(String lesson_name_CN) {
		this.lesson_name_CN = lesson_name_CN;
	}
	public String getLesson_name_CN() {
		return lesson_name_CN;
	}

	public void setLesson_name_EN(String lesson_name_EN) {
		this.lesson_name_EN = lesson_name_EN;
	}
	public String getLesson_name_EN() {
		return lesson_name_EN;
	}

	public void setLesson_no(int lesson_no) {
		this.lesson_no = lesson_no;
	}
	public int getLesson_no() {
		return lesson_no;
	}

	public void setMeeting_id(String meeting_id) {
		this.meeting_id = meeting_id;
	}
	public String getMeeting_id() {
		return meeting_id;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}
	public String getMemo() {
		return memo;
	}

	/**
	 * no is an int here, unlike CourseDetail.no, which is a String upper-cased on read.
	 */
	public void setNo(int no) {
		this.no = no;
	}
	public int getNo() {
		return no;
	}

	public void setSession_times(int session_times) {
		this.session_times = session_times;
	}
	public int getSession_times() {
		return session_times;
	}

	public void setStart_datetime(String start_datetime) {
		this.start_datetime = start_datetime;
	}
	public String getStart_datetime() {
		return start_datetime;
	}

	/**
	 * status is stored as given; no status value is checked against status_text or status_text_en.
	 */
	public void setStatus(int status) {
		this.status = status;
	}
	public int getStatus() {
		return status;
	}

	public void setStatus_info(String status_info) {
		this.status_info = status_info;
	}
	public String getStatus_info() {
		return status_info;
	}

	public void setStatus_text(String status_text) {
		this.status_text = status_text;
	}
	public String getStatus_text() {
		return status_text;
	}

	public void setStatus_text_en(String status_text_en) {
		this.status_text_en = status_text_en;
	}
	public String getStatus_text_en() {
		return status_text_en;
	}

	/**
	 * student_numbers and capacity are independent ints; nothing here keeps student_numbers at or
	 * below capacity.
	 */
	public void setStudent_numbers(int student_numbers) {
		this.student_numbers = student_numbers;
	}
	public int getStudent_numbers() {
		return student_numbers;
	}

	public void setTa_id(int ta_id) {
		this.ta_id = ta_id;
	}
	public int getTa_id() {
		return ta_id;
	}

	public void setTa_name(String ta_name) {
		this.ta_name = ta_name;
	}
	public String getTa_name() {
		return ta_name;
	}

	public void setTa_nickname(String ta_nickname) {
		this.ta_nickname = ta_nickname;
	}
	public String getTa_nickname() {
		return ta_nickname;
	}

	public void setTa_no(String ta_no) {
		this.ta_no = ta_no;
	}
	public String getTa_no() {
		return ta_no;
	}

	/**
	 * teacher_avatar is stored as a plain string with no format check.
	 */
	public void setTeacher_avatar(String teacher_avatar) {
		this.teacher_avatar = teacher_avatar;
	}
	public String getTeacher_avatar() {
		return teacher_avatar;
	}

	public void setTeacher_id(int teacher_id) {
		this.teacher_id = teacher_id;
	}
	public int getTeacher_id() {
		return teacher_id;
	}

	public void setTeacher_name(String teacher_name) {
		this.teacher_name = teacher_name;
	}
	public String getTeacher_name() {
		return teacher_name;
	}

	public void setTeacher_nickname(String teacher_nickname) {
		this.teacher_nickname = teacher_nickname;
	}
	public String getTeacher_nickname() {
		return teacher_nickname;
	}

	/**
	 * teacher_type is a bare int; this class does not define what its values mean.
	 */
	public void setTeacher_type(int teacher_type) {
		this.teacher_type = teacher_type;
	}
	public int getTeacher_type() {
		return teacher_type;
	}

	/**
	 * video_count is stored as given, so a negative count is accepted as readily as any other int.
	 */
	public void setVideo_count(int video_count) {
		this.video_count = video_count;
	}
	public int getVideo_count() {
		return video_count;
	}

}
