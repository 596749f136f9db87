/*
 * Sets a save-state icon on an ImageView. The unsaved state uses an unselected icon tinted with
 * the default icon color, and the saved state uses a selected icon tinted with the theme's primary
 * color, read from the view's context. Both methods get the drawable through the injected
 * drawableUtil, so that field must be filled before either is called.
 */
package com.stepstone.base.util.view;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.stepstone.base.ColorResources;
import com.stepstone.base.DrawableResources;
import com.stepstone.base.ThemeAttributes;
import com.stepstone.base.core.common.os.ColorResolver;
import com.stepstone.base.util.SCDrawableUtil;
import com.stepstone.base.util.scope.FeatureScope;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
@FeatureScope
public class SCStarViewUtil {

    /**
     * Filled by field injection after construction, not by a constructor. An instance made with
     * plain new keeps this null, and both methods then fail with a NullPointerException.
     */
    @Inject
    SCDrawableUtil drawableUtil;

    public void setNotSavedIcon(ImageView imageView) {
        Drawable starDrawable = drawableUtil.getDrawable(
                DrawableResources.ic_save_not_selected_24dp,
                ColorResources.sc_icon_color_default,
                false);
        imageView.setImageDrawable(starDrawable);
    }

    public void setSavedIcon(ImageView imageView) {
        Drawable starDrawable = drawableUtil.getTintedDrawable(
                DrawableResources.ic_save_selected_24dp,
                ColorResolver.resolveColor(imageView.getContext(), ThemeAttributes.colorPrimary, 0),
                false);
        imageView.setImageDrawable(starDrawable);
    }

}
