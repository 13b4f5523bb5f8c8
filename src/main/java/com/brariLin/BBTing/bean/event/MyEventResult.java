/*
 * An envelope whose data is a list of MyEventData sign-ups.
 */
package com.brariLin.BBTing.bean.event;

import com.brariLin.BBTing.bean.BaseResult;

import java.util.List;

public class MyEventResult extends BaseResult<List<MyEventData>> {
}
