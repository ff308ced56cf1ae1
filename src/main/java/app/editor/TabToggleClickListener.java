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
        // Selection is cleared before the panel is toggled.
        this.activity.deselectAll();
        // Opening hides other panels and marks the tab pressed; closing clears it. An INVISIBLE
        // panel is left as it is.
        if (EditTemplateActivity.framesLayout.getVisibility() == View.GONE) {
            EditTemplateActivity.hideOpenPanels(activity);
            EditTemplateActivity.slideUp(EditTemplateActivity.framesLayout);
            EditTemplateActivity.frameLayout.setBackgroundResource(R.drawable.rounded_tab_press);
        } else if (EditTemplateActivity.framesLayout.getVisibility() == View.VISIBLE) {
            EditTemplateActivity.slideDown(EditTemplateActivity.framesLayout);
            EditTemplateActivity.frameLayout.setBackgroundColor(this.activity.getResources().getColor(R.color.transparent));
        }
    }
}
