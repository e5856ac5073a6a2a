/*
 * Stores saved login accounts in the ORMLite table UserAccount: a user name, a password and a flag
 * for the current account. No field is declared as the table's id.
 */
package britenex.ydniu.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "UserAccount")
public class UserAccount {
    @DatabaseField
    private String UserName;
    @DatabaseField
    private String UserPwd;
    /**
     * An int rather than a boolean. This class does not define which values mean current.
     */
    @DatabaseField
    private int isCurrAccount;

    public int getIsCurrAccount() {
        return isCurrAccount;
    }

    public void setIsCurrAccount(int isCurrAccount) {
        this.isCurrAccount = isCurrAccount;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getUserPwd() {
        return UserPwd;
    }

    public void setUserPwd(String userPwd) {
        UserPwd = userPwd;
    }

}
