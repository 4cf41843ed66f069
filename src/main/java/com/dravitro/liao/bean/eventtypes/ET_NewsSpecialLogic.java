package com.dravitro.liao.bean.eventtypes;

import com.common.android.library_common.util_common.eventtype.ET_SpecialLogic;

import java.util.UUID;

/**
 * News events.
 * Task ids are random per run, so compare them only with these constants.
 */
public class ET_NewsSpecialLogic extends ET_SpecialLogic {

    /**
     * 选中频道，pos 为位置，tagValue 为频道
     */
    public final static int TASKID_SELECT_TAG_ID = UUID.randomUUID().hashCode();

    /**
     * 频道顺序改变，刷新频道
     */
    public final static int TASKID_REFRESH_WALL_CATELOG = UUID.randomUUID().hashCode();

    /**
     * 弹出频道选择框
     */
    public final static int TASKID_SHOW_MORE_DIALOG = UUID.randomUUID().hashCode();

    /**
     * 请求 cateId 频道的信息流广告
     */
    public final static int TASKID_NEWS_REQUEST_AD = UUID.randomUUID().hashCode();

    public int pos;
    public String tagValue;
    public String cateId;

    public ET_NewsSpecialLogic(int taskId) {
        super.taskId = taskId;
    }
}
