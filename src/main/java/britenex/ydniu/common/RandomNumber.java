/*
 * Draws m distinct random integers by rejection: each slot is redrawn until it differs from every
 * earlier slot, and then the array is bubble-sorted in place. randomNumbersString draws from 1..n
 * and returns zero-padded text. randomUniqueIndices draws 0-based indices from 0..n-1, which
 * formatNumberList later shifts to 1-based two-digit labels joined by a separator.
 */
package britenex.ydniu.common;

/**
 * 随机号码
 */
public class RandomNumber {

    /**
     *
     * @param n 号码的范围
     * @param m 号码的个数
     */
    public static String randomNumbersString(int n, int m) {//n是号码的范围，m是号码的个数
        int[] num = new int[m];
        num[0] = (int) (Math.random() * n + 1);
        int i=0;
        int j=0;

        // m must not exceed n: once all n values are taken, no fresh draw passes the duplicate
        // check and the while loop keeps going.
        for (i = 0; i < num.length; i++) {//外循环是每个号码依次存入数组

            while (true) {//该循环控制新号码是否可以存入，可以就跳出

                num[i] = (int) (Math.random() * n + 1);
                boolean flag = true;

                for (j = 0; j < i; j++) {//该循环控制生成的号码与已经存入的号码是否重复
                    if (num[i] == num[j]) {
                        flag = false;

                    }

                }
                if (flag == true) {
                    break;
                }

            }
        }
        num =sortAscending(num);
        String ssq = "";
        for (i = 0; i < num.length; i++)
        {
            // Each number gets two digits and a trailing comma, including the last one; for
            // example, n=10 and m=3 drawing 7, 2 and 10 gives "02,07,10,".
            ssq = ssq + (num[i] >= 10 ? num[i]+"" : "0" + num[i]) + ",";
        }
        return ssq;
    }
    public static int[] randomUniqueIndices(int n, int m) {
        int[] num = new int[m];
        num[0] = (int) (Math.random() * n);
        int i=0;
        int j=0;

        for (i = 0; i < num.length; i++) {//外循环是每个号码依次存入数组

            while (true) {//该循环控制新号码是否可以存入，可以就跳出

                num[i] = (int) (Math.random() * n);
                boolean flag = true;

                for (j = 0; j < i; j++) {//该循环控制生成的号码与已经存入的号码是否重复
                    if (num[i] == num[j]) {
                        flag = false;

                    }

                }
                if (flag == true) {
                    break;
                }

            }
        }
        return sortAscending(num);
    }

    private static int[] sortAscending(int[] num){

        for (int i = 0; i < num.length - 1; i++) {
            for (int j = 0; j < num.length - i - 1; j++) {
                if (num[j] > num[j + 1]) {
                    int temp = num[j];
                    num[j] = num[j + 1];
                    num[j + 1] = temp;
                }
            }
        }
        return num;
    }
    public static String formatNumberList(int[] num, int lotId){
        String showNum[] = new String[num.length];
        String temp ="";
        for(int i=0;i<num.length;i++){
            showNum[i] = formatNumber(num[i]);
        }
        // lotId 8 and 10 join with "#", all others with ","; the final substring drops the
        // trailing separator, so indices {0, 11} give "01,12".
        if(lotId == 8||lotId==10){
            for (int i = 0; i < showNum.length; i++)
            {
                temp = temp + showNum[i] + "#";
            }
        }
        else {
            for (int i = 0; i < showNum.length; i++)
            {
                temp = temp + showNum[i] + ",";
            }
        }
        return temp.substring(0,temp.length()-1);
    }

    // 下标转为从1开始的两位号码
    private static String formatNumber(int index){
        // Adds one before padding, so index 8 becomes "09" and index 9 becomes "10".
        return index<9?"0"+(index+1):""+(index+1);
    }
}
