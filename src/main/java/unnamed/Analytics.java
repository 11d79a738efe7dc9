/*
 * Builds analytics events with chained setters and sends them through the shared Sensors Analytics
 * instance, after init has started the SDK and registered properties that go with every event.
 * Each nested event class holds optional string fields. Its track method copies only the non-empty
 * ones into a new JSONObject under fixed property keys, then sends it under a fixed or
 * caller-supplied event name. Any exception while building or sending is caught inside track, so a
 * failed event is dropped without reaching the caller. Page stay timing is a separate pair of
 * static calls keyed by page name.
 */
package unnamed;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.telvovex.app.store.hd.repositories.DbHelper;
import com.telvovex.app.store.hd.ui.entities.AppViewBean;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class Analytics {
    /**
     * getTag returns this value, and every track method calls getTag in its catch block and
     * discards the result, so catching has no other effect.
     */
    public static final String TAG = "w";

    /**
     * 页面进入
     */
    public static class PageViewEvent {
        /**
         * Fields are public and can also be set by chained setters, e.g. new
         * PageViewEvent().setPage("home").setPackageName(pkg).track(); an unset field stays null
         * and is left out of the payload.
         */
        public String page;
        public String packageName;
        public String appName;
        public String topicName;
        public String secondaryTopic;

        public PageViewEvent setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public PageViewEvent setSecondaryTopic(String secondaryTopic) {
            this.secondaryTopic = secondaryTopic;
            return this;
        }

        public PageViewEvent setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public PageViewEvent setPage(String page) {
            this.page = page;
            return this;
        }

        public PageViewEvent setTopicName(String topicName) {
            this.topicName = topicName;
            return this;
        }

        public void track() {
            try {
                // A new JSONObject is built on each call, so track can run more than once on one
                // event object and each time sends the current field values.
                JSONObject jsonObject = new JSONObject();
                // StringUtils.isEmpty treats null and "" alike, so an empty string is omitted
                // rather than sent as a blank property.
                if (!StringUtils.isEmpty(page))
                    jsonObject.put("page", page);
                if (!StringUtils.isEmpty(packageName))
                    jsonObject.put("package_name", packageName);
                if (!StringUtils.isEmpty(appName))
                    jsonObject.put("nox_app_name", appName);
                if (!StringUtils.isEmpty(topicName))
                    jsonObject.put("topic_name", topicName);
                // The secondary topic is put under the same topic_name key after topicName, so
                // when both are non-empty the secondary topic is the value sent.
                if (!StringUtils.isEmpty(secondaryTopic))
                    jsonObject.put("topic_name", secondaryTopic);
                SensorsDataAPI.sharedInstance().track("nox_page_view", jsonObject);
            } catch (Exception e) {
                Analytics.getTag();
            }
        }

    }

    /**
     * 元素曝光
     */
    public static class ImpressionEvent {
        /**
         * Same chained-setter pattern as PageViewEvent, with pos and ele added for the element's
         * position.
         */
        public String page;
        public String pos;
        public String ele;
        public String packageName;
        public String appName;
        public String topicName;

        public ImpressionEvent setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public ImpressionEvent setEle(String ele) {
            this.ele = ele;
            return this;
        }

        public ImpressionEvent setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public ImpressionEvent setPage(String page) {
            this.page = page;
            return this;
        }

        public ImpressionEvent setPos(String pos) {
            this.pos = pos;
            return this;
        }

        public ImpressionEvent setTopicName(String topicName) {
            this.topicName = topicName;
            return this;
        }

        /**
         * Sends nox_impression; ele gets a prefix, so setEle("3") sends "ele":"position_3", while
         * pos is sent as given.
         */
        public void track() {
            try {
                JSONObject jsonObject = new JSONObject();
                if (!StringUtils.isEmpty(page))
                    jsonObject.put("page", page);
                if (!StringUtils.isEmpty(pos))
                    jsonObject.put("pos", pos);
                if (!StringUtils.isEmpty(ele))
                    jsonObject.put("ele", "position_" + ele);
                if (!StringUtils.isEmpty(packageName))
                    jsonObject.put("package_name", packageName);
                if (!StringUtils.isEmpty(appName))
                    jsonObject.put("nox_app_name", appName);
                if (!StringUtils.isEmpty(topicName))
                    jsonObject.put("topic_name", topicName);
                SensorsDataAPI.sharedInstance().track("nox_impression", jsonObject);
            } catch (Exception e) {
                Analytics.getTag();
            }
        }

    }

    /**
     * 元素点击
     */
    public static class ClickEvent {
        /**
         * Carries the impression fields plus action, game type and gift name, each sent only when
         * non-empty.
         */
        public String page;
        public String pos;
        public String ele;
        public String packageName;
        public String appName;
        public String topicName;
        public String action;
        public String gameType;//	游戏分类
        public String giftName;//	礼包名

        public ClickEvent setAction(String action) {
            this.action = action;
            return this;

        }

        public ClickEvent setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public ClickEvent setEle(String ele) {
            this.ele = ele;
            return this;
        }

        public ClickEvent setGameType(String gameType) {
            this.gameType = gameType;
            return this;
        }

        public ClickEvent setGiftName(String giftName) {
            this.giftName = giftName;
            return this;
        }

        public ClickEvent setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public ClickEvent setPage(String page) {
            this.page = page;
            return this;
        }

        public ClickEvent setPos(String pos) {
            this.pos = pos;
            return this;
        }

        public ClickEvent setTopicName(String topicName) {
            this.topicName = topicName;
            return this;
        }

        /**
         * Sends nox_click; the three extra fields use the keys action, game_type and gift_name.
         */
        public void track() {
            try {
                JSONObject jsonObject = new JSONObject();
                if (!StringUtils.isEmpty(page))
                    jsonObject.put("page", page);
                if (!StringUtils.isEmpty(pos))
                    jsonObject.put("pos", pos);
                if (!StringUtils.isEmpty(ele))
                    jsonObject.put("ele", "position_" + ele);
                if (!StringUtils.isEmpty(packageName))
                    jsonObject.put("package_name", packageName);
                if (!StringUtils.isEmpty(appName))
                    jsonObject.put("nox_app_name", appName);
                if (!StringUtils.isEmpty(topicName))
                    jsonObject.put("topic_name", topicName);
                if (!StringUtils.isEmpty(action))
                    jsonObject.put("action", action);
                if (!StringUtils.isEmpty(gameType))
                    jsonObject.put("game_type", gameType);
                if (!StringUtils.isEmpty(giftName))
                    jsonObject.put("gift_name", giftName);

                SensorsDataAPI.sharedInstance().track("nox_click", jsonObject);
            } catch (Exception e) {
                Analytics.getTag();
            }
        }

    }

    /*
     *搜索
     */
    public static class SearchEvent {
        /**
         * eventName is used as the event name itself, so track relies on it being set; pos and ele
         * are assigned directly on the fields, and ele gets the position_ prefix like the other
         * events.
         */
        public String eventName;
        public String page;
        public String pos;
        public String ele;
        public String keyWords;

        public SearchEvent setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public SearchEvent setKeyWords(String keyWords) {
            this.keyWords = keyWords;
            return this;
        }

        public SearchEvent setPage(String page) {
            this.page = page;
            return this;
        }

        /**
         * The event name comes from eventName rather than a fixed constant, and the search words
         * are sent as key_words.
         */
        public void track() {
            try {
                JSONObject jsonObject = new JSONObject();
                if (!StringUtils.isEmpty(page))
                    jsonObject.put("page", page);
                if (!StringUtils.isEmpty(pos))
                    jsonObject.put("pos", pos);
                if (!StringUtils.isEmpty(ele))
                    jsonObject.put("ele", "position_" + ele);
                if (!StringUtils.isEmpty(keyWords))
                    jsonObject.put("key_words", keyWords);
                SensorsDataAPI.sharedInstance().track(eventName, jsonObject);
            } catch (Exception e) {
                Analytics.getTag();
            }
        }

    }

    /**
     * 登录点击
     */
    public static class LoginEvent {
        /**
         * loginState is a primitive boolean, so it defaults to false and is always put as
         * login_state, unlike the string fields, which are skipped when empty.
         */
        public String eventName;
        public String page;
        public String uid;
        public String loginType;
        public boolean loginState;

        public LoginEvent setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public LoginEvent setLoginType(String loginType) {
            this.loginType = loginType;
            return this;
        }


        public LoginEvent setPage(String page) {
            this.page = page;
            return this;
        }

        public void track() {
            try {
                JSONObject jsonObject = new JSONObject();
                if (!StringUtils.isEmpty(page))
                    jsonObject.put("page", page);
                if (!StringUtils.isEmpty(uid))
                    jsonObject.put("uid", uid);
                if (!StringUtils.isEmpty(loginType))
                    jsonObject.put("login_type", loginType);
                jsonObject.put("login_state", loginState);
                SensorsDataAPI.sharedInstance().track(eventName, jsonObject);
            } catch (Exception e) {
                Analytics.getTag();
            }
        }

    }

    /**
     * 打开app
     */
    public static class OpenAppEvent {
        /**
         * Like ImpressionEvent but with no topic field.
         */
        public String page;
        public String pos;
        public String ele;
        public String packageName;
        public String appName;

        public OpenAppEvent setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public OpenAppEvent setEle(String ele) {
            this.ele = ele;
            return this;
        }

        public OpenAppEvent setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public OpenAppEvent setPage(String page) {
            this.page = page;
            return this;
        }

        public OpenAppEvent setPos(String pos) {
            this.pos = pos;
            return this;
        }

        /**
         * Sends nox_open_app with page, pos, prefixed ele, package_name and nox_app_name.
         */
        public void track() {
            try {
                JSONObject jsonObject = new JSONObject();
                if (!StringUtils.isEmpty(page))
                    jsonObject.put("page", page);
                if (!StringUtils.isEmpty(pos))
                    jsonObject.put("pos", pos);
                if (!StringUtils.isEmpty(ele))
                    jsonObject.put("ele", "position_" + ele);
                if (!StringUtils.isEmpty(packageName))
                    jsonObject.put("package_name", packageName);
                if (!StringUtils.isEmpty(appName))
                    jsonObject.put("nox_app_name", appName);
                SensorsDataAPI.sharedInstance().track("nox_open_app", jsonObject);
            } catch (Exception e) {
                Analytics.getTag();
            }
        }

    }

    /**
     * 上报异常
     */
    public static class ErrorEvent {
        /**
         * The app name is not a field here; track looks it up from the package name.
         */
        public String eventName;
        public String errorInfo;
        public String errorSegment;
        public String packageName;


        public ErrorEvent setErrorInfo(String errorInfo) {
            this.errorInfo = errorInfo;
            return this;
        }

        public ErrorEvent setErrorSegment(String errorSegment) {
            this.errorSegment = errorSegment;
            return this;
        }

        public ErrorEvent setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public ErrorEvent setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }


        /**
         * When a package name is given, the app DAO is queried by it and the stored app's name is
         * added as nox_app_name; no match leaves the name out. The lookup runs inside track on the
         * calling thread, and a failure in it drops the whole event through the catch.
         */
        public void track() {
            try {
                JSONObject jsonObject = new JSONObject();

                if (!StringUtils.isEmpty(packageName)) {
                    jsonObject.put("package_name", packageName);
                    AppViewBean appViewBean = DbHelper.getInstance().getAppDao().findByPackageName(packageName);
                    if (appViewBean != null)
                        jsonObject.put("nox_app_name", appViewBean.getName());
                }
                if (!StringUtils.isEmpty(errorInfo))
                    jsonObject.put("error_info", errorInfo);
                if (!StringUtils.isEmpty(errorSegment))
                    jsonObject.put("error_segment", errorSegment);
                SensorsDataAPI.sharedInstance().track(eventName, jsonObject);
            } catch (Exception e) {
                Analytics.getTag();
            }
        }

    }

    /**
     * 页面停留
     */
    public static void startPageStay(String page) {
        // 启动页面浏览时长统计
        SensorsDataAPI.sharedInstance().trackTimerStart("nox_page_stay_" + page);
    }

    /**
     * Both this and startPageStay build the timer name as "nox_page_stay_" plus page, so only
     * calls with the same page string pair up, e.g. "detail" gives nox_page_stay_detail for both.
     */
    public static void endPageStay(String page) {
        SensorsDataAPI.sharedInstance().trackTimerEnd("nox_page_stay_" + page);
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * startWithConfigOptions runs before registerSuperProperties, so the common properties are set
     * on the instance it has just started.
     */
    public static void init(Context context) {
        //初始化sa
        SAConfigOptions saConfigOptions = new SAConfigOptions("https://analytics.example/sa");
        // 打开自动采集, 并指定追踪哪些 AutoTrack 事件
        saConfigOptions.setAutoTrackEventType(15)
                .enableLog(false)
                .enableTrackAppCrash();
        SensorsDataAPI.startWithConfigOptions(context, saConfigOptions);
        //设置公共属性
        JSONObject comJsonObject = new JSONObject();
        // comJsonObject is declared outside the try so the catch can still register whatever
        // properties were put before a JSONException.
        try {
            WifiManager wifiManager = (WifiManager) Utils.getApp().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            comJsonObject.put("product", "app_center");
            comJsonObject.put("product_channel", "cn");
            comJsonObject.put("versionName", AppUtils.getAppVersionName());
            comJsonObject.put("versionCode", DeviceInfo.getVersionCode(context));
            comJsonObject.put("token", DeviceInfo.getToken());
            // The Wi-Fi MAC has its colons removed and is lower-cased, e.g. "AA:BB:CC:00:11:22"
            // becomes "aabbcc001122".
            comJsonObject.put("mac", wifiManager.getConnectionInfo().getMacAddress().replace(":", "").toLowerCase());
            // The system info is read as ';'-separated fields: field 0 is innerVersion, field 1 is
            // romVersion, and fields 2 and 3 map "1" to intel and any other value to amd, e.g.
            // "v1;r2;1;0" gives openGLType intel and cpuType amd. With fewer than four fields,
            // none of these four properties is set.
            String[] data = DeviceInfo.getSystemInfo().split(";");
            if (data.length >= 4) {
                comJsonObject.put("innerVersion", data[0]);
                comJsonObject.put("romVersion", data[1]);
                comJsonObject.put("openGLType", data[2].equals("1") ? "intel" : "amd");
                comJsonObject.put("cpuType", data[3].equals("1") ? "intel" : "amd");
            }
            // Registered super properties are attached by the SDK to later events, so product,
            // channel, version and device fields need not be repeated in each track payload.
            SensorsDataAPI.sharedInstance().registerSuperProperties(comJsonObject);
        } catch (JSONException e) {
            SensorsDataAPI.sharedInstance().registerSuperProperties(comJsonObject);
        }
    }
}
