/*
 * Hosts the SDK screens in one FrameLayout, choosing the first screen from the intent_type extra,
 * which defaults to 1. A stack of SdkView objects lets pushView show the newest screen and popView
 * return to the previous one, finishing the activity once the stack is empty. The login screen
 * loads saved users through DbSession, whose results come back on usersHandler; if none are saved,
 * it falls back to accounts shared by other apps. Request 101 results continue by type: 2
 * completes login, 19 forwards pay_data to PayActivity, others close.
 */
package com.pelmevo.gamesdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.FrameLayout;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.ShareUser;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.constant.JConstant;
import com.pelmevo.gamesdk.data.DbSession;
import com.pelmevo.gamesdk.data.LoadCallback;
import com.pelmevo.gamesdk.data.UserManager;
import com.pelmevo.gamesdk.interfaces.OnFcmListener;
import com.pelmevo.gamesdk.interfaces.OnInitSdkListener;
import com.pelmevo.gamesdk.interfaces.OnSDKEventListener;
import com.pelmevo.gamesdk.mvc.view.AccountView;
import com.pelmevo.gamesdk.mvc.view.ExitView;
import com.pelmevo.gamesdk.mvc.view.InitView;
import com.pelmevo.gamesdk.mvc.view.LoginView;
import com.pelmevo.gamesdk.mvc.view.RealNameView;
import com.pelmevo.gamesdk.mvc.view.SdkView;
import com.pelmevo.gamesdk.mvc.view.ServiceView;
import com.pelmevo.gamesdk.utils.SdkInitHelper;

import java.util.List;
import java.util.Stack;
import java.util.TimerTask;

/**
 * SDK 界面容器，按 intent_type 显示：1 登录，2 登录前实名，3 用户中心，11 退出，19 支付前实名，24 实名
 */
public class ContainerActivity extends Activity {
    /**
     * Static and shared with both logout paths, which cancel and null it, so it outlives any
     * single activity instance.
     */
    public static TimerTask pendingTask;

    /**
     * The top of the stack is the screen on display, and only its content view is attached to
     * container.
     */
    public final Stack<SdkView> viewStack = new Stack<>();
    public User currentUser;
    /**
     * Read once in onCreate; onActivityResult uses it to decide what follows verification.
     */
    int intentType;
    FrameLayout container;
    /**
     * Set only by showLoginView and nulled by resetViews; usersHandler drops messages while it is
     * null.
     */
    LoginView loginView;
    DbSession dbSession;
    FcmEventHandler fcmEventHandler;

    // 已保存用户：what=1 用户列表，what=2 最近登录的用户
    final Handler usersHandler = new Handler(Looper.getMainLooper()) {
        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            List<User> users = (List<User>) msg.obj;
            if (loginView == null || users == null) return;
            // An empty latest-user result starts the shared-account fallback before the empty
            // check returns, so the fallback runs only for what 2; an empty what 1 list changes
            // nothing.
            if (msg.what == 2 && users.isEmpty()) loadShareUser();
            if (users.isEmpty()) return;
            if (msg.what == 1) loginView.setUsers(users);
            else if (msg.what == 2) loginView.setLatestUser(users.get(0));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = new FrameLayout(this);
        setContentView(container);
        new FirstLaunchThread(this).start();
        fcmEventHandler = new FcmEventHandler(this);
        currentUser = helper().getUserInfo();
        // A value matching no case pushes no view, and the container stays empty.
        intentType = getIntent().getIntExtra("intent_type", 1);
        switch (intentType) {
            case 1:
                // When the stored init result is 16, InitView comes first, with the same
                // InitCallback type that retryInit uses to reach login.
                if (helper().getInitResult() == 16) {
                    pushView(new InitView(this, new InitCallback(this)));
                } else {
                    showLoginView();
                }
                break;
            case 3:
                pushView(new AccountView(this, currentUser, new ViewNavCallback(this), new BindCallback(this),
                        new ChildUserCallback(this), new LogoutConfirmCallback(this)));
                break;
            case 11:
                pushView(new ExitView(this, new GameExitCallback(this)));
                break;
            case 2:
            case 19:
            case 24:
                pushView(new RealNameView(this, new RealNameCallback(this)));
                break;
        }
    }

    static SdkInitHelper helper() {
        return PelmevoGamesApi.getInstance().getmSdkInitHelp();
    }

    /**
     * Removing all views first keeps only the pushed view attached; the screens below stay on the
     * stack but detached.
     */
    public void pushView(SdkView view) {
        viewStack.push(view);
        container.removeAllViews();
        container.addView(view.getContentView());
    }

    /**
     * 关闭栈顶界面，栈空时关闭页面
     */
    public void popView() {
        // The guard lets popView run on an empty stack without EmptyStackException; it then just
        // closes the activity.
        if (!viewStack.empty()) viewStack.pop();
        container.removeAllViews();
        if (viewStack.empty()) {
            closeActivity();
        } else {
            container.addView(viewStack.peek().getContentView());
        }
    }

    /**
     * Clears the stack without closing, so the container stays empty until something is pushed;
     * nulling loginView makes late user-load messages get ignored.
     */
    public void resetViews() {
        viewStack.clear();
        container.removeAllViews();
        loginView = null;
    }

    public void closeActivity() {
        finish();
    }

    public void showServiceView() {
        pushView(new ServiceView(this, new SimpleCallback(this)));
    }

    public void showMessage(String msg) {
        PelmevoGamesApi.getInstance().toastShow(msg);
    }

    public void showLoginView() {
        loginView = new LoginView(this, new LoginCallback(this), new UserPanelCallback(this));
        pushView(loginView);
        // The DbSession is created once and reused when the login screen is shown again.
        if (dbSession == null) dbSession = new DbSession(this, usersHandler);
        dbSession.loadLatestUser();
        dbSession.loadUsers();
    }

    // 没有保存的用户时，填入本机其他游戏分享的账号
    void loadShareUser() {
        UserManager.getInstance(this).loadUsers(new LoadCallback() {
            @Override
            public void onLoaded(List<ShareUser> users) {
                // The last shared entry is used, and a null or empty list leaves the login fields
                // unchanged.
                if (users != null && !users.isEmpty()) loginView.setShareUser(users.get(users.size() - 1));
            }
        });
    }

    /**
     * 关闭初始化界面时：初始化未成功则按登录失败通知游戏
     */
    public void handleInitResult(int result) {
        OnSDKEventListener listener = PelmevoGamesApi.getInstance().getOnSDKEventListener();
        // Result 9 sends nothing; any other result goes to the game as event 2 with the code under
        // JConstant.CODE, so 16 gives event 2 with code 16.
        if (result != 9 && listener != null) {
            Bundle bundle = new Bundle();
            bundle.putInt(JConstant.CODE, result);
            listener.onEvent(2, bundle);
        }
    }

    /**
     * 重新初始化，成功后显示登录界面
     */
    public void retryInit() {
        final InitCallback callback = new InitCallback(this);
        helper().init(PelmevoGamesApi.getInstance().getmSdkConfig(), new OnInitSdkListener() {
            @Override
            public void onEvent(int status, int code) {
                // The status is ignored: only code 9 opens login, and every other code just toasts
                // so the user can try again.
                if (code == 9) {
                    callback.onShowLogin();
                } else {
                    showMessage("初始化失败，请重试");
                }
            }
        });
    }

    /**
     * 登录成功：保存用户，通知游戏（已登录过则为切换账号），显示悬浮球
     */
    public void onLoginSuccess(User user) {
        SdkInitHelper helper = helper();
        // Read before setLoggedIn(true), so a second login in the same session is reported as
        // event 19 instead of 1; only event 1 carries fcm.
        boolean wasLoggedIn = helper.isLoggedIn();
        helper.saveUser(user);
        helper.setLoggedIn(true);
        currentUser = user;
        OnSDKEventListener listener = PelmevoGamesApi.getInstance().getOnSDKEventListener();
        if (listener != null) {
            Bundle bundle = new Bundle();
            bundle.putString(JConstant.USERKEY, user.getUid() + "");
            bundle.putString(JConstant.TOKENKEY, user.getToken());
            if (wasLoggedIn) {
                listener.onEvent(19, bundle);
            } else {
                bundle.putString(JConstant.FCM, user.getFcm() + "");
                listener.onEvent(1, bundle);
            }
        }
        // Only the name and type are shared with other apps; the token and password are not copied
        // into the ShareUser.
        ShareUser shareUser = new ShareUser();
        shareUser.setName(user.getmName());
        shareUser.setType(user.getUserType());
        UserManager.getInstance(this).submitShareUser(shareUser);
        // The float ball goes on the game's activity from PelmevoGamesApi, not on this container,
        // which closes right after.
        PelmevoGamesApi.getInstance().showFloatball(PelmevoGamesApi.getInstance().getmActivity());
        PelmevoGamesApi.getInstance().refreshHint();
        closeActivity();
    }

    public void onPasswordSet(String account, String password) {
        currentUser.setmPass(password);
        helper().saveUser(currentUser);
        showMessage("密码设置成功");
        popView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 101 with RESULT_OK continues; any other result leaves the current screen
        // open.
        if (requestCode != 101 || resultCode != RESULT_OK) return;
        OnFcmListener listener = PelmevoGamesApi.getInstance().getmOnfcmListener();
        if (listener != null) listener.onEvent(21);
        // Event 21 goes to the game's fcm listener, if one is set, and always to this activity's
        // own FcmEventHandler.
        fcmEventHandler.onEvent(21);
        // Reloaded from the helper, so the login or payment that follows uses the stored user
        // rather than the copy taken in onCreate.
        currentUser = helper().getUserInfo();
        if (intentType == 2) {
            onLoginSuccess(currentUser);
        } else if (intentType == 19) {
            // 实名后继续支付
            Intent intent = new Intent(this, PayActivity.class);
            // The static API must be set before PayActivity starts, because its onPayResult and
            // onCheckOrder call through it.
            PayActivity.setGameApi(PelmevoGamesApi.getInstance());
            intent.putExtra("intent_type", 5);
            // The order received under pay_data is forwarded unchanged, and type 5 makes
            // PayActivity build its payment screen from it.
            intent.putExtra("pay_data", getIntent().getSerializableExtra("pay_data"));
            startActivity(intent);
            closeActivity();
        } else {
            closeActivity();
        }
    }
}
