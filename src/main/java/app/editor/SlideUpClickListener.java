/*
 * Switches the sticker panel from categories to controls: the controls tab is highlighted, the
 * controls panel slides up if it is GONE, and the category panel slides down if it is visible.
 */
package app.editor;

import android.view.View;

import com.norbefen.imageconverterjpgpng.EditTemplateActivity;

public final class SlideUpClickListener implements View.OnClickListener {
    public final EditTemplateActivity activity;

    public SlideUpClickListener(EditTemplateActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.resetStickerTabs();
        this.activity.highlightStickerTab(this.activity.stickerTxtControls);
        if (EditTemplateActivity.relStickerControls.getVisibility() == View.GONE) {
            EditTemplateActivity.slideUp(EditTemplateActivity.relStickerControls);
        }
        if (EditTemplateActivity.relCatStickers.getVisibility() == View.VISIBLE) {
            EditTemplateActivity.slideDown(EditTemplateActivity.relCatStickers);
        }
        // Painting is disabled whatever state the panels were in.
        this.activity.drawingView.setIsPaintEnable(false);
    }
}
