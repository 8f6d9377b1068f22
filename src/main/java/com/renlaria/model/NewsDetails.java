/*
 * Detail data for one news article and its related articles, each an AlsoItem carrying the
 * News.NewsItem fields.
 */
package com.renlaria.model;

import java.util.List;

/**
 * 资讯详情及相关资讯
 */
public class NewsDetails {
    private String name;
    /**
     * Kept as a string; nothing here parses it.
     */
    private String created_at;
    private int count;
    private String content;
    private List<AlsoItem> also;

    public String getName() {
        return name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getCount() {
        return count;
    }

    public String getContent() {
        return content;
    }

    public List<AlsoItem> getAlso() {
        return also;
    }

    /** 相关资讯，字段同资讯列表项 */
    public static class AlsoItem extends News.NewsItem {
    }
}
