package com.dravitro.liao.activity.game;

/**
 * Live tab (即时, the first of R.array.football_tab): the matches in course or not yet finished
 * (listUnfinished), with the live score poll and goal notices; this is the base list as it is
 * (status "BEGIN").
 */
public class FG_FootballScoreCourse extends FG_Football_Score_List {
}
