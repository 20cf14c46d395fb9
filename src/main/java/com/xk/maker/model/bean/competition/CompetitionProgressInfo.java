package com.xk.maker.model.bean.competition;

/**
 * Reply of maker/matchPhase/getSteepByMatchId and maker/matchOfflinePhase/selectSteepByMatchId;
 * only the code is read.
 */
public class CompetitionProgressInfo {

    private int code;

    public int getCode() {
        return code;
    }
}
