/*
 * One page of the news list plus the next page's address. NewsItem is the shared row shape that
 * NewsRecord, NewsDetails.AlsoItem and ItemNewsDetails.NewsItem all extend, so a field added to it
 * appears in all of them.
 */
package com.renlaria.model;

import java.io.Serializable;
import java.util.List;

/**
 * 资讯列表的一页
 */
public class News {
    /**
     * Read only through getNItem, which returns the stored list itself.
     */
    private List<NewsItem> nItem;
    private String next_page_url;

    public List<NewsItem> getNItem() {
        return nItem;
    }

    public String getNext_page_url() {
        return next_page_url;
    }

    /**
     * Setters let callers build a row field by field; Serializable lets it go into Intent extras.
     */
    public static class NewsItem implements Serializable {
        /**
         * The details test shows the news details screen receiving this value as the string extra
         * nId.
         */
        private int nid;
        private String title;
        private String cover;
        private String info;
        private int count;
        private String time;
        private int sid;
        private String sanme;

        public int getNid() {
            return nid;
        }

        public void setNid(int nid) {
            this.nid = nid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getSid() {
            return sid;
        }

        public void setSid(int sid) {
            this.sid = sid;
        }

        public String getSanme() {
            return sanme;
        }

        public void setSanme(String sanme) {
            this.sanme = sanme;
        }
    }
}
