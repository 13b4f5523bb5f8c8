/*
 * Builds a hospital detail record from one JSON object in a single pass of the constructor. Scalar
 * fields are copied as text. Several of them get placeholder text instead when the value is empty
 * or the literal "null". The "favourites" and "topics" arrays are turned into Category and Topic
 * lists. Any JSONException stops parsing at the failing key and is only printed, so every field
 * assigned after that point keeps its Java default of null.
 */
package com.brariLin.note;

import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

public class HospitalDet
{
    public String businessHours;
    public String businessId;
    public String typeId;
    public String hospitalId;
    public String name;
    public String avatarFile;
    public String address;
    public String phone;
    public String type;
    public String business;
    public String introduce;
    public String doctorNum;
    public String establishedTime;
    public LinkedList<Category> categoryList;
    public LinkedList<Topic> topics;
    //constructor
    public HospitalDet(JSONObject hospitalObject)
    {
        // Keys are read in the order below. If an earlier key such as "type_id" is missing, both
        // lists further down are never created and stay null.
        try
        {
            hospitalId = hospitalObject.getString("hospital_id");
            name = hospitalObject.getString("name");
            avatarFile = hospitalObject.getString("avatar_file");
            typeId = hospitalObject.getString("type_id");
            // Empty, "null" and "--" all count as no address; "--" is accepted only here, not for
            // phone or the other fields.
            if(hospitalObject.getString("address").equals("")||hospitalObject.getString("address").equals("null")
                    ||hospitalObject.getString("address") == null||hospitalObject.getString("address").equals("--"))
            {
                address = "暂无地址信息";
            }
            else
            {
                address = hospitalObject.getString("address");
            }
            if(hospitalObject.getString("phone").equals("")||hospitalObject.getString("phone").equals("null")
                    ||hospitalObject.getString("phone") == null)
            {
                phone = "暂无";
            }
            else
            {
                phone = hospitalObject.getString("phone");
            }
            type = hospitalObject.getString("type");
            if(hospitalObject.getString("business").equals("")||hospitalObject.getString("business").equals("null")
                    ||hospitalObject.getString("business") == null)
            {
                business = "暂无业务信息";
            }
            else
            {
                business = hospitalObject.getString("business");
            }
            // Missing hours fall back to a fixed "8:00-5:00" string rather than a placeholder
            // message.
            if(hospitalObject.getString("business_hours").equals("")||hospitalObject.getString("business_hours").equals("null")
                    ||hospitalObject.getString("business_hours") == null)
            {
                businessHours = "8:00-5:00";
            }
            else
            {
                businessHours = hospitalObject.getString("business_hours");
            }
            if(hospitalObject.getString("introduce").equals("")||hospitalObject.getString("introduce").equals("null")
                    ||hospitalObject.getString("introduce") == null)

            {
                introduce = "暂无简介";
            }
            else
            {
                introduce = hospitalObject.getString("introduce");
            }
            categoryList = new LinkedList<Category>();
            topics = new LinkedList<Topic>();
            // The array is fetched again in the loop test and on every iteration. A missing
            // "favourites" key throws before any Category is added, and "topics" is then never
            // read.
            for(int i = 0;i < hospitalObject.getJSONArray("favourites").length();i++)
            {
                Category fav = new Category(hospitalObject.getJSONArray("favourites").getJSONObject(i));
                categoryList.add(fav);
            }
            for(int i = 0;i < hospitalObject.getJSONArray("topics").length();i++)
            {
                Topic topic = new Topic(hospitalObject.getJSONArray("topics").getJSONObject(i));
                topics.add(topic);
            }
        }catch (JSONException e)
        {
            e.printStackTrace();
        }

    }
}
