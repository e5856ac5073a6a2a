/*
 * Prepares number-lottery tickets for splitting. formatTicket sorts tagged numbers into groups and
 * joins them as "first+third", or "second:first+third" when there are dan numbers.
 * countCombinations computes the bet count, and getCost doubles the count from the last
 * countCombinations call. Both methods overwrite the shared redCount, danCount and multiple
 * fields.
 */
package britenex.ydniu.common;

/**
 * 福彩拆票
 */

public class SsqDismountTicket {
    /**
     * 第一部分的号码
     */
    private String firstGroup = "";
    /**
     * 第二部分的号码
     */
    private String secondGroup = "";
    /**
     * 第三部分的号码
     */
    private String thirdGroup = "";

    int redCount = 0;
    int danCount = 0;
    int multiple = 0;
    long count = 1;

    /**
     * 解析数字类型的投注内容
     *
     * @param textNumber 带|1,|2,|3,格式的投注内容
     *                   格式：01|1,02|1,03|1,17|2
     * @param red        红球个数
     * @param multiple   倍数
     * @param dan        胆码个数
     * @return 拆票格式的号码，不满足条件时为空字符串
     */
    //  计算 拆票格式,解析投注数字类型投注内容
    public String formatTicket(String textNumber, int red, int multiple, int dan) {
        firstGroup = "";
        secondGroup = "";
        thirdGroup = "";
        redCount = red;
        this.multiple = multiple;
        this.danCount = dan;

        // Formats only when there are at least six red numbers, or at least seven red plus dan,
        // with a multiple of at least 1; otherwise the result is "".
        if((red >= 6 || (red + dan) >= 7) && multiple >= 1) {

            String[] arr = textNumber.split("\\,");// 所有的号码 形如：01|1,02|1,03|1,17|2
            for (int i = 0; i < arr.length; i++) {
                String str = arr[i];
                String[] textBetOne = str.split("\\|");// 单个号码
                // Tags are checked in the order "1", "2", "3", so a tag containing several of
                // these digits goes to the first group it matches.
                if (textBetOne[1].contains("1")) {
                    firstGroup += textBetOne[0] + ",";
                }
                else if (textBetOne[1].contains("2")) {
                    secondGroup += textBetOne[0] + ",";
                }
                else if (textBetOne[1].contains("3")) {
                    thirdGroup += textBetOne[0] + ",";
                }
            }

            if (firstGroup.length() > 0) {
                firstGroup = firstGroup.substring(0, firstGroup.length() - 1);
            }
            if (secondGroup.length() > 0) {
                secondGroup = secondGroup.substring(0, secondGroup.length() - 1);
            }
            if (thirdGroup.length() > 0) {
                thirdGroup = thirdGroup.substring(0, thirdGroup.length() - 1);
            }

            if(dan == 0)
            {
                StringBuilder str = new StringBuilder();
                str.append(firstGroup).append("+").append(thirdGroup);
                return str.toString();
            }else{
                StringBuilder str = new StringBuilder();
                str.append(secondGroup).append(":").append(firstGroup).append("+").append(thirdGroup);
                return str.toString();
            }
        }
        return "";
    }

    /***
     * @param red   红球个数
     * @param multiple 倍数
     * @param dan   胆码个数
     */
    //  计算 拆票格式,多少注
    public long countCombinations(int red, int multiple, int dan) {
        this.redCount = red;
        this.multiple = multiple;
        this.danCount = dan;
        count = 1;
        if(this.danCount == 0 && red > 6 && multiple >= 1)//复式投注
        {

            // Computes C(red,6) by multiplying six falling factors and dividing by 2 through 6;
            // for red 7, that is 5040/720 = 7.
            for (int i = red; i > red - 6; i--) {
                count = count * (long)i;
            }
            for (int i = 2; i <= 6; i++) {
                count = count  / (long)i;
            }
            count *= (long)multiple;
        } else if(this.danCount == 0 && red == 6 && multiple >= 1){//单式投注
            count = multiple;
        } else if(this.danCount >= 1 && this.danCount <= 5 && (red + dan) >= 6 && multiple >= 1)//胆拖
        {
            // Computes C(red, 6-dan); for dan 2 and red 5, the product 5·4·3·2 = 120 divided by 4!
            // = 24 gives 5.
            for (int i = 0; i < 6 - dan; i++) {
                //只有拖码才参与运算
                count = count * (red - i);
            }
            int temp = 1;
            for (int i = 1; i < 7 - this.danCount; i++) {
                temp *= i;
            }
            count = (count / temp) * multiple;

        }else{
            // Any other combination of counts gives 0 bets.
            count = 0;
        }
        return count;
    }



    //  注数乘以2
    public long getCost() {
        // Uses the count from the last countCombinations call; before any call, the initial value
        // 1 makes the cost 2.
        return count * 2;
    }
}
