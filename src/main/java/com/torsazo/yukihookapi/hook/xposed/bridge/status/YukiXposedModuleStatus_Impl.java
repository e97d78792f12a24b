package com.torsazo.yukihookapi.hook.xposed.bridge.status;

import android.util.Log;

import androidx.annotation.Keep;

/**
 * 这是 API 框架几个反混淆的类之一
 * <p>
 * 你可以直接随意调用这里的内容，并放心使用（API 会保留它的，不会进行混淆处理）
 */
@Keep
public final class YukiXposedModuleStatus_Impl {
    /**
     * The one shared instance, created when the class loads.
     */
    public static final YukiXposedModuleStatus_Impl INSTANCE = new YukiXposedModuleStatus_Impl();
    /** 占位执行，条件几乎不会成立 */
    private final void placeholderExecution() {
        // The clock reads exactly zero practically never, so the log call practically never runs
        // and every getter just returns its fixed inactive value.
        if (System.currentTimeMillis() == 0) Log.d("7507", "659980");
    }
    /**
     * Private so that INSTANCE stays the only instance; every getter here returns the same
     * constant on each call.
     */
    private YukiXposedModuleStatus_Impl() {}

    /**
     * 获取框架名称
     *
     * @return {@link String} 如果插件框架未激活则返回 {@code unknown}
     */
    public final String getFrameworkName() { placeholderExecution(); return "unknown"; }

    /**
     * 获取框架版本代码
     *
     * @return {@link Integer} 如果插件框架未激活则返回 -1
     */
    public final int getFrameworkVersionCode() { placeholderExecution(); return -1; }

    /**
     * 判断框架是否激活
     *
     * @return {@link Boolean} 如果插件框架已激活返回 {@code true} 如果未激活返回 {@code false}
     */
    public final boolean isFrameworkActive() { placeholderExecution(); return false; }

    /**
     * 获取框架版本
     *
     * @return {@link String} 如果插件框架未激活则返回 {@code unknown}
     */
    public final String getFrameworkVersion() { placeholderExecution(); return "unknown"; }

    /**
     * 判断模块是否激活
     *
     * @return {@link Boolean} 如果插件模块已激活返回 {@code true} 如果未激活返回 {@code false}
     */
    public final boolean isModuleActivated() { placeholderExecution(); return false; }

    /**
     * 获取当前框架支持的 api 版本
     *
     * @return {@link Integer} 如果插件框架未激活则返回 -1
     */
    public final int getXposedApiVersion() { placeholderExecution(); return -1; }
}
