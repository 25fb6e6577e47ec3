/*
 * Static entry points that open pages by building a deep link string and passing it to
 * DeepLinkLauncher.dispatchLaunch with the caller's context. Each link starts from a host taken
 * from NetSeverUtils, either getHost2 or getBaseHost, placed between pieces produced by
 * StringDecoder.decode. Some links also append the product id and channel read from
 * IModuleSceneAdService. The agreement and policy pages prefer a URL supplied by that service and
 * fall back to the built link. The two promote methods build no link themselves and delegate to
 * the PromoteManager instance obtained from the context.
 */
package com.xm.ark.support.functions;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.launch.DeepLinkLauncher;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.support.functions.promote.IPromoteCallback;
import com.xm.ark.support.functions.promote.PromoteManager;
import com.xm.ark.support.functions.setting.SettingBean;

public class FunctionEntrance {

    public static void launchWithDrawActivity(Context context) {

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // The host from getHost2 sits between two decoded pieces, and the joined string is
        // dispatched as a single deep link.
        DeepLinkLauncher.dispatchLaunch(context, StringDecoder.decode("") + NetSeverUtils.getHost2() + StringDecoder.decode(""));
    }


    public static void launchWheelActivity(Context context) {
        for (int index = 0; index < 10; index++) {
        }
    }

    /**
     * 魔法集市
     */

    public static void launchMagicStore(Context context) {

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // This link is built on getBaseHost rather than getHost2, so it follows whatever base host
        // NetSeverUtils reports at call time.
        DeepLinkLauncher.dispatchLaunch(context, StringDecoder.decode("") + NetSeverUtils.getBaseHost() + StringDecoder.decode(""));
    }

    /**
     * 成语
     */
    public static void launchNewIdiomActivity(Context context) {

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Same shape as the magic store link: base host between two decoded pieces, read fresh on
        // every call.
        DeepLinkLauncher.dispatchLaunch(context, StringDecoder.decode("") + NetSeverUtils.getBaseHost() + StringDecoder.decode(""));
    }


    public static void launchTreasureActivity(Context context) {

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        // Built on getBaseHost in the same way as the other base host pages.
        DeepLinkLauncher.dispatchLaunch(context, StringDecoder.decode("") + NetSeverUtils.getBaseHost() + StringDecoder.decode(""));
    }

    /**
     * 设置
     */
    public static void launchSettingActivity(Context context, SettingBean settingBean) {

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        // The link is built only from getHost2 and a decoded suffix, and is then wrapped again by
        // a decoded prefix and suffix before dispatch.
        String url = NetSeverUtils.getHost2() + StringDecoder.decode("");
        DeepLinkLauncher.dispatchLaunch(context, StringDecoder.decode("") + url + StringDecoder.decode(""));
    }

    public static void getPromoteLink(Context context, int requestFrom, IPromoteCallback callback) {

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // The link reaches the caller only through callback, because this method returns nothing;
        // requestFrom is forwarded unchanged to getLink.
        PromoteManager.getInstance(context).getLink(requestFrom, callback);
    }


    public static void launchPromoteLinkPage(Context context, int requestFrom) {

        // Pass the same requestFrom code used with getPromoteLink so that PromoteManager resolves
        // the matching link.
        PromoteManager.getInstance(context).jumpLink(requestFrom);
        for (int index = 0; index < 10; index++) {
        }

    }

    public static void launchUserDataList(Context context) {

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // The service must be registered before this call, because its result is used directly to
        // read the product id and channel.
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = service.getPrdId();
        String curChannel = service.getCurChannel();

        // Parts are joined in this order: host, decoded piece, prdId, decoded piece, curChannel.
        // For example, prdId "123" and channel "abc" give host + piece + "123" + piece + "abc". A
        // null id or channel is appended as the text "null" by string concatenation.
        String url = NetSeverUtils.getHost2() + StringDecoder.decode("") + prdId + StringDecoder.decode("") + curChannel;
        DeepLinkLauncher.dispatchLaunch(context, StringDecoder.decode("") + url + StringDecoder.decode(""));
    }

    public static void launchFruitMachine(Context context) {

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // Uses getBaseHost, like the other base host pages.
        DeepLinkLauncher.dispatchLaunch(context, StringDecoder.decode("") + NetSeverUtils.getBaseHost() + StringDecoder.decode(""));
    }


    public static void appPermissionsPage(Context context) {

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = service.getPrdId();
        String curChannel = service.getCurChannel();
        // Uses the same order of parts as launchUserDataList; only the decoded pieces around prdId
        // and channel set this page apart.
        String url = NetSeverUtils.getHost2() + StringDecoder.decode("") + prdId + StringDecoder.decode("") + curChannel;
        DeepLinkLauncher.dispatchLaunch(context, StringDecoder.decode("") + url + StringDecoder.decode(""));
    }



    public static void launchAgreementPage(Context context) {

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = service.getPrdId();
        String curChannel = service.getCurChannel();
        // The service may supply its own agreement URL, and that URL takes priority over the built
        // one.
        String agreementPageUrl = service.getAgreementPageUrl();


        String url = NetSeverUtils.getHost2() + StringDecoder.decode("") + prdId + StringDecoder.decode("") + curChannel;

        // TextUtils.isEmpty is true for both null and "", so a missing or blank service URL falls
        // back to the host2, prdId and channel link.
        if (TextUtils.isEmpty(agreementPageUrl)) {
            agreementPageUrl = url;
        }
        // Either choice of URL is wrapped in a decoded prefix and suffix before dispatch.
        DeepLinkLauncher.dispatchLaunch(context, StringDecoder.decode("") + agreementPageUrl + StringDecoder.decode(""));

    }

    public static void launchPolicyPage(Context context) {

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = service.getPrdId();
        String curChannel = service.getCurChannel();
        // A policy URL from the service takes priority over the built link.
        String policyPageUrl = service.getPolicyPageUrl();

        String url = NetSeverUtils.getHost2() + StringDecoder.decode("") + prdId + StringDecoder.decode("") + curChannel;

        // A null or empty policy URL falls back to the built link, in the same way as the
        // agreement page.
        if (TextUtils.isEmpty(policyPageUrl)) {
            policyPageUrl = url;
        }
        DeepLinkLauncher.dispatchLaunch(context, StringDecoder.decode("") + policyPageUrl + StringDecoder.decode(""));
    }

    public static void relyThirdSDKPage(Context context) {

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = service.getPrdId();
        String curChannel = service.getCurChannel();

        // Built from host2, prdId and channel in the same order as the other service-based pages.
        String url = NetSeverUtils.getHost2() + StringDecoder.decode("") + prdId + StringDecoder.decode("") + curChannel;
        DeepLinkLauncher.dispatchLaunch(context, StringDecoder.decode("") + url + StringDecoder.decode(""));
    }


    public static void launchUserFeedBackActivity(Context context) {

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Only the host from getHost2 and two decoded pieces form this link; no product id or
        // channel is added.
        DeepLinkLauncher.dispatchLaunch(context, StringDecoder.decode("") + NetSeverUtils.getHost2() + StringDecoder.decode(""));
    }



    public static void launchScratchCard(Context context) {

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // Despite its name, baseHost holds the whole link: the base host between two decoded
        // pieces.
        String baseHost = StringDecoder.decode("") + NetSeverUtils.getBaseHost() + StringDecoder.decode("");
        DeepLinkLauncher.dispatchLaunch(context, baseHost);
    }


    public static void launchCallPayPage(Context context) {

        // The link is dispatched before anything else runs in this method, using getHost2 between
        // decoded pieces.
        String baseHost = StringDecoder.decode("") + NetSeverUtils.getHost2() + StringDecoder.decode("");
        DeepLinkLauncher.dispatchLaunch(context, baseHost);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


}
