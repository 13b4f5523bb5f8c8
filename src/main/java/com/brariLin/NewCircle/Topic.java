/*
 * Topic model filled from one JSON object of a topic response, with one public field per key.
 */
package com.brariLin.NewCircle;

import org.json.JSONException;
import org.json.JSONObject;

public class Topic
{
	public int topicId;// 话题id
	public String topicTitle;// 话题名称
	public String addTime;// 增加时间
	public int discussCount;// 讨论次数
	public String topicDescription;
	public String topicPic;// 图片地址
	public String topicLock;// 是否被锁定
	public int focusCount;// 被关注数目
	public int userRelated;// 是否相关
	public String urlToken;// url名称
	public int mergedId;
	public String seoTitle;// SEO标题
	public int parentId;
	public int isParent; // 0代表不是父级，1代表是父级
	public int discussCountLastWeek;
	public int discussCountLastMonth;
	public int discussCountUpdate;
	
	
	public Topic(JSONObject jsonObject)
	{
		// Keys are read in field order, and getInt/getString throw on a missing key. The catch
		// only prints, so earlier fields keep their values and later ones stay 0 or null. Without
		// merged_id, for example, topicId through urlToken are set and mergedId through
		// discussCountUpdate keep their defaults.
		try
		{
			this.topicId = jsonObject.getInt("topic_id");
			this.topicTitle = jsonObject.getString("topic_title");
			this.addTime = jsonObject.getString("add_time");
			this.discussCount = jsonObject.getInt("discuss_count");
			this.topicDescription = jsonObject.getString("topic_description");
			this.topicPic = jsonObject.getString("topic_pic");
			this.topicLock = jsonObject.getString("topic_lock");
			this.focusCount = jsonObject.getInt("focus_count");
			this.userRelated = jsonObject.getInt("user_related");
			this.urlToken = jsonObject.getString("url_token");
			this.mergedId = jsonObject.getInt("merged_id");
			this.seoTitle = jsonObject.getString("seo_title");
			this.parentId = jsonObject.getInt("parent_id");
			this.isParent = jsonObject.getInt("is_parent");
			this.discussCountLastWeek = jsonObject.getInt("discuss_count_last_week");
			this.discussCountLastMonth = jsonObject.getInt("discuss_count_last_month");
			this.discussCountUpdate = jsonObject.getInt("discuss_count_update");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
}
