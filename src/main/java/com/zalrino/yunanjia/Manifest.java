package com.zalrino.yunanjia;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    /**
     * Permission name generated from the manifest; it ends with the application package name.
     */
    public static final String yunanjia="getui.permission.GetuiService.com.zalrino.yunanjia";
  }
}
