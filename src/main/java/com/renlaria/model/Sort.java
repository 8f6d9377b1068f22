/*
 * A root sort with its id, name and sub-sorts; Serializable, so the whole tree can travel as one
 * value.
 */
package com.renlaria.model;

import java.io.Serializable;
import java.util.List;

/**
 * 一级分类及其二级分类
 */
public class Sort implements Serializable {
    private int id;
    private String name;
    private List<SubSort> subSort;

    public Sort(int id, String name, List<SubSort> subSort) {
        this.id = id;
        this.name = name;
        // The list is stored as passed, so the caller and this object share it.
        this.subSort = subSort;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<SubSort> getSubSort() {
        return subSort;
    }

    public static class SubSort implements Serializable {
        private int id;
        private String name;
        /**
         * parent is the root sort's id; NewsSubSortItemClickListener passes it as the query's
         * first value, where TabItemClickListener passes rootId.
         */
        private int parent;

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

        public int getParent() {
            return parent;
        }

        public void setParent(int parent) {
            this.parent = parent;
        }
    }
}
