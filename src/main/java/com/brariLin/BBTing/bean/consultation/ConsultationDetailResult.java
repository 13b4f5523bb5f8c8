/*
 * An envelope for one consultation. Its nested Data pairs the ConsultationData question with a
 * ConsultationAnswerData answer, and both are read through getters only.
 */
package com.brariLin.BBTing.bean.consultation;

import com.brariLin.BBTing.bean.BaseResult;

public class ConsultationDetailResult extends BaseResult<ConsultationDetailResult.Data> {

    /**
     * 问题和回答，没有回答时 answer 为 null
     */
    public static class Data {
        public ConsultationData question;
        public ConsultationAnswerData answer;

        public ConsultationData getQuestion() {
            return question;
        }

        public ConsultationAnswerData getAnswer() {
            return answer;
        }
    }
}
