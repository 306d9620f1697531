/*
 * Hosts the photo editor screen. onCreate reads the input Uri and an optional output directory
 * from the launching Intent, adds the bottom-bar fragment, binds the top bar and image view,
 * applies the theme, and then loads the image with Glide into a full-size hdBitmap and a smaller
 * previewBitmap. Tool fragments sit on the fragment back stack; while one is open, apply and
 * cancel pop it instead of finishing, and apply starts ApplyEditTask with the tool fields. Child
 * editing activities hand their result back through the static intentResult, which
 * onActivityResult swaps in. Apply on the main screen saves hdBitmap in SaveBitmapTask and returns
 * the saved Uri.
 */
package com.ixmenia.sdk.activity;

import photo.editor.core.task.ApplyEditTask;
import app.editor.bottombar.BottomBarFragment;
import app.editor.bottombar.OrientationFragment;
import photo.editor.core.util.DialogUtils;
import photo.editor.core.util.ImageFileUtils;
import photo.editor.core.util.ThemeUtils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.resource.R;

import com.ixmenia.sdk.utils.IxmeNiaConstants;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

/**
 * PhotoEditor 메인 액티비티이다.
 */
public class IxmeNiaActivity extends Activity implements View.OnClickListener {

    /**
     * 편집 액티비티들이 돌려준 결과 비트맵이다.
     */
    public static Bitmap intentResult;

    /**
     * PhotoEditor Tool Values
     */
    public static final int TOOL_FILTER = 0;
    public static final int TOOL_FRAME = 1;
    public static final int TOOL_ROUND = 2;
    public static final int TOOL_EXPOSURE = 3;
    public static final int TOOL_CONTRAST = 4;
    public static final int TOOL_VIGNETTE = 5;
    public static final int TOOL_CROP = 6;
    public static final int TOOL_ORIENTATION = 7;
    public static final int TOOL_SATURATION = 8;
    public static final int TOOL_SHARPNESS = 9;
    public static final int TOOL_WARMTH = 10;
    public static final int TOOL_PIXELATE = 11;
    public static final int TOOL_DRAW = 12;
    public static final int TOOL_STICKER = 13;
    public static final int TOOL_TEXT = 14;

    /**
     * BottomBar Fragment 의 Tag 값이다.
     */
    public static final String BOTTOM_FRAGMENT_TAG = "bottom_fragment_tag";

    /**
     * 다른 편집 액티비티를 실행할 때 쓰는 요청 코드들이다.
     */
    public final int REQUEST_CODE_STICKER = 1;
    public final int REQUEST_CODE_TEXT = 2;
    public final int REQUEST_CODE_CROP = 3;
    public final int REQUEST_CODE_DRAW = 4;

    /**
     * 불러온 사진의 원본 사진을 메모리에 올린 비트맵이다.
     */
    public Bitmap hdBitmap;

    /**
     * 사용자에게 보여지는 미리보기 사이즈의 비트맵이다.
     */
    public Bitmap previewBitmap;

    /**
     * 로딩 창, 현재 에디터의 타이틀, 적용 버튼, 취소 버튼
     */
    public ProgressBar loadingBar;
    public TextView titleText;
    public ImageButton applyButton;
    public ImageButton cancelButton;

    /**
     * 비율을 계산해서 화면에 이미지를 보여주기 위한 ImageView
     */
    public ImageView dsMainImageView;
    /**
     * 입력 uri
     */
    public Uri inputUri;

    /**
     * tool 별 필요한 변수들.
     */
    public Drawable savedDrawable;
    /**
     * These are the tool parameters that onClick passes to ApplyEditTask on apply. When toolType
     * is TOOL_ORIENTATION, apply also takes OrientationFragment.hdBitmap as the new hdBitmap
     * before the task starts.
     */
    public int filterLutIdValue;
    public int frameIdValue;
    public int seekBarValue;
    public int toolType;

    /**
     * 결과가 저장될 위치
     */
    public String outputDirectory;
    /**
     * 메인 액티비티에서 추가하고싶은 View를 별도로 커스텀 해서 리니어 레이아웃 담은 것
     */
    public static View dsCustomView;

    /**
     * 에디터를 종료할 것인지 확인하는 다이얼로그를 표시한다.
     */
    public final void showExitDialog() {
        // Confirming finishes with RESULT_CANCELED and an empty Intent, so the caller receives no
        // Uri. The negative button only closes the dialog and leaves the editor as it was.
        AlertDialog.Builder builder = new AlertDialog.Builder(IxmeNiaActivity.this);
        builder.setMessage(R.string.ds_photo_editor_exit_dialog_message)
                .setPositiveButton(R.string.ds_photo_editor_exit_dialog_positive_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent();
                        setResult(RESULT_CANCELED, intent);
                        finish();
                    }
                })
                .setNegativeButton(R.string.ds_photo_editor_exit_dialog_negative_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Do nothing
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 탭했을 경우 보여지는 BottomBarFragment를 추가한다.
     *
     * @param savedInstanceState 이전 인스턴스
     */
    public final void addBottomBarFragment(Bundle savedInstanceState) {
        // savedInstanceState 가 null 이 아니면 이미 fragment 가 추가된 상태
        if (findViewById(R.id.ds_photo_editor_bottom_bar_fragment_container) != null) {
            // A non-null savedInstanceState means the activity is being recreated, and the
            // framework restores the tagged fragment itself. Adding it again here would stack a
            // second BottomBarFragment in the container.
            if (savedInstanceState != null) {
                return;
            }
            BottomBarFragment bottomBarFragment = new BottomBarFragment();
            // The fragment receives the launching Intent's extras as its arguments.
            bottomBarFragment.setArguments(getIntent().getExtras());

            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // The add is not put on the back stack, so the back-stack count stays 0 on the main
            // screen. onBackPressed and onClick rely on that count to tell the main screen apart
            // from an open tool.
            fragmentTransaction.add(R.id.ds_photo_editor_bottom_bar_fragment_container, bottomBarFragment, BOTTOM_FRAGMENT_TAG).commit();
        }
    }

    /**
     * 수정에 필요한 Image View를 비롯한 여러 화면 상 View들을 바인딩 한다.
     */
    public final void bindViews() {
        loadingBar = findViewById(R.id.ds_photo_editor_top_progress_bar);
        titleText = findViewById(R.id.ds_photo_editor_top_text_view);
        applyButton = findViewById(R.id.ds_photo_editor_top_button_apply);
        cancelButton = findViewById(R.id.ds_photo_editor_top_button_cancel);
        // The activity is the single click listener for both buttons and the image view; onClick
        // dispatches on the view id.
        applyButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        dsMainImageView = findViewById(R.id.ds_photo_editor_image_view);
        dsMainImageView.setOnClickListener(this);
    }

    /**
     * 이미지를 불러오기위한 메소드이다.
     */
    public final void loadImage() {
        // A non-cancelable progress dialog stays up until Glide reports success or failure, and
        // every listener path dismisses it.
        ProgressDialog progressDialog = DialogUtils.createProgressDialog(IxmeNiaActivity.this, getString(R.string.ds_photo_editor_loading_indicator_loading), 1, false);
        progressDialog.show();
        // Glide decodes at the size that ImageFileUtils.getTargetSize computes for this Uri, not
        // at the source's full size.
        Point calculatedSize = ImageFileUtils.getTargetSize(this, inputUri);
        // Disk and memory caches are both skipped. As a result, every call, including the reset
        // triggered by tapping the image, decodes the source Uri again instead of reusing an
        // edited or cached copy.
        RequestBuilder<Drawable> builder = Glide.with(this)
                .load(inputUri)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .apply(new RequestOptions().override(calculatedSize.x, calculatedSize.y));
        builder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                Toast.makeText(IxmeNiaActivity.this, getString(R.string.ds_photo_editor_error_unknown), Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
                IxmeNiaActivity.this.finish();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                try {
                    // The cast throws for drawables that are not BitmapDrawable. That case is
                    // treated like a load failure, and returning true stops Glide from setting the
                    // resource on the view.
                    hdBitmap = ((BitmapDrawable) resource).getBitmap();
                } catch (Exception e) {
                    Toast.makeText(IxmeNiaActivity.this, getString(R.string.ds_photo_editor_error_unknown), Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                    IxmeNiaActivity.this.finish();
                    return true;
                }


                int previewWidth, previewHeight;
                Display display = getWindowManager().getDefaultDisplay();
                Point screenSize = new Point();
                display.getSize(screenSize);

                // The short side is taken as the width and the long side as the height, so the
                // limits below do not depend on the current screen orientation.
                int screenWidthPixel = Math.min(screenSize.x, screenSize.y);
                int screenHeightPixel = Math.max(screenSize.x, screenSize.y);
                // Photo Editor 가 보여주는 사이즈는 비율별로 체크해서 지정한다.
                int viewWidth = screenWidthPixel;
                int viewHeight = screenHeightPixel;

                previewWidth = hdBitmap.getWidth();
                previewHeight = hdBitmap.getHeight();
                // Below API 23, hdBitmap itself is downscaled. A landscape image wider than 1.5
                // screen widths is shrunk: for example, 4000x3000 on a 1080-wide screen becomes
                // 1620x1215. A portrait or square image taller than 1.2 screen heights is shrunk
                // the same way.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    // API 23 미만에서는 원본 비트맵이 화면 크기에 비해 지나치게 크면 비율을 유지한 채 줄인다.
                    if (previewWidth > previewHeight) {
                        double maxWidth = screenWidthPixel * 1.5;
                        if (previewWidth > maxWidth) {
                            // 배율에 따른 width height 재지정
                            previewWidth = (int) maxWidth;
                            // The new height is derived from the unscaled hdBitmap dimensions,
                            // which are still in place because setHdBitmap runs only after the
                            // scaling.
                            previewHeight = (int) (maxWidth * hdBitmap.getHeight() / hdBitmap.getWidth());
                            Bitmap smallBitmap = Bitmap.createScaledBitmap(hdBitmap, previewWidth, previewHeight, true);
                            IxmeNiaActivity.this.setHdBitmap(smallBitmap);
                        }
                    } else {
                        double maxHeight = screenHeightPixel * 1.2;
                        if (previewHeight > maxHeight) {
                            // 배율에 따른 width height 재지정
                            previewHeight = (int) maxHeight;
                            previewWidth = (int) (maxHeight * hdBitmap.getWidth() / hdBitmap.getHeight());
                            Bitmap smallBitmap = Bitmap.createScaledBitmap(hdBitmap, previewWidth, previewHeight, true);
                            IxmeNiaActivity.this.setHdBitmap(smallBitmap);
                        }
                    }
                }

                // 미리보기 비트맵은 화면 크기에 맞춰 만든다.
                if (previewWidth > previewHeight) {
                    // A landscape preview is capped at 90% of the short screen side. For example,
                    // 1620x1215 on a 1080-wide screen gives a width of 972 and a height of
                    // 972*1215/1620 = 729, using integer arithmetic evaluated left to right.
                    if (previewWidth > viewWidth * 9 / 10) {
                        // The height must be computed before the width is overwritten, because the
                        // calculation needs the old width.
                        previewHeight = viewWidth * 9 / 10 * previewHeight / previewWidth;
                        previewWidth = viewWidth * 9 / 10;
                        previewBitmap = Bitmap.createScaledBitmap(hdBitmap, previewWidth, previewHeight, true);
                    } else {
                        // An image that is already small enough still gets its own mutable
                        // ARGB_8888 copy, so in this branch previewBitmap is a separate bitmap
                        // from hdBitmap.
                        previewBitmap = hdBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    }
                } else {
                    // A portrait or square preview is capped at 60% of the long screen side. For
                    // example, 3000x4000 on a 2340-tall screen gives a height of 1404 and a width
                    // of 1404*3000/4000 = 1053.
                    if (previewHeight > viewHeight * 6 / 10) {
                        previewWidth = viewHeight * 6 / 10 * previewWidth / previewHeight;
                        previewHeight = viewHeight * 6 / 10;
                        previewBitmap = Bitmap.createScaledBitmap(hdBitmap, previewWidth, previewHeight, true);
                    } else {
                        previewBitmap = hdBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    }
                }

                dsMainImageView.setImageBitmap(previewBitmap);
                progressDialog.dismiss();
                // Returning true keeps Glide from also placing the decoded drawable into the image
                // view, so the view shows previewBitmap.
                return true;
            }
        });
        // into() starts the request, with the image view as the target.
        builder.into(dsMainImageView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ds_photo_editor);

        // Extra 로부터 설정값을 불러옴
        inputUri = getIntent().getData();
        Bundle bundle = getIntent().getExtras();
        // 메인 액티비티는 inputUri 가 필수값이지만 나머지는 필수로 요구하지 않으며, 값이 없다면 null 이다.
        if (bundle != null) {
            // outputDirectory stays null when there are no extras and is passed unchanged to
            // ImageFileUtils.saveBitmap when saving.
            outputDirectory = bundle.getString(IxmeNiaConstants.DS_PHOTO_EDITOR_OUTPUT_DIRECTORY);
        }
        // inputUri 가 없다면 수정할 내용이 없음
        if (inputUri == null) {
            // The return skips fragment, view and image setup entirely, so the activity finishes
            // without touching any of the views.
            Toast.makeText(this, getString(R.string.ds_photo_editor_error_no_uri), Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // Fragment 를 추가한다.
        addBottomBarFragment(savedInstanceState);
        // Views must be bound before refreshColorTheme, which sets icons on applyButton and
        // cancelButton, and before loadImage, which targets dsMainImageView.
        bindViews();
        refreshColorTheme();
        // 이미지 불러오기 및 개별 예외처리
        loadImage();
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getFragmentManager();
        int fragmentBackStackSize = fragmentManager.getBackStackEntryCount();

        // An empty back stack means the main screen, so back asks whether to exit. Otherwise a
        // tool fragment is open: unless the loading bar is visible, the drawable saved before the
        // tool opened is restored, and the framework pops the fragment.
        if (fragmentBackStackSize == 0) {
            showExitDialog();
        } else {
            // 프래그먼트 스택에 남아 있는 경우, 로딩중에는 백버튼을 비활성화 한다.
            if (!isLoadingIndicatorShowing()) {
                // The image and title are restored only when a drawable was saved, but
                // super.onBackPressed pops the fragment either way.
                if (savedDrawable != null) {
                    dsMainImageView.setImageDrawable(savedDrawable);
                    updateTopbarTitle(getString(R.string.ds_photo_editor_main_title));
                }
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onClick(View v) {
        final FragmentManager fragmentManager = getFragmentManager();
        final int fragmentBackStackSize = fragmentManager.getBackStackEntryCount();

        if (v.getId() == R.id.ds_photo_editor_top_button_apply) {
            // On the main screen, apply saves hdBitmap and finishes with its Uri. It is ignored
            // while loading or before any image has loaded.
            if (fragmentBackStackSize == 0) {
                if (hdBitmap != null && !isLoadingIndicatorShowing()) {
                    new SaveBitmapTask().execute(hdBitmap);
                }
            } else {
                // 편집을 위한 프래그먼트인 경우, 로딩 중에는 동작하지 않는다.
                if (!isLoadingIndicatorShowing()) {
                    // The tool fragment is popped first, and then ApplyEditTask is started with
                    // the stored tool parameters and toolType.
                    fragmentManager.popBackStack();
                    updateTopbarTitle(getString(R.string.ds_photo_editor_main_title));
                    // 회전 도구에서 만든 비트맵을 원본 비트맵으로 가져온다.
                    if (toolType == TOOL_ORIENTATION) {
                        // The orientation tool leaves its rotated bitmap in a static field of
                        // OrientationFragment. That bitmap is taken over as hdBitmap, and the
                        // static field is cleared so it no longer holds the bitmap.
                        setHdBitmap(OrientationFragment.hdBitmap);
                        OrientationFragment.hdBitmap = null;
                    }

                    new ApplyEditTask(IxmeNiaActivity.this, filterLutIdValue, frameIdValue, seekBarValue).execute(toolType);
                }
            }
        } else if (v.getId() == R.id.ds_photo_editor_top_button_cancel) {
            if (fragmentBackStackSize == 0) {
                showExitDialog();
            } else {
                // 편집을 위한 프래그먼트인 경우, 로딩 중에는 동작하지 않는다.
                if (!isLoadingIndicatorShowing()) {
                    // Unlike back, cancel does nothing unless a drawable was saved, so with
                    // savedDrawable null the tool stays open.
                    if (savedDrawable != null) {
                        dsMainImageView.setImageDrawable(savedDrawable);
                        fragmentManager.popBackStack();
                        updateTopbarTitle(getString(R.string.ds_photo_editor_main_title));
                    }
                }
            }
        } else if (v.getId() == R.id.ds_photo_editor_image_view) {
            // Tapping the image on the main screen offers a reset. Confirming calls loadImage,
            // which reloads from inputUri and replaces hdBitmap and previewBitmap, discarding all
            // edits.
            if (fragmentBackStackSize == 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(IxmeNiaActivity.this);
                builder.setMessage(R.string.ds_photo_editor_main_reset_menu)
                        .setPositiveButton(R.string.ds_photo_editor_text_dialog_positive_button, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                loadImage();
                            }
                        })
                        .setNegativeButton(R.string.ds_photo_editor_text_dialog_negative_button, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // Do nothing
                            }
                        });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results from the four editing activities are accepted, and only when both
        // intentResult and the current preview are live, unrecycled bitmaps.
        if (resultCode == RESULT_OK &&
                (requestCode == REQUEST_CODE_CROP ||
                        requestCode == REQUEST_CODE_STICKER ||
                        requestCode == REQUEST_CODE_TEXT ||
                        requestCode == REQUEST_CODE_DRAW)) {
            // 새로 변경한 이미지로 원본과 미리보기 비트맵을 모두 바꾼다.
            if (intentResult != null && !intentResult.isRecycled() && previewBitmap != null && !previewBitmap.isRecycled()) {
                hdBitmap = intentResult;
                // 프리뷰 이미지를 새로 지정
                float previewScale = 1.0f * hdBitmap.getWidth() / previewBitmap.getWidth() ;
                previewBitmap = Bitmap.createScaledBitmap(
                        hdBitmap,
                        (int)(hdBitmap.getWidth() /previewScale),
                        (int)(hdBitmap.getHeight() /previewScale),
                        true
                );
                dsMainImageView.setImageBitmap(previewBitmap);
            }
        }
        // statics 변수가 계속 남아있지않도록 비워줌
        if (requestCode == REQUEST_CODE_CROP) {
            IxmeNiaCropActivity.original = null;
        } else if (requestCode == REQUEST_CODE_STICKER) {
            IxmeNiaStickerActivity.original = null;
        } else if (requestCode == REQUEST_CODE_TEXT) {
            IxmeNiaTextActivity.original = null;
        } else if (requestCode == REQUEST_CODE_DRAW) {
            IxmeNiaDrawActivity.original = null;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // static dsCustomView 값 유출 방지를 위해 null 처리
        dsCustomView = null;
        super.onDestroy();
    }

    /**
     * 테마를 적용시킨다.
     */
    public void refreshColorTheme() {
        Bundle extra = getIntent().getExtras();
        // Without extras, the theme is reset to its defaults, which the layout already shows, and
        // no custom view is applied.
        ThemeUtils.loadFromExtras(extra);
        // loadFromExtras runs first so the ThemeUtils getters return the caller's values. With
        // extras present, those values are applied to the root, both bars and the two top buttons.
        if (extra != null) {

            findViewById(R.id.ds_photo_editor_root_layout).setBackgroundColor(ThemeUtils.getBackgroundColor());
            findViewById(R.id.ds_photo_editor_top_bar).setBackgroundColor(ThemeUtils.getBarColor());
            findViewById(R.id.ds_photo_editor_bottom_bar_fragment_container).setBackgroundColor(ThemeUtils.getBarColor());

            applyButton.setImageResource(ThemeUtils.getApplyIcon());
            cancelButton.setImageResource(ThemeUtils.getCancelIcon());

            // The custom view is added only when the flag is true and dsCustomView has been set.
            // removeAllViews leaves it as the container's only child.
            if (extra.getBoolean(IxmeNiaConstants.DS_CUSTOM_VIEW, false)) {
                // 커스텀 뷰를 컨테이너에 넣는다.
                if (dsCustomView != null) {
                    LinearLayout viewContainerLayout = findViewById(R.id.ds_photo_editor_view_container);
                    viewContainerLayout.removeAllViews();
                    viewContainerLayout.addView(dsCustomView);
                }
            }
        }
    }

    /**
     * Stores the drawable that back and cancel put back into the image view when a tool is left
     * without applying.
     */
    public void saveCurrentDrawable(Drawable drawable) {
        savedDrawable = drawable;
    }

    /**
     * Setter & Getter 들
     */
    public Bitmap getHdBitmap() {
        return hdBitmap;
    }

    /**
     * This only replaces the field; previewBitmap is not regenerated, so callers must refresh the
     * preview themselves if needed.
     */
    public void setHdBitmap(Bitmap hdBitmap) {
        this.hdBitmap = hdBitmap;
    }

    public Bitmap getPreview() {
        return previewBitmap;
    }

    public void showLoadingIndicator() {
        loadingBar.setVisibility(View.VISIBLE);
    }

    public void dismissLoadingIndicator() {
        loadingBar.setVisibility(View.GONE);
    }

    /**
     * The loading bar's visibility doubles as the busy flag. It blocks main-screen apply, and
     * back, apply and cancel while a tool is open.
     */
    public boolean isLoadingIndicatorShowing() {
        return loadingBar.getVisibility() == View.VISIBLE;
    }

    public void updateTopbarTitle(CharSequence title) {
        titleText.setText(title);
    }

    /**
     * Writes a bitmap through ImageFileUtils.saveBitmap off the main thread, then finishes the
     * activity with RESULT_OK and the returned Uri as the result data.
     */
    public class SaveBitmapTask extends AsyncTask<Bitmap, Void, Uri> {

        public ProgressDialog progressDialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            progressDialog = DialogUtils.createProgressDialog(IxmeNiaActivity.this, IxmeNiaActivity.this.getString(R.string.ds_photo_editor_finish_up_loading_indicator), 1, false);
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }

        @Override
        public Uri doInBackground(Bitmap... params) {
            Bitmap bitmap = params[0];
            // Only the first bitmap argument is used, and it is saved into outputDirectory, which
            // may be null.
            return ImageFileUtils.saveBitmap(IxmeNiaActivity.this, bitmap, outputDirectory);
        }

        @Override
        public void onPostExecute(Uri uri) {
            super.onPostExecute(uri);

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // setData receives whatever saveBitmap returned, and the result code is RESULT_OK in
            // every case.
            Intent intent = new Intent();
            intent.setData(uri);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
