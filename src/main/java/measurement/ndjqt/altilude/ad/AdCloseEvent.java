package measurement.ndjqt.altilude.ad;

/**
 * 广告关闭事件
 */
public class AdCloseEvent {
}
