/*
 * Runs the background eraser screen. onCreate sizes the canvas area as the full screen width by
 * the screen height minus a 120 dp bottom panel. One second later it loads the first background
 * and starts the image import on a worker thread behind a non-cancelable progress dialog. onClick
 * routes each button by view id to the EraserView in eraserView: tool buttons switch its mode and
 * call showToolPanel to swap the option panels, and undo and redo move historyIndex and replay the
 * history on the UI thread. While eraserView is null, every click only shows a warning toast. The
 * done button passes the final bitmap on through static fields and closes the screen.
 */
package com.norbefen.imageconverterjpgpng;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.eraser.BitmapUtils;
import app.eraser.CanvasRenderer;
import app.eraser.EraserView;
import app.editor.AppUtils;
import app.editor.CancelClickListener;
import app.editor.ImportDismissListener;
import app.editor.ImportRunnable;
import app.editor.OffsetSeekListener;
import app.editor.RadiusSeekListener;
import app.editor.SaveClickListener;
import app.editor.SharedState;
import app.editor.ThresholdSeekListener;
import touch.ZoomTouchListener;

public    class EraserActivity extends AppCompatActivity implements View.OnClickListener {
    public LinearLayout brushThresholdLay;
    public CanvasRenderer canvasRenderer;
    /**
     * Set once in onCreate and used as the target size for every scaled background drawn into
     * tbgImage.
     */
    public int canvasHeight;
    public int canvasWidth;
    public ImageView brushButton;
    public ImageView brushThresholdButton;
    public ImageView bgButton;
    public ImageView redoButton;
    public ImageView undoButton;
    public RelativeLayout cutSeekLay;
    public LinearLayout lassoCutLay;
    public LinearLayout insideCutLay;
    public LinearLayout outsideCutLay;
    /**
     * Static, so it is shared by every instance; onCreate resets it to 1. It runs from 1 to 6 and
     * selects which background the next press of the background button loads.
     */
    public static int bgIndex = 1;
    public RelativeLayout leftLayout;
    public TextView undoText;
    public TextView redoText;
    public TextView autoText, lassoText, eraseText, restoreText, zoomText;
    public RelativeLayout mainLayout;
    /**
     * Static, so it stays reachable after finish(). The done button fills it and also hands it on
     * through SharedState.cachedBitmap.
     */
    public static Bitmap resultBitmap; // This will hold the erased image

    public RelativeLayout offsetSeekLay;
    public RelativeLayout thresholdSeekLay;

    public ImageView restoreHint ;
    public RelativeLayout rightLayout ;

    /**
     * Cleared just before the import worker thread starts.
     */
    public boolean importing = false;

    public SeekBar offsetSeekBar , autoSeekBar , lassoSeekBar  , radiusSeekBar  , thresholdSeekBar ;

    public RelativeLayout  seekContainer ;
    /**
     * Recycled and set to null in onDestroy if it is still held then.
     */
    public Bitmap ownBitmap = null;
    /**
     * importDialog is kept so onDestroy can close it without firing its dismiss listener.
     * backgroundBitmap is a static, unscaled copy of the background currently shown, replaced on
     * each background change.
     */
    public ProgressDialog importDialog ;public static  Bitmap backgroundBitmap ;

    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppUtils.enterScreen(this);


        setContentView(R.layout.activity_eraser);
        AnimationUtils.loadAnimation(this, R.anim.view_push);

        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);

        this.autoText = findViewById(R.id.txt_auto);
        this.lassoText = findViewById(R.id.txt_lasso);
        this.eraseText = findViewById(R.id.txt_erase);
        this.restoreText = findViewById(R.id.txt_restore);
        this.zoomText = findViewById(R.id.txt_zoom);

        brushThresholdLay = findViewById(R.id.brush_lay_threshold);
        cutSeekLay = findViewById(R.id.offset_seekbar_lay);
        seekContainer = findViewById(R.id.rel_seek_container);
        mainLayout = findViewById(R.id.main_rel);
        thresholdSeekLay = findViewById(R.id.lay_threshold_seek);
        offsetSeekLay = findViewById(R.id.lay_offset_seek);
        lassoCutLay = findViewById(R.id.lay_lasso_cut);
        insideCutLay = findViewById(R.id.inside_cut_lay);
        outsideCutLay = findViewById(R.id.outside_cut_lay);
        undoButton = findViewById(R.id.btn_undo);
        redoButton = findViewById(R.id.btn_redo);
        bgButton = findViewById(R.id.btn_bg);
        brushButton = findViewById(R.id.btn_brush);
        brushThresholdButton = findViewById(R.id.btn_brush_threshold);
        tbgImage = findViewById(R.id.tbg_img);
        undoText = findViewById(R.id.txt_undo);
        redoText = findViewById(R.id.txt_redo);
        leftLayout = findViewById(R.id.left_layout);
        rightLayout = findViewById(R.id.right_layout);

        // Undo and redo start disabled because there is no history yet; setUndoRedoState switches
        // their state and counts later.
        undoButton.setOnClickListener(this);
        redoButton.setOnClickListener(this);
        undoButton.setEnabled(false);
        redoButton.setEnabled(false);

        bgButton.setOnClickListener(this);
        outsideCutLay.setOnClickListener(this);
        insideCutLay.setOnClickListener(this);


        offsetSeekBar = findViewById(R.id.offset_seekbar);
        autoSeekBar = findViewById(R.id.offset_seekbar1);
        lassoSeekBar = findViewById(R.id.offset_seekbar2);

        // One listener instance serves all three offset bars, so it is shared state across the
        // erase, auto and lasso panels.
        OffsetSeekListener offsetSeekListener = new OffsetSeekListener(this);
        offsetSeekBar.setOnSeekBarChangeListener(offsetSeekListener);
        autoSeekBar.setOnSeekBarChangeListener(offsetSeekListener);
        lassoSeekBar.setOnSeekBarChangeListener(offsetSeekListener);

        radiusSeekBar = findViewById(R.id.radius_seekbar);
        radiusSeekBar.setOnSeekBarChangeListener(new RadiusSeekListener(this));
        thresholdSeekBar = findViewById(R.id.threshold_seekbar);
        thresholdSeekBar.setOnSeekBarChangeListener(new ThresholdSeekListener(this));

        getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenHeight = displayMetrics.heightPixels;
        int screenWidth = displayMetrics.widthPixels;

        // Example: on a screen where 120 dp is 360 px and the display is 1080 by 2340, the canvas
        // is 1080 by 1980.
        int bottomPanelHeight = 120;
        canvasWidth = screenWidth;
        canvasHeight = screenHeight - BitmapUtils.dpToPx(this, bottomPanelHeight);
        // Resetting here keeps the button cycle in step with canvas_bg1, which the delayed task
        // below loads first.
        bgIndex = 1;

        // Runs on the UI thread one second after onCreate. It sets the first background, then
        // shows a non-cancelable dialog that ImportDismissListener picks up once ImportRunnable
        // finishes on its own thread.
        // It does nothing once the activity is finishing or destroyed.
        mainLayout.postDelayed(new Runnable() {
            public void run() {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                // The view gets a copy scaled to the canvas size, while backgroundBitmap keeps the
                // full-size resource.
                EraserActivity.this.tbgImage.setImageBitmap(BitmapUtils.loadScaledBitmap(EraserActivity.this, R.drawable.canvas_bg1, EraserActivity.this.canvasWidth, EraserActivity.this.canvasHeight));
                backgroundBitmap = BitmapUtils.loadBitmap(EraserActivity.this, R.drawable.canvas_bg1);
                try {
                    importing = false;
                    // If the string lookup throws, the catch below runs before the dialog is
                    // shown, so no import thread starts and no dismiss listener is attached.
                    importDialog = ProgressDialog.show(EraserActivity.this, "", getResources().getString(R.string.importing_image), true);
                    importDialog.setCancelable(false);
                    new Thread(new ImportRunnable(EraserActivity.this)).start();
                    importDialog.setOnDismissListener(new ImportDismissListener(EraserActivity.this));
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }

            }
        }, 1000);
    }


    public EraserView eraserView ;
    public ImageView tbgImage ;


    /**
     * Handles every button of the screen by view id. Each branch acts on eraserView directly, so
     * the whole body is guarded by the null check below.
     */
    public void onClick(View view) {
        if (eraserView != null) {
            int viewId = view.getId();

            // The four drawing tools share a pattern: enable touch on the eraser view, remove any
            // zoom listener from mainLayout so touches reach the view, set the mode, then redraw.
            if (viewId == R.id.auto_btn_lay1) {
                showToolPanel(R.id.auto_btn_lay1);
                eraserView.setTouchEnabled(true);
                mainLayout.setOnTouchListener(null);
                eraserView.setMODE(EraserView.MODE_WAND);
                eraserView.invalidate();

            } else if (viewId == R.id.lasso_btn_lay1) {
                // Lasso also shows the cut seek layout, which the inside and outside cut buttons
                // show again when they are pressed.
                cutSeekLay.setVisibility(View.VISIBLE);
                showToolPanel(R.id.lasso_btn_lay1);
                eraserView.setTouchEnabled(true);
                mainLayout.setOnTouchListener(null);
                eraserView.setMODE(EraserView.MODE_LASSO);
                eraserView.invalidate();

            } else if (viewId == R.id.erase_btn_lay1) {
                showToolPanel(R.id.erase_btn_lay1);
                eraserView.setTouchEnabled(true);
                mainLayout.setOnTouchListener(null);
                eraserView.setMODE(EraserView.MODE_ERASE);
                eraserView.invalidate();

            } else if (viewId == R.id.restore_btn_lay1) {
                showToolPanel(R.id.restore_btn_lay1);
                eraserView.setTouchEnabled(true);
                mainLayout.setOnTouchListener(null);
                eraserView.setMODE(EraserView.MODE_RESTORE);
                eraserView.invalidate();

            } else if (viewId == R.id.zoom_btn_lay1) {
                // Zoom inverts the pattern: the eraser view stops taking touches, mainLayout gets
                // a ZoomTouchListener, and the view's mode is set to 0.
                eraserView.setTouchEnabled(false);
                mainLayout.setOnTouchListener(new ZoomTouchListener());
                showToolPanel(R.id.zoom_btn_lay1);
                eraserView.setMODE(0);
                eraserView.invalidate();

            } else if (viewId == R.id.btn_bg) {
                // Cycle through the canvas backgrounds; the button shows the next one
                if (bgIndex == 1) {
                    // Trace: with bgIndex 1, a press moves it to 2, draws canvas_bg1 on the canvas
                    // and puts canvas_bg2 on the button. At 6, the press draws canvas_bg, wraps to
                    // 1 and puts canvas_bg1 on the button.
                    bgIndex =2;
                    tbgImage.setImageBitmap(null);
                    tbgImage.setImageBitmap(BitmapUtils.loadScaledBitmap(EraserActivity.this, R.drawable.canvas_bg1, canvasWidth, canvasHeight));
                    bgButton.setBackgroundResource(R.drawable.canvas_bg2);
                    backgroundBitmap = BitmapUtils.loadBitmap(EraserActivity.this, R.drawable.canvas_bg1);
                } else if (bgIndex == 2) {
                    bgIndex =3;
                    tbgImage.setImageBitmap(null);
                    tbgImage.setImageBitmap(BitmapUtils.loadScaledBitmap(EraserActivity.this, R.drawable.canvas_bg2, canvasWidth, canvasHeight));
                    bgButton.setBackgroundResource(R.drawable.canvas_bg3);
                    backgroundBitmap = BitmapUtils.loadBitmap(EraserActivity.this, R.drawable.canvas_bg2);
                } else if (bgIndex == 3) {
                    bgIndex =4;
                    tbgImage.setImageBitmap(null);
                    tbgImage.setImageBitmap(BitmapUtils.loadScaledBitmap(EraserActivity.this, R.drawable.canvas_bg3, canvasWidth, canvasHeight));
                    bgButton.setBackgroundResource(R.drawable.canvas_bg4);
                    backgroundBitmap = BitmapUtils.loadBitmap(EraserActivity.this, R.drawable.canvas_bg3);
                } else if (bgIndex == 4) {
                    bgIndex =5;
                    tbgImage.setImageBitmap(null);
                    tbgImage.setImageBitmap(BitmapUtils.loadScaledBitmap(EraserActivity.this, R.drawable.canvas_bg4, canvasWidth, canvasHeight));
                    bgButton.setBackgroundResource(R.drawable.canvas_bg5);
                    backgroundBitmap = BitmapUtils.loadBitmap(EraserActivity.this, R.drawable.canvas_bg4);
                } else if (bgIndex == 5) {
                    bgIndex =6;
                    tbgImage.setImageBitmap(null);
                    tbgImage.setImageBitmap(BitmapUtils.loadScaledBitmap(EraserActivity.this, R.drawable.canvas_bg5, canvasWidth, canvasHeight));
                    bgButton.setBackgroundResource(R.drawable.canvas_bg);
                    backgroundBitmap = BitmapUtils.loadBitmap(EraserActivity.this, R.drawable.canvas_bg5);
                } else if (bgIndex == 6) {
                    bgIndex = 1;
                    tbgImage.setImageBitmap(null);
                    tbgImage.setImageBitmap(BitmapUtils.loadScaledBitmap(EraserActivity.this, R.drawable.canvas_bg, canvasWidth, canvasHeight));
                    bgButton.setBackgroundResource(R.drawable.canvas_bg1);
                    backgroundBitmap = BitmapUtils.loadBitmap(EraserActivity.this, R.drawable.canvas_bg);
                }
            } else if (viewId == R.id.btn_undo) {
                // The dialog is shown at once. The worker thread only posts the undo to the UI
                // thread, then sleeps 500 ms, so the dialog stays up for about half a second
                // whatever the undo costs.
                final ProgressDialog progressDialog= ProgressDialog.show(this, "", getString(R.string.undoing) + "...", true);
                progressDialog.setCancelable(false);
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            EraserActivity.this.runOnUiThread(new Runnable() {
                                public void run() {
                                    EraserView eraserView = EraserActivity.this.eraserView;
                                    eraserView.lassoClosed=false;
                                    // Undo restores the original image first, then replayHistory
                                    // redraws the steps up to the new historyIndex. The restore
                                    // also runs when historyIndex is already -1, which leaves the
                                    // image unedited.
                                    eraserView.setImageBitmap(eraserView.originalBitmap);
                                    Log.i("testings", "Performing UNDO Curindx " + eraserView.historyIndex + "  " + eraserView.paths.size());
                                    // Example: historyIndex 2 with 3 entries in modeHistory
                                    // becomes 1; the undo count shown is 2 and the redo count is 3
                                    // - 2 = 1.
                                    if (eraserView.historyIndex >= 0) {
                                        eraserView.historyIndex--;
                                        eraserView.replayHistory();
                                        Log.i("testings", " Curindx " + eraserView.historyIndex + "  " + eraserView.paths.size());
                                        if (eraserView.undoRedoListener != null) {
                                            eraserView.undoRedoListener.undoStateChanged(eraserView.historyIndex + 1, true);
                                            eraserView.undoRedoListener.redoStateChanged(eraserView.modeHistory.size() - (eraserView.historyIndex + 1), true);
                                        }
                                        // When the index reaches -1, the undo count is 0 and the
                                        // undo button is disabled.
                                        if (eraserView.historyIndex < 0 && eraserView.undoRedoListener != null) {
                                            eraserView.undoRedoListener.undoStateChanged(eraserView.historyIndex + 1, false);
                                        }
                                    }
                                }
                            });
                            Thread.sleep(500);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        progressDialog.dismiss();
                    }
                }).start();
            } else if (viewId == R.id.btn_redo) {
                final ProgressDialog progressDialog = ProgressDialog.show(this, "", getString(R.string.redoing) + "...", true);
                progressDialog.setCancelable(false);
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            EraserActivity.this.runOnUiThread(new Runnable() {
                                public void run() {
                                    EraserView eraserView = EraserActivity.this.eraserView;
                                    eraserView.lassoClosed=false;
                                    StringBuilder logBuilder = new StringBuilder().append(eraserView.historyIndex + 1 >= eraserView.paths.size()).append(" Curindx ").append(eraserView.historyIndex).append(" ");
                                    ArrayList<Path> paths = eraserView.paths;
                                    Log.i("testings", logBuilder.append(paths.size()).toString());
                                    // Redo only acts while a later path exists. Example: with 3
                                    // paths and historyIndex 1, the index becomes 2; undo shows 3,
                                    // and the redo count drops to modeHistory.size() minus 3 with
                                    // redo disabled.
                                    if (eraserView.historyIndex + 1 < paths.size()) {
                                        // As in undo, the image is rebuilt from the original and
                                        // replayed, not patched with a single step.
                                        eraserView.setImageBitmap(eraserView.originalBitmap);
                                        eraserView.historyIndex++;
                                        eraserView.replayHistory();
                                        if (eraserView.undoRedoListener != null) {
                                            eraserView.undoRedoListener.undoStateChanged(eraserView.historyIndex + 1, true);
                                            eraserView.undoRedoListener.redoStateChanged(eraserView.modeHistory.size() - (eraserView.historyIndex + 1), true);
                                        }
                                        if (eraserView.historyIndex + 1 >= paths.size() && eraserView.undoRedoListener != null) {
                                            eraserView.undoRedoListener.redoStateChanged(eraserView.modeHistory.size() - (eraserView.historyIndex + 1), false);

                                        }
                                    }
                                }
                            });
                            Thread.sleep(500);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        progressDialog.dismiss();
                    }
                }).start();
            } else if (viewId == R.id.inside_cut_lay) {
                // The two cut buttons differ only in the flag passed to applyLasso: true for the
                // inside layout, false for the outside layout.
                cutSeekLay.setVisibility(View.VISIBLE);
                eraserView.applyLasso(true);

            } else if (viewId == R.id.outside_cut_lay) {
                cutSeekLay.setVisibility(View.VISIBLE);
                eraserView.applyLasso(false);

            }else if (viewId == R.id.btn_brush_threshold) {
                if (eraserView != null) {
                    // Toggles the shared squareBrush flag; needsRefresh is set so the view redraws
                    // with the new brush shape. The round shape shows brush_r and the square shape
                    // shows brush_s.
                    if (eraserView.squareBrush) {
                        eraserView.squareBrush = false;
                        eraserView.needsRefresh = true;
                        eraserView.invalidate();
                        brushThresholdButton.setImageResource(R.drawable.brush_r);
                    }else{
                        eraserView.squareBrush = true;
                        eraserView.needsRefresh = true;
                        brushThresholdButton.setImageResource(R.drawable.brush_s);
                        eraserView.invalidate();
                    }
                }
            }
            else if (viewId == R.id.btn_brush) {
                if (eraserView != null) {
                    // This button toggles the same flag as the threshold brush button, but each
                    // button updates only its own icon, so the two icons can show different
                    // shapes.
                    if (eraserView.squareBrush) {
                        eraserView.squareBrush = false;
                        eraserView.needsRefresh = true;
                        eraserView.invalidate();
                        brushButton.setImageResource(R.drawable.brush_r);
                    }else{
                        eraserView.squareBrush = true;
                        eraserView.needsRefresh = true;
                        brushButton.setImageResource(R.drawable.brush_s);
                        eraserView.invalidate();
                    }
                }
            } else if (viewId == R.id.done) {
                // getFinalBitmap produces the edited image; if it returns null, nothing else
                // happens and the screen stays open.
                resultBitmap = eraserView.getFinalBitmap(); // This will hold the erased image
                if(resultBitmap != null) {
                    try {
                        BitmapUtils.dpToPx(this, 42);

                        // The result is handed on through static SharedState fields rather than
                        // through the Intent. needsRefresh tells the reader that a new bitmap is
                        // waiting.
                        SharedState.cachedBitmap = resultBitmap;
                        SharedState.needsRefresh = true;

                        // The editor screen is started only when SharedState asks for it;
                        // otherwise the screen just finishes.
                        if (SharedState.openEditorAfterErase) {
                            startActivity(new Intent(this, EditTemplateActivity.class));
                        }

                        finish();
                    }catch(OutOfMemoryError err) {
                        err.printStackTrace();
                    }
                }
                return;
            }

        } else {
            // Reached for any click before the eraser view exists.
            Toast.makeText(this, getResources().getString(R.string.warn_draw_path), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Sets all five tool labels back to black so showToolPanel can then highlight only the
     * selected one.
     */
    public final void resetTextColors() {
        autoText.setTextColor(getResources().getColor(R.color.black));
        lassoText.setTextColor(getResources().getColor(R.color.black));
        eraseText.setTextColor(getResources().getColor(R.color.black));
        restoreText.setTextColor(getResources().getColor(R.color.black));
        zoomText.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Posts its work to the UI thread, so it can be called from any thread. It sets the button's
     * background and enabled state, writes the step count into the label, and makes both side
     * layouts visible.
     */
    public final void setUndoRedoState(TextView textView, int count, ImageView imageView, int backgroundRes, boolean enabled) {
        runOnUiThread(new Runnable() {
            public void run() {
                imageView.setBackgroundResource(backgroundRes);
                imageView.setEnabled(enabled);
                textView.setText(String.valueOf(count));
                EraserActivity.this.leftLayout.setVisibility(View.VISIBLE);
                EraserActivity.this.rightLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Shows the panels for the chosen tool and highlights its label. The id checks are independent
     * ifs, so restore passes through both its own block and the restore hint block below.
     */
    public final void showToolPanel(int toolId) {
        if (toolId == R.id.erase_btn_lay1) {
            // The seek bars hold the view's offset shifted by 150. Example: offset 0 gives
            // progress 150, and offset -30 gives 120.
            this.offsetSeekBar.setProgress(this.eraserView.getOffset() + 150);
            this.offsetSeekLay.setVisibility(View.VISIBLE);
            this.thresholdSeekLay.setVisibility(View.GONE);
            this.lassoCutLay.setVisibility(View.GONE);
            this.brushThresholdLay.setVisibility(View.VISIBLE);
            resetTextColors();
            this.eraseText.setTextColor(getResources().getColor(R.color.selector_color));
        }
        if (toolId == R.id.auto_btn_lay1) {
            // Auto uses its own offset bar and shows the threshold panel in place of the offset
            // panel.
            this.autoSeekBar.setProgress(this.eraserView.getOffset() + 150);
            this.offsetSeekLay.setVisibility(View.GONE);
            this.thresholdSeekLay.setVisibility(View.VISIBLE);
            this.lassoCutLay.setVisibility(View.GONE);
            this.brushThresholdLay.setVisibility(View.GONE);
            resetTextColors();
            this.autoText.setTextColor(getResources().getColor(R.color.selector_color));
        }
        // Lasso and zoom leave brushThresholdLay as it was, so it keeps the visibility set by the
        // previous tool.
        if (toolId == R.id.lasso_btn_lay1) {
            this.lassoSeekBar.setProgress(this.eraserView.getOffset() + 150);
            this.offsetSeekLay.setVisibility(View.GONE);
            this.thresholdSeekLay.setVisibility(View.GONE);
            this.lassoCutLay.setVisibility(View.VISIBLE);
            resetTextColors();
            this.lassoText.setTextColor(getResources().getColor(R.color.selector_color));
        }
        if (toolId == R.id.restore_btn_lay1) {
            this.offsetSeekBar.setProgress(this.eraserView.getOffset() + 150);
            this.offsetSeekLay.setVisibility(View.VISIBLE);
            this.thresholdSeekLay.setVisibility(View.GONE);
            this.lassoCutLay.setVisibility(View.GONE);
            this.brushThresholdLay.setVisibility(View.GONE);
            resetTextColors();
            this.restoreText.setTextColor(getResources().getColor(R.color.selector_color));
        }
        if (toolId == R.id.zoom_btn_lay1) {
            this.offsetSeekLay.setVisibility(View.GONE);
            this.thresholdSeekLay.setVisibility(View.GONE);
            this.lassoCutLay.setVisibility(View.GONE);
            resetTextColors();
            this.zoomText.setTextColor(getResources().getColor(R.color.selector_color));
        }
        // The restore hint is shown only for restore and hidden for every other tool.
        if (toolId == R.id.restore_btn_lay1) {
            this.restoreHint.setVisibility(View.VISIBLE);
            resetTextColors();
            this.restoreText.setTextColor(getResources().getColor(R.color.selector_color));
        } else {
            this.restoreHint.setVisibility(View.GONE);
        }
        // For every tool except zoom, the view receives mainLayout's current X scale, so the brush
        // matches the zoom level left by the zoom tool.
        if (toolId != R.id.zoom_btn_lay1) {
            this.eraserView.applyScale(this.mainLayout.getScaleX());
        }
    }

    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // On RESULT_OK for request 224, this screen passes OK on and closes.
        if (resultCode == RESULT_OK && requestCode == 224) {

            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Does not call super, so back never closes the screen directly. Leaving depends on the save
     * and cancel listeners of the dialog shown here.
     */
    public final void onBackPressed() {
        final Dialog dialog = new Dialog(this, R.style.TransparentBackground);
        // It has to be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_back);
        dialog.findViewById(R.id.dialog_save_btn_save).setOnClickListener(new SaveClickListener(this, dialog));

       dialog.findViewById(R.id.dialog_save_btn_cancel).setOnClickListener(new CancelClickListener(dialog));
        dialog.show();
    }

    public final void onResume() {
        super.onResume();
    }

    public final void onDestroy() {
        // Releases the pixel memory of ownBitmap; it is set to null so nothing uses the recycled
        // bitmap later.
        if (this.ownBitmap != null) {
            this.ownBitmap.recycle();
            this.ownBitmap = null;
        }
        // An open import dialog is closed without its listener, so no eraser views are built for
        // a destroyed activity.
        if (this.importDialog != null) {
            this.importDialog.setOnDismissListener(null);
            this.importDialog.dismiss();
        }
        // An open progress dialog of the view is dismissed only when the activity is not
        // finishing, for example when it is destroyed on a configuration change.
        // Before the import there is no view.
        if (!isFinishing() && this.eraserView != null) {
            Dialog progressDialog = this.eraserView.progressDialog;
            if (progressDialog != null && progressDialog.isShowing()) {
                this.eraserView.progressDialog.dismiss();
            }
        }
        super.onDestroy();
    }

}
