/*
 * Runs a two-step image pick for Unity. PhotoUI opens the gallery picker, the picked image goes to
 * the system crop activity, and the cropped result is saved as a PNG in the app's files directory.
 * The request codes route each result in onActivityResult, and ImgCut carries the crop output URI
 * from the first step to the second. Each path ends in a SetPhoto message to SDKManager: the saved
 * path on success, or an empty string on a failure.
 */
package com.tencent.tmgp.ng.Utils;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class Photo_Activity extends CutPanel_Activity {
    /**
     * Set when the crop is launched and read back when the crop's result arrives; it is null
     * before the first crop.
     */
    private Uri ImgCut;//sd卡裁剪图片路径
    private int PhotoUI_ID = 1001;//回调Id
    /**
     * 1002, one past the picker's code, so the two results can be told apart.
     */
    private int CutUI_ID = PhotoUI_ID + 1;//回调Id

    private String AssetTempImg = "temp.png";
    private int ImgW = 100;
    private int ImgH = 100;

    // 打开相册选择图片
    public void PhotoUI(String tempImg, int w, int h) {
        // A null name or a non-positive size keeps the previous value, which starts as temp.png
        // and 100 by 100.
        if (null != tempImg)
        {
            AssetTempImg = tempImg;
        }
        if(w > 0 )
        {
            ImgW = w;
        }
        if(h > 0 )
        {
            ImgH = h;
        }
        // 创建一个Intent方法
        Intent photo = new Intent(Intent.ACTION_PICK, null);
        photo.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

        startActivityForResult(photo, PhotoUI_ID);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 获取上一步的图片信息
        if (requestCode == PhotoUI_ID) {
            // A cancelled pick arrives with no data, so Unity is told at once with an empty path.
            if (null == data) {
                UnityPlayer.UnitySendMessage("SDKManager", "SetPhoto", "");
                return;
            }
            Uri uri = data.getData();

            if (uri == null) {
                UnityPlayer.UnitySendMessage("SDKManager", "SetPhoto", "");
                return;
            }
            File file;
            try {
                // The crop writes into a fresh file at the external storage root, for example
                // Cut_temp.png for the default name; any old file is deleted first.
                file = new File(Environment.getExternalStorageDirectory(), "Cut_" + AssetTempImg);
                if (file.exists()) {
                    file.delete();
                }
                file.createNewFile();

                ImgCut = Uri.fromFile(file);//根据路径获取Uri

                Intent intent = new Intent("com.android.camera.action.CROP");

                //临时授权
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                // 设置数据和类型
                intent.setDataAndType(uri, "image/*");
                // 裁切命令为真
                intent.putExtra("crop", "true");
                // 设置宽高比例
                intent.putExtra("aspectX", 1);
                // 1:1 aspect ratio, with the output scaled to ImgW by ImgH.
                intent.putExtra("aspectY", 1);
                // 设置裁切框宽高
                intent.putExtra("outputX", ImgW);
                intent.putExtra("outputY", ImgH);
                intent.putExtra("scale", true);
                // 返回数据
                intent.putExtra("return-data", false);
                // 取消人脸识别
                intent.putExtra("noFaceDetection", true);
                // 是否圆形裁切区域
                intent.putExtra("circleCrop", false);
                // 输出的uri
                intent.putExtra(MediaStore.EXTRA_OUTPUT, ImgCut);

                startActivityForResult(intent, CutUI_ID);
            } catch (Exception e) {
                e.printStackTrace();
                UnityPlayer.UnitySendMessage("SDKManager", "SetPhoto", "");
            }
        } else if (requestCode == CutUI_ID)// 获取裁剪的图片信息
        {
            // Runs for any crop result code, including cancel. An empty or undecodable crop ends
            // in the catch below with an empty path.
            String pImagePath = getApplicationContext().getFilesDir().getPath();
            String strImagePath = pImagePath + "/" + AssetTempImg;

            try {
                ContentResolver resolver = this.getContentResolver();
                InputStream cropped = resolver.openInputStream(ImgCut);
                // The decoded width must equal the requested ImgW; any other width is reported as
                // an empty path and nothing is saved.
                Bitmap photo = BitmapFactory.decodeStream(cropped);
                cropped.close();
                //判断是否符合要求
                if (photo.getWidth() != ImgW) {
                    UnityPlayer.UnitySendMessage("SDKManager", "SetPhoto", "");
                    return;
                }

                File filePath = new File(pImagePath);
                if (!filePath.exists()) {
                    filePath.mkdirs();
                }
                // Saved as a full-quality PNG under the game's own name, for example <files
                // dir>/temp.png, replacing any earlier file.
                FileOutputStream files = new FileOutputStream(strImagePath);

                if (photo != null) {
                    photo.compress(Bitmap.CompressFormat.PNG, 100, files);
                    files.flush();
                    files.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                UnityPlayer.UnitySendMessage("SDKManager", "SetPhoto", "");
                return;
            }

            UnityPlayer.UnitySendMessage("SDKManager", "SetPhoto", strImagePath);
        }

        // The early returns above skip this super call.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
