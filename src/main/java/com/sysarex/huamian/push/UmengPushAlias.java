/*
 * Binds and unbinds the logged-in user's id as a push alias through the application's shared push
 * agent. Each call does this on a new background thread, so the caller does not wait on it. Both
 * methods read the static user id when the thread runs, not when the method is called. They use
 * the same alias type string, so a later remove targets what add registered. Failures are only
 * printed, and callers get no result.
 */
package com.sysarex.huamian.push;

import com.sysarex.huamian.MyApplication;
import com.sysarex.huamian.db.UserData;
import com.sysarex.huamian.utils.LogUtil;
import com.umeng.message.proguard.k;

import org.json.JSONException;

public class UmengPushAlias {

    private static final String TAG = "UmengPushAlias";
    
    /**
     * 在子线程中为当前用户添加推送别名
     */
    public static void addAlias(final MyApplication context) {
        new Thread() {
            @Override
            public void run() {
            try {
                LogUtil.d(TAG, "addAlias==userId is " + UserData.userId);
                context.mPushAgent.addAlias(UserData.userId, "SXJS_DGJ_UMESSAGE_ALIAS");
            } catch (k.e e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        }.start();
    }
    
    /**
     * 在子线程中移除当前用户的推送别名
     */
    public static void removeAlias(final MyApplication context) {
        new Thread() {
            @Override
            public void run() {
            try {
                LogUtil.d(TAG, "removeAlias==userId is " + UserData.userId);
                context.mPushAgent.removeAlias(UserData.userId, "SXJS_DGJ_UMESSAGE_ALIAS"); 
            } catch (k.e e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        }.start();
    }
    
}
