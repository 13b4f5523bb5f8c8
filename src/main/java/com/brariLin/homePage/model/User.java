/*
 * Holds a user's basic profile, starting from placeholder defaults that the JSON constructor
 * overwrites key by key. Fields read before a failing key are replaced, and the rest keep their
 * placeholders.
 */
package com.brariLin.homePage.model;

import org.json.JSONObject;

public class User {
	public String uid = "";
	public String userName = "测试用户";
	public String avatarFile = "";
	public String sex = "男";
	public String province = "河北";
	public String city = "邯郸";

	public User() {
	}

	public User(JSONObject userJson) {
		this();
		try {
			this.uid = userJson.getString("uid");
			this.userName = userJson.getString("user_name");
			// An empty or "null" avatar value falls back to a fixed default avatar path, so the
			// view still gets a path to load.
			if (userJson.getString("avatar_file") == null || userJson.getString("avatar_file").equals("")
					|| userJson.getString("avatar_file").equals("null")) {
				this.avatarFile = "000/00/00/04_avatar_min.jpg";
			} else {
				this.avatarFile = userJson.getString("avatar_file");
			}

			// An empty or "null" sex value becomes "1"; any other value from the server is kept as
			// is.
			if (userJson.getString("sex").equals("") || userJson.getString("sex") == null
					|| userJson.getString("sex").equals("null")) {
				this.sex = "1";
			} else {
				this.sex = userJson.getString("sex");
			}

			this.province = userJson.getString("province");
			this.city = userJson.getString("city");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public String toString() {
		return "uid是" + this.uid + "userName是：" + this.userName + "头像地址是" + this.avatarFile;

	}

}
