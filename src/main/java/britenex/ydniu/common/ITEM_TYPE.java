/*
 * Two plain constants with no fields or methods, telling chart list rows apart by kind.
 */
package britenex.ydniu.common;

/** Row kinds of the chart lists: ITEM1 a data row, ITEM2 the bottom statistics row. */
public enum ITEM_TYPE {
    ITEM1,
    ITEM2
}
