/*
 * Describes a user found by search, with profile fields, follow counts and two optional nested
 * records that arrive as JSON text in the Cobuy and Copy strings. getCobuy and getCopy parse that
 * text with Gson on first use and cache the result in the lowercase fields, so later calls skip
 * parsing. Callers can read either the raw string fields or the getters, but only the getters give
 * typed objects.
 */
package britenex.ydniu.entity;

import android.text.TextUtils;

import com.google.gson.Gson;

public class SearchUserBean {

    public int Id;
    public String Name;
    public String Code;
    public String FaceImageCode;
    public boolean IsAttention;
    public int CountCareMe;
    public int CountMyCare;
    /**
     * Raw JSON text for the nested records; an empty or null value makes the matching getter
     * return null.
     */
    public String Cobuy;
    public String Copy;

    /**
     * Parse caches for Cobuy and Copy. They stay null until a getter parses successfully or
     * setCobuy stores a value.
     */
    public Cobuy cobuy = null;
    public Copy copy = null;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getFaceImageCode() {
        return FaceImageCode;
    }

    public void setFaceImageCode(String faceImageCode) {
        FaceImageCode = faceImageCode;
    }

    public int getCountCareMe() {
        return CountCareMe;
    }

    public void setCountCareMe(int countCareMe) {
        CountCareMe = countCareMe;
    }

    public int getCountMyCare() {
        return CountMyCare;
    }

    public void setCountMyCare(int countMyCare) {
        CountMyCare = countMyCare;
    }

    /**
     * The cache is checked first, so once it is set the string field is no longer read, even if
     * the string changes later. On a parse error the stack trace is printed and null is returned,
     * and the cache stays empty, so the next call tries to parse again. Cobuy.class names the
     * nested type, not the string field of the same name.
     */
    public Cobuy getCobuy() {
        if (cobuy != null){
            return  cobuy;
        }else if(TextUtils.isEmpty(Cobuy)) {
            return null;
        }else {
            try {
                cobuy = new Gson().fromJson(Cobuy, Cobuy.class);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return cobuy;
    }

    /**
     * Stores straight into the cache without touching the Cobuy string, so getCobuy returns this
     * object from then on.
     */
    public void setCobuy(Cobuy cobuy) {
        this.cobuy = cobuy;
    }

    /**
     * Works like getCobuy: it returns the cached object first and null for empty text. Otherwise
     * it parses with Gson, and a failed parse returns null and leaves the cache empty. No setter
     * for this cache is defined.
     */
    public Copy getCopy() {
        if (copy != null){
            return copy;
        }else if(TextUtils.isEmpty(Copy)) {
            return null;
        }else {
            try {
                copy = new Gson().fromJson(Copy, Copy.class);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return copy;
    }

    public boolean isAttention() {
        return IsAttention;
    }

    public void setAttention(boolean attention) {
        IsAttention = attention;
    }

    public class Cobuy {

        public int Id;
        public int InitUserId;
        public int BetMoney;
        public int ShareMoney;
        public String Schedule;
        public int SchemeIndex;
        public float CobuyWinBonusScale;
        public int LotteryId;

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public int getInitUserId() {
            return InitUserId;
        }

        public String getSchedule() {
            return Schedule;
        }

        public void setSchedule(String schedule) {
            Schedule = schedule;
        }

        public int getBetMoney() {
            return BetMoney;
        }

        public void setBetMoney(int betMoney) {
            BetMoney = betMoney;
        }

        public int getShareMoney() {
            return ShareMoney;
        }

        public float getCobuyWinBonusScale() {
            return CobuyWinBonusScale;
        }

        public int getLotteryId() {
            return LotteryId;
        }
    }

    public class Copy {

        public int Id;
        public int InitUserId;
        public int LotteryId;
        public int OneTimesMoney;
        public int CopyCount;
        public int CopyMoney;
        public float BonusScale;
        public int SchemeIndex;

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public int getInitUserId() {
            return InitUserId;
        }

        public int getOneTimesMoney() {
            return OneTimesMoney;
        }

        public int getCopyCount() {
            return CopyCount;
        }

        public int getCopyMoney() {
            return CopyMoney;
        }

        public float getBonusScale() {
            return BonusScale;
        }

        public int getLotteryId() {
            return LotteryId;
        }


    }
}
