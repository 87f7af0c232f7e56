package measurement.ndjqt.altilude.ad;

/**
 * 插屏广告无法加载时发布的事件
 */
public class AdDialogCloseEvent {
}
