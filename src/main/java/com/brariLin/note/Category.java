/*
 * Reads a category's id and name from JSON; a missing key is logged and leaves fields null.
 */
package com.brariLin.note;

import org.json.JSONObject;

public class Category {
	public String id;
	public String name;
	
	public Category(JSONObject category)
	{
		try
		{
			id= category.getString("id");
			name= category.getString("name");
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
