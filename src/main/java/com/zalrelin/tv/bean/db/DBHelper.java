/*
 * Defines the SQLite file name and schema version for the four local entity tables, and builds or
 * rebuilds those tables through ORMLite's TableUtils when the Android open helper calls back. The
 * tables created here are the ones whose DAOs DBController requests.
 */
package com.zalrelin.tv.bean.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zalrelin.tv.bean.db.domain.MyBusinessInfLocal;
import com.zalrelin.tv.bean.db.domain.MyDownloadInfLocal;
import com.zalrelin.tv.bean.db.domain.MyDownloadThreadInfoLocal;
import com.zalrelin.tv.bean.db.domain.MyUploadInfLocal;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DBHelper extends OrmLiteSqliteOpenHelper {
    private static final String DB_NAME = "download_data.db";
    /**
     * Raising this number makes the open helper call onUpgrade on an existing database, which
     * drops and recreates every table, so all stored rows are lost.
     */
    private static final int DB_VERSION = 14;

    public DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Runs once, when the database file is first created. All four creates share one try, so a
     * failure stops the remaining tables from being created and is only printed.
     */
    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, MyBusinessInfLocal.class);
            TableUtils.createTable(connectionSource, MyDownloadInfLocal.class);
            TableUtils.createTable(connectionSource, MyDownloadThreadInfoLocal.class);
            TableUtils.createTable(connectionSource, MyUploadInfLocal.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    /**
     * Drops each table with ignoreErrors set to true, so a missing table does not stop the rest,
     * then recreates them in a separate try so creation is still attempted if dropping failed. The
     * old and new version numbers are not consulted.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            TableUtils.dropTable(connectionSource, MyBusinessInfLocal.class, true);
            TableUtils.dropTable(connectionSource, MyDownloadInfLocal.class, true);
            TableUtils.dropTable(connectionSource, MyDownloadThreadInfoLocal.class, true);
            TableUtils.dropTable(connectionSource, MyUploadInfLocal.class, true);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        try {
            TableUtils.createTable(connectionSource, MyBusinessInfLocal.class);
            TableUtils.createTable(connectionSource, MyDownloadInfLocal.class);
            TableUtils.createTable(connectionSource, MyDownloadThreadInfoLocal.class);
            TableUtils.createTable(connectionSource, MyUploadInfLocal.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
