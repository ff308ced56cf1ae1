/*
 * Runs a full-screen editor where the cached bitmap becomes an image sticker that the user can
 * layer with text stickers and freehand drawing, then saves the composed layout as a PNG. onCreate
 * binds every view and loads the fonts. It also starts a background task that reads sticker
 * categories from a JSON asset and returns the result through a main-looper handler, and it adds
 * the first image sticker. A sticker counts as selected when its border is visible, and the static
 * helpers walk the children of relInputSticker to act on the selected ones. Touch callbacks from
 * StickerView pick the sticker or the text tool panels by whether the sticker's text contains
 * "sticker_". Saving draws the capture layout on the UI thread, writes the PNG in the background
 * and then opens ViewArtActivity.
 */
package com.norbefen.imageconverterjpgpng;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.divyanshu.colorseekbar.ColorSeekBar;
import com.flask.colorpicker.slider.AlphaSlider;
import com.norbefen.imageconverterjpgpng.customview.MyCircleView;
import com.norbefen.imageconverterjpgpng.customview.MyDrawView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import net.soulwolf.widget.ratiolayout.RatioDatumMode;
import net.soulwolf.widget.ratiolayout.widget.RatioFrameLayout;

import app.adapter.CategoryAdapter;
import app.adapter.FontAdapter;
import app.adapter.LayerAdapter;
import app.adapter.StickerGridAdapter;
import app.eraser.BitmapUtils;
import app.helper.FileHelper;
import app.helper.RecyclerClickListener;
import app.helper.RepeatTouchListener;
import app.model.StickerCategory;
import app.model.StickerItem;
import app.sticker.DpUtils;
import app.sticker.StickerInfo;
import app.sticker.StickerView;
import app.editor.AppUtils;
import app.editor.BitmapColorSeekListener;
import app.editor.BitmapAdjustSeekBarListener;
import app.editor.CancelClickListener;
import app.editor.ToggleToolsClickListener;
import app.editor.AddTextClickListener;
import app.editor.ExitConfirmClickListener;
import app.editor.DrawToolClickListener;
import app.editor.ResetPanelClickListener;
import app.editor.BrushColorSeekBarListener;
import app.editor.ShowShapePanelClickListener;
import app.editor.DrawColorClickListener;
import app.editor.ShowPaintPanelClickListener;
import app.editor.SecondaryPaintToolClickListener;
import app.editor.OpacitySeekBarListener;
import app.editor.PaintToolClickListener;
import app.editor.StrokeWidthSeekBarListener;
import app.editor.TextToolbarToggleClickListener;
import app.editor.EraserClickListener;
import app.editor.FontSelectionListener;
import app.editor.TabToggleClickListener;
import app.editor.StickerItemClickListener;
import app.editor.StickerPanelClickListener;
import app.editor.HideOverlayClickListener;
import app.editor.PaintModeClickListener;
import app.editor.RedoClickListener;
import app.editor.DrawModeClickListener;
import app.editor.SharedState;
import app.editor.SeekBarColorListener;
import app.editor.ColorComponentSeekBarListener;
import app.editor.ColorValueSeekBarListener;
import app.editor.SlideUpClickListener;
import app.editor.ZoomInButtonListener;
import app.editor.StickerSelectListener;
import app.editor.ZoomOutFabListener;
import app.editor.ZoomClickListener;
import app.editor.SaveDialogClickListener;
import app.editor.ZoomOutButtonListener;
import app.editor.ToolbarToggleClickListener;
import app.editor.SlideTabClickListener;
import app.editor.SlideListClickListener;
import app.editor.EditTemplateTouchListener;
import app.editor.TextAlphaListener;
import app.editor.SecondaryColorListener;
import app.editor.ShowStylePanelClickListener;
import app.editor.ColorPickerClickListener;
import app.editor.ShowTextPanelClickListener;
import app.editor.IncreaseScaleClickListener;
import app.editor.ShowColorPanelClickListener;
import app.editor.DecreaseZoomClickListener;
import app.editor.IncreaseZoomClickListener;
import app.editor.TextToolClickListener;
import app.editor.TertiaryColorListener;
import app.editor.AlternateTextToolClickListener;
import app.editor.ShadowColorClickListener;
import app.editor.ResetPaintClickListener;
import app.editor.DecreaseScaleClickListener;
import app.editor.UndoClickListener;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements StickerView.StickerTouchListener. Every StickerView created here gets this activity
 * as its touchListener, so onTouchDown and onTouchUp receive the touched view.
 */
public class EditTemplateActivity extends AppCompatActivity implements StickerView.StickerTouchListener {

    /**
     * Set in onCreate to the newest instance. The toasts in onActivityResult use it as their
     * context.
     */
    public static EditTemplateActivity instance;
    /**
     * Holds the capture drawn by SaveCanvasImageTask.onPreExecute. doInBackground writes it and
     * then recycles it, and a failed capture leaves it null.
     */
    public static Bitmap savedBitmap;
    /**
     * These layouts are static so the static helpers below, such as hideAllTools and showToolsFor,
     * can reach them without an instance. onCreate rebinds them each time, so they point at the
     * views of the latest created activity.
     */
    public static RelativeLayout relCatStickers;
    public static RelativeLayout relStickers;
    public static RelativeLayout relStickersClose;
    public static RelativeLayout relTextColorLayout;
    public static RelativeLayout relTextFontsLayout;
    public static RelativeLayout relTextShadowColorLayout;
    public static RelativeLayout relTextShadowLayout;
    public static RelativeLayout relTextToolClose;
    public static RelativeLayout relTextToolControls;
    public static RelativeLayout relTextTools;
    public static RelativeLayout stickerLay;
    public static RelativeLayout addTextLay;
    public static RelativeLayout drawLay;
    public static RelativeLayout frameLay;
    public static RelativeLayout relDrawColor;
    public static RelativeLayout relDrawSeekOpacity;
    public static RelativeLayout relDrawClose;
    public static RelativeLayout relDrawControls;
    public static RelativeLayout relDrawTools;
    public static RelativeLayout relDrawSeekWidth;
    public static RelativeLayout relFrames;
    public static RelativeLayout relInputSticker;
    public static RelativeLayout relListLayers;
    public static RelativeLayout relStickerControls;
    /**
     * Shows the layer list. refreshLayerList replaces its adapter on every change.
     */
    public static ListView layerListView;
    public static LinearLayout linMainTools;
    public static LayerAdapter layerAdapter;
    /**
     * Loaded in onCreate. slideDown and slideUp are static and use the two slide animations, so
     * onCreate must have run before either is called.
     */
    public static Animation rightSwipeAnim, slideDownAnim, slideUpAnim;
    /**
     * Model list of the added stickers. It is static, so it outlives any one activity and is
     * cleared in onCreate. Both add methods append here in the same order they add a StickerView
     * to relInputSticker, and isSelectedTextWithoutBg depends on child index i matching entry i.
     */
    public static final ArrayList<StickerItem> stickerItems = new ArrayList<>();

    public ImageView addDrawImg;
    public TextView addDrawText;
    public TextView drawText;

    //draw
    public MyDrawView drawingView;
    public TextView eraseText;
    /**
     * Screen size in pixels, taken from the display metrics. It is also the target size for
     * decoding the canvas background.
     */
    public int screenHeight;
    public int screenWidth;
    //draw
    public ImageView imgDone, imgDrawEraser, imgDrawPencil, imgTemplateBg, imgArrowLayer;
    public Animation leftSwipeAnim;
    public LinearLayout linDraw, linEnglishText, linFrames, linStickers;
    public Animation viewPushAnim;
    public RelativeLayout relDrawColorPicker, relDrawEraser, relDrawPencil, relDrawRedo, relDrawReset, relDrawUndo;
    public RelativeLayout relMain, layerLayout, relMainCapture;
    public RelativeLayout relStickerDown, relStickerLeft, relStickerRight, relStickerUp;
    public RelativeLayout relTextColorPicker, relTextDown, relTextLeft, relTextRight, relTextShadowColorPicker, relTextUp;
    public MyCircleView opacityCircleView, widthCircleView;
    public TextView drawTxtControls, drawTxtColor, drawTxtWidth, drawTxtOpacity;
    public ColorSeekBar drawColorSeekBar;
    public SeekBar drawWidthSeekBar, drawOpacitySeekBar;
    /**
     * Starts as Color.WHITE. onCreate reassigns it from R.color.white before tinting the width and
     * opacity preview circles with it.
     */
    public int drawColor = Color.WHITE;

    //add text
    public TextView textToolTxtControls, textToolTxtColor, textToolTxtFonts, textToolTxtShadow, textToolShadowColor;
    public Button btnTextInput;
    public SeekBar shadowXSeekBar, shadowYSeekBar;
    /**
     * Starting shadow offsets, written into the X and Y seek bars in onCreate.
     */
    public final int defaultShadowX = 1, defaultShadowY = 1;
    public RecyclerView fontRecycler;
    /**
     * fonts holds the asset file names under font, and fontPaths holds the matching asset paths,
     * so fontPaths[i] is "font/" + fonts[i]. Only the paths go to FontAdapter.
     */
    public String[] fonts;
    public String[] fontPaths;
    public ColorSeekBar textColorSeekBar, textShadowColorSeekBar;
    public AlphaSlider textAlphaSlider;
    public SeekBar shadowRadiusSeekBar;
    //add text

    //SeekBar
    public int borderColor;
    public ColorSeekBar borderColorSeekBar;
    public SeekBar borderSeekBar;
    public int borderWidth = 10;
    //SeekBar

    //color
    public int textColor = Color.WHITE;
    public int outlineColor = Color.WHITE;
    public int shadowColor = Color.WHITE;
    //color

    //Sticker
    public TextView stickerTxtControls, stickerTxtStickers;
    /**
     * Filled by LoadStickerCategoriesTask on a background thread. The handler reads it once
     * message 0 arrives.
     */
    public final ArrayList<StickerCategory> stickerCategories = new ArrayList<>();
    public ArrayList<String> defaultStickers = new ArrayList<>();
    public RecyclerView stickerRecycler;
    public RecyclerView categoryRecycler;
    /**
     * A scratch slot for LoadStickerCategoriesTask. Each loop pass assigns a new category to it
     * before adding that category to stickerCategories.
     */
    public StickerCategory stickerCategory;
    public CategoryAdapter categoryAdapter;
    public StickerGridAdapter stickerGridAdapter;
    //Sticker

    public String imagePath = "";

    /**
     * Bound to the main looper because adapters must be set on the UI thread, while
     * LoadStickerCategoriesTask sends from a background thread. Message 0 installs a
     * StickerGridAdapter on categoryRecycler and then falls into case 1's break. Any other code,
     * such as 99, matches no case and does nothing.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                //stickers
                case 0:
                    // An empty category list leaves the recycler's adapter as it was.
                    if (stickerCategories.size() > 0) {
                        stickerGridAdapter = new StickerGridAdapter(EditTemplateActivity.this, stickerCategories);
                        categoryRecycler.setAdapter(stickerGridAdapter);
                    }
                case 1:
                    break;
            }
        }
    };


    /**
     * Order matters in onCreate. setContentView must come before any findViewById. instance and
     * the animations must be set before the static helpers run. resetToolbars, addStickerFromAsset
     * and refreshLayerList all need the views bound above them.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        AppUtils.enterScreen(this);

        borderColor = getResources().getColor(R.color.white);
        drawColor = getResources().getColor(R.color.white);
        textColor = getResources().getColor(R.color.white);

        setContentView(R.layout.activity_edit_template);
        // stickerItems is static, so entries from an earlier instance would otherwise remain and
        // no longer line up with the fresh, empty relInputSticker.
        stickerItems.clear();

        instance = this;

        // Display size in pixels. A 1080 by 2400 screen, for example, sets screenWidth to 1080 and
        // screenHeight to 2400, and these size the decoded canvas background.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        viewPushAnim = AnimationUtils.loadAnimation(EditTemplateActivity.this, R.anim.view_push);
        slideDownAnim = AnimationUtils.loadAnimation(EditTemplateActivity.this, R.anim.slide_down);
        slideUpAnim = AnimationUtils.loadAnimation(EditTemplateActivity.this, R.anim.slide_up);
        rightSwipeAnim = AnimationUtils.loadAnimation(EditTemplateActivity.this, R.anim.right_swipe);
        leftSwipeAnim = AnimationUtils.loadAnimation(EditTemplateActivity.this, R.anim.left_swipe);

        // SharedState.cachedBitmap must be non-null here, or imgSize throws.
        imgSize(SharedState.cachedBitmap);

        eraseText = findViewById(R.id.erase_text);
        TextView undoText = findViewById(R.id.undo_text);
        TextView redoText = findViewById(R.id.redo_text);
        TextView resetText = findViewById(R.id.reset_text);
        drawText = findViewById(R.id.draw_text);
        addDrawImg = findViewById(R.id.add_draw_img);
        addDrawText = findViewById(R.id.add_draw_text);
        drawingView = findViewById(R.id.edit_drawing_view);
        // Painting starts disabled. deselectAll and resetToolbars also disable it again whenever
        // they run.
        drawingView.setIsPaintEnable(false);
        drawingView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        linDraw = findViewById(R.id.edit_lin_draw);
        relDrawTools = findViewById(R.id.edit_rel_draw_tools);
        relDrawClose = findViewById(R.id.edit_rel_draw_close);
        relDrawControls = findViewById(R.id.edit_rel_draw_controls);
        relDrawColor = findViewById(R.id.edit_rel_draw_color);
        relDrawSeekWidth = findViewById(R.id.edit_rel_draw_seek_width);
        relDrawSeekOpacity = findViewById(R.id.edit_rel_draw_seek_opacity);
        drawTxtControls = findViewById(R.id.edit_draw_txt_controls);
        drawTxtColor = findViewById(R.id.edit_draw_txt_color);
        drawTxtWidth = findViewById(R.id.edit_draw_txt_width);
        drawTxtOpacity = findViewById(R.id.edit_draw_txt_opacity);
        relDrawColorPicker = findViewById(R.id.edit_rel_draw_color_picker);
        drawColorSeekBar = findViewById(R.id.edit_seek_bar_draw_color);
        relDrawPencil = findViewById(R.id.edit_rel_draw_pencil);
        relDrawEraser = findViewById(R.id.edit_rel_draw_eraser);
        relDrawUndo = findViewById(R.id.edit_rel_draw_undo);
        relDrawRedo = findViewById(R.id.edit_rel_draw_redo);
        relDrawReset = findViewById(R.id.edit_rel_draw_reset);
        imgDrawPencil = findViewById(R.id.edit_img_draw_pencil);
        imgDrawEraser = findViewById(R.id.edit_img_draw_eraser);
        ImageView imgDrawUndo = findViewById(R.id.edit_img_draw_undo);
        ImageView imgDrawRedo = findViewById(R.id.edit_img_draw_redo);
        ImageView imgDrawReset = findViewById(R.id.edit_img_draw_reset);
        drawWidthSeekBar = findViewById(R.id.edit_draw_width_seek_bar);
        drawOpacitySeekBar = findViewById(R.id.edit_draw_opacity_seek_bar);
        widthCircleView = findViewById(R.id.edit_draw_width_circle_view);
        opacityCircleView = findViewById(R.id.edit_draw_opacity_circle_view);
        opacityCircleView.setColor(drawColor);
        widthCircleView.setColor(drawColor);
        addDrawImg = findViewById(R.id.add_draw_img);
        addDrawText = findViewById(R.id.add_draw_text);
        addTextLay = findViewById(R.id.add_text_lay);
        stickerLay = findViewById(R.id.sticker_lay);
        frameLay = findViewById(R.id.frame_lay);
        drawLay = findViewById(R.id.draw_lay);

        imgDone = findViewById(R.id.edit_img_done);
        relMain = findViewById(R.id.edit_rel_main);
        relMainCapture = findViewById(R.id.edit_rel_main_capture);
        imgTemplateBg = findViewById(R.id.edit_img_template_bg);
        ImageView imgPhotoFrame = findViewById(R.id.edit_img_photo_frame);
        relInputSticker = findViewById(R.id.edit_rel_input_sticker);

        // The canvas background is decoded scaled to the screen size rather than at full
        // resolution, then set as relMain's background.
        Bitmap canvasBG = BitmapUtils.loadScaledBitmap(this, R.drawable.canvas_bg1, screenWidth, screenHeight);
        relMain.setBackground(new BitmapDrawable(this.getResources(), canvasBG));


        layerLayout = findViewById(R.id.edit_layer_layout);
        relListLayers = findViewById(R.id.edit_rel_list_layers);
        layerListView = findViewById(R.id.edit_list_view_layers);
        imgArrowLayer = findViewById(R.id.edit_img_arrow_layer);
        linMainTools = findViewById(R.id.edit_lin_main_tools);
        RelativeLayout bottom_inner = findViewById(R.id.edit_rel_bottom_inner);

        linEnglishText = findViewById(R.id.edit_lin_english_text);
        linStickers = findViewById(R.id.edit_lin_stickers);
        linFrames = findViewById(R.id.edit_lin_frames);
        linDraw = findViewById(R.id.edit_lin_draw);

        relTextTools = findViewById(R.id.edit_rel_text_tools);
        relTextToolClose = findViewById(R.id.edit_rel_text_tool_close);
        relTextToolControls = findViewById(R.id.edit_rel_text_tool_controls);
        relTextColorLayout = findViewById(R.id.edit_rel_text_color_layout);
        relTextFontsLayout = findViewById(R.id.edit_rel_text_fonts_layout);
        relTextShadowLayout = findViewById(R.id.edit_rel_text_shadow_layout);
        relTextShadowColorLayout = findViewById(R.id.edit_rel_text_shadow_color_layout);

        textToolTxtControls = findViewById(R.id.edit_text_tool_txt_controls);
        textToolTxtColor = findViewById(R.id.edit_text_tool_txt_color);
        textToolTxtFonts = findViewById(R.id.edit_text_tool_txt_fonts);
        textToolTxtShadow = findViewById(R.id.edit_text_tool_txt_shadow);
        textToolShadowColor = findViewById(R.id.edit_text_tool_shadow_color);

        relTextUp = findViewById(R.id.edit_rel_text_up);
        relTextDown = findViewById(R.id.edit_rel_text_down);
        relTextLeft = findViewById(R.id.edit_rel_text_left);
        relTextRight = findViewById(R.id.edit_rel_text_right);

        btnTextInput = findViewById(R.id.edit_btn_text_tool_input);
        relTextColorPicker = findViewById(R.id.edit_rel_text_color_picker);
        relTextShadowColorPicker = findViewById(R.id.edit_rel_text_shadow_color_picker);
        textAlphaSlider = findViewById(R.id.edit_text_color_alpha_slider);
        fontRecycler = findViewById(R.id.edit_rv_font_list);
        textColorSeekBar = findViewById(R.id.edit_seek_bar_text_color);
        textShadowColorSeekBar = findViewById(R.id.edit_seek_bar_text_shadow_color);
        shadowXSeekBar = findViewById(R.id.edit_seekBarX);
        shadowYSeekBar = findViewById(R.id.edit_seekBarY);
        shadowRadiusSeekBar = findViewById(R.id.edit_seek_bar_shadow_radius);
        // The shadow seek bars start at the default offsets and a zero radius.
        shadowXSeekBar.setProgress(defaultShadowX);
        shadowYSeekBar.setProgress(defaultShadowY);
        shadowRadiusSeekBar.setProgress(0);

        relStickers = findViewById(R.id.edit_rel_stickers);
        relStickersClose = findViewById(R.id.edit_rel_stickers_close);
        relStickerControls = findViewById(R.id.edit_rel_sticker_controls);
        relCatStickers = findViewById(R.id.edit_rel_cat_stickers);
        relStickerUp = findViewById(R.id.edit_rel_sticker_up);
        relStickerDown = findViewById(R.id.edit_rel_sticker_down);
        relStickerLeft = findViewById(R.id.edit_rel_sticker_left);
        relStickerRight = findViewById(R.id.edit_rel_sticker_right);
        stickerRecycler = findViewById(R.id.edit_rv_sticker_list);
        categoryRecycler = findViewById(R.id.edit_rv_category_list);
        stickerTxtControls = findViewById(R.id.edit_sticker_txt_controls);
        stickerTxtStickers = findViewById(R.id.edit_sticker_txt_stickers);

        relFrames = findViewById(R.id.edit_rel_frames);

        // Needs relInputSticker, the pencil and eraser images, drawingView and every panel and tab
        // bound above, because it deselects the stickers and hides all tool panels.
        resetToolbars();


        int color1 = ContextCompat.getColor(this, R.color.colorAccent);

        Drawable unwrappedDrawable = ContextCompat.getDrawable(this, R.drawable.ic_color_24dp);
        if (unwrappedDrawable != null) {
            unwrappedDrawable.setColorFilter(new PorterDuffColorFilter(color1, PorterDuff.Mode.SRC_ATOP));
        }

        int color = ContextCompat.getColor(this, R.color.colorAccent);

        Drawable unwrappedDrawable1 = ContextCompat.getDrawable(this, R.drawable.ic_color_24dp);
        if (unwrappedDrawable1 != null) {
            unwrappedDrawable1.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
        }

        //font
        fonts = new String[30];
        try {
            fonts = getAssets().list("font");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Builds asset-relative paths, so "bold.ttf" becomes "font/bold.ttf". The loop runs over
        // however many names the listing returned.
        fontPaths = new String[fonts.length];
        for (int i = 0; i < fonts.length; i++) {
            fontPaths[i] = "font/" + fonts[i];
        }

        fontRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        fontRecycler.setAdapter(new FontAdapter(this, fontPaths));

        // Taps on a font row pass through RecyclerClickListener to FontSelectionListener, which is
        // given this activity.
        fontRecycler.addOnItemTouchListener(new RecyclerClickListener(this, fontRecycler, new FontSelectionListener(this)));

        //font
        new LoadStickerCategoriesTask().execute();

        Glide.with(EditTemplateActivity.this).load((Bitmap) null).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgTemplateBg);
        // addStickerFromAsset reads AppUtils.cachedDrawable, so the cached bitmap must be wrapped
        // here first. That method sets the field back to null once it is done.
        AppUtils.cachedDrawable = new BitmapDrawable(getResources(), SharedState.cachedBitmap);
        // The key "img_sticker_" contains "sticker_", so touches on this first sticker open the
        // sticker tools rather than the text tools.
        addStickerFromAsset("img_sticker_");
        refreshLayerList(EditTemplateActivity.this, stickerItems);

        borderSeekBar = findViewById(R.id.border_seekbar);
        borderColorSeekBar = findViewById(R.id.border_color);
        // The border controls, canvas taps, layer panel and main tool tabs each get a listener
        // that holds this activity.
        borderSeekBar.setOnSeekBarChangeListener(new BitmapAdjustSeekBarListener(this));
        borderColorSeekBar.setOnColorChangeListener(new BitmapColorSeekListener(this));
        relMain.setOnClickListener(new HideOverlayClickListener(this));
        relMainCapture.setOnClickListener(new ToggleToolsClickListener(this));
        imgTemplateBg.setOnTouchListener(new EditTemplateTouchListener(this));
        layerLayout.setOnClickListener(new StickerPanelClickListener(this));
        layerListView.setOnItemClickListener(new StickerItemClickListener());
        linEnglishText.setOnClickListener(new TextToolbarToggleClickListener(this));
        linStickers.setOnClickListener(new ToolbarToggleClickListener(this));
        linFrames.setOnClickListener(new TabToggleClickListener(this));
        linDraw.setOnClickListener(new DrawToolClickListener(this));

        relTextToolClose.setOnClickListener(new ResetPaintClickListener(this));
        btnTextInput.setOnClickListener(new AddTextClickListener(this));
        textToolTxtControls.setOnClickListener(new ShowTextPanelClickListener(this));
        textToolTxtColor.setOnClickListener(new ShowStylePanelClickListener(this));
        textToolTxtFonts.setOnClickListener(new ShowColorPanelClickListener(this));
        textToolTxtShadow.setOnClickListener(new TextToolClickListener(this));
        textToolShadowColor.setOnClickListener(new AlternateTextToolClickListener(this));
        relTextColorPicker.setOnClickListener(new ColorPickerClickListener(this));
        relTextShadowColorPicker.setOnClickListener(new ShadowColorClickListener(this));
        textAlphaSlider.setOnValueChangedListener(new TextAlphaListener(this));
        // Each arrow's touch events go through RepeatTouchListener to the wrapped listener. Up and
        // down go to the scale listeners, and left and right go to the zoom listeners.
        relTextUp.setOnTouchListener(new RepeatTouchListener(new DecreaseScaleClickListener(this)));
        relTextDown.setOnTouchListener(new RepeatTouchListener(new IncreaseScaleClickListener(this)));
        relTextLeft.setOnTouchListener(new RepeatTouchListener(new DecreaseZoomClickListener(this)));
        relTextRight.setOnTouchListener(new RepeatTouchListener(new IncreaseZoomClickListener(this)));
        textColorSeekBar.setOnColorChangeListener(new SecondaryColorListener(this));
        textShadowColorSeekBar.setOnColorChangeListener(new TertiaryColorListener(this));
        shadowXSeekBar.setOnSeekBarChangeListener(new ColorComponentSeekBarListener(this));
        shadowYSeekBar.setOnSeekBarChangeListener(new ColorValueSeekBarListener(this));
        shadowRadiusSeekBar.setOnSeekBarChangeListener(new SeekBarColorListener(this));

        //sticker
        relStickersClose.setOnClickListener(new SlideTabClickListener(this));
        stickerTxtControls.setOnClickListener(new SlideUpClickListener(this));
        stickerTxtStickers.setOnClickListener(new SlideListClickListener(this));
        relStickerUp.setOnTouchListener(new RepeatTouchListener(new ZoomOutButtonListener(this)));
        relStickerDown.setOnTouchListener(new RepeatTouchListener(new ZoomInButtonListener(this)));
        relStickerLeft.setOnTouchListener(new RepeatTouchListener(new ZoomOutFabListener(this)));
        relStickerRight.setOnTouchListener(new RepeatTouchListener(new ZoomClickListener(this)));

        stickerRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        categoryRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        stickerRecycler.addOnItemTouchListener(new RecyclerClickListener(this, stickerRecycler, new StickerSelectListener(this)));
        //sticker

        opacityCircleView.setCircleRadius(100);

        //draw tab

        relDrawClose.setOnClickListener(new ResetPanelClickListener(this));
        drawTxtControls.setOnClickListener(new ShowPaintPanelClickListener(this));
        drawTxtColor.setOnClickListener(new ShowShapePanelClickListener(this));
        drawTxtWidth.setOnClickListener(new PaintToolClickListener(this));
        drawTxtOpacity.setOnClickListener(new SecondaryPaintToolClickListener(this));
        relDrawPencil.setOnClickListener(new PaintModeClickListener(this));
        relDrawEraser.setOnClickListener(new EraserClickListener(this));
        relDrawReset.setOnClickListener(new DrawModeClickListener(this));
        relDrawColorPicker.setOnClickListener(new DrawColorClickListener(this));
        relDrawUndo.setOnClickListener(new UndoClickListener(this));
        relDrawRedo.setOnClickListener(new RedoClickListener(this));
        drawColorSeekBar.setOnColorChangeListener(new BrushColorSeekBarListener(this));
        drawWidthSeekBar.setOnSeekBarChangeListener(new StrokeWidthSeekBarListener(this));
        drawOpacitySeekBar.setOnSeekBarChangeListener(new OpacitySeekBarListener(this));

        //draw tab end
        imgDone.setOnClickListener(new SaveDialogClickListener(this));


        // After addStickerFromAsset the list normally holds that sticker, so this deselects it and
        // rebuilds the layer list once more.
        if (stickerItems.size() > 0) {
            deselectAll();
            refreshLayerList(EditTemplateActivity.this, stickerItems);

        }

    }

    /**
     * Result code 100 shows SharedState.cachedBitmap, with a placeholder image if it fails. Code 101
     * and code 102 load the picked image from the returned Uri. Any
     * exception from either path is reported with a toast.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    Glide.with(this).load(SharedState.cachedBitmap)
                            .error(R.drawable.no_image).into(imgTemplateBg);
                    break;
                case 101:
                    if (resultCode == RESULT_OK) {
                        try {
                            Bitmap selectedImage = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                            // The ratio frame is set before Glide shows the picked image in the
                            // template background.
                            imgSize(selectedImage);
                            Glide.with(this).load(selectedImage).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgTemplateBg);
                            return;
                        } catch (Exception e) {
                            Toast.makeText(instance, "Image could not be loaded!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    return;
                case 102:
                    if (resultCode == RESULT_OK) {
                        try {
                            Bitmap selectedImage = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                            imgSize(selectedImage);
                            Glide.with(this).load(selectedImage).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgTemplateBg);
                            return;
                        } catch (Exception e) {
                            Toast.makeText(instance, "Image could not be loaded!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    return;
                default:
                    return;
            }
        }
    }


    /**
     * Sets the ratio frame to a fixed 1:1 with DATUM_AUTO. The width and height it reads are not
     * passed on, so a 1200 by 800 image and an 800 by 1200 image give the same square frame.
     */
    private void imgSize(Bitmap selectedImage) {
        int imgWidth = selectedImage.getWidth();
        int imgHeight = selectedImage.getHeight();
        RatioFrameLayout img_frame_la = findViewById(R.id.ratio_la);
        img_frame_la.setRatio(RatioDatumMode.DATUM_AUTO, 1.0f, 1.0f);
    }


    /**
     * Builds a fresh LayerAdapter over the list on each call instead of notifying an existing one,
     * so the ListView shows the list's current contents. layerListView must already be bound.
     */
    public static void refreshLayerList(Context context, ArrayList<StickerItem> items) {
        layerAdapter = new LayerAdapter(context, items);
        layerListView.setAdapter(layerAdapter);
    }

    /**
     * Adds an image sticker whose picture is AppUtils.cachedDrawable. That value must be set before
     * the call. The key is also the sticker's text, which is how touches route it to the sticker
     * tools.
     */
    public final void addStickerFromAsset(String key) {

        try {

            StickerItem sticker = new StickerItem();
            sticker.key = key;
            sticker.drawable = AppUtils.cachedDrawable;
            // Image stickers are created with isVisible false.
            sticker.isVisible = false;
            stickerItems.add(sticker);
            // Records the new key as the selected text before any touch arrives.
            SharedState.selectedText = key;
            // Runs after the model entry is added and clears the borders of the existing sticker
            // views. The new view is set borderless separately below.
            deselectAll();

            //text sticker

            int stroke_text_color = Color.parseColor("#4149b6");
            int bg_color = Color.parseColor("#7641b6");
            StickerInfo info = new StickerInfo(stroke_text_color, bg_color);
            info.posX = 0;
            info.posY = 0;
            info.stickerHeight = DpUtils.getDefaultSizePx(EditTemplateActivity.this);
            info.stickerWidth = DpUtils.getDefaultSizePx(EditTemplateActivity.this);
            info.text = key;
            info.fontName = "textfont.ttf";

            // Both the text color and the background color have zero alpha, so the key string set
            // as the text does not show on screen.
            info.bgColor = Color.parseColor("#00000000");

            info.textShadowProgress = 100;
            info.textColor = Color.parseColor("#00000000");
            info.textShadowColor = 0;
            info.textShadowOffset = 0;
            info.extraInfo = "0";
            info.textAlpha = 255;
            info.rotation = 0;

            // The view is added to relInputSticker right after its StickerItem was appended, which
            // keeps the child order and the list order aligned.
            StickerView view = new StickerView(EditTemplateActivity.this);
            relInputSticker.addView(view);
            view.setTextInfo(info);

            // Registering the activity sends this view's touches to onTouchDown and onTouchUp.
            view.touchListener = EditTemplateActivity.this;
            view.setBorderVisibility(false);
            refreshLayerList(EditTemplateActivity.this, stickerItems);
        } catch (Exception e) {
        }

        // Cleared after every call, including when the try block threw, so a later call reads a
        // drawable only if something sets the field again.
        AppUtils.cachedDrawable = null;
    }

    /**
     * Adds a user text sticker with black text on a white background. Its null drawable marks it
     * as text for isSelectedTextWithoutBg. Deselection comes first, then the model entry and the
     * view are appended in the same order as for image stickers. Routing on touch looks only at
     * the text, so a text containing "sticker_" opens the sticker tools.
     */
    public final void addTextSticker(String text) {

        try {
            deselectAll();

            StickerItem sticker = new StickerItem();
            sticker.key = text;
            sticker.drawable = null;
            stickerItems.add(sticker);
            SharedState.selectedText = text;
            // Clears the shared drawable so no earlier image is carried into later readers of it.
            AppUtils.cachedDrawable = null;

            int stroke_text_color = Color.parseColor("#4149b6");
            int bg_color = Color.parseColor("#7641b6");
            StickerInfo info = new StickerInfo(stroke_text_color, bg_color);
            info.posX = 0;
            info.posY = 0;
            info.stickerHeight = DpUtils.getDefaultSizePx(EditTemplateActivity.this);
            info.stickerWidth = DpUtils.getDefaultSizePx(EditTemplateActivity.this);
            info.text = text;
            info.fontName = "textfont.ttf";
            info.bgColor = getResources().getColor(R.color.white);
            info.textShadowProgress = 100;
            info.textColor = Color.parseColor("#000000");
            info.textShadowColor = 0;
            info.textShadowOffset = 0;
            info.extraInfo = "0";
            info.textAlpha = 255;
            info.rotation = 0;

            StickerView view = new StickerView(EditTemplateActivity.this);
            relInputSticker.addView(view);
            view.setTextInfo(info);

            view.touchListener = EditTemplateActivity.this;
            view.setBorderVisibility(false);
            refreshLayerList(EditTemplateActivity.this, stickerItems);
        } catch (Exception e) {
        }
    }

    /**
     * Slides down each tool panel that is visible, and skips hidden ones so no animation starts on
     * them. For the top-level panels it also makes the owning main-tab background transparent. It
     * then resets the text, sticker and draw tabs, highlighting the first tab of each.
     */
    public static void hideAllTools(EditTemplateActivity activity) {
        if (relTextTools.getVisibility() == View.VISIBLE) {
            slideDown(relTextTools);
            addTextLay.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
        }
        if (relTextToolControls.getVisibility() == View.VISIBLE) {
            slideDown(relTextToolControls);
        }
        if (relTextColorLayout.getVisibility() == View.VISIBLE) {
            slideDown(relTextColorLayout);
        }
        if (relTextFontsLayout.getVisibility() == View.VISIBLE) {
            slideDown(relTextFontsLayout);
        }
        if (relTextShadowLayout.getVisibility() == View.VISIBLE) {
            slideDown(relTextShadowLayout);
        }
        if (relTextShadowColorLayout.getVisibility() == View.VISIBLE) {
            slideDown(relTextShadowColorLayout);
        }
        if (relStickers.getVisibility() == View.VISIBLE) {
            slideDown(relStickers);
            stickerLay.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
        }
        if (relStickerControls.getVisibility() == View.VISIBLE) {
            slideDown(relStickerControls);
        }
        if (relCatStickers.getVisibility() == View.VISIBLE) {
            slideDown(relCatStickers);
        }
        if (relFrames.getVisibility() == View.VISIBLE) {
            slideDown(relFrames);
            frameLay.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
        }
        if (relDrawTools.getVisibility() == View.VISIBLE) {
            slideDown(relDrawTools);
            drawLay.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
        }
        if (relDrawControls.getVisibility() == View.VISIBLE) {
            slideDown(relDrawControls);
        }
        if (relDrawColor.getVisibility() == View.VISIBLE) {
            slideDown(relDrawColor);
        }
        if (relDrawSeekWidth.getVisibility() == View.VISIBLE) {
            slideDown(relDrawSeekWidth);
        }
        if (relDrawSeekOpacity.getVisibility() == View.VISIBLE) {
            slideDown(relDrawSeekOpacity);
        }
        activity.resetTextTabs();
        activity.highlightTextTab(activity.textToolTxtControls);
        activity.resetStickerTabs();
        activity.highlightStickerTab(activity.stickerTxtControls);
        activity.resetDrawTabs();
        activity.highlightDrawTab(activity.drawTxtControls);
    }


    /**
     * Walks relInputSticker and returns the text of the last sticker whose border is visible. When
     * none is selected, the result stays empty.
     */
    public static String getSelectedText() {
        int count = relInputSticker.getChildCount();
        String selected_text = "";

        for (int i = 0; i < count; i++) {
            View child = relInputSticker.getChildAt(i);
            if (child instanceof StickerView) {
                StickerView sticker = ((StickerView) child);
                boolean isSelected = sticker.getBorderVisibility();

                if (isSelected) {
                    selected_text = sticker.getText();
                }
            }
        }

        return selected_text;
    }

    /**
     * Copies the selected sticker's background image into SharedState.cachedDrawable. With several
     * selected, the last one wins; with none selected, the shared value keeps what it had.
     */
    public static void saveSelectedBgImage() {
        int count = relInputSticker.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = relInputSticker.getChildAt(i);
            if (child instanceof StickerView) {
                StickerView sticker = ((StickerView) child);
                boolean isSelected = sticker.getBorderVisibility();
                if (isSelected) {
                    SharedState.cachedDrawable = sticker.getbgimg();
                }
            }
        }
    }

    /**
     * Shifts each selected sticker horizontally by x pixels, so a sticker at X 40 moved by -5 ends
     * at 35. Stickers that are not selected stay put.
     */
    public static void moveSelectedX(float x) {
        int count = relInputSticker.getChildCount();

        for (int i = 0; i < count; i++) {
            View child = relInputSticker.getChildAt(i);
            if (child instanceof StickerView) {
                StickerView sticker = ((StickerView) child);
                boolean isSelected = sticker.getBorderVisibility();

                if (isSelected) {
                    sticker.setX(sticker.getX() + x);
                }
            }
        }
    }

    /**
     * Vertical counterpart of moveSelectedX: adds y to the Y of each selected sticker.
     */
    public static void moveSelectedY(float y) {
        int count = relInputSticker.getChildCount();

        for (int i = 0; i < count; i++) {
            View child = relInputSticker.getChildAt(i);
            if (child instanceof StickerView) {
                StickerView sticker = ((StickerView) child);
                boolean isSelected = sticker.getBorderVisibility();

                if (isSelected) {
                    sticker.setY(sticker.getY() + y);
                }
            }
        }
    }

    /**
     * Returns a new ARGB image of the same size with a colored rim. The source is drawn four
     * times, shifted by the thickness left, up, right and down, and each copy is recolored so only
     * its shape shows in the outline color. The unfiltered source is then scaled down by 20 pixels
     * in each dimension and drawn at (10, 10) on top. For a 200 by 100 bitmap with thickness 5,
     * the silhouettes sit 5 pixels off each side and the original is redrawn at 180 by 80.
     */
    public static Bitmap createOutlinedBitmap(Bitmap bitmap, int outlineThicknessPx, int outlineColor) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        Bitmap outlinedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outlinedBitmap);

        Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // SRC_IN keeps each pixel's alpha but replaces its color, which turns every shifted copy
        // into a flat silhouette.
        maskPaint.setColorFilter(new PorterDuffColorFilter(outlineColor, PorterDuff.Mode.SRC_IN));

        canvas.drawBitmap(bitmap, -outlineThicknessPx, 0, maskPaint);    //Left
        canvas.drawBitmap(bitmap, 0, -outlineThicknessPx, maskPaint);    //Top
        canvas.drawBitmap(bitmap, outlineThicknessPx, 0, maskPaint);    //Right
        canvas.drawBitmap(bitmap, 0, outlineThicknessPx, maskPaint);    //Bottom

        // Removing the filter lets the centered copy keep its own colors.
        maskPaint.setColorFilter(null);
        // The 10-pixel inset on each side is fixed and does not depend on outlineThicknessPx.
        canvas.drawBitmap(Bitmap.createScaledBitmap(bitmap, width - 20, height - 20, false), 10, 10, maskPaint);

        return outlinedBitmap;
    }

    /**
     * Gives each selected sticker the current AppUtils.cachedDrawable, which may be null.
     */
    public static void applyBgToSelected() {
        int count = relInputSticker.getChildCount();

        for (int i = 0; i < count; i++) {
            View child = relInputSticker.getChildAt(i);
            if (child instanceof StickerView) {
                StickerView sticker = ((StickerView) child);
                boolean isSelected = sticker.getBorderVisibility();

                if (isSelected) {
                    sticker.setbgimg(AppUtils.cachedDrawable);

                }
            }
        }
    }

    /**
     * Reports whether the last selected sticker is a text sticker, meaning its StickerItem has a
     * null drawable. It finds the item by child index, so it depends on relInputSticker and
     * stickerItems being appended in step. With nothing selected it returns false.
     */
    public static boolean isSelectedTextWithoutBg(EditTemplateActivity activity) {
        int count = relInputSticker.getChildCount();
        boolean isSelected = false;

        for (int i = 0; i < count; i++) {
            View child = relInputSticker.getChildAt(i);
            if (child instanceof StickerView) {
                StickerView sticker = ((StickerView) child);
                boolean selected = sticker.getBorderVisibility();

                if (selected) {
                    isSelected = stickerItems.get(i).drawable == null;
                }
            }
        }

        return isSelected;
    }

    /**
     * Applies the color to the text of each selected sticker, then tints an ic_color_24dp drawable
     * fetched from the resources with the same color.
     */
    public static void setStickerTextColor(EditTemplateActivity activity, int color) {
        int count = relInputSticker.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = relInputSticker.getChildAt(i);
            if (child instanceof StickerView) {
                StickerView sticker = ((StickerView) child);
                boolean isSelected = sticker.getBorderVisibility();
                if (isSelected) {
                    sticker.setTextColor(color);
                }
            }
        }

        Drawable unwrappedDrawable = ContextCompat.getDrawable(activity, R.drawable.ic_color_24dp);

        if (unwrappedDrawable != null) {
            unwrappedDrawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
        }
    }

    /**
     * Stores the shadow color on each selected sticker. setStickerShadowLayer later reads that
     * color from the sticker's textShadowColor field.
     */
    public static void setStickerTextShadowColor(EditTemplateActivity activity, int color) {
        int count = relInputSticker.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = relInputSticker.getChildAt(i);
            if (child instanceof StickerView) {
                StickerView sticker = ((StickerView) child);
                boolean isSelected = sticker.getBorderVisibility();
                if (isSelected) {
                    sticker.setTextShadowColor(color);
                }
            }
        }
    }

    /**
     * Redraws each selected sticker's text shadow with the given blur radius and offsets, in the
     * color already stored on that sticker. A new color therefore shows only after
     * setStickerTextShadowColor has stored it.
     */
    public static void setStickerShadowLayer(EditTemplateActivity activity, float radius, float posX, float posY) {
        int count = relInputSticker.getChildCount();

        for (int i = 0; i < count; i++) {
            View child = relInputSticker.getChildAt(i);
            if (child instanceof StickerView) {
                StickerView sticker = ((StickerView) child);
                boolean isSelected = sticker.getBorderVisibility();

                if (isSelected) {
                    sticker.textView.setShadowLayer(radius, posX, posY, sticker.textShadowColor);
                }
            }
        }
    }

    /**
     * Returns the pencil and eraser icons and their labels to the unselected look.
     */
    public final void resetDrawIcons() {
        imgDrawPencil.setImageResource(R.drawable.paint_icn);
        drawText.setTextColor(getResources().getColor(R.color.black));

        imgDrawEraser.setImageResource(R.drawable.eraser_icn);
        eraseText.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Hides every tool panel at once, with no animation, which differs from hideAllTools. It also
     * clears the main-tab backgrounds, resets each panel to its first tab and disables painting.
     */
    public final void resetToolbars() {
        deselectAll();

        relTextTools.setVisibility(View.GONE);
        addTextLay.setBackgroundColor(getResources().getColor(R.color.transparent));
        resetTextTabs();
        highlightTextTab(textToolTxtControls);

        relFrames.setVisibility(View.GONE);
        frameLay.setBackgroundColor(getResources().getColor(R.color.transparent));

        relStickers.setVisibility(View.GONE);
        stickerLay.setBackgroundColor(getResources().getColor(R.color.transparent));
        resetStickerTabs();
        highlightStickerTab(stickerTxtControls);

        relDrawTools.setVisibility(View.GONE);
        drawLay.setBackgroundColor(getResources().getColor(R.color.transparent));
        resetDrawTabs();
        highlightDrawTab(drawTxtControls);
        drawingView.setIsPaintEnable(false);

    }

    /**
     * Sets all five text-tool tabs to the normal look. Callers then highlight one of them with
     * highlightTextTab.
     */
    public final void resetTextTabs() {
        textToolTxtControls.setBackgroundResource(R.drawable.rounded_tab_normal);
        textToolTxtControls.setTextColor(getResources().getColor(R.color.black));

        textToolTxtColor.setBackgroundResource(R.drawable.rounded_tab_normal);
        textToolTxtColor.setTextColor(getResources().getColor(R.color.black));

        textToolTxtFonts.setBackgroundResource(R.drawable.rounded_tab_normal);
        textToolTxtFonts.setTextColor(getResources().getColor(R.color.black));

        textToolTxtShadow.setBackgroundResource(R.drawable.rounded_tab_normal);
        textToolTxtShadow.setTextColor(getResources().getColor(R.color.black));

        textToolShadowColor.setBackgroundResource(R.drawable.rounded_tab_normal);
        textToolShadowColor.setTextColor(getResources().getColor(R.color.black));
    }

    public final void highlightTextTab(TextView tab) {
        tab.setBackgroundResource(R.drawable.rounded_tab_press);
        tab.setTextColor(getResources().getColor(R.color.white));
    }

    public final void resetStickerTabs() {
        stickerTxtControls.setBackgroundResource(R.drawable.rounded_tab_normal);
        stickerTxtControls.setTextColor(getResources().getColor(R.color.black));

        stickerTxtStickers.setBackgroundResource(R.drawable.rounded_tab_normal);
        stickerTxtStickers.setTextColor(getResources().getColor(R.color.black));
    }

    public final void highlightStickerTab(TextView tab) {
        tab.setBackgroundResource(R.drawable.rounded_tab_press);
        tab.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * A visible border is the selection flag that every static helper reads, so hiding all borders
     * deselects every sticker. Pencil and eraser selection and painting are turned off too, so
     * touching a sticker stops drawing.
     */
    public final void deselectAll() {
        int count = relInputSticker.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = relInputSticker.getChildAt(i);
            if (child instanceof StickerView) {
                StickerView sticker = ((StickerView) child);
                sticker.setBorderVisibility(false);
            }
        }

        imgDrawPencil.setSelected(false);
        imgDrawEraser.setSelected(false);
        drawingView.setIsPaintEnable(false);
    }

    public final void resetDrawTabs() {
        drawTxtControls.setBackgroundResource(R.drawable.rounded_tab_normal);
        drawTxtControls.setTextColor(getResources().getColor(R.color.black));

        drawTxtWidth.setBackgroundResource(R.drawable.rounded_tab_normal);
        drawTxtWidth.setTextColor(getResources().getColor(R.color.black));

        drawTxtColor.setBackgroundResource(R.drawable.rounded_tab_normal);
        drawTxtColor.setTextColor(getResources().getColor(R.color.black));

        drawTxtOpacity.setBackgroundResource(R.drawable.rounded_tab_normal);
        drawTxtOpacity.setTextColor(getResources().getColor(R.color.black));
    }

    public final void highlightDrawTab(TextView tab) {
        tab.setBackgroundResource(R.drawable.rounded_tab_press);
        tab.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Starts the slide-down animation and hides the view at once. slideDownAnim must already have
     * been loaded in onCreate.
     */
    public static void slideDown(View view) {
        view.startAnimation(slideDownAnim);
        view.setVisibility(View.GONE);
    }

    /**
     * Makes the view visible before animating, because a GONE view is not drawn and the slide-up
     * would not show.
     */
    public static void slideUp(View view) {
        view.setVisibility(View.VISIBLE);
        view.startAnimation(slideUpAnim);
    }

    /**
     * Shows the view with leftSwipeAnim.
     */
    public void slideRight(View view) {
        view.setVisibility(View.VISIBLE);
        view.startAnimation(leftSwipeAnim);
    }

    /**
     * Always closes the draw panels and the frames panel. The mode is compared case-insensitively.
     * "touch_sticker" also closes the category list and all text panels and resets the text tabs.
     * "touch_text" closes the sticker panels plus the text color, font and shadow panels, leaving
     * the main text panels open, and resets the sticker tabs. Any other mode does only the common
     * part, and the draw tabs are reset at the end in every case.
     */
    public final void showToolsFor(String mode) {
        if (relDrawTools.getVisibility() == View.VISIBLE) {
            slideDown(relDrawTools);
        }

        if (relDrawControls.getVisibility() == View.VISIBLE) {
            slideDown(relDrawControls);
        }

        if (relDrawColor.getVisibility() == View.VISIBLE) {
            slideDown(relDrawColor);
        }

        if (relDrawSeekWidth.getVisibility() == View.VISIBLE) {
            slideDown(relDrawSeekWidth);
        }

        if (relDrawSeekOpacity.getVisibility() == View.VISIBLE) {
            slideDown(relDrawSeekOpacity);
        }

        if (relFrames.getVisibility() == View.VISIBLE) {
            slideDown(relFrames);
            frameLay.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

        if (mode.equalsIgnoreCase("touch_sticker")) {
            if (relCatStickers.getVisibility() == View.VISIBLE) {
                slideDown(relCatStickers);
            }

            if (relTextTools.getVisibility() == View.VISIBLE) {
                slideDown(relTextTools);
                addTextLay.setBackgroundColor(getResources().getColor(R.color.transparent));
            }

            if (relTextToolControls.getVisibility() == View.VISIBLE) {
                slideDown(relTextToolControls);
            }

            if (relTextColorLayout.getVisibility() == View.VISIBLE) {
                slideDown(relTextColorLayout);
            }

            if (relTextFontsLayout.getVisibility() == View.VISIBLE) {
                slideDown(relTextFontsLayout);
            }

            if (relTextShadowLayout.getVisibility() == View.VISIBLE) {
                slideDown(relTextShadowLayout);
            }

            if (relTextShadowColorLayout.getVisibility() == View.VISIBLE) {
                slideDown(relTextShadowColorLayout);
            }

            resetTextTabs();
            highlightTextTab(textToolTxtControls);

        } else if (mode.equalsIgnoreCase("touch_text")) {
            if (relStickers.getVisibility() == View.VISIBLE) {
                slideDown(relStickers);
                stickerLay.setBackgroundColor(getResources().getColor(R.color.transparent));
            }

            if (relStickerControls.getVisibility() == View.VISIBLE) {
                slideDown(relStickerControls);
            }

            if (relCatStickers.getVisibility() == View.VISIBLE) {
                slideDown(relCatStickers);
            }

            if (relTextColorLayout.getVisibility() == View.VISIBLE) {
                slideDown(relTextColorLayout);
            }

            if (relTextFontsLayout.getVisibility() == View.VISIBLE) {
                slideDown(relTextFontsLayout);
            }

            if (relTextShadowLayout.getVisibility() == View.VISIBLE) {
                slideDown(relTextShadowLayout);
            }

            if (relTextShadowColorLayout.getVisibility() == View.VISIBLE) {
                slideDown(relTextShadowColorLayout);
            }

            resetStickerTabs();
            highlightStickerTab(stickerTxtControls);
        }

        resetDrawTabs();
        highlightDrawTab(drawTxtControls);
    }

    /**
     * Does not call the superclass, so back never leaves the screen directly. Instead it shows a
     * discard dialog whose buttons get ExitConfirmClickListener and CancelClickListener.
     */
    @Override
    public final void onBackPressed() {

        // The dialog uses the transparent style with no title and the discard layout. All of its
        // texts are set in code below.
        final Dialog dialog = new Dialog(EditTemplateActivity.this, R.style.TransparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_discard);

        Button btn_discard = dialog.findViewById(R.id.dialog_discard_btn_discard);
        Button btn_cancel = dialog.findViewById(R.id.dialog_discard_btn_cancel);
        TextView txt_header = dialog.findViewById(R.id.dialog_discard_txt_header);
        TextView txt_msg = dialog.findViewById(R.id.dialog_discard_txt_message);

        txt_header.setText("Opps");
        txt_msg.setText("This will discard your work.\nDiscard or save?");
        btn_discard.setText("Discard");
        btn_cancel.setText("Cancel");

        btn_discard.setOnClickListener(new ExitConfirmClickListener(this, dialog));
        btn_cancel.setOnClickListener(new CancelClickListener(dialog));

        dialog.show();
    }

    /**
     * When SharedState.needsRefresh is set, the current cached bitmap is wrapped and applied as
     * the background of each selected sticker. The flag is not cleared here, so this repeats on
     * every resume while it stays set.
     */
    @Override
    public final void onResume() {
        super.onResume();

        if (SharedState.needsRefresh) {
            AppUtils.cachedDrawable = new BitmapDrawable(getResources(), SharedState.cachedBitmap);
            applyBgToSelected();
        }
    }


    /**
     * On press, every sticker is deselected, and then the panels for the touched sticker's kind
     * are closed. Text containing "sticker_" counts as an image sticker, and anything else counts
     * as text. Painting is disabled in both cases.
     */
    @Override
    public void onTouchDown(View view) {
        deselectAll();
        String shown_text = ((StickerView) view).getText().trim();
        Log.e("Sticker Text:", shown_text);
        if (shown_text.contains("sticker_")) {
            showToolsFor("touch_sticker");
            // Closes any open sticker list and sticker controls on press. The release in onTouchUp
            // opens the matching panels.
            if (relStickers.getVisibility() == View.VISIBLE) {
                slideDown(relStickers);
                frameLay.setBackgroundResource(R.drawable.rounded_tab_press);
                stickerLay.setBackgroundColor(getResources().getColor(R.color.transparent));
            }

            if (relStickerControls.getVisibility() == View.VISIBLE) {
                slideDown(relStickerControls);
            }

            resetStickerTabs();
            highlightStickerTab(stickerTxtControls);
            if (stickerGridAdapter != null) {
                stickerGridAdapter.notifyDataSetChanged();
            }

        } else {
            showToolsFor("touch_text");
            // Text counterpart: closes the main text panel and its controls if they are showing.
            if (relTextTools.getVisibility() == View.VISIBLE) {
                slideDown(relTextTools);
                addTextLay.setBackgroundResource(R.drawable.rounded_tab_press);
            }

            if (relTextToolControls.getVisibility() == View.VISIBLE) {
                slideDown(relTextToolControls);
            }
            resetTextTabs();
            highlightTextTab(textToolTxtControls);
        }

        drawingView.setIsPaintEnable(false);

    }


    /**
     * On release, the trimmed text becomes SharedState.selectedText and the panels for that kind
     * slide up. For image stickers, the drawable of the StickerItem whose key matches is copied to
     * SharedState.backgroundDrawable. If several items share the key, the last one wins.
     */
    @Override
    public void onTouchUp(View view) {
        StickerView stickerView = ((StickerView) view);
        String shown_text = stickerView.getText().trim();
        Log.e("Sticker Text:", shown_text);
        SharedState.selectedText = shown_text;

        if (shown_text.contains("sticker_")) {
            showToolsFor("touch_sticker");
            // The frames panel slides up whenever the sticker list is hidden.
            if (relStickers.getVisibility() == View.GONE) {
                slideUp(relFrames);
                frameLay.setBackgroundResource(R.drawable.rounded_tab_press);
                stickerLay.setBackgroundColor(getResources().getColor(R.color.transparent));
            }

            if (relStickerControls.getVisibility() == View.GONE) {
                slideUp(relStickerControls);
            }

            resetStickerTabs();
            highlightStickerTab(stickerTxtControls);
            if (stickerGridAdapter != null) {
                stickerGridAdapter.notifyDataSetChanged();
            }
            for (int i = 0; i < stickerItems.size(); i++) {
                if (stickerItems.get(i).key.equals("" + SharedState.selectedText)) {
                    SharedState.backgroundDrawable = stickerItems.get(i).drawable;
                }
            }
            return;
        }

        showToolsFor("touch_text");
        // Text stickers get the text tool panel and its controls, each slid up only if it is
        // currently hidden.
        if (relTextTools.getVisibility() == View.GONE) {
            slideUp(relTextTools);
            addTextLay.setBackgroundResource(R.drawable.rounded_tab_press);
        }

        if (relTextToolControls.getVisibility() == View.GONE) {
            slideUp(relTextToolControls);
        }

        resetTextTabs();
        highlightTextTab(textToolTxtControls);

    }

    /**
     * Logs the capture layout's current width and height on every focus change.
     */
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Log.e("W-H", relMainCapture.getWidth() + "-" + relMainCapture.getHeight());
    }

    /**
     * Saves the capture area as a PNG in three steps. It draws on the UI thread, writes the file
     * in the background, and then opens ViewArtActivity on the UI thread if the write succeeded.
     */
    public final class SaveCanvasImageTask extends AsyncTask<Void, Void, Void> {
        /**
         * Draws the capture layout on the UI thread, since views may only be measured, laid out
         * and drawn there.
         */
        @Override
        protected void onPreExecute() {
            try {
                // A height of zero or less means the layout has not been measured. In that case it
                // is measured, given a bitmap of the measured size and laid out at the origin
                // before drawing.
                if (relMainCapture.getMeasuredHeight() <= 0) {
                    relMainCapture.measure(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    savedBitmap = Bitmap.createBitmap(relMainCapture.getMeasuredWidth(), relMainCapture.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                    Canvas c = new Canvas(savedBitmap);
                    relMainCapture.layout(0, 0, relMainCapture.getMeasuredWidth(), relMainCapture.getMeasuredHeight());
                    relMainCapture.draw(c);
                } else {
                    // Already laid out: the bitmap matches the current size, and layout keeps the
                    // current bounds.
                    savedBitmap = Bitmap.createBitmap(relMainCapture.getWidth(), relMainCapture.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas c = new Canvas(savedBitmap);

                    relMainCapture.layout(relMainCapture.getLeft(), relMainCapture.getTop(),
                            relMainCapture.getRight(), relMainCapture.getBottom());
                    relMainCapture.draw(c);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A failed capture leaves savedBitmap null, so the write below throws, the file is
                // removed and no path is set.
                savedBitmap = null;
            }
        }

        @Override
        protected Void doInBackground(Void... params) {

            // Creates FileHelper.dir if it is missing. The PNG itself goes to the public Documents
            // subfolder built below.
            File f = FileHelper.dir;
            if (!f.exists()) {
                f.mkdirs();
            }
            SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy_HHmmss");
            // Names are "Image_" plus two-digit day, two-digit month and four-digit year, an
            // underscore, then hour, minute and second, and ".png". Two saves within the same
            // second get the same name.
            String name = "Image_" + sdf.format(new Date()) + ".png";

            String parent_folder = Environment.DIRECTORY_DOCUMENTS + File.separator + "files/JPGPNGImageConverter/"
                    + "JPGPNGImageConverter/Sticker";

            // Resolves the folder under the public external storage root and creates any missing
            // directories.
            File dir = Environment.getExternalStoragePublicDirectory(parent_folder);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The name holds no format specifiers, so String.format returns it unchanged.
            File file = new File(dir, String.format(name, 1));
            try {

                // A file with the same name, left by a save in the same second, is removed before
                // writing.
                if (file.exists()) {
                    MyFoldersActivity.deleteRecursively(file);
                }

                FileOutputStream fos = new FileOutputStream(file);
                // The stream is closed in finally even if compress throws. PNG is lossless, so the
                // quality value of 100 has no effect.
                try {
                    savedBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                } finally {
                    fos.close();
                }
                // Scanning registers the new file with the media store. The bitmap is recycled
                // only after the write, and imagePath is set last, so only a successful save sets
                // it.
                FileHelper.scanFile(EditTemplateActivity.this, file.getPath());
                savedBitmap.recycle();
                imagePath = file.getPath();

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
                // No half-written or empty PNG is left behind.
                file.delete();
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Only a successful write stores the trimmed path in AppUtils.savedImagePath, opens
            // ViewArtActivity and closes this editor. Otherwise the editor stays open.
            if (imagePath.length() > 0) {
                Log.e("Final Image:", imagePath);
                AppUtils.savedImagePath = imagePath.trim();
                startActivity(new Intent(EditTemplateActivity.this, ViewArtActivity.class));
                finish();

            }
        }
    }


    /**
     * Loads the sticker categories from the sticker_categories.json asset off the UI thread. It
     * reports through handler messages: 0 when the loop finishes and 99 on failure.
     */
    public final class LoadStickerCategoriesTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Boolean doInBackground(Void... params) {
            try {
                JSONObject jsonObject;
                JSONArray jsonMainNode;
                // Cleared first so a repeated load does not append duplicate categories.
                stickerCategories.clear();

                InputStream is = getAssets().open("sticker_categories.json");
                // The buffer is sized from available() and filled by a single read before being
                // decoded as UTF-8.
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                String jsonData = new String(buffer, "UTF-8");
                try {
                    jsonObject = new JSONObject(jsonData);
                } catch (Exception je) {
                    Log.e("JSON", je.toString());
                    jsonObject = null;
                }

                if (jsonObject == null) {
                    handler.sendMessage(handler.obtainMessage(99));
                }

                jsonMainNode = jsonObject.optJSONArray("story_data");
                if (jsonMainNode == null) {
                    handler.sendMessage(handler.obtainMessage(99));
                }

                // Each entry of story_data becomes a category with a trimmed name, an icon string
                // and the sticker paths from the folder Stickers/ plus the name with all
                // whitespace removed. For example, "Love Birds" maps to Stickers/LoveBirds.
                for (int i = 0; i < jsonMainNode.length(); i++) {
                    JSONObject jsonChildNode = jsonMainNode.optJSONObject(i);
                    stickerCategory = new StickerCategory();

                    String cate_name = jsonChildNode.optString("category_name");
                    stickerCategory.name = cate_name.trim();
                    stickerCategory.icon = jsonChildNode.optString("category_icon");
                    jsonChildNode.optString("template_count");
                    stickerCategory.stickers = loadStickerPaths(EditTemplateActivity.this, "Stickers" + File.separator + cate_name.replaceAll("\\s+", ""));

                    stickerCategories.add(stickerCategory);
                }

                // Message 0 makes the handler attach the grid adapter on the UI thread.
                handler.sendMessage(handler.obtainMessage(0));
                return true;
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            handler.sendMessage(handler.obtainMessage(99));
            // The task returns true on both paths, and onPostExecute does nothing with the result.
            return true;
        }

        @Override
        public void onPostExecute(Boolean result) {

        }
    }


    /**
     * Lists an asset folder and returns its sticker paths in numeric order. The number is read
     * from between the first underscore and the next dot of each path, so
     * "Stickers/Love/sticker_12.png" gives 12. The numbers are sorted ascending and the paths are
     * rebuilt from them, so sticker_2 comes before sticker_10, unlike a plain string sort.
     */
    public static ArrayList loadStickerPaths(EditTemplateActivity activity, String f_path) {
        ArrayList assets = new ArrayList();
        ArrayList path_list = new ArrayList();
        ArrayList pos_list = new ArrayList();
        pos_list.clear();

        try {
            if (path_list.size() > 0) {
                path_list.clear();
            }

            // An empty listing leaves path_list empty, so the method returns an empty list.
            String[] asset_lists = activity.getAssets().list(f_path);
            for (int i = 0; i < asset_lists.length; i++) {
                String path = f_path + File.separator + asset_lists[i];
                path_list.add(path);
            }

            if (path_list.size() > 0) {
                // file names look like "sticker_<number>.png"; sort them by that number
                for (int i = 0; i < path_list.size(); i++) {
                    String temp = ((String) path_list.get(i)).trim();
                    // indexOf runs on the full path, so the folder part must hold no underscore
                    // for the number to come from the file name.
                    String after_underscore = temp.substring(temp.indexOf("_") + 1);
                    String number_text = after_underscore.substring(0, after_underscore.indexOf("."));
                    // A name that does not parse throws here, before any path has been added to
                    // assets, so the catch leads to an empty result.
                    pos_list.add(Integer.parseInt(number_text));
                }
                Collections.sort(pos_list, new StickerIdComparator());
                for (int loop = 0; loop < pos_list.size(); loop++) {
                    // The rebuilt names assume the "sticker_<n>.png" form, and leading zeros are
                    // lost, so "sticker_01.png" comes back as "sticker_1.png".
                    String path = f_path + File.separator + "sticker_" + pos_list.get(loop) + ".png";
                    assets.add(path.trim());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return assets;
    }


    /**
     * Orders Integer values ascending. Any other element type throws ClassCastException in
     * compare.
     */
    public static final class StickerIdComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            return ((Integer) o1).compareTo((Integer) o2);
        }
    }
}
