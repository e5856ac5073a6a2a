/*
 * Declares an empty class with no members or behavior.
 */
package britenex.ydniu.adapter;

public class Chart_basicAdapter {}
