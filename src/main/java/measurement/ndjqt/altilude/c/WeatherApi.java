/*
 * Retrofit declaration of a single GET to /wtr-v3/weather/all that returns XmWeatherModel. Each
 * argument becomes the query parameter named in its annotation, and every value, including days
 * and isGlobal, is passed as a string supplied by the caller.
 */
package measurement.ndjqt.altilude.c;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import measurement.ndjqt.altilude.entity.XmWeatherModel;

public interface WeatherApi {
	
	@GET("/wtr-v3/weather/all")
	Call<XmWeatherModel> getWeatherAll(@Query("latitude") String latitude, @Query("longitude") String longitude,
	                                       @Query("locationKey") String locationKeyWeatherCN,
	                                       @Query("days") String days,
	                                       @Query("appKey") String appKey,
	                                       @Query("sign") String sign,
	                                       @Query("isGlobal") String isGlobal, @Query("locale") String locale);
}
