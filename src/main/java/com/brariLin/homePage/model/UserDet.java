/*
 * Holds a user's detailed profile, including topics and three lists of Category entries, all
 * parsed from one JSON object. The no-argument constructor creates the four lists, and the JSON
 * constructor calls it first so the lists exist even when parsing fails early. Fields start as
 * placeholders and are overwritten key by key. The first missing key throws, is caught and
 * printed, and stops all later reads.
 */
package com.brariLin.homePage.model;

import java.util.LinkedList;

import org.json.JSONObject;

public class UserDet {
	public String uid = "";
	public String userName = "测试用户";
	public String avatarFile = "";
	public String sex = "男";
	public String province = "河北";
	public String city = "邯郸";
	public String score = "";//积分数
	public String introduce = "这个人很懒，什么都没写";
	public LinkedList<Topic> topics;
	public LinkedList<Category> finishedItems;//已完成项目
	public LinkedList<Category> favorites;//收藏
	public LinkedList<Category> items;//发布的项目

	public UserDet() {
		this.topics = new LinkedList<Topic>();
		this.finishedItems = new LinkedList<Category>();
		this.favorites = new LinkedList<Category>();
		this.items = new LinkedList<Category>();
	}

	public UserDet(JSONObject userJson) {
		this();
		try {
			this.uid = userJson.getString("uid");
			this.userName = userJson.getString("user_name");
			
			this.avatarFile = userJson.getString("avatar_file");
			
			this.sex = userJson.getString("sex");

			this.province = userJson.getString("province");
			this.city = userJson.getString("city");
			this.score =userJson.getString("score");
			// The JSON key is "introduction", while the field is named introduce.
			this.introduce =userJson.getString("introduction");
			int i = 0;
			
			// Lists are filled in the order topics, finished_items, favourites, items. A missing
			// array stops all later reads, so the lists after it stay empty. Each array is looked
			// up again on every pass of its loop.
			for(i = 0;i<userJson.getJSONArray("topics").length();i++){
				Topic t = new Topic(userJson.getJSONArray("topics").getJSONObject(i));
				this.topics.add(t);
			}
			for(i = 0;i<userJson.getJSONArray("finished_items").length();i++){
				Category c = new Category(userJson.getJSONArray("finished_items").getJSONObject(i));
				this.finishedItems.add(c);
			}
			for(i = 0;i<userJson.getJSONArray("favourites").length();i++){
				Category c = new Category(userJson.getJSONArray("favourites").getJSONObject(i));
				this.favorites.add(c);
			}
			for(i = 0;i<userJson.getJSONArray("items").length();i++){
				Category c = new Category(userJson.getJSONArray("items").getJSONObject(i));
				this.items.add(c);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	class FinishedItem{
		
	}
	
	class Favorite{
		
	}
	
	class Item{
		
	}
}
