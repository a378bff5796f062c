/*
 * Application subclass that adds nothing to the platform Application class.
 */
package com.tencent.tmgp.ng;

import android.app.Application;

public class GameApplication extends Application {

}
