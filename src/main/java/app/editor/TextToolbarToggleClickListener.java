package app.editor;

import android.view.View;

import com.norbefen.imageconverterjpgpng.EditTemplateActivity;
import com.norbefen.imageconverterjpgpng.R;

public final class TextToolbarToggleClickListener implements View.OnClickListener {
    public final EditTemplateActivity activity;

    public TextToolbarToggleClickListener(EditTemplateActivity activity) { this.activity = activity; }

    @Override public void onClick(View v) {
        // The sticker selection is cleared on every tap, before any panel changes.
        activity.deselectAll();
        // Panels slide up only while the text tools are hidden. Tabs reset and painting turns off
        // on every tap, so tapping again keeps the panel open.
        if (EditTemplateActivity.relTextTools.getVisibility() == View.GONE) {
            // Other tool panels close before the two text panels slide up.
            EditTemplateActivity.hideAllTools(activity);
            EditTemplateActivity.slideUp(EditTemplateActivity.relTextTools);
            EditTemplateActivity.slideUp(EditTemplateActivity.relTextToolControls);
            EditTemplateActivity.addTextLay.setBackgroundResource(R.drawable.rounded_tab_press);
        }
        activity.resetTextTabs();
        activity.highlightTextTab(activity.textToolTxtControls);
        // The drawing view stops taking strokes while the text tools are in use.
        activity.drawingView.setIsPaintEnable(false);
    }
}
