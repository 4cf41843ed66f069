/*
 * Shows one scanned device with its IP, a label, an icon and a label color, all chosen from the
 * device's MAC data. Defaults are applied first and then overridden by whichever case matches, and
 * all four values are set on every call.
 */
package com.dravitro.liao.activity.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.common.android.library_common.fragment.adapter.BaseHolder;
import com.dravitro.liao.R;
import com.dravitro.liao.utils.network.networktools.MACTools;
import com.dravitro.liao.utils.network.networktools.subnet.DeviceItem;

public class ResultPreviewViewHolder extends BaseHolder<DeviceItem> {

    @BindView(R.id.tv_ip)
    TextView tv_ip;
    @BindView(R.id.tv_device_name)
    TextView tv_device_name;
    @BindView(R.id.iv_device)
    ImageView iv_device;
    private Context mContext;

    public ResultPreviewViewHolder(Context context) {
        mContext = context;
    }

    @Override
    public void setData(int position, DeviceItem bean) {
        // Concatenating with "" turns the ip into text, whatever its type.
        tv_ip.setText(bean.ip + "");
        tv_device_name.setText("安全设备");
        iv_device.setImageResource(R.drawable.icon_device_safe);
        tv_device_name.setTextColor(ContextCompat.getColor(mContext, R.color.color_04));
        // With no vendor record, a non-empty MAC that passes MACTools.isValidMACAddress gets the
        // danger icon and color_21, and ends with the last of its two fixed labels. Any other MAC
        // gets the unknown icon and color_13.
        boolean isMacDataItemNull = bean.mMacDataItem == null;
        if (isMacDataItemNull) {
            if (!TextUtils.isEmpty(bean.mac) && MACTools.isValidMACAddress(bean.mac)) {
                tv_device_name.setText("可疑设备");
                tv_device_name.setTextColor(ContextCompat.getColor(mContext, R.color.color_21));
                tv_device_name.setTextColor(ContextCompat.getColor(mContext, R.color.color_21));
                iv_device.setImageResource(R.drawable.icon_device_danger);
                tv_device_name.setText("疑似摄像头");
            } else {
                iv_device.setImageResource(R.drawable.icon_device_unknow);
                tv_device_name.setTextColor(ContextCompat.getColor(mContext, R.color.color_13));
                tv_device_name.setTextColor(ContextCompat.getColor(mContext, R.color.color_13));
                tv_device_name.setText("未知设备");
            }
        } else {
            // With a vendor record, the safe icon and color_04 remain. The label is the vendor
            // name cut at the first space and then at the first comma, so "A1,B2 C3" becomes
            // "A1,B2" and then "A1". A null or empty name skips the cutting and is passed to
            // setText as it is.
            String company = bean.mMacDataItem.company;
            if (!TextUtils.isEmpty(company)) {
                if (company.contains(" ")) {
                    company = company.split(" ")[0];
                }
                if (company.contains(",")) {
                    company = company.split(",")[0];
                }
            }
            tv_device_name.setText(company);
        }
    }
}
