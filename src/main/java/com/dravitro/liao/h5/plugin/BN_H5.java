/*
 * Holds one task id, set from a random UUID's hash at class load.
 */
package com.dravitro.liao.h5.plugin;

import java.util.UUID;

public class BN_H5 {

	/** 新增慢病 */
	public static final int TASKID_ADD_SLOW_DISEASE = UUID.randomUUID().hashCode();


}
