/*
 * Checks under Robolectric that a FloatingMenuItemView given an explicit black background
 * attribute still ends up with a background drawable chosen by the theme: one resource for a light
 * theme and another for a dark one.
 */
package com.google.android.material.oneui.floatingdock.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FloatingMenuItemViewTest {
    /**
     * Builds the view in the given theme and reports which resource its background drawable was
     * created from, as recorded by the drawable's shadow.
     */
    private static int backgroundIn(int theme) {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), theme);
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.background, "@android:color/black").build();
        return shadowOf(new FloatingMenuItemView(context, attrs).getBackground()).getCreatedFromResId();
    }

    @Test
    public void backgroundFollowsTheTheme() {
        assertEquals(0x7f08015f, backgroundIn(android.R.style.Theme_Material_Light));
        assertEquals(0x7f080160, backgroundIn(android.R.style.Theme_Material));
    }
}
