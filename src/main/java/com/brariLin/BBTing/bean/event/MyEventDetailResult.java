/*
 * An envelope for one of the user's sign-ups. The nested Data joins the submitted ApplicationData
 * with the full EventDetailData of that activity.
 */
package com.brariLin.BBTing.bean.event;

import com.brariLin.BBTing.bean.BaseResult;

public class MyEventDetailResult extends BaseResult<MyEventDetailResult.Data> {

    /**
     * 报名资料和所报名的活动
     */
    public static class Data {
        public ApplicationData application;
        public EventDetailData activity;

        public ApplicationData getApplication() {
            return application;
        }

        public EventDetailData getActivity() {
            return activity;
        }
    }
}
