/*
 * Builds the content of a permission guide toast by inflating guide_toast_view into itself. That
 * layout holds a normal layout and an alternate vivo layout, each showing the app name, a
 * permission name and a logo. The constructor fills the app-name views from the name reported for
 * the running package. setContent and setLogo write to the views of both layouts, and switchToVivo
 * picks which layout is shown. Every setter returns this, so calls can be chained.
 */
package com.quavafen.callmodule.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;

import com.quavafen.callmodule.R;
import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.utils.SystemUtils;

public class GuideToastView extends FrameLayout {

    private TextView mContentTv;

    private ImageView mLogoIv;
    private ImageView mLogoTipsIv;

    private TextView mAppNameTipsTv;
    private TextView mAppNameTv;
    private TextView mPermissionNameTipsTv;
    private TextView mPermissionNameTv;
    private View mNormalLayout;
    private View mVivoLayout;

    /**
     * Both shorter constructors delegate to the three-argument one, with a null attribute set and
     * style 0, so every path inflates the layout.
     */
    public GuideToastView(@NonNull Context context) {
        this(context, null);
    }

    public GuideToastView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideToastView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attaching to this makes the layout a child of the view, so the later findViewById calls
        // on this reach its widgets.
        View root = LayoutInflater.from(context).inflate(R.layout.guide_toast_view, this, true);
        mNormalLayout = root.findViewById(R.id.normalLayout);
        mVivoLayout = root.findViewById(R.id.vivoLayout);

        mContentTv = findViewById(R.id.content);

        mLogoIv = findViewById(R.id.logo);
        mLogoTipsIv = findViewById(R.id.logo_tips);

        mAppNameTipsTv = findViewById(R.id.appNameTips);
        mAppNameTv = findViewById(R.id.appName);
        mPermissionNameTipsTv = findViewById(R.id.permissionNameTips);
        mPermissionNameTv = findViewById(R.id.permissionName);

        String appName = SystemUtils.getAppName(context, context.getPackageName());
        // The tips view shows the app name between two decoded fixed strings, while mAppNameTv
        // shows the bare name.
        mAppNameTipsTv.setText(StringDecoder.decode("") + appName + StringDecoder.decode(""));
        mAppNameTv.setText(appName);
    }

    public GuideToastView setContent(CharSequence content) {
        mContentTv.setText(content);

        mPermissionNameTipsTv.setText(StringDecoder.decode("") + content + StringDecoder.decode(""));
        mPermissionNameTv.setText(content);
        return this;
    }

    public GuideToastView setHtmlContent(String html) {
        // Only the main content view gets the HTML; the permission name views keep whatever
        // setContent last wrote.
        mContentTv.setText(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY));

        return this;
    }

    public GuideToastView setLogo(int logo) {
        mLogoIv.setImageResource(logo);

        mLogoTipsIv.setImageResource(logo);
        return this;
    }

    public GuideToastView setLogo(Drawable drawable) {
        mLogoIv.setImageDrawable(drawable);

        mLogoTipsIv.setImageDrawable(drawable);
        return this;
    }

    public GuideToastView switchToVivo(boolean isVivo) {
        // Exactly one layout is VISIBLE afterwards; the other is GONE, so it takes no space.
        if (isVivo) {
            mNormalLayout.setVisibility(GONE);
            mVivoLayout.setVisibility(VISIBLE);
        } else {
            mNormalLayout.setVisibility(VISIBLE);
            mVivoLayout.setVisibility(GONE);
        }

        return this;
    }
}
