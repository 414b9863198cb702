/*
 * Collects app telemetry (page views, user actions, metrics, monitors, traces, hybrid H5 logs,
 * malfunctions) as protobuf SubPacks and hands each one, stamped with shared common data, to the
 * send pipeline. Every public send follows the same path: validate input, pass checkEvent's
 * readiness and rate limits, attach the current page context, wrap the record in a Message, and
 * route it through addPackProtobuf and addToProtobufSend to Producer or the real-time queue. Page
 * context is shared state: prevPageViewID, prevPageID, nativePv and pvUBTDataHolder are advanced
 * by native and hybrid page views and read by every other record. init must run first, because it
 * seeds the counters from persisted config. appTerminated flushes the caches and the local queue
 * to SQLite.
 */
package com.ctrip.ubt.mobile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ctrip.ubt.mobile.common.DeltaMetricModel;
import com.ctrip.ubt.mobile.common.DispatcherContext;
import com.ctrip.ubt.mobile.common.FillSequenceSid;
import com.ctrip.ubt.mobile.common.Message;
import com.ctrip.ubt.mobile.common.PvIdentifyModel;
import com.ctrip.ubt.mobile.common.UBTCacheLRU;
import com.ctrip.ubt.mobile.common.UBTObject;
import com.ctrip.ubt.mobile.common.WriteSequence;
import com.ctrip.ubt.mobile.metric.ANRMetric;
import com.ctrip.ubt.mobile.metric.CDNCheck;
import com.ctrip.ubt.mobile.metric.ErrorCollection;
import com.ctrip.ubt.mobile.metric.LoadTimeMetric;
import com.ctrip.ubt.mobile.metric.SystemInfoMetric;
import com.ctrip.ubt.mobile.queue.LocalQueue;
import com.ctrip.ubt.mobile.queue.RealTimeSendQueue;
import com.ctrip.ubt.mobile.service.QueueStorageService;
import com.ctrip.ubt.mobile.service.RealTimeSendService;
import com.ctrip.ubt.mobile.util.ConnectionIPByPing;
import com.ctrip.ubt.mobile.util.LogCatUtil;
import com.ctrip.ubt.mobile.util.NetworkUtil;
import com.ctrip.ubt.mobile.util.PxDipUtil;
import com.ctrip.ubt.mobile.util.StringUtil;
import com.ctrip.ubt.mobile.util.TypeConvertUtil;
import com.ctrip.ubt.mobile.util.UUIDUtil;
import com.ctrip.ubt.protobuf.Common;
import com.ctrip.ubt.protobuf.Hybrid;
import com.ctrip.ubt.protobuf.Malfunction;
import com.ctrip.ubt.protobuf.MapFieldEntry;
import com.ctrip.ubt.protobuf.Monitor;
import com.ctrip.ubt.protobuf.Package.SubPack;
import com.ctrip.ubt.protobuf.PageView;
import com.ctrip.ubt.protobuf.UserAction;
import com.ctrip.ubt.protobuf.UserMetric;
import com.ctrip.ubt.protobuf.UserTrace;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.Stack;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class UBTMobileAgent implements UBTAgent {

	/**
	 * Listens for connectivity changes. The ping-based IP refresh runs only in the main process
	 * and only when connected, but the "access" meta entry is updated on every broadcast, so later
	 * packs carry the new network type. Throwables are caught so that a bad broadcast never
	 * reaches the system dispatcher.
	 */
	private BroadcastReceiver networkChangeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, android.content.Intent intent) {
			try {
				// refresh ip address by ping
				if (runInMainProcess && NetworkUtil.isNetworkConnected(context)) {
					ConnectionIPByPing.getInstance().refreshIPByPing();
				}
				// get netType
				String network = SystemInfoMetric.getNetType(context);
				// meta is a synchronized map, so this write from the receiver thread cannot
				// interleave with the copy that fillCommonDataToProtobuf makes under the map's
				// lock.
				meta.put("access", network);
				LogCatUtil.i(TAG, "networkChangeReceiver on receive, network change to:" + network);
			} catch (Throwable e) {
				LogCatUtil.e(TAG, e.getMessage(), e);
			}
		}
	};

	private static final String TAG = "UBTMobileAgent";
	private String appID;
	private String clientCode;
	public String vid;
	/**
	 * Seeded from config key UBT_SID in initBaseParameter and null until then; appTerminated reads
	 * it for the traffic metric.
	 */
	private AtomicInteger sid;
	/**
	 * Page code of the latest native or hybrid page view; "undefine" until the first one. It is
	 * attached to events whenever nativePv is still null.
	 */
	private volatile String prevPageID = "undefine";
	/**
	 * Last pv id handed out. genPVBuilder, startHybridPage and the "uinfo" path of trackJSLog
	 * increment it, and init replaces it with the persisted UBT_PVID. With the default -1 the
	 * first increment yields 0.
	 */
	private AtomicInteger prevPageViewID = new AtomicInteger(-1);
	private Environment currentEnv;
	/**
	 * Restored from UBT_LAST_ACTIONTIME at init, written back by updateSessionInfo at termination,
	 * and passed to LoadTimeMetric.
	 */
	public volatile long lastActionTime;
	private volatile boolean runInMainProcess;
	/**
	 * Type of the previous event seen by checkEvent; consecutive calls with the same type
	 * (ignoring case) count toward the repeat limit.
	 */
	private volatile String prevEventType = "";

	/**
	 * Counts consecutive same-type events; the next field counts events inside the second held in
	 * currentStatSecond.
	 */
	private AtomicLong maxRepeatStat = new AtomicLong(0);
	private AtomicLong maxPerSecondStat = new AtomicLong(0);
	/**
	 * Epoch second of the current per-second rate window.
	 */
	private long currentStatSecond = System.currentTimeMillis() / 1000;

	/**
	 * Global variables from setGlobalVars, copied into custvars of every pack built with
	 * isSavedToDb true.
	 */
	private Map<String, Object> envMap = new HashMap<String, Object>();
	/**
	 * Device and network metadata copied into the agent field of every pack. Iteration must hold
	 * the map's own lock, as fillCommonDataToProtobuf does.
	 */
	private Map<String, String> meta = Collections
			.synchronizedMap(new HashMap<String, String>());

	/**
	 * Makes the full setup in init run once per process.
	 */
	private AtomicBoolean initialized = new AtomicBoolean(false);

	/**
	 * Hybrid属性 标识当前PV页面是否为混合模式的H5页面开始于Hybrid:Startpv API 终止于Native PV API
	 * 以及trackJSLog调用，会自动识别当前页面是否是Native页面
	 */
	private AtomicBoolean isHybridPageView = new AtomicBoolean(false);

	/**
	 * Page that preceded the current hybrid page; getCurrentPage reports it as prevpage while
	 * hybrid mode is on.
	 */
	private String hybridPrevPageID = "";
	/**
	 * pvid attached to hybrid records. 0 means unset, and the first trackJSLog call seeds it;
	 * after that only "uinfo" records change it.
	 */
	private int hybridPageViewID = 0;

	/**
	 * Holds built PV packs. pageViewSend pushes, sendPVDurationMetric pops the top to compute its
	 * dwell time, and getCurrentPage peeks at it. Every push holds exactly one PageView.
	 */
	private Stack<SubPack> pvUBTDataHolder = new Stack<SubPack>();

	/**
	 * KEY: 混合H5PV_PVID， VALUE:Native_PVID 判定是否为Hybrid PV涉及多次调用才能完成
	 * 因此，此方法为判定Hybrid的临时存储结构
	 */
	private UBTCacheLRU<String, String> hybridPvMapping = new UBTCacheLRU<String, String>(
			5, 5);

	/**
	 * Backs createPageviewIdentify; the first call returns 1.
	 */
	private AtomicInteger pvIdentify = new AtomicInteger(0);

	/**
	 * Last native PageView sent; only pageViewSend assigns it. While it is non-null, its pvid and
	 * page override prevPageViewID and prevPageID on actions, metrics, monitors, traces and
	 * malfunctions, even during hybrid pages.
	 */
	private PageView nativePv = null;

	/**
	 * Enum holder for the singleton. The JVM builds the single instance when the enum class is
	 * first initialized, which gives thread-safe construction without locking.
	 */
	private static enum InstanceEnum {
		UBTMobileAgent(new UBTMobileAgent());

		private UBTMobileAgent instance = null;

		private InstanceEnum(UBTMobileAgent ubtMobileAgent) {
			this.instance = ubtMobileAgent;
		}
	}

	public static UBTMobileAgent getInstance() {
		return InstanceEnum.UBTMobileAgent.instance;
	}

	/**
	 * Private so that getInstance is the only way to obtain the agent; state comes from field
	 * initializers and init.
	 */
	private UBTMobileAgent() {

	}

	/**
	 * Returns true only when the dispatcher context has finished initializing, adding events is
	 * not disabled, and both limits pass. The repeat limit blocks the same type once it has been
	 * seen more than EVENT_THRESHOLD_MAXREPEAT times in a row (default 200); the per-second limit
	 * blocks calls past EVENT_THRESHOLD_MAXPERSECOND (default 100). A data-loss metric is sent
	 * only for the first 50 calls over a threshold, which bounds self-reporting. Example with
	 * defaults: the 201st consecutive m_action in one second gives currentNum 201 > 200, so doNext
	 * becomes false.
	 */
	private boolean checkEvent(String eventType) {
		boolean needPost = false;
		if (DispatcherContext.getInstance().contextInitHasComplete()
				&& !DispatcherContext.getInstance().addEventDisabled()) {
			// ignore repeat post up to max repeat count
			boolean doNext = true;
			if (this.prevEventType != null
					&& this.prevEventType.equalsIgnoreCase(eventType)) {
				long currentNum = maxRepeatStat.incrementAndGet();
				long remoteThreshold = DispatcherContext.getInstance()
						.getConfigLong("EVENT_THRESHOLD_MAXREPEAT",
								200L);
				if (currentNum > remoteThreshold) {
					doNext = false;
					if (currentNum <= remoteThreshold + 50) {
						// sendMonitorMetric goes through addMetricEvent, which never calls
						// checkEvent, so this report cannot recurse into the limiter.
						sendMonitorMetric("fx.ubt.mobile.dataloss",
								MsgLoseMetric.Repeat_Num.incrementAndGet(),
								MsgLoseMetric.RepeatMetricTag);
					}
				}
			} else {
				// A different type starts a new run; this call is the first, hence the count of 1.
				this.prevEventType = eventType;
				maxRepeatStat.getAndSet(1);
			}

			// ignore repeat post up to max post count per second; a new second always passes
			long time = System.currentTimeMillis() / 1000;
			// The first call of a new second resets both counters and passes even if the repeat
			// limit was hit. It sets the per-second count to 0 rather than 1, so with threshold
			// 100 the second allows 101 calls: the first resets, the next 100 raise the count to
			// 100, and the 102nd reaches 101 and is blocked.
			if (time > currentStatSecond) {
				maxPerSecondStat.getAndSet(0);
				currentStatSecond = time;
				maxRepeatStat.getAndSet(1);
				needPost = true;
			} else {
				long remoteThreshold = DispatcherContext.getInstance()
						.getConfigLong(
								"EVENT_THRESHOLD_MAXPERSECOND",
								100L);
				long currentNum = maxPerSecondStat.incrementAndGet();
				if (currentNum > remoteThreshold) {
					if (currentNum <= remoteThreshold + 50) {
						sendMonitorMetric(
								"fx.ubt.mobile.dataloss",
								MsgLoseMetric.MaxPerSec_Num
										.incrementAndGet(),
								MsgLoseMetric.MaxPerSecMetricTag);
					}
				} else {
					needPost = doNext;
				}
			}
			if (!needPost) {
				LogCatUtil.w(TAG, "\u7528\u6237\u64cd\u4f5c\u9891\u7387\u8fbe\u5230\u7684\u9650\u6d41\u914d\u7f6e");
			}
		} else {
			LogCatUtil.e(
					TAG,
					"Context Init not Complete or Server Set UBT-SDK DISABLED....."
							+ "Event type:" + eventType);
		}

		return needPost;
	}

	/**
	 * Repeat calls only replace clientCode. Setup runs initializeUBT first, then
	 * initBaseParameter, which reads UBT_SID, UBT_PVID and UBT_LAST_ACTIONTIME from
	 * DispatcherContext, then fetches the config server IP list, registers the receiver and starts
	 * the real-time sender thread. A failure is logged, but initialized stays true, so setup is
	 * not retried.
	 */
	@Override
	public void init(Context context, String appId, String cid,
			boolean runInMainProcess, Environment environment) {
		if (!initialized.compareAndSet(false, true)) {
			this.clientCode = cid;
			return;
		}
		this.appID = appId;
		this.clientCode = cid;
		this.runInMainProcess = runInMainProcess;
		this.currentEnv = environment;
		try {
			UBTInitiator.getInstance().initializeUBT(context, runInMainProcess,
					environment);
			initBaseParameter(context);
			ConnectionIPByPing.getInstance().getConfigServerIPList();

			// Register Network Change BroadcastReceiver
			IntentFilter filter = new IntentFilter();
			// The receiver registered here is unregistered in appTerminated through
			// DispatcherContext's context.
			filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
			context.registerReceiver(networkChangeReceiver, filter);

			// 开启实时发送线程
			new Thread(new RealTimeSendService()).start();
		} catch (Throwable e) {
			LogCatUtil.e(TAG, e.getMessage(), e);
		}
	}

	/**
	 * Order matters: sequence file and traffic baseline first, then data-loss tags and vid, then
	 * the counters restored from config so pv ids continue across restarts, then meta. In the main
	 * process the slower work runs on a background thread: MAC lookup, random seed, CDN check,
	 * load-time metric, stored-queue expiry against the current time, and the ANR watch. The debug
	 * alert is also raised there.
	 */
	private void initBaseParameter(final Context context) {
		// init sequence file
		WriteSequence.sequenceFileInit(context);
		// init Traffic Metric
		TrafficStatsMetric.remarkInitialTraffic(
				context.getApplicationContext(), appID);
		// init MessageLose metric tag
		MsgLoseMetric.initTag(appID, "2.2");
		// init various Configurations
		vid = UUIDUtil.generateAndSaveUUID(context.getApplicationContext(),
				isRunInMainProcess());
		sid = new AtomicInteger(DispatcherContext.getInstance().getConfigInt(
				"UBT_SID", 0));
		// Replaces the AtomicInteger object itself rather than setting its value, continuing from
		// the persisted pvid or -1 when none was stored.
		prevPageViewID = new AtomicInteger(DispatcherContext.getInstance()
				.getConfigInt("UBT_PVID", -1));
		lastActionTime = DispatcherContext.getInstance().getConfigLong(
				"UBT_LAST_ACTIONTIME", 0);

		// add META data
		addMeta(context);

		if (runInMainProcess) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					String mac = SystemInfoMetric.getMacAddressAboveSDK23();
					// An empty MAC is not stored, so meta keeps any value already present under
					// "mac".
					if (!"".equals(mac)) {
						meta.put("mac", mac);
					}
					DispatcherContext.getInstance().genUBTRandom();
					CDNCheck.getInstance().init(context);
					LoadTimeMetric.getInstance().init(context, lastActionTime);
					QueueStorageService.getInstance().removeIfTimeout(
							System.currentTimeMillis());
					ANRMetric.startANRWatch();
				}
			}).start();
			UBTQRDebug.getInstance().debugModelAlert();
		}
	}

	/**
	 * putAll overwrites existing keys, and entries written later (access, mac) override these
	 * system values.
	 */
	private void addMeta(Context context) {
		meta.putAll(SystemInfoMetric.getSystemInfo(context));
	}

	/**
	 * 填充公共数据后加入发送队列
	 * 
	 * @param message
	 * @param isSavedToDb
	 *            是否附加全局变量(custvars)
	 */
	private void addPackProtobuf(Message message, boolean isSavedToDb) {
		// Stamps common data with the agent's vid and queues the message normally, never forcing
		// direct DB storage.
		SubPack subPack = message.getSubPack();
		subPack = fillCommonDataToProtobuf(subPack, isSavedToDb, vid);
		message.setSubPack(subPack);
		addToProtobufSend(message, false);
	}

	/**
	 * 
	 * @param message
	 * @param isSavedToDb
	 *            是否附加全局变量(custvars)
	 * @param ubtVid
	 *            写入公共数据的vid
	 */
	private void addPackProtobuf(Message message, boolean isSavedToDb,
			String ubtVid) {
		SubPack subPack = message.getSubPack();
		subPack = fillCommonDataToProtobuf(subPack, isSavedToDb, ubtVid);
		message.setSubPack(subPack);
		addToProtobufSend(message, false);
	}

	// 注意：Native PV属性如果不是从Native PV, 则ubtCommon属性部分填充
	private SubPack fillCommonDataToProtobuf(SubPack subPack,
			boolean isSavedToDb, String ubtVid) {
		Common.Builder ubtCommonBuilder = new Common.Builder();
		ubtCommonBuilder.appid(appID);
		ubtCommonBuilder.vid(ubtVid);
		ubtCommonBuilder.cid(clientCode);
		List<MapFieldEntry> metaList = new ArrayList<MapFieldEntry>();
		// Iterating a Collections.synchronizedMap requires holding its monitor; without it a
		// concurrent put from the network receiver could break the loop.
		synchronized (meta) {
			for (String key : meta.keySet()) {
				metaList.add(new MapFieldEntry(key, meta.get(key)));
			}
		}
		ubtCommonBuilder.agent(metaList);
		if (isSavedToDb) {
			List<MapFieldEntry> custVarsList = new ArrayList<MapFieldEntry>();
			// Values go through String.valueOf, so a null global var is sent as the text "null".
			for (String key : envMap.keySet()) {
				custVarsList.add(new MapFieldEntry(key, String
						.valueOf(envMap.get(key))));
			}
			ubtCommonBuilder.custvars(custVarsList);
		}

		Common ubtCommon = ubtCommonBuilder.build();
		SubPack newSubPack = new SubPack.Builder()
				.common(ubtCommon)
				.pv(TypeConvertUtil.copyOf(subPack.pv))
				.monitor(TypeConvertUtil.copyOf(subPack.monitor))
				.trace(TypeConvertUtil.copyOf(subPack.trace))
				.metric(TypeConvertUtil.copyOf(subPack.metric))
				.action(TypeConvertUtil.copyOf(subPack.action))
				.hybrid(TypeConvertUtil.copyOf(subPack.hybrid))
				.malfunction(TypeConvertUtil.copyOf(subPack.malfunction))
				.build();
		return newSubPack;
	}

	/**
	 * Expiry is the type's TTL added to the offer time; for example, TTL 600 with offer time 1000
	 * gives 1600. Priority 99 is the real-time path: straight to RealTimeSendQueue when connected,
	 * otherwise to Producer. Other priorities go to Producer, or to the DB when forceDBCache is
	 * set; every call in this class passes false.
	 */
	private void addToProtobufSend(Message message, boolean forceDBCache) {
		long expire = DispatcherContext.getInstance().getTTLByType(
				message.getType());
		message.setExpireTime(expire + message.getOfferTime());

		if (message.getPriority() == 99) {
			// no network
			if (!NetworkUtil.isNetworkConnected(DispatcherContext.getInstance()
					.getContext())) {
				Producer.getInstance().add(message);
				LogCatUtil
						.w(TAG,
								"Network is not available, so save ubtdata to LocalQueue.");
			} else {
				RealTimeSendQueue.getInstance().put(message);
			}
			return;
		}
		if (!forceDBCache) {
			Producer.getInstance().add(message);
		} else {
			addSubPackDataToDB(message);
		}
	}

	/**
	 * Producer.addToDB takes a list, so the single pack is wrapped.
	 */
	private void addSubPackDataToDB(Message message) {
		List<SubPack> list = new ArrayList<SubPack>();
		list.add(message.getSubPack());
		Producer.getInstance().addToDB(message, list);
	}

	/**
	 * 记录用户行为事件
	 */
	@Override
	public void sendEvent(String type, String specificCode, String category,
			Map<String, Object> tags) {
		// Rejects a blank type with a data-loss count, then applies the m_action limits. pvid
		// comes from nativePv; otherwise from persisted UBT_PVID, unless that is -1, in which case
		// the in-memory counter is used. Priority defaults to 4 and realtime is always 0.
		try {
			if (type == null || type.trim().length() < 1) {
				LogCatUtil.e(TAG, "\u65e0\u6548\u53c2\u6570:type\u4e3a\u7a7a." + "Ignore userAction event.");
				sendMonitorMetric("fx.ubt.mobile.dataloss",
						MsgLoseMetric.ERRORArg_Num.incrementAndGet(),
						MsgLoseMetric.ErrorArgMetricTag);
				return;
			}
			if (!checkEvent("m_action")) {
				LogCatUtil.w(TAG, "check event fail, so lose sendEvent data, Event type is:"
						+ type);
				return;
			}
			long ts = System.currentTimeMillis();
			Long pvid;
			String page;
			if (nativePv != null) {
				pvid = nativePv.pvid;
				page = nativePv.page;
			} else {
				int ubtPvid = DispatcherContext.getInstance().getConfigInt(
						"UBT_PVID", -1);
				// Example: config returns -1 and the counter holds 7, so pvid is 7; config returns
				// 5, so pvid is 5 whatever the counter holds.
				pvid = (long) (ubtPvid == -1 ? prevPageViewID.get() : ubtPvid);
				page = prevPageID;
			}
			int realtime = 0;
			// Copying lets a null map become an empty list and keeps the loop independent of later
			// changes to the caller's map; values are stringified with TypeConvertUtil.
			Map<String, Object> tem = tags == null ? new HashMap<String, Object>()
					: new HashMap<String, Object>(tags);
			String action_code = type;
			String target = specificCode;
			String categ = category;
			List<MapFieldEntry> extraDataList = new ArrayList<MapFieldEntry>();
			for (String key : tem.keySet()) {
				extraDataList.add(new MapFieldEntry(key, TypeConvertUtil
						.objectToString(tem.get(key))));
			}

			UserAction.Builder actionBuilder = new UserAction.Builder();
			actionBuilder.ts(ts);
			actionBuilder.pvid(pvid);
			actionBuilder.page(page);
			actionBuilder.action_code(action_code);
			actionBuilder.target(target);
			actionBuilder.category(categ);
			actionBuilder.realtime(realtime);
			actionBuilder.extra_data(extraDataList);

			List<UserAction> actionList = new ArrayList<UserAction>();
			actionList.add(actionBuilder.build());
			SubPack subPack = new SubPack.Builder().action(actionList).build();
			short priority = DispatcherContext.getInstance().getPriorByType(
					"m_action", (short) 4);
			Message message = new Message("m_action", "3",
					priority, ts, subPack);
			addPackProtobuf(message, true);
			LogCatUtil.d(TAG, android.os.Process.myPid() + " invoke sendEvent.");
		} catch (Throwable e) {
			LogCatUtil.e(TAG, e.getMessage(), e);
		}
	}

	/**
	 * Uses the configured m_metric priority, or 3 when none is configured.
	 */
	@Override
	public void sendMetric(String metricName, Number metricValue,
			Map<String, ? extends Object> tags) {
		short priority = DispatcherContext.getInstance().getPriorByType(
				"m_metric", (short) 3);
		sendMetric(metricName, metricValue, tags, priority);
	}

	/**
	 * 	(建议使用) 记录指标，支持自定义指标名以及指标参数 用以记录各种各样的指标性数据， 包含三个参数：指标key,指标value,tags标签.
	 * 
	 * @param metricName
	 *            :指标名
	 * @param metricValue
	 *            ：指标值
	 * @param tags
	 *            ：tag备注
	 */
	@Override
	public void sendMetric(String metricName, Number metricValue,
			Map<String, ? extends Object> tags, short priority) {
		// After the null and blank checks and the m_metric limits, checkPriority replaces any
		// priority below 1 with the configured one. Only priority 99 sets realtime to 1, and
		// addToProtobufSend also routes 99 to the real-time queue.
		try {
			if (metricName == null || metricValue == null
					|| metricName.trim().length() < 1) {
				LogCatUtil.e(TAG, "\u65e0\u6548\u53c2\u6570:name,value\u4e3a\u7a7a." + "Ignore sendMetric event.");
				sendMonitorMetric("fx.ubt.mobile.dataloss",
						MsgLoseMetric.ERRORArg_Num.incrementAndGet(),
						MsgLoseMetric.ErrorArgMetricTag);
				return;
			}
			if (!checkEvent("m_metric")) {
				LogCatUtil.w(TAG, "lose sendMetric data, Metric key is:"
						+ metricName);
				return;
			}
			priority = checkPriority("m_metric", priority);
			int realtime = priority == 99 ? 1 : 0;
			long ts = System.currentTimeMillis();
			Long pvid;
			String page;
			if (nativePv != null) {
				pvid = nativePv.pvid;
				page = nativePv.page;
			} else {
				int ubtPvid = DispatcherContext.getInstance().getConfigInt(
						"UBT_PVID", -1);
				pvid = (long) (ubtPvid == -1 ? prevPageViewID.get() : ubtPvid);
				page = prevPageID;
			}
			String metric_name = metricName;
			// doubleValue widens any Number; long values above 2^53 lose low-order digits.
			double metric_value = metricValue.doubleValue();
			Map<String, ? extends Object> tem = tags == null ? new HashMap<String, Object>()
					: new HashMap<String, Object>(tags);
			List<MapFieldEntry> tagList = new ArrayList<MapFieldEntry>();
			for (String key : tem.keySet()) {
				tagList.add(new MapFieldEntry(key, TypeConvertUtil
						.objectToString(tem.get(key))));
			}

			UserMetric.Builder metricBuilder = new UserMetric.Builder();
			metricBuilder.ts(ts);
			metricBuilder.pvid(pvid);
			metricBuilder.page(page);
			metricBuilder.metric_name(metric_name);
			metricBuilder.metric_value(metric_value);
			metricBuilder.tags(tagList);
			metricBuilder.realtime(realtime);

			List<UserMetric> metricList = new ArrayList<UserMetric>();
			metricList.add(metricBuilder.build());
			SubPack subPack = new SubPack.Builder().metric(metricList).build();
			Message message = new Message("m_metric", "3",
					priority, ts, subPack);
			addPackProtobuf(message, true);
			LogCatUtil.d(TAG, android.os.Process.myPid()
					+ " invoke sendMetric.name:" + metricName + " value:"
					+ metricValue + " priority:" + priority);
		} catch (Throwable e) {
			LogCatUtil.e(TAG, e.getMessage(), e);
		}
	}

	/**
	 * Same shape as sendMetric, but as type m_monitor: priority defaults to 99, so by default it
	 * takes the real-time path, and realtime is 1 whatever priority is configured.
	 */
	@Override
	public void trackMonitor(String metricName, Number metricValue,
			Map<String, ? extends Object> tags) {
		try {
			if (metricName == null || metricValue == null
					|| metricName.trim().length() < 1) {
				LogCatUtil.e(TAG,
						"\u65e0\u6548\u53c2\u6570:name,value\u4e3a\u7a7a." + "Ignore trackMonitor event.");
				sendMonitorMetric("fx.ubt.mobile.dataloss",
						MsgLoseMetric.ERRORArg_Num.incrementAndGet(),
						MsgLoseMetric.ErrorArgMetricTag);
				return;
			}

			if (!checkEvent("m_monitor")) {
				LogCatUtil.w(TAG, "lose trackMonitor data, Monitor key is:"
						+ metricName);
				return;
			}
			short priority = DispatcherContext.getInstance().getPriorByType(
					"m_monitor", (short) 99);
			int realtime = 1;
			long ts = System.currentTimeMillis();
			Long pvid;
			String page;
			if (nativePv != null) {
				pvid = nativePv.pvid;
				page = nativePv.page;
			} else {
				int ubtPvid = DispatcherContext.getInstance().getConfigInt(
						"UBT_PVID", -1);
				pvid = (long) (ubtPvid == -1 ? prevPageViewID.get() : ubtPvid);
				page = prevPageID;
			}
			String metric_name = metricName;
			double metric_value = metricValue.doubleValue();
			Map<String, ? extends Object> tem = tags == null ? new HashMap<String, Object>()
					: new HashMap<String, Object>(tags);
			List<MapFieldEntry> tagList = new ArrayList<MapFieldEntry>();
			for (String key : tem.keySet()) {
				tagList.add(new MapFieldEntry(key, TypeConvertUtil
						.objectToString(tem.get(key))));
			}

			Monitor.Builder monitorBuilder = new Monitor.Builder();
			monitorBuilder.ts(ts);
			monitorBuilder.pvid(pvid);
			monitorBuilder.page(page);
			monitorBuilder.metric_name(metric_name);
			monitorBuilder.metric_value(metric_value);
			monitorBuilder.tags(tagList);
			monitorBuilder.realtime(realtime);

			List<Monitor> monitorList = new ArrayList<Monitor>();
			monitorList.add(monitorBuilder.build());
			SubPack subPack = new SubPack.Builder().monitor(monitorList)
					.build();
			Message message = new Message("m_monitor", "1",
					priority, ts, subPack);
			addPackProtobuf(message, true);
			LogCatUtil.d(TAG, android.os.Process.myPid()
					+ " invoke trackMonitor. name:" + metricName + " value:"
					+ metricValue);
		} catch (Throwable e) {
			LogCatUtil.e(TAG, e.getMessage(), e);
		}
	}

	/**
	 * Returns null for a blank key or when m_trace is rate-limited, and traceSend ignores null.
	 * traceValue is flattened into a String map by objectConvertToJson. The page context is taken
	 * at this moment; the PVSpecify path may overwrite it later.
	 */
	private UserTrace.Builder genTraceBuilder(String traceKey,
			Object traceValue, short priority) {
		UserTrace.Builder builder = new UserTrace.Builder();
		try {
			if (traceKey == null || traceKey.trim().length() < 1) {
				LogCatUtil.e(TAG, "\u65e0\u6548\u53c2\u6570:key\u4e3a\u7a7a." + "Ignore trace event.");
				sendMonitorMetric("fx.ubt.mobile.dataloss",
						MsgLoseMetric.ERRORArg_Num.incrementAndGet(),
						MsgLoseMetric.ErrorArgMetricTag);
				return null;
			}
			if (!checkEvent("m_trace")) {
				LogCatUtil.w(TAG, "lose trace data, trace key is:" + traceKey);
				return null;
			}
			Map<String, String> map = TypeConvertUtil
					.objectConvertToJson(traceValue);
			priority = checkPriority("m_trace", priority);
			// realtime is 1 only when the checked priority is 99.
			int realtime = priority == 99 ? 1 : 0;
			long ts = System.currentTimeMillis();
			Long pvid;
			String page;
			if (nativePv != null) {
				pvid = nativePv.pvid;
				page = nativePv.page;
			} else {
				int ubtPvid = DispatcherContext.getInstance().getConfigInt(
						"UBT_PVID", -1);
				pvid = (long) (ubtPvid == -1 ? prevPageViewID.get() : ubtPvid);
				page = prevPageID;
			}
			String trace_code = traceKey;
			List<MapFieldEntry> extraDataList = new ArrayList<MapFieldEntry>();
			Set<Entry<String, String>> entrySet = map.entrySet();
			for (Entry<String, String> entry : entrySet) {
				extraDataList
						.add(new MapFieldEntry(entry.getKey(), entry.getValue()));
			}

			builder.ts(ts);
			builder.pvid(pvid);
			builder.page(page);
			builder.trace_code(trace_code);
			builder.realtime(realtime);
			builder.extra_data(extraDataList);
		} catch (Throwable e) {
			LogCatUtil.e(TAG, e.getMessage(), e);
		}
		return builder;
	}

	/**
	 * Uses the configured m_trace priority, or 6 when none is configured.
	 */
	@Override
	public void trace(String traceKey, Object traceValue) {
		short priority = DispatcherContext.getInstance().getPriorByType(
				"m_trace", (short) 6);
		trace(traceKey, traceValue, priority);
	}

	@Override
	public void trace(String traceKey, Object traceValue, short priority) {
		try {
			UserTrace.Builder builder = genTraceBuilder(traceKey, traceValue,
					priority);
			traceSend(builder, priority);
		} catch (Throwable e) {
			LogCatUtil.e(TAG, e.getMessage(), e);
		}

	}

	/**
	 * The builder's own timestamp becomes the offer time, so a trace held in the cache keeps its
	 * creation time, and its expiry counts from then.
	 */
	private void traceSend(UserTrace.Builder builder, short priority) {
		if (builder == null) {
			return;
		}
		try {
			long ts = builder.ts;
			List<UserTrace> traceList = new ArrayList<UserTrace>();
			traceList.add(builder.build());
			SubPack subPack = new SubPack.Builder().trace(traceList).build();
			Message message = new Message("m_trace", "3",
					priority, ts, subPack);
			addPackProtobuf(message, true);
			LogCatUtil.i(TAG, android.os.Process.myPid() + " invoke trace.");
		} catch (Throwable e) {
			LogCatUtil.e(TAG, e.getMessage(), e);
		}
	}

	/**
	 * Without a PVSpecify value this is a plain trace. With one, the trace is tied to the page
	 * view started with the same key. If that PV is already in pvIdentityPvMapping, its page and
	 * pvid are applied and the trace is sent now; otherwise it waits in pvTraceCacheList. Example:
	 * ten traces are cached when an eleventh arrives, so all ten are sent with their own page
	 * context, the list empties, and the new one is cached.
	 */
	@Override
	public void trace(String traceKey, Object traceValue,
			Map<String, String> actionMap) {
		try {
			String specifyValue = "";
			short priority = DispatcherContext.getInstance().getPriorByType(
					"m_trace", (short) 6);
			if (actionMap != null && !actionMap.isEmpty()) {
				specifyValue = actionMap.get("PVSpecify");
				if (specifyValue == null || specifyValue.length() < 1) {
					trace(traceKey, traceValue, priority);
				} else {
					UserTrace.Builder builder = genTraceBuilder(traceKey,
							traceValue, priority);
					if (builder == null) {
						return;
					}
					PageView.Builder pvBuilder = null;
					// The key is matched by equals against each entry of the PV mapping.
					Set<Entry<String, PageView.Builder>> pvMappingEntrySet = pvIdentityPvMapping
							.entrySet();
					for (Entry<String, PageView.Builder> entry : pvMappingEntrySet) {
						if (specifyValue.equals(entry.getKey())) {
							pvBuilder = entry.getValue();
							break;
						}
					}

					if (pvBuilder != null) {
						builder.page(pvBuilder.page);
						builder.pvid(pvBuilder.pvid);
						traceSend(builder, priority);
					} else {
						PvIdentifyModel cacheModel = new PvIdentifyModel(
								specifyValue, builder, priority);
						if (pvTraceCacheList.size() >= 10) {
							sendAllTraceCache();
						}
						pvTraceCacheList.add(cacheModel);
					}
				}
			} else {
				trace(traceKey, traceValue, priority);
			}
			LogCatUtil.d(TAG, android.os.Process.myPid()
					+ " invoke trace, specifyValue is:" + specifyValue);
		} catch (Throwable e) {
			LogCatUtil.e(TAG, e.getMessage(), e);
		}
	}

	/**
	 * Returns a UBTObject carrying the key and the default trace priority, or null if building it
	 * throws.
	 */
	@Override
	public UBTObject traceWithCode(String key) {
		UBTObject object = null;
		try {
			short priority = DispatcherContext.getInstance().getPriorByType(
					"m_trace", (short) 6);
			object = new UBTObject(key, priority);
		} catch (Throwable e) {
			LogCatUtil.e(TAG, e.getMessage(), e);
		}
		return object;
	}

	/**
	 * Zero and negative values fall back to the configured priority for the protocol; positive
	 * values, including 99, are kept.
	 */
	private short checkPriority(String protocal, short priority) {
		if (priority < 1) {
			priority = DispatcherContext.getInstance().getPriorByType(protocal);
		}
		return priority;
	}

	/**
	 * Merges into envMap: entries with empty keys are skipped, existing keys are overwritten, and
	 * a null or empty input does nothing.
	 */
	@Override
	public void setGlobalVars(Map<String, Object> envMap) {
		try {
			if (envMap == null || envMap.isEmpty()) {
				return;
			}
			for (Entry<String, Object> entry : envMap.entrySet()) {
				if (!TextUtils.isEmpty(entry.getKey())) {
					this.envMap.put(entry.getKey(), entry.getValue());
				}
			}
		} catch (Throwable e) {
			LogCatUtil.e(TAG, e.getMessage(), e);
		}
	}

	/**
	 * Increasing per-process counter starting at 1.
	 */
	@Override
	public int createPageviewIdentify() {
		return pvIdentify.incrementAndGet();
	}

	/**
	 * Returns null for a blank pageID, outside the main process, or when m_pv is rate-limited.
	 * Otherwise it leaves hybrid mode, reports the previous PV's dwell time, and allocates the
	 * next pvid. Example: counter 4 and prevPageID "home" give pvid 5, prevpvid 4, prevpage
	 * "home". prevPageID is advanced later in pageViewSend.
	 */
	private PageView.Builder genPVBuilder(String pageID, Map<String, Object> tags) {
		PageView.Builder builder = null;
		PageView.Builder pvBuilder = new PageView.Builder();
		try {
			if (pageID == null || pageID.trim().length() < 1) {
				LogCatUtil.e(TAG, "pageID\u4e3a\u7a7a,\u5ffd\u7565 m_pv");
				sendMonitorMetric("fx.ubt.mobile.dataloss",
						MsgLoseMetric.ERRORArg_Num.incrementAndGet(),
						MsgLoseMetric.ErrorArgMetricTag);
				return builder;
			}
	
			if (!isRunInMainProcess()) {
				LogCatUtil.w(TAG, "pageView\u53ea\u80fd\u4e3b\u8fdb\u7a0b\u8fdb\u884c\u8c03\u7528...");
				return builder;
			}
	
			if (!checkEvent("m_pv")) {
				return builder;
			}
	
			// Once hybrid mode is off, getCurrentPage reads page data from pvUBTDataHolder instead
			// of the hybrid fields.
			isHybridPageView.compareAndSet(true, false);
	
			// 自动记录PV停留时间
			sendPVDurationMetric();
	
			// 获取参数
			Map<String, Object> tem = tags == null ? new HashMap<String, Object>()
					: new HashMap<String, Object>(tags);
			// 获取上一次的PageViewID
			int prevId = prevPageViewID.get();
			pvBuilder.ts(System.currentTimeMillis());
			pvBuilder.page(pageID);
			pvBuilder.pvid((long) prevPageViewID.incrementAndGet());
			pvBuilder.prevpvid((long) prevId);
			pvBuilder.prevpage(prevPageID);
			pvBuilder.realtime(0);
			pvBuilder.duration(0L);
			List<MapFieldEntry> extraDataList = new ArrayList<MapFieldEntry>();
			for (String key : tem.keySet()) {
				extraDataList.add(new MapFieldEntry(key, TypeConvertUtil
						.objectToString(tem.get(key))));
			}
			pvBuilder.extra_data(extraDataList);
			LogCatUtil.i(TAG, android.os.Process.myPid()
					+ " invoke genPVBuilder. pageID is:" + pageID);
		} catch (Throwable e) {
			LogCatUtil.e(TAG, e.getMessage(), e);
		}
		builder =  pvBuilder;
		return builder;
	}

	/**
	 * (建议使用)记录页面访问,每一次访问生成一个pv
	 */
	@Override
	public int startPageView(String pageID) {
		return startPageView(pageID, null);
	}

	/**
	 * (建议使用)记录页面访问,每一次访问生成一个pv
	 * 
	 * @param pageID
	 * @param tags
	 */
	@Override
	public int startPageView(String pageID, Map<String, Object> tags) {
		try {
			PageView.Builder pvBuilder = genPVBuilder(pageID, tags);
			if (pvBuilder != null) {
				long ts = pvBuilder.ts;
				pageViewSend(pvBuilder, pageID, ts);
				LogCatUtil.i(TAG, android.os.Process.myPid()
						+ " invoke pageView.");
			}
		} catch (Throwable e) {
			LogCatUtil.e(TAG, e.getMessage(), e);
		}
		return prevPageViewID.get();
	}

	/**
	 * PV节点+acion、trace,在一些模块中会出现页面跳转,单页面模块跳转不以activity的变化为前提。
	 * 通过page和PVID的关联。可以做到action、trace和pv的强关联，提供页面标识保证。 留空pv跳转,直接发送页面跳转事件
	 * 
	 * @param pageID
	 * @param tags
	 * @param actionMap
	 */
	@Override
	public int startPageView(String pageID, Map<String, Object> tags,
			Map<String, String> actionMap) {
		try {
			if (actionMap == null || actionMap.isEmpty()) {
				startPageView(pageID, tags);
				return prevPageViewID.get();
			}
			String specifyValue = actionMap.get("PVSpecify");
			if (specifyValue == null || specifyValue.length() < 1) {
				startPageView(pageID, tags);
				return prevPageViewID.get();
			}
			PageView.Builder pvBuilder = genPVBuilder(pageID, tags);
			if (pvBuilder != null) {
				pvIdentityPvMapping.put(specifyValue, pvBuilder);
				long ts = pvBuilder.ts;
				pageViewSend(pvBuilder, pageID, ts);
				processTraceCacheList(specifyValue, pvBuilder);
				LogCatUtil.d(TAG, android.os.Process.myPid()
						+ " invoke pageView, specifyValue is:" + specifyValue);
			} else {
				LogCatUtil
						.d(TAG,
								"genPVBuilder is null, so discard this pv, specifyValue is:"
										+ specifyValue);
			}
		} catch (Throwable e) {
			LogCatUtil.e(TAG, e.getMessage(), e);
		}
		return prevPageViewID.get();

	}

	/**
	 * Maps a PVSpecify key to the PV builder started with it; trace with an actionMap looks keys
	 * up here.
	 */
	private UBTCacheLRU<String, PageView.Builder> pvIdentityPvMapping = new UBTCacheLRU<String, PageView.Builder>(
			5, 5);

	/**
	 * Traces waiting for their PVSpecify page view; trace keeps it at ten entries at most by
	 * flushing it when full.
	 */
	private List<PvIdentifyModel> pvTraceCacheList = new ArrayList<PvIdentifyModel>(
			10);

	/**
	 * A matching entry gets the new PV's page and pvid and is sent. A non-matching entry older
	 * than 5000 ms is sent with the page context it got at creation. Example: a trace built at
	 * t=1000 and a PV for another key at t=7000 gives 6000 > 5000, so it is sent. iterator.remove
	 * avoids ConcurrentModificationException while the list shrinks.
	 */
	private void processTraceCacheList(String specifyValue,
			PageView.Builder pvBuilder) {
		try {
			long currentTime = System.currentTimeMillis();
			for (Iterator<PvIdentifyModel> iterator = pvTraceCacheList
					.iterator(); iterator.hasNext();) {
				PvIdentifyModel cacheModel = iterator.next();
				UserTrace.Builder traceBuilder = cacheModel.getTraceBuilder();
				String cacheSpecifyValue = cacheModel.getIdentify();
				if (specifyValue.equals(cacheSpecifyValue)) {
					traceBuilder.page(pvBuilder.page);
					traceBuilder.pvid(pvBuilder.pvid);
					traceSend(traceBuilder, cacheModel.getTracePriority());
					iterator.remove();
				} else {
					long newTime = currentTime - traceBuilder.ts;
					if (newTime > 5 * 1000) {
						traceSend(traceBuilder, cacheModel.getTracePriority());
						iterator.remove();
					}
				}
			}
		} catch (Throwable e) {
			LogCatUtil.e(TAG, e.getMessage());
		}

	}

	/**
	 * Sends every cached trace with its creation-time page context and empties the list; used when
	 * the cache is full and at app termination.
	 */
	private void sendAllTraceCache() {
		for (Iterator<PvIdentifyModel> iterator = pvTraceCacheList.iterator(); iterator
				.hasNext();) {
			PvIdentifyModel cacheModel = iterator.next();
			UserTrace.Builder traceBuilder = cacheModel.getTraceBuilder();
			traceSend(traceBuilder, cacheModel.getTracePriority());
			iterator.remove();
		}
	}

	/**
	 * Common data is filled here so that the pack pushed on pvUBTDataHolder is complete;
	 * addPackProtobuf then rebuilds the Common on its own copy. The new pvid is persisted as
	 * UBT_PVID for getPrevPageViewID and the fallback lookups. nativePv is set last, so events
	 * after this call carry the new page. PV priority defaults to 10.
	 */
	private void pageViewSend(PageView.Builder pvBuilder, String pageID, long ts) {
		if (pvBuilder == null) {
			return;
		}
		try {
			List<PageView> pvList = new ArrayList<PageView>();
			pvList.add(pvBuilder.build());
			SubPack subPackPvData = new SubPack.Builder().pv(pvList).build();
			subPackPvData = fillCommonDataToProtobuf(subPackPvData, true, vid);
			prevPageID = pageID;
			pvUBTDataHolder.push(subPackPvData);
			short priority = DispatcherContext.getInstance().getPriorByType(
					"m_pv", (short) 10);
			addPackProtobuf(
					new Message("m_pv", "2", priority, ts,
							subPackPvData), true);
			DispatcherContext.getInstance().updateConfig("UBT_PVID",
					String.valueOf(prevPageViewID.get()));
			nativePv = pvBuilder.build();
		} catch (Throwable e) {
			LogCatUtil.e(TAG, e.getMessage());
		}

	}

	/**
	 * 初始化deltametric的值
	 * 
	 * @param metricName
	 * @param metricValue
	 */
	@Override
	public void initDeltaMetric(String metricName, double metricValue) {
		try {
			if (TextUtils.isEmpty(metricName)
					|| Math.abs(metricValue) > Double.MAX_VALUE) {
				LogCatUtil.e(TAG, "metricName\u4e3a\u7a7a\u6216\u8005initValue\u503c\u6ea2\u51fa,\u5ffd\u7565 initDeltaMetric");
				sendMonitorMetric("fx.ubt.mobile.dataloss",
						MsgLoseMetric.ERRORArg_Num.incrementAndGet(),
						MsgLoseMetric.ErrorArgMetricTag);
				return;
			}
			DeltaMetricModel.initOrUpdateDeltaMetric(metricName, metricValue);
			LogCatUtil.d(TAG, android.os.Process.myPid()
					+ " invoke initDeltaMetric.");
		} catch (Throwable e) {
			LogCatUtil.e(TAG, e.getMessage(), e);
		}
	}

	/**
	 * 发送deltamertic的值,
	 * 
	 * @param metricName
	 * @param metricValue
	 */
	@Override
	public void sendDeltaMetric(String metricName, double metricValue,
			Map<String, String> tags) {
		try {
			if (TextUtils.isEmpty(metricName)
					|| Math.abs(metricValue) > Double.MAX_VALUE) {
				LogCatUtil.e(TAG, "metricName\u4e3a\u7a7a\u6216\u8005curValue\u503c\u6ea2\u51fa,\u5ffd\u7565 sendDeltaMetric");
				sendMonitorMetric("fx.ubt.mobile.dataloss",
						MsgLoseMetric.ERRORArg_Num.incrementAndGet(),
						MsgLoseMetric.ErrorArgMetricTag);
				return;
			}
			if (!checkEvent("m_metric")) {
				return;
			}
			// 按特定的key进行计算
			double deltaValue = DeltaMetricModel.initOrUpdateDeltaMetric(
					metricName, metricValue);
			if (Math.abs(deltaValue) > Double.MAX_VALUE) {
				LogCatUtil.e(TAG, "sendDeltaMetric deltaValue\u503c\u6ea2\u51fa,\u5ffd\u7565 sendDeltaMetric");
				sendMonitorMetric("fx.ubt.mobile.dataloss",
						MsgLoseMetric.ERRORArg_Num.incrementAndGet(),
						MsgLoseMetric.ErrorArgMetricTag);
				return;
			}
			addMetricEvent(metricName, deltaValue, tags);
			LogCatUtil.d(TAG, android.os.Process.myPid()
					+ " invoke sendDeltaMetric.");
		} catch (Throwable e) {
			LogCatUtil.e(TAG, e.getMessage(), e);
		}
	}

	/**
	 * Lifecycle callbacks do nothing; page tracking relies only on explicit startPageView and
	 * hybrid calls.
	 */
	@Override
	public void onResume() {
	}

	@Override
	public void onCreate() {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onPause() { 
	}

	@Override
	public void onDestory() {
	}

	/**
	 * 提供App退出时切换台时的上传数据的退出接口，并调用底层的上传数据。
	 */
	@Override
	public void appTerminated() {
		try {
			// 发送缓存的trace数据
			sendAllTraceCache();
			LogCatUtil.d(TAG, android.os.Process.myPid()
					+ " invoke appTerminated.");
			// send error metric immediately
			ErrorCollection.getInstance().sendErrorMetric();

			// 1. Local Queue dump
			ArrayList<Message> list = new ArrayList<Message>(LocalQueue
					.getInstance().getQueueMaxMsgs());
			LocalQueue.getInstance().dump(list);

			// 2. Add Sequence Number and Session ID
			List<Message> listSave = FillSequenceSid.fillSeqAndSid(list);

			// 3. Batch save to SQLITE DB
			QueueStorageService.getInstance().save(listSave);

			// Only the main process persists session info and stops shared resources; other
			// processes save their queued messages and return.
			if (isRunInMainProcess()) {
				// 主进程消息保存信息
				updateSessionInfo();
				// 发送PV停留时间
				sendPVDurationMetric();
				// 发送总流量
				TrafficStatsMetric.sendMetric(appID, sid.get(), clientCode,
						prevPageViewID.get(), prevPageID, vid, meta);
				// Dispatcher Shut down
				Dispatcher.getInstance().stop();
				// SQLite DB close
				QueueStorageService.getInstance().closeDB();
				// Sequence File close
				WriteSequence.sequenceFileClose();
				DispatcherContext.getInstance().getContext()
						.unregisterReceiver(networkChangeReceiver);
			}
		} catch (Throwable e) {
			LogCatUtil.e(TAG, e.getMessage(), e);
		}
	}

	public boolean isRunInMainProcess() {
		return this.runInMainProcess;
	}

	/**
	 * 更新配置信息 action_time
	 */
	private void updateSessionInfo() {
		Map<String, String> map = new HashMap<String, String>(8);
		map.put("UBT_LAST_ACTIONTIME",
				String.valueOf(lastActionTime));
		DispatcherContext.getInstance().updateConfig(map);
	}

	/**
	 * Pops the latest PV and sends now minus its ts as fx.ubt.mobile.pv.duration. Example: PV ts
	 * 10000 and now 13500 give 3500. Because of the pop, each PV reports once. The send goes
	 * through sendMetric and its m_metric limits, so it can be dropped.
	 */
	private void sendPVDurationMetric() {
		try {
			if (pvUBTDataHolder.isEmpty()) {
				return;
			}
			long ts = System.currentTimeMillis();
			SubPack subPack = pvUBTDataHolder.pop();
			// The popped pack is discarded even when it holds no PageView.
			if (subPack.pv.size() < 1) {
				return;
			}
			Map<String, String> tagsMap = new HashMap<String, String>();
			PageView pv = subPack.pv.get(0);
			tagsMap.put("pagecode", pv.page);
			long duration = ts - pv.ts;
			sendMetric("fx.ubt.mobile.pv.duration", duration, tagsMap);
		} catch (Throwable e) {
			LogCatUtil.e(TAG, e.getMessage());
		}
	}

	// 增加SDK内部的metric事件
	private void sendMonitorMetric(String metricName, double metricValue,
			Map<String, String> tags) {
		try {
			if (metricName == null || metricName.trim().length() < 1) {
				LogCatUtil.e(TAG, "\u65e0\u6548\u53c2\u6570:name\u4e3a\u7a7a." + "Ignore sendMonitorMetric event.");
				return;
			}
			addMetricEvent(metricName, metricValue, tags);
			LogCatUtil.i(TAG, android.os.Process.myPid()
					+ " invoke sendMonitorMetric.");
		} catch (Throwable e) {
			LogCatUtil.e(TAG, e.getMessage(), e);
		}
	}

	/**
	 * Tags lacking any of sid, pvid, page or vid describe a native metric, which gets the current
	 * page context, the agent's vid and custvars. Tags with all four describe a hybrid metric,
	 * which takes pvid, page, sid and vid from the tags and is stamped with that vid, without
	 * custvars. Priority defaults to 3.
	 */
	private void addMetricEvent(String metricName, double metricValue,
			Map<String, String> tags) {
		short priority = DispatcherContext.getInstance().getPriorByType(
				"m_metric", (short) 3);
		long ts = System.currentTimeMillis();

		// 判定是否是native产生的metric事件
		UserMetric metric = null;
		if (isNativeDeltaMetric(tags)) {
			// 本地产生的native metric event
			if (nativePv != null) {
				metric = genMetricBodyData(nativePv.pvid, nativePv.page,
						metricName, metricValue, tags);
			} else {
				// Config int widened to long; -1 falls back to the in-memory counter, as in the
				// other senders.
				long pvid = DispatcherContext.getInstance().getConfigInt(
						"UBT_PVID", -1);
				pvid = pvid == -1 ? prevPageViewID.get() : pvid;
				metric = genMetricBodyData(pvid, prevPageID, metricName,
						metricValue, tags);
			}
			UserMetric newMetricBuilder = new UserMetric.Builder()
					.sequence(metric.sequence).ts(metric.ts).sid(metric.sid)
					.pvid(metric.pvid).page(metric.page)
					.metric_name(metric.metric_name)
					.metric_value(metric.metric_value)
					.tags(TypeConvertUtil.copyOf(metric.tags))
					.realtime(metric.realtime).build();
			List<UserMetric> metricList = new ArrayList<UserMetric>();
			metricList.add(newMetricBuilder);
			SubPack subPack = new SubPack.Builder().metric(metricList).build();
			Message message = new Message("m_metric", "3",
					priority, ts, subPack);
			addPackProtobuf(message, true);
		} else {
			// 混合H5产生的混合metric事件
			int pvid = TextUtils.isEmpty(tags.get("pvid")) ? -1
					: Integer.parseInt(tags.get("pvid"));
			String page = TextUtils.isEmpty(tags.get("page")) ? "-1"
					: tags.get("page");
			String vid = TextUtils.isEmpty(tags.get("vid")) ? "-1"
					: tags.get("vid");
			int sid = TextUtils.isEmpty(tags.get("sid")) ? -1
					: Integer.parseInt(tags.get("sid"));
			metric = genMetricBodyData(pvid, page, metricName, metricValue,
					tags);
			UserMetric newMetricBuilder = new UserMetric.Builder()
					.sequence(metric.sequence).ts(metric.ts)
					.sid((long) sid).pvid(metric.pvid).page(metric.page)
					.metric_name(metric.metric_name)
					.metric_value(metric.metric_value)
					.tags(TypeConvertUtil.copyOf(metric.tags))
					.realtime(metric.realtime).build();
			List<UserMetric> metricList = new ArrayList<UserMetric>();
			metricList.add(newMetricBuilder);
			SubPack subPack = new SubPack.Builder().metric(metricList).build();
			Message message = new Message("m_metric", "3",
					priority, ts, subPack);
			addPackProtobuf(message, false, vid);
		}
	}

	/**
	 * Builds one UserMetric with its own timestamp and realtime 0; tags are copied and listed as
	 * MapFieldEntry, and sequence and sid are not set here.
	 */
	private UserMetric genMetricBodyData(long pvid, String page,
			String metricName, double metricValue, Map<String, String> tags) {
		int realtime = 0;
		long ts = System.currentTimeMillis();
		String metric_name = metricName;
		double metric_value = metricValue;
		Map<String, String> tmap = tags == null ? new HashMap<String, String>()
				: new HashMap<String, String>(tags);
		List<MapFieldEntry> tagList = new ArrayList<MapFieldEntry>();
		for (String key : tmap.keySet()) {
			tagList.add(new MapFieldEntry(key, tmap.get(key)));
		}

		UserMetric.Builder metricBuilder = new UserMetric.Builder();
		metricBuilder.ts(ts);
		metricBuilder.pvid(pvid);
		metricBuilder.page(page);
		metricBuilder.metric_name(metric_name);
		metricBuilder.metric_value(metric_value);
		metricBuilder.tags(tagList);
		metricBuilder.realtime(realtime);
		return metricBuilder.build();
	}

	/**
	 * Only tags with all four of sid, pvid, page and vid non-empty count as hybrid. Example:
	 * {pvid:"3", page:"p", vid:"v"} with no sid is treated as native.
	 */
	private boolean isNativeDeltaMetric(Map<String, String> tags) {
		boolean bFlag = false;
		if (tags == null || tags.isEmpty()) {
			bFlag = true;
		} else if (TextUtils.isEmpty(tags.get("sid"))
				|| TextUtils.isEmpty(tags.get("pvid"))
				|| TextUtils.isEmpty(tags.get("page"))
				|| TextUtils.isEmpty(tags.get("vid"))) {
			bFlag = true;
		}
		return bFlag;
	}

	public String getVid() {
		return vid;
	}

	public String getClientCode() {
		return clientCode;
	}

	/**
	 * Outside the main process the counter is not advanced, since genPVBuilder refuses to run
	 * there, so the persisted UBT_PVID (default -1) is used instead.
	 */
	public int getPrevPageViewID() {
		return !isRunInMainProcess() ? DispatcherContext
				.getInstance().getConfigInt("UBT_PVID",
						-1) : prevPageViewID.get();
	}

	public String getPageID() {
		return prevPageID;
	}

	@Override
	public Map<String, String> getCurrentPage() {
		Map<String, String> curPage = new HashMap<String, String>();
		try {
			curPage.put("clientcode", clientCode);
			curPage.put("vid", vid);
			curPage.put("sid", String.valueOf(WriteSequence.getSessionId()));
			curPage.put("pvid", String.valueOf(prevPageViewID.get()));
			String pageID = "";
			// This local shadows the field; the hybrid branch uses this. to reach the field.
			String prevPageID = "";
			if (isHybridPageView.get()) {
				pageID = this.prevPageID;
				prevPageID = this.hybridPrevPageID;
			} else {
				// The stack is empty before the first PV and right after sendPVDurationMetric
				// pops, for example after appTerminated, which gives empty page strings.
				if (pvUBTDataHolder.isEmpty()) {
					pageID = prevPageID = "";
				} else {
					SubPack subPack = pvUBTDataHolder.peek();
					PageView pv = subPack.pv.get(0);
					if (pv != null) {
						pageID = pv.page;
						prevPageID = pv.prevpage;
					}

				}

			}
			curPage.put("page", pageID);
			// String.valueOf on the AtomicBoolean yields "true" or "false".
			curPage.put("hybrid", String.valueOf(isHybridPageView));
			curPage.put("prevpage", prevPageID);
		} catch (Throwable e) {
			LogCatUtil.e(TAG, e.getMessage());
		}
		return curPage;
	}

	/**
	 * 此API是配套Native PV API使用。 标示一个混合模式的H5页面记录PV的开始,此API与Native PV API
	 * 配套,Native PV API标示Hybrid PV记录模式的终止，trackJSLog实际真实H5事件的上报 参考Demo: Native PV API ->
	 * ( Hybrid:startpv API -> trackJSLog* -> Hybrid:startpv API-> trackJSLog*
	 * ) * -> Native PV API
	 */
	@Override
	public String startHybridPage(String pageID) {
		Map<String, String> map = new HashMap<String, String>();
		isHybridPageView.compareAndSet(false, true);
		map.put("ver", "1.0");
		map.put("vid", vid);
		map.put("sid", String.valueOf(WriteSequence.createSidSequenceNum()));
		map.put("ppi", prevPageID);
		map.put("ppv", String.valueOf(getPrevPageViewID()));
		map.put("pvid", String.valueOf(prevPageViewID.incrementAndGet()));
		map.put("seq", String.valueOf(WriteSequence.createMsgSequenceNum()));
		hybridPrevPageID = prevPageID;
		prevPageID = pageID;
		DispatcherContext.getInstance().updateConfig("UBT_PVID",
				String.valueOf(prevPageViewID.get()));
		LogCatUtil.i(TAG, "Start Hybrid Page Json:"
				+ JSON.toJSONString(map) + "\n");
		return JSON.toJSONString(map);
	}

	/**
	 * KEY//VALUE: 必须参数 message：arg1 stack: blackbox stack type：arg2
	 * 其余属性作为额外数据 extra_data 上报
	 */
	@Override
	public void wrapReactJSException(Map rnData) {
		String message = "";
		try {
			if (rnData == null || rnData.isEmpty()) {
				LogCatUtil.w(TAG, "wrapReactJSException rnData is null, will ignore.");
				return;
			}
			Map<String, Object> tem = new HashMap<String, Object>(rnData);
			message = TypeConvertUtil.objectToString(tem.get("message"));

			/*
			 * 数据举例: "stack": [{ "file":
			 * "http://localhost:8081/index.android.bundle", "methodName":
			 * "anonymous", "arguments": [], "lineNumber": 160, "column": 19 }]
			 */
			StringBuilder builder = new StringBuilder();
			String lineNo = "";
			String column = "";
			String file = "";
			String stackStr = TypeConvertUtil.objectToString(tem.get("stack"));
			// When parsing yields null, line, column, file and the stack text all stay empty.
			JSONArray stackArray = JSONObject.parseArray(stackStr);
			if (stackArray != null) {
				if (stackArray.size() >= 1) {
					// A frame that is not a JSON object causes a ClassCastException; the outer
					// catch logs it and no error record is sent.
					JSONObject jObjectFirst = (JSONObject) stackArray.get(0);
					lineNo = StringUtil.formatNullString(jObjectFirst
							.getString("lineNumber"));
					column = StringUtil.formatNullString(jObjectFirst
							.getString("column"));
					file = StringUtil.formatNullString(jObjectFirst
							.getString("file"));
				}
				for (int i = 0; i < stackArray.size(); i++) {
					JSONObject jObject = (JSONObject) stackArray.get(i);
					// Each frame becomes one line; for example, {methodName:"render", file:"a.js",
					// lineNumber:12, column:4} gives "render @a.js :12 :4". fastjson's getIntValue
					// returns 0 for a missing number.
					builder.append(String.format("%s @%s :%d :%d",
							jObject.getString("methodName"),
							jObject.getString("file"),
							jObject.getIntValue("lineNumber"),
							jObject.getIntValue("column")));
					builder.append("\r\n");
				}
			}
			String stack = builder.toString();

			Map<String, Object> jsErrorMap = new HashMap<String, Object>(5);
			jsErrorMap.put("dataType", "error");
			jsErrorMap.put("priority", "0");
			/**
			 * "c":"["page","clientID","sid","pageID","cat","sub","status","ver","uid","clientType"]"
			 */
			List<Object> cArray = new ArrayList<Object>(12);
			cArray.add(prevPageID);
			cArray.add(vid);
			cArray.add("");
			cArray.add(getPrevPageViewID());
			cArray.add("");
			cArray.add("");
			cArray.add("");
			cArray.add("2.7.1.201703");
			cArray.add("");
			cArray.add("CRN");
			jsErrorMap.put("c", JSON.toJSONString(cArray));
			/**
			 * "d":"["lt","msg","line","url","source","user","time","level","obj","type","col","stack","additional"]"
			 */
			List<Object> dArray = new ArrayList<Object>(18);
			// Thirteen positional entries; the remaining tags map must stay last.
			dArray.add("9");
			dArray.add(message);
			dArray.add(lineNo);
			dArray.add(file);
			dArray.add("Crn-error");
			dArray.add("");
			dArray.add(Long.valueOf(System.currentTimeMillis()));
			dArray.add("1");
			dArray.add("0");
			dArray.add(TypeConvertUtil.objectToString(tem
					.get("type")));
			dArray.add(column);
			dArray.add(stack);
			tem.remove("message");
			tem.remove("stack");
			tem.remove("type");
			// Copied after the three consumed keys are removed, so only the extra keys are
			// reported.
			Map tagsMap = new HashMap(tem);
			dArray.add(tagsMap);
			jsErrorMap.put("d", JSON.toJSONString(dArray));
			trackJSLog("trackJSLog", jsErrorMap);
		} catch (Throwable e) {
			LogCatUtil.e(TAG, e.getMessage(), e);
		}
		LogCatUtil.d(TAG, android.os.Process.myPid()
				+ " invoke wrapReactJSException, errorName is:" + message);
	}

	/**
	 * Turns hybrid mode on, builds one Hybrid record from jsData's "dataType", "priority", "c" and
	 * "d", and sends it as m_hybrid. "c" must parse to a JSON array with at least four entries;
	 * otherwise the call throws, is caught, and returns false. On success prevPageID becomes the
	 * record's page, UBT_PVID is persisted, and the method returns true.
	 */
	@Override
	public boolean trackJSLog(String eventName, Map jsData) {
		try {
			isHybridPageView.compareAndSet(false, true);
			Map tem = jsData == null ? new HashMap<String, Object>()
					: new HashMap(jsData);
			int ubtPvID = DispatcherContext.getInstance().getConfigInt(
					"UBT_PVID", -1);
			short priority;
			String newPriority = TypeConvertUtil.objectToString(tem
					.get("priority"));
			if (!"".equals(newPriority)) {
				// The priority is parsed as a float and rounded: "3.6" gives 4, and "0" is then
				// replaced by the configured priority. A missing priority gives 4.
				priority = (short) Math.round(Float.parseFloat(newPriority));
				priority = checkPriority("m_hybrid", priority);
			} else {
				priority = 4;
			}
			long ts = System.currentTimeMillis();
			int newPriority2 = priority == 99 ? 1
					: 0;
			String type = TypeConvertUtil.objectToString(tem
					.get("dataType"));
			// Base pvid: persisted UBT_PVID, or the in-memory counter when that is -1.
			int pvid = ubtPvID == -1 ? prevPageViewID.get() : ubtPvID;
			String vid2 = vid;
			// Every record gets a new session sequence number, which is written into "c" and the
			// "t" pv string.
			String sid = String.valueOf(WriteSequence.createSidSequenceNum());
			Hybrid.Builder builder = new Hybrid.Builder();
			builder.ts(ts);
			builder.type(type);
			builder.realtime(newPriority2);
			/**
			 * "c":"["page","clientID","sid","pageID","cat","sub","status","ver","uid","clientType"]"
			 */
			JSONArray cArray = JSONObject.parseArray(TypeConvertUtil
					.objectToString(tem.get("c")));
			String page = cArray.getString(0);
			String data = TypeConvertUtil.objectToString(tem
					.get("d"));
			String h5Vid = cArray.getString(3);
			// Seeded once, from the base pvid; afterwards only "uinfo" records change it.
			if (this.hybridPageViewID == 0) {
				this.hybridPageViewID = pvid;
			}
			// "uinfo" starts a new hybrid page. It rewrites "d" entries 1 and 2 with the previous
			// page and pvid, allocates the next pvid, maps the H5 id from "c"[3] to it in
			// hybridPvMapping, and writes it into "c"[3].
			if ("uinfo".equals(type)) {
				JSONArray dArray = JSONObject.parseArray(data);
				dArray.set(1, prevPageID);
				dArray.set(2, String.valueOf(getPrevPageViewID()));
				data = dArray.toJSONString();
				this.hybridPageViewID = prevPageViewID.incrementAndGet();

				hybridPvMapping.put(h5Vid,
						String.valueOf(this.hybridPageViewID));
				cArray.set(3, String.valueOf(this.hybridPageViewID));
			} else {
				/**
				 * 数据结构类似，但是data内容不同
				 */
				if ("t".equals(type)) {
					// Example: vid "v", sid "12" and hybridPageViewID 9 give pv "v.12.9"; "d" is
					// sent as a one-element list.
					Map dataItem = JSON.parseObject(data);
					dataItem.put(
							"pv",
							String.format("%s.%s.%s", vid2, sid,
									String.valueOf(this.hybridPageViewID)));
					dataItem.put("pi", page);
					List dataArray = new ArrayList();
					dataArray.add(dataItem);
					data = JSONObject.toJSONString(dataArray);
				} else if ("restiming"
						.equals(type)) {
					JSONObject obj = JSON.parseObject(data);
					List arrResTiming = new ArrayList();
					arrResTiming.add(obj);
					data = JSONObject.toJSONString(arrResTiming);
				}
				// Uses the native pvid recorded for this H5 id by an earlier "uinfo"; otherwise it
				// falls back to hybridPageViewID.
				String tmapPvID = getMappingNativePvid(h5Vid);
				if (!"".equals(tmapPvID)) {
					cArray.set(3, tmapPvID);
				} else {
					cArray.set(3, this.hybridPageViewID);
				}
			}
			// "c" entries 1 and 2 always carry the agent's vid and this call's sid, whatever the
			// H5 side sent.
			cArray.set(1, vid2);
			cArray.set(2, sid);
			builder.common(cArray.toJSONString());
			builder.pvid((long) this.hybridPageViewID);
			builder.page(page);
			builder.data(data);
			List<Hybrid> hybridList = new ArrayList<Hybrid>();
			hybridList.add(builder.build());
			SubPack subPack = new SubPack.Builder().hybrid(hybridList).build();

			addPackProtobuf(new Message("m_hybrid", "1",
					priority, ts, subPack), true);
			// 处理完毕后，再次赋值上一个页面ID
			hybridPrevPageID = prevPageID;
			// Later records see this hybrid page as the current one, and its predecessor moves to
			// hybridPrevPageID.
			prevPageID = page;
			DispatcherContext.getInstance().updateConfig("UBT_PVID",
					String.valueOf(prevPageViewID.get()));
		} catch (Throwable e) {
			LogCatUtil.e(TAG, e.getMessage(), e);
			return false;
		}
		LogCatUtil.d(TAG, android.os.Process.myPid()
				+ " invoke trackJSLog.");
		return true;
	}

	/**
	 * Looks up an H5 id among the recent "uinfo" mappings by equals. Returns "" for a null or
	 * empty id, when no entry matches, or when the lookup throws; trackJSLog treats "" as
	 * unmapped.
	 */
	private String getMappingNativePvid(String hybridH5Pvid) {
		String nativePvid = "";
		if (hybridH5Pvid == null || hybridH5Pvid.length() < 1) {
			return nativePvid;
		}
		try {
			Set<Entry<String, String>> pvMappingEntrySet = hybridPvMapping
					.entrySet();
			for (Entry<String, String> entry : pvMappingEntrySet) {
				if (hybridH5Pvid.equals(entry.getKey())) {
					nativePvid = entry.getValue();
					break;
				}
			}
		} catch (Throwable e) {
			LogCatUtil.e(TAG, e.getMessage());
		}

		return nativePvid;
	}


	/**
	 * Snapshot for the debug view: vid, client code, the UID global var, the live meta map (not
	 * copied), environment, app id and screen density. Call only after init, which sets
	 * currentEnv.
	 */
	public HashMap<String, Object> getCommonDataForDebug() {
		HashMap<String, Object> commonData = new HashMap<String, Object>();
		String uid = "";
		Object object = envMap.get("UID");
		if (null != object && "" != object) {
			uid = object.toString();
		}
		commonData.put("vid", vid);
		commonData.put("cid", clientCode);
		commonData.put("uid", uid);
		commonData.put("meta", meta);
		commonData.put("env", currentEnv.toString());
		commonData.put("debug", "1");
		commonData.put("appid", appID);
		commonData.put("desity",
				PxDipUtil.getDesity(DispatcherContext.getInstance()
						.getContext()));
		return commonData;
	}

	public Environment getCurrentEnv() {
		return currentEnv;
	}

	/**
	 * URL handling is left entirely to UBTQRDebug.
	 */
	public boolean processURL(final String url) {
		return UBTQRDebug.getInstance().processURL(url);
	}

	/**
	 * Rejects type 0 or a blank category with a data-loss count, then applies the m_malfunction
	 * limits. Page context resolves as in sendEvent, realtime is 0, priority defaults to 4, and
	 * tag values are stringified into extra_data.
	 */
	public void sendMalfunction(int type, String category, String message,
			String backtrace, String target, int repeated,
			Map<String, ? extends Object> tags) {
		try {
			if (type == 0 || category == null || category.trim().length() < 1) {
				LogCatUtil.e(TAG, "\u65e0\u6548\u53c2\u6570:type=0 \u6216\u8005 category\u4e3a\u7a7a." + "Ignore Malfunction.");
				sendMonitorMetric("fx.ubt.mobile.dataloss",
						MsgLoseMetric.ERRORArg_Num.incrementAndGet(),
						MsgLoseMetric.ErrorArgMetricTag);
				return;
			}
			if (!checkEvent("m_malfunction")) {
				LogCatUtil.w(TAG, "lose sendMalfunction data, Malfunction type is:"
						+ type);
				return;
			}
			long ts = System.currentTimeMillis();
			Long pvid;
			String page;
			if (nativePv != null) {
				pvid = nativePv.pvid;
				page = nativePv.page;
			} else {
				int ubtPvid = DispatcherContext.getInstance().getConfigInt(
						"UBT_PVID", -1);
				pvid = (long) (ubtPvid == -1 ? prevPageViewID.get() : ubtPvid);
				page = prevPageID;
			}
			int realtime = 0;
			Map<String, Object> tem = tags == null ? new HashMap<String, Object>()
					: new HashMap<String, Object>(tags);
			int type2 = type;
			String category2 = category;
			String message2 = message;
			String backtrace2 = backtrace;
			String target2 = target;
			int repeated2 = repeated;
			List<MapFieldEntry> extraDataList = new ArrayList<MapFieldEntry>();
			for (String key : tem.keySet()) {
				extraDataList.add(new MapFieldEntry(key, TypeConvertUtil
						.objectToString(tem.get(key))));
			}

			Malfunction.Builder malfunctionBuilder = new Malfunction.Builder();
			malfunctionBuilder.ts(ts);
			malfunctionBuilder.pvid(pvid);
			malfunctionBuilder.page(page);
			malfunctionBuilder.type(type2);
			malfunctionBuilder.category(category2);
			malfunctionBuilder.message(message2);
			malfunctionBuilder.backtrace(backtrace2);
			malfunctionBuilder.target(target2);
			malfunctionBuilder.repeated(repeated2);
			malfunctionBuilder.realtime(realtime);
			malfunctionBuilder.extra_data(extraDataList);

			List<Malfunction> list = new ArrayList<Malfunction>();
			list.add(malfunctionBuilder.build());
			SubPack subPack = new SubPack.Builder().malfunction(list).build();
			short priority = DispatcherContext.getInstance().getPriorByType(
					"m_malfunction", (short) 4);
			Message message1 = new Message("m_malfunction", "1",
					priority, ts, subPack);
			addPackProtobuf(message1, true);
			LogCatUtil.d(TAG, android.os.Process.myPid()
					+ " invoke sendMalfunction.");
		} catch (Throwable e) {
			LogCatUtil.e(TAG, e.getMessage(), e);
		}
	}
}
