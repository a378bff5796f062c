package com.unity3d.player;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Unity engine's player (the engine itself is not part of this project). It is a
 * plain view, and UnitySendMessage prints each message and keeps it in {@link #messages}.
 */
public class UnityPlayer extends FrameLayout {
    /** Every message sent to the game, as "method(value)". */
    public static final List<String> messages = Collections.synchronizedList(new ArrayList<String>());

    public UnityPlayer(Context context) {
        super(context);
    }

    public static void UnitySendMessage(String gameObject, String method, String value) {
        System.out.println("UnitySendMessage " + gameObject + "." + method + "(" + value + ")");
        messages.add(method + "(" + value + ")");
    }
}
