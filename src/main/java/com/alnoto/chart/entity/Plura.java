/*
 * A key and display-name pair that can be indexed alphabetically, with the display name used as
 * the index field.
 */
package com.alnoto.chart.entity;

import me.yokeyword.indexablerv.IndexableEntity;

public class Plura implements IndexableEntity {
    public String key;// 编码
    public String value;// 名称
    private String pinyin;

    public Plura(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String getFieldIndexBy() {
        return value;
    }

    @Override
    public void setFieldIndexBy(String indexByField) {
        // When the indexing code writes this field back, it replaces the display name held in
        // value.
        value = indexByField;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        this.pinyin = pinyin;
    }
}
