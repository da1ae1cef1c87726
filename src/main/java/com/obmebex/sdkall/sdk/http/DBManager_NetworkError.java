/*
 * Stores and reads network error records in networkerror.db through DBHelper_NetworkError. The
 * constructor opens one writable database, and every method reuses it until closeDB closes it. add
 * keeps the table at no more than ten rows by refusing new rows once it is full. queryOrders turns
 * each row into a NetworkError, and the delete methods clear all rows or one row by id.
 */
package com.obmebex.sdkall.sdk.http;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obmebex.sdkall.sdk.entity.NetworkError;

import java.util.ArrayList;

public class DBManager_NetworkError {
    private DBHelper_NetworkError helper;
    private SQLiteDatabase db;
    public static final String db_name = "networkerror";

    public DBManager_NetworkError(Context context) {

        helper = new DBHelper_NetworkError(context, db_name + ".db");
        // Opening here runs the helper's onCreate on the first use of the file, so the table
        // exists before any other method runs.
        db = helper.getWritableDatabase();
    }

    /**
     * 保存错误记录，最多保存10条
     */
    public void add(NetworkError error) throws Exception {
        // Once ten rows exist, later errors are dropped rather than rotated in; room comes back
        // only after deleteAll or deleteById.
        int max_size = 10;
        if (error == null || db == null)
            return;
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT * FROM ");
        sql.append(DBHelper_NetworkError.tb_orders);
        
        Cursor c = db.rawQuery(sql.toString(), null);
        // With ten stored rows the count is 10 and the new error is skipped; with nine, it is
        // inserted and the table reaches ten.
        if (c.getCount() >= max_size) {
            c.close();
            return;
        }
        c.close();
        
        // If the insert throws, endTransaction runs without the success mark, so the insert is
        // rolled back and the exception reaches the caller.
        db.beginTransaction();
        try {
            // The null lets SQLite assign nid; the four values bind by position to ntime, naction,
            // ncode and nstatus.
            db.execSQL("INSERT INTO " + DBHelper_NetworkError.tb_orders
                    + " VALUES(null, ?, ?, ?, ?)", new Object[] {
                    error.ntime, error.naction, error.ncode,error.nstatus
 });
            db.setTransactionSuccessful(); // 设置事务执行成功
        } finally {
            db.endTransaction();
        }

    }

    /**
     * 删除所有错误记录
     */
    public int deleteAll() {
        if (db != null) {
            // A null where clause removes every row, and the return value is how many rows were
            // removed.
            return db.delete(DBHelper_NetworkError.tb_orders, null, null);
        } else {
            return 0;
        }
    }

    /**
     * 根据Id删除错误记录
     */
    public int deleteById(String pid) {
        if (db != null) {
            String[] wheres = new String[1];
            wheres[0] = String.valueOf(pid);
            return db.delete(DBHelper_NetworkError.tb_orders,
                    DBHelper_NetworkError.field_id + "=?",
                    wheres);
        } else {
            // -1 marks a missing database, as distinct from 0, which means no row matched.
            return -1;
        }
    }

    /**
     * 查询错误记录，没有记录时返回null
     */
    public ArrayList<NetworkError> queryOrders() {
        if (db != null) {
            StringBuilder sql = new StringBuilder();
            sql.append("SELECT * FROM ");
            sql.append(DBHelper_NetworkError.tb_orders);
            Cursor c = db.rawQuery(sql.toString(), null);

            ArrayList<NetworkError> orders = null;
            // An empty table yields null rather than an empty list, so callers must check for
            // null.
            if (c != null && c.getCount() > 0) {
                orders = new ArrayList<NetworkError>();
                while (c.moveToNext()) {
                    NetworkError error=new NetworkError();

                    // nid comes back as text, for example "7", which deleteById accepts as it is.
                    error.nid = c.getString(c
                            .getColumnIndex(DBHelper_NetworkError.field_id));
                    error.ntime = c
                            .getString(c
                                    .getColumnIndex(DBHelper_NetworkError.field_time));
                    error.naction = c
                            .getString(c
                                    .getColumnIndex(DBHelper_NetworkError.field_action));
                    error.ncode = c
                            .getString(c
                                    .getColumnIndex(DBHelper_NetworkError.field_code));
                    error.nstatus = c
                            .getString(c
                                    .getColumnIndex(DBHelper_NetworkError.field_status));
                
                    orders.add(error);

                }
                c.close();

                return orders;
            }
            if (c != null) {
                c.close();
            }
        }
        return null;
    }

    /**
     * 关闭DB
     */
    public void closeDB() {
        // The field is not cleared after closing, so the manager should not be used after this
        // call.
        if (db != null) {
            db.close();
        }
    }

}
