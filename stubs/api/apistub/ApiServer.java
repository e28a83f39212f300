/*
 * Stand-in for the app's API servers (teacher login and info, classroom schedules, calendars
 * and details, notices and their pages, version check, referrals), which are not served here.
 * One small in-memory HTTP server built on the JDK only; the app reaches it through the
 * teacher.api.base system property read by OkHttp3Utils. Data is seeded from the clock at start
 * and every answer is computed from the request.
 *
 * Run alone: java stubs/api/apistub/ApiServer.java PORT   (prints the base URL)
 *
 * Lesson status is taken from the clock at each request: 1 not started yet, 3 in progress,
 * 2 finished. calendars_status is the card kind: 0 in session, 1 occupied, 2 processing.
 */
package apistub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {

    public static final String TEACHER_EMAIL = "teacher@example.com";
    public static final String TEACHER_PASSWORD = "secret123";

    private static final long MINUTE = 60L * 1000L;
    private static final long HOUR = 60L * MINUTE;
    private static final long DAY = 24L * HOUR;

    private final HttpServer server;
    private final ExecutorService executor;

    private final List<Teacher> teachers = new ArrayList<Teacher>();
    private final Map<String, Classroom> classrooms = new LinkedHashMap<String, Classroom>();
    private final List<Lesson> lessons = new ArrayList<Lesson>();
    private final List<Referral> referrals = new ArrayList<Referral>();
    private final List<String> noticeTitles = new ArrayList<String>();
    private int noticeVer;
    private String newestVersion;
    private long nextLessonId = 295560L;
    private final Map<String, Integer> requestCounts = new HashMap<String, Integer>();

    private ApiServer(int port) throws IOException {
        seed(System.currentTimeMillis());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "api-stub");
                t.setDaemon(true);
                return t;
            }
        });
        server.setExecutor(executor);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.start();
    }

    /** Starts the stand-in on 127.0.0.1; port 0 takes a free port. */
    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the API stand-in on port " + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String base() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    // ---- state for tests ----

    /** The token the login answer carries for this teacher (null when unknown). */
    public synchronized String tokenOf(String email) {
        for (Teacher t : teachers) {
            if (t.email.equalsIgnoreCase(email)) {
                return t.token;
            }
        }
        return null;
    }

    /** How many requests this path (without query) has had so far. */
    public synchronized int requests(String path) {
        Integer count = requestCounts.get(path);
        return count == null ? 0 : count;
    }

    /** The newest app version offered by /queryVersion, e.g. "1.3.0"; null offers none. */
    public synchronized void setNewestVersion(String version) {
        newestVersion = version;
    }

    /** Replaces the notices: their version and titles (n_id 1, 2, ... in this order). */
    public synchronized void setNotices(int ver, String... titles) {
        noticeVer = ver;
        noticeTitles.clear();
        Collections.addAll(noticeTitles, titles);
    }

    /** Adds a lesson to the first classroom; returns its schedule id. */
    public synchronized long addClass(long startMillis, int minutes, int calendarsStatus) {
        Lesson lesson = addLesson(classrooms.values().iterator().next(), startMillis, minutes, calendarsStatus);
        return lesson.id;
    }

    /** Removes every lesson: a teacher with no classes. */
    public synchronized void clearClasses() {
        lessons.clear();
    }

    /** Replaces the referrals with count applicants, newest first, one a day back from now. */
    public synchronized void setReferralCount(int count) {
        referrals.clear();
        String[] names = {"Emma Brown", "Liam Smith", "Olivia Jones", "Noah Wilson", "Ava Taylor",
                "James Clark", "Mia Lewis", "Lucas Walker", "Sophia Hall", "Ethan Young"};
        String[] countries = {"United States", "Canada", "United Kingdom", "Australia", "Ireland"};
        String[] states = {"Applied", "Interviewing", "Hired", "Not hired"};
        long now = System.currentTimeMillis();
        for (int i = 0; i < count; i++) {
            Referral r = new Referral();
            r.fullName = names[i % names.length] + (i >= names.length ? " " + (i / names.length + 1) : "");
            r.time = now - i * DAY;
            r.citizenship = countries[i % countries.length];
            r.status = states[i % states.length];
            referrals.add(r);
        }
    }

    // ---- seed ----

    private synchronized void seed(long now) {
        Teacher t = new Teacher();
        t.id = 778;
        t.no = "tch" + Integer.toHexString(778 * 4099);
        t.email = TEACHER_EMAIL;
        t.password = TEACHER_PASSWORD;
        t.zoomEmail = "zoom.teacher@example.com";
        t.nickname = "Ms. Taylor";
        t.avatar = "https://static.example/avatar/778.png";
        t.token = newToken();
        teachers.add(t);

        Classroom gk = classroom("26647", "gk30114037", 276, "TRIAL GK", "\u4f53\u9a8c\u8bfe-\u57fa\u7840", "730990765");
        Classroom kids = classroom("26701", "k2a20190520", 281, "KIDS ENGLISH 2A", "\u5c11\u513f\u82f1\u8bed2A", "730990812");

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(now);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        long midnight = c.getTimeInMillis();
        long minuteNow = now - now % MINUTE;

        // Today: one in session, one processing earlier, one occupied starting within 24 h.
        addLesson(kids, Math.max(midnight, minuteNow - 15 * MINUTE), 50, 0);
        addLesson(kids, Math.max(midnight, minuteNow - 3 * HOUR), 50, 2);
        addLesson(gk, minuteNow + 2 * HOUR, 50, 1);

        // Other days of this month and of the next, at 10:00, none within a day of now.
        int[] thisMonth = {3, 10, 17, 24};
        int[] nextMonth = {5, 12, 19, 26};
        for (int m = 0; m < 2; m++) {
            int[] days = m == 0 ? thisMonth : nextMonth;
            for (int day : days) {
                Calendar d = Calendar.getInstance();
                d.setTimeInMillis(midnight);
                d.set(Calendar.DAY_OF_MONTH, 1);
                d.add(Calendar.MONTH, m);
                d.set(Calendar.DAY_OF_MONTH, day);
                d.set(Calendar.HOUR_OF_DAY, 10);
                long start = d.getTimeInMillis();
                if (Math.abs(start - now) < 2 * DAY) {
                    continue;
                }
                addLesson(gk, start, 50, start < now ? 2 : 1);
            }
        }

        setNotices(1, "Holiday schedule for teachers", "New lesson materials are online",
                "How to report a class problem");
        newestVersion = null;
        setReferralCount(25);
    }

    private Classroom classroom(String id, String no, int courseId, String nameEn, String nameCn, String meetingId) {
        Classroom room = new Classroom();
        room.id = id;
        room.no = no;
        room.courseId = courseId;
        room.courseNameEn = nameEn;
        room.courseNameCn = nameCn;
        room.meetingId = meetingId;
        classrooms.put(id, room);
        return room;
    }

    private Lesson addLesson(Classroom room, long start, int minutes, int calendarsStatus) {
        Lesson lesson = new Lesson();
        lesson.id = nextLessonId++;
        lesson.room = room;
        lesson.start = start;
        lesson.end = start + minutes * MINUTE;
        lesson.calendarsStatus = calendarsStatus;
        lessons.add(lesson);
        return lesson;
    }

    private static String newToken() {
        byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    // ---- requests ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            drain(ex.getRequestBody());
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            String method = ex.getRequestMethod();
            Answer answer;
            synchronized (this) {
                Integer count = requestCounts.get(path);
                requestCounts.put(path, count == null ? 1 : count + 1);
                answer = route(method, path, query, ex);
            }
            byte[] bytes = answer.body.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", answer.type);
            ex.sendResponseHeaders(answer.status, bytes.length);
            OutputStream out = ex.getResponseBody();
            out.write(bytes);
            out.close();
        } catch (RuntimeException e) {
            byte[] bytes = envelopeError(500, "server error: " + e).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(500, bytes.length);
            ex.getResponseBody().write(bytes);
        } finally {
            ex.close();
        }
    }

    private Answer route(String method, String path, Map<String, String> query, HttpExchange ex) {
        long now = System.currentTimeMillis();
        if (path.equals("/teacher/login")) {
            if (!method.equals("POST")) {
                return json(405, envelopeError(405, "POST only"));
            }
            return login(ex.getRequestHeaders().getFirst("Authorization"));
        }
        if (path.equals("/h5notice") && method.equals("GET")) {
            return notices(query.get("ver"));
        }
        if (path.equals("/queryVersion") && method.equals("GET")) {
            return queryVersion(query.get("clientType"), query.get("version"));
        }
        if (path.equals("/notices/detail") && method.equals("GET")) {
            return noticePage(query.get("n_id"));
        }
        boolean teacherPath = path.equals("/teacher/info") || path.startsWith("/classroom/")
                || path.equals("/teacher/referral/applicant/list");
        if (!teacherPath || !method.equals("GET")) {
            return json(404, envelopeError(404, "no such endpoint: " + method + " " + path));
        }
        Teacher teacher = byToken(ex.getRequestHeaders().getFirst("Authorization"));
        if (teacher == null) {
            return json(401, envelopeError(401, "invalid or missing token"));
        }
        if (path.equals("/teacher/info")) {
            return json(200, envelope(userJson(teacher, false)));
        }
        if (path.equals("/teacher/referral/applicant/list")) {
            return referralPage(query.get("page"), query.get("per_page"));
        }
        if (path.equals("/classroom/schedules") || path.equals("/classroom/calendars")) {
            Long from = parseInstant(query.get("start_at"));
            Long to = parseInstant(query.get("end_at"));
            if (from == null || to == null) {
                return json(400, envelopeError(400, "start_at and end_at are required"));
            }
            List<Lesson> found = new ArrayList<Lesson>();
            for (Lesson l : sorted(lessons)) {
                if (l.start >= from && l.start < to) {
                    found.add(l);
                }
            }
            StringBuilder list = new StringBuilder("[");
            boolean calendars = path.equals("/classroom/calendars");
            for (int i = 0; i < found.size(); i++) {
                if (i > 0) list.append(',');
                list.append(calendars ? scheduleJson(found.get(i), teacher, now) : courseJson(found.get(i), now));
            }
            list.append(']');
            Obj data = new Obj().raw(calendars ? "schedule_and_time_slice" : "schedules", list.toString());
            return json(200, envelope(data.toString()));
        }
        if (path.startsWith("/classroom/info/")) {
            Classroom room = classrooms.get(path.substring("/classroom/info/".length()));
            if (room == null) {
                return json(404, envelopeError(404, "no such classroom"));
            }
            return json(200, envelope(classroomJson(room, now)));
        }
        return json(404, envelopeError(404, "no such endpoint: " + path));
    }

    private Answer login(String authorization) {
        String[] cred = basic(authorization);
        Teacher found = null;
        if (cred != null) {
            for (Teacher t : teachers) {
                boolean byPassword = cred[1].length() > 0
                        && t.email.equalsIgnoreCase(cred[0]) && t.password.equals(cred[1]);
                boolean byToken = cred[1].length() == 0 && t.token.equals(cred[0]);
                if (byPassword || byToken) {
                    found = t;
                }
            }
        }
        if (found == null) {
            return json(401, envelopeError(401, "invalid credentials"));
        }
        return json(200, envelope(userJson(found, true)));
    }

    private Teacher byToken(String authorization) {
        String[] cred = basic(authorization);
        if (cred == null || cred[1].length() > 0) {
            return null;
        }
        for (Teacher t : teachers) {
            if (t.token.equals(cred[0])) {
                return t;
            }
        }
        return null;
    }

    /** "Basic base64(user:pass)" as {user, pass}; null when absent or malformed. */
    private static String[] basic(String authorization) {
        if (authorization == null || !authorization.regionMatches(true, 0, "Basic ", 0, 6)) {
            return null;
        }
        String decoded;
        try {
            decoded = new String(Base64.getMimeDecoder().decode(authorization.substring(6).trim()),
                    StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
        int colon = decoded.indexOf(':');
        if (colon < 0) {
            return null;
        }
        return new String[]{decoded.substring(0, colon), decoded.substring(colon + 1)};
    }

    private Answer notices(String verParam) {
        int clientVer = parseInt(verParam, -1);
        String list = "null";
        // An unchanged version sends no list: the client keeps its cached copy.
        if (clientVer != noticeVer) {
            StringBuilder sb = new StringBuilder("[");
            for (int i = 0; i < noticeTitles.size(); i++) {
                if (i > 0) sb.append(',');
                sb.append(new Obj().put("title", noticeTitles.get(i)).put("n_id", String.valueOf(i + 1)));
            }
            list = sb.append(']').toString();
        }
        return json(200, envelope(new Obj().put("ver", noticeVer).raw("list", list).toString()));
    }

    private Answer noticePage(String nId) {
        int index = parseInt(nId, 0) - 1;
        if (index < 0 || index >= noticeTitles.size()) {
            return new Answer(404, "text/html; charset=utf-8",
                    "<!DOCTYPE html><html><body><h1>Notice not found</h1></body></html>");
        }
        String title = html(noticeTitles.get(index));
        return new Answer(200, "text/html; charset=utf-8",
                "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                        + "<body><h1>" + title + "</h1><p>Notice " + (index + 1) + " of version "
                        + noticeVer + ".</p></body></html>");
    }

    private Answer queryVersion(String clientType, String version) {
        if (version == null) {
            return json(400, envelopeError(400, "version is required"));
        }
        if (newestVersion == null || compareVersions(newestVersion, version) <= 0) {
            return json(200, envelope("null"));
        }
        String newest = stripPrefix(newestVersion);
        Obj info = new Obj()
                .put("clientType", clientType)
                .put("highstVer", newest)
                .put("lowestVer", "1.0.0")
                .put("ompatiableVer", stripPrefix(version))
                .put("URL", "http://appupg-api.app.example/download/WETeacher_V" + newest + ".apk")
                .put("MD5", null)
                .put("describle", "Version " + newest + " is available (you have " + stripPrefix(version) + ").");
        return json(200, envelope(info.toString()));
    }

    private Answer referralPage(String pageParam, String perPageParam) {
        int page = Math.max(1, parseInt(pageParam, 1));
        int perPage = Math.max(1, parseInt(perPageParam, 10));
        StringBuilder items = new StringBuilder("[");
        int from = (page - 1) * perPage;
        for (int i = from; i < Math.min(referrals.size(), from + perPage); i++) {
            Referral r = referrals.get(i);
            if (i > from) items.append(',');
            items.append(new Obj().put("fullName", r.fullName).put("time", String.valueOf(r.time))
                    .put("citizenship", r.citizenship).put("status", r.status));
        }
        items.append(']');
        Obj data = new Obj().put("total", referrals.size()).raw("items", items.toString());
        return json(200, envelope(data.toString()));
    }

    // ---- JSON shapes ----

    private static String userJson(Teacher t, boolean withToken) {
        Obj o = new Obj().put("id", t.id).put("no", t.no).put("email", t.email)
                .put("zoom_email", t.zoomEmail).put("nickname", t.nickname).put("avatar", t.avatar);
        if (withToken) {
            o.put("token", t.token);
        }
        return o.toString();
    }

    /** A lesson as model.Course reads it. */
    private String courseJson(Lesson l, long now) {
        return new Obj()
                .put("id", l.id)
                .put("course_id", l.room.courseId)
                .put("classroom_id", l.room.id)
                .put("classroom_name", l.room.no)
                .put("meeting_id", l.room.meetingId)
                .put("lesson_no", String.valueOf(lessonNo(l)))
                .put("lesson_name_EN", "Lesson " + lessonNo(l) + " " + l.room.courseNameEn)
                .raw("start_datetime", ms(l.start))
                .raw("end_datetime", ms(l.end))
                .put("status", l.status(now))
                .toString();
    }

    /** A lesson as model.Schedules reads it (the fields of model.Test's sample). */
    private String scheduleJson(Lesson l, Teacher t, long now) {
        String[] calendarsText = {"In session", "Occupied", "Processing"};
        String[] statusText = {"", "WILL_OPEN", "FINISHED", "IN_PROGRESS"};
        int status = l.status(now);
        return new Obj()
                .put("id", l.id)
                .put("calendars_status", l.calendarsStatus)
                .put("calendars_status_text", l.calendarsStatus >= 0 && l.calendarsStatus < calendarsText.length
                        ? calendarsText[l.calendarsStatus] : "")
                .put("capacity", 4)
                .put("classroom_id", l.room.id)
                .put("classroom_name", l.room.no)
                .put("classroom_no", l.room.no)
                .put("classroom_status", 1)
                .put("course_id", l.room.courseId)
                .put("course_name_CN", l.room.courseNameCn)
                .put("course_name_EN", l.room.courseNameEn)
                .put("duration", (int) ((l.end - l.start) / MINUTE))
                .raw("end_datetime", ms(l.end))
                .put("lesson_id", (int) (l.id % 100000))
                .put("lesson_name_EN", "Lesson " + lessonNo(l) + " " + l.room.courseNameEn)
                .put("lesson_no", lessonNo(l))
                .put("meeting_id", l.room.meetingId)
                .put("no", lessonNo(l))
                .put("session_times", lessonsOf(l.room).size())
                .raw("start_datetime", ms(l.start))
                .put("status", status)
                .put("status_text_en", statusText[status])
                .put("student_numbers", 2)
                .put("teacher_avatar", t.avatar)
                .put("teacher_id", t.id)
                .put("teacher_name", t.nickname)
                .put("teacher_nickname", t.nickname)
                .put("teacher_type", 0)
                .toString();
    }

    /** A classroom as model.CourseDetail reads it. */
    private String classroomJson(Classroom room, long now) {
        List<Lesson> own = lessonsOf(room);
        int rest = 0;
        Lesson next = null;
        StringBuilder list = new StringBuilder("[");
        for (int i = 0; i < own.size(); i++) {
            Lesson l = own.get(i);
            if (i > 0) list.append(',');
            list.append(courseJson(l, now));
            if (l.status(now) != 2) {
                rest++;
            }
            if (next == null && l.status(now) == 1) {
                next = l;
            }
        }
        list.append(']');
        long first = own.isEmpty() ? now : own.get(0).start;
        long last = own.isEmpty() ? now : own.get(own.size() - 1).end;
        return new Obj()
                .put("no", room.no)
                .put("classroom_no", room.no)
                .put("course_no", "c" + room.courseId)
                .put("course_name_EN", room.courseNameEn)
                .put("course_name_CN", room.courseNameCn)
                .raw("created_at", ms(first - 7 * DAY))
                .raw("started_at", ms(first))
                .raw("expire_at", ms(last))
                .put("session_times", String.valueOf(own.size()))
                .put("rest_session_times", String.valueOf(rest))
                .raw("course_info", new Obj().put("thumb_url",
                        "https://static.example/course/" + room.courseId + ".png").toString())
                .raw("next_schedule", next == null ? "null" : courseJson(next, now))
                .raw("schedules", list.toString())
                .toString();
    }

    private List<Lesson> lessonsOf(Classroom room) {
        List<Lesson> own = new ArrayList<Lesson>();
        for (Lesson l : sorted(lessons)) {
            if (l.room == room) {
                own.add(l);
            }
        }
        return own;
    }

    private int lessonNo(Lesson lesson) {
        return lessonsOf(lesson.room).indexOf(lesson) + 1;
    }

    private static List<Lesson> sorted(List<Lesson> in) {
        List<Lesson> out = new ArrayList<Lesson>(in);
        Collections.sort(out, new Comparator<Lesson>() {
            @Override
            public int compare(Lesson a, Lesson b) {
                return a.start < b.start ? -1 : (a.start == b.start ? 0 : 1);
            }
        });
        return out;
    }

    /** Epoch milliseconds written as the API writes them, e.g. 1541721600000.0. */
    private static String ms(long millis) {
        return millis + ".0";
    }

    private static String envelope(String data) {
        return new Obj().put("code", 0).put("message", "success").raw("data", data).toString();
    }

    private static String envelopeError(int code, String message) {
        return new Obj().put("code", code).put("message", message).raw("data", "null").toString();
    }

    private static Answer json(int status, String body) {
        return new Answer(status, "application/json; charset=utf-8", body);
    }

    // ---- parsing helpers ----

    private static final Pattern INSTANT = Pattern.compile(
            "(\\d{4})-(\\d{2})-(\\d{2})(?:[T ](\\d{2}):(\\d{2})(?::(\\d{2})(?:\\.(\\d{1,3})\\d*)?)?)?Z?");

    /** An ISO 8601 instant such as "2018-03-01T00:00:00.000Z" as UTC millis; null when malformed. */
    private static Long parseInstant(String text) {
        if (text == null) {
            return null;
        }
        Matcher m = INSTANT.matcher(text.trim());
        if (!m.matches()) {
            return null;
        }
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.clear();
        c.set(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)) - 1, Integer.parseInt(m.group(3)),
                group(m, 4), group(m, 5), group(m, 6));
        String frac = m.group(7);
        if (frac != null) {
            while (frac.length() < 3) frac += "0";
            c.set(Calendar.MILLISECOND, Integer.parseInt(frac));
        }
        return c.getTimeInMillis();
    }

    private static int group(Matcher m, int i) {
        return m.group(i) == null ? 0 : Integer.parseInt(m.group(i));
    }

    /** Numeric comparison of dotted versions; a leading letter (V, T, D) is ignored. */
    private static int compareVersions(String a, String b) {
        String[] pa = stripPrefix(a).split("\\.");
        String[] pb = stripPrefix(b).split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = i < pa.length ? parseInt(pa[i], 0) : 0;
            int y = i < pb.length ? parseInt(pb[i], 0) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static String stripPrefix(String version) {
        String v = version.trim();
        return v.length() > 1 && Character.isLetter(v.charAt(0)) ? v.substring(1) : v;
    }

    private static int parseInt(String text, int fallback) {
        if (text == null) {
            return fallback;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> out = new LinkedHashMap<String, String>();
        if (raw == null || raw.isEmpty()) {
            return out;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(decode(key), decode(value));
        }
        return out;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static void drain(InputStream in) throws IOException {
        ByteArrayOutputStream sink = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            sink.write(buf, 0, n);
        }
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** JSON string literal with escapes; null gives null. */
    static String quote(String s) {
        if (s == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder("\"");
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            switch (ch) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    if (ch < 0x20) {
                        sb.append(String.format("\\u%04x", (int) ch));
                    } else {
                        sb.append(ch);
                    }
            }
        }
        return sb.append('"').toString();
    }

    // ---- small types ----

    /** A JSON object written by hand, keys in insertion order. */
    static class Obj {
        private final StringBuilder sb = new StringBuilder();

        Obj put(String key, Object value) {
            String text;
            if (value == null) {
                text = "null";
            } else if (value instanceof Number || value instanceof Boolean) {
                text = value.toString();
            } else {
                text = quote(value.toString());
            }
            return raw(key, text);
        }

        Obj raw(String key, String json) {
            sb.append(sb.length() == 0 ? "" : ",").append(quote(key)).append(':').append(json);
            return this;
        }

        @Override
        public String toString() {
            return "{" + sb + "}";
        }
    }

    static class Answer {
        final int status;
        final String type;
        final String body;

        Answer(int status, String type, String body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    static class Teacher {
        int id;
        String no;
        String email;
        String password;
        String zoomEmail;
        String nickname;
        String avatar;
        String token;
    }

    static class Classroom {
        String id;
        String no;
        int courseId;
        String courseNameEn;
        String courseNameCn;
        String meetingId;
    }

    static class Lesson {
        long id;
        Classroom room;
        long start;
        long end;
        int calendarsStatus;

        int status(long now) {
            if (now < start) {
                return 1;
            }
            return now < end ? 3 : 2;
        }
    }

    static class Referral {
        String fullName;
        long time;
        String citizenship;
        String status;
    }

    public static void main(String[] args) {
        ApiServer api = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(api.base());
    }
}
