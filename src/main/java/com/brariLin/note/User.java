/*
 * Holds a user's basic profile. The no-argument constructor fills fixed sample values. The JSON
 * constructor runs it first, then overwrites each field from its key, so a parse failure leaves
 * the remaining fields at those sample values.
 */
package com.brariLin.note;

import org.json.JSONObject;

public class User
{
    public String uid;
    public String userName;
    public String avatarFile;
    public String sex;
    public String province;
    public String city;

    public User()
    {
        this.uid = "";
        this.userName = "测试用户";
        this.avatarFile = "";
        this.sex = "男";
        this.province = "河北";
        this.city = "邯郸";
    }
   public User(JSONObject jsonObject)
   {
       this();
       try {
           uid = jsonObject.getString("uid");
           userName = jsonObject.getString("user_name");
           // An empty or "null" avatar becomes a default relative image path, so avatarFile always
           // holds a path once this step runs.
           if(jsonObject.getString("avatar_file")!= null && !jsonObject.getString("avatar_file").equals("") && !jsonObject.getString("avatar_file").equals("null"))
           {
            avatarFile = jsonObject.getString("avatar_file");
           }
           else
           {
            avatarFile ="000/00/00/04_avatar_min.jpg";
           }
           if(!jsonObject.getString("sex").equals("")&& jsonObject.getString("sex")!=null && !jsonObject.getString("sex").equals("null"))
           {
            sex = jsonObject.getString("sex");
           }
           else
           {
            // The fallback sex here is the code "1", while the no-argument default is "男".
            sex = "1";
           }
           province = jsonObject.getString("province");
           city = jsonObject.getString("city");
       } catch (Exception e) {
           e.printStackTrace();
       }
   }
    @Override
    public String toString()
    {
        return "uid是" + uid + "userName是：" + userName+"头像地址是"+avatarFile;

    }
}
