// Stand-in for the app's backend (part of the backend stand-in): the older screens' API (com.brariLin.common.data.MyURL), as those screens read it.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The endpoints of MyURL (tables old_* of old.json). A success answers "result": 1 and "msg": "succeed" (the
 * screens test either); a failure another result code, as each screen reads it. Ids, counts and texts go out as
 * strings where the screens read them with getString, as numbers where they use getInt. The user of a request
 * is its "uid" parameter (the screens send the USER_ID stored at login). Lists page by "page" (1, 2, ...) or by
 * the last id seen ("qid", "next_id"), PAGE rows at a time, newest first.
 */
class OldApi {

    static final int PAGE = 5;
    /** Questions of one batch of the hearing test. */
    static final int TEST_BATCH = 3;
    static final String DEFAULT_AVATAR = "/media/avatar/default.png";

    private final Server s;

    OldApi(Server server) {
        this.s = server;
        // users
        s.route("/api/login", this::login);
        s.route("/api/bbt_judge_phone", this::judgePhone);
        s.route("/api/register", this::register);
        s.route("/api/change_password", this::changePassword);
        s.route("/api/wechat_rgster", r -> thirdRegister(r, "Wechat", "sex", "headimgurl"));
        s.route("/api/weibo_rgster", r -> thirdRegister(r, "SinaWeibo", "gender", "profile_image_url"));
        s.route("/api/qq_rgster", r -> thirdRegister(r, "QQ", "gender", "figureurl"));
        s.route("/api/extend_rgster", this::extendRegister);
        s.route("/api/upload_avatar", this::uploadAvatar);
        s.route("/api/user", this::userDetail);
        s.route("/api/users", this::fans);
        // circles and questions
        s.route("/api/root_topic", r -> ok("topics", map(s.where("old_topics", "parent_id", 0), t -> rootTopic(t, me(r)))));
        s.route("/api/topics", r -> ok("data", map(s.where("old_topics", "parent_id", r.getInt("tid", 0)), this::topicTemp)));
        s.route("/api/my_focused_topic", this::focusedTopics);
        s.route("/api/topic", this::topic);
        s.route("/api/topic_user", this::topicUsers);
        s.route("/api/focus_topic", r -> toggle(r, "old_topic_follows", "tid", "tid"));
        s.route("/api/circle_questions", this::circleQuestions);
        s.route("/api/question", this::question);
        s.route("/api/focus_question", r -> toggle(r, "old_question_follows", "qid", "qid"));
        s.route("/api/thank_question", this::thank);
        s.route("/api/favorite_item", this::favorite);
        s.route("/api/report", this::report);
        s.route("/api/upload_image", this::uploadImage);
        s.route("/api/create_question", this::createQuestion);
        s.route("/api/create_answer", this::createAnswer);
        s.route("/api/answer_comment", this::comment);
        s.route("/api/answer_vote", this::vote);
        s.route("/api/answered_questions", this::answeredQuestions);
        // doctors, hospitals, schools
        s.route("/api/doctor_area", r -> areas("old_doctors"));
        s.route("/api/hospital_area", r -> areas("old_hospitals"));
        s.route("/api/school_area", r -> areas("old_schools"));
        s.route("/api/doctor_list", r -> ok("doctors", map(filtered("old_doctors", r), this::doctor)));
        s.route("/api/hospital_list", r -> ok("hospitals", map(filtered("old_hospitals", r), this::hospital)));
        s.route("/api/school_list", r -> ok("schools", map(filtered("old_schools", r), this::school)));
        s.route("/api/doctor", r -> detail("doctor", "old_doctors", r.getInt("did", 0), this::doctorDetail));
        s.route("/api/hospital", r -> detail("hospital", "old_hospitals", r.getInt("hid", 0), h -> placeDetail(h, "hospital_id")));
        s.route("/api/school", r -> detail("school", "old_schools", r.getInt("sid", 0), h -> placeDetail(h, "school_id")));
        // products and booking
        s.route("/api/product_list", r -> ok("products", map(s.rows("old_products"), this::product)));
        s.route("/api/product_l", r -> detail("product", "old_products", r.getInt("pid", 0), this::productDetail));
        s.route("/api/submit_appointment", this::appointment);
        // hearing test
        s.route("/api/evaluation_questions", this::evaluation);
        s.route("/api/evaluation_result", this::evaluationResult);
        // inquiry card
        s.route("/api/card_param", r -> ok("reasons", commons("old_card_reasons"),
                "diagnoses", commons("old_card_diagnoses"), "wears", commons("old_card_wears")));
        s.route("/api/bbt_card_info", this::cardInfo);
        s.route("/api/change_bbt_card", this::changeCard);
    }

    // ---- helpers

    private static JSONObject obj(Object... keyValues) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < keyValues.length; i += 2) {
            o.put((String) keyValues[i], keyValues[i + 1]);
        }
        return o;
    }

    private static JSONObject ok(Object... keyValues) {
        JSONObject o = obj("result", 1, "msg", "succeed");
        for (int i = 0; i < keyValues.length; i += 2) {
            o.put((String) keyValues[i], keyValues[i + 1]);
        }
        return o;
    }

    private static JSONObject fail(int result, String msg) {
        return obj("result", result, "msg", msg);
    }

    private static boolean empty(String v) {
        return v == null || v.trim().isEmpty() || v.equals("null");
    }

    private static String str(Object v) {
        return v == null ? "" : String.valueOf(v);
    }

    /** A time as an integer column holds it: 0 when it was never set. */
    private static String seconds(Object v) {
        return empty(str(v)) ? "0" : str(v);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static List<Object> map(List<JSONObject> rows, java.util.function.Function<JSONObject, Object> view) {
        List<Object> out = new ArrayList<Object>();
        for (JSONObject row : rows) {
            out.add(view.apply(row));
        }
        return out;
    }

    private List<JSONObject> select(String table, Predicate<JSONObject> keep) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject row : s.rows(table)) {
            if (keep.test(row)) {
                out.add(row);
            }
        }
        return out;
    }

    private boolean has(String table, String key1, int v1, String key2, int v2) {
        return !select(table, x -> x.getIntValue(key1) == v1 && x.getIntValue(key2) == v2).isEmpty();
    }

    /** The user of the request ("uid"), or null. */
    private JSONObject me(Server.Request r) {
        return s.find("old_users", r.getInt("uid", 0));
    }

    private String avatar(JSONObject row) {
        return s.media(empty(row.getString("avatar_file")) ? DEFAULT_AVATAR : row.getString("avatar_file"));
    }

    /** Rows after the one with id `after` (0: from the start), newest first, one page. */
    private static List<JSONObject> after(List<JSONObject> rows, int after) {
        rows.sort(Comparator.comparingInt((JSONObject x) -> x.getIntValue("id")).reversed());
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject row : rows) {
            if ((after <= 0 || row.getIntValue("id") < after) && out.size() < PAGE) {
                out.add(row);
            }
        }
        return out;
    }

    /** Page number `page` (1 = the first) of rows in id order. */
    private static List<JSONObject> page(List<JSONObject> rows, int page) {
        int from = (Math.max(page, 1) - 1) * PAGE;
        return from >= rows.size() ? new ArrayList<JSONObject>() : rows.subList(from, Math.min(rows.size(), from + PAGE));
    }

    private JSONObject detail(String key, String table, int id, java.util.function.Function<JSONObject, Object> view) {
        JSONObject row = s.find(table, id);
        return row == null ? fail(0, "not exist") : ok(key, view.apply(row));
    }

    // ---- views

    /** homePage.model.User (and the user object of login and register). */
    private JSONObject user(JSONObject u) {
        return obj("uid", str(u.get("id")), "user_name", u.getString("user_name"), "avatar_file", avatar(u),
                "sex", str(u.get("sex")), "province", str(u.get("province")), "city", str(u.get("city")),
                "name", str(u.get("name")));
    }

    private JSONObject user(int uid) {
        JSONObject u = s.find("old_users", uid);
        return u != null ? user(u) : obj("uid", "0", "user_name", "已注销", "avatar_file", s.media(DEFAULT_AVATAR),
                "sex", "1", "province", "", "city", "", "name", "");
    }

    private JSONObject anonymous() {
        return obj("uid", "0", "user_name", "匿名用户", "avatar_file", s.media(DEFAULT_AVATAR), "sex", "1",
                "province", "", "city", "", "name", "");
    }

    /**
     * NewCircle.model.Topic (a root category): its questions are those of its topics; user_related is 1 when the
     * asking user follows it or one of its topics.
     */
    private Object rootTopic(JSONObject t, JSONObject me) {
        int id = t.getIntValue("id");
        int uid = me == null ? 0 : me.getIntValue("id");
        List<JSONObject> children = s.where("old_topics", "parent_id", id);
        int discuss = 0, week = 0, month = 0, today = 0;
        boolean related = has("old_topic_follows", "uid", uid, "tid", id);
        for (JSONObject child : children) {
            int tid = child.getIntValue("id");
            for (JSONObject q : s.where("old_questions", "tid", tid)) {
                long age = now() - q.getLongValue("add_time");
                discuss++;
                week += age < 7 * 86400 ? 1 : 0;
                month += age < 30 * 86400 ? 1 : 0;
            }
            today += todayUpdate(tid);
            related |= has("old_topic_follows", "uid", uid, "tid", tid);
        }
        return obj("topic_id", id, "topic_title", t.get("title"), "discuss_count", discuss,
                "topic_description", str(t.get("description")), "topic_pic", s.media(t.getString("pic")),
                "topic_lock", t.get("topic_lock"), "focus_count", s.where("old_topic_follows", "tid", id).size(),
                "user_related", related ? 1 : 0, "url_token", t.get("url_token"), "merged_id", t.get("merged_id"),
                "seo_title", t.get("seo_title"), "parent_id", t.get("parent_id"), "is_parent", children.isEmpty() ? 0 : 1,
                "discuss_count_last_week", week, "discuss_count_last_month", month, "discuss_count_update", today);
    }

    private int todayUpdate(int tid) {
        long dayStart = now() - now() % 86400;
        return select("old_questions", q -> q.getIntValue("tid") == tid && q.getLongValue("add_time") >= dayStart).size();
    }

    /** NewCircle.model.TopicTemp. */
    private Object topicTemp(JSONObject t) {
        return obj("topic_id", str(t.get("id")), "topic_title", t.get("title"), "topic_pic", s.media(t.getString("pic")),
                "today_update", todayUpdate(t.getIntValue("id")));
    }

    private List<Object> blocks(JSONObject row, String textKey) {
        List<Object> out = new ArrayList<Object>();
        if (!empty(row.getString(textKey))) {
            out.add(obj("type", "text", "content", row.getString(textKey)));
        }
        for (Object id : row.getJSONArray("attach_ids") == null ? new JSONArray() : row.getJSONArray("attach_ids")) {
            JSONObject a = s.find("old_attaches", ((Number) id).intValue());
            if (a != null) {
                out.add(obj("type", "img", "content", s.media(a.getString("url"))));
            }
        }
        return out;
    }

    /** The keys of CircleQuestion, HomePageQuestion and NewQuestion (question_detail as content blocks). */
    private JSONObject question(JSONObject q, JSONObject me) {
        int id = q.getIntValue("id");
        int uid = me == null ? 0 : me.getIntValue("id");
        List<Object> attaches = new ArrayList<Object>();
        for (Object a : q.getJSONArray("attach_ids") == null ? new JSONArray() : q.getJSONArray("attach_ids")) {
            JSONObject row = s.find("old_attaches", ((Number) a).intValue());
            if (row != null) {
                attaches.add(obj("id", str(row.get("id")), "item_type", "question", "url", s.media(row.getString("url"))));
            }
        }
        boolean anonymous = "1".equals(str(q.get("anonymous")));
        return obj("question_id", str(id), "question_content", q.get("title"), "question_detail", blocks(q, "detail"),
                "add_time", str(q.get("add_time")), "update_time", str(q.get("update_time")),
                "published_uid", anonymous ? "0" : str(q.get("uid")),
                "answer_count", str(s.where("old_answers", "qid", id).size()), "view_count", str(q.get("views")),
                "lock", "0", "anonymous", anonymous ? "1" : "0",
                "thanks_count", str(s.where("old_thanks", "qid", id).size()), "diary_id", str(q.getIntValue("did")),
                "day", str((now() - q.getLongValue("add_time")) / 86400),
                "focus", has("old_question_follows", "qid", id, "uid", uid) ? "1" : "0",
                "user", anonymous ? anonymous() : user(q.getIntValue("uid")),
                "thank", has("old_thanks", "qid", id, "uid", uid) ? "1" : "0", "share_count", "0",
                "attaches", attaches,
                "favorite", favored(uid, "question", id) ? "1" : "0",
                "favorite_count", str(select("old_favorites", f -> "question".equals(f.getString("type"))
                        && f.getIntValue("item_id") == id).size()));
    }

    private boolean favored(int uid, String type, int itemId) {
        return !select("old_favorites", f -> f.getIntValue("uid") == uid && type.equals(f.getString("type"))
                && f.getIntValue("item_id") == itemId).isEmpty();
    }

    /** NewCircle.model.Answer with its Comments. */
    private JSONObject answer(JSONObject a) {
        int id = a.getIntValue("id");
        List<Object> comments = new ArrayList<Object>();
        for (JSONObject c : s.where("old_comments", "aid", id)) {
            comments.add(obj("id", c.getIntValue("id"), "answer_id", id, "uid", c.getIntValue("uid"),
                    "message", c.get("message"), "time", c.getIntValue("time"), "user", user(c.getIntValue("uid"))));
        }
        boolean anonymous = a.getIntValue("anonymous") == 1;
        return obj("answer_id", id, "question_id", a.getIntValue("qid"), "answer_content", blocks(a, "content"),
                "add_time", str(a.get("add_time")), "against_count", votes(id, -1), "agree_count", votes(id, 1),
                "uid", anonymous ? 0 : a.getIntValue("uid"), "comment_count", str(comments.size()),
                "anonymous", anonymous ? 1 : 0, "user", anonymous ? anonymous() : user(a.getIntValue("uid")),
                "comments", comments);
    }

    private int votes(int aid, int vote) {
        return select("old_votes", v -> v.getIntValue("aid") == aid && v.getIntValue("vote") == vote).size();
    }

    private JSONObject hospital2(int id) {
        JSONObject h = s.find("old_hospitals", id);
        return obj("hospital_id", str(id), "name", h == null ? "" : h.get("name"));
    }

    /** homePage.model.Doctor. */
    private JSONObject doctor(JSONObject d) {
        return obj("doctor_id", str(d.get("id")), "name", d.get("name"), "sex", str(d.get("sex")),
                "avatar_file", avatar(d), "hospital", hospital2(d.getIntValue("hospital_id")),
                "qualification", str(d.get("qualification")));
    }

    private String fansCount(JSONObject row) {
        return str(s.where("old_fans", "uid", row.getIntValue("uid")).size());
    }

    private String publishCount(JSONObject row) {
        return str(s.where("old_questions", "uid", row.getIntValue("uid")).size());
    }

    /** homePage.model.DoctorDet. */
    private Object doctorDetail(JSONObject d) {
        int uid = d.getIntValue("uid");
        return obj("doctor_id", str(d.get("id")), "name", d.get("name"), "sex", str(d.get("sex")),
                "avatar_file", avatar(d), "qualification", str(d.get("qualification")),
                "province", d.get("province"), "introduce", d.get("introduce"),
                "hospital", hospital2(d.getIntValue("hospital_id")),
                "position", obj("position_id", str(d.get("position")),
                        "name", s.find("old_positions", d.getIntValue("position")).get("name")),
                "education", obj("education_id", str(d.get("education")),
                        "name", s.find("old_educations", d.getIntValue("education")).get("name")),
                "answer_count", str(select("old_answers", a -> a.getIntValue("uid") == uid).size()),
                "publish_count", publishCount(d), "fans_count", fansCount(d), "uid", str(uid));
    }

    /** homePage.model.Hospital. */
    private Object hospital(JSONObject h) {
        return obj("hospital_id", str(h.get("id")), "name", h.get("name"), "avatar_file", avatar(h),
                "address", h.get("address"), "phone", h.get("phone"));
    }

    /** homePage.model.School. */
    private Object school(JSONObject h) {
        return obj("school_id", str(h.get("id")), "name", h.get("name"), "avatar_file", avatar(h),
                "address", h.get("address"), "phone", h.get("phone"));
    }

    /** homePage.model.HospitalDet and SchoolDetail (their id under idKey). */
    private Object placeDetail(JSONObject h, String idKey) {
        return obj(idKey, str(h.get("id")), "name", h.get("name"), "avatar_file", avatar(h),
                "praise", h.getIntValue("praise"), "popularity", h.getIntValue("popularity"),
                "active", h.getIntValue("active"), "business", h.get("business"),
                "qualification", h.get("qualification"), "address", h.get("address"), "phone", h.get("phone"),
                "introduce", h.get("introduce"), "focus_count", fansCount(h), "publish_count", publishCount(h),
                "fans_count", fansCount(h), "uid", str(h.get("uid")));
    }

    private Object product(JSONObject p) {
        return obj("product_id", str(p.get("id")), "name", p.get("name"), "price", str(p.get("price")),
                "cover", s.media(p.getJSONArray("covers").getString(0)));
    }

    private Object productDetail(JSONObject p) {
        List<Object> covers = new ArrayList<Object>();
        for (Object c : p.getJSONArray("covers")) {
            covers.add(obj("url", s.media((String) c)));
        }
        JSONObject h = s.find("old_hospitals", p.getIntValue("hospital_id"));
        return obj("product_id", str(p.get("id")), "name", p.get("name"), "price", str(p.get("price")),
                "original_price", str(p.get("original_price")), "discount_price", str(p.get("discount_price")),
                "covers", covers, "doctor", doctor(s.find("old_doctors", p.getIntValue("doctor_id"))),
                "hospital", obj("hospital_id", str(h.get("id")), "name", h.get("name"), "avatar_file", avatar(h),
                        "praise", h.getIntValue("praise"), "popularity", h.getIntValue("popularity"),
                        "active", h.getIntValue("active")));
    }

    private List<Object> commons(String table) {
        return map(s.rows(table), c -> obj("id", str(c.get("id")), "name", c.get("name")));
    }

    // ---- users

    private JSONObject byKey(String key, String value) {
        for (JSONObject u : s.rows("old_users")) {
            if (value != null && value.equals(u.getString(key))) {
                return u;
            }
        }
        return null;
    }

    /** type 1: user_name (or mobile) and password; type 2 (Weibo), 3 (QQ), 4 (WeChat): openid. */
    private Object login(Server.Request r) {
        if ("1".equals(r.get("type"))) {
            if (empty(r.get("user_name")) || empty(r.get("password"))) {
                return fail(0, "params");
            }
            JSONObject u = byKey("user_name", r.get("user_name"));
            if (u == null) {
                u = byKey("mobile", r.get("user_name"));
            }
            if (u == null) {
                return fail(2, "user not exist");
            }
            if (!r.get("password").equals(u.getString("password"))) {
                return fail(3, "wrong password");
            }
            return ok("user", user(u));
        }
        JSONObject u = empty(r.get("openid")) ? null : byKey("openid", r.get("openid"));
        return u == null ? fail(0, "user not exist") : ok("user", user(u));
    }

    private Object judgePhone(Server.Request r) {
        if (empty(r.get("mobile"))) {
            return fail(2, "params");
        }
        return byKey("mobile", r.get("mobile")) != null ? fail(1, "registered") : fail(0, "not registered");
    }

    /** 0 when the password is fine, else the result code for it. */
    private static int badPassword(String password) {
        if (empty(password)) {
            return 5;
        }
        return password.length() < 6 || password.length() > 16 ? 6 : 0;
    }

    private Object register(Server.Request r) {
        String mobile = r.get("mobile");
        if (empty(mobile)) {
            return fail(0, "params");
        }
        int bad = badPassword(r.get("password"));
        if (bad != 0) {
            return fail(bad, "password");
        }
        if (byKey("mobile", mobile) != null) {
            return fail(7, "user exists");
        }
        JSONObject u = s.insert("old_users", obj("user_name", "bbt" + mobile.substring(mobile.length() - 4),
                "password", r.get("password"), "mobile", mobile, "sex", "1", "province", "", "city", "", "name", ""));
        return ok("user", user(u));
    }

    private Object changePassword(Server.Request r) {
        JSONObject u = empty(r.get("mobile")) ? null : byKey("mobile", r.get("mobile"));
        if (u == null) {
            return fail(0, "user not exist");
        }
        int bad = badPassword(r.get("password"));
        if (bad != 0) {
            return fail(bad, "password");
        }
        u.put("password", r.get("password"));
        return ok();
    }

    /** 0 when the user name is fine for user `self`, else the code of extend_rgster (4 to 9). */
    private int badName(String name, JSONObject self) {
        if (empty(name)) {
            return 4;
        }
        if (name.matches("\\d+")) {
            return 5;
        }
        if (name.length() < 2 || name.length() > 16) {
            return 6;
        }
        JSONObject other = byKey("user_name", name);
        return other != null && other != self ? 9 : 0;
    }

    /** Sign-up of a third-party account: sex under `sexKey`, the platform's picture under `iconKey`. */
    private Object thirdRegister(Server.Request r, String platform, String sexKey, String iconKey) {
        String openid = r.get("openid");
        if (empty(openid)) {
            return fail(3, "params");
        }
        if (byKey("openid", openid) != null) {
            return fail(4, "user exists");
        }
        if (!empty(r.get("mobile")) && byKey("mobile", r.get("mobile")) != null) {
            return fail(5, "mobile bound");
        }
        // extend_rgster codes 4..8 are sign-up codes 6..10; a taken name is "user exists"
        int bad = badName(r.get("user_name"), null);
        if (bad != 0) {
            return fail(bad == 9 ? 4 : bad + 2, "user name");
        }
        String province = r.get("province");
        String city = r.get("city");
        if (province == null && r.get("location") != null) {
            province = r.get("location");
        }
        JSONObject u = s.insert("old_users", obj("user_name", r.get("user_name"), "openid", openid,
                "platform", platform, "mobile", str(r.get("mobile")), "sex", empty(r.get(sexKey)) ? "1" : r.get(sexKey),
                "province", str(province), "city", str(city), "name", str(r.get("name")),
                "avatar_file", empty(r.get(iconKey)) ? null : r.get(iconKey)));
        return ok("user", user(u));
    }

    private Object extendRegister(Server.Request r) {
        JSONObject u = me(r);
        if (r.get("uid") == null || r.get("sex") == null) {
            return fail(2, "params");
        }
        if (u == null) {
            return fail(3, "user not exist");
        }
        if (r.get("user_name") != null) {
            int bad = badName(r.get("user_name"), u);
            if (bad != 0) {
                return fail(bad, "user name");
            }
            u.put("user_name", r.get("user_name"));
        }
        u.put("sex", r.get("sex"));
        for (String key : new String[] {"name", "province", "city"}) {
            if (r.get(key) != null) {
                u.put(key, r.get(key));
            }
        }
        return ok("user", user(u));
    }

    private Object uploadAvatar(Server.Request r) {
        JSONObject u = me(r);
        Server.Upload file = r.files.get("file");
        if (u == null || file == null) {
            return fail(0, "params");
        }
        u.put("avatar_file", "/media/uploads/" + s.saveUpload(file));
        return ok("avatar_file", avatar(u));
    }

    /**
     * homePage.model.UserDet (items: the products booked for a time to come, finished_items: those of a time
     * past); result -1 for no such user.
     */
    private Object userDetail(Server.Request r) {
        JSONObject u = me(r);
        if (u == null) {
            return fail(-1, "user not exist");
        }
        int uid = u.getIntValue("id");
        List<Object> topics = new ArrayList<Object>();
        List<Object> favourites = new ArrayList<Object>();
        for (JSONObject f : s.where("old_topic_follows", "uid", uid)) {
            JSONObject t = s.find("old_topics", f.getIntValue("tid"));
            topics.add(obj("topic_id", str(t.get("id")), "topic_title", t.get("title"), "pic", s.media(t.getString("pic"))));
            favourites.add(obj("id", str(t.get("id")), "name", t.get("title")));
        }
        JSONObject out = user(u);
        out.remove("name");
        out.put("score", str(u.getIntValue("score")));
        out.put("introduction", str(u.get("introduction")));
        out.put("topics", topics);
        List<Object> finished = new ArrayList<Object>();
        List<Object> items = new ArrayList<Object>();
        for (JSONObject a : s.where("old_appointments", "uid", uid)) {
            (a.getLongValue("time") > now() ? items : finished).add(obj("id", str(a.get("pid")),
                    "name", s.find("old_products", a.getIntValue("pid")).get("name")));
        }
        out.put("finished_items", finished);
        out.put("favourites", favourites);
        out.put("items", items);
        return ok("user", out);
    }

    /**
     * The fans of account uid (a doctor's, hospital's or school's): type 2 the first page, type 0 or 1 (the
     * direction pulled) the page after user next_id. The key is "user".
     */
    private Object fans(Server.Request r) {
        int uid = r.getInt("uid", 0);
        List<JSONObject> fans = new ArrayList<JSONObject>();
        for (JSONObject f : s.where("old_fans", "uid", uid)) {
            JSONObject u = s.find("old_users", f.getIntValue("fan_uid"));
            if (u != null) {
                fans.add(u);
            }
        }
        int next = r.getInt("type", 2) == 2 ? 0 : r.getInt("next_id", 0);
        return ok("user", map(after(fans, next), this::user));
    }

    // ---- circles and questions

    private Object focusedTopics(Server.Request r) {
        List<Object> topics = new ArrayList<Object>();
        for (JSONObject f : s.where("old_topic_follows", "uid", r.getInt("uid", 0))) {
            JSONObject t = s.find("old_topics", f.getIntValue("tid"));
            if (t != null) {
                topics.add(topicTemp(t));
            }
        }
        return ok("topics", topics);
    }

    /** A topic (NewCircle.model.TopicDetail) and its first page of questions. */
    private Object topic(Server.Request r) {
        JSONObject t = s.find("old_topics", r.getInt("tid", 0));
        if (t == null) {
            return fail(0, "topic not exist");
        }
        int tid = t.getIntValue("id");
        JSONObject me = me(r);
        JSONObject detail = obj("topic_id", tid, "topic_title", t.get("title"),
                "topic_description", str(t.get("description")), "topic_pic", s.media(t.getString("pic")),
                "topic_lock", "0", "focus_count", s.where("old_topic_follows", "tid", tid).size(),
                "today_update", todayUpdate(tid), "all_update", s.where("old_questions", "tid", tid).size(),
                "is_focus", me != null && has("old_topic_follows", "tid", tid, "uid", me.getIntValue("id")));
        return ok("topic", detail, "questions", map(after(s.where("old_questions", "tid", tid), 0), q -> question(q, me)));
    }

    /** The followers of a topic, a page after user next_id. */
    private Object topicUsers(Server.Request r) {
        List<JSONObject> users = new ArrayList<JSONObject>();
        for (JSONObject f : s.where("old_topic_follows", "tid", r.getInt("tid", 0))) {
            JSONObject u = s.find("old_users", f.getIntValue("uid"));
            if (u != null) {
                users.add(u);
            }
        }
        return ok("users", map(after(users, r.getInt("next_id", 0)), this::user));
    }

    /**
     * Questions, a page after question qid. type 1: published by uid; 2: recommended (most viewed first);
     * 3: answered by uid (uid's answer as the detail); 4: those uid answered (the replies of uid); 5: uid's
     * favourites. No type: those of topic tid, else those of the topics uid follows (all questions for a user who
     * follows none).
     */
    private Object circleQuestions(Server.Request r) {
        JSONObject me = me(r);
        int uid = r.getInt("uid", 0);
        int type = r.getInt("type", 0);
        List<JSONObject> rows;
        switch (type) {
            case 1:
                rows = select("old_questions", q -> q.getIntValue("uid") == uid && q.getIntValue("anonymous") == 0);
                break;
            case 2:
                rows = s.rows("old_questions");
                rows.sort(Comparator.comparingInt((JSONObject q) -> q.getIntValue("views")).reversed());
                return ok("questions", map(page(rows, 1), q -> question(q, me)));
            case 3:
            case 4:
                Map<Integer, JSONObject> latest = new LinkedHashMap<Integer, JSONObject>(); // uid's last answer per question
                for (JSONObject a : s.where("old_answers", "uid", uid)) {
                    latest.put(a.getIntValue("qid"), a);
                }
                rows = select("old_questions", q -> latest.containsKey(q.getIntValue("id")));
                if (type == 3) { // the question with uid's latest answer to it as question_detail
                    return ok("questions", map(after(rows, r.getInt("qid", 0)), q -> {
                        JSONObject view = question(q, me);
                        view.put("question_detail", blocks(latest.get(q.getIntValue("id")), "content"));
                        return view;
                    }));
                }
                break;
            case 5:
                rows = select("old_questions", q -> favored(uid, "question", q.getIntValue("id")));
                break;
            default:
                if (r.get("tid") != null) {
                    int tid = r.getInt("tid", 0);
                    rows = s.where("old_questions", "tid", tid);
                } else {
                    List<Integer> followed = new ArrayList<Integer>();
                    for (JSONObject f : s.where("old_topic_follows", "uid", uid)) {
                        followed.add(f.getIntValue("tid"));
                    }
                    rows = followed.isEmpty() ? s.rows("old_questions")
                            : select("old_questions", q -> followed.contains(q.getIntValue("tid")));
                }
        }
        return ok("questions", map(after(rows, r.getInt("qid", 0)), q -> question(q, me)));
    }

    /** A question (seen once more) and its answers. */
    private Object question(Server.Request r) {
        JSONObject q = s.find("old_questions", r.getInt("qid", 0));
        if (q == null) {
            return fail(0, "question not exist");
        }
        q.put("views", q.getIntValue("views") + 1);
        List<JSONObject> answers = s.where("old_answers", "qid", q.getIntValue("id"));
        return ok("question", question(q, me(r)), "answers", map(answers, this::answer));
    }

    /** Follows or unfollows (key = the request's `param`); flag 1 = now followed. */
    private Object toggle(Server.Request r, String table, String key, String param) {
        JSONObject me = me(r);
        int id = r.getInt(param, 0);
        if (me == null || id == 0) {
            return fail(0, "params");
        }
        int uid = me.getIntValue("id");
        List<JSONObject> found = select(table, x -> x.getIntValue(key) == id && x.getIntValue("uid") == uid);
        if (found.isEmpty()) {
            s.insert(table, obj("uid", uid, key, id));
            return ok("flag", 1);
        }
        s.table(table).removeAll(found);
        return ok("flag", 0);
    }

    /** Praises a question once: flag 1 = praised now, 0 = praised before (it stays); count = the praises now. */
    private Object thank(Server.Request r) {
        JSONObject me = me(r);
        int qid = r.getInt("qid", 0);
        if (me == null || qid == 0) {
            return fail(0, "params");
        }
        boolean before = has("old_thanks", "qid", qid, "uid", me.getIntValue("id"));
        if (!before) {
            s.insert("old_thanks", obj("uid", me.getIntValue("id"), "qid", qid));
        }
        return ok("flag", before ? 0 : 1, "count", s.where("old_thanks", "qid", qid).size());
    }

    private Object favorite(Server.Request r) {
        JSONObject me = me(r);
        String type = r.get("type");
        int itemId = r.getInt("item_id", 0);
        if (me == null || empty(type) || itemId == 0) {
            return fail(0, "params");
        }
        int uid = me.getIntValue("id");
        List<JSONObject> found = select("old_favorites", f -> f.getIntValue("uid") == uid
                && type.equals(f.getString("type")) && f.getIntValue("item_id") == itemId);
        if (found.isEmpty()) {
            s.insert("old_favorites", obj("uid", uid, "type", type, "item_id", itemId));
            return ok("flag", 1);
        }
        s.table("old_favorites").removeAll(found);
        return ok("flag", 0);
    }

    private Object report(Server.Request r) {
        JSONObject me = me(r);
        if (me == null || empty(r.get("target_id"))) {
            return fail(0, "params");
        }
        s.insert("old_reports", obj("uid", me.getIntValue("id"), "type", r.get("type"),
                "target_id", r.getInt("target_id", 0), "reason", r.get("reason")));
        return ok();
    }

    private Object uploadImage(Server.Request r) {
        Server.Upload file = r.files.get("file");
        if (file == null) {
            return fail(0, "no file");
        }
        JSONObject a = s.insert("old_attaches", obj("item_type", str(r.get("type")),
                "url", "/media/uploads/" + s.saveUpload(file)));
        return ok("attach", obj("id", str(a.get("id")), "url", s.media(a.getString("url"))));
    }

    private static JSONArray ids(String text) {
        JSONArray out = new JSONArray();
        if (text != null) {
            for (String id : text.split(",")) {
                if (!id.trim().isEmpty()) {
                    out.add(Integer.parseInt(id.trim()));
                }
            }
        }
        return out;
    }

    /** A question in topic topic_id, or a diary about doctor did (with its four ratings). */
    private Object createQuestion(Server.Request r) {
        JSONObject me = me(r);
        if (me == null) {
            return fail(0, "not logged in");
        }
        if (empty(r.get("question_content"))) {
            return fail(2, "params");
        }
        int tid = r.getInt("topic_id", 0);
        int did = r.getInt("did", 0);
        if (tid != 0 && s.find("old_topics", tid) == null || did != 0 && s.find("old_doctors", did) == null) {
            return fail(3, "topic not exist");
        }
        JSONObject q = obj("uid", me.getIntValue("id"), "tid", tid, "did", did, "title", r.get("question_content"),
                "detail", str(r.get("question_detail")), "anonymous", r.getInt("anonymous", 0),
                "attach_ids", ids(r.get("attach_ids")), "views", 0, "add_time", now(), "update_time", now());
        for (String key : new String[] {"satisfaction", "tumidness", "pain", "scar"}) {
            if (r.get(key) != null) {
                q.put(key, r.getInt(key, 0));
            }
        }
        s.insert("old_questions", q);
        return ok("question_id", str(q.get("id")));
    }

    private Object createAnswer(Server.Request r) {
        JSONObject me = me(r);
        JSONObject q = s.find("old_questions", r.getInt("qid", 0));
        if (me == null || q == null || empty(r.get("answer_content"))) {
            return fail(0, "params");
        }
        s.insert("old_answers", obj("qid", q.getIntValue("id"), "uid", me.getIntValue("id"),
                "content", r.get("answer_content"), "anonymous", r.getInt("anonymous", 0), "add_time", now()));
        q.put("update_time", now());
        return ok();
    }

    private Object comment(Server.Request r) {
        JSONObject me = me(r);
        JSONObject a = s.find("old_answers", r.getInt("aid", 0));
        if (me == null || a == null || empty(r.get("message"))) {
            return fail(0, "params");
        }
        s.insert("old_comments", obj("aid", a.getIntValue("id"), "uid", me.getIntValue("id"),
                "message", r.get("message"), "time", (int) now()));
        return ok();
    }

    /**
     * A vote on an answer (1 agree, -1 against): the same vote again takes it back. data.flag: 1 agreed,
     * 2 agree taken back, 3 against, 4 against taken back; data.answer holds the counts now.
     */
    private Object vote(Server.Request r) {
        if (empty(r.get("aid"))) {
            return fail(2, "no aid");
        }
        if (empty(r.get("uid"))) {
            return fail(3, "no uid");
        }
        if (empty(r.get("vote"))) {
            return fail(4, "no vote");
        }
        int vote = r.getInt("vote", 0);
        if (vote != 1 && vote != -1) {
            return fail(5, "bad vote");
        }
        JSONObject a = s.find("old_answers", r.getInt("aid", 0));
        if (a == null) {
            return fail(6, "answer not exist");
        }
        JSONObject me = me(r);
        if (me == null) {
            return fail(8, "user not exist");
        }
        int uid = me.getIntValue("id");
        if (a.getIntValue("uid") == uid) {
            return fail(7, "can not vate own answer");
        }
        int aid = a.getIntValue("id");
        List<JSONObject> mine = select("old_votes", v -> v.getIntValue("aid") == aid && v.getIntValue("uid") == uid);
        boolean same = !mine.isEmpty() && mine.get(0).getIntValue("vote") == vote;
        s.table("old_votes").removeAll(mine);
        if (!same) {
            s.insert("old_votes", obj("aid", aid, "uid", uid, "vote", vote));
        }
        int flag = (vote == 1 ? 1 : 3) + (same ? 1 : 0);
        return ok("data", obj("flag", flag,
                "answer", obj("agree_count", votes(aid, 1), "against_count", votes(aid, -1))));
    }

    /** The answers others gave to uid's questions, newest first: question, time and who answered. */
    private Object answeredQuestions(Server.Request r) {
        int uid = r.getInt("uid", 0);
        List<JSONObject> answers = select("old_answers", a -> {
            JSONObject q = s.find("old_questions", a.getIntValue("qid"));
            return q != null && q.getIntValue("uid") == uid && a.getIntValue("uid") != uid;
        });
        Collections.reverse(answers);
        return ok("questions", map(answers, a -> {
            JSONObject q = s.find("old_questions", a.getIntValue("qid"));
            JSONObject u = user(a.getIntValue("anonymous") == 1 ? 0 : a.getIntValue("uid"));
            if (a.getIntValue("anonymous") == 1) {
                u = anonymous();
            }
            return obj("question_id", str(q.get("id")), "question_content", q.get("title"),
                    "add_time", str(a.get("add_time")), "user", u);
        }));
    }

    // ---- doctors, hospitals, schools

    /** The provinces of a table with the number of rows in each. */
    private Object areas(String table) {
        Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
        for (JSONObject row : s.rows(table)) {
            counts.merge(row.getString("province"), 1, Integer::sum);
        }
        List<Object> out = new ArrayList<Object>();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            out.add(obj("province", e.getKey(), "num", str(e.getValue())));
        }
        return ok("areas", out);
    }

    /** A page ("page", 1 = first) of the rows in province "area" whose name holds "name". */
    private List<JSONObject> filtered(String table, Server.Request r) {
        String area = r.get("area");
        String name = r.get("name");
        return page(select(table, x -> (empty(area) || area.equals(x.getString("province")))
                && (empty(name) || x.getString("name").contains(name))), r.getInt("page", 1));
    }

    // ---- booking

    private Object appointment(Server.Request r) {
        JSONObject me = me(r);
        JSONObject p = s.find("old_products", r.getInt("pid", 0));
        if (me == null || p == null || empty(r.get("name")) || empty(r.get("mobile")) || empty(r.get("time"))) {
            return fail(0, "params");
        }
        s.insert("old_appointments", obj("uid", me.getIntValue("id"), "pid", p.getIntValue("id"),
                "name", r.get("name"), "mobile", r.get("mobile"), "time", r.get("time")));
        return ok();
    }

    // ---- hearing test

    /**
     * A batch of the test. Without "answers" a new test starts at the first question; with answers
     * ("answerId-questionId,...") they are kept and the next batch follows the last question answered. An
     * empty batch means the test is over: its score (the answers' points) is kept.
     */
    private Object evaluation(Server.Request r) {
        int uid = r.getInt("uid", 0);
        List<JSONObject> open = select("old_tests", t -> t.getIntValue("uid") == uid && !t.getBooleanValue("done"));
        JSONObject test;
        if (r.get("answers") == null || open.isEmpty()) {
            s.table("old_tests").removeAll(open);
            test = s.insert("old_tests", obj("uid", uid, "done", false, "time", now(), "num", 0, "score", 0, "last", 0));
        } else {
            test = open.get(0);
        }
        for (String pair : r.get("answers") == null ? new String[0] : r.get("answers").split(",")) {
            String[] ids = pair.trim().split("-");
            JSONObject q = ids.length == 2 ? s.find("old_exam_questions", Integer.parseInt(ids[1])) : null;
            if (q == null) {
                continue;
            }
            for (Object o : q.getJSONArray("answers")) {
                JSONObject option = (JSONObject) o;
                if (option.getIntValue("id") == Integer.parseInt(ids[0])) {
                    test.put("score", test.getIntValue("score") + option.getIntValue("score"));
                }
            }
            test.put("num", test.getIntValue("num") + 1);
            test.put("last", Math.max(test.getIntValue("last"), q.getIntValue("id")));
        }
        int last = test.getIntValue("last");
        List<Object> batch = new ArrayList<Object>();
        for (JSONObject q : s.rows("old_exam_questions")) {
            if (q.getIntValue("id") > last && batch.size() < TEST_BATCH) {
                List<Object> options = new ArrayList<Object>();
                for (Object o : q.getJSONArray("answers")) {
                    options.add(obj("answer_id", str(((JSONObject) o).get("id")), "content", ((JSONObject) o).get("content")));
                }
                batch.add(obj("question_id", str(q.get("id")), "content", q.get("content"), "answers", options));
            }
        }
        if (batch.isEmpty()) {
            test.put("done", true);
            test.put("time", now());
        }
        return ok("questions", batch);
    }

    /** The user's finished tests, oldest first: time, questions answered, score (0 to 100). */
    private Object evaluationResult(Server.Request r) {
        int uid = r.getInt("uid", 0);
        return ok("tests", map(select("old_tests", t -> t.getIntValue("uid") == uid && t.getBooleanValue("done")),
                t -> obj("time", str(t.get("time")), "num", str(t.get("num")),
                        "score", Math.min(100, t.getIntValue("score")))));
    }

    // ---- inquiry card

    private JSONObject common(String table, Object id) {
        JSONObject row = empty(str(id)) ? null : s.find(table, Integer.parseInt(str(id)));
        return row == null ? obj("id", "", "name", "") : obj("id", str(row.get("id")), "name", row.get("name"));
    }

    /** result (a string): "0" no card, "1" the card, "2" no uid. */
    private Object cardInfo(Server.Request r) {
        if (r.get("uid") == null) {
            return obj("result", "2", "msg", "params");
        }
        List<JSONObject> cards = s.where("old_cards", "uid", r.getInt("uid", 0));
        if (cards.isEmpty()) {
            return obj("result", "0", "msg", "succeed");
        }
        JSONObject c = cards.get(0);
        JSONObject card = obj("nickname", str(c.get("nickname")), "sex", str(c.get("sex")), "name", str(c.get("name")),
                "province", str(c.get("province")), "city", str(c.get("city")),
                "diagnosis_hospital", str(c.get("diagnosis_hospital")), "time", seconds(c.get("time")),
                "audiphone_time", seconds(c.get("audiphone_time")),
                "cochlea_implant_time", seconds(c.get("cochlea_implant_time")),
                "cochlea_open_time", seconds(c.get("cochlea_open_time")), "cochlea_hospital", str(c.get("cochlea_hospital")),
                "reason", common("old_card_reasons", c.get("reason")),
                "diagnosis", common("old_card_diagnoses", c.get("diagnosis")),
                "audiphone", common("old_card_wears", c.get("audiphone")),
                "cochlea", common("old_card_wears", c.get("cochlea")),
                "before_cochlea", common("old_card_wears", c.get("before_cochlea")));
        return obj("result", "1", "msg", "succeed", "card", card);
    }

    /** Creates or changes the user's card with the fields sent. */
    private Object changeCard(Server.Request r) {
        JSONObject me = me(r);
        if (me == null || r.get("sex") == null) {
            return fail(2, "params");
        }
        int uid = me.getIntValue("id");
        List<JSONObject> cards = s.where("old_cards", "uid", uid);
        JSONObject card = cards.isEmpty() ? obj("uid", uid) : cards.get(0);
        if (empty(r.get("reason")) && empty(card.getString("reason"))) {
            return fail(3, "reason");
        }
        String nickname = r.get("nickname");
        if (!empty(nickname) && !select("old_cards", c -> c.getIntValue("uid") != uid
                && nickname.equals(c.getString("nickname"))).isEmpty()) {
            return fail(4, "nickname exists");
        }
        for (String key : new String[] {"nickname", "sex", "name", "province", "city", "reason", "diagnosis",
                "diagnosis_hospital", "time", "audiphone", "audiphone_time", "cochlea", "cochlea_implant_time",
                "cochlea_open_time", "before_cochlea", "cochlea_hospital"}) {
            if (r.get(key) != null) {
                card.put(key, r.get(key));
            }
        }
        if (cards.isEmpty()) {
            s.insert("old_cards", card);
        }
        return ok();
    }
}
