package measurement.ndjqt.altilude.entity;

public class ApiConfig {

    /**
     * The paths below have no leading slash and join this base, which ends in one. The system
     * property altilude.baseUrl points it at another server.
     */
    public static String baseUrl = System.getProperty("altilude.baseUrl", "http://203.0.113.10/m/");

    public static final String getPolicy = "api/getPolicy";

    public static final String queryConfigByKey = "api/queryConfigByKey";
}
