/*
 * A movable, resizable and rotatable sticker built as a RelativeLayout: a content image, a border
 * image and a text view fill it, and four corner handles sit on top. The rotate and scale handles
 * have inner touch listeners that read raw screen coordinates. Each takes a snapshot into shared
 * fields on ACTION_DOWN and applies rotation or layout params on ACTION_MOVE. The close and edit
 * handles open dialogs. Text and background setters update the child views and copy each value
 * into public fields, which setTextInfo fills from a StickerInfo and then applies again through
 * those same setters. Showing or hiding the border toggles the handles and also drives static tool
 * panels of EditTemplateActivity.
 */
package app.sticker;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norbefen.imageconverterjpgpng.EditTemplateActivity;
import com.norbefen.imageconverterjpgpng.R;

import app.editor.AddTextCancelListener;
import app.editor.AddTextConfirmListener;
import app.editor.AppUtils;
import app.editor.RecropCancelListener;
import app.editor.RecropConfirmListener;

public final class StickerView extends RelativeLayout implements StickerTouchHandler.StickerListener {
    public Activity activity;
    /**
     * "0" means no background drawable is set; setBgColor writes it, and both the resize path and
     * setTextInfo compare against it before applying a drawable again.
     */
    public String bgDrawableKey = "0";
    public ImageView borderImage,scaleHandle;
    /**
     * Holds the last value passed to setBorderVisibility, which is the only place that writes it.
     */
    public boolean borderVisible = false;
    public ImageView contentImage;
    public ImageView rotateHandle;
    public StickerTextView textView;
    public ImageView editHandle;
    public ImageView closeHandle;
    public StickerTouchListener touchListener = null;
    /**
     * Side length in px of each corner handle; it is also the lower bound that a resized width or
     * height must exceed.
     */
    public int handleSize;
    /**
     * The committed size in px; the scale listener writes it on release, and setTextInfo reads it
     * from StickerInfo and writes it into the layout params.
     */
    public int stickerWidth;
    public int stickerHeight;
    /**
     * Snapshot taken on a scale-handle ACTION_DOWN; every ACTION_MOVE computes size and margins
     * from these values rather than from the previous move, so rounding errors do not add up.
     */
    public int startWidth;
    public int startHeight;
    public int startLeftMargin;
    public int startTopMargin;
    public String textFont = "";
    public int textColor = Color.BLACK;
    /**
     * A percentage from 0 to 100 as passed to setTextAlpha, where 100 is fully opaque.
     */
    public int textAlpha = 100;
    public int textShadowColor = 0;
    /**
     * Used directly as the shadow blur radius.
     */
    public int textShadowProgress = 0;
    public int bgColor = 0;
    /**
     * On a 0 to 255 scale, where 255 is opaque.
     */
    public int bgAlpha = 255;
    /**
     * Degrees; set from the view at construction and from StickerInfo in setTextInfo, and not
     * updated while the rotate handle is dragged.
     */
    public float rotation;
    public GestureDetector gestureDetector = null;

    /**
     * Reads the live text view rather than the text field.
     */
    public String getText() {
        return this.textView.getText().toString();
    }

    /**
     * Refreshes the textColor field from the view before returning it, so the field also picks up
     * colors set on the view directly.
     */
    public int getTextColor() {
        this.textColor = this.textView.getCurrentTextColor();
        return this.textColor;
    }

    public Typeface getTextFont() {
        return this.textView.getTypeface();
    }

    public Drawable getbgimg() {
        return this.contentImage.getDrawable();
    }

    public void setbgimg(Drawable d) {
        this.contentImage.setImageDrawable(d);
    }

    public Drawable getBGImage() {
        return this.contentImage.getDrawable();
    }

    public void setBGImage(Drawable d) {
        this.contentImage.setImageDrawable(d);
    }

    public boolean getBorderVisibility() {
        return this.borderVisible;

    }


    public StickerView(Activity context) {
        super(context);
        this.activity = context;
        this.textView = new StickerTextView(this.activity);
        this.contentImage = new ImageView(this.activity);
        this.scaleHandle = new ImageView(this.activity);
        this.borderImage = new ImageView(this.activity);
        this.rotateHandle = new ImageView(this.activity);
        this.editHandle = new ImageView(this.activity);
        this.closeHandle = new ImageView(this.activity);
        // Sizes use the system display density, so at density 3.0 a handle is 75 px and the
        // sticker is 600 by 600 px.
        this.handleSize = dpToPx(this.activity, 25);
        this.stickerWidth = dpToPx(this.activity, 200);
        this.stickerHeight = dpToPx(this.activity, 200);
        // Resource id 0 leaves the content image empty until a background is applied.
        this.contentImage.setImageResource(0);
        this.scaleHandle.setImageResource(R.drawable.ic_sticker_zoom);
        this.closeHandle.setImageResource(R.drawable.ic_sticker_close);
        this.rotateHandle.setImageResource(R.drawable.ic_sticker_rotate);
        this.editHandle.setImageResource(R.drawable.ic_sticker_edit);
        // The border drawable is the view's own background; setBorderVisibility clears it and
        // restores it.
        setBackgroundResource(R.drawable.custom_sticker_border);

        // Handle placement: edit at top right, scale at bottom right, rotate at bottom left and
        // close at top left, each inset by 1 px.
        RelativeLayout.LayoutParams editHandleParam = new RelativeLayout.LayoutParams(this.handleSize, this.handleSize);
        editHandleParam.addRule(ALIGN_PARENT_RIGHT);
        editHandleParam.addRule(ALIGN_PARENT_TOP);
        editHandleParam.setMargins(1, 1, 1, 1);
        RelativeLayout.LayoutParams scaleHandleParam = new RelativeLayout.LayoutParams(this.handleSize, this.handleSize);
        scaleHandleParam.addRule(ALIGN_PARENT_BOTTOM);
        scaleHandleParam.addRule(ALIGN_PARENT_RIGHT);
        scaleHandleParam.setMargins(1, 1, 1, 1);
        RelativeLayout.LayoutParams rotateHandleParam = new RelativeLayout.LayoutParams(this.handleSize, this.handleSize);
        rotateHandleParam.addRule(ALIGN_PARENT_BOTTOM);
        rotateHandleParam.addRule(ALIGN_PARENT_LEFT);
        rotateHandleParam.setMargins(1, 1, 1, 1);
        RelativeLayout.LayoutParams textViewParam = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        textViewParam.setMargins(1, 1, 1, 1);
        textViewParam.addRule(END_OF);
        RelativeLayout.LayoutParams closeHandleParam = new RelativeLayout.LayoutParams(this.handleSize, this.handleSize);
        closeHandleParam.addRule(ALIGN_PARENT_TOP);
        closeHandleParam.addRule(ALIGN_PARENT_LEFT);
        closeHandleParam.setMargins(1, 1, 1, 1);
        RelativeLayout.LayoutParams bgImageParam = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);


        RelativeLayout.LayoutParams contentImageParam = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        // The sticker's own params are RelativeLayout params; the scale listener later casts them
        // and edits their margins.
        setLayoutParams(new RelativeLayout.LayoutParams(this.stickerWidth, this.stickerHeight));
        // Children are added bottom to top, so the content image draws first and the handles added
        // last sit above the text, where they receive touches first.
        addView(this.contentImage);
        this.contentImage.setPadding(30, 30, 30, 30);
        this.contentImage.setLayoutParams(contentImageParam);
        this.contentImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(this.borderImage);
        this.borderImage.setLayoutParams(bgImageParam);
        this.borderImage.setTag("border_iv");
        addView(this.textView);
        // text still holds its initializer value, an empty string, because field initializers run
        // before the constructor body.
        this.textView.setText(this.text);
        this.textView.setTextColor(this.textColor);
        this.textView.setTextSize(1000.0f);
        this.textView.setLayoutParams(textViewParam);
        this.textView.setPadding(dpToPx(this.activity, 10), dpToPx(this.activity, 10), dpToPx(this.activity, 10), dpToPx(this.activity, 10));
        this.textView.setGravity(Gravity.CENTER);
        this.textView.setMinTextSize(10.0f);


        addView(this.closeHandle);
        this.closeHandle.setLayoutParams(closeHandleParam);
        this.closeHandle.setOnClickListener(new DeleteClickListener());

        addView(this.editHandle);
        this.editHandle.setLayoutParams(editHandleParam);
        this.editHandle.setOnClickListener(new EditClickListener());

        addView(this.rotateHandle);
        this.rotateHandle.setLayoutParams(rotateHandleParam);
        this.rotateHandle.setOnTouchListener(new RotateTouchListener());
        // A newly created view has rotation 0, so this field starts at 0.
        this.rotation = getRotation();
        addView(this.scaleHandle);
        this.scaleHandle.setLayoutParams(scaleHandleParam);
        this.scaleHandle.setTag("scale_iv");
        this.scaleHandle.setOnTouchListener(new ResizeTouchListener());
        // Animations are loaded once and reused: text_anim when the border is shown, the zoom-out
        // animation in setText and the zoom-in animation on delete.
        this.textAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.text_anim);
        this.zoomOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.textzoomout);
        this.zoomInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.textzoomin);
        // Touches on the sticker body go to a StickerTouchHandler, which has this view as its
        // listener and shares the same gesture detector.
        this.gestureDetector = new GestureDetector(this.activity, new StickerGestureListener(this));
        StickerTouchHandler touchHandler = new StickerTouchHandler();
        touchHandler.enabled = true;
        touchHandler.listener = this;
        touchHandler.gestureDetector = this.gestureDetector;
        setOnTouchListener(touchHandler);
    }

    /**
     * The cast truncates toward zero, so 25 dp at density 2.625 gives 65 px; the density comes
     * from the system, not from the activity's resources.
     */
    public static int dpToPx(Activity context, int dp) {
        context.getResources();
        return (int) (Resources.getSystem().getDisplayMetrics().density * dp);
    }


    /**
     * The sticker's center in global coordinates, captured on each rotate-handle ACTION_DOWN and
     * reused by every ACTION_MOVE of that drag.
     */
    public float centerX = 0.0f;
    public float centerY = 0.0f;

    /**
     * Rotates the handle's parent, the sticker, so that it turns by the same angle the finger
     * sweeps around the sticker's center.
     */
    public final class RotateTouchListener implements View.OnTouchListener {
        public final boolean onTouch(View v, MotionEvent event) {

            // Other actions are ignored but still consumed.
            switch (event.getAction()) {


                // ACTION_DOWN must come before ACTION_MOVE, because it fills the center and offset
                // fields that every move reads; before any down they are all 0.
                case MotionEvent.ACTION_DOWN: // Initial touch

                    // Get the center point of the parent view
                    Rect parentRect = new Rect();
                    ((View) v.getParent()).getGlobalVisibleRect(parentRect);
                    centerX = parentRect.exactCenterX();
                    centerY = parentRect.exactCenterY();

                    // Store the initial rotation angle of the view
                    initialRotation = ((View) v.getParent()).getRotation();

                    // Calculate the angle based on the initial touch
                    startAngle = Math.atan2(centerY - event.getRawY(), centerX - event.getRawX()) * 180 / Math.PI;

                    // Calculate the offset between the initial rotation and the starting angle
                    rotationOffset = initialRotation - startAngle;

                    if (StickerView.this.touchListener != null) {
                        StickerView.this.touchListener.getClass();
                    }
                    break;


                case MotionEvent.ACTION_UP: // Touch release
                    if (StickerView.this.touchListener != null) {
                        StickerView.this.touchListener.getClass();
                    }
                    break;

                // Worked example: an initial rotation of 10 and a start angle of 90 give an offset
                // of -80, so a move to angle 120 sets rotation 40, a 30 degree turn that matches
                // the finger. Both angles use the same center-minus-touch vector, so the direction
                // convention cancels out.
                case MotionEvent.ACTION_MOVE: // Dragging


                    // Calculate the angle between the new touch position and the center
                    currentAngle = Math.atan2(centerY - event.getRawY(), centerX - event.getRawX()) * 180 / Math.PI;


                    ((View) v.getParent()).setRotation((float) (currentAngle + rotationOffset));
                    ((View) v.getParent()).invalidate();
                    ((View) v.getParent()).requestLayout();

                    break;
            }


            return true; // Consume the event
        }
    }
    // Offset between the initial rotation and the starting angle
    public double rotationOffset = 0.0;

    /**
     * Angle in degrees of the latest move; atan2 keeps it between -180 and 180. initialRotation is
     * the sticker's rotation read at ACTION_DOWN.
     */
    public double currentAngle = 0.0;
    public double initialRotation = 0.0;
    public double startAngle = 0.0;
    public Animation textAnimation;
    public Animation zoomInAnimation,zoomOutAnimation;

    /**
     * Updates both the view and the text field, then plays the zoom-out animation; setTextInfo
     * calls this, so restoring a sticker also animates it.
     */
    public void setText(String text) {
        this.textView.setText(text);
        this.text = text;
        this.textView.startAnimation(this.zoomOutAnimation);
    }

    public String text = "";

    public void setTextColor(int color) {
        this.textView.setTextColor(color);
        this.textColor = color;
    }

    /**
     * The alpha is a percentage: 100 maps to 1.0 and 50 to 0.5.
     */
    public void setTextAlpha(int alpha) {
        this.textView.setAlpha(alpha / 100.0f);
        this.textAlpha = alpha;
    }


    /**
     * A missing or invalid asset path throws inside createFromAsset; the catch then leaves both
     * the previous typeface and textFont unchanged.
     */
    public void setTextFont(String fontPath) {
        try {
            this.textView.setTypeface(Typeface.createFromAsset(this.activity.getAssets(), fontPath));
            this.textFont = fontPath;
        } catch (Exception ignored) {
        }
    }

    /**
     * Each shadow setter stores its own value and applies both again, with zero offset so the
     * shadow is a centered blur; a progress of 0 gives radius 0, which removes the shadow layer.
     */
    public void setTextShadowColor(int color) {
        this.textShadowColor = color;
        this.textView.setShadowLayer(this.textShadowProgress, 0.0f, 0.0f, this.textShadowColor);
    }

    public void setTextShadowProgress(int seekBarProgress) {
        this.textShadowProgress = seekBarProgress;
        this.textView.setShadowLayer(this.textShadowProgress, 0.0f, 0.0f, this.textShadowColor);
    }

    /**
     * Switching to a plain color drops any drawable: the key becomes "0", the image is cleared and
     * the color becomes the content image's background.
     */
    public void setBgColor(int color) {
        this.bgDrawableKey = "0";
        this.bgColor = color;
        this.contentImage.setImageResource(0);
        this.contentImage.setBackgroundColor(color);
    }

    /**
     * Records the key, sets bgColor to 0 and makes the content background transparent; resize and
     * setTextInfo later test this key against "0".
     */
    public void setBgDrawable(String drawableKey) {
        try {
            this.bgDrawableKey = drawableKey;
            this.bgColor = 0;
            this.contentImage.setBackgroundColor(Color.TRANSPARENT);
           } catch (Exception | OutOfMemoryError ignored) {
        }
    }

    /**
     * The alpha is on a 0 to 255 scale: 255 gives 1.0 and 51 gives 0.2.
     */
    public void setBgAlpha(int alpha) {
        this.contentImage.setAlpha(alpha / 255.0f);
        this.bgAlpha = alpha;
    }

    /**
     * Resizes the sticker evenly about its center from drags on the scale handle, measuring each
     * drag along the sticker's rotated axes.
     */
    public final class ResizeTouchListener implements View.OnTouchListener {
        public final boolean onTouch(View view, MotionEvent event) {
            int X = (int) event.getRawX();
            int Y = (int) event.getRawY();
            // params is the live object from getLayoutParams, cast to RelativeLayout params; edits
            // to it take effect through setLayoutParams below.
            LayoutParams params = (LayoutParams) StickerView.this.getLayoutParams();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    StickerView.this.invalidate();
                    // Raw screen coordinates are used, so the drag is measured without the
                    // sticker's own rotation or position affecting it.
                    StickerView.this.touchStartX = X;
                    StickerView.this.touchStartY = Y;
                    StickerView.this.startWidth = StickerView.this.getWidth();
                    StickerView.this.startHeight = StickerView.this.getHeight();
                    int[] location = new int[2];
                    StickerView.this.getLocationOnScreen(location);
                    StickerView.this.startLeftMargin = params.leftMargin;
                    StickerView.this.startTopMargin = params.topMargin;
                    break;
                case MotionEvent.ACTION_UP:
                    // On release, the committed size is copied into stickerWidth and
                    // stickerHeight.
                    StickerView.this.stickerWidth = StickerView.this.getLayoutParams().width;
                    StickerView.this.stickerHeight = StickerView.this.getLayoutParams().height;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The drag direction in degrees, shifted from the -180 to 180 range into 0 to
                    // 360.
                    float angle = (float) Math.toDegrees(Math.atan2(Y - StickerView.this.touchStartY, X - StickerView.this.touchStartX));
                    if (angle < 0.0f) {
                        angle += 360.0f;
                    }
                    int dx = X - StickerView.this.touchStartX;
                    int dy = Y - StickerView.this.touchStartY;
                    // The distance from the touch-down point.
                    double dragLength = Math.sqrt((dx * dx) + (dy * dy));
                    // Subtracting the sticker's rotation projects the drag onto the sticker's own
                    // axes. With rotation 90, a straight downward drag of 50 px gives angle 90, so
                    // rotatedDx is 50 and rotatedDy is 0, and the sticker widens because its width
                    // axis now points down.
                    int rotatedDx = (int) (Math.cos(Math.toRadians(angle - StickerView.this.getRotation())) * dragLength);
                    int rotatedDy = (int) (Math.sin(Math.toRadians(angle - StickerView.this.getRotation())) * dragLength);
                    // Growth is doubled and the margin is moved back by the same delta, which
                    // keeps the center fixed. For example, startWidth 300 with rotatedDx 20 gives width
                    // 340 and a left margin 20 smaller.
                    int newWidth = StickerView.this.startWidth + (rotatedDx * 2);
                    int newHeight = StickerView.this.startHeight + (rotatedDy * 2);
                    // Each axis changes only while its new size stays above handleSize; otherwise
                    // that axis keeps the size and margin from the last accepted move, so
                    // shrinking stops at the handle size.
                    if (newWidth > StickerView.this.handleSize) {
                        params.width = newWidth;
                        params.leftMargin = StickerView.this.startLeftMargin - rotatedDx;
                    }

                    if (newHeight > StickerView.this.handleSize) {
                        params.height = newHeight;
                        params.topMargin = StickerView.this.startTopMargin - rotatedDy;
                    }

                    try {
                        // This resolves to the sticker's own setLayoutParams and triggers a new
                        // layout with the edited params.
                        setLayoutParams(params);
                        // When a background drawable key is set, the size fields are refreshed
                        // during the drag and setBgDrawable is called again with the same key.
                        if (!StickerView.this.bgDrawableKey.equals("0")) {
                            StickerView.this.stickerWidth = StickerView.this.getLayoutParams().width;
                            StickerView.this.stickerHeight = StickerView.this.getLayoutParams().height;
                            StickerView.this.setBgDrawable(StickerView.this.bgDrawableKey);
                            break;
                        }
                    } catch (Exception ignored) {
                    }
                    break;
            }
            // Every event is consumed, so the handle keeps receiving the rest of the gesture after
            // ACTION_DOWN.
            return true;
        }
    }

    /**
     * Hiding removes every handle, the border image and the border background.
     */
    public void setBorderVisibility(boolean visible) {
        this.borderVisible = visible;
        if (!visible) {
            this.borderImage.setVisibility(View.GONE);
            this.scaleHandle.setVisibility(View.GONE);
            this.closeHandle.setVisibility(View.GONE);
            this.editHandle.setVisibility(View.GONE);
            this.rotateHandle.setVisibility(View.GONE);

            setBackgroundResource(0);
        } else if (this.borderImage.getVisibility() != View.VISIBLE) {
            this.borderImage.setVisibility(View.VISIBLE);
            this.scaleHandle.setVisibility(View.VISIBLE);
            this.closeHandle.setVisibility(View.VISIBLE);
            this.rotateHandle.setVisibility(View.VISIBLE);

            // When EditTemplateActivity's selected text contains "sticker_", there is no edit
            // handle. This branch also hides every tool and sub-tool panel, clears the tool tab
            // backgrounds and brings back the main tool bar with its swipe animation if it was
            // hidden. It reads static fields of EditTemplateActivity and its instance, so those
            // must already be set.
            if (EditTemplateActivity.getSelectedText().contains("sticker_")) {
                this.editHandle.setVisibility(View.GONE);

                EditTemplateActivity.relTextTools.setVisibility(View.GONE);
                EditTemplateActivity.addTextLay.setBackgroundColor(EditTemplateActivity.instance.getResources().getColor(R.color.transparent));
                EditTemplateActivity.relDrawTools.setVisibility(View.GONE);
                EditTemplateActivity.drawLay.setBackgroundColor(EditTemplateActivity.instance.getResources().getColor(R.color.transparent));
                EditTemplateActivity.relDrawSeekWidth.setVisibility(View.GONE);
                EditTemplateActivity.relDrawSeekOpacity.setVisibility(View.GONE);
                EditTemplateActivity.relCatStickers.setVisibility(View.GONE);
                EditTemplateActivity.relFrames.setVisibility(View.GONE);
                EditTemplateActivity.frameLay.setBackgroundColor(EditTemplateActivity.instance.getResources().getColor(R.color.transparent));
                EditTemplateActivity.relTextColorLayout.setVisibility(View.GONE);
                EditTemplateActivity.relTextFontsLayout.setVisibility(View.GONE);
                EditTemplateActivity.relTextShadowLayout.setVisibility(View.GONE);
                EditTemplateActivity.relTextShadowColorLayout.setVisibility(View.GONE);

                if (EditTemplateActivity.linMainTools.getVisibility() == View.GONE) {
                    EditTemplateActivity.linMainTools.setVisibility(View.VISIBLE);
                    EditTemplateActivity.linMainTools.startAnimation(EditTemplateActivity.rightSwipeAnim);
                }

            } else {
                this.editHandle.setVisibility(View.VISIBLE);
            }
             // The border background is restored on every show, whichever branch ran.
             setBackgroundResource(R.drawable.custom_sticker_border);
            this.textView.startAnimation(this.textAnimation);
        }
    }

    /**
     * Close-handle action: asks for confirmation in a dialog and, on Delete, removes the sticker's
     * layer entries and then the sticker itself once the zoom-in animation ends.
     */
    public final class DeleteClickListener implements OnClickListener {

        public DeleteClickListener() {
        }

        public void onClick(View v) {
            Dialog dialog = new Dialog(activity, R.style.TransparentBackground);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_rate);
            Button btnYes = dialog.findViewById(R.id.dialog_conform_btn_yes);
            Button btnNo = dialog.findViewById(R.id.dialog_conform_btn_no);
            TextView txtHeader = dialog.findViewById(R.id.dialog_conform_txt_header);
            TextView txtMsg = dialog.findViewById(R.id.dialog_conform_txt_message);

            txtHeader.setText(activity.getResources().getString(R.string.app_name));
            txtMsg.setText("Do you want to delete?");

            btnYes.setText("Delete");
            btnNo.setText("Cancel");
            btnYes.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Get the sticker's text
                        String selectedStickerText = DeleteClickListener.this.getSticker().textView.getText().toString();

                        // Iterate through the layout items and remove those with matching text
                        for (int i = 0; i < EditTemplateActivity.stickerItems.size(); i++) {
                            // Entries are matched by key against the sticker's displayed text, so
                            // every layer item with the same key is removed. Decrementing i after
                            // a removal checks again the element that shifted into slot i, so keys
                            // [a, a, b] with text a leave [b].
                            if (EditTemplateActivity.stickerItems.get(i).key.equals(selectedStickerText)) {
                                EditTemplateActivity.stickerItems.remove(i);
                                i--;
                            }
                        }
                        // The layer list adapter is told about the change once, after all
                        // removals.
                        EditTemplateActivity.layerAdapter.notifyDataSetChanged();

                        // Remove the sticker from the layout with animation
                        ViewGroup parentView = (ViewGroup) DeleteClickListener.this.getSticker().getParent();
                        // The parent is captured before the animation starts, so onAnimationEnd
                        // still has its target; the view leaves the layout only when the animation
                        // ends.
                        DeleteClickListener.this.getSticker().zoomInAnimation.setAnimationListener(new Animation.AnimationListener() {
                            public final void onAnimationEnd(Animation animation) {
                                parentView.removeView(StickerView.this);
                            }

                            public final void onAnimationRepeat(Animation animation) {
                            }

                            public final void onAnimationStart(Animation animation) {
                            }
                        });
                        // The same animation object is started on both the text and the content
                        // image.
                        DeleteClickListener.this.getSticker().textView.startAnimation(DeleteClickListener.this.getSticker().zoomInAnimation);
                        DeleteClickListener.this.getSticker().contentImage.startAnimation(DeleteClickListener.this.getSticker().zoomInAnimation);

                        // The handles disappear at once, while the sticker itself stays until the
                        // animation ends.
                        DeleteClickListener.this.getSticker().setBorderVisibility(false);

                        if (DeleteClickListener.this.getSticker().touchListener != null) {
                            DeleteClickListener.this.getSticker().touchListener.getClass();
                        }
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    // The dialog closes right after the animation starts, not when the sticker is
                    // removed.
                    dialog.dismiss();
                }
            });
            btnNo.setOnClickListener(new DismissClickListener(dialog));
            dialog.show();

        }

        /**
         * Returns the enclosing sticker for use inside the nested Delete listener.
         */
        final StickerView getSticker() {
            return StickerView.this;
        }
    }


    /**
     * Raw screen position of the scale-handle ACTION_DOWN; each move measures dx and dy from it.
     */
    public int touchStartX = 0;
    public int touchStartY = 0;


    /**
     * The edit-handle action is chosen by the sticker's current text. The checks run in order, so
     * text containing both "sticker_" and "first_" takes the "sticker_" branch.
     */
    public final class EditClickListener implements OnClickListener {
        public EditClickListener() {
        }

        public void onClick(View v) {

            String stickerText = StickerView.this.textView.getText().toString();
            // Empty text and text containing "sticker_" only log and show no dialog.
            if (stickerText.equals("")) {
                //empty Dialog
                Log.e("String", "empty");
            } else if (stickerText.contains("sticker_")) {
                //Sticker Dialog
                Log.e("String", "space");
            } else if (stickerText.contains("first_")) {

                //Reset Dialog
                Log.e("String", "space");

                // Put Dialog
                final Dialog dialog = new Dialog(EditTemplateActivity.instance, R.style.TransparentBackground);
                // The re-crop dialog is built on EditTemplateActivity.instance rather than the
                // sticker's activity, and the editor's recrop listeners handle its buttons.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_discard);
                Button btnYes = dialog.findViewById(R.id.dialog_discard_btn_discard);
                Button btnNo = dialog.findViewById(R.id.dialog_discard_btn_cancel);
                TextView txtHeader = dialog.findViewById(R.id.dialog_discard_txt_header);
                TextView txtMsg = dialog.findViewById(R.id.dialog_discard_txt_message);

                txtHeader.setText("Alert");
                txtMsg.setText("Do you want to Re-Crop\n Your Sticker ?");

                btnYes.setText("Yes, Re-Crop");
                btnNo.setText("Cancel");
                btnYes.setOnClickListener(new RecropConfirmListener(dialog));
                btnNo.setOnClickListener(new RecropCancelListener(dialog));
                dialog.show();
            } else {
                // Put Dialog
                final Dialog dialog = new Dialog(
                        activity, R.style.TransparentBackground);
                // In the add-text dialog, the field is prefilled from
                // EditTemplateActivity.getSelectedText(), not from this sticker's own text.
                dialog.setContentView(R.layout.dialog_add_text);
                String textFromEditText = EditTemplateActivity.getSelectedText();
                EditText etAddText = dialog
                        .findViewById(R.id.dialog_add_text_et_add_text);
                final Button btnYes = dialog
                        .findViewById(R.id.dialog_add_text_btn_yes);
                Button btnNo = dialog
                        .findViewById(R.id.dialog_add_text_btn_no);
                // An empty selection leaves the field as the layout defines it.
                if (!textFromEditText.equals("")) {
                    etAddText.setText(textFromEditText);
                }
                // Places the cursor at the end of whatever text the field holds.
                etAddText.setSelection(etAddText.getText().length());
                // The confirm listener receives the field, the original selection, the activity
                // and the dialog.
                btnYes.setOnClickListener(new AddTextConfirmListener(etAddText, textFromEditText, activity, dialog));
                btnNo.setOnClickListener(new AddTextCancelListener(dialog));
                dialog.show();


            }

        }
    }


    public interface StickerTouchListener {
        void onTouchDown(View view);

        void onTouchUp(View view);
    }


    /**
     * Restores a sticker from a StickerInfo: every field is copied first, then applied again
     * through the setters so the views and fields agree.
     */
    public void setTextInfo(StickerInfo info) {
        this.stickerWidth = info.stickerWidth;
        this.stickerHeight = info.stickerHeight;
        String text = info.text;
        this.text = text;
        this.textFont = info.fontName;
        this.textColor = info.textColor;
        this.textAlpha = info.textAlpha;
        this.textShadowColor = info.textShadowColor;
        this.textShadowProgress = info.textShadowProgress;
        this.bgColor = info.bgColor;
        this.bgDrawableKey = info.extraInfo;
        this.bgAlpha = info.bgAlpha;
        this.rotation = info.rotation;
        // Position uses translation X and Y, separate from the margins that the scale handle
        // adjusts.
        setX(info.posX);
        setY(info.posY);
        setText(text);
        // textFont was already set above, so it keeps info.fontName even if loading that font
        // fails.
        setTextFont(this.textFont);
        setTextColor(this.textColor);
        setTextAlpha(this.textAlpha);
        setTextShadowColor(this.textShadowColor);
        setTextShadowProgress(this.textShadowProgress);
        // A bgColor of 0 means no color, so the background is made transparent instead.
        int color = this.bgColor;
        if (color != 0) {
            // setBgColor resets bgDrawableKey to "0", so with a nonzero color the key from
            // info.extraInfo is dropped and the check below takes the cached-drawable branch.
            setBgColor(color);
        } else {
            this.contentImage.setBackgroundColor(Color.TRANSPARENT);
        }


        // With no drawable key, AppUtils.cachedDrawable becomes the content image when it is not
        // null.
        if (!this.bgDrawableKey.equals("0")) {
            setBgDrawable(this.bgDrawableKey);
        } else if (AppUtils.cachedDrawable != null) {
              contentImage.setImageDrawable(AppUtils.cachedDrawable);
        }

        setBgAlpha(this.bgAlpha);
        // Applies the stored rotation, in degrees, to the view.
        setRotation(rotation);

        // The stored size is written straight into the existing layout params object.
        getLayoutParams().width = this.stickerWidth;
        getLayoutParams().height = this.stickerHeight;
    }

}
