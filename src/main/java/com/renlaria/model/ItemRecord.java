package com.renlaria.model;

/**
 * 浏览历史中的项目，字段同项目列表项
 */
public class ItemRecord extends Item.SubItem {
}
