/*
 * Reads city codes and article rows from a SQLite database shipped in the app's assets.
 * openDatabase copies the asset to the database path on first use and then opens the copy.
 * getCityNum and getDataModels each open it, run one query, and close both the cursor and the
 * database before returning.
 */
package measurement.ndjqt.altilude.e;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import measurement.ndjqt.altilude.App;
import measurement.ndjqt.altilude.entity.DataModel;

public class WeatherDatabase {
	
	public static String getCityNum(String cityName) {
		if (TextUtils.isEmpty(cityName)) {
			return null;
		}
		// Every 市 is removed before the lookup, so "杭州市" is queried as "杭州".
		if (cityName.contains("市")) {
			cityName = cityName.replace("市", "");
		}
		WeatherDatabase dbManager = new WeatherDatabase();
		//得到数据库对象
		SQLiteDatabase db = dbManager.openDatabase(App.getContext());
		//从表中提取出对应的cityId
		Cursor cursor = db.rawQuery("select * from citys where name=?", new String[] {cityName});
		//如果第一个元素存在，则证明有数据，那么直接把cityId字段用string保存下来
		String cityId = null;
		// Only the first matching row is read, and a name with no match returns null.
		if (cursor.moveToFirst()) {
			cityId = cursor.getString(cursor.getColumnIndex("city_num"));
		}
		cursor.close();
		db.close();
		return cityId;
	}
	
	/**
	 * Returns every datamodel row in cursor order, or an empty list when the table has no rows.
	 */
	public static List<DataModel> getDataModels() {
		WeatherDatabase dbManager = new WeatherDatabase();
		//得到数据库对象
		SQLiteDatabase db = dbManager.openDatabase(App.getContext());
		//查找对应的表
		Cursor cursor = db.rawQuery("select * from datamodel ", null);
		List<DataModel> dataModels = new ArrayList<>();
		if (cursor.moveToFirst()) {//游标移动到 第一行  ，是判断整张表是不是空的.  结果集的游标初始指向的是 第一行的上面。
			do {
				DataModel dataModel = new DataModel();
				dataModel.title = cursor.getString(cursor.getColumnIndex("title"));
				dataModel.image = cursor.getString(cursor.getColumnIndex("img"));
				dataModel.content = cursor.getString(cursor.getColumnIndex("content"));
				dataModels.add(dataModel);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return dataModels;
	}
	
	public SQLiteDatabase openDatabase(Context context) {
		String dataBasePath = App.getContext().getDatabaseDir(); //仅是目录，并不包含文件名
		String dataBaseFileDir = dataBasePath + "/xiaomi_weather.db";
		File file = new File(dataBaseFileDir);
		//判断是否有数据库
		if (file.exists()) {
			Log.i("Q_TAG", "存在数据库");
			return SQLiteDatabase.openOrCreateDatabase(file, null);
		} else {
			File pathStr = new File(dataBasePath);
			Log.i("Q_TAG", "pathStr=" + pathStr);
			// mkdir creates only the last directory level. Its result is only logged, and the copy
			// is attempted either way.
			boolean result = pathStr.mkdir();
			if (result) {
				Log.i("Q_TAG", "创建成功");
			} else {
				Log.i("Q_TAG", "创建失败");
			}
			try {
				//欲导入的数据库
				InputStream inputStream = context.getAssets().open("xiaomi_weather.db");
				Log.i("Q_TAG", "" + inputStream);
				FileOutputStream out = new FileOutputStream(file);
				int length = 0;
				byte[] buf = new byte[1024];
				// Copies in 1024-byte chunks until read reports the end of the stream.
				while ((length = inputStream.read(buf)) > 0) {
					out.write(buf, 0, length);
				}
				out.flush();
				out.close();
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
				// Any I/O failure during the copy makes the method return null.
				return null;
			}
			// The copy has created the file, so this recursive call takes the open branch.
			return openDatabase(context);
		}
	}
	
}
