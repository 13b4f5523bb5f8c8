/*
 * Gathers the server addresses of the older screens. Each address is the base URL from
 * UrlUtils.HOST followed by "/api/" and an endpoint name. The strings are joined once, when MyURL
 * is first initialized, so they carry the value HOST has at that moment.
 */
package com.brariLin.common.data;

import com.brariLin.BBTing.config.UrlUtils;

/**
 * Addresses of the older screens' API, all on the one base-URL setting (UrlUtils.HOST).
 */
public class MyURL {

    /**
     * The join adds its own leading slash, so HOST is expected to end without one. A HOST ending
     * in "/" would give a double slash, as in HOST + "//api/answer_vote".
     */
    public static String answerVoteURL = UrlUtils.HOST + "/api/answer_vote";
    public static String bbtCardInfoURL = UrlUtils.HOST + "/api/bbt_card_info";
    public static String bbtJudgePhoneURL = UrlUtils.HOST + "/api/bbt_judge_phone";
    public static String cardParamURL = UrlUtils.HOST + "/api/card_param";
    public static String changeBbtCardURL = UrlUtils.HOST + "/api/change_bbt_card";
    public static String changePasswordURL = UrlUtils.HOST + "/api/change_password";
    public static String circleQuestionsURL = UrlUtils.HOST + "/api/circle_questions";
    public static String createQuestionURL = UrlUtils.HOST + "/api/create_question";
    public static String doctorAreaURL = UrlUtils.HOST + "/api/doctor_area";
    public static String doctorListURL = UrlUtils.HOST + "/api/doctor_list";
    public static String doctorURL = UrlUtils.HOST + "/api/doctor";
    public static String evaluationQuestions = UrlUtils.HOST + "/api/evaluation_questions";
    public static String extendRgsterURL = UrlUtils.HOST + "/api/extend_rgster";
    public static String favoriteItemURL = UrlUtils.HOST + "/api/favorite_item";
    public static String focusQuestionURL = UrlUtils.HOST + "/api/focus_question";
    public static String focusTopicURL = UrlUtils.HOST + "/api/focus_topic";
    public static String hospitalAreaURL = UrlUtils.HOST + "/api/hospital_area";
    public static String hospitalListURL = UrlUtils.HOST + "/api/hospital_list";
    public static String hospitalURL = UrlUtils.HOST + "/api/hospital";
    public static String loginURL = UrlUtils.HOST + "/api/login";
    public static String myFocusedTopicURL = UrlUtils.HOST + "/api/my_focused_topic";
    /**
     * productLURL and productListURL are two separate addresses, "/api/product_l" and
     * "/api/product_list".
     */
    public static String productLURL = UrlUtils.HOST + "/api/product_l";
    public static String productListURL = UrlUtils.HOST + "/api/product_list";
    public static String qqRgsterURL = UrlUtils.HOST + "/api/qq_rgster";
    public static String registerURL = UrlUtils.HOST + "/api/register";
    public static String reportURL = UrlUtils.HOST + "/api/report";
    public static String rootTopicURL = UrlUtils.HOST + "/api/root_topic";
    public static String schoolAreaURL = UrlUtils.HOST + "/api/school_area";
    public static String schoolListURL = UrlUtils.HOST + "/api/school_list";
    public static String schoolURL = UrlUtils.HOST + "/api/school";
    public static String thankQuestionURL = UrlUtils.HOST + "/api/thank_question";
    public static String topicURL = UrlUtils.HOST + "/api/topic";
    public static String topicUserURL = UrlUtils.HOST + "/api/topic_user";
    public static String topicsURL = UrlUtils.HOST + "/api/topics";
    public static String uploadAvatarURL = UrlUtils.HOST + "/api/upload_avatar";
    public static String uploadImageURL = UrlUtils.HOST + "/api/upload_image";
    public static String userURL = UrlUtils.HOST + "/api/user";
    public static String usersURL = UrlUtils.HOST + "/api/users";
    public static String wechatRgsterURL = UrlUtils.HOST + "/api/wechat_rgster";
    public static String weiboRgsterURL = UrlUtils.HOST + "/api/weibo_rgster";

    // addresses of the screens written for the build (question detail, replies, booking, test result)
    public static String questionURL = UrlUtils.HOST + "/api/question";
    /**
     * These addresses follow the same "/api/" pattern as the ones above.
     */
    public static String createAnswerURL = UrlUtils.HOST + "/api/create_answer";
    public static String answerCommentURL = UrlUtils.HOST + "/api/answer_comment";
    public static String answeredQuestionsURL = UrlUtils.HOST + "/api/answered_questions";
    /**
     * SubmitAppointmentActivity posts uid, pid, name, mobile and time here. It treats a JSON
     * answer with "result" equal to 1 as success and anything else as failure.
     */
    public static String submitAppointmentURL = UrlUtils.HOST + "/api/submit_appointment";
    public static String evaluationResultURL = UrlUtils.HOST + "/api/evaluation_result";

    /** Keys of the SMS code service; the stand-in needs none. Constants, so that the application (which
     * passes them on at start) does not load this class, nor UrlUtils, before the base URL is set. */
    public static final String SMSSDKAPPKEY = "";
    public static final String SMSSDKAPPSECRET = "";
}
