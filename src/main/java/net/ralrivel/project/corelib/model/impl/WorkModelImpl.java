/*
 * Sends the requests behind answering a paper: starting it, submitting answers, showing the answer
 * analysis, checking whether the analysis may be viewed yet, and a heartbeat check while
 * answering. Every method takes the same int testPaperType code and picks between two address
 * families, exam addresses for an online test and study-activity work addresses for homework,
 * while the reply type stays the same for both. All calls are asynchronous posts under API version
 * 1, with the caller's tag, handler and who passed through. A type code matching neither enum
 * value sends no request at all.
 */
package net.ralrivel.project.corelib.model.impl;

import android.os.Handler;

import java.util.Map;

import net.ralrivel.project.corelib.dictionary.TestPaperTypeEnum;
import net.ralrivel.project.corelib.entity.HeartbeatCheckResultEntity;
import net.ralrivel.project.corelib.entity.OtsData;
import net.ralrivel.project.corelib.entity.OtsDataResult;
import net.ralrivel.project.corelib.entity.SubmitWorkDataEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.global.Urls;
import net.ralrivel.project.corelib.http.CSUHttpUtil;
import net.ralrivel.project.corelib.model.IWorkModel;

public class WorkModelImpl implements IWorkModel {

    /**
     * Starting a paper reads the reply as OtsDataResult for both kinds, unlike the analysis calls
     * below, which read OtsData.
     */
    @Override
    public void getData(String tag, int who, Map<String, String> mapParams, int testPaperType, Handler handler) {
        // The parameter is a plain int compared against each enum constant's getValue(); with no
        // else branch, any other code returns without sending anything.
        if (testPaperType == TestPaperTypeEnum.OnlineTest.getValue()) {
            CSUHttpUtil.sendAsyncPostRequest(tag, Urls.EXAM_START_URI,
                    Configs.VERSION_1, mapParams, handler, who, OtsDataResult.class);
        } else if (testPaperType == TestPaperTypeEnum.Work.getValue()) {
            CSUHttpUtil.sendAsyncPostRequest(tag, Urls.STUDY_ACTIVITY_WORK_START_URI,
                    Configs.VERSION_1, mapParams, handler, who, OtsDataResult.class);
        }
    }

    /**
     * Submissions for both paper kinds are read into SubmitWorkDataEntity, whichever address is
     * used.
     */
    @Override
    public void submitData(String tag, int who, Map<String, String> mapParams, int testPaperType, Handler handler) {
        if (testPaperType == TestPaperTypeEnum.OnlineTest.getValue()) {
            CSUHttpUtil.sendAsyncPostRequest(tag, Urls.EXAM_SUBMIT_URI,
                    Configs.VERSION_1, mapParams, handler, who, SubmitWorkDataEntity.class);
        } else if (testPaperType == TestPaperTypeEnum.Work.getValue()) {
            CSUHttpUtil.sendAsyncPostRequest(tag, Urls.STUDY_ACTIVITY_WORK_SUBMIT_URI,
                    Configs.VERSION_1, mapParams, handler, who, SubmitWorkDataEntity.class);
        }
    }

    /**
     * Analysis replies use OtsData, the same entity checkWorkParseData reads.
     */
    @Override
    public void getParseData(String tag, int who, Map<String, String> mapParams, int testPaperType, Handler handler) {
        if (testPaperType == TestPaperTypeEnum.OnlineTest.getValue()) {
            CSUHttpUtil.sendAsyncPostRequest(tag, Urls.EXAM_SHOWANSWER_URI,
                    Configs.VERSION_1, mapParams, handler, who, OtsData.class);
        } else if (testPaperType == TestPaperTypeEnum.Work.getValue()) {
            CSUHttpUtil.sendAsyncPostRequest(tag, Urls.STUDY_ACTIVITY_WORK_SHOW_ANSWER_URI,
                    Configs.VERSION_1, mapParams, handler, who, OtsData.class);
        }
    }

    @Override
    public void checkWorkParseData(String tag, int who, Map<String, String> mapParams, int testPaperType, Handler handler) {
        //上课的作业详情和测验详情 在做之前都不能查看解析的
        if (testPaperType == TestPaperTypeEnum.OnlineTest.getValue()) {
            CSUHttpUtil.sendAsyncPostRequest(tag, Urls.EXAM_BEFORESHOWANSWER_URI,
                    Configs.VERSION_1, mapParams, handler, who, OtsData.class);
        } else if (testPaperType == TestPaperTypeEnum.Work.getValue()) {
            CSUHttpUtil.sendAsyncPostRequest(tag, Urls.STUDY_ACTIVITY_WORK_BEFORESHOWANSWER_URI,
                    Configs.VERSION_1, mapParams, handler, who, OtsData.class);
        }
    }

    /**
     * Each call sends a single heartbeat and reads HeartbeatCheckResultEntity; nothing here
     * repeats it, so the timing of repeated checks is left to the caller.
     */
    @Override
    public void checkDoWorkData(String tag, int who, Map<String, String> mapParams, int testPaperType, Handler handler) {
        //发心跳，检查是否可以继续做题
        if (testPaperType == TestPaperTypeEnum.OnlineTest.getValue()) {
            CSUHttpUtil.sendAsyncPostRequest(tag, Urls.EXAM_HEARTBEATCHECK_URI,
                    Configs.VERSION_1, mapParams, handler, who, HeartbeatCheckResultEntity.class);
        } else if (testPaperType == TestPaperTypeEnum.Work.getValue()) {
            CSUHttpUtil.sendAsyncPostRequest(tag, Urls.STUDY_ACTIVITY_WORK_HEARTBEATCHECK_URI,
                    Configs.VERSION_1, mapParams, handler, who, HeartbeatCheckResultEntity.class);
        }
    }
}
