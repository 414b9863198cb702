/*
 * Batches queued messages into protobuf Packages, compresses and encrypts them, and pushes each
 * one to a TCP server. process() is the state step: it checks the network, may hand off to
 * HTTPSendData, and otherwise sends each package and acks the messages whose send got a response.
 * Package building runs makeProtobufPackageData → makeProtobufData → mergeCommonForSubPackList →
 * packageSubPackToPackage, and halves a range while its merged Package exceeds
 * Constant.PROTOBUF_PACK_MAX_SIZE. The shared packSubPackMap is cleared and refilled by each
 * merge, and the Package is built from it immediately afterwards. realTimeSendProtobufData follows
 * the same path but hands failed ids to Producer instead of acking.
 */
package com.ctrip.ubt.mobile.service;

import com.ctrip.ubt.mobile.Producer;
import com.ctrip.ubt.mobile.UBTMobileAgent;
import com.ctrip.ubt.mobile.common.Constant;
import com.ctrip.ubt.mobile.common.DispatcherContext;
import com.ctrip.ubt.mobile.common.IState;
import com.ctrip.ubt.mobile.common.Message;
import com.ctrip.ubt.mobile.util.AESCipherUtil;
import com.ctrip.ubt.mobile.util.GzipUtil;
import com.ctrip.ubt.mobile.util.LogCatUtil;
import com.ctrip.ubt.mobile.util.NetworkUtil;
import com.ctrip.ubt.mobile.util.NumberUtil;
import com.ctrip.ubt.mobile.util.SystemUtil;
import com.ctrip.ubt.mobile.util.TcpConnectUtil;
import com.ctrip.ubt.mobile.util.TypeConvertUtil;
import com.ctrip.ubt.protobuf.Common;
import com.ctrip.ubt.protobuf.Hybrid;
import com.ctrip.ubt.protobuf.Malfunction;
import com.ctrip.ubt.protobuf.MobData;
import com.ctrip.ubt.protobuf.Monitor;
import com.ctrip.ubt.protobuf.Package;
import com.ctrip.ubt.protobuf.Package.SubPack;
import com.ctrip.ubt.protobuf.PageView;
import com.ctrip.ubt.protobuf.UserAction;
import com.ctrip.ubt.protobuf.UserMetric;
import com.ctrip.ubt.protobuf.UserTrace;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okio.ByteString;

/**
 * 发送数据状态.
 */
public class SendDataState implements IState {

    private static final String LOG_TAG = "UBTMobileAgent-SendDataState";

    /**
     * Merge result of the latest mergeCommonForSubPackList call, one SubPack per distinct Common
     * value. It is replaced on every merge. Because it is a hash map, the order of parts in the
     * built Package follows hash iteration order, not message order.
     */
    private Map<Common, SubPack> packSubPackMap = new ConcurrentHashMap<Common, SubPack>();

    /**
     * Returns the live map, so a caller sees whatever the most recent merge left in it.
     */
    public Map<Common, SubPack> getpackSubPackMap() {
        return packSubPackMap;
    }


    /**
     * 生成发送到服务器端的TCP字节流数据.
     * @param data 消息实体数据
     * @return 待发送的字节数组
     */
    private byte[] makeTcpSendData(byte[] data) {
        // Frame layout is an 8-byte header followed by the payload: a 4-byte field holding the
        // type 1 and a 4-byte field holding the payload length. For example, a 300-byte payload
        // gives a length field of 300 and a 308-byte frame.
        byte[] dataType     = new byte[4];
        byte[] dataTypeSize = new byte[4];

        // 编码数据类型(此处类型为1)
        NumberUtil.encodeBigEndian(1, dataType, 0);
        // 编码数据长度
        NumberUtil.encodeBigEndian(data.length, dataTypeSize, 0);

        byte[] result = NumberUtil.byteMerge(dataType, dataTypeSize);
        result = NumberUtil.byteMerge(result, data);
        return result;
    }

    /**
     * 打开TCP Socket把数据包push 到tcp server.
     *
     * @param data 待发送数据
     * @return 服务器端的返回值
     */
    private byte[] sendTCPData(byte[] data) {

        byte[] result = null;
        // A new TcpConnectUtil is made for every call, so each package is sent over its own
        // connection attempt.
        TcpConnectUtil tcpUtil = new TcpConnectUtil();

        boolean connected = tcpUtil.createConnection();
        if (connected) {
            result = tcpUtil.sendTcpReq(data);
        } else {
            LogCatUtil.e(LOG_TAG, "Can't to connect the TCP server list.");
        }

        return result;
    }

    /**
     * OK marks a range that fits and carries a built Package. FAIL marks a multi-message range
     * that is too large and must be halved. Delete is the starting value and is left in place only
     * for a single oversized message.
     */
    private enum Flag {
        OK,
        FAIL,
        Delete,
    }

    /**
     * Result for one message range: the ids it covers, the Package (set only when the flag is OK)
     * and the flag. The private constructor means instances come only from makeProtobufData.
     */
    public static class UBTPackage {
        private List<Integer> ids = new ArrayList<>();
        private Package ubtPackage = null;
        private Flag flag = Flag.Delete;

        private UBTPackage() {
        }

        public List<Integer> getIds(){return ids;}
        public Package getPackage(){return ubtPackage;}
        public Flag getFlag(){return flag;}
    }

    /**
     * 组装message中的Packge消息数据.
     *
     * @param messageList   待push消息队列
     * @param start         起始索引
     * @param end           结束索引
     */
    public UBTPackage makeProtobufData(List<Message> messageList, int start, int end) {

        // Stays null when start > end, and makeProtobufPackageData skips null results.
        UBTPackage int32Set = null;
        if (start <= end) {

            int32Set = new UBTPackage();

            List<SubPack> subPackList = new ArrayList<SubPack>();
            Message message;

            // The end index is inclusive, and ids are collected in list order alongside their
            // SubPacks.
            for (int i=start; i<=end; i++) {
                message = messageList.get(i);
                int32Set.ids.add(message.getId());
                subPackList.add(message.getSubPack());
            }

            // 合并subPackList中Common一致的SubPack
            mergeCommonForSubPackList(subPackList);

            // 组合packSubPackMap到一个Package
            Package ubtPackage = packageSubPackToPackage(packSubPackMap);

            // The whole merged Package is encoded just to measure it, and the size is compared
            // with Constant.PROTOBUF_PACK_MAX_SIZE.
            int len = ubtPackage.encode().length;
            if (len > Constant.PROTOBUF_PACK_MAX_SIZE) {
                // A single message cannot be split any further. Its flag stays Delete and its ids
                // are kept, and makeProtobufPackageData passes it on so the caller can ack it.
                if (start == end) {
                    LogCatUtil.w(LOG_TAG, "The single SubPack is too long, so discard:" + ubtPackage.toString());
                } else {
                    int32Set.flag = Flag.FAIL;
                    // The ids are cleared because a FAIL result is never sent or acked itself. The
                    // two halves it is split into report their own ids.
                    int32Set.ids.clear();
                }

            } else {

                int32Set.flag = Flag.OK;
                // Only this branch sets ubtPackage, so non-OK results carry a null Package.
                int32Set.ubtPackage = ubtPackage;
            }
        }

        return int32Set;
    }

    /**
     * 组装message中的Packge消息数据，超出大小限制时二分递归拆分.
     *
     * @return 组装好的包列表，messageList为空时返回null
     */
    public List<UBTPackage> makeProtobufPackageData(List<Message> messageList, int start, int end) {

        // A null or empty list returns null rather than an empty list, and both callers test for
        // null.
        if (messageList != null && !messageList.isEmpty()) {
            List<UBTPackage> packageSet = new ArrayList<>();
            if (start <= end) {
                UBTPackage int32Set = makeProtobufData(messageList, start, end);
                if (int32Set != null) {
                    if (int32Set.flag == Flag.FAIL) {
                        // Splits the inclusive range at its midpoint. For example, 0..5 gives
                        // center 2, so the halves are 0..2 and 3..5. The recursion ends because a
                        // one-message range is flagged either OK or Delete, never FAIL. Each
                        // recursive call rebuilds packSubPackMap from its own subrange.
                        int center = (start + end) / 2;
                        List<UBTPackage> setLeft = makeProtobufPackageData(messageList, start, center);
                        List<UBTPackage> setRight = makeProtobufPackageData(messageList, center + 1, end);

                        // The left half is added before the right, so the resulting packages keep
                        // the message order of the ranges.
                        packageSet.addAll(setLeft);
                        packageSet.addAll(setRight);
                    } else {
                        packageSet.add(int32Set);
                    }
                }
            }

            return packageSet;
        } else {
            return null;
        }
    }

    /**
     * 1.若当前网络可以正常使用，则将messageList中所有的消息组成PackageSet并通过TCP push到服务器端，
     * 成功的进行ack，非OK状态的包直接ack.
     * 2.若网络不可用，则清空消息队列，回到load状态.
     * 3.若需切换为HTTP，则通过HTTP发送.
     *
     * @return 下一个状态
     */
    @Override
    public int process() {
        int nextState;

        List<Message> messageList;

        // With no connectivity the current batch is not sent or acked. The dispatcher's message
        // list is cleaned and the state goes back to loading.
        if (!NetworkUtil.isNetworkConnected(DispatcherContext.getInstance().getContext())) {
            LogCatUtil.w("UBTMobileAgent", "Network is not available, so ignore this times send.");
            DispatcherContext.getInstance().cleanMessageList();
            nextState = Constant.Load_Queue;

        } else {
           // When the dispatcher asks for HTTP, the whole send is delegated and the HTTP sender's
           // returned state becomes this step's result.
           if (DispatcherContext.getInstance().switchTcpToHttp()) {
               HTTPSendData httpSend = new HTTPSendData();
               nextState = httpSend.httpSendUBTData();
           } else {
               LogCatUtil.d(LOG_TAG, "TCP start send data");
               
               messageList = DispatcherContext.getInstance().getMessageList();
               // An empty list would give end -1, but makeProtobufPackageData returns null for an
               // empty list before the range is used.
               List<UBTPackage> packageSet = makeProtobufPackageData(messageList, 0, messageList.size() - 1);
               if (packageSet != null) {
                   MobData mobData;
                   byte[] data;

                   // Packages are handled one by one. A package whose encoding returns null or
                   // whose response is not 200 is simply not acked, and the loop continues with
                   // the rest.
                   for (UBTPackage ubtPackage : packageSet) {
                       if (ubtPackage.flag == Flag.OK) {
                           mobData = makeMobData(ubtPackage.ubtPackage);
                           data = mobData != null ? mobData.encode() : null;
                           if (data != null) {
                               byte[] resp = sendTCPData(makeTcpSendData(data));
                               int responseCode = convertResponseCode(resp);
                               if (responseCode == 200) {
                                   // ack
                                   DispatcherContext.getInstance().ack(ubtPackage.ids);
                               }
                           }
                       } else {
                           // A Delete package holds one oversized message. It is acked without
                           // being sent.
                           DispatcherContext.getInstance().ack(ubtPackage.ids);
                       }
                   }
               }
               // The next state is Load_Queue whatever the individual send outcomes were.
               nextState = Constant.Load_Queue;
           }
        }

        return nextState;
    }

    /**
     * 组装MobData数据.
     *
     * @return MobData，压缩或加密失败时返回null
     */
    public MobData makeMobData(Package ubtPackage) {
        MobData mobData;

        MobData.Builder mobDataBuilder = new MobData.Builder();
        MobData.Header.Builder mobDataHeaderBuilder = new MobData.Header.Builder();

        mobDataHeaderBuilder.type(2);
        // Math.random() is in [0, 1), so the cast yields 0..999999 and the serial number falls in
        // 1..1000000.
        mobDataHeaderBuilder.serialno(1 + (long) (Math.random() * 1000000));
        mobDataHeaderBuilder.vid(UBTMobileAgent.getInstance().vid);
        mobDataHeaderBuilder.sendts(System.currentTimeMillis());
        MobData.Header header = mobDataHeaderBuilder.build();
        mobDataBuilder.header(header);

        byte[] data = null;
        try {
            long start = System.currentTimeMillis();
            // The payload is gzip-compressed first and then AES-encrypted, so a reader must
            // decrypt before decompressing.
            data = GzipUtil.gZipCompress(ubtPackage.encode());
            data = AESCipherUtil.encrypt(data);
            LogCatUtil.d(LOG_TAG, "makeMobData compress and encipher cost:" + (System.currentTimeMillis() - start));
        } catch (Throwable e) {
            LogCatUtil.e(LOG_TAG, "makeMobData compress or encrypt error!" + SystemUtil.getStackTrace(e));
            return null;
        }
        mobDataBuilder.data(ByteString.of(data));
        mobData = mobDataBuilder.build();

        return mobData;
    }

    /**
     * 处理服务器端返回的错误码.
     *
     * @param resp 服务器端返回的字节流
     * @return 服务器端返回的错误码
     */
    public int convertResponseCode(byte[] resp) {

        //暂处理为成功.
        return ((resp != null) && (resp.length >= 1)) ? 200 : 0;
    }

    // 实时发送，失败的消息保存到数据库
    public void realTimeSendProtobufData(List<Message> messageList) {

        // Unlike process(), nothing is acked here and packages flagged Delete are neither sent nor
        // saved.
        List<UBTPackage> packageSet = makeProtobufPackageData(messageList, 0, messageList.size() - 1);
        if (packageSet != null) {

            MobData mobData;
            byte[] data;
            for (UBTPackage ubtPackage : packageSet) {
                if (ubtPackage.flag == Flag.OK) {
                    mobData = makeMobData(ubtPackage.ubtPackage);
                    data = mobData != null ? mobData.encode() : null;
                    if (data != null) {
                        byte[] resp = sendTCPData(makeTcpSendData(data));
                        int responseCode = convertResponseCode(resp);
                        // Only a non-200 response leads to saving. When makeMobData returns null,
                        // nothing is sent and nothing is saved.
                        if (responseCode != 200) {
                            // 失败则保存到数据库
                            Producer.getInstance().realTimeSendDataFailSaveToDB(ubtPackage.ids, messageList);
                        }
                    }
                }
            }

        }
    }

    /**
     * 将Common相同的SubPack合并到一起.
     *
     * @param subPackList
     */
    public void mergeCommonForSubPackList(List<SubPack> subPackList) {
        // Cleared first, so after this call the map reflects only the given list.
        packSubPackMap.clear();
        SubPack subPackForSaving;
        List<UserAction> actionList;
        List<UserTrace> traceList;
        List<Monitor> monitorList;
        List<UserMetric> metricList;
        List<PageView> pvList;
        List<Hybrid> hybridList;
        List<Malfunction> malfunctionList;

        for (int i = 0; i < subPackList.size(); i++) {
            SubPack subPack = subPackList.get(i);
            if (subPack != null) {

                // Lookup is by Common value, so SubPacks with equal Common objects accumulate into
                // one entry.
                subPackForSaving = packSubPackMap.get(subPack.common);
                if (subPackForSaving == null) {
                    // First occurrence of a Common starts from an empty SubPack holding just that
                    // Common.
                    subPackForSaving = new SubPack.Builder()
                            .common(subPack.common)
                            .build();
                }

                // Only the first non-empty category of the incoming SubPack is merged, tested in
                // this order: action, trace, monitor, pv, metric, hybrid, malfunction. For
                // example, an incoming SubPack with 2 actions and 1 pv adds only the 2 actions.
                // Every branch rebuilds the saved SubPack with the earlier entries followed by the
                // new ones, and copies the other six categories unchanged.
                if (subPack.action.size() > 0) {
                    actionList = new ArrayList<UserAction>();
                    actionList.addAll(subPackForSaving.action);
                    actionList.addAll(subPack.action);
                    subPackForSaving = new SubPack.Builder()
                            .common(subPackForSaving.common)
                            .action(actionList)
                            .monitor(TypeConvertUtil.copyOf(subPackForSaving.monitor))
                            .metric(TypeConvertUtil.copyOf(subPackForSaving.metric))
                            .trace(TypeConvertUtil.copyOf(subPackForSaving.trace))
                            .pv(TypeConvertUtil.copyOf(subPackForSaving.pv))
                            .hybrid(TypeConvertUtil.copyOf(subPackForSaving.hybrid))
                            .malfunction(TypeConvertUtil.copyOf(subPackForSaving.malfunction))
                            .build();

                } else if (subPack.trace.size() > 0) {
                    traceList = new ArrayList<UserTrace>();
                    traceList.addAll(subPackForSaving.trace);
                    traceList.addAll(subPack.trace);
                    subPackForSaving = new SubPack.Builder()
                            .common(subPackForSaving.common)
                            .trace(traceList)
                            .monitor(TypeConvertUtil.copyOf(subPackForSaving.monitor))
                            .metric(TypeConvertUtil.copyOf(subPackForSaving.metric))
                            .action(TypeConvertUtil.copyOf(subPackForSaving.action))
                            .pv(TypeConvertUtil.copyOf(subPackForSaving.pv))
                            .hybrid(TypeConvertUtil.copyOf(subPackForSaving.hybrid))
                            .malfunction(TypeConvertUtil.copyOf(subPackForSaving.malfunction))
                            .build();

                } else if (subPack.monitor.size() > 0) {
                    monitorList = new ArrayList<Monitor>();
                    monitorList.addAll(subPackForSaving.monitor);
                    monitorList.addAll(subPack.monitor);
                    subPackForSaving = new SubPack.Builder()
                            .common(subPackForSaving.common)
                            .monitor(monitorList)
                            .action(TypeConvertUtil.copyOf(subPackForSaving.action))
                            .metric(TypeConvertUtil.copyOf(subPackForSaving.metric))
                            .trace(TypeConvertUtil.copyOf(subPackForSaving.trace))
                            .pv(TypeConvertUtil.copyOf(subPackForSaving.pv))
                            .hybrid(TypeConvertUtil.copyOf(subPackForSaving.hybrid))
                            .malfunction(TypeConvertUtil.copyOf(subPackForSaving.malfunction))
                            .build();

                } else if (subPack.pv.size() > 0) {
                    pvList = new ArrayList<PageView>();
                    pvList.addAll(subPackForSaving.pv);
                    pvList.addAll(subPack.pv);
                    subPackForSaving = new SubPack.Builder()
                            .common(subPackForSaving.common)
                            .pv(pvList)
                            .monitor(TypeConvertUtil.copyOf(subPackForSaving.monitor))
                            .metric(TypeConvertUtil.copyOf(subPackForSaving.metric))
                            .trace(TypeConvertUtil.copyOf(subPackForSaving.trace))
                            .action(TypeConvertUtil.copyOf(subPackForSaving.action))
                            .hybrid(TypeConvertUtil.copyOf(subPackForSaving.hybrid))
                            .malfunction(TypeConvertUtil.copyOf(subPackForSaving.malfunction))
                            .build();

                } else if (subPack.metric.size() > 0) {
                    metricList = new ArrayList<UserMetric>();
                    metricList.addAll(subPackForSaving.metric);
                    metricList.addAll(subPack.metric);
                    subPackForSaving = new SubPack.Builder()
                            .common(subPackForSaving.common)
                            .metric(metricList)
                            .monitor(TypeConvertUtil.copyOf(subPackForSaving.monitor))
                            .action(TypeConvertUtil.copyOf(subPackForSaving.action))
                            .trace(TypeConvertUtil.copyOf(subPackForSaving.trace))
                            .pv(TypeConvertUtil.copyOf(subPackForSaving.pv))
                            .hybrid(TypeConvertUtil.copyOf(subPackForSaving.hybrid))
                            .malfunction(TypeConvertUtil.copyOf(subPackForSaving.malfunction))
                            .build();

                } else if (subPack.hybrid.size() > 0) {
                    hybridList = new ArrayList<Hybrid>();
                    hybridList.addAll(subPackForSaving.hybrid);
                    hybridList.addAll(subPack.hybrid);
                    subPackForSaving = new SubPack.Builder()
                            .common(subPackForSaving.common)
                            .hybrid(hybridList)
                            .monitor(TypeConvertUtil.copyOf(subPackForSaving.monitor))
                            .metric(TypeConvertUtil.copyOf(subPackForSaving.metric))
                            .trace(TypeConvertUtil.copyOf(subPackForSaving.trace))
                            .pv(TypeConvertUtil.copyOf(subPackForSaving.pv))
                            .action(TypeConvertUtil.copyOf(subPackForSaving.action))
                            .malfunction(TypeConvertUtil.copyOf(subPackForSaving.malfunction))
                            .build();

                } else if (subPack.malfunction.size() > 0) {
                    malfunctionList = new ArrayList<Malfunction>();
                    malfunctionList.addAll(subPackForSaving.malfunction);
                    malfunctionList.addAll(subPack.malfunction);
                    subPackForSaving = new SubPack.Builder()
                            .common(subPackForSaving.common)
                            .malfunction(malfunctionList)
                            .monitor(TypeConvertUtil.copyOf(subPackForSaving.monitor))
                            .metric(TypeConvertUtil.copyOf(subPackForSaving.metric))
                            .trace(TypeConvertUtil.copyOf(subPackForSaving.trace))
                            .pv(TypeConvertUtil.copyOf(subPackForSaving.pv))
                            .hybrid(TypeConvertUtil.copyOf(subPackForSaving.hybrid))
                            .action(TypeConvertUtil.copyOf(subPackForSaving.action))
                            .build();
                }
                // Stored even when no branch matched, so a Common whose lists are all empty still
                // gets an entry with just its Common.
                packSubPackMap.put(subPack.common, subPackForSaving);
            }
        }
    }

    /**
     * Collects the map's values into one Package, one part per distinct Common, in key-set
     * iteration order.
     */
    private Package packageSubPackToPackage(Map<Common, SubPack> packSubPackMap) {
        Package.Builder builder = new Package.Builder();
        List<SubPack> subPackList = new ArrayList<SubPack>();
        Set<Common> keySet = packSubPackMap.keySet();
        for (Common c : keySet) {
            subPackList.add(packSubPackMap.get(c));
        }
        builder.part(subPackList);
        Package _package = builder.build();

        return _package;
    }

}
