/*
 * An envelope whose data is a list of TopicData, with error and message.
 */
package com.brariLin.BBTing.bean.circle;

import com.brariLin.BBTing.bean.BaseResult;

import java.util.List;

public class TopicResult extends BaseResult<List<TopicData>> {
}
