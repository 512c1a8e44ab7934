/*
 * Builds a WeChat mini-program card and sends it to a chat session through the shared App.wxApi,
 * using a raw-resource image as its cover. shareMiniProgram first checks that WeChat is installed;
 * if it isn't, it shows a toast and returns without sending anything. Otherwise it fills a
 * WXMiniProgramObject, wraps it in a WXMediaMessage whose thumbnail bytes come from
 * getThumbByteArray, and sends a SendMessageToWX.Req. getThumbByteArray reads the whole resource
 * in 8192-byte chunks and returns null if anything fails.
 */
package com.alnoto.utils;

import android.content.Context;

import anet.channel.bytes.ByteArray;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.alnoto.App;
import com.alnoto.R;
import com.alnoto.http.utils.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class WxShareUtil {


    public static void shareMiniProgram(Context context, String userName, String path, String title) {
        if (!App.wxApi.isWXAppInstalled()) {
            ToastUtil.show("您还没有安装微信");
            return;
        }
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://www.qq.com";   /*小程序对应的 H5 页面*/
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 分享的小程序类型：正式版
        miniProgramObj.userName = userName;        /*小程序原始ID*/
        miniProgramObj.path = path;                    /*小程序页面路径*/
        WXMediaMessage mediaMessage = new WXMediaMessage(miniProgramObj);
        mediaMessage.title = title;                /*小程序消息title*/
        mediaMessage.description = "催缴账单";        /*小程序消息desc*/
        mediaMessage.thumbData = getThumbByteArray(context);        /*小程序消息封面图*/
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current-time suffix gives each request its own transaction string.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = mediaMessage;               /*  req.scene=0代表 分享给朋友 */
        req.scene = SendMessageToWX.Req.WXSceneSession;
        App.wxApi.sendReq(req);
    }


    public static byte[] getThumbByteArray(Context context) {
        try (InputStream is = context.getResources().openRawResource(R.raw.icon_wx_zxcj)) {
            // The starting capacity is at least 8192 bytes, or more when available() reports a
            // larger estimate for the resource.
            ByteArrayOutputStream baos = new ByteArrayOutputStream(Math.max(8192, is.available()));
            ByteArray chunk = ByteArray.create(8192);
            int count = is.read(chunk.getBuffer());
            // read returns -1 at end of stream, which ends the loop. Only count bytes are written,
            // so a short final read doesn't copy stale bytes left in the buffer.
            while (count >= 0) {
                baos.write(chunk.getBuffer(), 0, count);
                count = is.read(chunk.getBuffer());
            }
            byte[] bytes = baos.toByteArray();
            baos.close();
            return bytes;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
