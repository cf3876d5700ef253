/*
 * Stores download, business and upload records in the local SQLite database through ORMLite DAOs,
 * and acts as the downloader library's DownloadDBController. Library DownloadInfo and
 * DownloadThreadInfo objects are copied field by field into local entity classes before writing,
 * and into fresh library objects after reading, so a returned object is detached from the database
 * until it is written again. Library-facing methods catch SQLException, print it and return an
 * empty list, null or nothing. The business methods and the upload create and delete methods
 * declare SQLException for the caller. getInstance lazily creates and then reuses one controller
 * holding the helper and its four DAOs.
 */
package com.zalrelin.tv.bean.db;

import android.content.Context;

import cn.woblog.android.downloader.db.DownloadDBController;
import cn.woblog.android.downloader.domain.DownloadInfo;
import cn.woblog.android.downloader.domain.DownloadThreadInfo;

import com.zalrelin.tv.bean.db.domain.MyBusinessInfLocal;
import com.zalrelin.tv.bean.db.domain.MyDownloadInfLocal;
import com.zalrelin.tv.bean.db.domain.MyDownloadThreadInfoLocal;
import com.zalrelin.tv.bean.db.domain.MyUploadInfLocal;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DBController implements DownloadDBController {
    private static DBController instance;

    private final Context context;
    private final DBHelper dbHelper;
    private final Dao<MyBusinessInfLocal, Integer> myBusinessInfoLocalsDao;
    private final Dao<MyDownloadInfLocal, Integer> myDownloadInfLocalDao;
    private final Dao<MyDownloadThreadInfoLocal, Integer> myDownloadThreadInfoLocalDao;
    private final Dao<MyUploadInfLocal,Integer> myUploadInfLocalIntegerDao;

    /**
     * Opens the helper and looks up all four DAOs. A lookup failure is printed and rethrown, which
     * Java requires here because the final DAO fields would otherwise be left unassigned; as a
     * result, no half-built controller is returned.
     */
    public DBController(Context context) throws SQLException {
        this.context = context;
        dbHelper = new DBHelper(context);
        try {
            myBusinessInfoLocalsDao = dbHelper.getDao(MyBusinessInfLocal.class);
            myDownloadInfLocalDao = dbHelper.getDao(MyDownloadInfLocal.class);
            myDownloadThreadInfoLocalDao = dbHelper.getDao(MyDownloadThreadInfoLocal.class);
            myUploadInfLocalIntegerDao = dbHelper.getDao(MyUploadInfLocal.class);
        } catch (SQLException e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Creates the controller on the first call and returns the same one afterwards, so the context
     * passed on later calls is ignored. If construction throws, instance stays null and the next
     * call tries again.
     */
    public static DBController getInstance(Context context) throws SQLException {
        if (instance == null) {
            instance = new DBController(context);
        }
        return instance;
    }

    /**
     * 创建订单下载信息
     */
    public void createOrUpdateMyDownloadInfo(MyBusinessInfLocal myBusinessInfLocal) throws SQLException {
        // ORMLite createOrUpdate inserts when no row has this object's id and updates that row
        // otherwise; the row goes to the MyBusinessInfLocal table.
        myBusinessInfoLocalsDao.createOrUpdate(myBusinessInfLocal);
    }

    /** 创建订单上传信息
     */
    public void createOrUpdateMyUploadInfo(MyUploadInfLocal myUploadInfLocal)throws SQLException{
       myUploadInfLocalIntegerDao.createOrUpdate(myUploadInfLocal);
    }
    /**
     * Deletes from the business-info table and returns the number of rows removed, which is 0 when
     * the id is absent.
     */
    public int deleteMyDownloadInfo(int key) throws SQLException {
        return myBusinessInfoLocalsDao.deleteById(key);
    }
    public int deleteMyUploadInfo(int key)throws SQLException{
       return myUploadInfLocalIntegerDao.deleteById(key);
    }
    /**
     * 查找订单下载
     */
    public MyBusinessInfLocal findMyDownloadInfoById(int key) throws SQLException {
        // Returns null when no business row has this id.
        return myBusinessInfoLocalsDao.queryForId(key);
    }

    /**
     * Returns every download row whose status is not 5, converted to library objects. For example,
     * rows with status 1, 4 and 5 yield the first two. On a database error the failure is printed
     * and an empty list is returned, so an empty result can mean either no rows or a failed query.
     */
    @Override
    public List<DownloadInfo> findAllDownloading() {
        try {
            return convertDownloadInfos(myDownloadInfLocalDao.queryBuilder().where().ne("status", 5).query());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return new ArrayList<DownloadInfo>();
    }
    /**
     * 查找正在上传中
     */
    public List<MyUploadInfLocal> findAllUploading(){
        // Uses the same status rule as the download query but returns the stored upload entities
        // without conversion; errors yield an empty list.
        try {
            return myUploadInfLocalIntegerDao.queryBuilder().where().ne("status", 5).query();
        }catch (SQLException e){
            e.printStackTrace();
        }
        return  new  ArrayList<MyUploadInfLocal>();
    }

    /**
     * The complement of findAllDownloading: only rows with status exactly 5, so each stored row
     * lands in exactly one of the two lists.
     */
    @Override
    public List<DownloadInfo> findAllDownloaded() {
        try {
            return convertDownloadInfos(myDownloadInfLocalDao.queryBuilder().where().eq("status", 5).query());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return new ArrayList<DownloadInfo>();
    }

    /**
     * Looks up by id without checking status, so a row still in progress is returned too. Null
     * comes back both when the id is missing, because queryForId gives null and the converter
     * passes it through, and on a database error.
     */
    @Override
    public DownloadInfo findDownloadedInfoById(int id) {
        try {
            return convertDownloadInfo(myDownloadInfLocalDao.queryForId(id));
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sets status 4 on every row whose status is not 5 in one UPDATE, leaving rows at 5 untouched;
     * rows at 1, 4 and 5 end as 4, 4 and 5. Only the stored rows change: DownloadInfo objects
     * already handed out keep their old status.
     */
    @Override
    public void pauseAllDownloading() {
        try {
            UpdateBuilder<MyDownloadInfLocal, Integer> updateBuilder = myDownloadInfLocalDao.updateBuilder();
            updateBuilder.updateColumnValue("status", 4).where().ne("status", 5);
            updateBuilder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts and upserts by id; downloadInfo must not be null, since the converter reads its
     * fields without a check.
     */
    @Override
    public void createOrUpdate(DownloadInfo downloadInfo) {
        try {
            myDownloadInfLocalDao.createOrUpdate(convertDownloadInfo(downloadInfo));
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same upsert for a single thread record, which must likewise be non-null.
     */
    @Override
    public void createOrUpdate(DownloadThreadInfo downloadThreadInfo) {
        try {
            myDownloadThreadInfoLocalDao.createOrUpdate(convertDownloadThreadInfo(downloadThreadInfo));
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes by id only, so the passed object's other fields do not matter, and a missing row is
     * not an error.
     */
    @Override
    public void delete(DownloadInfo downloadInfo) {
        try {
            myDownloadInfLocalDao.deleteById(downloadInfo.getId());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void delete(DownloadThreadInfo downloadThreadInfo) {
        try {
            myDownloadThreadInfoLocalDao.deleteById(downloadThreadInfo.getId());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    private List<DownloadInfo> convertDownloadInfos(List<MyDownloadInfLocal> mBusinessInfLocals) {
        List<DownloadInfo> mmDownloadInfos =new ArrayList<DownloadInfo>();
        for (MyDownloadInfLocal mBusinessInfLocal : mBusinessInfLocals) {
            mmDownloadInfos.add(convertDownloadInfo(mBusinessInfLocal));
        }
        return mmDownloadInfos;
    }

    /**
     * Maps a stored row to a new DownloadInfo. Null in gives null out, which is how
     * findDownloadedInfoById reports a missing id. Thread infos always come back as a list, which
     * is empty when the row holds none.
     */
    private DownloadInfo convertDownloadInfo(MyDownloadInfLocal downloadInfLocal) {
        if (downloadInfLocal == null) {
            return null;
        }
        DownloadInfo downloadInfo=new DownloadInfo();
        downloadInfo.setId(downloadInfLocal.getId());
        downloadInfo.setCreateAt(downloadInfLocal.getCreateAt());
        downloadInfo.setUri(downloadInfLocal.getUri());
        downloadInfo.setPath(downloadInfLocal.getPath());
        downloadInfo.setSize(downloadInfLocal.getSize());
        downloadInfo.setProgress(downloadInfLocal.getProgress());
        downloadInfo.setStatus(downloadInfLocal.getStatus());
        downloadInfo.setSupportRanges(downloadInfLocal.getSupportRanges());
        downloadInfo.setDownloadThreadInfos(converDownloadThreadInfos1(downloadInfLocal.getDownloadThreadInfos()));
        return downloadInfo;


    }

    /**
     * Turns a null or empty list into an empty list, so DownloadInfo objects built here never
     * carry a null thread list.
     */
    private List<DownloadThreadInfo> converDownloadThreadInfos1(List<MyDownloadThreadInfoLocal> downloadThreadInfos) {
        List<DownloadThreadInfo> infos = new ArrayList<DownloadThreadInfo>();
        if (downloadThreadInfos != null) {
            for (MyDownloadThreadInfoLocal downloadThreadInfo : downloadThreadInfos) {
                infos.add(convertDownloadThreadInfo(downloadThreadInfo));
            }
        }
        return infos;
    }
    /**
     * Keeps null as null when writing, unlike the reading direction. A DownloadInfo with a null
     * thread list is therefore stored with null and reads back with an empty list.
     */
    private List<MyDownloadThreadInfoLocal> convertDownloadThreadInfos(List<DownloadThreadInfo> mDownloadThreadInfos) {
        if (mDownloadThreadInfos == null) {
            return null;
        }
        List<MyDownloadThreadInfoLocal> mDownloadThreadInfo = new ArrayList<MyDownloadThreadInfoLocal>();
        for (DownloadThreadInfo downloadThreadInfo : mDownloadThreadInfos) {
            mDownloadThreadInfo.add(convertDownloadThreadInfo(downloadThreadInfo));
        }
        return mDownloadThreadInfo;
    }

    /**
     * Copies the seven thread fields one to one; the argument must be non-null, and so must every
     * element of any list passed through here.
     */
    private DownloadThreadInfo convertDownloadThreadInfo(MyDownloadThreadInfoLocal mDownloadThreadInfo) {
        DownloadThreadInfo downloadThreadInfo = new DownloadThreadInfo();
        downloadThreadInfo.setId(mDownloadThreadInfo.getId());
        downloadThreadInfo.setThreadId(mDownloadThreadInfo.getThreadId());
        downloadThreadInfo.setDownloadInfoId(mDownloadThreadInfo.getDownloadInfoId());
        downloadThreadInfo.setUri(mDownloadThreadInfo.getUri());
        downloadThreadInfo.setStart(mDownloadThreadInfo.getStart());
        downloadThreadInfo.setEnd(mDownloadThreadInfo.getEnd());
        downloadThreadInfo.setProgress(mDownloadThreadInfo.getProgress());
        return downloadThreadInfo;
    }

    /**
     * Reverse of the copy above, with the same seven fields; a field added to either class has to
     * be added to both overloads to survive a round trip.
     */
    private MyDownloadThreadInfoLocal convertDownloadThreadInfo(DownloadThreadInfo downloadThreadInfo) {
        MyDownloadThreadInfoLocal mDownloadThreadInfo = new MyDownloadThreadInfoLocal();
        mDownloadThreadInfo.setId(downloadThreadInfo.getId());
        mDownloadThreadInfo.setThreadId(downloadThreadInfo.getThreadId());
        mDownloadThreadInfo.setDownloadInfoId(downloadThreadInfo.getDownloadInfoId());
        mDownloadThreadInfo.setUri(downloadThreadInfo.getUri());
        mDownloadThreadInfo.setStart(downloadThreadInfo.getStart());
        mDownloadThreadInfo.setEnd(downloadThreadInfo.getEnd());
        mDownloadThreadInfo.setProgress(downloadThreadInfo.getProgress());
        return mDownloadThreadInfo;
    }

    /**
     * Builds a new local entity from a library DownloadInfo, copying the same eight scalar fields
     * as the reading converter plus the thread list; the argument must be non-null.
     */
    private MyDownloadInfLocal convertDownloadInfo(DownloadInfo downloadInfo) {
        MyDownloadInfLocal downloadInfLocal=new MyDownloadInfLocal();
        downloadInfLocal.setId(downloadInfo.getId());
        downloadInfLocal.setCreateAt(downloadInfo.getCreateAt());
        downloadInfLocal.setUri(downloadInfo.getUri());
        downloadInfLocal.setPath(downloadInfo.getPath());
        downloadInfLocal.setSize(downloadInfo.getSize());
        downloadInfLocal.setProgress(downloadInfo.getProgress());
        downloadInfLocal.setStatus(downloadInfo.getStatus());
        downloadInfLocal.setSupportRanges(downloadInfo.getSupportRanges());
        downloadInfLocal.setDownloadThreadInfos(convertDownloadThreadInfos(downloadInfo.getDownloadThreadInfos()));
        return downloadInfLocal;

    }



}
