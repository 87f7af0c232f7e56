/*
 * Public-field response with a code, a message and a nested Obj whose privContent string carries
 * the payload.
 */
package measurement.ndjqt.altilude.entity;

public class PolicyModel {

    public static final int SUCCESSCODE = 200;

    public static final int ERRORCODE = 0;

    public static final int USEREXISTCODE = 1; //用户名存在

    public int code;

    public String msg;

    public PolicyModel.Obj obj;

    public static class Obj {
        public String privContent;
    }
}
