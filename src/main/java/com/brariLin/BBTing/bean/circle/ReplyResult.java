/*
 * An envelope whose data parses as ReplyToCommentData, with error and message.
 */
package com.brariLin.BBTing.bean.circle;

import com.brariLin.BBTing.bean.BaseResult;
import com.brariLin.BBTing.bean.ReplyToCommentData;

public class ReplyResult extends BaseResult<ReplyToCommentData> {
}
