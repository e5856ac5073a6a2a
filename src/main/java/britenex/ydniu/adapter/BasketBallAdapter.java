/*
 * Declares an empty public class with no fields or methods.
 */
package britenex.ydniu.adapter;

public class BasketBallAdapter {}
