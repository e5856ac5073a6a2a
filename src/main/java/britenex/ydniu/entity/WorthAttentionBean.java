/*
 * Describes one play worth watching: its id, a local play index, a prize amount and a list of
 * sub-plays. The prize is never set directly. setLocalPlayId works it out, either from a
 * string-array resource or from a fixed table keyed by playId, so setPlayId must be called first
 * for that table to apply.
 */
package britenex.ydniu.entity;

import android.content.Context;

import britenex.ydniu.R;

import java.util.List;

public class WorthAttentionBean {
    /**
     * 投注类型   0:11选5  1：大然 2：约定 3：追号
     **/
    public int type;
    /**
     * 玩法编号
     **/
    public int playId;
    /**
     * 本地玩法编号
     **/
    public int localPlayId;
    /**
     * 中奖金额
     **/
    public int money;
    /**
     * 下级玩法列表
     **/
    public List<AttentionBean> attentionBeans;
    /**
     * 玩法的名称
     **/
    public String name;
    /**
     * 玩法的编码
     **/
    public String code;

    public int getPlayId() {
        return playId;
    }

    /**
     * type can be set only here, and it decides which branch setLocalPlayId takes.
     */
    public WorthAttentionBean(int type) {
        this.type = type;
    }

    public void setPlayId(int playId) {
        this.playId = playId;
    }

    public int getLocalPlayId() {
        return localPlayId;
    }

    public void setLocalPlayId(Context context, int localPlayId) {
        this.localPlayId = localPlayId;
        // For type 0, money comes from the syx5_prize array at index localPlayId, parsed as an
        // int. An index outside the array throws ArrayIndexOutOfBoundsException, and a non-numeric
        // entry throws NumberFormatException.
        if (type == 0) {
            String[] money = context.getResources().getStringArray(R.array.syx5_prize);
            this.money = Integer.parseInt(money[localPlayId]);
        } else {
            // For any other type, money depends on playId, not on localPlayId. Example: playId 6
            // gives 240. A playId not listed leaves money at its previous value, which is 0 on a
            // new bean.
            switch (playId) {
                case 1:
                    this.money = 40;
                    break;
                case 2:
                    this.money = 80;
                    break;
                case 6:
                    this.money = 240;
                    break;
                case 9:
                    this.money = 40;
                    break;
            }
        }
    }

    public int getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<AttentionBean> getAttentionBeans() {
        return attentionBeans;
    }

    public void setAttentionBeans(List<AttentionBean> attentionBeans) {
        this.attentionBeans = attentionBeans;
    }
}
