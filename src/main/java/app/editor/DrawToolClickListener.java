package app.editor;

import android.view.View;
import android.widget.RelativeLayout;

import com.norbefen.imageconverterjpgpng.EditTemplateActivity;
import com.norbefen.imageconverterjpgpng.R;

public final class DrawToolClickListener implements View.OnClickListener {
    public final EditTemplateActivity activity;

    public DrawToolClickListener(EditTemplateActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        RelativeLayout addTextLayout = EditTemplateActivity.addTextLayout;
        // Every toolbar is reset before the draw tab is marked, so only this tab shows pressed.
        activity.resetToolbars();
        EditTemplateActivity.drawLayout.setBackgroundResource(R.drawable.rounded_tab_press);
        activity.addDrawImage.setImageResource(R.drawable.draw_icn);
        activity.addDrawText.setTextColor(activity.getResources().getColor(R.color.selector_color));
        activity.deselectAll();
        // Tools and controls toggle together; an INVISIBLE panel matches neither branch.
        if (EditTemplateActivity.drawToolsLayout.getVisibility() == View.GONE) {
            EditTemplateActivity.hideOpenPanels(activity);
            EditTemplateActivity.slideUp(EditTemplateActivity.drawToolsLayout);
            EditTemplateActivity.slideUp(EditTemplateActivity.drawControlsLayout);
        } else if (EditTemplateActivity.drawToolsLayout.getVisibility() == View.VISIBLE) {
            EditTemplateActivity.slideDown(EditTemplateActivity.drawToolsLayout);
            EditTemplateActivity.slideDown(EditTemplateActivity.drawControlsLayout);
        }
        activity.resetDrawTabs();
        activity.highlightDrawTab(activity.drawControlsTab);
        activity.pencilImage.setSelected(true);
        // Painting is enabled with the pencil preselected, even when the panel was just closed.
        activity.drawingView.setIsPaintEnable(true);
    }
}
