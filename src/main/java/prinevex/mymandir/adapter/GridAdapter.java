/*
 * Backs a grid of cells, each showing an icon and either a label or an alternate label, and lets
 * two cells be reordered by the text shown in their views. getView creates or reuses a cell and
 * caches its views in a CellHolder tag. swapItems reads those tags back, moves entries in the
 * labels and icons arrays in place, and asks the grid to redraw. getLabels returns that same
 * array, so callers see the new order.
 */
package prinevex.mymandir.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import prinevex.mymandir.R;

public class GridAdapter extends BaseAdapter {

    private Context context;
    private String[] labels;
    private String[] icons;
    private String[] altLabels;
    private int iconSize;
    private int textSize;
    private boolean hideLabel;

    public GridAdapter(Context context, String[] labels, String[] icons, String[] altLabels, int iconSize, int textSize, boolean hideLabel) {
        this.context = context;
        this.labels = labels;
        this.icons = icons;
        this.altLabels = altLabels;
        this.iconSize = iconSize;
        this.textSize = textSize;
        this.hideLabel = hideLabel;
    }

    @Override
    @SuppressLint("WrongConstant")
    public View getView(int position, View convertView, ViewGroup parent) {
        CellHolder cellHolder;
        // A new cell is inflated only when there is no recycled view; the text size is applied
        // only here, so reused cells keep it.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.grid_cell, null);
            cellHolder = new CellHolder();
            cellHolder.icon = convertView.findViewById(R.id.icon);
            cellHolder.label = convertView.findViewById(R.id.text);
            cellHolder.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            convertView.setTag(cellHolder);
        } else {
            cellHolder = (CellHolder) convertView.getTag();
        }

        // With hideLabel set, the label text comes from labels and the view is hidden; otherwise
        // the visible text comes from altLabels.
        cellHolder.label.setText(hideLabel ? labels[position] : altLabels[position]);
        if (hideLabel)
            cellHolder.label.setVisibility(View.GONE);
        // An icon starting with "#" is a resource id written as digits after the "#"; any other
        // value is treated as a file path and decoded to a bitmap.
        if (icons[position].startsWith("#"))
            cellHolder.icon.setImageResource(Integer.parseInt(icons[position].substring(1)));
        else
            cellHolder.icon.setImageBitmap(BitmapFactory.decodeFile(icons[position], null));
        // With iconSize 100, padding is 5 and the image is 90 by 90, padded 5 on the left, top and
        // right and 0 at the bottom.
        int padding = iconSize / 20;
        ViewGroup.LayoutParams lp = cellHolder.icon.getLayoutParams();
        lp.width = lp.height = iconSize - padding * 2;
        cellHolder.icon.setLayoutParams(lp);
        cellHolder.icon.setPadding(padding, padding, padding, 0);
        return convertView;
    }

    @Override
    public int getCount() {
        return labels.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public void swapItems(View v1, View v2) {
        // Each view's shown text is looked up in labels; if either is not found, or both give the
        // same index, nothing changes.
        int p1 = findPosition(((CellHolder) v2.getTag()).label.getText().toString());
        int p2 = findPosition(((CellHolder) v1.getTag()).label.getText().toString());
        if (p1 == -1 || p2 == -1 || p1 == p2)
            return;
        String label1 = labels[p1];
        String icon1 = icons[p1];
        // shift the items between p1 and p2 by one place, then put the moved item at p2
        if (p1 < p2) {
            // For labels [A,B,C,D], p1 0 and p2 2, this shifts B and C down and then puts A at
            // index 2, giving [B,C,A,D]; it is a move, not a two-way swap.
            while (p1 < p2) {
                labels[p1] = labels[p1 + 1];
                icons[p1] = icons[p1 + 1];
                p1++;
            }
        } else {
            while (p1 > p2) {
                labels[p1] = labels[p1 - 1];
                icons[p1] = icons[p1 - 1];
                p1--;
            }
        }
        labels[p2] = label1;
        icons[p2] = icon1;
        notifyDataSetChanged();
    }

    /**
     * Returns the first match, so when labels repeat the earliest index wins; returns -1 when none
     * matches.
     */
    int findPosition(String label) {
        for (int i = 0; i < labels.length; i++) {
            if (label.equals(labels[i]))
                return i;
        }
        return -1;
    }

    public String[] getLabels() {
        return labels;
    }

    public class CellHolder {
        ImageView icon;
        public TextView label;
    }
}
