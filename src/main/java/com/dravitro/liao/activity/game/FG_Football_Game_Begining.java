package com.dravitro.liao.activity.game;

/**
 * Live tab: the matches not yet finished (listUnfinished), with the live score poll and goal
 * notices; this is the base list as it is (status "BEGIN").
 */
public class FG_Football_Game_Begining extends FG_Football_Score_List {
}
