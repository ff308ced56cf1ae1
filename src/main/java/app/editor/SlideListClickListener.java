package app.editor;

import android.view.View;
import android.widget.RelativeLayout;

import app.adapter.CategoryAdapter;

import com.norbefen.imageconverterjpgpng.EditTemplateActivity;

public final class SlideListClickListener implements View.OnClickListener {
    public final EditTemplateActivity activity;

    public SlideListClickListener(EditTemplateActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        RelativeLayout addTextLayout = EditTemplateActivity.addTextLayout;
        this.activity.resetStickerTabs();
        this.activity.highlightStickerTab(this.activity.stickersTab);
        // The controls panel closes first, so only one of the two sticker panels stays open.
        if (EditTemplateActivity.stickerControlsLayout.getVisibility() == View.VISIBLE) {
            EditTemplateActivity.slideDown(EditTemplateActivity.stickerControlsLayout);
        }
        // The first category's items load into a new adapter only when the category panel was
        // closed, so repeated taps keep the current adapter.
        if (EditTemplateActivity.catStickersLayout.getVisibility() == View.GONE) {
            EditTemplateActivity.slideUp(EditTemplateActivity.catStickersLayout);
            this.activity.textLabels = this.activity.textItems.get(0).items;
            this.activity.categoryAdapter = new CategoryAdapter(this.activity, this.activity.textLabels);
            this.activity.stickerRecycler.setAdapter(this.activity.categoryAdapter);
            if (EditTemplateActivity.catStickersLayout.getVisibility() == View.GONE) {
                EditTemplateActivity.slideUp(EditTemplateActivity.catStickersLayout);
            }
            this.activity.categoryAdapter.d();
        }
    }
}
