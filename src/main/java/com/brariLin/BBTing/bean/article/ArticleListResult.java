/*
 * An envelope whose data is a list of ArticleData summaries.
 */
package com.brariLin.BBTing.bean.article;

import com.brariLin.BBTing.bean.BaseResult;

import java.util.List;

public class ArticleListResult extends BaseResult<List<ArticleData>> {
}
