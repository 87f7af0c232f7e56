/*
 * Holds a server response with a status code, a message, a string map and two int flags, all read
 * and written through plain getters and setters that do no checks.
 */
package measurement.ndjqt.altilude.entity;

import java.util.Map;

public class AdConfigModel {

    /**
     * Values to compare against getCode; this class never sets or checks code itself.
     */
    public static final int SUCCESSCODE = 200;

    public static final int ERRORCODE = 0;

    public static final int USEREXISTCODE = 1; //用户名存在

    private int closeAd;

    private int code;

    private String msg;

    /**
     * Stays null until setObj is called, and setObj keeps the reference it is given.
     */
    private Map<String, String> obj;

    private int vacation;

    public int getCloseAd() {
        return closeAd;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Map<String, String> getObj() {
        return obj;
    }

    public int getVacation() {
        return vacation;
    }

    public void setCloseAd(int closeAd) {
        this.closeAd = closeAd;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


    public void setObj(Map<String, String> obj) {
        this.obj = obj;
    }

    public void setVacation(int vacation) {
        this.vacation = vacation;
    }
}
