/*
 * An envelope for the home screen, carrying HomeData as its data.
 */
package com.brariLin.BBTing.bean;

public class HomeListResult extends BaseResult<HomeData> {
}
