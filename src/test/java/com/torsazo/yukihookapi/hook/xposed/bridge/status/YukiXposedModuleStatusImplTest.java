/*
 * Pins what the status singleton INSTANCE answers in a plain JVM test: "unknown" for the framework
 * name and version, -1 for both numeric versions, and false for both activity checks.
 */
package com.torsazo.yukihookapi.hook.xposed.bridge.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class YukiXposedModuleStatusImplTest {
    @Test
    public void gettersAnswerInactiveValues() {
        YukiXposedModuleStatus_Impl status = YukiXposedModuleStatus_Impl.INSTANCE;
        assertEquals("unknown", status.getFrameworkName());
        assertEquals("unknown", status.getFrameworkVersion());
        assertEquals(-1, status.getFrameworkVersionCode());
        assertEquals(-1, status.getXposedApiVersion());
        assertFalse(status.isFrameworkActive());
        assertFalse(status.isModuleActivated());
    }
}
