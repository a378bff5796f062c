/*
 * Singleton front for the user plugin. init loads the IUser plugin declared in the manifest, or
 * UserHandler if none is declared, and the other methods forward to it. Before init, each
 * forwarding call is skipped and isSupport returns false.
 */
package com.melmetor.mergesdk.plugin;

import com.melmetor.mergesdk.JJYXSDK;
import com.melmetor.mergesdk.ManifestReader;
import com.melmetor.mergesdk.bean.UserExtraData;
import com.melmetor.mergesdk.handler.UserHandler;
import com.melmetor.mergesdk.interfaces.IUser;
import com.melmetor.mergesdk.interfaces.IUserExtraCallback;
import com.melmetor.mergesdk.interfaces.IexitCallback;
import com.melmetor.mergesdk.utils.SdkInitializer;

public class JJYXUser
{
    private static JJYXUser instance;
    private IUser userPlugin;

    private JJYXUser()
    {
    }

    public static JJYXUser getInstance()
    {
        if (instance == null)
        {
            instance = new JJYXUser();
        }
        return instance;
    }

    /**
     * Without a plugin, the exit callback is never invoked.
     */
    public void exit(IexitCallback exitCallback)
    {
        if (userPlugin != null)
        {
            userPlugin.exit(exitCallback);
        }
    }

    public IUser getUserPlugin()
    {
        return userPlugin;
    }

    public void init()
    {
        userPlugin = (IUser) ManifestReader.getInstance().getPlugin(IUser.PLUGIN_TYPE);
        if (userPlugin == null)
        {
            userPlugin = new UserHandler();
        }
    }

    public boolean isSupport(String event)
    {
        if (userPlugin == null)
        {
            return false;
        }
        return userPlugin.isSupportMethod(event);
    }

    public void login()
    {
        if (userPlugin != null)
        {
            userPlugin.login();
        }
    }

    public void logout()
    {
        if (userPlugin != null)
        {
            userPlugin.logout();
        }
    }

    public void showAccountCenter()
    {
        if (userPlugin != null)
        {
            userPlugin.showAccountCenter();
        }
    }

    public void submitExtraData(UserExtraData extraData, IUserExtraCallback callback)
    {
        // Null extra data is dropped without calling back.
        if (userPlugin == null || extraData == null) return;
        // Only non-default plugins have the extra data passed to SdkInitializer first, together
        // with the SDK's current activity.
        if (!(userPlugin instanceof UserHandler))
        {
            SdkInitializer.handleExtraData(extraData, JJYXSDK.getInstance().getContext());
        }
        // The SDK user id is set after that step and before the plugin receives the data, so the
        // plugin gets it on this path.
        extraData.setSdkUserId(JJYXSDK.getInstance().getSDKUserID());
        userPlugin.submitExtraData(extraData, callback);
    }

    public void switchLogin()
    {
        if (userPlugin != null)
        {
            userPlugin.switchLogin();
        }
    }
}
