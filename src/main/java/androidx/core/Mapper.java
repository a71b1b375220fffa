package androidx.core;

/**
 * Data Set Mapper
 * 数据映射器接口
 */
public interface Mapper<E> {

    /**
     * Mapping the data
     * 数据转换
     */
    Object map(E value);
}
