/* Stand-in for IndexableRecyclerView (not served by Maven Central): an item listed under the index letter of one of its fields. */
package me.yokeyword.indexablerv;

public interface IndexableEntity {
    /** The text whose pinyin decides the item's letter and order. */
    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    /** Receives the pinyin worked out for getFieldIndexBy(). */
    void setFieldPinyinIndexBy(String pinyin);
}
