package com.dravitro.liao.bean.game;

import java.io.Serializable;

/**
 * A match inside an expert plan (BN_ExpertPlanWithAuthor.matches).
 */
public class BN_ExpertPlanMatch implements Serializable {

}
