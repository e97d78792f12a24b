package com.google.android.material.oneui.floatingdock.widget

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageButton

import unnamed.ThemeUtils

class FloatingMenuItemView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatImageButton(context, attrs) {

    init {
        // Runs after attrs are applied, overriding any XML background; chosen only once.
        background = context.getDrawable(
            if (ThemeUtils.isLightTheme(context)) 2131231071 else 2131231072
        )
    }
}
