package unnamed;

import android.view.HapticFeedbackConstants;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public final class HapticConstants {
    /**
     * The constant of HapticFeedbackConstants that the running platform defines for the index,
     * or NO_HAPTICS (-1) where it defines none. The FLAG_ fields are flags, not feedback.
     */
    public static int feedbackConstant(int index) {
        for (Field field : HapticFeedbackConstants.class.getFields()) {
            if (field.getType() != int.class || !Modifier.isStatic(field.getModifiers())
                    || field.getName().startsWith("FLAG_")) {
                continue;
            }
            try {
                if (field.getInt(null) == index) {
                    return index;
                }
            } catch (IllegalAccessException e) {
                // Public fields only; none is inaccessible.
            }
        }
        return HapticFeedbackConstants.NO_HAPTICS;
    }
}
