/*
 * The answer part of ConsultationDetailResult.Data. It pairs the answering ExpertData with the
 * answer text, read through getters.
 */
package com.brariLin.BBTing.bean.consultation;

import com.brariLin.BBTing.bean.school.ExpertData;

/**
 * 专家对咨询的回答
 */
public class ConsultationAnswerData {
    public ExpertData specialist;
    public String content;

    public ExpertData getSpecialist() {
        return specialist;
    }

    public String getContent() {
        return content;
    }
}
