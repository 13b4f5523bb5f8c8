/*
 * Builds a product's detail from one JSON object: its name and three prices, a list of cover
 * pictures, and the doctor and hospital, each parsed by its own model class. Every key is
 * required, so one missing field makes the whole constructor throw JSONException.
 */
package com.brariLin.appointment.model;

import com.brariLin.homePage.model.Doctor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A product with its prices, its pictures, and the doctor and hospital that offer it.
 */
public class ProductDetail {

	private String name;
	private String price;
	/**
	 * Prices are kept as the server's strings and are never turned into numbers.
	 */
	private String originalPrice;
	private String discountPrice;
	/**
	 * Created with the object, so an empty "covers" array leaves an empty list rather than null.
	 */
	private List<Cover> coverList = new ArrayList<Cover>();
	private Doctor doctor;
	private Hospital hospital;

	public ProductDetail(JSONObject product) throws JSONException {
		name = product.getString("name");
		price = product.getString("price");
		originalPrice = product.getString("original_price");
		discountPrice = product.getString("discount_price");
		// The covers keep the order they have in the array.
		JSONArray covers = product.getJSONArray("covers");
		for (int i = 0; i < covers.length(); i++) {
			coverList.add(new Cover(covers.getJSONObject(i)));
		}
		// Both nested objects must be present; Doctor and Hospital do their own parsing and can
		// throw as well.
		doctor = new Doctor(product.getJSONObject("doctor"));
		hospital = new Hospital(product.getJSONObject("hospital"));
	}

	public String getName() {
		return name;
	}

	public String getPrice() {
		return price;
	}

	public String getOriginalPrice() {
		return originalPrice;
	}

	public String getDiscountPrice() {
		return discountPrice;
	}

	/**
	 * Returns the list itself, so changes made by a caller show up here.
	 */
	public List<Cover> getCoverList() {
		return coverList;
	}

	public Doctor getDoctor() {
		return doctor;
	}

	public Hospital getHospital() {
		return hospital;
	}
}
