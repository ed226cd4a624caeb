/*
 * Fills a popup's ListView with the menu options of one tasbih. A tap reports the option number,
 * not the row position, to the callback. Labels come from one string array read in the constructor
 * and are picked by option number.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.futuro.tasbih.R;

/**
 * The options of a tasbih's menu: 1 set as current (left out for the current tasbih), 2 reset,
 * 3 delete. A tap on a row reports its option to the callback.
 */
class TasbihMenuAdapter extends BaseAdapter {
    private final String[] labels;
    private final LayoutInflater inflater;
    private final TasbihMenuCallback callback;
    private final int[] options;

    TasbihMenuAdapter(Context context, LayoutInflater inflater, boolean isCurrent, TasbihMenuCallback callback) {
        // The array must list the labels in option order: index 0 for option 1, up to index 2 for
        // option 3.
        this.labels = context.getResources().getStringArray(R.array.tasbih_menu_options);
        this.inflater = inflater;
        this.callback = callback;
        // For the current tasbih option 1 is left out, so position 0 holds option 2, reset.
        this.options = isCurrent ? new int[]{2, 3} : new int[]{1, 2, 3};
    }

    @Override
    public int getCount() {
        return options.length;
    }

    @Override
    public Object getItem(int position) {
        return options[position];
    }

    @Override
    public long getItemId(int position) {
        // The id is the option number, not the position.
        return options[position];
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView. The listener set below replaces any earlier one, so a reused row
        // reports its new option.
        TextView view = (TextView) (convertView != null ? convertView : inflater.inflate(R.layout.row_tasbih_menu, parent, false));
        final int option = options[position];
        // option - 1 maps options 1..3 to labels 0..2; e.g. for the current tasbih, position 0
        // gives option 2 and labels[1].
        view.setText(labels[option - 1]);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The final copy lets the listener keep the option of this row.
                callback.onOptionSelected(option);
            }
        });
        return view;
    }
}
