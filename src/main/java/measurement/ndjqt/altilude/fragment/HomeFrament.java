/*
 * Shows either a map screen or a weather screen, chosen by the "type" argument (1 map, 2 weather),
 * and drives both from one Baidu location client. initViews sets visibility by type and, once
 * location permission is granted, startLocation configures the client, registers the fix and map
 * listeners, and starts polling. The first usable fix stores coordinates in fields and
 * WeatherConstants, centres the map and calls setupWeatherView, which leads through loadWeather
 * and parseWeather to updateTodayView. Later fixes are only used to look for a non-zero altitude.
 * Button clicks go through showAdThenRun, and onAdFinished then acts on the view saved in
 * clickedView.
 */
package measurement.ndjqt.altilude.fragment;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import measurement.ndjqt.altilude.R;
import measurement.ndjqt.altilude.ad.AdFragment;
import measurement.ndjqt.altilude.b.WeatherAdapter;
import measurement.ndjqt.altilude.c.WeatherApi;
import measurement.ndjqt.altilude.entity.UpdateEvent;
import measurement.ndjqt.altilude.entity.WeatherModel;
import measurement.ndjqt.altilude.entity.XmWeatherModel;
import measurement.ndjqt.altilude.e.DateUtils;
import measurement.ndjqt.altilude.e.PermissionHelper;
import measurement.ndjqt.altilude.e.WeatherConstants;
import measurement.ndjqt.altilude.e.WeatherDatabase;
import measurement.ndjqt.altilude.e.WeatherIcons;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 主页
 */
public class HomeFrament extends AdFragment {
    @BindView(R.id.tv_altilude)
    TextView tv_altilude;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.tv_temp)
    TextView tv_temp;
    @BindView(R.id.temp_today)
    TextView temp_today;
    @BindView(R.id.temp_tomorrow)
    TextView temp_tomorrow;
    @BindView(R.id.tv_addr)
    TextView tv_addr;
    @BindView(R.id.tv_tomorrow)
    TextView tv_tomorrow;
    @BindView(R.id.tv_today)
    TextView tv_today;
    @BindView(R.id.tv_weather_state)
    TextView tv_weather_state;
    @BindView(R.id.tv_latitude)
    TextView tv_latitude;
    @BindView(R.id.tv_longitude)
    TextView tv_longitude;
    @BindView(R.id.mMapView)
    TextureMapView mMapView;
    @BindView(R.id.map_cl)
    ConstraintLayout map_cl;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.weather_cl)
    ConstraintLayout weather_cl;
    @BindView(R.id.img_roate)
    ImageView img_roate;
    @BindView(R.id.search_bg)
    View search_bg;
    @BindView(R.id.qib_left)
    QMUIAlphaImageButton qib_left;
    /**
     * Created in startLocation; searchNearby issues its requests through it and onDestroy destroys
     * it.
     */
    private PoiSearch poiSearch;  //POI检索实例对象
    /**
     * Cleared after the first usable fix, so later fixes skip map centring and the weather setup.
     */
    private boolean firstLocation = true;  //是否是首次定位
    /**
     * Both coordinates stay 0 until the first usable fix; searchNearby centres its search on them.
     */
    private double latitude = 0;  //纬度
    private double longitude = 0;  //经度
    private LocationClient locationClient;  //地图服务的客户端
    /**
     * Set from the first fix, or from a tapped POI name in weather mode; loadWeather looks this
     * name up in WeatherDatabase.
     */
    private String city;
    /**
     * Null until setupWeatherView runs; once filled, index 0 holds the current and daily model and
     * the hourly models follow it. The adapter shares this same list.
     */
    private LinkedList<WeatherModel> weatherList;
    private WeatherAdapter adapter;
    /**
     * Read from the fragment arguments in initViews; it decides which panels are shown and whether
     * POI taps are handled.
     */
    private int type; //1、地图 2、天气
    /**
     * Set at the end of startLocation; onClick checks it to choose between starting location and
     * running the ad flow.
     */
    private boolean locationReady = false; //是否已开始定位
    private boolean altitudeFound = false;
    /**
     * Counts the usable fixes whose altitude was checked; it is compared against 6 in the
     * listener.
     */
    private int altitudeRetryCount;
    /**
     * Saved in onClick before the ad is shown, and read in onAdFinished to decide which action to
     * take.
     */
    private View clickedView;
    /**
     * Kept so that setLoading(false) can cancel the infinitely repeating rotation.
     */
    private ObjectAnimator loadingAnimator;


    /**
     * The marker title set here is what the marker click listener reads back through getTitle and
     * shows as a tip.
     */
    private void addMarker(LatLng point, String title) {
        //创建BitmapDescriptor对象
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.icon_marker);
        //创建Marker选项
        MarkerOptions options = new MarkerOptions()
                .position(point)     //设置Marker覆盖物的位置坐标
                .title(title)           //设置Marker覆盖物的Title属性
                .icon(bitmap);
        //在地图上添加Marker，并显示
        mMapView.getMap().addOverlay(options);
    }

    /**
     * Called from initViews after permission is granted, and from onClick while locationReady is
     * still false. Each call creates a new PoiSearch and LocationClient and registers its
     * listeners.
     */
    private void startLocation() {
        //创建POI检索实例对象
        poiSearch = PoiSearch.newInstance();
        BaiduMapOptions option = new BaiduMapOptions();
        option.zoomControlsEnabled(false);
        //实例化LocationClient类
        locationClient = new LocationClient(activity);
        // Must be enabled for the setMyLocationData call in the fix listener to draw the user's
        // position.
        mMapView.getMap().setMyLocationEnabled(true);
        LocationClientOption locationOption = new LocationClientOption();
        // 打开GPS开关
        locationOption.openGps = true;
        // 设置坐标类型
        locationOption.setCoorType("bd09ll");
        // 设置定位模式
        locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //定位时间间隔
        locationOption.setScanSpan(5000);


        //此处需开启此项功能才有海拔信息
        locationOption.setIsNeedAltitude(true);
        locationOption.setIsNeedAddress(true);//设置是否需要地址信息
        locationOption.setIsNeedLocationDescribe(true);//是否需要位置描述
        locationOption.location_change_notify = true;
        //是否获取gps定位模拟结果
        locationOption.setEnableSimulateGps(true);
        //是否返回设备方向  即手机正对的方向（正北方向为0度）
        locationOption.setNeedDeviceDirect(true);


        locationOption.isNeedAptag = true;
        locationOption.isNeedAptagd = true;
        locationOption.isNeedPoiRegion = true;
        locationOption.isNeedRegular = true;

        //添加进locationClient里面
        locationClient.setLocOption(locationOption);

        // The client calls this listener repeatedly, once per scan span, until
        // locationClient.stop() is called.
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocString(String s) {
                super.onReceiveLocString(s);
            }

            @Override
            public void onReceiveLocation(BDLocation location) {
                // Only location types 161 and 61 count as usable. A null or other fix sets the
                // four labels to 未知 but does not stop the client, so a later usable fix can
                // overwrite them.
                if (location != null && (location.getLocType() == 161 || location.getLocType() == 61)) {
                    // Runs once: firstLocation is cleared inside this block.
                    if (firstLocation) {
                        //将本地经纬度提供给其余地方使用
                        latitude = location.getLatitude();
                        longitude = location.getLongitude();
                        // These fields are set before the event is posted, so subscribers reading
                        // WeatherConstants see this fix.
                        WeatherConstants.latitude = latitude + "";
                        WeatherConstants.longitude = longitude + "";
                        WeatherConstants.address = location.getAddrStr();
                        // Subscribers are told about the new fix only after the shared
                        // WeatherConstants values have been set.
                        EventBus.getDefault().post(new UpdateEvent());
                        //初始化地图数据
                        MyLocationData data = new MyLocationData.Builder()
                                .accuracy(location.getRadius())// 此处设置开发者获取到的方向信息，顺时针0-360
                                .direction(location.getDirection())
                                .latitude(location.getLatitude())
                                .longitude(location.getLongitude()).build();
                        mMapView.getMap().setMyLocationData(data);
                        firstLocation = false;
                        // 使用经纬度更新地图的显示位置
                        MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newLatLng(new LatLng(latitude, longitude));
                        mMapView.getMap().animateMapStatus(statusUpdate);
                        tv_longitude.setText(longitude + "");
                        tv_latitude.setText(latitude + "");
                        // This city name is what setupWeatherView passes on to loadWeather.
                        city = location.getCity();
                        tv_location.setText(city);
                        // Builds the weather list and adapter and starts the first weather request
                        // for this city.
                        setupWeatherView();
                    }
                    // After success or after giving up, every later fix ends here, before any
                    // altitude check.
                    if (altitudeFound) {
                        return;
                    }
                    // With the 5000 ms scan span, this allows up to six usable fixes, about 30
                    // seconds, before 未知 is shown and location stops.
                    if (altitudeRetryCount < 6) {
                        double altitude = location.getAltitude();
                        Log.i("-->", "获取到的海拔值：" + altitude + "---" + altitudeRetryCount + "次");
                        // Double.MIN_VALUE and 0 both count as no altitude, and the retry count
                        // still goes up.
                        if (altitude == Double.MIN_VALUE || altitude == 0) {
                        } else {
                            // For example, an altitude of 52.5 is shown as "52.5m".
                            tv_altilude.setText(altitude + "m");
                            altitudeFound = true;
                            setLoading(false);
                            // Stopping the client ends all further fix callbacks, so nothing
                            // updates the labels after this.
                            locationClient.stop();
                        }
                        // Trace: if six fixes in a row report 0, the count moves from 0 up to 6,
                        // and the seventh usable fix takes the else branch.
                        altitudeRetryCount++;
                    } else {
                        // Giving up marks the search as done in the same way a success does, so
                        // later callbacks return early.
                        altitudeFound = true;
                        setLoading(false);
                        locationClient.stop();
                        tv_altilude.setText("未知");
                    }
                } else {
                    tv_altilude.setText("未知");
                    tv_longitude.setText("未知");
                    tv_latitude.setText("未知");
                    tv_location.setText("未知");
                }
            }
        });
        // Shows the tapped marker's coordinates in the labels and its title as a tip. Returning
        // false leaves the event unconsumed.
        mMapView.getMap().setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                double latitude = marker.getPosition().latitude;
                final double longitude = marker.getPosition().longitude;
                final String title = marker.getTitle();
                HomeFrament.this.tv_longitude.setText("" + longitude);
                HomeFrament.this.tv_latitude.setText("" + latitude);
                // The tip is posted through tv_addr's message queue instead of being shown
                // directly inside the listener.
                tv_addr.post(() -> {
                    showErrorTip(tv_addr, title);
                });
                return false;
            }
        });
        // POI taps are handled only in weather mode (type 2).
        if(type==2){
            mMapView.getMap().setOnMapClickListener(new BaiduMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {

                }

                @Override
                public void onMapPoiClick(MapPoi mapPoi) {
                    // The tapped POI's name replaces the city, so the weather lookup uses that
                    // name.
                    city=mapPoi.getName();
                    showLoadingDialog("");
                    // The loading dialog stays up for 500 ms before it is dismissed and the
                    // weather is loaded.
                    tv_addr.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissDialog();
                            // Before the first fix, the weather list and adapter are set up first.
                            if (weatherList == null) setupWeatherView(); else loadWeather();
                        }
                    },500);
                    Log.d("TAG", "onMapPoiClick: "+city);


                }
            });
        }
        // Starting the client begins the stream of fixes; the spinner stays visible until an
        // altitude is found or the retries run out.
        locationClient.start();
        setLoading(true);
        locationReady = true;
    }

    /**
     * Each call creates a fresh list and adapter and resets the temperature labels to 未知 before
     * requesting weather.
     */
    private void setupWeatherView() {
        weatherList = new LinkedList<>();
        list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        adapter = new WeatherAdapter(weatherList);
        list.setAdapter(adapter);
        tv_temp.setText("未知");
        temp_today.setText("未知");
        temp_tomorrow.setText("未知");
        // tv_tomorrow shows the current date, as formatted by DateUtils.
        tv_tomorrow.setText(DateUtils.formatDate(new Date(System.currentTimeMillis())));
        loadWeather();
    }

    private void showUnsupportedCity() {
        showSuccessTip(tv_addr, "暂不支持查询" + city + "天气");
    }

    /**
     * Maps the city name to a city code through WeatherDatabase. With no code, it clears the views
     * and shows a tip; otherwise it requests weather asynchronously.
     */
    private void loadWeather() {
        String cityNum = WeatherDatabase.getCityNum(city);
        list.scrollToPosition(0);
        tv_addr.setText(city);
        Log.d("TAG", "loadData: " + city);
        // TextUtils.isEmpty is true for both null and an empty string, so an unknown city or a
        // null city both take this branch.
        if (TextUtils.isEmpty(cityNum)) {
            tv_temp.setText("未知");
            temp_today.setText("未知");
            temp_tomorrow.setText("未知");
            tv_weather_state.setText("未知");
            // Clearing the list and notifying the adapter keeps the horizontal list in step with
            // the reset labels.
            weatherList.clear();
            adapter.notifyDataSetChanged();
            tv_addr.post(() -> {
                showUnsupportedCity();
            });
            return;
        }
        // In weather mode this shows the weather panel again and hides the left button, undoing
        // the qib_right toggle.
        if (type == 2) {
            weather_cl.setVisibility(View.VISIBLE);
            qib_left.setVisibility(View.GONE);
        }
        Retrofit.Builder retrofit = new Retrofit.Builder();
        // The base URL comes from the "altilude.weatherUrl" system property if it is set, and
        // falls back to the built-in address otherwise.
        retrofit.baseUrl(System.getProperty("altilude.weatherUrl", "https://weatherapi.market.xiaomi.com"));
        retrofit.addConverterFactory(GsonConverterFactory.create());
        WeatherApi api = retrofit.build().create(WeatherApi.class);
        // The city code is sent with a "weathercn:" prefix as the location identifier.
        api.getWeatherAll("0",
                "0",
                "weathercn:" + cityNum,
                "1",
                "YOUR_APP_KEY",
                "YOUR_SIGN",
                "false",
                "zh_cn")
                .enqueue(new Callback<XmWeatherModel>() {
                    @Override
                    public void onResponse(Call<XmWeatherModel> call, Response<XmWeatherModel> response) {
                        // Only successful HTTP responses are parsed. Other responses and failed
                        // calls leave the views as they were.
                        if (response.isSuccessful()) {
                            parseWeather(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<XmWeatherModel> call, Throwable t) {

                    }
                });
    }

    /**
     * Rebuilds weatherList: first a head model for the current and daily values, then one model
     * per hourly temperature value, and then refreshes the views.
     */
    private void parseWeather(XmWeatherModel body) {
        // A null body returns before the list is cleared, so the previous data stays on screen.
        if (body == null) {
            return;
        }
        // The list is cleared first so that the head model added next sits at index 0, which is
        // where updateTodayView reads it.
        weatherList.clear();
        WeatherModel model = new WeatherModel();
        model.setTemperature(body.getCurrent().getTemperature().getValue());
        model.setIcon(WeatherIcons.getIconRes(body.getCurrent().getWeather()));
        model.setTitle(WeatherIcons.getWeatherDesc(body.getCurrent().getWeather()));
        model.setTime("NOW");
        // The daily values are read at index 0 for today and index 1 for tomorrow, so at least two
        // entries are needed or get throws IndexOutOfBoundsException.
        ArrayList<XmWeatherModel.ForecastDailyModel.TemperatureModel.ValueModel> value = body.getForecastDaily().getTemperature().getValue();
        model.setFrom(value.get(0).getFrom());
        model.setTo(body.getForecastDaily().getTemperature().getValue().get(0).getTo());
        model.setTomorrowFrom(body.getForecastDaily().getTemperature().getValue().get(1).getFrom());
        model.setTomorrowTo(body.getForecastDaily().getTemperature().getValue().get(1).getTo());
        model.setTomorrowIcon(WeatherIcons.getIconRes(body.getForecastDaily().getPrecipitationProbability().getValue().get(1)));
        weatherList.addFirst(model);
        // The publish time is parsed with this pattern, then reformatted with "H" to give an hour
        // of the day from 0 to 23.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.CHINA);

        // If parsing fails, this stays 0 and the hourly labels start at 0时.
        int current_hour = 0;
        try {
            Date date = format.parse(body.getForecastHourly().getTemperature().getPubTime());
            format.applyPattern("H");
            current_hour = Integer.parseInt(format.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        ArrayList<String> tValue = body.getForecastHourly().getTemperature().getValue();
        ArrayList<String> skyconValue = body.getForecastHourly().getWeather().getValue();
        // skyconValue is read at the same index as tValue, so it needs at least as many entries.
        for (int i = 0; i < tValue.size(); i++) {
            WeatherModel hourModel = new WeatherModel();
            hourModel.setTemperature(tValue.get(i));
            hourModel.setTime(tValue.get(i));
            hourModel.setTitle(WeatherIcons.getWeatherDesc(skyconValue.get(i)));
            hourModel.setIcon(WeatherIcons.getIconRes(skyconValue.get(i)));
            // The hour wraps at midnight. Trace: with current_hour 22 and i 3, 25 is 24 or more,
            // so the hour becomes 1 and the label is "1时". Only one wrap is applied.
            int hour = i + current_hour >= 24 ? i + current_hour - 24 : i + current_hour;
            hourModel.setTime(hour + "时");
            weatherList.addLast(hourModel);
        }
        // The adapter is notified inside updateTodayView, after all models have been added.
        updateTodayView();
    }

    /**
     * Replaces the POI listener on each call, then searches for the keyword within 2000 m of the
     * stored coordinates, starting at page 0.
     */
    private void searchNearby(String addr) {
        poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                // Poi检索回调方法
                Log.i("提示：", "进入poi监听器");
                Log.i("提示：", "SearchResult.ERRORNO.NO_ERROR" + poiResult.error);
                List<PoiInfo> allPoi = poiResult.getAllPoi();
                // Results with any error code other than NO_ERROR are dropped without a message.
                if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    if (!poiResult.getAllPoi().isEmpty()) {
                        // Clearing the map removes the previous search's markers before the new
                        // ones are added.
                        mMapView.getMap().clear();
                        tv_addr.post(() -> {
                            showResultCount(allPoi);
                        });
                        for (PoiInfo info : allPoi) {
                            // Each marker's title is the POI address, which the marker click
                            // listener later shows.
                            addMarker(info.location, info.getAddress());
                        }

                    } else {
                        tv_addr.post(() -> {
                            showNoResult();
                        });
                    }
                }
            }

            private void showResultCount(List<PoiInfo> allPoi) {
                showErrorTip(tv_addr, "搜索到" + allPoi.size() + "条记录");
            }

            private void showNoResult() {
                showSuccessTip(tv_addr, "未搜索到任何结果");
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }

            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }
        });
        // These are the first-fix coordinates; before any usable fix they are still 0,0.
        LatLng loc = new LatLng(latitude, longitude);
        //POI周边检索的参数类
        PoiNearbySearchOption option = new PoiNearbySearchOption()
                .location(loc)
                .radius(2000)
                .keyword(addr)
                .pageNum(0);
        //发起周边检索请求
        poiSearch.searchNearby(option);
    }

    /**
     * The type is stored in the arguments so that initViews can read it back.
     */
    public static HomeFrament newInstance(int type) {
        HomeFrament fragment = new HomeFrament();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }

    /**
     * Expects a non-empty list, which parseWeather guarantees. Temperatures are shown high before
     * low; for example, from 18 and to 26 give "26/18℃".
     */
    private void updateTodayView() {
        tv_temp.setText(weatherList.getFirst().getTemperature());
        temp_today.setText(weatherList.getFirst().getTo() + "/" + weatherList.getFirst().getFrom() + "℃");
        temp_tomorrow.setText(weatherList.getFirst().getTomorrowTo() + "/" + weatherList.getFirst().getTomorrowFrom() + "℃");
        tv_weather_state.setText(weatherList.getFirst().getTitle());
        adapter.notifyDataSetChanged();
        list.scrollToPosition(0);
        tv_addr.setText(city);

    }

    /**
     * A type other than 1 or 2 leaves the panels as the layout defines them. Location starts only
     * after the permission callback reports a grant.
     */
    @Override
    protected void initViews() {
        type = getArguments().getInt("type");
        Log.d("TAG", "type: " + type);
        switch (type) {
            case 1:
                map_cl.setVisibility(View.VISIBLE);
                search_bg.setVisibility(View.VISIBLE);
                tv_search.setVisibility(View.VISIBLE);
                weather_cl.setVisibility(View.GONE);
                qib_left.setVisibility(View.GONE);
                break;
            case 2:
                map_cl.setVisibility(View.GONE);
                search_bg.setVisibility(View.GONE);
                tv_search.setVisibility(View.GONE);
                weather_cl.setVisibility(View.VISIBLE);
                qib_left.setVisibility(View.GONE);
                break;
        }
        //判断权限
        PermissionHelper.requestPermissions(requireActivity(), new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                //开始定位
                startLocation();
            }
        }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Handles three views. If location has not started yet, a click only starts it; otherwise the
     * view is saved and the ad runs before the action.
     */
    @OnClick({R.id.qib_left, R.id.search_bg, R.id.qib_right})
    public void onClick(View v) {
        PermissionHelper.requestPermissions(requireActivity(), new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                if (locationReady) {
                    clickedView = v;
                    showAdThenRun();
                } else {
                    startLocation();
                }
            }
        }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

    }

    /**
     * Stops the location client and destroys the POI search if they were created, then turns off
     * the location layer before destroying the map view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //停止定位
        if (locationClient != null) locationClient.stop();
        //停止检索
        if (poiSearch != null) poiSearch.destroy();
        //关闭定位
        mMapView.getMap().setMyLocationEnabled(false);
        //地图销毁
        mMapView.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();
        // The map view is told about pause and resume so it follows the fragment's lifecycle.
        mMapView.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    /**
     * 设置动画
     */
    private void setLoading(boolean on) {
        // Turning the spinner off hides it and cancels the stored animator. Turning it on starts a
        // new rotation from 0 to 359 degrees every 1000 ms that repeats without end.
        if (!on) {
            img_roate.setVisibility(View.GONE);
            img_roate.clearAnimation();
            if (loadingAnimator != null) loadingAnimator.cancel();
        } else {
            img_roate.setVisibility(View.VISIBLE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(img_roate, "rotation", 0f, 359f);
            animator.setDuration(1000);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.start();
            loadingAnimator = animator;
        }
    }

    @Override
    protected void onAdFinished() {
        // The action runs through the UI message queue, chosen by the id of the view saved in
        // onClick. qib_right hides the weather panel and shows qib_left, qib_left does the
        // reverse, and search_bg opens the search dialog.
        tv_altilude.post(new Runnable() {
            @Override
            public void run() {
                if (clickedView != null) {
                    switch (clickedView.getId()) {
                        case R.id.qib_right:
                            weather_cl.setVisibility(View.GONE);
                            qib_left.setVisibility(View.VISIBLE);

                            break;
                        case R.id.qib_left:
                            weather_cl.setVisibility(View.VISIBLE);
                            qib_left.setVisibility(View.GONE);
                            break;
                        case R.id.search_bg:
                            HomeFrament.this.showSearchDialog();

                            break;
                        default:

                            break;

                    }
                }
            }
        });

    }

    /**
     * Cancel just closes the dialog. Confirm with empty text shows a toast and leaves the dialog
     * open; with text it starts a nearby search and then closes.
     */
    private void showSearchDialog() {
        final QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(getActivity());
        builder.setTitle("提示：")
                .setPlaceholder("在此输入附近点")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        CharSequence textContent = builder.getEditText().getText();
                        // A null or empty input never reaches searchNearby.
                        if (textContent != null && textContent.length() > 0) {
                            HomeFrament.this.searchNearby(textContent.toString());
                            dialog.dismiss();
                        } else {
                            Toast.makeText(HomeFrament.this.getActivity(), "请填入附近点", Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .show();
    }
}
