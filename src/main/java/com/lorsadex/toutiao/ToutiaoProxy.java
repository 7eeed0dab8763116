/*
 * Forwards SDK lifecycle, login, registration, payment and recharge events to the AppLog analytics
 * library. This happens only after initComplete finds the channel_callback preference on and
 * starts AppLog with the app id and name from the SDK params. Resume and pause calls that arrive
 * before that are queued in a static list, and runCache replays them in order once isFirst turns
 * false. Shared preferences hold one-time markers: a single register flag, plus per-SDK-user keys
 * for payment and first recharge. The static isFirst and queue are shared by every instance, while
 * isOpen belongs to the instance that ran initComplete.
 */
package com.lorsadex.toutiao;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.ILogger;
import com.bytedance.applog.InitConfig;
import com.lorsadex.game.sdk.ChituSDK;
import com.lorsadex.mobile.model.LoginBean;
import com.lorsadex.mobile.thirdSDK.ADProxyAdapter;
import com.lorsadex.mobile.utils.LogUtil;
import com.lorsadex.mobile.utils.json.GsonUtil;
import com.lorsadex.mobile.utils.sp.SpHelperUtil;

import java.util.ArrayList;

import org.json.JSONObject;

public class ToutiaoProxy extends ADProxyAdapter {
    /**
     * Copied from the channel_callback preference in initComplete and false until then, so the
     * reporting branches below do nothing before init or when the preference is off.
     */
    private boolean isOpen;

    /**
     * Static, so shared across instances; while true, onResume and onPause queue a tag instead of
     * reporting, and onPay consults its stored per-user flag.
     */
    private static boolean isFirst = true;
    /**
     * FIFO queue of lifecycle calls made before init, drained by runCache; static, so it spans
     * every instance.
     */
    private static final ArrayList<Cache> caches = new ArrayList<>();

    /**
     * Appends without dedupe, so two resumes before init replay as two AppLog resumes.
     */
    public static void cache(String mMethod, Activity mContext) {
        caches.add(new Cache(mMethod, mContext));
    }

    /**
     * Called right after isFirst turns false, so onResume and onPause now reach AppLog instead of
     * queuing again and the loop ends.
     */
    public void runCache() {
        while (caches.size() > 0) {
            // Taking index 0 keeps arrival order, so a queued resume then pause replays as resume
            // then pause.
            Cache mCache = caches.remove(0);
            // Tags other than these two are removed from the queue without any call.
            if (TextUtils.equals(mCache.mMethod, "ChituonResume")) {
                onResume();
                LogUtil.i("ChituTeaAgent: runCache onResume ");
            } else if (TextUtils.equals(mCache.mMethod, "ChituonPause")) {
                onPause();
                LogUtil.i("ChituTeaAgent: runCache onPause ");
            }
        }
    }

    /**
     * One deferred call: the tag naming the lifecycle method and the context current when it was
     * queued; the replay reads the context again from ChituSDK rather than from this field.
     */
    static class Cache {
        String mMethod;
        Activity mContext;

        public Cache(String mMethod, Activity mContext) {
            this.mMethod = mMethod;
            this.mContext = mContext;
        }
    }

    @Override
    public void initComplete() {
        // If the flag is off, isFirst stays true, so later resume and pause calls keep growing the
        // queue and are never replayed.
        if (isFirst) {
            LogUtil.i("2022-06-16 头条初始化");

            // Read only while isFirst is true; the result gates AppLog init and every later report
            // from this instance.
            isOpen = SpHelperUtil.getInstance(ChituSDK.getInstance().getApplication()).get("channel_callback", false);

            String touTiaoAppId = ChituSDK.getInstance().getSDKParams().getString("CHITU_TOUTIAO_APPID");
            String touTiaoAppName = ChituSDK.getInstance().getSDKParams().getString("CHITU_TOUTIAO_APPNAME");
            LogUtil.i("ChitutouTiaoAppId = " + touTiaoAppId + "  " + touTiaoAppName + "  ChitutouTiaoOpen  =  ChituisOpen = " + isOpen + "  " + AppLog.getAbSdkVersion());
            if (isOpen) {
                final InitConfig config = new InitConfig(touTiaoAppId, touTiaoAppName);
                config.setUriConfig(0);
                config.setEnablePlay(true);
                if (LogUtil.SWITCH) {
                    config.setLogger(new ILogger() {
                        @Override
                        public void log(String s, Throwable throwable) {
                            LogUtil.e("Chitutoutiaoshangbao" + s);
                        }
                    });
                }
                AppLog.init(ChituSDK.getInstance().getApplication(), config);
                isFirst = false;

                runCache();
            }
        }
    }

    @Override
    public void onResume() {
        // After init the call reaches AppLog only when isOpen, and any exception from it is
        // printed and swallowed.
        if (isFirst) {
            cache("ChituonResume", ChituSDK.getInstance().getContext());
        } else {
            if (isOpen) {
                try {
                    LogUtil.i("ChituTeaAgent:  onResume 2022-06-15");
                    AppLog.onResume(ChituSDK.getInstance().getContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public void onPause() {
        // Same gating as onResume, but with no try block, so an exception from AppLog.onPause
        // reaches the caller.
        if (isFirst) {
            cache("ChituonPause", ChituSDK.getInstance().getContext());
        } else {
            if (isOpen) {
                LogUtil.i("ChituTeaAgent:  onPause  2022-06-15");
                AppLog.onPause(ChituSDK.getInstance().getContext());

            }
        }

    }

    @Override
    public void onRegister(String uid, String type, boolean isRegister) {
        // The is_register key holds no user id, so the registration event goes out at most once
        // per app preference store, for whichever user registers first; with isOpen false neither
        // the report nor the flag write happens.
        if (isOpen) {
            SpHelperUtil spHelperUtil = SpHelperUtil.getInstance(ChituSDK.getInstance().getApplication());

            LogUtil.i("ChitusetRegister userid:" + ChituSDK.getInstance().getSDKUserID());
            if (!SpHelperUtil.getInstance(ChituSDK.getInstance().getApplication()).get("is_register", false)) {
                GameReportHelper.onEventRegister(type, isRegister);
                spHelperUtil.put("is_register", true);
            }
        }
    }

    @Override
    public void onLogin(String loginJson) {
        if (isOpen) {
            try {
                // A null or empty JSON leaves chituId null and passes that to AppLog; a parse
                // failure or a missing user is caught before setUserUniqueID, so nothing is set.
                String chituId = null;
                if (!TextUtils.isEmpty(loginJson)) {
                    LoginBean loginBean = GsonUtil.getInstance().toModel(loginJson, LoginBean.class);
                    chituId = loginBean.getUser().getUid();
                }
                AppLog.setUserUniqueID(chituId);
            } catch (Throwable e) {
                e.printStackTrace();

            }
        }
    }

    @Override
    public void onPay(String channelId, float amountYuan, boolean isSuccess, boolean isOrder) {
        if (!isOpen) {
            return;
        }
        // The key is per SDK user; the stored flag is only checked while isFirst is true, so after
        // init every payment is reported.
        String payKey = "Chitukey" + ChituSDK.getInstance().getSDKUserID();
        if (isFirst) {
            if (SpHelperUtil.getInstance(ChituSDK.getInstance().getApplication()).get(payKey, false)) {
                return;
            }
        }
        // Written on every reported payment, marking this SDK user as having paid.
        SpHelperUtil.getInstance(ChituSDK.getInstance().getApplication()).put(payKey, true);
        LogUtil.i("ChituonPay = " + channelId + " " + amountYuan + " " + isSuccess + " " + isOrder);
        // Only the success flag and a whole-yuan amount are passed: the cast truncates, so 6.99
        // becomes 6 and 0.5 becomes 0; channelId and isOrder reach only the log line.
        GameReportHelper.onEventPurchase(null, null, null, 1, null, null, isSuccess, (int) amountYuan);
    }

    @Override
    public void setRechargeNum(String sdkUserInfoGameRoleLevel) {
        if (isOpen) {
            // Per-user key: the first call for a user adds ChiturechargePeople=1 and stores the
            // flag; every call then adds ChiturechargeNum=1 and sends Chiturecharge, so the first
            // event carries both fields and later ones only the count.
            String rechargeKey = "ChiturechargePeople" + ChituSDK.getInstance().getSDKUserID();
            JSONObject params = new JSONObject();
            if (!SpHelperUtil.getInstance(ChituSDK.getInstance().getApplication()).get(rechargeKey, false)) {
                try {
                    params.put("ChiturechargePeople", "1");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SpHelperUtil.getInstance(ChituSDK.getInstance().getApplication()).put(rechargeKey, true);
            }

            try {
                params.put("ChiturechargeNum", "1");
                // Inside the same try as the count field, so a failure adding that field also
                // skips the event.
                AppLog.onEventV3("Chiturecharge", params);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
