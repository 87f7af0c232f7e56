/*
 * Binds each WeatherModel to an item_weather row, filling in the temperature with a ℃ suffix, the
 * time text and the icon.
 */
package measurement.ndjqt.altilude.b;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import measurement.ndjqt.altilude.R;
import measurement.ndjqt.altilude.entity.WeatherModel;

public class WeatherAdapter extends BaseQuickAdapter<WeatherModel, BaseViewHolder> {
	
	public WeatherAdapter(List<WeatherModel> data) {
		super(R.layout.item_weather, data);
	}
	
	@Override
	protected void convert(BaseViewHolder helper, WeatherModel item) {
		// getIcon() goes straight to setImageResource, so it must hold a drawable resource id.
		helper.setText(R.id.tv_item1, item.getTemperature() + "℃")
			.setText(R.id.tv_item3, item.getTime())
			.setImageResource(R.id.iv_item1, item.getIcon());
	}
	
}
