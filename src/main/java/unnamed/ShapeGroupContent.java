/*
 * Holds the nullable animatable properties of a Lottie shape group: anchor point, position,
 * rotation, scale, opacity, skew, start and end opacity, and shape mode. All fields are final; the
 * full constructor stores each argument as given and the getters return them unchanged. The
 * no-argument constructor leaves all nine null. oOO0000, implemented from oO0oo0O0, returns null
 * for any drawable and layer, so callers get no content object from it.
 */
package unnamed;

import android.graphics.PointF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;

public class ShapeGroupContent implements com.airbnb.lottie.model.content.oO0oo0O0 {
    /**
     * Every property may be null, and neither constructor substitutes defaults, so callers of the
     * getters must check before use.
     */
    @Nullable
    private final AnimatableSizeValue anchorPoint;
    @Nullable
    private final AnimatableValue<PointF, PointF> position;
    @Nullable
    private final AnimatableTransform rotation;
    @Nullable
    private final AnimatableFloatValue scale;
    @Nullable
    private final AnimatableOpacityValue opacity;
    @Nullable
    private final AnimatableFloatValue skew;
    @Nullable
    private final AnimatableFloatValue startOpacity;
    @Nullable
    private final AnimatableFloatValue endOpacity;
    @Nullable
    private final AnimatableFloatValue shapeMode;

    public ShapeGroupContent() {
        // Delegates to the full constructor with all nine values null.
        this(null, null, null, null, null, null, null, null, null);
    }

    @Nullable
    public AnimatableFloatValue getSkew() {
        return skew;
    }

    @Nullable
    public AnimatableOpacityValue getOpacity() {
        return opacity;
    }

    @Nullable
    public AnimatableFloatValue getScale() {
        return scale;
    }

    @Nullable
    public AnimatableTransform getRotation() {
        return rotation;
    }

    @Nullable
    public AnimatableFloatValue getEndOpacity() {
        return endOpacity;
    }

    @Nullable
    public AnimatableFloatValue getStartOpacity() {
        return startOpacity;
    }

    @Nullable
    public AnimatableValue<PointF, PointF> getPosition() {
        return position;
    }

    @Nullable
    public AnimatableSizeValue getAnchorPoint() {
        return anchorPoint;
    }

    @Nullable
    public AnimatableFloatValue getShapeMode() {
        return shapeMode;
    }

    public ShapeGroupContent(
            @Nullable AnimatableSizeValue anchorPoint,
            @Nullable AnimatableValue<PointF, PointF> position,
            @Nullable AnimatableTransform rotation,
            @Nullable AnimatableFloatValue scale,
            @Nullable AnimatableOpacityValue opacity,
            @Nullable AnimatableFloatValue skew,
            @Nullable AnimatableFloatValue startOpacity,
            @Nullable AnimatableFloatValue endOpacity,
            @Nullable AnimatableFloatValue shapeMode) {
        this.anchorPoint = anchorPoint;
        this.position = position;
        this.rotation = rotation;
        this.scale = scale;
        this.opacity = opacity;
        this.skew = skew;
        this.startOpacity = startOpacity;
        this.endOpacity = endOpacity;
        this.shapeMode = shapeMode;
    }

    @Override
    @Nullable
    public ShapeContent oOO0000(LottieDrawable drawable, com.airbnb.lottie.model.layer.oO0oo0O0 layer) {
        // Neither argument is used.
        return null;
    }
}
