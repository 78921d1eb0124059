/*
 * Keeps ExceptionModel rows in a private SQLite database opened through DbHelper: getInstance
 * hands out one shared instance tied to the application context, queryAllExceptionModel reads
 * every row into new model objects, and deleteExceptionModel removes one row by _id. The file and
 * table are made by onCreate the first time either method opens the database.
 */
package com.cyberia.game.util.greendao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyberia.game.bean.ExceptionModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地消息（ExceptionModel）的存取，保存在 SQLite 表 EXCEPTION_MODEL 中
 */
public class ExceptionDaoUtils {

    private static final String DB_NAME = "exception_model.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "EXCEPTION_MODEL";

    private static ExceptionDaoUtils instance;

    private final Context context;
    private final DbHelper helper;

    private ExceptionDaoUtils(Context context) {
        this.context = context;
        this.helper = new DbHelper(context);
    }

    public static synchronized ExceptionDaoUtils getInstance(Context context) {
        // Falls back to the given context when it has no application context; a different
        // application context replaces the cached instance and its helper.
        Context appContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            instance = new ExceptionDaoUtils(appContext);
        }
        return instance;
    }

    //全部消息，按保存的先后顺序
    public List<ExceptionModel> queryAllExceptionModel() {
        List<ExceptionModel> list = new ArrayList<>();
        Cursor cursor = helper.getReadableDatabase().query(TABLE,
                new String[]{"_id", "MODEL_ID", "TYPE", "TITLE", "CONTENT"}, null, null, null, null, "_id ASC");
        try {
            while (cursor.moveToNext()) {
                ExceptionModel model = new ExceptionModel();
                model.setId(cursor.getLong(0));
                model.setModel_id(cursor.getString(1));
                model.setType(cursor.getString(2));
                model.setTitle(cursor.getString(3));
                model.setContent(cursor.getString(4));
                list.add(model);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    //删除一条消息
    public void deleteExceptionModel(ExceptionModel model) {
        // A model without an id is ignored; its other fields play no part in matching.
        if (model == null || model.getId() == null) {
            return;
        }
        helper.getWritableDatabase().delete(TABLE, "_id = ?", new String[]{String.valueOf(model.getId())});
    }

    private static class DbHelper extends SQLiteOpenHelper {

        DbHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "MODEL_ID TEXT, TYPE TEXT, TITLE TEXT, CONTENT TEXT)");
        }

        /**
         * With DB_VERSION at 1 this is never reached, and a raised version would leave the
         * existing table untouched.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
