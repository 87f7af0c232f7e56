package measurement.ndjqt.altilude;

/**
 * View ids looked up by name in CameraFragment, PsSaveActivity and ToolsFragment.
 */
public final class ViewIds {
    public static final int tv_latitude = R.id.tv_latitude;
    public static final int tv_longitude = R.id.tv_longitude;
    public static final int tv_des = R.id.tv_des;
    public static final int qib_take_photo = R.id.qib_take_photo;
    public static final int fl_camera = R.id.fl_camera;
    public static final int fl_camera_container = R.id.fl_camera_container;
    public static final int camera_focus_view = R.id.camera_focus_view;
    public static final int cl_watermark = R.id.cl_watermark;
    public static final int topBar = R.id.topbar;
    public static final int image = R.id.image;
    public static final int save = R.id.save;
    public static final int share = R.id.share;
    public static final int bannerView = R.id.bannerView;
    public static final int bannerView2 = R.id.bannerView2;
    public static final int compassImage = R.id.compassImage;
    public static final int directionText = R.id.directionText;
    public static final int lightButton = R.id.lightButton;
    public static final int guideButton = R.id.guideButton;
}
