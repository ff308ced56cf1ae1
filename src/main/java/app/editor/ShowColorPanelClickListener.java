/*
 * Opens the text fonts panel, but only while the selection passes isSelectedTextWithoutBg;
 * otherwise a toast asks the user to select text. Painting is turned off first in both cases. On
 * success the text tabs are reset before the fonts tab is highlighted. The other four text
 * sub-panels are slid down so only the fonts panel stays open among them.
 */
package app.editor;

import android.view.View;
import android.widget.Toast;

import com.norbefen.imageconverterjpgpng.EditTemplateActivity;

/**
 * Shows the font selection panel if only text is selected.
 */
final public class ShowColorPanelClickListener implements View.OnClickListener {
    final public EditTemplateActivity activity;

    public ShowColorPanelClickListener(EditTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.drawingView.setIsPaintEnable(false);

        if (EditTemplateActivity.isSelectedTextWithoutBg(activity)) {
            activity.resetTextTabs();
            activity.highlightTextTab(activity.textToolTxtFonts);

            // The panel slides up only from GONE; an INVISIBLE panel is left as it is, and one
            // already VISIBLE is not animated again.
            if (EditTemplateActivity.relTextFontsLayout.getVisibility() == View.GONE) {
                EditTemplateActivity.slideUp(EditTemplateActivity.relTextFontsLayout);
            }
            if (EditTemplateActivity.relTextToolControls.getVisibility() == View.VISIBLE) {
                EditTemplateActivity.slideDown(EditTemplateActivity.relTextToolControls);
            }
            if (EditTemplateActivity.relTextColorLayout.getVisibility() == View.VISIBLE) {
                EditTemplateActivity.slideDown(EditTemplateActivity.relTextColorLayout);
            }
            if (EditTemplateActivity.relTextShadowLayout.getVisibility() == View.VISIBLE) {
                EditTemplateActivity.slideDown(EditTemplateActivity.relTextShadowLayout);
            }
            if (EditTemplateActivity.relTextShadowColorLayout.getVisibility() == View.VISIBLE) {
                EditTemplateActivity.slideDown(EditTemplateActivity.relTextShadowColorLayout);
            }
        } else {
            Toast.makeText(activity, "Please select text only!", Toast.LENGTH_SHORT).show();
        }
    }
}
