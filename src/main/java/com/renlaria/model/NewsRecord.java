package com.renlaria.model;

/**
 * 浏览历史中的资讯，字段同资讯列表项
 */
public class NewsRecord extends News.NewsItem {
}
