/*
 * One flat search hit that holds both item and news fields, read only through getters.
 */
package com.renlaria.model;

/**
 * 搜索结果：type 为 1 是项目（id 起的字段），为 2 是资讯（nid 起的字段）
 */
public class SearchResult {
    /**
     * cover, info and count exist in both Item.SubItem and News.NewsItem, so here they serve
     * either type.
     */
    private int type;
    private int id;
    private String name;
    private String cover;
    private String info;
    private String money;
    private int count;
    private String field;
    private String range;
    private String sortName;
    /**
     * nid through sanme mirror News.NewsItem, just as id through sortName, with cover, info and
     * count, mirror Item.SubItem.
     */
    private int nid;
    private String title;
    private String time;
    private int sid;
    private String sanme;

    public int getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getInfo() {
        return info;
    }

    public String getMoney() {
        return money;
    }

    public int getCount() {
        return count;
    }

    public String getField() {
        return field;
    }

    public String getRange() {
        return range;
    }

    public String getSortName() {
        return sortName;
    }

    public int getNid() {
        return nid;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public int getSid() {
        return sid;
    }

    public String getSanme() {
        return sanme;
    }
}
