/*
 * Downloads one segmented video, an m3u8 playlist plus its ts segment files, on an AsyncTask
 * background thread and keeps its download state in the local VideoTree and VideoTs tables.
 * doInBackground reads the stored VideoTree row. If a valid local playlist is recorded it parses
 * that file; otherwise it fetches and saves the playlist first. Either path fills mTsDownloadList
 * and hands over to downloadTsFile, which writes each segment through getInputStream and
 * write2SDFromInput. The failure helpers set mCancelled, which ends the write loop for later
 * reads, then notify DownloadVideoManager and remove the task. pause and continued toggle mPaused,
 * which the write loop polls, and onPostExecute removes the task using the targetId that
 * doInBackground returns.
 */
package net.ralrivel.project.csu.function.studycourse.videodownload;

import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.ralrivel.aedu.utils.AeduStringUtil;
import net.ralrivel.project.corelib.database.db.VideoTreeProxyDao;
import net.ralrivel.project.corelib.database.db.VideoTsProxyDao;
import net.ralrivel.project.corelib.database.entity.VideoTree;
import net.ralrivel.project.corelib.database.entity.VideoTs;
import net.ralrivel.project.corelib.dictionary.DownloadStateEnum;
import net.ralrivel.project.corelib.dictionary.TreeNodeTypeEnum;
import net.ralrivel.project.corelib.global.CSUApplication;
import net.ralrivel.project.corelib.global.FilePathManager;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.widget.FileSizeUtil;
import net.ralrivel.project.csu.function.studycourse.videodownload.entity.TsDownloadEntity;
import net.ralrivel.project.csu.function.utils.M3u8Util;

/**
 * 描述： 异步执行下载任务
 */
public class DownloadVideoAsyncTask extends AsyncTask<VideoTree, Integer, String> {
    /**
     * Log tag used by doInBackground and downloadTsFile; the state helpers and pause methods log
     * under "download" and "debug" instead.
     */
    private static String TAG = "DownloadVideoAsyncTask";
    /**
     * Segment entries built from the parsed playlist, replaced on each doInBackground path and
     * sorted in downloadTsFile; their success flags, not the database, decide whether the whole
     * video is marked succeeded.
     */
    private List<TsDownloadEntity> mTsDownloadList;
    /**
     * Set by every failure helper and by onCancelled. Once true, the write loop stops reading, so
     * a later segment write returns null.
     */
    private boolean mCancelled = false;
    /**
     * Set by pause and cleared by continued; while true, the write loop sleeps in one-second steps
     * against a shared budget of ten steps.
     */
    private boolean mPaused = false;

    /**
     * Only params[0] is read. targetId is returned on every path, including after a caught
     * exception, so onPostExecute always has an id to remove.
     */
    @Override
    protected String doInBackground(VideoTree... params) {
        VideoTree entity = params[0];
        String userId = entity.getUserId();
        String trainCourseId = entity.getTrainCourseId();
        String courseVersionId = entity.getCourseVersionId();
        String targetId = entity.getTargetId();
        String targetName = entity.getTargetName();

        Log.d(TAG, "开始下载：" + targetName);
        try {
            // 从数据库中取得视频索引树，并检查本地m3u8文件（客户端实际状态）
            VideoTree localVideoTreeData = VideoTreeProxyDao.unique(CSUApplication.getInstance(), userId, trainCourseId,
                    courseVersionId, targetId);
            // A true result needs the row to record a succeeded m3u8 download whose file exists
            // and is non-empty; a missing row, another state or an absent or empty file takes the
            // fetch branch.
            if (!checkLocalM3U8File(localVideoTreeData)) {
                // 没有m3u8文件,先下载m3u8文件,然后再解析m3u8文件，最后下载ts文件
                localVideoTreeData.setDownloadState(DownloadStateEnum.Downloading.getValue());
                // Both the overall state and the playlist state become Downloading before the row
                // is stored, so the downloadEvent that follows reports the video as in progress.
                localVideoTreeData.setM3u8DownloadState(DownloadStateEnum.Downloading.getValue());
                // 插入到数据库中去
                if (VideoTreeProxyDao.isExist(CSUApplication.getInstance(), UserManager.getInstance()
                        .getCurrentUserId(), localVideoTreeData.getTrainCourseId(), localVideoTreeData
                        .getCourseVersionId(), localVideoTreeData.getTargetId())) {
                    // The existence check uses the current user's id from UserManager rather than
                    // the row's own userId; an existing row is updated, otherwise the row is
                    // inserted.
                    VideoTreeProxyDao.update(CSUApplication.getInstance(), localVideoTreeData);
                }
                else {
                    VideoTreeProxyDao.insert(CSUApplication.getInstance(), localVideoTreeData);
                }
                // 下载开始要回调一次
                downloadEvent();
                // 下载并保存m3u8文件
                String m3u8DownloadPath = encode(entity.getM3u8DownloadPath());
                // encode only percent-encodes CJK ideographs, so an empty result here means the
                // stored download path itself was empty, which fails the playlist step.
                if (AeduStringUtil.isEmpty(m3u8DownloadPath)) {
                    // m3u8文件获取路径错误，下载失败
                    this.updateM3u8DownloadFailedState(userId, trainCourseId, courseVersionId, targetId);
                }
                else {
                    // 保存m3u8文件
                    InputStream m3u8Input = getInputStream(m3u8DownloadPath);
                    // getInputStream returns null when the task was cancelled, when the response
                    // code is not 200, or when opening the connection throws.
                    if (m3u8Input == null) {
                        // m3u8文件下载失败
                        this.updateM3u8DownloadFailedState(userId, trainCourseId, courseVersionId, targetId);
                    }
                    else {
                        // For a path ending in ".../lesson.m3u8" this gives "lesson.m3u8", the
                        // base folder "<videoFilePath>/lesson/" and the full path
                        // "<videoFilePath>/lesson/lesson.m3u8"; the segments are later saved into
                        // the same folder.
                        String saveM3u8FileName = this.getFileName(m3u8DownloadPath);
                        String saveM3u8FileBasePath = this.getSaveFileBasePath(m3u8DownloadPath);
                        String saveM3u8FileFullPath = saveM3u8FileBasePath + saveM3u8FileName;
                        // 写入本地文件
                        File m3u8ResultFile = this.write2SDFromInput(saveM3u8FileBasePath, saveM3u8FileName,
                                m3u8Input);
                        // A null result covers exceptions and writes stopped by pause or
                        // mCancelled; the zero-size check also catches a response with an empty
                        // body.
                        if (m3u8ResultFile == null || !m3u8ResultFile.exists()
                                || FileSizeUtil.getFileSize(m3u8ResultFile) == 0) {
                            // 文件保存到本地时失败
                            this.updateM3u8DownloadFailedState(userId, trainCourseId, courseVersionId, targetId);
                        }
                        else {
                            // 解析m3u8文件
                            ArrayList<String> tSDownloadUrlList = M3u8Util.m3u8ParserForHttpUrl(saveM3u8FileFullPath,
                                    m3u8DownloadPath);
                            // ts文件下载列表(原始极简实体)
                            mTsDownloadList = TsDataConvert.getTsDownloadList(tSDownloadUrlList);
                            // 更新m3u8文件状态为下载成功
                            VideoTree videoTree = VideoTreeProxyDao.unique(CSUApplication.getInstance(), userId,
                                    trainCourseId, courseVersionId, targetId);
                            // The row is read again so the local playlist path, the Succeeded
                            // playlist state and the segment count, 0 for a null list, are written
                            // onto the current stored row.
                            if (videoTree != null) {
                                videoTree.setM3u8LocalPath(saveM3u8FileFullPath);
                                videoTree.setM3u8DownloadState(DownloadStateEnum.Succeed.getValue());
                                videoTree.setVideoTsCount(mTsDownloadList == null ? 0 : mTsDownloadList.size());
                                VideoTreeProxyDao.update(CSUApplication.getInstance(), videoTree);
                            }
                            // An empty segment list marks only the overall state Failed; the
                            // playlist state stays Succeeded, so a later run takes the local-file
                            // branch and parses the saved file again.
                            if (mTsDownloadList == null || mTsDownloadList.isEmpty()) {
                                if (videoTree != null) {
                                    videoTree.setDownloadState(DownloadStateEnum.Failed.getValue());
                                    VideoTreeProxyDao.update(CSUApplication.getInstance(), videoTree);
                                }
                            }
                            else {
                                // The playlist's folder is passed on as the base for every segment
                                // file.
                                this.downloadTsFile(userId, trainCourseId, courseVersionId, targetId, targetName,
                                        saveM3u8FileBasePath, videoTree);
                            }
                        }
                    }
                }
            }
            else {
                // The local branch marks the row Downloading but, unlike the fetch branch, does
                // not call downloadEvent before the segments start.
                VideoTree videoTree = VideoTreeProxyDao.unique(CSUApplication.getInstance(), userId, trainCourseId,
                        courseVersionId, targetId);
                if (videoTree != null) {
                    videoTree.setDownloadState(DownloadStateEnum.Downloading.getValue());
                    videoTree.setM3u8DownloadState(DownloadStateEnum.Downloading.getValue());
                    VideoTreeProxyDao.update(CSUApplication.getInstance(), videoTree);
                }
                // 有m3u8文件
                // 解析m3u8文件
                String m3u8DownloadPath = encode(localVideoTreeData.getM3u8DownloadPath());
                String saveM3u8FileBasePath = this.getSaveFileBasePath(m3u8DownloadPath);
                String saveM3u8FileFullPath = this.getSaveFileFullPath(m3u8DownloadPath);
                ArrayList<String> tSDownloadUrlList = M3u8Util.m3u8ParserForHttpUrl(saveM3u8FileFullPath,
                        m3u8DownloadPath);
                // ts文件下载列表(原始极简实体)
                mTsDownloadList = TsDataConvert.getTsDownloadList(tSDownloadUrlList);
                // Same rule as the fetch branch: no segments means the video is recorded as Failed
                // and downloadTsFile is not called.
                if (mTsDownloadList == null || mTsDownloadList.isEmpty()) {
                    if (videoTree != null) {
                        videoTree.setDownloadState(DownloadStateEnum.Failed.getValue());
                        VideoTreeProxyDao.update(CSUApplication.getInstance(), videoTree);
                    }
                }
                else {
                    // 下载ts文件
                    this.downloadTsFile(userId, trainCourseId, courseVersionId, targetId, targetName,
                            saveM3u8FileBasePath, videoTree);
                }
            }
        }
        catch (Exception e) {
            // Exceptions from the DAO, parsing or file checks land here;
            // updateVideoDownloadFailedState also sets mCancelled and removes the task.
            e.printStackTrace();
            // 将视频下载状态更新为 下载失败
            this.updateVideoDownloadFailedState(userId, trainCourseId, courseVersionId, targetId);
        }

        return targetId;
    }

    // 检查本地m3u8文件状态
    public boolean checkLocalM3U8File(VideoTree videoTree) {
        if (videoTree == null) {
            return false;
        }
        if (videoTree.getM3u8DownloadState() == DownloadStateEnum.Succeed.getValue()
                && AeduStringUtil.isNotEmpty(videoTree.getM3u8LocalPath())) {
            File m3u8File = new File(videoTree.getM3u8LocalPath());
            try {
                if (m3u8File.exists() && FileSizeUtil.getFileSize(m3u8File) > 0) {
                    return true;
                }
                else {
                    return false;
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
        else {
            return false;
        }
    }

    /**
     * Processes the segments one at a time and reuses existing VideoTs rows so that an interrupted
     * video resumes. It stops at the first segment that cannot be fetched or saved, and marks the
     * video Succeeded only when every entry's success flag is set. After a break, the failure
     * state written by the helpers stays in place.
     */
    private void downloadTsFile(String userId, String trainCourseId, String courseVersionId, String targetId,
            String targetName, String saveTsFileBasePath, VideoTree videoTree) {
        try {

            if (mTsDownloadList != null && !mTsDownloadList.isEmpty()) {
                // 排序
                Collections.sort(mTsDownloadList, new Comparator<TsDownloadEntity>() {
                    @Override
                    public int compare(TsDownloadEntity o1, TsDownloadEntity o2) {
                        return Integer.compare(o1.getTsUrl().hashCode(), o2.getTsUrl().hashCode());
                    }
                });

                for (TsDownloadEntity tsDownloadData : mTsDownloadList) {
                    String tsDownloadPath = tsDownloadData.getTsUrl();
                    String saveTsFileName = this.getFileName(tsDownloadPath);
                    // Segment files are named by the last part of their URL and stored in the
                    // playlist's folder, so the name also keys the VideoTs row.
                    String saveTsFileFullPath = saveTsFileBasePath + saveTsFileName;

                    // 没有则创建下载进度
                    VideoTs videoTs;
                    // A segment with no row gets a new row, and any leftover file of that name is
                    // deleted so the write starts from an empty file.
                    if (!VideoTsProxyDao.isExist(CSUApplication.getInstance(), userId, trainCourseId, courseVersionId,
                            targetId, saveTsFileName)) {
                        videoTs = new VideoTs();
                        videoTs.setUserId(userId);
                        videoTs.setTrainCourseId(trainCourseId);
                        videoTs.setCourseVersionId(courseVersionId);
                        videoTs.setTargetId(targetId);
                        videoTs.setTsName(saveTsFileName);
                        videoTs.setTsLocalPath(saveTsFileFullPath);
                        VideoTsProxyDao.insert(CSUApplication.getInstance(), videoTs);
                        File tsFile = new File(saveTsFileFullPath);
                        if (tsFile.exists()) {
                            tsFile.delete();
                        }
                    }
                    else {
                        videoTs = VideoTsProxyDao.unique(CSUApplication.getInstance(), userId, trainCourseId,
                                courseVersionId, targetId, saveTsFileName);
                        // An existing row marked Succeeded whose file is still present and
                        // non-empty is skipped. Otherwise the partial or missing file is cleared
                        // and the segment is downloaded again.
                        if (videoTs != null && videoTs.getDownloadState() == DownloadStateEnum.Succeed.getValue()) {
                            // 如果已下载，且文件也存在则此次跳过。如果已下载，但文件不存在则重新下载
                            File tsFile = new File(saveTsFileFullPath);
                            if (tsFile.exists() && FileSizeUtil.getFileSize(tsFile) > 0) {
                                // The flag must be set when skipping, because the completion check
                                // after the loop reads only these flags.
                                tsDownloadData.setSuccess(true);
                                continue;
                            }
                            else {
                                if (tsFile.exists()) {
                                    tsFile.delete();
                                }
                            }
                        }
                        else {
                            File tsFile = new File(saveTsFileFullPath);
                            if (tsFile.exists()) {
                                tsFile.delete();
                            }
                        }
                    }

                    // Reached only for segments that still need to be downloaded.
                    Log.d(TAG, "下载ts文件：" + tsDownloadPath);

                    // 2. 执行下载并保存，ts文件
                    InputStream tsInput = getInputStream(tsDownloadPath);
                    // Both the video and this segment are marked failed. The break leaves the
                    // remaining entries unset, so the completion check below does not mark
                    // success.
                    if (tsInput == null) {
                        // 所需更新2个文件状态： 所有视频文件状态为下载失败，此ts文件状态为下载失败
                        this.updateVideoDownloadFailedState(userId, trainCourseId, courseVersionId, targetId);
                        this.updateTsDownloadFailedState(userId, trainCourseId, courseVersionId, targetId, saveTsFileName);
                        break;
                    }
                    else {
                        // A pause over the 10-second limit, or mCancelled set during the read,
                        // returns null, so the segment is recorded as failed.
                        File tsResultFile = this.write2SDFromInput(saveTsFileBasePath, saveTsFileName, tsInput);
                        // The same three conditions as for the playlist decide failure: no file
                        // returned, the file is missing, or it is empty.
                        if (tsResultFile == null || !tsResultFile.exists()
                                || FileSizeUtil.getFileSize(tsResultFile) == 0) {
                            // 文件保存到本地时失败，所需更新2个文件状态： 所有视频文件状态为下载失败，此ts文件状态为下载失败
                            this.updateVideoDownloadFailedState(userId, trainCourseId, courseVersionId, targetId);
                            this.updateTsDownloadFailedState(userId, trainCourseId, courseVersionId, targetId,
                                    saveTsFileName);
                            break;
                        }
                        else {
                            // Records Succeeded with the file size and fires downloadEvent, which
                            // gives the manager per-segment progress.
                            this.updateTsDownloadSuccessState(userId, trainCourseId, courseVersionId, targetId,
                                    saveTsFileName, saveTsFileFullPath);
                            // 下载成功
                            tsDownloadData.setSuccess(true);
                        }
                    }
                }

                // 判断是否全部下载完毕，是则更新数据库
                boolean result = true;
                // Any entry left unsuccessful, whether after a break or otherwise, keeps result
                // false.
                for (TsDownloadEntity item : mTsDownloadList) {
                    if (!item.isSuccess()) {
                        result = false;
                        break;
                    }
                }
                // Only a fully successful list updates the video; the returned targetId still
                // removes the task in onPostExecute either way.
                if (result) {
                    Log.d(TAG, "下载完成：" + targetName);
                    this.updateVideoDownloadSuccessState(userId, trainCourseId, courseVersionId, targetId);
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            // Marks the row that was passed in directly, without the helpers, so mCancelled is
            // unchanged and no downloadEvent or removeTask happens here.
            videoTree.setDownloadState(DownloadStateEnum.Failed.getValue());
            VideoTreeProxyDao.update(CSUApplication.getInstance(), videoTree);
        }
    }

    // 更新m3u8文件状态为下载失败
    private void updateM3u8DownloadFailedState(String userId, String trainCourseId, String courseVersionId,
            String targetId) {
        // mCancelled is set before the id checks, so later writes stop even when an id is empty or
        // the row is missing. Unlike the other helpers, userId is not checked here.
        mCancelled = true;
        if (!AeduStringUtil.isEmpty(trainCourseId) && !AeduStringUtil.isEmpty(courseVersionId)
                && !AeduStringUtil.isEmpty(targetId)) {
            try {
                VideoTree videoTree = VideoTreeProxyDao.unique(CSUApplication.getInstance(), userId, trainCourseId,
                        courseVersionId, targetId);
                if (videoTree != null) {
                    videoTree.setDownloadState(DownloadStateEnum.Failed.getValue());
                    videoTree.setM3u8DownloadState(DownloadStateEnum.Failed.getValue());
                    VideoTreeProxyDao.update(CSUApplication.getInstance(), videoTree);
                    // Listeners are notified before the task is removed from the manager.
                    this.downloadEvent();
                    this.removeTask(targetId);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 更新视频文件状态为下载成功
    private void updateVideoDownloadSuccessState(String userId, String trainCourseId, String courseVersionId,
            String targetId) {
        // Only the overall state changes here, because the playlist state was already set to
        // Succeeded. Task removal is left to onPostExecute.
        Log.d("download", "updateVideoDownloadSuccessState1");

        if (!AeduStringUtil.isEmpty(userId) && !AeduStringUtil.isEmpty(trainCourseId)
                && !AeduStringUtil.isEmpty(courseVersionId) && !AeduStringUtil.isEmpty(targetId)) {
            try {
                VideoTree videoTree = VideoTreeProxyDao.unique(CSUApplication.getInstance(), userId, trainCourseId,
                        courseVersionId, targetId);
                Log.d("download", "updateVideoDownloadSuccessState2");
                if (videoTree != null) {
                    Log.d("download", "updateVideoDownloadSuccessState3");
                    videoTree.setDownloadState(DownloadStateEnum.Succeed.getValue());
                    VideoTreeProxyDao.update(CSUApplication.getInstance(), videoTree);
                    this.downloadEvent();
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 更新视频文件状态为下载失败
    private void updateVideoDownloadFailedState(String userId, String trainCourseId, String courseVersionId,
            String targetId) {
        // Sets mCancelled first, then marks only the overall state Failed; the playlist state is
        // left as it was.
        mCancelled = true;
        if (!AeduStringUtil.isEmpty(userId) && !AeduStringUtil.isEmpty(trainCourseId)
                && !AeduStringUtil.isEmpty(courseVersionId) && !AeduStringUtil.isEmpty(targetId)) {
            try {
                VideoTree videoTree = VideoTreeProxyDao.unique(CSUApplication.getInstance(), userId, trainCourseId,
                        courseVersionId, targetId);
                if (videoTree != null) {
                    videoTree.setDownloadState(DownloadStateEnum.Failed.getValue());
                    VideoTreeProxyDao.update(CSUApplication.getInstance(), videoTree);
                    this.downloadEvent();
                    this.removeTask(targetId);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 更新ts文件状态为下载失败
    private void updateTsDownloadFailedState(String userId, String trainCourseId, String courseVersionId,
            String targetId, String tsName) {
        // Marks a single segment row Failed and, like the other failure helpers, stops further
        // writes and removes the task.
        mCancelled = true;
        if (!AeduStringUtil.isEmpty(userId) && !AeduStringUtil.isEmpty(trainCourseId)
                && !AeduStringUtil.isEmpty(courseVersionId) && !AeduStringUtil.isEmpty(targetId)
                && !AeduStringUtil.isEmpty(tsName)) {
            try {
                VideoTs videoTs = VideoTsProxyDao.unique(CSUApplication.getInstance(), userId, trainCourseId,
                        courseVersionId, targetId, tsName);
                if (videoTs != null) {
                    videoTs.setDownloadState(DownloadStateEnum.Failed.getValue());
                    VideoTsProxyDao.update(CSUApplication.getInstance(), videoTs);
                    this.downloadEvent();
                    this.removeTask(targetId);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    // 更新ts文件状态为下载成功
    private void updateTsDownloadSuccessState(String userId, String trainCourseId, String courseVersionId,
            String targetId, String tsName, String tsLocalPath) {
        // All six values must be non-empty. The stored size is narrowed to int from the file size
        // reported by FileSizeUtil.
        if (!AeduStringUtil.isEmpty(userId) && !AeduStringUtil.isEmpty(trainCourseId)
                && !AeduStringUtil.isEmpty(courseVersionId) && !AeduStringUtil.isEmpty(targetId)
                && !AeduStringUtil.isEmpty(tsName) && !AeduStringUtil.isEmpty(tsLocalPath)) {
            try {
                VideoTs videoTs = VideoTsProxyDao.unique(CSUApplication.getInstance(), userId, trainCourseId,
                        courseVersionId, targetId, tsName);
                if (videoTs != null) {
                    videoTs.setDownloadState(DownloadStateEnum.Succeed.getValue());
                    videoTs.setTsSize((int) FileSizeUtil.getFileSize(tsLocalPath));
                    VideoTsProxyDao.update(CSUApplication.getInstance(), videoTs);
                    this.downloadEvent();
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    // 更新所有正在下载的视频为下载失败
    private void updateDownloadingState2Failed() {
        // Unlike the per-video helpers, this changes every Downloading video row and every
        // Downloading segment row to Failed, not just this task's. It is called when a connection
        // or write throws.
        mCancelled = true;
        try {
            // 将所有正在下载的视频下载状态改编为下载失败
            VideoTreeProxyDao.updateDownloading2Failed(CSUApplication.getInstance(),
                    TreeNodeTypeEnum.Video.getValue(), DownloadStateEnum.Downloading.getValue(),
                    DownloadStateEnum.Failed.getValue());
            // 将所有下载中的ts文件下载状态改变为下载失败
            VideoTsProxyDao.updateDownloading2Failed(CSUApplication.getInstance(), TreeNodeTypeEnum.Video.getValue(),
                    DownloadStateEnum.Downloading.getValue(), DownloadStateEnum.Failed.getValue());
            this.downloadEvent();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 根据路径获得文件名称eg:aaa/bbb.exe->bbb.exe(包含扩展名)
    private String getFileName(String resourceUrl) {
        // "aaa/bbb.exe" gives "bbb.exe"; a path without "/" gives "".
        if (!AeduStringUtil.isEmpty(resourceUrl) && resourceUrl.contains("/")) {
            return resourceUrl.substring(resourceUrl.lastIndexOf("/") + 1);
        }
        else {
            return "";
        }
    }

    // 获取当前资源保存的文件夹
    private String getSaveFileBasePath(String resourceUrl) {
        if (!AeduStringUtil.isEmpty(resourceUrl) && resourceUrl.contains("/") && resourceUrl.contains(".")) {
            String saveTSFilePath = resourceUrl.substring(resourceUrl.lastIndexOf("/") + 1,
                    resourceUrl.lastIndexOf("."));
            return FilePathManager.getInstance().getVideoFilePath() + "/" + saveTSFilePath + "/";
        }
        else {
            return "";
        }
    }

    // 根据路径获得视频资源完整路径
    private String getSaveFileFullPath(String resourceUrl) {
        // Concatenates the two helpers, so it is "" whenever the path has no "/".
        return getSaveFileBasePath(resourceUrl) + getFileName(resourceUrl);
    }

    /**
     * 根据URL得到输入流
     * 
     * @throws java.io.IOException
     */
    private InputStream getInputStream(String urlStr) throws IOException {
        // isCancelled is AsyncTask's own flag set by cancel(), which is separate from mCancelled;
        // a cancelled task gets null before any connection is opened.
        if (isCancelled()) {
            return null;
        }
        InputStream is = null;
        try {
            URL url = new URL(urlStr);
            HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
            // Sixty-second connect and read timeouts. A read timeout during the copy throws inside
            // is.read and is handled in write2SDFromInput.
            urlConn.setConnectTimeout(60 * 1000);
            urlConn.setReadTimeout(60 * 1000);
            urlConn.setRequestMethod("GET");
            urlConn.setDoInput(true);
            // Any status other than 200 returns null without changing the database; the caller
            // then records the failure.
            if (urlConn.getResponseCode() == 200) {
                is = urlConn.getInputStream();
            }

        }
        catch (Exception e) {
            e.printStackTrace();
            // An exception here marks every downloading row Failed, not only this video's rows.
            this.updateDownloadingState2Failed();
        }
        return is;
    }

    /**
     * 将一个InputStream里面的数据写入到SD卡中
     */
    private File write2SDFromInput(String path, String fileName, InputStream is) {
        File file = null;
        boolean completed = false;
        FileOutputStream fos = null;
        try {
            // 暂停时每秒检查一次，累计最多等待10次
            int retryTimes = 0;
            createSDDir(path);
            file = createSDFile(path + fileName);
            fos = new FileOutputStream(file);
            byte[] buffer = new byte[1024 * 4];
            int len = 0;

            // The loop ends when mCancelled is set, when the pause budget runs out, or when the
            // stream reaches its end.
            while (!this.mCancelled) {
                for (; this.mPaused && retryTimes < 10; retryTimes++) {
                    Thread.sleep(1000);
                }
                // Breaking here leaves len at 0 or at the last chunk size, so completed stays
                // false and null is returned.
                if (retryTimes >= 10) {
                    break;
                }
                len = is.read(buffer);
                if (len != -1) {
                    fos.write(buffer, 0, len);
                }
                else {
                    break;
                }
            }
            fos.flush();
            // Only a final read of -1 counts as complete; a stop through mCancelled after some
            // chunks leaves len positive.
            completed = len == -1;

        }
        catch (Exception e) {
            e.printStackTrace();
            // A read or write exception marks all downloading rows Failed, and null is returned
            // because completed is still false.
            this.updateDownloadingState2Failed();
        }
        finally {
            try {
                if (fos != null) {
                    // Closed in finally so the file handle is released on every path, including
                    // after an exception.
                    fos.close();
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Null is returned after an exception or a stop before the end of the stream; callers
        // still check the size to detect an empty file.
        return completed ? file : null;
    }

    /**
     * 在SD卡上创建文件
     * 
     * @throws java.io.IOException
     */
    private File createSDFile(String fileName) throws IOException {
        // An existing file is kept here; the FileOutputStream opened afterwards truncates it.
        File file = new File(fileName);
        if (!file.exists()) {
            file.createNewFile();
        }

        return file;
    }

    /**
     * 在SD卡上创建目录
     */
    private File createSDDir(String dirName) {
        // mkdirs also creates missing parent folders. If it fails, opening the output stream
        // throws and the write returns null.
        File dir = new File(dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Affects only the byte-copy loop; connection setup and database updates continue while
     * paused.
     */
    public void pause() {
        mPaused = true;
        Log.d("debug", "paused------------" + mPaused);
    }

    /**
     * Clears the pause but does not restore the ten-second budget already used by earlier pauses.
     */
    public void continued() {
        mPaused = false;
        Log.d("debug", "paused------------" + mPaused);
    }

    /**
     * AsyncTask runs this on the main thread instead of onPostExecute for a cancelled task, so
     * removeTask in onPostExecute is not reached for it.
     */
    @Override
    protected void onCancelled() {
        Log.d("debug", "onCancelled");
        mCancelled = true;
        super.onCancelled();
    }

    /**
     * Runs on the main thread with the targetId from doInBackground, and removes the task even
     * when a failure helper has already done so.
     */
    @Override
    protected void onPostExecute(String result) {
        this.removeTask(result);
        super.onPostExecute(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Pass-through; progress reaches listeners through downloadEvent instead of publishProgress.
     */
    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }

    public boolean isPaused() {
        return mPaused;
    }

    /**
     * Called after each stored state change so DownloadVideoManager can report progress.
     */
    private void downloadEvent() {
        DownloadVideoManager.getInstance().downloadEvent();
    }

    private void removeTask(String videoId) {
        DownloadVideoManager.getInstance().removeTask(videoId);
    }

    /**
     * 对含有中文的url进行编码
     */
    public static String encode(String url) {
        try {
            Pattern p = Pattern.compile("[\\u4e00-\\u9fa5]");
            Matcher m = p.matcher(url);
            while (m.find()) {
                String tmp = m.group();
                url = url.replaceAll(tmp, URLEncoder.encode(tmp, "utf-8"));
            }
        }
        catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return url;
    }
}
