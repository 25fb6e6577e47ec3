/*
 * Shows a native ad inside a banner container and resizes the layout to fit the ad's aspect ratio.
 * When the ad supplies its own view, render adds it, and a global-layout listener waits for a
 * nonzero size before applying one of two sizing rules picked by videoMode. Otherwise the first
 * image URL is loaded through ImageLoader, one failed load is retried, and a loaded bitmap is
 * posted as a BitmapShowTask that calls tryAndShow(Bitmap, ImageView). That method sets the
 * container height, and if the container has no width yet it defers itself to the image view's
 * first layout change.
 */
package com.xm.ark.adcore.ad.view.banner_render;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.view.RoundImageView;
import com.xm.ark.adcore.ad.view.media.MediaViewLayout;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.ErrorFormatter;
import unnamed.LoadCallback;
import unnamed.LoadingListener;

public class AdvancedBannerRender extends BaseBannerRender {

    public static final String TAG = StringDecoder.decode("");

    /**
     * Every added view goes here; its width drives all height calculations, and the sizing methods
     * overwrite its layout params height.
     */
    protected ViewGroup bannerContainer;

    /**
     * Only HORIZONTAL changes behaviour; UNSPECIFY and VERTICAL take the same paths in the sizing
     * code.
     */
    @ImageStyle
    private int mImageStyle = ImageStyle.HORIZONTAL;

    /**
     * Picks tryAndShow for DEFAULT_MODE or tryAndShow1 for MODE_1 when the ad brings its own view;
     * any other value adds the view without resizing.
     */
    @VideoMode
    private int videoMode = VideoMode.DEFAULT_MODE;


    /**
     * Set once the zero-width deferral is registered and never cleared, so a renderer registers
     * that layout listener at most once.
     */
    private boolean mHasCallPreDraw = false;

    /**
     * Counts layout-change callbacks so only the first one re-runs the bitmap sizing.
     */
    private final AtomicInteger mPreDrawTimes = new AtomicInteger(0);

    /**
     * Rounding settings read by generateImageView; an mCusRoundCorner of 0 or below, such as the
     * -1 the constructors pass, means no uniform radius.
     */
    private boolean mUseCircleImageView;
    private boolean mIsPartCorner;
    private int mCusRoundCorner;
    private int mLeftTopCorner;
    private int mLeftBottomCorner;
    private int mRightTopCorner;
    private int mRightBottomCorner;

    public @interface VideoMode {
        int DEFAULT_MODE = 0;
        int MODE_1 = 1;
    }

    public @interface ImageStyle {
        int UNSPECIFY = 0;
        int HORIZONTAL = 1;
        int VERTICAL = 2;
    }

    public AdvancedBannerRender(ViewGroup bannerContainer) {
        this(bannerContainer, false);
    }

    public AdvancedBannerRender(ViewGroup bannerContainer, boolean useCircleImageView) {
        // -1 disables the uniform radius, since generateImageView only uses values above 0.
        this(bannerContainer, useCircleImageView, -1);
    }


    public AdvancedBannerRender(ViewGroup bannerContainer, int cusRoundCorner) {
        this(bannerContainer, false, cusRoundCorner);
    }

    public AdvancedBannerRender(ViewGroup bannerContainer, boolean useCircleImageView, int cusRoundCorner) {
        this.bannerContainer = bannerContainer;
        mUseCircleImageView = useCircleImageView;
        mCusRoundCorner = cusRoundCorner;
        mCurrentRetryTimes = 0;
    }

    /**
     * Parameters arrive clockwise from the top left, but setPartCorner later receives them in
     * left-top, left-bottom, right-top, right-bottom order; mCusRoundCorner is forced to -1 so the
     * part-corner branch is reached.
     */
    public AdvancedBannerRender(ViewGroup bannerContainer, int leftTopCorner, int rightTopCorner, int rightBottomCorner, int leftBottomCorner) {
        this.bannerContainer = bannerContainer;
        mUseCircleImageView = false;
        mIsPartCorner = true;
        mCusRoundCorner = -1;
        mLeftTopCorner = leftTopCorner;
        mLeftBottomCorner = leftBottomCorner;
        mRightTopCorner = rightTopCorner;
        mRightBottomCorner = rightBottomCorner;
        mCurrentRetryTimes = 0;
    }

    /**
     * The first matching style wins: circle, then uniform radius, then per-corner radii, else a
     * plain ImageView. CENTER_CROP is only the default; tryAndShow(Bitmap, ImageView) may switch
     * it to FIT_XY.
     */
    protected ImageView generateImageView() {
        ImageView imageView;
        if (mUseCircleImageView) {
            RoundImageView roundImageView = new RoundImageView(bannerContainer.getContext());
            roundImageView.setAutoCircle(true);
            imageView = roundImageView;
        } else if (mCusRoundCorner > 0) {
            RoundImageView roundImageView = new RoundImageView(bannerContainer.getContext());
            roundImageView.setCusCorner(mCusRoundCorner);
            imageView = roundImageView;
        } else if (mIsPartCorner) {
            RoundImageView roundImageView = new RoundImageView(bannerContainer.getContext());
            roundImageView.setPartCorner(mLeftTopCorner, mLeftBottomCorner, mRightTopCorner, mRightBottomCorner);
            imageView = roundImageView;
        } else {
            imageView = new ImageView(bannerContainer.getContext());
        }

        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void render(final NativeAd<?> data) {
        if (bannerContainer == null || data == null) {
            return;
        }

        View view = data.getAdvancedView();
        //有自带的view，直接展示
        if (view != null) {
            // A View can have only one parent, so it is detached first or addView would throw;
            // both -1 sizes mean MATCH_PARENT.
            ViewUtils.removeParent(view);
            bannerContainer.addView(view, -1, -1);
            if (videoMode == VideoMode.DEFAULT_MODE) {
                tryAndShow(view);
            } else if (videoMode == VideoMode.MODE_1) {
                tryAndShow1(view);
            }

        } else {
            List<String> imageUrls = data.getImageUrlList();
            // With no URLs nothing is added to the container.
            if (imageUrls == null || imageUrls.size() == 0) {
                return;
            }
            final ImageView imageView = generateImageView();

            // Only the first URL is used; it is kept in a field so a retry can reload it.
            mImgUrl = imageUrls.get(0);
            StringDecoder.decode("");

            startLoadImg(new LoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // Posting defers sizing to the container's message queue, so when render runs
                    // on the UI thread it happens after the image view below is added.
                    bannerContainer.post(new BitmapShowTask(AdvancedBannerRender.this, bitmap, imageView));
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    // Passes this same listener so a retry reports back here.
                    checkAndRetry(this);
                }
            });

            // Added at once, before any bitmap arrives; the bitmap is set later by
            // tryAndShow(Bitmap, ImageView).
            bannerContainer.addView(imageView, -1, -1);
        }
    }


    /**
     * Reset to 0 only in the constructors, so the retry budget is shared by every render call on
     * this instance.
     */
    private int mCurrentRetryTimes;
    public static final int MAX_RETRY_TIMES = 1;

    /**
     * The failure is counted before the test: the first makes 1 and retries, the second makes 2,
     * exceeds MAX_RETRY_TIMES and stops, so at most two loads happen.
     */
    private void checkAndRetry(LoadingListener listener) {
        mCurrentRetryTimes++;
        StringDecoder.decode("");
        if (mCurrentRetryTimes > MAX_RETRY_TIMES) {
            StringDecoder.decode("");
            return;
        }

        StringDecoder.decode("");
        startLoadImg(listener);
    }


    private String mImgUrl;

    /**
     * A null or empty URL skips loading, so no callback fires and no sizing happens.
     */
    private void startLoadImg(LoadCallback callback) {
        if (!TextUtils.isEmpty(mImgUrl)) {
            ImageLoader.getInstance().loadImage(mImgUrl, ImageOptionUtils.getDefaultOption(), callback);
        }
    }


    public void setImageStyle(@ImageStyle int imageStyle) {
        this.mImageStyle = imageStyle;
    }

    public void setVideoMode(@VideoMode int videoMode) {
        this.videoMode = videoMode;
    }

    /**
     * Sizes the container from the ad view's own proportions once it has nonzero width and height;
     * until then the listener stays registered.
     */
    protected void tryAndShow(final View advancedView) {
        advancedView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (advancedView.getWidth() == 0 || advancedView.getHeight() == 0) {
                    return;
                }
                advancedView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int realWidth = advancedView.getWidth();
                int realHeight = advancedView.getHeight();
                double imgRatio = (double) realWidth / realHeight;


                // A landscape view keeps its ratio only under HORIZONTAL, otherwise 9:16 is used;
                // a portrait or square view under HORIZONTAL gets 16:9. A 1080x600 view in a
                // 720-wide container under HORIZONTAL gives ratio 1.8 and height 400.
                boolean isHorizontal = mImageStyle == ImageStyle.HORIZONTAL;
                if (realHeight < realWidth) {
                    if (!isHorizontal) {
                        imgRatio = 0.5625;
                    }
                } else {
                    if (isHorizontal) {
                        imgRatio = 1.7777778f;
                    }
                }
                int containerWidth = bannerContainer.getWidth();

                int containerHeight = bannerContainer.getHeight();

                int curHeight = (int) (containerWidth / imgRatio);

                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                // The height is written only when it differs, avoiding a layout request on every
                // pass.
                if (curHeight != containerHeight) {
                    ErrorFormatter.format("", "", "");
                    bannerContainer.getLayoutParams().height = curHeight;
                    bannerContainer.requestLayout();
                }

            }
        });
    }


    /**
     * Resizes the media view rather than the container: landscape media keeps its ratio across the
     * full width, while portrait or square media is fitted to a 16:9 height. The listener is
     * removed only after a size change is applied.
     */
    protected void tryAndShow1(final View advancedView) {
        advancedView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // For a MediaViewLayout the inner layout is measured and resized instead of the
                // wrapper.
                View mediaView = advancedView;
                if(mediaView instanceof MediaViewLayout){
                    mediaView = ((MediaViewLayout) mediaView).getMediaViewLayout();
                }
                int realWidth = mediaView.getWidth();
                int realHeight = mediaView.getHeight();
                if (realWidth == 0 || realHeight == 0) {
                    return;
                }
                double imgRatio = (double) realWidth / realHeight;

                // In a 720-wide container, 400x800 media (ratio 0.5) gets height 404, because the
                // float constant is slightly above 16/9, and width 202.
                boolean isHorizontal = realHeight < realWidth;
                double fitRatio = imgRatio;
                if (!isHorizontal) {
                    fitRatio = 1.7777778f;
                }
                int containerWidth = bannerContainer.getWidth();

                int containerHeight = bannerContainer.getHeight();

                int curHeight = (int) (containerWidth / fitRatio);
                int curWidth = (int) (curHeight * imgRatio);

                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                if (curHeight != containerHeight || curWidth != containerWidth) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    mediaView.getLayoutParams().height = curHeight;
                    // A width that truncates to 0 is left unchanged.
                    if (curWidth != 0) {
                        mediaView.getLayoutParams().width = curWidth;
                    }

                    //竖向素材时给容器设置背景色
                    if (!isHorizontal) {
                        advancedView.setBackgroundColor(Color.parseColor(StringDecoder.decode("")));
                    }
                    bannerContainer.requestLayout();
                    advancedView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    /**
     * With a measured container this always writes a height; with zero width it shows the bitmap
     * now and waits for one layout change to run again.
     */
    protected void tryAndShow(final Bitmap bitmap, final ImageView imageView) {
        StringDecoder.decode("");
        int realWidth = bitmap.getWidth();
        int realHeight = bitmap.getHeight();

        int containerWidth = bannerContainer.getWidth();
        if (containerWidth != 0) {

            // A 720-wide container gives 405 here.
            int defaultHeight = (int) (containerWidth / DEFAULT_RATIO);
            int curHeight = defaultHeight;


            double imgRatio = (double) realWidth / realHeight;

            // HORIZONTAL style with a tall bitmap (width at most 0.8 of height) keeps the 16:9
            // height and CENTER_CROP; every other case uses the bitmap's ratio with FIT_XY, so a
            // 1200x600 bitmap in a 720-wide container gives height 360.
            if (mImageStyle == ImageStyle.HORIZONTAL && imgRatio <= 0.8) {
                StringDecoder.decode("");
            } else {
                curHeight = (int) (containerWidth / imgRatio);

                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                StringDecoder.decode("");
            }

            ErrorFormatter.format("", "", "", "");

            bannerContainer.getLayoutParams().height = curHeight;

            // A layout pass is requested only when the height differs from the 16:9 default.
            if (defaultHeight != curHeight) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                bannerContainer.requestLayout();
            }
        } else {
            //宽度为0，直接显示图片，等待重绘之后再次调用这个方法
            if (!mHasCallPreDraw) {
                StringDecoder.decode("");
                mHasCallPreDraw = true;
                // Removing itself on the first callback and checking mPreDrawTimes limit this to
                // one re-run.
                imageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        imageView.removeOnLayoutChangeListener(this);
                        if (mPreDrawTimes.getAndIncrement() == 0) {
                            tryAndShow(bitmap, imageView);
                        }
                    }
                });
            }
        }

        // Reached in both branches, so the image shows even before sizing.
        imageView.setImageBitmap(bitmap);


    }


}
