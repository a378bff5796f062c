/*
 * Completion callback for reading shared users; UsersHandler calls it on the main thread.
 */
package com.pelmevo.gamesdk.data;

import com.pelmevo.gamesdk.bean.ShareUser;

import java.util.List;

/**
 * 分享用户读取完成，无文件时为 null
 */
public interface LoadCallback {
    void onLoaded(List<ShareUser> users);
}
