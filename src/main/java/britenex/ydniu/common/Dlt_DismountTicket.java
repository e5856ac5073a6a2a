/*
 * Counts the tickets for a lottery pick of front numbers, back numbers and optional fixed front
 * "dan" numbers. The result is C(front, 5−dan) × C(back, 2), or C(front, 5) × C(back, 2) when
 * there are no dan numbers. A pick below the minimums returns 0.
 */
package britenex.ydniu.common;

/**
 * 大乐折票算法
 */

public class Dlt_DismountTicket {


    public long countCombinations(int selectedFrontNum, int selectedBackNum, int selectedDanNum) {
        long result=0;
        if(selectedDanNum==0)
        {
            if (selectedFrontNum >= 5 && selectedBackNum >= 2) {
                //前区组合数
                long fc_combinations = 1;
                if (selectedFrontNum >= 5) {
                    // Multiplies front·(front−1)·…·(front−4), then divides by 2 through 5. For
                    // example, 7 front numbers give 2520/120 = 21, and each step divides exactly.
                    for (int i = selectedFrontNum; i > selectedFrontNum - 5; i--) {
                        fc_combinations *= i;
                    }
                    for (int i = 2; i <= 5; i++) {
                        fc_combinations /= i;
                    }
                }

                //后区 组合数
                long bc_combinations = 1;
                if (selectedBackNum > 2) {
                    // Builds back!/2 as the product 3..back, then divides by (back−2)! to get
                    // C(back, 2). For example, 4 back numbers give 12/2 = 6, and exactly 2 back
                    // numbers leave it at 1.
                    for (int i = 3; i <= selectedBackNum; i++) {
                        bc_combinations *= i;
                    }
                    for (int i = 2; i <= selectedBackNum - 2; i++) {
                        bc_combinations /= i;
                    }
                }
                result = fc_combinations * bc_combinations;
            }else
                result=0;
        }else if(selectedDanNum>0)
        {
            if(selectedFrontNum+selectedDanNum>=5&&selectedBackNum>=2)
           {
            long combinations1 = 1;
            long combinations2 = 1;
            long backCombinations = 1;
            // Gives C(front, 5−dan) as a falling product over a factorial. For example, dan 2 with
            // 5 front numbers gives 5·4·3 / 3! = 10.
            for(int i=0;i<5-selectedDanNum;i++)
            {
                combinations1*=(selectedFrontNum-i);
            }
            for(int i=1;i<6-selectedDanNum;i++)
            {
                combinations2*=i;
            }
            for(int i=3;i<=selectedBackNum;i++)
            {
                backCombinations*=i;
            }

            for(int i=2;i<=selectedBackNum-2;i++)
            {
                backCombinations=Math.round(backCombinations/i);
            }
            result=combinations1/combinations2;
             //乘以后区组合数
            result=result*backCombinations;
           }else
               result=0;

        }

        return result;
    }

}
