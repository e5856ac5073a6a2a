/*
 * Public-field call holder. SessionId and Error start as empty strings, not null.
 */
package britenex.ydniu.entity;

public class  AppCall {
    public boolean UsePool;
    public int AppId;
    public String ResponseSign;
    public Object Result;
    public String SessionId = "";
    public String Error = "";

}
