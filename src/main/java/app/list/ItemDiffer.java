package app.list;

/**
 * 成员比较器<br>
 * 成员，比较值
 */
public interface ItemDiffer<T> {

    /**
     * Returns true if two items represent the same object
     *
     * @param oldItem oldItem
     * @param newItem newItem
     * @return return true if they represent the same item, otherwise return false
     */
    boolean areItemsTheSame(T oldItem, T newItem);

    /**
     * Return true if the contents of the items with known to be the same id are the same
     *
     * @param oldItem oldItem
     * @param newItem newItem
     * @return return true if they have the same content, otherwise return false
     */
    default boolean areContentsTheSame(T oldItem, T newItem) {
        // With this default, every matched item is reported as changed and gets rebound.
        return false;
    }
}
