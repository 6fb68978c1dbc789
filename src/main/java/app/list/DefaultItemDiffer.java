/*
 * Reports no two items as the same, so DiffUtil treats every row as replaced.
 */
package app.list;

/**
 * 默认成员比较器
 */
public class DefaultItemDiffer<T> implements ItemDiffer<T> {

    @Override
    public boolean areItemsTheSame(T oldItem, T newItem) {
        return false;
    }
}
