/*
 * Carries the result of a heartbeat check as two int codes, judgeFlag and state, each defaulting
 * to 0 when unset.
 */
package net.ralrivel.project.corelib.entity;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class HeartbeatCheckResultEntity extends CommonEntity {
    // 0 : 非法心跳 1 : 合法心跳但未更新成功 2 : 合法心跳且更新成功
    private int judgeFlag;
    // 1 : 心跳验证过期
    private int state;


    public int getJudgeFlag() {
        return judgeFlag;
    }

    public void setJudgeFlag(int judgeFlag) {
        this.judgeFlag = judgeFlag;
    }

    /**
     * Only the value 1 has a stated meaning; other values are stored with none attached.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
