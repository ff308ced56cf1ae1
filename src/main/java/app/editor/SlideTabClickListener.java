/*
 * Closes the sticker panel and returns its tabs to the controls tab, after deselecting items and
 * hiding all tools.
 */
package app.editor;

import android.view.View;

import com.norbefen.imageconverterjpgpng.EditTemplateActivity;
import com.norbefen.imageconverterjpgpng.R;

public final class SlideTabClickListener implements View.OnClickListener {
    public final EditTemplateActivity activity;

    public SlideTabClickListener(EditTemplateActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.deselectAll();
        EditTemplateActivity.hideAllTools(activity);
        // If the sticker panel is still visible after hideAllTools, it slides down and its tab
        // background is cleared.
        if (EditTemplateActivity.relStickers.getVisibility() == View.VISIBLE) {
            EditTemplateActivity.slideDown(EditTemplateActivity.relStickers);
            EditTemplateActivity.stickerLay.setBackgroundColor(this.activity.getResources().getColor(R.color.transparent));
        }
        this.activity.resetStickerTabs();
        this.activity.highlightStickerTab(this.activity.stickerTxtControls);
        // Painting is turned off in every case.
        this.activity.drawingView.setIsPaintEnable(false);
    }
}
