/*
 * Fills each row of a menu list with a label and an icon resource from two arrays read at the same
 * position. The labels array is also passed to ArrayAdapter, which sets the row count, so icons
 * must be at least as long. getView reuses a recycled row when one is given and applies the text
 * and icon sizes on every call.
 */
package prinevex.mymandir.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import prinevex.mymandir.R;

public class MenuAdapter extends ArrayAdapter<String> {
    private Context context;
    private String[] labels;
    private int[] icons;
    private int textSize;
    private int iconSize;

    public MenuAdapter(Context context, String[] labels, int[] icons, int iconSize, int textSize) {
        super(context, R.layout.row_menu, R.id.text, labels);
        this.labels = labels;
        this.icons = icons;
        this.context = context;
        this.textSize = textSize;
        this.iconSize = iconSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_menu, null);
        }
        TextView label = convertView.findViewById(R.id.text);
        label.setText(labels[position]);
        // The size is set in pixels, not scaled units, so textSize must already be in pixels.
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        ImageView icon = convertView.findViewById(R.id.icon);
        icon.setImageResource(icons[position]);
        ViewGroup.LayoutParams lp = icon.getLayoutParams();
        // The icon is forced to a square of iconSize and its padding cleared, overriding whatever
        // the row layout set.
        lp.width = lp.height = iconSize;
        icon.setLayoutParams(lp);
        icon.setPadding(0, 0, 0, 0);
        return convertView;
    }
}
