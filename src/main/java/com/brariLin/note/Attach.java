/*
 * Holds an attachment's id, item type and URL from JSON; from the first missing key on, fields
 * stay null.
 */
package com.brariLin.note;

import org.json.JSONObject;

public class Attach {
	public String id;
	public String itemType;
	public String url;
	
	public Attach(JSONObject attach)
	{
		try
		{
			id= attach.getString("id");
			itemType= attach.getString("item_type");
			url= attach.getString("url");
		}
		catch(Exception e)
		{
			
		}
	}
}
