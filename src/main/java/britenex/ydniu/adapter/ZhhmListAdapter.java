/*
 * Declares an empty class with no fields or methods.
 */
package britenex.ydniu.adapter;

public class ZhhmListAdapter  {
}
