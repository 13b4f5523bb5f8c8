/*
 * Holds a user's extended profile with score, introduction and four lists of topics and
 * categories. The no-argument constructor sets sample text and empty lists. The JSON constructor
 * calls it first, then copies the scalar keys and fills the lists from "topics", "finished_items",
 * "favourites" and "items" in that order. An exception is printed and stops parsing, leaving later
 * scalars at their sample values and later lists empty, never null.
 */
package com.brariLin.note;

import java.util.LinkedList;

import org.json.JSONObject;

public class UserDet
{
    public String uid;
    public String userName;
    public String avatarFile;
    public String sex;
    public String province;
    public String city;
    public String score;
    public String introduce;
    public LinkedList<Topic> topics;
    public LinkedList<Category> finishedItems;
    public LinkedList<Category> favorites;
    public LinkedList<Category> items;

    public UserDet()
    {
        this.uid = "";
        this.userName = "测试用户";
        this.avatarFile = "";
        this.sex = "男";
        this.province = "河北";
        this.city = "邯郸";
        this.score = "";
        this.introduce = "这个人很懒，什么都没写";
        // All four lists are created here rather than in the JSON constructor, which keeps them
        // non-null even when parsing fails.
        topics     = new LinkedList<Topic>();
        finishedItems = new LinkedList<Category>();
        favorites  = new LinkedList<Category>();
        items      = new LinkedList<Category>();
    }

   public UserDet(JSONObject jsonObject)
   {
       this();
       try {
           uid = jsonObject.getString("uid");
           userName = jsonObject.getString("user_name");
           avatarFile = jsonObject.getString("avatar_file");
           sex = jsonObject.getString("sex");
           province = jsonObject.getString("province");
           city = jsonObject.getString("city");
           score = jsonObject.getString("score");
           // Read from the key "introduction", not "introduce"; if that key is missing, the
           // default text stays.
           introduce = jsonObject.getString("introduction");

           // Each array is fetched again for every iteration, and its elements are appended to the
           // lists already created by the no-argument constructor.
           for(int i = 0;i < jsonObject.getJSONArray("topics").length();i++)
           {
               Topic topic = new Topic(jsonObject.getJSONArray("topics").getJSONObject(i));
               topics.add(topic);
           }
           for(int i = 0;i < jsonObject.getJSONArray("finished_items").length();i++)
           {
               Category finishedItem = new Category(jsonObject.getJSONArray("finished_items").getJSONObject(i));
               finishedItems.add(finishedItem);
           }
           for(int i = 0;i < jsonObject.getJSONArray("favourites").length();i++)
           {
               Category favorite = new Category(jsonObject.getJSONArray("favourites").getJSONObject(i));
               favorites.add(favorite);
           }
           for(int i = 0;i < jsonObject.getJSONArray("items").length();i++)
           {
               Category item = new Category(jsonObject.getJSONArray("items").getJSONObject(i));
               items.add(item);
           }

       } catch (Exception e) {
           e.printStackTrace();
       }
   }
    class FinishedItem
    {
    }
    class Favorite
    {
    }
    class Item
    {
    }
}
