/*
 * RecyclerView adapter that fills each item_guide row from a DataModel: BaseQuickAdapter inflates
 * the layout given to the constructor and calls convert per row, which sets the title and loads
 * the image through Glide, showing the launcher icon until it arrives.
 */
package measurement.ndjqt.altilude.activty;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import measurement.ndjqt.altilude.R;
import measurement.ndjqt.altilude.entity.DataModel;

class GuideAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {
    public GuideAdapter(List<DataModel> list) {
        super(R.layout.item_guide, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, DataModel dataModel) {
        holder.setText(R.id.title, dataModel.title);
        Glide.with(getContext()).load(dataModel.image).placeholder(R.mipmap.launcher_icon).into((ImageView) holder.findView(R.id.img));
    }

}
