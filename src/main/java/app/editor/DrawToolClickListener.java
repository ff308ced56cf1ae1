/*
 * Opens or closes the drawing tool panels when the draw tab is tapped, and switches the editor to
 * pencil painting. The toolbar tabs are reset first so that only the draw tab ends up highlighted,
 * and any selected item is deselected before the panels change.
 */
package app.editor;

import android.view.View;

import com.norbefen.imageconverterjpgpng.EditTemplateActivity;
import com.norbefen.imageconverterjpgpng.R;

public final class DrawToolClickListener implements View.OnClickListener {
    public final EditTemplateActivity activity;

    public DrawToolClickListener(EditTemplateActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.resetToolbars();
        EditTemplateActivity.drawLay.setBackgroundResource(R.drawable.rounded_tab_press);
        activity.addDrawImg.setImageResource(R.drawable.draw_icn);
        activity.addDrawText.setTextColor(activity.getResources().getColor(R.color.selector_color));
        activity.deselectAll();
        // When the panels are GONE, the other tool panels are hidden before these two slide up; an
        // INVISIBLE panel matches neither branch and is left as it is.
        if (EditTemplateActivity.relDrawTools.getVisibility() == View.GONE) {
            EditTemplateActivity.hideAllTools(activity);
            EditTemplateActivity.slideUp(EditTemplateActivity.relDrawTools);
            EditTemplateActivity.slideUp(EditTemplateActivity.relDrawControls);
        } else if (EditTemplateActivity.relDrawTools.getVisibility() == View.VISIBLE) {
            EditTemplateActivity.slideDown(EditTemplateActivity.relDrawTools);
            EditTemplateActivity.slideDown(EditTemplateActivity.relDrawControls);
        }
        // Whichever branch ran, the pencil is selected and painting is enabled, even when the
        // panels were just closed.
        activity.resetDrawTabs();
        activity.highlightDrawTab(activity.drawTxtControls);
        activity.imgDrawPencil.setSelected(true);
        activity.drawingView.setIsPaintEnable(true);
    }
}
