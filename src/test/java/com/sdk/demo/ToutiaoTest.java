/*
 * Tests what the Toutiao plug-in reports, read from the lines the AppLog stub logs under its tag.
 * A test drives the activity and bridge and idles the looper so ChituPlatform's posted answers
 * reach the plug-ins. It then compares the init, lifecycle, user-id and onEventV3 lines. appLog
 * keeps only lines with a given prefix. The last test turns the CHITU_CHANNEL_CALLBACK switch off
 * before start.
 */
package com.sdk.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorsadex.game.sdk.ChituSDK;
import com.lorsadex.game.sdk.SDKParams;
import com.lorsadex.mobile.ChituPlatform;
import com.xd.sdk.XdH5SDK;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/** What the Toutiao plug-in reports to AppLog, read from AppLog's log lines. */
public class ToutiaoTest extends AppTestBase {

    private static List<String> appLog(String prefix) {
        List<String> lines = new ArrayList<>();
        for (String line : logs("AppLog")) {
            if (line.startsWith(prefix)) {
                lines.add(line);
            }
        }
        return lines;
    }

    @Test
    public void switchOnInitsAppLogThenReplaysEarlyResumeAndPauseInOrder() {
        // Resume and pause happen before idle, so before the posted init answer; the empty log
        // shows the plug-in has not called AppLog at all, since even a dropped event would log a
        // warning.
        Robolectric.buildActivity(WebViewActivity.class).create().start().resume().get().onPause();
        assertEquals(List.of(), logs("AppLog"));
        idle();
        XdH5SDK.getIns().onResume();
        List<String> lines = logs("AppLog");
        // Four lines: init first, then the early resume and pause in the order they happened, then
        // the resume just called.
        assertEquals(4, lines.size());
        assertEquals("init appId=200001 appName=cthy uriConfig=0 enablePlay=true", lines.get(0));
        assertTrue(lines.get(1), lines.get(1).startsWith("onResume com.sdk.demo.WebViewActivity"));
        assertTrue(lines.get(2), lines.get(2).startsWith("onPause com.sdk.demo.WebViewActivity"));
        assertTrue(lines.get(3), lines.get(3).startsWith("onResume com.sdk.demo.WebViewActivity"));
    }

    @Test
    public void loginSetsUserIdAndFirstSignInRegistersOnce() {
        start();
        page().login();
        idle();
        page().login();
        idle();
        // Both logins set the user id, but only the first, which created the stored uid, sends
        // register.
        assertEquals(2, appLog("setUserUniqueID " + ChituSDK.getInstance().getSDKUserID()).size());
        assertEquals(List.of("onEventV3 register {\"method\":\"chitu\",\"is_success\":true}"), appLog("onEventV3 register"));
        // ChituPlatform passes {"user":{"uid":...}} to onLogin; an empty string instead is
        // expected to set the user id to null.
        ChituSDK.getInstance().getADProxies().get(0).onLogin("");
        assertEquals(1, appLog("setUserUniqueID null").size());
    }

    @Test
    public void payReportsPurchaseAndRechargePeopleOnce() throws Exception {
        start();
        page().login();
        idle();
        setPayResult(ChituPlatform.PAY_SUCCESS);
        page().pay(BridgeTest.ORDER);
        idle();
        page().pay(BridgeTest.ORDER);
        idle();
        setPayResult(ChituPlatform.PAY_FAIL);
        page().pay(BridgeTest.ORDER);
        idle();
        List<String> purchases = appLog("onEventV3 purchase");
        // Two successful pays and one failed pay each give a purchase event; amount 6 is price 6
        // from the 600 order.
        assertEquals(3, purchases.size());
        assertTrue(purchases.get(0), purchases.get(0).contains("\"is_success\":true,\"amount\":6"));
        assertTrue(purchases.get(2), purchases.get(2).contains("\"is_success\":false,\"amount\":6"));
        // ChituPlatform calls setRechargeNum only on PAY_SUCCESS, so two recharge events follow;
        // ChiturechargePeople appears only in the first.
        assertEquals(List.of("onEventV3 Chiturecharge {\"ChiturechargePeople\":\"1\",\"ChiturechargeNum\":\"1\"}",
                "onEventV3 Chiturecharge {\"ChiturechargeNum\":\"1\"}"), appLog("onEventV3 Chiturecharge"));
    }

    @Test
    public void switchOffReportsNothing() throws Exception {
        ((Properties) field(SDKParams.class, "properties").get(ChituSDK.getInstance().getSDKParams()))
                .setProperty("CHITU_CHANNEL_CALLBACK", "false");
        // The switch must change before start, because ChituPlatform's init answer reads
        // CHITU_CHANNEL_CALLBACK and stores it as channel_callback.
        start();
        page().login();
        idle();
        setPayResult(ChituPlatform.PAY_SUCCESS);
        page().pay(BridgeTest.ORDER);
        idle();
        // Not even AppLog's init line appears, so with the switch off the plug-in never
        // initialises AppLog.
        assertEquals(List.of(), logs("AppLog"));
    }
}
