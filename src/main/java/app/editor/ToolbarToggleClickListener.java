/*
 * Toggles the sticker panel from its toolbar tab. Whichever way it goes, the sticker tabs end on
 * the controls tab and painting is disabled.
 */
package app.editor;

import android.view.View;

import com.norbefen.imageconverterjpgpng.EditTemplateActivity;
import com.norbefen.imageconverterjpgpng.R;

public final class ToolbarToggleClickListener implements View.OnClickListener {
    public final EditTemplateActivity activity;

    public ToolbarToggleClickListener(EditTemplateActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.deselectAll();
        // Opening hides the other tools and slides up both the sticker panel and its controls;
        // closing slides down only relStickers. An INVISIBLE panel matches neither branch.
        if (EditTemplateActivity.relStickers.getVisibility() == View.GONE) {
            EditTemplateActivity.hideAllTools(activity);
            EditTemplateActivity.slideUp(EditTemplateActivity.relStickers);
            EditTemplateActivity.slideUp(EditTemplateActivity.relStickerControls);
            EditTemplateActivity.stickerLay.setBackgroundResource(R.drawable.rounded_tab_press);
        } else if (EditTemplateActivity.relStickers.getVisibility() == View.VISIBLE){
            EditTemplateActivity.slideDown(EditTemplateActivity.relStickers);
            EditTemplateActivity.stickerLay.setBackgroundColor(this.activity.getResources().getColor(R.color.transparent));
        }
        this.activity.resetStickerTabs();
        this.activity.highlightStickerTab(this.activity.stickerTxtControls);
        // The grid adapter is refreshed after either branch.
        this.activity.stickerGridAdapter.notifyDataSetChanged();
        this.activity.drawingView.setIsPaintEnable(false);
    }
}
