package com.selvolio.eggplant.entity;

/** 一页数据及其分页 */
public class ItemGroup<T> extends DayItems<T> {
}
