/*
 * One page of the item list: its rows and the address of the next page. SubItem is a Serializable,
 * mutable row that ItemRecord extends, so any field added to SubItem also appears in history
 * records.
 */
package com.renlaria.model;

import java.io.Serializable;
import java.util.List;

/**
 * 项目列表的一页
 */
public class Item {
    /**
     * The getter returns the stored list itself, so callers share it and can change it.
     */
    private List<SubItem> subItem;
    /**
     * With no setters or constructor, both fields stay null unless set reflectively, as a JSON
     * mapper does.
     */
    private String next_page_url;

    public List<SubItem> getSubItem() {
        return subItem;
    }

    public String getNext_page_url() {
        return next_page_url;
    }

    /**
     * Serializable, so a row can be put into an Intent or Bundle extra as it is.
     */
    public static class SubItem implements Serializable {
        private int id;
        private String name;
        private String cover;
        private String info;
        private String money;
        private int count;
        private String field;
        private String range;
        private String sortName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getField() {
            return field;
        }

        public void setField(String field) {
            this.field = field;
        }

        public String getRange() {
            return range;
        }

        public void setRange(String range) {
            this.range = range;
        }

        public String getSortName() {
            return sortName;
        }

        public void setSortName(String sortName) {
            this.sortName = sortName;
        }
    }
}
