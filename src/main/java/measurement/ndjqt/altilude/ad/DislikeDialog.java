/*
 * Custom dislike dialog handed to the Bytedance SDK for a banner ad. The constructor flattens the
 * ad's nested dislike reasons into one list; onCreate fills the SDK list view from it through
 * FilterWordAdapter, and a tap closes the dialog and passes the chosen word to the listener set by
 * setListener. The SDK finds the layout and its list view through getLayoutId and
 * getTTDislikeListViewIds.
 */
package measurement.ndjqt.altilude.ad;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;

import java.util.ArrayList;
import java.util.List;

import measurement.ndjqt.altilude.R;

/**
 * 不喜欢广告弹窗
 * 二级不喜欢选项展开为一级列表
 */
public class DislikeDialog extends TTDislikeDialogAbstract {

    private DislikeWordListener listener;
    /**
     * The constructor reads this object at once, so it must not be null.
     */
    final DislikeInfo dislikeInfo;
    /**
     * Leaf reasons only, built once at construction; later edits to the ad's own list are not
     * seen.
     */
    final List<FilterWord> filterWords;
    final PersonalizationPrompt personalizationPrompt;

    public DislikeDialog(Context context, DislikeInfo dislikeInfo) {
        super(context);
        this.dislikeInfo = dislikeInfo;
        // Example: reasons A, B(with options B1, B2) and C become A, B1, B2, C; B itself is
        // dropped because it has options.
        this.filterWords = flattenFilterWords(dislikeInfo.getFilterWords());
        this.personalizationPrompt = dislikeInfo.getPersonalizationPrompt();
    }

    /**
     * 将二级不喜欢展开为一级列表
     */
    private List<FilterWord> flattenFilterWords(List<FilterWord> words) {
        List<FilterWord> flattened = new ArrayList<>();
        // A null list, including a null option list at any depth, yields no entries instead of
        // failing.
        if (words != null) {
            for (FilterWord word : words) {
                // Recursion handles options nested at any depth.
                if (word.hasSecondOptions()) {
                    flattened.addAll(flattenFilterWords(word.getOptions()));
                } else {
                    flattened.add(word);
                }
            }
        }
        return flattened;
    }

    public void setListener(DislikeWordListener listener) {
        this.listener = listener;
    }

    public void setCallback(DislikeCallback callback) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_dislike_custom;
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        // Null asks the SDK for its own layout parameters.
        return null;
    }

    @Override
    public int[] getTTDislikeListViewIds() {
        // Tells the SDK which list views in the layout show dislike reasons.
        return new int[]{R.id.lv_dislike_custom};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TTDislikeListView listView = findViewById(R.id.lv_dislike_custom);
        listView.setAdapter(new FilterWordAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog closes before the listener runs, so the listener may change the
                // banner's views freely.
                DislikeDialog.this.dismiss();
                if (listener != null) {
                    FilterWord word = null;
                    try {
                        // If the item cannot be read as a FilterWord, the listener still runs and
                        // receives null.
                        word = (FilterWord) parent.getAdapter().getItem(position);
                    } catch (Throwable ignored) {
                    }
                    listener.onWordSelected(word);
                }
            }
        });
    }

    /**
     * 不喜欢选项适配器
     */
    class FilterWordAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Guards against a null list even though the constructor always builds one.
            return filterWords == null ? 0 : filterWords.size();
        }

        @Override
        public Object getItem(int position) {
            return filterWords == null ? null : filterWords.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FilterWord word = (FilterWord) getItem(position);
            // A new TextView is built for every row; convertView is not reused.
            TextView textView = new TextView(getContext());
            // Padding values are pixels, as setPadding takes them.
            textView.setPadding(40, 40, 40, 40);
            textView.setTextColor(Color.BLACK);
            textView.setGravity(Gravity.CENTER);
            textView.setText(word.getName());
            return textView;
        }
    }

    /**
     * Called after the dialog is dismissed with the tapped reason, or null if it could not be
     * read.
     */
    public interface DislikeWordListener {
        void onWordSelected(FilterWord filterWord);
    }

    public interface DislikeCallback {
    }
}
