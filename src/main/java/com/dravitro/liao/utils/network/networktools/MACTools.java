/*
 * Finds devices on the same /24 network as the phone's Wi-Fi address. A background thread probes
 * hosts 1..254 in parallel, then reads the kernel ARP table for their MACs. Back on the main
 * thread, each valid MAC is sent to macFind for a vendor name. Once every lookup has ended, the
 * list is saved as JSON under PREF_MAC_INFO and passed to the listener. The phone itself is always
 * listed first, with Build.MANUFACTURER as its vendor.
 */
package com.dravitro.liao.utils.network.networktools;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.common.android.library_common.http.ContextLifeCycleEvent;
import com.common.android.library_common.http.ProgressSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.dravitro.liao.api.home.API_ServiceHome;
import com.dravitro.liao.bean.mac.MacDataItem;
import com.dravitro.liao.utils.GsonUtils;
import com.dravitro.liao.utils.PrefConstant;
import com.dravitro.liao.utils.PrefUtils;
import com.dravitro.liao.utils.WifiUtils;
import com.dravitro.liao.utils.network.networktools.subnet.DeviceItem;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import rx.subjects.PublishSubject;

/**
 * 局域网设备扫描：探测本机所在 /24 网段，从ARP表读出各设备的MAC，
 * 再用 macFind 查厂商，结果以 DeviceItem 列表的JSON保存在 pref_mac_info。
 */
public class MACTools {
    /**
     * Six two-digit hex groups. Each separator may be ':' or '-' on its own, so mixed separators
     * also match.
     */
    private static final Pattern MAC_PATTERN = Pattern.compile("^([0-9A-Fa-f]{2}[:-]){5}[0-9A-Fa-f]{2}$");
    /**
     * Compared after dashes become colons, so the all-zero form is rejected with either separator.
     */
    private static final String EMPTY_MAC = "00:00:00:00:00:00";
    private static final String ARP_TABLE = "/proc/net/arp";
    /**
     * Milliseconds given to isReachable for each host.
     */
    private static final int PROBE_TIMEOUT = 300;
    private static final int PROBE_THREADS = 32;

    public interface OnScanFinishListener {
        void onScanFinish(List<DeviceItem> devices);
    }

    /**
     * 形如 "a4:5e:60:12:34:56"（或用 - 分隔）且不全为0
     */
    public static boolean isValidMACAddress(CharSequence mac) {
        // Null, malformed, and all-zero addresses are all rejected.
        return mac != null && MAC_PATTERN.matcher(mac).matches()
                && !EMPTY_MAC.equals(mac.toString().replace('-', ':'));
    }

    /**
     * 扫描并保存；listener 在主线程收到保存的列表（本机排在第一位）。
     */
    public static void scanDevices(final Context context, final PublishSubject<ContextLifeCycleEvent> lifecycle, final OnScanFinishListener listener) {
        // Bound to the main looper, so vendor lookups and the listener run on the main thread
        // whichever thread called scanDevices.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The probes block for up to a minute, so they run here, off the main thread.
                final List<DeviceItem> devices = scanSubnet(context);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        findVendors(context, devices, lifecycle, listener);
                    }
                });
            }
        }).start();
    }

    /**
     * 在后台线程运行：逐个探测网段内的地址（应答或ARP表里有记录的都算作设备）
     */
    private static List<DeviceItem> scanSubnet(Context context) {
        final String myIp = WifiUtils.getWifiIp(context);
        Map<String, DeviceItem> found = new LinkedHashMap<>();
        // Not on Wi-Fi: an empty list goes on to findVendors, which saves it and calls the
        // listener at once.
        if ("0.0.0.0".equals(myIp)) {
            return new ArrayList<>();
        }
        // 本机：厂商就是本机制造商
        DeviceItem self = new DeviceItem();
        self.ip = myIp;
        self.mMacDataItem = new MacDataItem();
        self.mMacDataItem.company = Build.MANUFACTURER;
        found.put(myIp, self);

        // Keeps everything up to and including the last dot, so only the final octet varies from 1
        // to 254.
        final String prefix = myIp.substring(0, myIp.lastIndexOf('.') + 1);
        final List<String> reachable = new ArrayList<>();
        // 32 probes run at once, so about 254 hosts at 300 ms each finish in a few seconds, not
        // over a minute.
        ExecutorService pool = Executors.newFixedThreadPool(PROBE_THREADS);
        for (int i = 1; i < 255; i++) {
            final String ip = prefix + i;
            // The phone itself is already listed and is not probed.
            if (ip.equals(myIp)) {
                continue;
            }
            pool.execute(new Runnable() {
                @Override
                public void run() {
                    if (probe(ip)) {
                        // Several pool threads add to this list at the same time, so each add
                        // holds its lock.
                        synchronized (reachable) {
                            reachable.add(ip);
                        }
                    }
                }
            });
        }
        pool.shutdown();
        try {
            // Waits at most 60 seconds for the probes before reading the ARP table.
            pool.awaitTermination(60, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // 探测发出的包让系统把应答的设备记入ARP表
        Map<String, String> arp = readArpTable(prefix);
        for (int i = 1; i < 255; i++) {
            String ip = prefix + i;
            // A host counts as a device if it answered the probe or has a resolved ARP entry.
            if (ip.equals(myIp) || (!reachable.contains(ip) && !arp.containsKey(ip))) {
                continue;
            }
            DeviceItem item = new DeviceItem();
            item.ip = ip;
            // Null when the host answered but has no ARP entry. findVendors skips such devices.
            item.mac = arp.get(ip);
            found.put(ip, item);
        }
        return new ArrayList<>(found.values());
    }

    /**
     * Returns only the isReachable result. The UDP send matters for its side effect on the ARP
     * table. Any exception, for example from the send, counts as not reachable.
     */
    private static boolean probe(String ip) {
        try {
            InetAddress address = InetAddress.getByName(ip);
            // 一个UDP包(NetBIOS名字服务端口)足以触发ARP解析，即使设备不回应ping
            DatagramSocket socket = new DatagramSocket();
            try {
                byte[] data = new byte[1];
                // The payload is one zero byte. Its content does not matter, only that a packet is
                // sent.
                socket.send(new DatagramPacket(data, data.length, address, 137));
            } finally {
                socket.close();
            }
            return address.isReachable(PROBE_TIMEOUT);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * ip -> mac，只取本网段、已解析(Flags非0)的记录
     */
    private static Map<String, String> readArpTable(String prefix) {
        Map<String, String> arp = new LinkedHashMap<>();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(ARP_TABLE));
            // The first line holds the column names and is skipped.
            String line = reader.readLine(); // 表头
            while ((line = reader.readLine()) != null) {
                // IP address  HW type  Flags  HW address  Mask  Device
                String[] cols = line.trim().split("\\s+");
                // Flags 0x0 marks an entry the kernel could not resolve. Entries outside this
                // subnet or with invalid MACs are also skipped.
                if (cols.length >= 4 && cols[0].startsWith(prefix) && !"0x0".equals(cols[2])
                        && isValidMACAddress(cols[3])) {
                    arp.put(cols[0], cols[3]);
                }
            }
        } catch (Exception e) {
            // 系统不开放ARP表时，设备只有IP
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
            }
        }
        return arp;
    }

    /**
     * 主线程：为每个有效MAC查厂商，全部返回后保存并回调
     */
    private static void findVendors(Context context, final List<DeviceItem> devices, PublishSubject<ContextLifeCycleEvent> lifecycle, final OnScanFinishListener listener) {
        // A one-element array, so the anonymous subscribers can decrement the shared count.
        final int[] pending = {0};
        final Runnable finish = new Runnable() {
            @Override
            public void run() {
                // Saves the whole list, including devices with no vendor or no MAC.
                PrefUtils.save(PrefConstant.PREF_MAC_INFO, GsonUtils.toJson(devices));
                if (listener != null) {
                    listener.onScanFinish(devices);
                }
            }
        };
        List<DeviceItem> lookups = new ArrayList<>();
        for (DeviceItem item : devices) {
            // The phone's own entry already has a vendor, and devices without a valid MAC cannot
            // be looked up.
            if (item.mMacDataItem == null && isValidMACAddress(item.mac)) {
                lookups.add(item);
            }
        }
        pending[0] = lookups.size();
        // With no lookups, saving and the callback happen right away.
        if (pending[0] == 0) {
            finish.run();
            return;
        }
        for (final DeviceItem item : lookups) {
            API_ServiceHome.macFind(context, item.mac, new ProgressSubscriber<MacDataItem>(context) {
                // Several callbacks can fire for one request (onNext then onCompleted, or an
                // error). This flag makes each request count down only once.
                boolean done = false;

                @Override
                protected void _onNext(MacDataItem macDataItem) {
                    // 查到厂商才记录；查不到的设备保持 mMacDataItem 为 null
                    if (macDataItem != null && macDataItem.company != null && macDataItem.company.length() > 0) {
                        // Only non-empty vendor names are kept. Otherwise mMacDataItem stays null.
                        item.mMacDataItem = macDataItem;
                    }
                    done();
                }

                @Override
                protected void _onError(BN_Exception error) {
                    done();
                }

                @Override
                public void onError(Throwable e) {
                    // 无网络时父类只提示不回调 _onError，这里保证计数
                    super.onError(e);
                    done();
                }

                @Override
                public void onCompleted() {
                    done();
                }

                private void done() {
                    if (!done) {
                        done = true;
                        pending[0]--;
                        if (pending[0] == 0) {
                            // Runs once, when the last outstanding lookup settles, whether it
                            // succeeded or failed.
                            finish.run();
                        }
                    }
                }
            }, false, lifecycle);
        }
    }
}
