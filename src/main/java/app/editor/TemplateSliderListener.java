package app.editor;

import com.norbefen.imageconverterjpgpng.EditTemplateActivity;

/**
 * Listens to color slider changes in the style panel and applies the chosen shadow color to the sticker.
 */
final public class TemplateSliderListener implements y3.a_2 {
    final public EditTemplateActivity activity;

    public TemplateSliderListener(EditTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(int color) {
        activity.selectedShadowColor = color;
        EditTemplateActivity.setStickerTextShadowColor(activity, color);
        EditTemplateActivity.setStickerShadowLayer(activity, activity.shadowRadiusBar.getProgress(),
                activity.shadowXBar.getProgress(), activity.shadowYBar.getProgress());
    }
}
