/*
 * Toggles the frames panel from its tab, deselecting items first and updating the tab background
 * to match.
 */
package app.editor;

import android.view.View;

import com.norbefen.imageconverterjpgpng.EditTemplateActivity;
import com.norbefen.imageconverterjpgpng.R;

public final class TabToggleClickListener implements View.OnClickListener {
    public final EditTemplateActivity activity;

    public TabToggleClickListener(EditTemplateActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.deselectAll();
        // Opening hides the other tools, slides the frames panel up and shows the tab as pressed.
        // Closing slides the panel down and makes the tab background transparent. An INVISIBLE
        // panel matches neither branch.
        if (EditTemplateActivity.relFrames.getVisibility() == View.GONE) {
            EditTemplateActivity.hideAllTools(activity);
            EditTemplateActivity.slideUp(EditTemplateActivity.relFrames);
            EditTemplateActivity.frameLay.setBackgroundResource(R.drawable.rounded_tab_press);
        } else if (EditTemplateActivity.relFrames.getVisibility() == View.VISIBLE) {
            EditTemplateActivity.slideDown(EditTemplateActivity.relFrames);
            EditTemplateActivity.frameLay.setBackgroundColor(this.activity.getResources().getColor(R.color.transparent));
        }
    }
}
