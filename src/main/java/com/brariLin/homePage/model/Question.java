/*
 * Builds a question record from one JSON object, copying each field as text and turning the
 * "attaches" array into Attach objects in array order. All the work happens in the constructor,
 * which reads keys in declaration order. The first missing or unreadable key throws a
 * JSONException, which is caught and printed. Every field after that point stays null, and the
 * half-filled object is still returned.
 */
package com.brariLin.homePage.model;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Question {
	public String questionId;// 问题id
	public String questionContent;// 问题内容
	public String questionDetail;// 问题描述
	public String addTime;// 添加时间
	public String updateTime;// 更新时间
	public String publishedUid;// 发布者id
	/**
	 * Counts, ids and flags are all held as the strings the server sent, so callers must parse
	 * them before doing arithmetic or comparisons.
	 */
	public String answerCount;// 答案个数
	public String answerUsers;// 回答的人数
	public String viewCount;// 问题浏览数
	public String focusCount;// 问题关注数
	public String commentCount;// 评论数
	public String categoryId;// 问题分类
	public String agreeCount;// 赞同数
	public String againstCount;// 反对数，踩数
	public String bestAnswer;// 最佳答案id
	public String hasAttach;// 是否存在附件
	public String unverifiedModify;// 未验证的修改内容
	public String unverifiedModifyCount;// 未验证的修改数
	public String lastAnswer;// 最晚答案id
	public String popularValue;// 最受欢迎数
	public String popularValueUpdate;// 最受欢迎数更新时间
	public String lock;// 是否锁定
	public String anonymous;// 是否匿名
	public String thanksCount;// 感谢数
	public String questionContentFulltext;// 问题全文
	public String isRecommend;// 是否推荐
	public String weiboMsgId;// 微博id
	public String receivedEmailId;// 接受邮件时候邮件id
	public String chapterId;// 章节id
	public String sort;// 排序字段
	public List<Attach> attaches;// 附件集合

	/**
	 * Expects an object carrying every key read below; getString turns JSON numbers into text
	 * instead of rejecting them.
	 */
	public Question(JSONObject questionJson) {
		try {
			this.questionId = questionJson.getString("question_id");
			this.questionContent = questionJson.getString("question_content");
			this.questionDetail = questionJson.getString("question_detail");
			this.addTime = questionJson.getString("add_time");
			this.updateTime = questionJson.getString("update_time");
			this.publishedUid = questionJson.getString("published_uid");
			this.answerCount = questionJson.getString("answer_count");
			this.answerUsers = questionJson.getString("answer_users");
			this.viewCount = questionJson.getString("view_count");
			this.focusCount = questionJson.getString("focus_count");
			this.commentCount = questionJson.getString("comment_count");
			this.categoryId = questionJson.getString("category_id");
			this.agreeCount = questionJson.getString("agree_count");
			this.againstCount = questionJson.getString("against_count");
			this.bestAnswer = questionJson.getString("best_answer");
			this.hasAttach = questionJson.getString("has_attach");
			this.unverifiedModify = questionJson.getString("unverified_modify");
			this.unverifiedModifyCount = questionJson.getString("unverified_modify_count");
			this.lastAnswer = questionJson.getString("last_answer");
			this.popularValue = questionJson.getString("popular_value");
			this.popularValueUpdate = questionJson.getString("popular_value_update");
			this.lock = questionJson.getString("lock");
			this.anonymous = questionJson.getString("anonymous");
			this.thanksCount = questionJson.getString("thanks_count");
			this.questionContentFulltext = questionJson.getString("question_content_fulltext");
			this.isRecommend = questionJson.getString("is_recommend");
			this.weiboMsgId = questionJson.getString("weibo_msg_id");
			this.receivedEmailId = questionJson.getString("received_email_id");
			this.chapterId = questionJson.getString("chapter_id");
			this.sort = questionJson.getString("sort");
			// The list is created only after every text key has been read, so attaches stays null
			// when any earlier key is missing. It is empty rather than null when the array has no
			// elements.
			this.attaches = new LinkedList<Attach>();
			// A missing "attaches" key throws here and leaves the list empty. An element that is
			// not an object throws partway through and keeps the attaches already added.
			JSONArray attachesJson = questionJson.getJSONArray("attaches");
			for (int i = 0; i < attachesJson.length(); i++) {
				Attach attach = new Attach(attachesJson.getJSONObject(i));
				this.attaches.add(attach);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
