package com.pelmevo.gamesdk.utils;

/**
 * 由 initSdk 创建并保存在 BaseSDK.mCppKey
 */
public class cppKey {
}
