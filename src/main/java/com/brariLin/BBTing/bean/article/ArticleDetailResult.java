/*
 * An envelope for one article's detail. Its nested Data holds the body as one ordered list of
 * ArticleContent pieces, so text and images arrive mixed in the same list, along with the title
 * and the favourite flag.
 */
package com.brariLin.BBTing.bean.article;

import com.brariLin.BBTing.bean.BaseResult;

import java.util.List;

public class ArticleDetailResult extends BaseResult<ArticleDetailResult.Data> {

    /**
     * 文章详情：标题、内容、是否已收藏
     */
    public static class Data {
        public String title;
        public List<ArticleContent> content;
        public boolean is_favored;

        public String getTitle() {
            return title;
        }

        public List<ArticleContent> getContent() {
            return content;
        }

        public boolean getIs_favored() {
            return is_favored;
        }
    }
}
