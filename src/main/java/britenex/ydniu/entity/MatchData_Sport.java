/*
 * Empty class with no fields or methods, so it holds no data.
 */
package britenex.ydniu.entity;

public class MatchData_Sport {
}
