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
        // Opening closes other panels and marks the tab pressed; closing restores a transparent
        // tab. An INVISIBLE panel matches neither branch.
        if (EditTemplateActivity.stickersLayout.getVisibility() == View.GONE) {
            EditTemplateActivity.hideOpenPanels(activity);
            EditTemplateActivity.slideUp(EditTemplateActivity.stickersLayout);
            EditTemplateActivity.slideUp(EditTemplateActivity.stickerControlsLayout);
            EditTemplateActivity.stickerLayout.setBackgroundResource(R.drawable.rounded_tab_press);
        } else if (EditTemplateActivity.stickersLayout.getVisibility() == View.VISIBLE){
            EditTemplateActivity.slideDown(EditTemplateActivity.stickersLayout);
            EditTemplateActivity.stickerLayout.setBackgroundColor(this.activity.getResources().getColor(R.color.transparent));
        }
        // The tabs reset to the controls tab whether the panel opened or closed.
        this.activity.resetStickerTabs();
        this.activity.highlightStickerTab(this.activity.stickerControlsTab);
        this.activity.stickerGridAdapter.d();
        this.activity.drawingView.setIsPaintEnable(false);
    }
}
