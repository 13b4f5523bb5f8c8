/*
 * An envelope whose data is a list of TopicArticleData items.
 */
package com.brariLin.BBTing.bean.article;

import com.brariLin.BBTing.bean.BaseResult;

import java.util.List;

public class TopicArticleResult extends BaseResult<List<TopicArticleData>> {
}
