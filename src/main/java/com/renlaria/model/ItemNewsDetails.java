/*
 * Holds one item's detail data: texts, a nested sort and company, and its related news. Inside
 * this file the nested Sort and NewsItem shadow com.renlaria.model.Sort and the NewsItem in News,
 * so getSort returns the one-field nested type.
 */
package com.renlaria.model;

import java.util.List;

/**
 * 项目详情，带所属分类、公司和相关资讯
 */
public class ItemNewsDetails {
    private String name;
    private String cover;
    private String money;
    private Sort sort;
    private Com com;
    private String ziji;
    private String info;
    private String css;
    private String content;
    /**
     * Its element type is the nested NewsItem, which carries every News.NewsItem field.
     */
    private List<NewsItem> newsItem;

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getMoney() {
        return money;
    }

    public Sort getSort() {
        return sort;
    }

    public Com getCom() {
        return com;
    }

    public String getZiji() {
        return ziji;
    }

    public String getInfo() {
        return info;
    }

    public String getCss() {
        return css;
    }

    public String getContent() {
        return content;
    }

    public List<NewsItem> getNewsItem() {
        return newsItem;
    }

    public static class Sort {
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class Com {
        private String address;
        private String intr;

        public String getAddress() {
            return address;
        }

        public String getIntr() {
            return intr;
        }
    }

    /** 相关资讯，字段同资讯列表项 */
    public static class NewsItem extends News.NewsItem {
    }
}
