/*
 * An envelope for EventDetailData; getMsg returns the same message as getMessage.
 */
package com.brariLin.BBTing.bean.event;

import com.brariLin.BBTing.bean.BaseResult;

public class EventDetailResult extends BaseResult<EventDetailData> {

    public String getMsg() {
        return message;
    }
}
