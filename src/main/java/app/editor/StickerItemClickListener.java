package app.editor;

import android.view.View;
import android.widget.AdapterView;

import com.norbefen.imageconverterjpgpng.EditTemplateActivity;

import model.StickerItem;

public final class StickerItemClickListener implements AdapterView.OnItemClickListener {
    @Override public final void onItemClick(AdapterView<?> adapterView, View v, int pos, long id) {
        // Selection is toggled by replacing the item with a fresh copy; only drawable, extra and
        // the flipped flag carry over. pos must index layerItems.
        if (EditTemplateActivity.layerItems.get(pos).selected) {
            StickerItem stickerItem = new StickerItem();
            stickerItem.drawable = EditTemplateActivity.layerItems.get(pos).drawable;
            stickerItem.extra = EditTemplateActivity.layerItems.get(pos).extra;
            stickerItem.selected = false;
            EditTemplateActivity.layerItems.set(pos, stickerItem);
            // Deselecting an item makes its drawable the background drawable.
            SharedState.backgroundDrawable = EditTemplateActivity.layerItems.get(pos).drawable;
        } else {
            StickerItem stickerItem = new StickerItem();
            stickerItem.drawable = EditTemplateActivity.layerItems.get(pos).drawable;
            stickerItem.extra = EditTemplateActivity.layerItems.get(pos).extra;
            stickerItem.selected = true;
            EditTemplateActivity.layerItems.set(pos, stickerItem);
        }
        EditTemplateActivity.layerAdapter.notifyDataSetChanged();
    }
}
