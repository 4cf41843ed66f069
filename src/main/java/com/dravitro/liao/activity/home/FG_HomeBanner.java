/*
 * Shows home banners through FG_HomeBannerBase and ends the refresh indicator either when banner
 * data arrives or when a load-finish event comes over EventBus. The fragment registers itself in
 * onCreate and unregisters in onDestroy.
 */
package com.dravitro.liao.activity.home;

import android.os.Bundle;

import com.common.android.library_common.util_common.eventtype.EventType;
import com.dravitro.liao.bean.eventtypes.ET_HomeBannerSpecialLogic;
import com.dravitro.liao.bean.op.BN_OpVo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FG_HomeBanner extends FG_HomeBannerBase{

    @Override
    protected void showHomeBanners(List<BN_OpVo> vos){
        // homeBanners is assigned before fetchBannerUrls is called, so the URLs are built from the
        // new list.
        refreshFinish();
        homeBanners = vos;
        showBanners(fetchBannerUrls());
    }

    /**
     * Any existing registration is removed first so that registering twice does not fail. Passing
     * false does nothing.
     */
    public void setNeedEventBus(boolean needEventBus) {
        if (needEventBus) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ET_HomeBannerSpecialLogic et) {
        if (et.taskId == ET_HomeBannerSpecialLogic.TASKID_LOAD_FINISH) {
            // The event can arrive after the fragment is detached, and in that case it is ignored.
            if (getActivity() == null) {
                return;
            }
            refreshFinish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventType.unRegisterEventBus(this);
    }
}
