/*
 * Holds a review section as parsed from JSON: a header with a name, colour strings and a
 * more-link, then a list of review entries, each carrying its own article list and goods list.
 * Gson fills the fields by name, with @SerializedName renaming one key, and Lombok's @Data adds
 * accessors, equals, hashCode and toString wherever hand-written ones are absent. The types share
 * no state and need no call order; each nested object is reached only through the list fields of
 * the object above it.
 */
package com.velmetix.bjh.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class PreviewReviewGoodsListInfo {
    /*
     * name	String	名称
     * nameColor	String	文字颜色
     * sub_name	String	浏览历史
     * Color	String	浏览历史颜色
     * lookMore	String	查看更多链接
     * reviewList	Array	回顾
     *id	Int	ID
     *nameX	String	回顾名称
     *pic	String	图片
     *video	String	视频
     *item_total	Int	同期人数
     *goodsNum	Int	在拍商品数量
     *article_data	Array	文章数组
     *articleTitle	String	文章标题
     *articleUrl	String	跳转链接
     *articleId	String	文章ID
     * articleSort 文章分类ID 1：文章；2：视频；3：问答
     * articlePic 文章封面图
     * articleTag 文章标签文本
     *goods	Array	商品数组
     *id	Int	商品ID
     *video	String	商品视频
     *name	String	商品名称
     *white_back_pic	String	商品白底图
     *subject_id	Int	拍卖场id
     *hammer_price	String	成交价
     */
    private String name;
    private String nameColor;
    private String sub_name;
    /**
     * Lombok turns this capitalised field into getColor() and setColor(), while Gson's default
     * matching uses the field name as written, so renaming it changes the JSON key that is
     * expected.
     */
    private String Color;
    private String lookMore;
    /**
     * Left null rather than empty when the key is missing from the JSON, so callers must check
     * before iterating.
     */
    private List<ReviewListBean> reviewList;

    /**
     * The hand-written accessors below already exist, so Lombok generates none of them and only
     * adds equals, hashCode and toString, which also compare the nested article and goods lists.
     */
    @Data
    public static class ReviewListBean {

        private Integer id;
        /**
         * The JSON key name is bound to this field, so getNameX returns the review's name even
         * though the Java identifier differs.
         */
        @SerializedName("name")
        private String nameX;
        private String pic;
        private String video;
        /**
         * Boxed Integer, like goodsNum, so an absent key leaves null and unboxing it into an int
         * throws NullPointerException.
         */
        private Integer item_total;
        private Integer goodsNum;
        private List<ArticleDataBean> article_data;
        /**
         * GoodsBean is a sibling of ReviewListBean inside the outer class, not a member of it, so
         * elsewhere it is PreviewReviewGoodsListInfo.GoodsBean.
         */
        private List<GoodsBean> goods;

        public Integer getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(Integer goodsNum) {
            this.goodsNum = goodsNum;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getNameX() {
            return nameX;
        }

        public void setNameX(String nameX) {
            this.nameX = nameX;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public Integer getItem_total() {
            return item_total;
        }

        public void setItem_total(Integer item_total) {
            this.item_total = item_total;
        }

        public List<ArticleDataBean> getArticle_data() {
            return article_data;
        }

        public void setArticle_data(List<ArticleDataBean> article_data) {
            this.article_data = article_data;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        /**
         * Nested one level deeper than GoodsBean, so its qualified name is
         * PreviewReviewGoodsListInfo.ReviewListBean.ArticleDataBean.
         */
        @Data
        public static class ArticleDataBean {
            private String articleTitle;
            private String articleUrl;
            private String articleId;
            /**
             * Kept as a String, so checking for a value such as 2 needs a string comparison with
             * "2" or parsing, and parsing fails on null.
             */
            private String articleSort;
            private String articlePic;
            private String articleTag;

            public String getArticleTitle() {
                return articleTitle;
            }

            public void setArticleTitle(String articleTitle) {
                this.articleTitle = articleTitle;
            }

            public String getArticleUrl() {
                return articleUrl;
            }

            public void setArticleUrl(String articleUrl) {
                this.articleUrl = articleUrl;
            }

            public String getArticleId() {
                return articleId;
            }

            public void setArticleId(String articleId) {
                this.articleId = articleId;
            }

            public String getArticleSort() {
                return articleSort;
            }

            public void setArticleSort(String articleSort) {
                this.articleSort = articleSort;
            }

            public String getArticlePic() {
                return articlePic;
            }

            public void setArticlePic(String articlePic) {
                this.articlePic = articlePic;
            }

            public String getArticleTag() {
                return articleTag;
            }

            public void setArticleTag(String articleTag) {
                this.articleTag = articleTag;
            }
        }
    }

    /**
     * One item in a review's goods list, filled by Gson from each element of the goods array.
     */
    @Data
    public static class GoodsBean {
        private Integer id;
        private String video;
        private String name;
        private String white_back_pic;
        private Integer subject_id;
        /**
         * Stored as text, so any arithmetic or sorting by price needs parsing first, which throws
         * on null or non-numeric values.
         */
        private String hammer_price;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getWhite_back_pic() {
            return white_back_pic;
        }

        public void setWhite_back_pic(String white_back_pic) {
            this.white_back_pic = white_back_pic;
        }

        public Integer getSubject_id() {
            return subject_id;
        }

        public void setSubject_id(Integer subject_id) {
            this.subject_id = subject_id;
        }

        public String getHammer_price() {
            return hammer_price;
        }

        public void setHammer_price(String hammer_price) {
            this.hammer_price = hammer_price;
        }
    }
}
