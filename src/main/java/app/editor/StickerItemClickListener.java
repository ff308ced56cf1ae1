package app.editor;

import android.view.View;
import android.widget.AdapterView;

import com.norbefen.imageconverterjpgpng.EditTemplateActivity;

import app.model.StickerItem;

public final class StickerItemClickListener implements AdapterView.OnItemClickListener {
    @Override public final void onItemClick(AdapterView<?> adapterView, View v, int pos, long id) {
        // Selection is toggled by replacing the item with a fresh copy; only drawable, key and
        // the flipped flag carry over. pos must index stickerItems.
        if (EditTemplateActivity.stickerItems.get(pos).isVisible) {
            StickerItem stickerItem = new StickerItem();
            stickerItem.drawable = EditTemplateActivity.stickerItems.get(pos).drawable;
            stickerItem.key = EditTemplateActivity.stickerItems.get(pos).key;
            stickerItem.isVisible = false;
            EditTemplateActivity.stickerItems.set(pos, stickerItem);
            // Deselecting an item makes its drawable the background drawable.
            SharedState.backgroundDrawable = EditTemplateActivity.stickerItems.get(pos).drawable;
        } else {
            StickerItem stickerItem = new StickerItem();
            stickerItem.drawable = EditTemplateActivity.stickerItems.get(pos).drawable;
            stickerItem.key = EditTemplateActivity.stickerItems.get(pos).key;
            stickerItem.isVisible = true;
            EditTemplateActivity.stickerItems.set(pos, stickerItem);
        }
        EditTemplateActivity.layerAdapter.notifyDataSetChanged();
    }
}
