/*
 * An envelope whose data parses as TopicDetailData, with error and message.
 */
package com.brariLin.BBTing.bean.circle;

import com.brariLin.BBTing.bean.BaseResult;

public class TopicDetailResult extends BaseResult<TopicDetailData> {
}
