/*
 * Represents one selectable bet option with its selected numbers, and works out its bet count
 * lazily. type chooses the counting rule. Type 0 uses calculatedNumber, which passes the
 * comma-separated selectNum to X5Ticket.calcBetCount according to playId. Any other type uses
 * calculatedNumberK3, which counts by code using LotStr tables. The count is cached in betNote.
 * setItem and setSelectNum reset it to 0, so the next getBetNote works it out again.
 */
package britenex.ydniu.entity;

import britenex.ydniu.common.X5Ticket;
import britenex.ydniu.config.LotStr;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AttentionBean {
    public int type;

    public String code;

    public int playId;

    public int localPlayId;

    /**
     * setItem copies only the first element into selectNum.
     */
    public List<String> item;

    public boolean isSelect;

    public String selectNum;

    /**
     * Cached count. 0 means not yet computed, so a true count of 0 is worked out again on every
     * getBetNote call.
     */
    public int betNote;

    public int money;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getPlayId() {
        return playId;
    }

    public void setPlayId(int playId) {
        this.playId = playId;
    }

    public int getLocalPlayId() {
        return localPlayId;
    }

    public void setLocalPlayId(int localPlayId) {
        this.localPlayId = localPlayId;
    }

    /**
     * Example: type 0 with betNote 0 calls calculatedNumber and narrows its long result to int.
     * Once betNote is nonzero, the cached value is returned without counting again.
     */
    public int getBetNote() {
        if (type==0){
            if (betNote==0){
                betNote= (int) calculatedNumber();
            }
        }else {
            if (betNote==0){
                betNote=calculatedNumberK3(code);
            }
        }
        return betNote;
    }

  /**
   * t2dx and bt3dx count 1 and bt3m5 counts 10, whatever is selected. Any code not listed falls to
   * the last branch, which counts comma-separated entries, so "1,2,3" gives 3. Any exception, a
   * null selectNum included, gives 0.
   */
  private  int calculatedNumberK3(String code){
      try {
          int count=0;
          if ("t2dx".equals(code)){
              count=1;
          }else if ("bt3dx".equals(code)){
              count=1;
          }else if ("bt3m5".equals(code)){
              count=10;
          }else if ("bt3hz".equals(code)){
              try {
                  List<String> strings= Arrays.asList(selectNum.split(","));
                  // A selected value i+6 maps to table index i, and that entry's '|'-separated
                  // pieces are added. For example, selecting "6" adds the piece count of
                  // comboGroupsA[0].
                  for (int i=0;i<LotStr.comboGroupsA.length;i++){
                      if (strings.contains(String.valueOf(i+6))){
                          count+=LotStr.comboGroupsA[i].split("\\|").length;
                      }
                  }
              }catch (Exception e){
                  count=0;
              }

          }else if ("t2hz".equals(code)){

              try {
                  List<String> strings= Arrays.asList(selectNum.split(","));
                  // Same pattern with offset 4: a selected "4" adds the ','-separated count of
                  // playCodeMapA[0].
                  for (int i=0;i<LotStr.playCodeMapA.length;i++){
                      if (strings.contains(String.valueOf(i+4))){
                          count+=LotStr.playCodeMapA[i].split(",").length;
                      }
                  }
              }catch (Exception e){
                  e.printStackTrace();
                  count=0;
              }
          }else if ("t2kd".equals(code)){

              try {
                  List<String> strings= Arrays.asList(selectNum.split(","));
                  // Same pattern with offset 1: a selected "1" adds the ','-separated count of
                  // playCodeMapB[0].
                  for (int i=0;i<LotStr.playCodeMapB.length;i++){
                      if (strings.contains(String.valueOf(i+1))){
                          count+=LotStr.playCodeMapB[i].split(",").length;
                      }
                  }
              }catch (Exception e){
                  e.printStackTrace();
                  count=0;
              }

          }else if ("t2xt".equals(code)){

              try {

                  List<String> strings= Arrays.asList(selectNum.split(","));
                  // Here selections are matched by name against oddEvenNamesB. The position of the
                  // match indexes playCodeMapC, and that entry's ','-separated count is added.
                  List<String> strings2= Arrays.asList(LotStr.oddEvenNamesB);
                  for (int i=0;i<strings.size();i++){
                      if (strings2.contains(strings.get(i))){
                          int index=strings2.indexOf(strings.get(i));
                          count+=LotStr.playCodeMapC[index].split(",").length;
                      }
                  }
              }catch (Exception e){
                  e.printStackTrace();
                  count=0;
              }
          }else {
              count=selectNum.split(",").length;
          }
        return count;
      }catch (Exception e){
           return 0;
      }
     
  }

    public long calculatedNumber() {
        // selectNum must be non-null here; this path has no catch around the split.
        String[] nums = selectNum.split(",");

        List<String> mainNums = new ArrayList<>();
        List<String> mainOrder = new ArrayList<>();
        List<String> specialOrder = new ArrayList<>();

        // The playIds in the first group pass only the number of selected entries. 16 needs
        // exactly two entries and 19 exactly three, which are split into the lists. Any other
        // playId or entry count returns 0; for example, playId 16 with "3" returns 0.
        switch (playId) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 9:
            case 11:
            case 13:
            case 15:
            case 17:
            case 20:
                return X5Ticket.calcBetCount(localPlayId, nums.length, 0, 0, mainNums, mainOrder, specialOrder);

            case 16:
                if (nums.length == 2) {
                    mainNums.add(nums[0]);
                    mainOrder.add(nums[1]);

                    return X5Ticket.calcBetCount(localPlayId, 0, 0, 0, mainNums, mainOrder, specialOrder);
                }
                break;
            case 19:
                if (nums.length == 3) {
                    mainNums.add(nums[0]);
                    mainOrder.add(nums[1]);
                    specialOrder.add(nums[2]);

                    return X5Ticket.calcBetCount(localPlayId, 0, 0, 0, mainNums, mainOrder, specialOrder);
                }
                break;
        }

        return 0;
    }

    /**
     * setItem runs after the fields are assigned, so selectNum comes from item's first element and
     * betNote starts at 0.
     */
    public AttentionBean(int type, String code, List<String> item, boolean isSelect, int localPlayId, int playId) {
        this.item = item;
        this.isSelect = isSelect;
        this.localPlayId = localPlayId;
        this.playId = playId;
        this.type = type;
        this.code = code;
        setItem(item);
    }

    public List<String> getItem() {
        return item;
    }

    /**
     * A non-null item must hold at least one element, because get(0) throws on an empty list. A
     * null item keeps the previous selectNum but still resets betNote.
     */
    public void setItem(List<String> item) {
        this.item = item;
        betNote=0;
        if (item!=null){
            selectNum=item.get(0);
        }
    }

    public String getSelectNum() {
        return selectNum;
    }

    public void setSelectNum(String selectNum) {
        this.selectNum = selectNum;
        betNote=0;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean select) {
        isSelect = select;
    }
}
