/*
 * Every method is static and keeps no state, so each call builds a new string from its arguments.
 * The four public entry points (highlightHits, formatByPlayType, formatSelection and
 * formatPlayContent) return the result text unchanged when the selection is null or empty.
 * Otherwise they pick a private marker from an int play code or from substrings of a play-type
 * name. Result text holds lines split by ";" and items split by ","; some formats also split a
 * line with "+", "#" or ":". Most markers test with String.contains, so a short selected value
 * also matches inside a longer item. getStatusText is a separate lookup from a status code to
 * display text.
 */
package britenex.ydniu.common;

/**
 * Builds HTML text in which the numbers of each line that match the selection are wrapped in a red font tag.
 */
public class OpenResult {
    /**
     * Only play codes 5 and 39 are reformatted; any other code returns openResult as given. The
     * selection must contain "+": the part before it marks the front (and optional ":" prefix) of
     * each line, and the part after it marks the back. For example, with selection "01,02+03" and
     * line "01,05+03", "01" and "03" are wrapped and "05" is left plain.
     */
    public static String highlightHits(int playType, String openResult, String selection) {
        if (!(selection == null || "".equals(selection))) {
            if (playType == 5 || playType == 39) {
                // A selection without "+" has no element 1, so the next line throws
                // ArrayIndexOutOfBoundsException.
                String[] selectTemp = selection.split("\\+");
                String frontSelect_5D2T2D2T = selectTemp[1];
                String backSelect_5D2T2D2T = selectTemp[0];
                // The selection variable is reused from here on as the output buffer, since both
                // parts were already copied out.
                selection = "";
                for (int i = 0; i < openResult.split(";").length; i++) {
                    int j;
                    String[] temp = openResult.split(";")[i].split("\\+");
                    String frontOpenResult_5D2T = "";
                    String backOpenResult_5D2T = "";
                    // An optional "a,b:" prefix before the front numbers is marked with the same
                    // list as the front and rebuilt ending in ":".
                    if (temp[0].contains(":")) {
                        String[] frontResult = temp[0].split(":");
                        frontOpenResult_5D2T = frontResult[1];
                        for (String digit : frontResult[0].split(",")) {
                            // This is a substring test on the whole selected part, so a digit such
                            // as "1" also matches inside "01,10".
                            if (backSelect_5D2T2D2T.contains(digit)) {
                                selection = selection + "<font color='#FF3030'>" + digit + "</font>,";
                            } else {
                                selection = selection + digit + ",";
                            }
                        }
                        selection = selection.substring(0, selection.length() - 1) + ":";
                    } else {
                        frontOpenResult_5D2T = temp[0];
                    }
                    // Each line must contain "+", or temp[1] throws
                    // ArrayIndexOutOfBoundsException.
                    backOpenResult_5D2T = temp[1];
                    String[] front = frontOpenResult_5D2T.split(",");
                    int length = front.length;
                    for (int i2 = 0; i2 < length; i2++) {
                        String temp2 = front[i2];
                        if (backSelect_5D2T2D2T.contains(temp2)) {
                            selection = selection + "<font color='#FF3030'>" + temp2 + "</font>,";
                        } else {
                            selection = selection + temp2 + ",";
                        }
                    }
                    selection = selection.substring(0, selection.length() - 1) + "+";
                    String[] back = backOpenResult_5D2T.split(",");
                    for (j = 0; j < back.length; j++) {
                        if (frontSelect_5D2T2D2T.contains(back[j])) {
                            selection = selection + "<font color='#FF3030'>" + back[j] + "</font>,";
                        } else {
                            selection = selection + back[j] + ",";
                        }
                        // The comma just appended is removed again and added back only when more
                        // back items follow, so the back part never ends with a comma.
                        selection = selection.substring(0, selection.length() - 1);
                        if (j + 1 != back.length) {
                            selection = selection + ",";
                        }
                    }
                    // Output lines are separated by "<br>", not ";", and no separator follows the
                    // last line.
                    if (i + 1 != openResult.split(";").length) {
                        selection = selection + "<br>";
                    }
                }
                openResult = selection;
            }
        }
        return openResult;
    }

    public static String formatByPlayType(String playType, String openResult, String selection) {
        if (!(selection == null || "".equals(selection))) {
            // The tests run in order, so a name containing both "直选" and "组" is treated as direct,
            // and a name containing both a three and a six marker takes the group-three path. A
            // name matching none of them is returned unchanged.
            if (playType.contains("直选")) {
                openResult = highlightDirect(openResult, selection);
            } else if (playType.contains("组") && (playType.contains("3") || playType.contains("三"))) {
                openResult = highlightGroupThree(openResult, selection);
            } else if (playType.contains("组") && (playType.contains("6") || playType.contains("六"))) {
                // For the group-six path, an item is marked when it contains any of the first
                // three selected numbers.
                openResult = highlightFirstN(openResult, selection, 3);
            }
        }
        return openResult;
    }

    /**
     * Needs at least three comma-separated selection entries. Lines of exactly three items are
     * handled as a pair plus a single number, and other lines are marked item by item. Each line
     * ends with " ;", and the last ";" is removed at the end.
     */
    private static String highlightGroupThree(String openResult, String selection) {
        String result = "";
        String[] openArr = openResult.split(";");
        String[] select = selection.split(",");
        for (String s : openArr) {
            String[] temp = s.split(",");
            if (temp.length == 3) {
                // When all three selected numbers are equal, no pair/single split applies and the
                // line is copied without marks.
                if (select[1].equals(select[2]) && select[1].equals(select[0])) {
                    result = result + s + " ;";
                } else if (select[0].equals(select[2])) {
                    if (temp[0].equals(select[0])) {
                        result = result + "<font color='#FF3030'>" + temp[0] + "</font>,";
                        result = result + "<font color='#FF3030'>" + temp[1] + "</font>,";
                    } else {
                        result = result + temp[0] + ",";
                        result = result + temp[1] + ",";
                    }
                    if (temp[2].equals(select[1])) {
                        result = result + "<font color='#FF3030'>" + temp[2] + "</font> ;";
                    } else {
                        result = result + temp[2] + " ;";
                    }
                } else if (select[1].equals(select[2])) {
                    if (temp[0].equals(select[1])) {
                        result = result + "<font color='#FF3030'>" + temp[0] + "</font>,";
                        result = result + "<font color='#FF3030'>" + temp[1] + "</font>,";
                    } else {
                        result = result + temp[0] + ",";
                        result = result + temp[1] + ",";
                    }
                    if (temp[2].equals(select[0])) {
                        result = result + "<font color='#FF3030'>" + temp[2] + "</font> ;";
                    } else {
                        result = result + temp[2] + " ;";
                    }
                } else if (select[0].equals(select[1])) {
                    if (temp[0].equals(select[1])) {
                        result = result + "<font color='#FF3030'>" + temp[0] + "</font>,";
                        result = result + "<font color='#FF3030'>" + temp[1] + "</font>,";
                    } else {
                        result = result + temp[0] + ",";
                        result = result + temp[1] + ",";
                    }
                    if (temp[2].equals(select[2])) {
                        result = result + "<font color='#FF3030'>" + temp[2] + "</font> ;";
                    } else {
                        result = result + temp[2] + " ;";
                    }
                } else {
                    result = result + s + " ;";
                }
            } else {
                // Lines that do not have three items are marked per item when the item contains
                // any of the first three selected numbers.
                for (String item : temp) {
                    boolean isZx = false;
                    for (int j = 0; j < 3; j++) {
                        if (item.contains(select[j])) {
                            isZx = true;
                            result = result + "<font color='#FF3030'>" + item + "</font>,";
                            break;
                        }
                    }
                    if (!isZx) {
                        result = result + item + ",";
                    }
                }
            }
            // Removes the trailing "," from the item path, or the ";" already written by the
            // three-item branches, before " ;" is appended. Three-item lines therefore end with
            // two spaces before ";".
            if (result.length() > 0) {
                result = result.substring(0, result.length() - 1);
            }
            result = result + " ;";
        }
        // Drops only the final ";", so the text keeps a trailing space.
        return result.substring(0, result.length() - 1);
    }

    /**
     * If openResult contains "+", only the parts before and after the first "+" are formatted, and
     * further parts are dropped. A play type that matches none of the branches yields an empty
     * string, not openResult.
     */
    public static String formatSelection(String playType, String openResult, String selection) {
        if (selection == null || "".equals(selection)) {
            return openResult;
        }
        String result = "";
        if (openResult.contains("+")) {
            String[] digits = openResult.split("\\+");
            if (playType.contains("任选")) {
                result = highlightUnordered(digits[0], selection) + "+" + highlightUnordered(digits[1], selection);
            } else if (playType.contains("组选")) {
                if (playType.contains("二")) {
                    // Group-two compares against the first two selected numbers and other group
                    // types against the first three. Both halves get a leading space, and the
                    // halves are joined with " + ".
                    result = " " + highlightFirstN(digits[0], selection, 2) + " + " + highlightFirstN(digits[1], selection, 2);
                } else {
                    result = " " + highlightFirstN(digits[0], selection, 3) + " + " + highlightFirstN(digits[1], selection, 3);
                }
            }
            return result;
        } else if (playType.contains("任选")) {
            return highlightUnordered(openResult, selection);
        } else if (playType.contains("直选")) {
            return highlightPositions(openResult, selection);
        } else if (playType.contains("组选")) {
            if (playType.contains("二")) {
                return highlightFirstN(openResult, selection, 2);
            }
            return highlightFirstN(openResult, selection, 3);
        } else {
            return result;
        }
    }

    /**
     * The first matching substring decides the marker, in the order written here. A name with none
     * of them returns an empty string.
     */
    public static String formatPlayContent(String playType, String openResult, String selection) {
        if (selection == null || "".equals(selection)) {
            return openResult;
        }
        String result = "";
        if (playType.contains("胆拖")) {
            return highlightDragging(openResult, selection);
        }
        if (playType.contains("不同")) {
            return highlightUnordered(openResult, selection);
        }
        if (playType.contains("和值")) {
            return highlightSum(openResult, selection);
        }
        if (playType.contains("三同号")) {
            return highlightTriple(openResult, selection);
        }
        if (playType.contains("二同号")) {
            if (playType.contains("单选")) {
                return highlightPairSingle(openResult, selection);
            }
            return highlightPairGroup(openResult, selection);
        }
        if (playType.contains("三连号")) {
            return highlightConsecutive(openResult, selection);
        }
        return result;
    }

    /**
     * Splits openResult only on ",", so any ";" stays inside an item. Marking happens only when
     * the first three selected numbers are all different; otherwise openResult is returned
     * unchanged.
     */
    private static String highlightConsecutive(String openResult, String selection) {
        String result = "";
        String[] select = selection.split(",");
        String[] temp = openResult.split(",");
        if (!select[0].equals(select[1]) && !select[0].equals(select[2]) && !select[1].equals(select[2])) {
            for (String str : temp) {
                // An item is marked only if it contains all three selected numbers. For example,
                // with selection "1,2,3", "123" is marked and "234" is not.
                if (str.contains(select[0]) && str.contains(select[1]) && str.contains(select[2])) {
                    result = result + "<font color='#FF3030'>" + str + "</font>,";
                } else {
                    result = result + str + ",";
                }
            }
            return result.substring(0, result.length() - 1);
        }
        return openResult;
    }

    /**
     * When any two of the first three selected numbers are equal, that repeated value is the pair.
     * Each item containing it is marked; otherwise the line is copied as is. Lines end with " ;",
     * and only the last ";" is removed.
     */
    private static String highlightPairGroup(String openResult, String selection) {
        String result = "";
        String[] select = selection.split(",");
        for (String line : openResult.split(";")) {
            if (select[0].equals(select[1]) || select[0].equals(select[2]) || select[1].equals(select[2])) {
                for (String str : line.split(",")) {
                    // The pair value is select[0] when it equals select[1] or select[2], and
                    // otherwise select[1], because here select[1] equals select[2]. For example,
                    // selection "3,3,5" marks "33" in the line "33,44".
                    if (select[0].equals(select[1])) {
                        if (str.contains(select[0])) {
                            result = result + "<font color='#FF3030'>" + str + "</font>,";
                        } else {
                            result = result + str + ",";
                        }
                    } else if (select[0].equals(select[2])) {
                        if (str.contains(select[0])) {
                            result = result + "<font color='#FF3030'>" + str + "</font>,";
                        } else {
                            result = result + str + ",";
                        }
                    } else if (str.contains(select[1])) {
                        result = result + "<font color='#FF3030'>" + str + "</font>,";
                    } else {
                        result = result + str + ",";
                    }
                }
                result = result.substring(0, result.length() - 1) + " ;";
            } else {
                result = result + line + " ;";
            }
        }
        return result.substring(0, result.length() - 1);
    }

    /**
     * Each line must have the form "pairs#singles". The pair list is marked as in
     * highlightPairGroup, and the single list is marked by exact equality with any of the first
     * three selected numbers.
     */
    private static String highlightPairSingle(String openResult, String selection) {
        String[] select = selection.split(",");
        String[] lines = openResult.split(";");
        String result = "";
        for (String line : lines) {
            String[] temp = line.split("#");
            if (select[0].equals(select[1]) || select[0].equals(select[2]) || select[1].equals(select[2])) {
                // A line without "#" makes temp[1] throw ArrayIndexOutOfBoundsException when the
                // selection holds a pair.
                String[] radio = temp[1].split(",");
                for (String str : temp[0].split(",")) {
                    if (select[0].equals(select[1])) {
                        if (str.contains(select[0])) {
                            result = result + "<font color='#FF3030'>" + str + "</font>,";
                        } else {
                            result = result + str + ",";
                        }
                    } else if (select[0].equals(select[2])) {
                        if (str.contains(select[0])) {
                            result = result + "<font color='#FF3030'>" + str + "</font>,";
                        } else {
                            result = result + str + ",";
                        }
                    } else if (str.contains(select[1])) {
                        result = result + "<font color='#FF3030'>" + str + "</font>,";
                    } else {
                        result = result + str + ",";
                    }
                }
                result = result.substring(0, result.length() - 1) + "#";
                boolean isZx = false;
                for (String str2 : radio) {
                    // Unlike the pair list, this uses equals, so "1" does not match "11".
                    if (str2.equals(select[0]) || str2.equals(select[1]) || str2.equals(select[2])) {
                        isZx = true;
                    }
                    if (isZx) {
                        result = result + "<font color='#FF3030'>" + str2 + "</font>,";
                    } else {
                        result = result + str2 + ",";
                    }
                    isZx = false;
                }
                result = result.substring(0, result.length() - 1) + " ;";
            } else {
                // This is an assignment, not an append, so with no pair in the selection every
                // line gives the same value. The method then returns all of openResult followed by
                // a single space.
                result = openResult + " ;";
            }
        }
        // Removes the last ";" only when there is more than one character, so an empty result is
        // returned as is.
        if (result.length() > 1) {
            return result.substring(0, result.length() - 1);
        }
        return result;
    }

    /**
     * Marks items containing the selected number only when the first three selected numbers are
     * identical. Otherwise the method returns openResult followed by a trailing space, through the
     * same replace-then-trim steps as highlightPairSingle.
     */
    private static String highlightTriple(String openResult, String selection) {
        String result = "";
        String[] select = selection.split(",");
        for (String line : openResult.split(";")) {
            String[] temp = line.split(",");
            if (!select[0].equals(select[1]) || !select[0].equals(select[2])) {
                result = openResult + " ;";
            } else {
                for (String str : temp) {
                    if (str.contains(select[0])) {
                        result = result + "<font color='#FF3030'>" + str + "</font>,";
                    } else {
                        result = result + str + ",";
                    }
                }
                // Strips the trailing comma left by the item loop before adding the line
                // separator.
                if (result.length() > 1) {
                    result = result.substring(0, result.length() - 1) + " ;";
                }
            }
        }
        if (result.length() > 1) {
            return result.substring(0, result.length() - 1);
        }
        return result;
    }

    /**
     * Every selection entry is summed, not just the first three, and each result item is marked
     * when its integer value equals that sum. For example, selection "1,2,4" sums to 7, so in
     * "5,7,9" only 7 is marked.
     */
    private static String highlightSum(String openResult, String selection) {
        String result = "";
        String[] select = selection.split(",");
        String[] lines = openResult.split(";");
        for (String line : lines) {
            String[] temp = line.split(",");
            int i = 0;
            // Any entry that is not an integer, on either side, makes Integer.parseInt throw
            // NumberFormatException.
            for (String str : select) {
                i += Integer.parseInt(str);
            }
            for (String str2 : temp) {
                if (Integer.parseInt(str2) == i) {
                    result = result + "<font color='#FF3030'>" + str2 + "</font>,";
                } else {
                    result = result + str2 + ",";
                }
            }
            // The check runs on the whole accumulated result, so it guards only the empty case
            // before the first separator.
            if (result.length() > 1) {
                result = result.substring(0, result.length() - 1);
            }
            result = result + " ;";
        }
        if (result.length() > 1) {
            return result.substring(0, result.length() - 1);
        }
        return result;
    }

    /**
     * Items of every line are marked when the whole selection string contains them. The buffer
     * carries from line to line, so the lines build up one output string.
     */
    private static String highlightDragging(String openResult, String selection) {
        if (selection.length() == 0) {
            return openResult;
        }
        String temp = "";
        for (String line : openResult.split(";")) {
            String str;
            String[] strs;
            // Only the first two "#" parts are used. The rebuilt line gets no " ;" after it, so
            // the next line's items follow it directly.
            if (line.contains("#")) {
                String[] dts = line.split("#");
                strs = dts[0].split(",");
                for (String str2 : strs) {
                    if (selection.contains(str2)) {
                        temp = temp + "<font color='#FF3030'>" + str2 + "</font>,";
                    } else {
                        temp = temp + str2 + ",";
                    }
                }
                temp = temp.substring(0, temp.length() - 1) + "#";
                for (String str22 : dts[1].split(",")) {
                    if (selection.contains(str22)) {
                        temp = temp + "<font color='#FF3030'>" + str22 + "</font>,";
                    } else {
                        temp = temp + str22 + ",";
                    }
                }
                str = temp.substring(0, temp.length() - 1);
            } else {
                strs = line.split(",");
                for (String str3 : strs) {
                    if (selection.contains(str3)) {
                        temp = temp + "<font color='#FF3030'>" + str3 + "</font>,";
                    } else {
                        temp = temp + str3 + ",";
                    }
                }
                // Lines without "#" end with " ;", and this is kept in the returned text rather
                // than trimmed.
                str = temp.substring(0, temp.length() - 1) + " ;";
            }
            temp = str;
        }
        return temp;
    }

    /**
     * Marks each item of each line that appears anywhere in the selection string. For example,
     * selection "03,07" marks "03" in "03,05", and a one-digit item "3" would match as well.
     */
    private static String highlightUnordered(String openResult, String selection) {
        if (selection.length() == 0) {
            return openResult;
        }
        String result = "";
        int length = openResult.split(";").length;
        for (int i = 0; i < length; i++) {
            for (String str : openResult.split(";")[i].split(",")) {
                if (selection.contains(str)) {
                    result = result + "<font color='#FF3030'>" + str + "</font>,";
                } else {
                    result = result + str + ",";
                }
            }
            result = result.substring(0, result.length() - 1) + " ;";
        }
        // Removes the final ";" and leaves the trailing space.
        return result.substring(0, result.length() - 1);
    }

    /**
     * An item is marked if it contains any of the first `numbers` selection entries, and the
     * search stops at the first hit. The selection needs at least `numbers` entries, or an
     * unmatched item causes ArrayIndexOutOfBoundsException.
     */
    private static String highlightFirstN(String openResult, String selection, int numbers) {
        if (selection.length() == 0) {
            return openResult;
        }
        String result = "";
        String[] lines = openResult.split(";");
        String[] numberArr = selection.split(",");
        for (String line : lines) {
            boolean isZx = false;
            for (String num : line.split(",")) {
                isZx = false;
                // For example, with numbers 2 and selection "4,7,9", "47" is marked through "4",
                // but "9" stays plain because the third entry is never checked.
                for (int r = 0; r < numbers; r++) {
                    if (num.contains(numberArr[r])) {
                        isZx = true;
                        result = result + "<font color='#FF3030'>" + num + "</font>,";
                        break;
                    }
                }
                if (!isZx) {
                    result = result + num + ",";
                }
            }
            // The result always ends with "," here, because splitting even an empty line yields
            // one item.
            if (result.length() > 0) {
                result = result.substring(0, result.length() - 1);
            }
            result = result + " ;";
        }
        return result.substring(0, result.length() - 1);
    }

    /**
     * Position i of every line is matched against selection entry i, so the selection needs at
     * least as many entries as the longest line has positions.
     */
    private static String highlightDirect(String openResult, String selection) {
        if (selection.length() == 0) {
            return openResult;
        }
        String result = "";
        String[] lines = openResult.split(";");
        String[] numberArr = selection.split(",");
        for (String line : lines) {
            String[] temp = line.split(",");
            // Logs the position count of each line under the tag "DirectResult" before formatting.
            LogUtils.logError("DirectResult", temp.length + "");
            for (int i = 0; i < temp.length; i++) {
                // each position is compared character by character with the selected number at that position
                for (String num : temp[i].split("")) {
                    // Each character gets its own tag. For example, selection "12,5,8" with line
                    // "13,5,0" marks "1" but not "3", marks "5", and leaves "0" plain.
                    if (numberArr[i].contains(num)) {
                        result = result + "<font color='#FF3030'>" + num + "</font>";
                    } else {
                        result = result + num;
                    }
                }
                result = result + ",";
            }
            // Replaces the last position's comma with the line separator " ;".
            result = result.substring(0, result.length() - 1) + " ;";
        }
        return result.substring(0, result.length() - 1);
    }

    /**
     * Each line is split by "#" into groups, and group i is compared with selection entry i. The
     * selection needs as many entries as a line has groups.
     */
    private static String highlightPositions(String openResult, String selection) {
        if (selection == null || selection.length() == 0) {
            return openResult;
        }
        String[] lines = openResult.split(";");
        String[] cs = selection.split(",");
        String result = "";
        for (String line : lines) {
            String[] temp = line.split("#");
            int gIndex = 0;
            int length = temp.length;
            for (int i = 0; i < length; i++) {
                for (String str : temp[i].split(",")) {
                    // For example, selection "3,5" with line "3,4#5,6" marks 3 in the first group
                    // and 5 in the second.
                    if (str.contains(cs[gIndex])) {
                        result = result + "<font color='#FF3030'>" + str + "</font>,";
                    } else {
                        result = result + str + ",";
                    }
                }
                // Groups are rejoined with "#", and the extra "#" after the last group is then
                // replaced by " ;".
                result = result.substring(0, result.length() - 1) + "#";
                gIndex++;
            }
            result = result.substring(0, result.length() - 1) + " ;";
        }
        return result.substring(0, result.length() - 1);
    }

    /**
     * Status 0 gives an empty string and 1 gives its own text. Status 2 and every other value fall
     * through to the same "开奖后公开" text.
     */
    public static String getStatusText(int status) {
        switch (status) {
            case 0:
                return "";
            case 1:
                return "截止后公开";
            case 2:
                return "开奖后公开";
            default:
                return "开奖后公开";
        }
    }
}
