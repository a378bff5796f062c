package com.tencent.tmgp.ng.Utils;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;

import java.util.concurrent.FutureTask;

public class CutPanel_Activity extends SystemUI_Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InitSystemUI();
    }
    private String cutText = "";		
    @SuppressLint("NewApi")
    public String GetCutPanel()
    {
        // runOnUiThread runs the body at once only when called on the UI thread. From any other
        // thread it posts it, and get() waits for that read before the return below.
        FutureTask<Void> read = new FutureTask<Void>(new Runnable()
        {
            @Override
            public void run()
            {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 判断剪切板中是否有内容  
                if (clipboard.hasPrimaryClip()) 
                {  
                    ClipData clipData = clipboard.getPrimaryClip();  
                    // Only the first item of the primary clip is read.
                    ClipData.Item item = clipData.getItemAt(0); 
                    // An item without text (a URI or an intent) reads as "".
                    cutText = item.getText() == null ? "" : item.getText().toString();
                }
                else
                {
                    cutText = "";
                }
            }
        }, null);
        runOnUiThread(read);
        try
        {
            read.get();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return cutText;
    }

    @SuppressLint("NewApi")
    public void ToCutPanel(final String pNewText)
    {
        // 设置文字到剪贴板  
        cutText = pNewText;
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                ClipboardManager clipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);  
                ClipData clip = ClipData.newPlainText(null, pNewText);  
                clipboard.setPrimaryClip(clip);
            }
        });
    }
}
