/*
 * A question as listed in ConsultationListResult and as the question in
 * ConsultationDetailResult.Data. is_answered is an int flag, not a boolean, and author_name is a
 * plain string, not a UserEntity.
 */
package com.brariLin.BBTing.bean.consultation;

/**
 * 咨询的问题，is_answered 为 0 表示还没有回答
 */
public class ConsultationData {
    public int id;
    public String content;
    public String author_name;
    public String created_time;
    public int is_answered;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public String getCreated_time() {
        return created_time;
    }

    public int getIs_answered() {
        return is_answered;
    }
}
