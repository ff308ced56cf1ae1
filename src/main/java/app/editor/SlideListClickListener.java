/*
 * Switches the sticker panel to its category view: the stickers tab is highlighted, the controls
 * panel slides away, and the category panel is filled and shown.
 */
package app.editor;

import android.view.View;

import app.adapter.CategoryAdapter;

import com.norbefen.imageconverterjpgpng.EditTemplateActivity;

public final class SlideListClickListener implements View.OnClickListener {
    public final EditTemplateActivity activity;

    public SlideListClickListener(EditTemplateActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.resetStickerTabs();
        this.activity.highlightStickerTab(this.activity.stickerTxtStickers);
        // The controls panel slides down only if it is currently visible.
        if (EditTemplateActivity.relStickerControls.getVisibility() == View.VISIBLE) {
            EditTemplateActivity.slideDown(EditTemplateActivity.relStickerControls);
        }
        // The category panel is rebuilt only when it is GONE. The first category's stickers go
        // into a new CategoryAdapter, so stickerCategories must not be empty. If the panel is
        // already showing, a tap only changes the tab highlight and hides the controls.
        if (EditTemplateActivity.relCatStickers.getVisibility() == View.GONE) {
            EditTemplateActivity.slideUp(EditTemplateActivity.relCatStickers);
            this.activity.defaultStickers = this.activity.stickerCategories.get(0).stickers;
            this.activity.categoryAdapter = new CategoryAdapter(this.activity, this.activity.defaultStickers);
            this.activity.stickerRecycler.setAdapter(this.activity.categoryAdapter);
            if (EditTemplateActivity.relCatStickers.getVisibility() == View.GONE) {
                EditTemplateActivity.slideUp(EditTemplateActivity.relCatStickers);
            }
            this.activity.categoryAdapter.notifyDataSetChanged();
        }
    }
}
