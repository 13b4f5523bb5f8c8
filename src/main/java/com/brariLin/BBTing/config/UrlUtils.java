package com.brariLin.BBTing.config;

/**
 * Addresses of the backend API. Each one is a String.format template; its specifiers follow the
 * arguments its callers pass, in order (%d for ints, %s for Strings). Every answer is
 * {"error": int (0 = OK), "message": String, "data": ...}.
 */
public class UrlUtils {

    /**
     * Base URL of the backend, the one setting every address below is built on. Taken from the
     * system property "bbting.server" (read once, when this class is loaded); default is this
     * machine's port 8080.
     */
    public static String HOST = System.getProperty("bbting.server", "http://127.0.0.1:8080");

    // 首页
    public static String homeData = HOST + "/app/home";
    /** limit, offset */
    public static String allArticleData = HOST + "/app/lectures?limit=%d&offset=%d";
    /** token */
    public static String inquiryCardDetail = HOST + "/app/inquiry_card?access_token=%s";
    public static String createInquiryCrad = HOST + "/app/inquiry_card/create";
    public static String createQuestion = HOST + "/app/consultation/create";

    // 圈子
    /** zone id, sort ("essence", "last_modified" or "created_time"), limit, offset */
    public static String topicList = HOST + "/app/zone/%d/topics?sort=%s&limit=%d&offset=%d";
    /** limit, offset */
    public static String allTopicList = HOST + "/app/topics?limit=%d&offset=%d";
    /** zone id */
    public static String ownerList = HOST + "/app/zone/%d/owners";
    /** limit, offset */
    public static String eventList = HOST + "/app/events?limit=%d&offset=%d";
    /** event id */
    public static String eventDetail = HOST + "/app/event/%d";
    public static String applyForEvent = HOST + "/app/event/apply";
    /** topic id, page (from 1); the optional access_token goes as a parameter */
    public static String showTopic = HOST + "/app/topic/%d/page/%d";
    public static String favoriteTopic = HOST + "/app/favorite";
    public static String createTopic = HOST + "/app/topic/create";
    public static String createReply = HOST + "/app/reply/create";
    public static String uploadPic = HOST + "/app/upload";
    /** reply id, limit, offset */
    public static String replyDetail = HOST + "/app/reply/%d?limit=%d&offset=%d";

    // 发现
    public static String discoveryData = HOST + "/app/discovery";
    /** article id; the optional access_token goes as a parameter */
    public static String articleDetail = HOST + "/app/article/%d";
    /** limit, offset */
    public static String expertList = HOST + "/app/experts?limit=%d&offset=%d";
    /** expert id */
    public static String expertDetail = HOST + "/app/expert/%d";
    /** expert id, limit, offset */
    public static String expertArticleList = HOST + "/app/expert/%d/posts?limit=%d&offset=%d";
    /** limit, offset */
    public static String schoolList = HOST + "/app/schools?limit=%d&offset=%d";
    /** school id */
    public static String schoolDetail = HOST + "/app/school/%d";
    /** school id, limit, offset */
    public static String schoolArticleList = HOST + "/app/school/%d/posts?limit=%d&offset=%d";
    /** query prefix ("" for everyone's questions, "access_token=<token>&" for the user's own), limit, offset */
    public static String myConsultation = HOST + "/app/consultations?%slimit=%d&offset=%d";
    /** question id, suffix ("" or "?access_token=<token>") */
    public static String consultationDetail = HOST + "/app/consultation/%d%s";

    // 我的
    public static String login = HOST + "/app/login";
    public static String authLogin = HOST + "/app/auth_login";
    public static String checkPhone = HOST + "/app/check_phone";
    public static String bindPhone = HOST + "/app/bind_phone";
    public static String updateUser = HOST + "/app/user/update";
    public static String createBabyInfo = HOST + "/app/baby/create";
    public static String updateBabyInfo = HOST + "/app/baby/update";
    /** token */
    public static String myDetail = HOST + "/app/my?access_token=%s";
    /** token, limit, offset */
    public static String myTopic = HOST + "/app/my/topics?access_token=%s&limit=%d&offset=%d";
    /** type (1 topics, 3 articles), token, limit, offset */
    public static String favoriteList = HOST + "/app/my/favorites?type=%d&access_token=%s&limit=%d&offset=%d";
    /** token, limit, offset */
    public static String myEventList = HOST + "/app/my/events?access_token=%s&limit=%d&offset=%d";
    /** application id, token */
    public static String myEventDetail = HOST + "/app/my/event/%d?access_token=%s";
    public static String logout = HOST + "/app/logout";
    public static String feedback = HOST + "/app/feedback";
}
