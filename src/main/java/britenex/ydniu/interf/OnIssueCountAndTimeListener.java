/*
 * One callback carrying only the issue count that was chosen.
 */
package britenex.ydniu.interf;

/** The issue-count choice of the chart settings dialog. */
public interface OnIssueCountAndTimeListener {
    void onIssueCountSelected(int issueCount);
}
