/*
 * An image button for the floating menu whose background is picked once, at construction, from a
 * light or dark drawable.
 */
package com.google.android.material.oneui.floatingdock.widget

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageButton

import com.google.android.material.oneui.floatingdock.R

import unnamed.ThemeUtils

class FloatingMenuItemView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatImageButton(context, attrs) {

    init {
        // Runs after the superclass constructor, so it replaces any XML background, and it won't
        // follow a later theme change.
        background = context.getDrawable(
            if (ThemeUtils.isLightTheme(context)) R.drawable.floating_menu_item_background_light
            else R.drawable.floating_menu_item_background_dark
        )
    }
}
