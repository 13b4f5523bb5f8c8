// Stand-in for the app's backend: the current app's API (com.brariLin.BBTing.config.UrlUtils), as its screens read it.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

/**
 * The endpoints of config.UrlUtils. Every answer is {"error":0,"message":"ok","data":...}; a failure has a
 * nonzero error (1 bad request, 2 not logged in / bad token, 3 not found) and a message. The user of a request
 * is the one its access_token was given to by login, authLogin or bindPhone (until logout).
 */
class NewApi {

    /** Top-level replies on one page of showTopic. */
    static final int REPLIES_PER_PAGE = 10;
    static final String DEFAULT_AVATAR = "/media/avatar/default.png";
    static final String[] CARD_KEYS = {"q_1_1", "q_1_2", "q_1_3", "q_1_4", "q_2_1", "q_2_2", "q_2_3", "q_2_4", "q_2_5", "q_2_6", "q_2_7"};

    private final Server s;

    private static class Fail extends RuntimeException {
        final int error;

        Fail(int error, String message) {
            super(message);
            this.error = error;
        }
    }

    NewApi(Server server) {
        this.s = server;
        // home, lectures, inquiry card, quick consultation
        on("/app/home", r -> home());
        on("/app/lectures", r -> lectures(r));
        on("/app/inquiry_card", r -> card(me(r)));
        on("/app/inquiry_card/create", r -> createCard(r));
        on("/app/consultation/create", r -> createQuestion(r));
        // circle
        on("/app/topics", r -> topics(s.rows("topics"), "last_modified", r));
        on("/app/zone/{zone}/topics", r -> topics(s.where("topics", "zone_id", zone(r.getInt("zone", 0))), r.get("sort"), r));
        on("/app/zone/{zone}/owners", r -> owners(r.getInt("zone", 0)));
        on("/app/events", r -> map(Server.page(s.rows("events"), r),
                e -> obj("id", e.get("id"), "name", e.get("name"), "cover", image(e.getString("cover")))));
        on("/app/event/{id}", r -> event(need("events", r.getInt("id", 0))));
        on("/app/event/apply", r -> apply(r));
        on("/app/topic/{id}/page/{page}", r -> showTopic(r));
        on("/app/favorite", r -> favorite(r));
        on("/app/topic/create", r -> createTopic(r));
        on("/app/reply/create", r -> createReply(r));
        on("/app/upload", r -> upload(r));
        on("/app/reply/{id}", r -> replyDetail(r));
        // discovery
        on("/app/discovery", r -> discovery());
        on("/app/article/{id}", r -> article(r));
        on("/app/experts", r -> map(Server.page(s.rows("experts"), r), this::profile));
        on("/app/expert/{id}", r -> profile(need("experts", r.getInt("id", 0))));
        on("/app/expert/{id}/posts", r -> posts(need("experts", r.getInt("id", 0)), r));
        on("/app/schools", r -> map(Server.page(s.rows("schools"), r), this::profile));
        on("/app/school/{id}", r -> profile(need("schools", r.getInt("id", 0))));
        on("/app/school/{id}/posts", r -> posts(need("schools", r.getInt("id", 0)), r));
        on("/app/consultations", r -> consultations(r));
        on("/app/consultation/{id}", r -> consultation(r));
        // user
        on("/app/login", r -> login(r));
        on("/app/auth_login", r -> authLogin(r));
        on("/app/check_phone", r -> obj("exist", byMobile(required(r, "mobile")) != null ? 1 : 0));
        on("/app/bind_phone", r -> bindPhone(r));
        on("/app/user/update", r -> updateUser(r));
        on("/app/baby/create", r -> baby(r));
        on("/app/baby/update", r -> baby(r));
        on("/app/my", r -> myDetail(me(r)));
        on("/app/my/topics", r -> myTopics(r));
        on("/app/my/favorites", r -> favorites(r));
        on("/app/my/events", r -> myEvents(r));
        on("/app/my/event/{id}", r -> myEvent(r));
        on("/app/logout", r -> logout(r));
        on("/app/feedback", r -> feedback(r));
    }

    /** Registers a handler whose value becomes data; a Fail becomes the error answer. */
    private void on(String pattern, Server.Handler handler) {
        s.route(pattern, r -> {
            JSONObject answer = obj("error", 0, "message", "ok", "data", null);
            try {
                answer.put("data", handler.handle(r));
            } catch (Fail f) {
                answer.put("error", f.error);
                answer.put("message", f.getMessage());
            }
            return answer;
        });
    }

    // ---- helpers

    private static JSONObject obj(Object... keyValues) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < keyValues.length; i += 2) {
            o.put((String) keyValues[i], keyValues[i + 1]);
        }
        return o;
    }

    private static String required(Server.Request r, String key) {
        String v = r.get(key);
        if (v == null || v.trim().isEmpty()) {
            throw new Fail(1, "缺少参数 " + key);
        }
        return v;
    }

    private JSONObject need(String table, int id) {
        JSONObject row = s.find(table, id);
        if (row == null) {
            throw new Fail(3, "不存在: " + table + " " + id);
        }
        return row;
    }

    /** The user of the request's access_token, or null. */
    private JSONObject user(Server.Request r) {
        String token = r.get("access_token");
        for (JSONObject t : s.rows("tokens")) {
            if (t.getString("token").equals(token)) {
                return s.find("users", t.getIntValue("user_id"));
            }
        }
        return null;
    }

    private JSONObject me(Server.Request r) {
        JSONObject u = user(r);
        if (u == null) {
            throw new Fail(2, "请先登录");
        }
        return u;
    }

    private JSONObject byMobile(String mobile) {
        for (JSONObject u : s.rows("users")) {
            if (mobile.equals(u.getString("mobile"))) {
                return u;
            }
        }
        return null;
    }

    /** A stored path (or uploaded file name) as the app's Image: every size the same URL. */
    private JSONObject image(String path) {
        if (path == null) {
            return null;
        }
        String url = s.media(path);
        return obj("small", url, "thumbnail", url, "medium", url, "big", url, "large", url);
    }

    private JSONArray images(JSONArray paths) {
        JSONArray out = new JSONArray();
        for (Object p : paths == null ? new JSONArray() : paths) {
            out.add(image((String) p));
        }
        return out;
    }

    /** File names from uploadPic (a JSON array text) as stored paths. */
    private static JSONArray uploaded(String json) {
        JSONArray out = new JSONArray();
        if (json != null && !json.trim().isEmpty()) {
            for (Object name : JSON.parseArray(json)) {
                out.add(uploadPath(String.valueOf(name)));
            }
        }
        return out;
    }

    private static String uploadPath(String name) {
        return name.startsWith("/") || name.startsWith("http") ? name : "/media/uploads/" + name;
    }

    private static Comparator<JSONObject> newestFirst(final String timeKey) {
        return (a, b) -> {
            int c = String.valueOf(b.get(timeKey)).compareTo(String.valueOf(a.get(timeKey)));
            return c != 0 ? c : b.getIntValue("id") - a.getIntValue("id");
        };
    }

    private static List<Object> map(List<JSONObject> rows, Function<JSONObject, Object> view) {
        List<Object> out = new ArrayList<Object>();
        for (JSONObject row : rows) {
            out.add(view.apply(row));
        }
        return out;
    }

    /** The id of an existing zone. */
    private int zone(int id) {
        return need("zones", id).getIntValue("id");
    }

    // ---- views (the beans the screens parse)

    private JSONObject userView(int id) {
        JSONObject u = s.find("users", id);
        return u == null ? null : obj("id", u.get("id"), "name", u.get("name"), "avatar", image(u.getString("avatar")),
                "mobile", u.get("mobile"), "gender", u.get("gender"), "baby", u.get("baby"));
    }

    /** bean.user.UserData: what login, authLogin and bindPhone answer, with a new token. */
    private JSONObject session(JSONObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        s.table("tokens").add(obj("token", token, "user_id", u.getIntValue("id")));
        return obj("token", token, "user", userView(u.getIntValue("id")), "done_baby_info", u.get("baby") != null ? 1 : 0);
    }

    private boolean favored(JSONObject me, String key, int id) {
        if (me == null) {
            return false;
        }
        for (JSONObject f : s.where("favorites", "user_id", me.getIntValue("id"))) {
            if (f.getIntValue(key) == id) {
                return true;
            }
        }
        return false;
    }

    private String lastModified(JSONObject topic) {
        String last = topic.getString("created_time");
        for (JSONObject reply : s.where("replies", "topic_id", topic.getIntValue("id"))) {
            if (reply.getString("reply_time").compareTo(last) > 0) {
                last = reply.getString("reply_time");
            }
        }
        return last;
    }

    /** bean.circle.TopicData. */
    private JSONObject topic(JSONObject t, JSONObject me) {
        int id = t.getIntValue("id");
        JSONArray images = images(t.getJSONArray("images"));
        return obj("id", id, "zone_id", t.get("zone_id"), "title", t.get("title"), "content", t.get("content"),
                "images", images, "image", images.isEmpty() ? null : images.get(0),
                "author", userView(t.getIntValue("author_id")), "is_favored", favored(me, "topic_id", id),
                "pageview", t.getIntValue("pageview"), "comment_no", s.where("replies", "topic_id", id).size(),
                "favor_no", s.where("favorites", "topic_id", id).size(), "created_time", t.get("created_time"),
                "last_modified", lastModified(t));
    }

    private List<Object> topicList(List<JSONObject> rows, JSONObject me) {
        return map(rows, t -> topic(t, me));
    }

    /** bean.circle.Reply; top-level replies carry their sub-replies. */
    private JSONObject reply(JSONObject r, boolean withSubreplies) {
        JSONObject v = obj("id", r.get("id"), "user", userView(r.getIntValue("user_id")), "content", r.get("content"),
                "reply_time", r.get("reply_time"), "images", images(r.getJSONArray("images")));
        if (withSubreplies) {
            v.put("subreplies", replies(subreplies(r)));
        }
        return v;
    }

    private List<JSONObject> subreplies(JSONObject r) {
        List<JSONObject> subs = s.where("replies", "parent_id", r.getIntValue("id"));
        Collections.sort(subs, Collections.reverseOrder(newestFirst("reply_time")));
        return subs;
    }

    private List<Object> replies(List<JSONObject> rows) {
        return map(rows, r -> reply(r, false));
    }

    /** bean.article.ArticleData. */
    private JSONObject articleRow(JSONObject a) {
        JSONObject owner = userView(a.getIntValue("owner_id"));
        return obj("id", a.get("id"), "icon", image(a.getString("icon")), "category", a.get("category"),
                "title", a.get("title"), "owner", owner, "author", owner.get("name"),
                "description", a.get("description"), "created_time", a.get("created_time"));
    }

    /** bean.school.ExpertData / SchoolData: the row with its user's name, gender and avatar. */
    private JSONObject profile(JSONObject row) {
        JSONObject v = obj("id", row.get("id"));
        JSONObject u = s.find("users", row.getIntValue("user_id"));
        v.put("name", u.get("name"));
        v.put("gender", u.get("gender"));
        v.put("avatar", image(u.getString("avatar")));
        for (String key : row.keySet()) {
            if (!key.equals("user_id")) {
                v.put(key, row.get(key));
            }
        }
        return v;
    }

    /** bean.event.EventDetailData. */
    private JSONObject event(JSONObject e) {
        return obj("id", e.get("id"), "name", e.get("name"), "cover", image(e.getString("cover")),
                "images", images(e.getJSONArray("images")), "start_time", e.get("start_time"), "end_time", e.get("end_time"),
                "content", e.get("content"), "activity_type", e.get("activity_type"), "topic_id", e.get("topic_id"));
    }

    /** bean.consultation.ConsultationData. */
    private JSONObject question(JSONObject c) {
        JSONObject author = s.find("users", c.getIntValue("user_id"));
        return obj("id", c.get("id"), "content", c.get("content"),
                "author_name", c.getIntValue("is_anonymity") == 1 || author == null ? "匿名用户" : author.get("name"),
                "created_time", c.get("created_time"), "is_answered", c.get("answer") != null ? 1 : 0);
    }

    private static JSONObject cardView(JSONObject card) {
        JSONObject v = obj();
        for (String key : card.keySet()) {
            if (key.startsWith("q_")) {
                v.put(key, card.get(key));
            }
        }
        return v;
    }

    // ---- endpoints

    private JSONObject home() {
        List<Object> banners = new ArrayList<Object>();
        for (JSONObject b : s.rows("banners")) {
            // the app opens a banner's id as a topic id
            banners.add(obj("id", b.get("topic_id"), "image", image(b.getString("image"))));
        }
        List<JSONObject> articles = s.rows("articles");
        Collections.sort(articles, newestFirst("created_time"));
        List<JSONObject> topics = sorted(s.rows("topics"), "last_modified");
        return obj("banners", banners, "articles", map(articles.subList(0, Math.min(3, articles.size())), this::articleRow),
                "topics", topicList(topics.subList(0, Math.min(3, topics.size())), null));
    }

    private List<Object> lectures(Server.Request r) {
        List<JSONObject> rows = s.rows("lectures");
        Collections.sort(rows, (a, b) -> b.getIntValue("issue_no") - a.getIntValue("issue_no"));
        List<Object> out = new ArrayList<Object>();
        for (JSONObject l : Server.page(rows, r)) {
            // the app opens a lecture's id as a topic id
            out.add(obj("id", l.get("topic_id"), "issue_no", l.get("issue_no"), "topic", topic(need("topics", l.getIntValue("topic_id")), null)));
        }
        return out;
    }

    /** The user's card; none filled yet is a card of empty answers (the app reads q_1_1 "" as "not filled"). */
    private JSONObject card(JSONObject me) {
        List<JSONObject> cards = s.where("inquiry_cards", "user_id", me.getIntValue("id"));
        return cardView(cards.isEmpty() ? blankCard() : cards.get(0));
    }

    private static JSONObject blankCard() {
        JSONObject card = obj();
        for (String q : CARD_KEYS) {
            card.put(q, "");
        }
        return card;
    }

    private JSONObject createCard(Server.Request r) {
        JSONObject me = me(r);
        s.table("inquiry_cards").removeAll(s.where("inquiry_cards", "user_id", me.getIntValue("id")));
        JSONObject card = obj("user_id", me.get("id"));
        for (String q : CARD_KEYS) {
            card.put(q, r.get(q) != null ? r.get(q) : "");
        }
        s.table("inquiry_cards").add(card);
        return cardView(card);
    }

    private JSONObject createQuestion(Server.Request r) {
        JSONObject me = me(r);
        return question(s.insert("consultations", obj("user_id", me.get("id"), "content", required(r, "content"),
                "is_anonymity", r.getInt("is_anonymity", 0), "created_time", Server.now())));
    }

    /** Topics by sort: "essence" (essence first), "created_time" (newest first), else latest activity first. */
    private List<JSONObject> sorted(List<JSONObject> rows, String sort) {
        List<JSONObject> out = new ArrayList<JSONObject>(rows);
        Collections.sort(out, newestFirst("created_time"));
        if ("essence".equals(sort)) {
            Collections.sort(out, (a, b) -> b.getIntValue("essence") - a.getIntValue("essence"));
        } else if (!"created_time".equals(sort)) {
            final Map<Object, String> last = new HashMap<Object, String>();
            for (JSONObject t : out) {
                last.put(t.get("id"), lastModified(t));
            }
            Collections.sort(out, (a, b) -> last.get(b.get("id")).compareTo(last.get(a.get("id"))));
        }
        return out;
    }

    private List<Object> topics(List<JSONObject> rows, String sort, Server.Request r) {
        return topicList(Server.page(sorted(rows, sort), r), null);
    }

    private List<Object> owners(int zone) {
        List<Object> out = new ArrayList<Object>();
        for (Object id : need("zones", zone).getJSONArray("owner_ids")) {
            out.add(userView((Integer) id));
        }
        return out;
    }

    private JSONObject apply(Server.Request r) {
        JSONObject me = me(r);
        JSONObject event = need("events", r.getInt("activity_id", 0));
        if (event.getIntValue("activity_type") != 1) {
            throw new Fail(1, "该活动不接受报名");
        }
        JSONObject a = obj("user_id", me.get("id"), "activity_id", event.get("id"), "name", required(r, "name"),
                "gender", r.get("gender"), "mobile", required(r, "mobile"), "city", r.get("city"),
                "address", r.get("address"), "baby_age", r.get("baby_age"), "apply_time", Server.now());
        return obj("id", s.insert("applications", a).get("id"));
    }

    /**
     * bean.circle.TopicDetailData: one page of top-level replies, the first page with the topic (the app's list
     * has the topic as row 0 of page 1 only); past the last page, neither.
     */
    private JSONObject showTopic(Server.Request r) {
        JSONObject t = need("topics", r.getInt("id", 0));
        int page = r.getInt("page", 1);
        List<JSONObject> top = s.where("replies", "topic_id", t.getIntValue("id"));
        top.removeIf(reply -> reply.getIntValue("parent_id") != 0);
        Collections.sort(top, Collections.reverseOrder(newestFirst("reply_time")));
        int pages = Math.max(1, (top.size() + REPLIES_PER_PAGE - 1) / REPLIES_PER_PAGE);
        JSONObject data = obj("topic", null, "replies", new JSONArray(), "pages", pages);
        if (page >= 1 && page <= pages) {
            if (page == 1) {
                t.put("pageview", t.getIntValue("pageview") + 1);
                data.put("topic", topic(t, user(r)));
            }
            List<Object> replies = new ArrayList<Object>();
            for (JSONObject reply : top.subList((page - 1) * REPLIES_PER_PAGE, Math.min(top.size(), page * REPLIES_PER_PAGE))) {
                replies.add(reply(reply, true));
            }
            data.put("replies", replies);
        }
        return data;
    }

    /** Toggles a favourite of a topic (topic_id) or an article (article_id); status 1 = now a favourite. */
    private JSONObject favorite(Server.Request r) {
        JSONObject me = me(r);
        String key = r.get("topic_id") != null ? "topic_id" : "article_id";
        int id = need(key.equals("topic_id") ? "topics" : "articles", r.getInt(key, 0)).getIntValue("id");
        for (JSONObject f : s.where("favorites", "user_id", me.getIntValue("id"))) {
            if (f.getIntValue(key) == id) {
                s.table("favorites").remove(f);
                return obj("status", 0);
            }
        }
        s.insert("favorites", obj("user_id", me.get("id"), key, id));
        return obj("status", 1);
    }

    private JSONObject createTopic(Server.Request r) {
        JSONObject me = me(r);
        JSONObject t = obj("zone_id", zone(r.getInt("zone_id", 0)), "author_id", me.get("id"), "title", required(r, "title"),
                "content", required(r, "content"), "images", uploaded(r.get("images")), "essence", 0, "pageview", 0,
                "created_time", Server.now());
        return topic(s.insert("topics", t), me);
    }

    /** A reply to the topic, or (reply_to_id) a sub-reply under the top-level reply it answers. */
    private JSONObject createReply(Server.Request r) {
        JSONObject me = me(r);
        JSONObject t = need("topics", r.getInt("topic_id", 0));
        int parent = 0;
        if (r.getInt("reply_to_id", 0) > 0) {
            JSONObject to = need("replies", r.getInt("reply_to_id", 0));
            if (to.getIntValue("topic_id") != t.getIntValue("id")) {
                throw new Fail(1, "回复不属于该帖子");
            }
            parent = to.getIntValue("parent_id") != 0 ? to.getIntValue("parent_id") : to.getIntValue("id");
        }
        JSONObject reply = obj("topic_id", t.get("id"), "parent_id", parent, "user_id", me.get("id"),
                "content", required(r, "content"), "images", uploaded(r.get("images")), "reply_time", Server.now());
        return reply(s.insert("replies", reply), parent == 0);
    }

    private JSONObject upload(Server.Request r) {
        Server.Upload file = r.files.get("file");
        if (file == null) {
            throw new Fail(1, "缺少文件 file");
        }
        return obj("filename", s.saveUpload(file));
    }

    /** bean.ReplyToCommentData: the reply and one page of its sub-replies. */
    private JSONObject replyDetail(Server.Request r) {
        JSONObject reply = need("replies", r.getInt("id", 0));
        return obj("reply", reply(reply, false), "subreplies", replies(Server.page(subreplies(reply), r)));
    }

    /** bean.DiscoveryData: the articles, the two most-read topics with pictures, the next three most-read topics. */
    private JSONObject discovery() {
        List<JSONObject> articles = s.rows("articles");
        Collections.sort(articles, newestFirst("created_time"));
        List<JSONObject> topics = s.rows("topics");
        Collections.sort(topics, (a, b) -> b.getIntValue("pageview") - a.getIntValue("pageview"));
        List<JSONObject> withImage = new ArrayList<JSONObject>();
        List<JSONObject> withTitle = new ArrayList<JSONObject>();
        for (JSONObject t : topics) {
            if (withImage.size() < 2 && !t.getJSONArray("images").isEmpty()) {
                withImage.add(t);
            } else if (withTitle.size() < 3) {
                withTitle.add(t);
            }
        }
        return obj("articles", map(articles, this::articleRow), "topics_with_image", topicList(withImage, null),
                "topics_with_title", topicList(withTitle, null));
    }

    /** The unnamed data of bean.article.ArticleDetailResult: title, text/image blocks, is_favored. */
    private JSONObject article(Server.Request r) {
        JSONObject a = need("articles", r.getInt("id", 0));
        a.put("pageview", a.getIntValue("pageview") + 1);
        List<Object> blocks = new ArrayList<Object>();
        for (Object o : a.getJSONArray("content")) {
            JSONObject block = (JSONObject) o;
            blocks.add(block.containsKey("image") ? obj("image", image(block.getString("image"))) : obj("text", block.get("text")));
        }
        return obj("id", a.get("id"), "title", a.get("title"), "content", blocks,
                "is_favored", favored(user(r), "article_id", a.getIntValue("id")));
    }

    /** bean.article.TopicArticleData rows: the topics (issue_type 1) and articles (2) of an expert's or school's user. */
    private List<Object> posts(JSONObject owner, Server.Request r) {
        int uid = owner.getIntValue("user_id");
        List<JSONObject> items = new ArrayList<JSONObject>();
        for (JSONObject t : s.where("topics", "author_id", uid)) {
            items.add(obj("id", t.get("id"), "issue_type", 1, "topic_id", t.get("id"), "title", t.get("title"),
                    "pageview", t.getIntValue("pageview"), "comment_no", s.where("replies", "topic_id", t.getIntValue("id")).size(),
                    "created_time", t.get("created_time")));
        }
        for (JSONObject a : s.where("articles", "owner_id", uid)) {
            items.add(obj("id", a.get("id"), "issue_type", 2, "article_id", a.get("id"), "title", a.get("title"),
                    "pageview", a.getIntValue("pageview"), "comment_no", 0, "created_time", a.get("created_time")));
        }
        Collections.sort(items, newestFirst("created_time"));
        return new ArrayList<Object>(Server.page(items, r));
    }

    /** All questions, or with access_token only the user's own; newest first. */
    private List<Object> consultations(Server.Request r) {
        List<JSONObject> rows = s.rows("consultations");
        if (r.get("access_token") != null) {
            rows = s.where("consultations", "user_id", me(r).getIntValue("id"));
        }
        Collections.sort(rows, newestFirst("created_time"));
        return map(Server.page(rows, r), this::question);
    }

    /** The unnamed data of ConsultationDetailResult: question, and answer (absent until answered). */
    private JSONObject consultation(Server.Request r) {
        JSONObject c = need("consultations", r.getInt("id", 0));
        JSONObject data = obj("question", question(c));
        JSONObject answer = c.getJSONObject("answer");
        if (answer != null) {
            JSONObject expert = profile(need("experts", answer.getIntValue("specialist_id")));
            data.put("answer", obj("specialist", obj("id", expert.get("id"), "name", expert.get("name"), "avatar", expert.get("avatar")),
                    "content", answer.get("content"), "answer_time", answer.get("answer_time")));
        }
        return data;
    }

    /** Phone login: the verification code only has to be there (no SMS is sent); a new phone is a new user. */
    private JSONObject login(Server.Request r) {
        String mobile = required(r, "username");
        required(r, "verify_code");
        JSONObject u = byMobile(mobile);
        if (u == null) {
            u = s.insert("users", obj("mobile", mobile, "avatar", DEFAULT_AVATAR));
        }
        return session(u);
    }

    /** Third-party login: a new platform account is a new user without a phone. */
    private JSONObject authLogin(Server.Request r) {
        String social = required(r, "social_platform") + ":" + required(r, "openid");
        for (JSONObject u : s.rows("users")) {
            if (social.equals(u.getString("social"))) {
                return session(u);
            }
        }
        return session(s.insert("users", obj("social", social, "avatar", DEFAULT_AVATAR)));
    }

    private JSONObject bindPhone(Server.Request r) {
        JSONObject u = need("users", r.getInt("id", 0));
        String mobile = required(r, "mobile");
        required(r, "verify_code");
        JSONObject holder = byMobile(mobile);
        if (holder != null && holder != u) {
            throw new Fail(1, "该手机号已被绑定");
        }
        u.put("mobile", mobile);
        return session(u);
    }

    /** Sets the given ones of name, gender, avatar (an uploadPic file name) of user id; answers the user. */
    private JSONObject updateUser(Server.Request r) {
        JSONObject u = need("users", r.getInt("id", 0));
        for (String key : new String[]{"name", "gender"}) {
            if (r.get(key) != null) {
                u.put(key, r.get(key));
            }
        }
        if (r.get("avatar") != null) {
            u.put("avatar", uploadPath(r.get("avatar")));
        }
        return userView(u.getIntValue("id"));
    }

    private JSONObject baby(Server.Request r) {
        JSONObject me = me(r);
        me.put("baby", obj("name", required(r, "name"), "gender", r.get("gender"), "birthday", r.get("birthday"), "city", r.get("city")));
        return userView(me.getIntValue("id"));
    }

    private JSONObject myDetail(JSONObject me) {
        int id = me.getIntValue("id");
        return obj("topic_no", s.where("topics", "author_id", id).size(), "favorite_no", s.where("favorites", "user_id", id).size());
    }

    private List<Object> myTopics(Server.Request r) {
        List<JSONObject> rows = s.where("topics", "author_id", me(r).getIntValue("id"));
        Collections.sort(rows, newestFirst("created_time"));
        return topicList(Server.page(rows, r), me(r));
    }

    /** type 1: favourite topics (TopicData), type 3: favourite articles (ArticleData); newest favourite first. */
    private List<Object> favorites(Server.Request r) {
        JSONObject me = me(r);
        int type = r.getInt("type", 0);
        if (type != 1 && type != 3) {
            throw new Fail(1, "type 只能是 1 或 3");
        }
        List<JSONObject> favs = s.where("favorites", "user_id", me.getIntValue("id"));
        Collections.reverse(favs);
        List<Object> out = new ArrayList<Object>();
        for (JSONObject f : favs) {
            if (type == 1 && f.containsKey("topic_id")) {
                out.add(topic(need("topics", f.getIntValue("topic_id")), me));
            } else if (type == 3 && f.containsKey("article_id")) {
                out.add(articleRow(need("articles", f.getIntValue("article_id"))));
            }
        }
        return Server.page(out, r);
    }

    /** bean.event.MyEventData rows: the user's applications, newest first. */
    private List<Object> myEvents(Server.Request r) {
        List<JSONObject> rows = s.where("applications", "user_id", me(r).getIntValue("id"));
        Collections.sort(rows, newestFirst("apply_time"));
        List<Object> out = new ArrayList<Object>();
        for (JSONObject a : Server.page(rows, r)) {
            out.add(obj("id", a.get("id"), "activity_name", need("events", a.getIntValue("activity_id")).get("name"),
                    "apply_time", a.get("apply_time")));
        }
        return out;
    }

    /** The unnamed data of MyEventDetailResult: the application and its event. */
    private JSONObject myEvent(Server.Request r) {
        JSONObject me = me(r);
        JSONObject a = need("applications", r.getInt("id", 0));
        if (a.getIntValue("user_id") != me.getIntValue("id")) {
            throw new Fail(3, "不存在: applications " + a.get("id"));
        }
        JSONObject application = obj();
        for (String key : new String[]{"id", "name", "gender", "baby_age", "mobile", "city", "address", "apply_time"}) {
            application.put(key, a.get(key));
        }
        return obj("application", application, "activity", event(need("events", a.getIntValue("activity_id"))));
    }

    /** Feedback, stored with its sender (user 0 when not logged in). */
    private JSONObject feedback(Server.Request r) {
        JSONObject u = user(r);
        return s.insert("feedback", obj("user_id", u == null ? 0 : u.get("id"), "content", required(r, "content"),
                "created_time", Server.now()));
    }

    private Object logout(Server.Request r) {
        me(r);
        for (JSONObject t : s.rows("tokens")) {
            if (t.getString("token").equals(r.get("access_token"))) {
                s.table("tokens").remove(t);
            }
        }
        return null;
    }
}
