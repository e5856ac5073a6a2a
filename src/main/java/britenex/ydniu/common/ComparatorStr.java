/*
 * Wraps win, draw and loss text in HTML font tags: #F30000 for 胜, #3B9017 for 平 and #0324FF for
 * anything else. The first two methods choose the colour by comparing a result string, and
 * buildResultSummary emits all three colours in fixed order around caller-supplied counts.
 */
package britenex.ydniu.common;

public class ComparatorStr {
    /**
     * 胜平负 结果
     */
    public static String colorForResult(String result) {
        String mResult;
        if ("胜".equals(result)) {
            mResult = "<font color='#F30000'>胜</font>";
        } else if ("平".equals(result)) {
            mResult = "<font color='#3B9017'>平</font>";
        } else {
            // Null or any unrecognised value falls here and is shown as a blue 负.
            mResult = "<font color='#0324FF'>负</font>";
        }
        return mResult;
    }

    //根据比对结果，分段染色
    public static String colorizeResult(String comparedResult, String result) {
        String mResult;
        if ("胜".equals(comparedResult)) {
            mResult = "<font color='#F30000'>" + result + "</font>";
        } else if ("平".equals(comparedResult)) {
            mResult = "<font color='#3B9017'>" + result + "</font>";
        } else {
            mResult = "<font color='#0324FF'>" + result + "</font>";
        }
        return mResult;
    }

    //分段染色
    public static String buildResultSummary(String winText, String drawText, String loseText) {
        return "<font color='#F30000'>"+ winText +"胜</font><font color='#3B9017'>"+ drawText +"平</font><font color='#0324FF'>"+ loseText +"负</font>";
    }
}
