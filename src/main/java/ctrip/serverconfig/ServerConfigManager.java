/*
 * Acts as the configuration source for CommConfig: the constructor registers it, then seeds a list
 * of default server IPs and a per-module IP map. Most answers come from fixed values or from
 * BusinessController, BusinessCommonParameter and CtripConfig, and cookies persist in private
 * SharedPreferences through the stored Context. The server IP list is guarded by this instance's
 * lock, and readers get a copy. One shared instance is created lazily by getInstance.
 */
package ctrip.serverconfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import ctrip.business.CtripBusinessBean;
import ctrip.business.comm.CommConfig;
import ctrip.business.comm.SocketFactory;
import ctrip.business.controller.BusinessCommonParameter;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.controller.CtripConfig;
import ctrip.business.util.DeviceInfoUtil;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class ServerConfigManager implements CommConfig.ICommConfigSource {

    /**
     * Context from the first getInstance call; only the cookie methods use it.
     */
    private Context context;
    public static final String MODULE_COMMON = "common";
    public static final String MODULE_FLIGHT = "flight";
    public static final String MODULE_HOTEL = "hotel";
    public static final String MODULE_TRAIN = "train";
    public static final String MODULE_DESTINATION = "destination";
    public static final String MODULE_SCHEDULE = "schedule";
    public static final String MODULE_PAYMENT = "payment_new";

    public static final String COOKIE_PREFS_NAME = "comm_businessCookieKey";
    public static final String COOKIE_JSON_KEY = "comm_businessCookieJsonKey";
    public static final String COOKIE_SWITCH_KEY = "comm_businessCookieSwitchKey";


    private static final String OVERSEA_HOST_NAME = "mobile-gateway.example";
    private static final String DEFAULT_SERVER_IP = "203.0.113.2";


    private CommConfig commConfig;
    /**
     * Filled by initServerIPs and grown by addServerIP; change it only while holding this
     * instance's lock.
     */
    private ArrayList<String> serverIPs = null;
    /**
     * Values are ArrayList<String> held as Object, so readers must cast.
     */
    private HashMap<String, Object> moduleIPs = null;
    private static volatile ServerConfigManager instance = null;


    /**
     * 获取 ServerConfigManager 单例
     */
    public static ServerConfigManager getInstance(Context context) {
        // Double-checked locking; volatile makes the fully built instance visible to other
        // threads. Only the first caller's Context is kept, and later arguments are ignored.
        if (instance == null) {
            synchronized (ServerConfigManager.class) {
                if (instance == null) {
                    instance = new ServerConfigManager(context);
                }
            }
        }
        return instance;
    }

    private ServerConfigManager(Context context) {
        this.context = context;
        commConfig = CommConfig.getInstance();
        commConfig.setCommConfigSource(this);
        initServerIPs();
    }

    /**
     * Sets this instance as CommConfig's source again; the constructor already did this once.
     */
    public void register() {
        commConfig.setCommConfigSource(this);
    }

    private void initServerIPs() {
        ArrayList<String> defaultIP = new ArrayList<String>(
                Arrays.asList("203.0.113.1", "203.0.113.2", "203.0.113.3", "203.0.113.4", "203.0.113.5", "203.0.113.6"));
        // serverIPs gets its own copy of the six defaults, but every module key below maps to the
        // one shared defaultIP list, so adding to one module's list adds to all seven.
        serverIPs = new ArrayList<String>();
        serverIPs.addAll(defaultIP);
        moduleIPs = new HashMap<String, Object>();
        moduleIPs.put(MODULE_COMMON, defaultIP);
        moduleIPs.put(MODULE_FLIGHT, defaultIP);
        moduleIPs.put(MODULE_HOTEL, defaultIP);
        moduleIPs.put(MODULE_TRAIN, defaultIP);
        moduleIPs.put(MODULE_DESTINATION, defaultIP);
        moduleIPs.put(MODULE_SCHEDULE, defaultIP);
        moduleIPs.put(MODULE_PAYMENT, defaultIP);
    }

    private void addServerIP(String serverIP) {
        // Null or empty input is ignored; duplicates are skipped in both the global list and the
        // module lists.
        if (serverIP != null && serverIP.length() != 0) {
            synchronized (this) {
                if (!serverIPs.contains(serverIP)) {
                    serverIPs.add(serverIP);
                }
                //同时增加到各个module的IP列表里
                for (String key : moduleIPs.keySet()) {
                    // Because all seven keys share one list, the first key appends the IP and the
                    // other six find it present, so it is added once. Re-putting an existing key
                    // is not a structural change, so iterating keySet meanwhile is allowed.
                    ArrayList<String> typeIP = (ArrayList<String>) moduleIPs.get(key);
                    if (typeIP != null && !typeIP.contains(serverIP)) {
                        typeIP.add(serverIP);
                        moduleIPs.put(key, typeIP);
                    }
                }
                // Called while still holding the lock, after both lists include the new IP.
                SocketFactory.getInstance().refreshIPWeightByPing();
            }
        }
    }


    private static String resolveHostAddress(String hostName) {
        // Any lookup failure, such as an unknown host, leaves the result as the empty string.
        String hostAddress = "";
        try {
            InetAddress ipAddress = InetAddress.getByName(hostName);
            hostAddress = ipAddress.getHostAddress();
        } catch (Exception e) {
        }
        return hostAddress;
    }

    @Override
    public String getClientIDCreateByClient() {
        return BusinessController.getAttribute(CacheKeyEnum.client_id_createByClient);
    }

    @Override
    public CommConfig.EnvTypeEnum getCurrentEnvType() {
        // Product is checked first, then test; anything else is treated as the special
        // environment.
        return CtripConfig.isProductEnv() ? CommConfig.EnvTypeEnum.ENV_TYPE_PRODUCT : (CtripConfig.isTestEnv() ? CommConfig.EnvTypeEnum.ENV_TYPE_TEST : CommConfig.EnvTypeEnum.ENV_TYPE_SPESCIAL);
    }

    @Override
    public String getDeviceID() {
        //6.0 及以上的版本要根据Build.SERIAL来获取唯一标示
        String deviceID = DeviceInfoUtil.getSDKVersionInt() >= Build.VERSION_CODES.M ? DeviceInfoUtil.getMacAddress() + Build.SERIAL : DeviceInfoUtil.getMacAddress() + DeviceInfoUtil.getTelePhoneIMEI();
        // On API 23 (M) and later the ID is the MAC address plus Build.SERIAL, and below that the
        // MAC address plus the IMEI; the parts are joined with no separator.
        return deviceID;
    }

    @Override
    public String getValidExtSourceStr() {
        return null;
    }

    @Override
    public String getLoginTikcet() {
        return null;
    }

    @Override
    public String getSourceID() {
        return BusinessCommonParameter.SOURCEID;
    }

    public String getPlaceholderDeviceID() {
        return "00000000000000000000";
    }

    @Override
    public String getClientID() {
        return BusinessController.getAttribute(CacheKeyEnum.client_id);
    }

    @Override
    public boolean isCurrentNewClientID() {
        return BusinessController.isNewVersionClientID(BusinessController.getAttribute(CacheKeyEnum.client_id));
    }

    @Override
    public void saveClientID(String clientID) {
        BusinessController.saveClientID(clientID);
    }

    @Override
    public String getUserID() {
        return BusinessController.getAttribute(CacheKeyEnum.user_id);
    }

    @Override
    public String getVersion() {
        return BusinessCommonParameter.VERSION;
    }

    @Override
    public String getSystemCode() {
        return BusinessCommonParameter.SYSTEMCODE;
    }

    @Override
    public String getLanguage() {
        return "01";
    }

    @Override
    public String getDefaultServerIP() {
        return DEFAULT_SERVER_IP;
    }

    @Override
    public ArrayList<String> getAllServerIPList() {
        synchronized (this) {
            // Returns a copy taken under the lock, so callers can iterate it while addServerIP
            // changes the original.
            return new ArrayList<String>(serverIPs);
        }
    }

    @Override
    public ArrayList<String> getServerIPList(String moduleName) {
        // Gives a new empty list for any module name; moduleIPs is not read here.
        return new ArrayList<String>();
    }

    @Override
    public boolean isPaymentService(String moduleName) {
        // Always false, so getTestIP and getTestPort always return the general test server, and
        // both branches of the special IP and port give the same value anyway.
        return false;
    }

    @Override
    public int getLongPort() {
        return CtripConfig.PORT;
    }

    @Override
    public int getHotShortPort() {
        return CtripConfig.shortHotPort;
    }

    @Override
    public ArrayList<Integer> getShortPorts() {
        return CtripConfig.shortPorts;
    }

    @Override
    public String getTestIP(String moduleName) {
        return isPaymentService(moduleName) ? CtripConfig.PAYMENT_IP_TEST : CtripConfig.SERVER_IP_TEST;
    }

    @Override
    public int getTestPort(String moduleName) {
        return isPaymentService(moduleName) ? CtripConfig.PAYMENT_PORT_TEST : CtripConfig.PORT_TEST;
    }

    @Override
    public String getSpecialIP(String moduleName) {
        return isPaymentService(moduleName) ? "203.0.113.7" : "203.0.113.7";
    }

    @Override
    public int getSpecialPort(String moduleName) {
        return isPaymentService(moduleName) ? 443 : 443;
    }

    @Override
    public void antiBot() {
    }

    @Override
    public void startNetDiagnose(String URI) {
    }

    @Override
    public CtripBusinessBean excuteSpecialPBSerialize(byte[] bytes) {
        return null;
    }


    @Override
    public String loadCookie() {
        // Mode 0 is Context.MODE_PRIVATE; with nothing saved the cookie string is empty.
        SharedPreferences settings = context.getSharedPreferences(COOKIE_PREFS_NAME, 0);
        return settings.getString(COOKIE_JSON_KEY, "");
    }

    @Override
    public void saveCookie(String cookieString) {
        SharedPreferences settings = context.getSharedPreferences(COOKIE_PREFS_NAME, 0);
        // commit writes synchronously on the calling thread, and its success result is discarded.
        settings.edit().putString(COOKIE_JSON_KEY, cookieString).commit();
    }

    @Override
    public boolean isTcpHeadV6Enable() {//是否开启新版长链接帧头
        return false;
    }
}
