/*
 * Backs the layer list from a shared list of StickerItem. getView reuses or inflates an item_layer
 * row, shows either the item's drawable or its key as text, and ticks the check box from
 * isVisible. Count and items are read straight from the list, so the list's order is the row
 * order.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.StickerItem;

import com.norbefen.imageconverterjpgpng.R;

import java.util.ArrayList;

/**
 * The layer list: each row shows the sticker's picture, or its text for a text sticker, and the
 * item's isVisible flag. It reads the list it was given, so callers change that list and then
 * call notifyDataSetChanged.
 */
public final class LayerAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList<StickerItem> items;

    public LayerAdapter(Context context, ArrayList<StickerItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(this.context).inflate(R.layout.item_layer, parent, false);
        StickerItem item = this.items.get(position);
        ImageView image = row.findViewById(R.id.item_layer_image);
        TextView text = row.findViewById(R.id.item_layer_text);
        CheckBox check = row.findViewById(R.id.item_layer_check);
        // A recycled row may have shown the other kind of item, so the visibility of both views is
        // set on every call, not only the one that is used.
        if (item.drawable != null) {
            image.setImageDrawable(item.drawable);
            image.setVisibility(View.VISIBLE);
            text.setVisibility(View.GONE);
        } else {
            text.setText(item.key);
            text.setVisibility(View.VISIBLE);
            image.setVisibility(View.GONE);
        }
        check.setChecked(item.isVisible);
        return row;
    }
}
