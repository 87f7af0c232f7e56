/*
 * Shows a live camera preview and turns each shutter press into a photo with a capture of the
 * cl_watermark view drawn onto it. Views are looked up through a per-fragment id cache, which
 * onDestroyView clears. lazyLoad wires the focus touches and the shutter button and fills the
 * location text, and each UpdateEvent refreshes that text. Hiding the tab stops the camera engine
 * and empties fl_camera, so showing the tab again builds a fresh preview view.
 */
package measurement.ndjqt.altilude.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.quexin.pickmedialib.WatermarkUtils;
import com.zero.magicshow.common.iface.TakePhotoListener;
import com.zero.magicshow.core.camera.CameraEngine;
import com.zero.magicshow.core.widget.CameraFocusView;
import com.zero.magicshow.core.widget.MagicCameraView2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import kotlin.Pair;

import measurement.ndjqt.altilude.R;
import measurement.ndjqt.altilude.activty.PsSaveActivity;
import measurement.ndjqt.altilude.ad.AdFragment;
import measurement.ndjqt.altilude.e.WeatherConstants;
import measurement.ndjqt.altilude.e.DateUtils;
import measurement.ndjqt.altilude.entity.IsPermission;
import measurement.ndjqt.altilude.entity.UpdateEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.anko.internals.AnkoInternals;

/**
 * The camera view is built only when this tab becomes visible with the check passing, or when an
 * IsPermission event arrives. A photo hands off to PsSaveActivity through
 * WeatherConstants.cachedBitmap.
 */
@SuppressLint("all") public final class CameraFragment extends AdFragment {
    /**
     * Maps layout ids to views found under the root view; a lookup that finds nothing is stored as
     * null and is simply tried again on the next call.
     */
    private HashMap<Integer, View> viewCache;
    /**
     * Null until the first posted build runs; hiding the tab removes the view from the layout but
     * keeps this reference.
     */
    private MagicCameraView2 cameraView;

    @Override protected int getLayoutId() {
        return R.layout.fragment_camera;
    }

    /**
     * Fills the latitude, longitude and description views from WeatherConstants, showing the
     * placeholder 未知 for any null or empty coordinate. The description is always today's date as
     * yyyy年MM月dd日, with the address on a second line only when an address is set.
     */
    private final void updateLocationText() {
        boolean longitudeEmpty;
        CharSequence text;
        CharSequence address;
        CharSequence value = WeatherConstants.latitude;
        boolean latitudeEmpty;
        String str;
        TextView textView;
        if (value != null && value.length() != 0) {
            latitudeEmpty = false;
        } else {
            latitudeEmpty = true;
        }

        if (latitudeEmpty) {
            textView = (TextView) getCachedView(R.id.tv_latitude);
            str = "未知";
        } else {
            textView = (TextView) getCachedView(R.id.tv_latitude);
            str = WeatherConstants.latitude;
        }

        textView.setText(str);
        // text keeps the longitude itself when it is non-empty, so only the empty case replaces it
        // with the placeholder.
        text = WeatherConstants.longitude;
        if (text != null && text.length() != 0) {
            longitudeEmpty = false;
        } else {
            longitudeEmpty = true;
        }

        if (longitudeEmpty) {
            textView = (TextView) getCachedView(R.id.tv_longitude);
            text = "未知";
        } else {
            textView = (TextView) getCachedView(R.id.tv_longitude);
        }

        textView.setText(text);
        address = WeatherConstants.address;
        boolean addressEmpty;
        if (address != null && address.length() != 0) {
            addressEmpty = false;
        } else {
            addressEmpty = true;
        }

        if (addressEmpty) {
            textView = (TextView) this.getCachedView(R.id.tv_des);
            // The date uses the device's default time zone at the moment of the call.
            value = (new SimpleDateFormat("yyyy年MM月dd日")).format(new Date());
        } else {
            textView = (TextView) this.getCachedView(R.id.tv_des);
            value = (new SimpleDateFormat("yyyy年MM月dd日")).format(new Date()) + '\n' + WeatherConstants.address;
        }

        textView.setText(value);
    }

    /**
     * When a photo is taken, the button stays unclickable until the take-photo listener in
     * initCameraView sets it clickable again.
     */
    private final void disableShutter() {
        QMUIAlphaImageButton qib_take_photo = (QMUIAlphaImageButton) getCachedView(R.id.qib_take_photo);
        MagicCameraView2 view;
        // Before the camera view or its engine exists, nothing happens and the button stays
        // clickable.
        if (this.cameraView != null) {
            view = this.cameraView;
            CameraEngine cameraEngine;
            if (view != null) {
                cameraEngine = view.getCameraEngine2();
            } else {
                cameraEngine = null;
            }

            if (cameraEngine != null) {
                qib_take_photo.setClickable(false);
                cameraEngine.takePhoto();
            }
        }

    }

    /**
     * Starts the focus indicator at the touch point and asks the engine to focus there. Returning
     * false leaves the touch unconsumed, so the view's own touch handling still runs.
     */
    private final void initFocusTouch() {
        this.getCachedView(R.id.fl_camera).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent event) {
                final CameraFragment fragment;
                // Only the first touch of a gesture starts focusing.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // A touch before the camera view exists does nothing.
                    if (cameraView != null) {
                        fragment = CameraFragment.this;
                        ((CameraFocusView) fragment.getCachedView(R.id.camera_focus_view)).startFocus(event.getX(), event.getY());
                        CameraEngine cameraEngine;
                        cameraEngine = cameraView != null ?
                                cameraView.getCameraEngine2() :
                                null;
                        // hides the focus indicator once focusing is done
                        CameraEngine.FocusCallback focusCallback = new CameraEngine.FocusCallback() {
                            @Override
                            public final void onFocusDone() {
                                ((CameraFocusView) CameraFragment.this
                                        .getCachedView(R.id.camera_focus_view)).stopFocus();
                            }
                        };
                        if (cameraEngine != null) {
                            // The touch point is sized against the focus view's width and height,
                            // not the preview's.
                            cameraEngine.focusOnTouch(fragment.getCachedView(R.id.camera_focus_view).getWidth(), fragment.getCachedView(R.id.camera_focus_view).getHeight(), event.getX(), event.getY(), focusCallback);
                        }
                    }
                }

                return false;
            }
        });
    }

    /**
     * The build runs as a runnable posted to the container, so fl_camera's size is read on a later
     * main-thread turn rather than during this call.
     */
    private final void initCameraView() {
        this.getCachedView(R.id.fl_camera_container).post(new Runnable() {
            @Override
            public final void run() {
                ((FrameLayout) CameraFragment.this.getCachedView(R.id.fl_camera)).removeAllViews();
                cameraView = new MagicCameraView2(CameraFragment.this.requireActivity());
                MagicCameraView2 view = cameraView;
                if (view != null) {
                    view.setZOrderOnTop(false);
                }

                view = cameraView;
                if (view != null) {
                    View layout = CameraFragment.this.getCachedView(R.id.fl_camera);
                    float height = layout.getHeight();
                    // The ratio is height over width in float division; for example, a layout 1280
                    // tall and 720 wide gives about 1.78. A zero width gives infinity or NaN
                    // rather than an exception.
                    view.setRatio(height / layout.getWidth());
                }

                view = cameraView;
                if (view != null) {
                    view.setTakePhotoListener(new TakePhotoListener() {
                        @Override
                        public final void onTakePhoto(final Bitmap it) {
                            // The button reset, the watermark capture and the activity start run
                            // on the UI thread, whatever thread delivers the photo.
                            CameraFragment.this.requireActivity().runOnUiThread(new Runnable() {
                                @Override
                                public final void run() {
                                    QMUIAlphaImageButton qib_take_photo = (QMUIAlphaImageButton) CameraFragment.this.getCachedView(
                                            R.id.qib_take_photo);
                                    qib_take_photo.setClickable(true);
                                    // The watermarked image comes back as a file path, which is
                                    // decoded into a bitmap again for the next screen.
                                    String path = WatermarkUtils.addWatermark(it,
                                            DateUtils.captureView(
                                                    CameraFragment.this.getCachedView(R.id.cl_watermark)));
                                    // The decoded photo is the only handoff, because the activity
                                    // starts with an empty params array.
                                    WeatherConstants.cachedBitmap = BitmapFactory.decodeFile(path);
                                    AnkoInternals.internalStartActivity(requireActivity(), PsSaveActivity.class, new Pair[0]);
                                }
                            });
                        }
                    });
                }

                ((FrameLayout) CameraFragment.this.getCachedView(R.id.fl_camera)).addView(cameraView);
            }
        });
    }

    /**
     * Wires the focus touch and the shutter click and fills the location text; the camera view
     * itself is not built here.
     */
    @Override protected void lazyLoad() {
        super.lazyLoad();
        this.initFocusTouch();
        this.getCachedView(R.id.qib_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                disableShutter();
            }
        });
        this.updateLocationText();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache makes a rebuilt layout get looked up fresh instead of returning views
        // from the destroyed one.
        this.clearViewCache();
    }


    /**
     * Runs on the main thread, which the view work in initCameraView needs.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void isPermission(IsPermission event) {
        this.initCameraView();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void update(UpdateEvent event) {
        this.updateLocationText();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        System.out.println("setUserVisibleHint:" + isVisibleToUser);
        // Before the layout exists, getCachedView returns null and visibility changes are ignored
        // here.
        if (CameraFragment.this
                .getCachedView(R.id.fl_camera) != null) {
            if (isVisibleToUser) {
                // A camera view is built only when the grant check passes for both permissions; if
                // it fails, nothing is built on this path.
                if (XXPermissions.isGranted(this.requireActivity(),
                        "android.permission.CAMERA",
                        "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                    this.initCameraView();
                }
            } else {
                // Once the engine is stopped and fl_camera is emptied, nothing is shown until the
                // next visible build.
                MagicCameraView2 view = this.cameraView;
                if (view != null) {
                    CameraEngine cameraEngine;
                    if (view != null) {
                        cameraEngine = view.getCameraEngine2();
                    } else {
                        cameraEngine = null;
                    }

                    if (cameraEngine != null) {
                        cameraEngine.stopCamera();
                    }
                }

                ((FrameLayout) CameraFragment.this
                        .getCachedView(R.id.fl_camera)).removeAllViews();
            }
        }

    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * Creates the cache on first use and returns null while the fragment has no root view, without
     * caching that miss; callers that cast the result and use it directly need the view to exist.
     */
    public View getCachedView(int resId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = this.viewCache.get(resId);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(resId);
            this.viewCache.put(resId, view);
        }

        return view;
    }
}
