/*
 * Creates and versions the SQLite table that stores network error records: five columns keyed by
 * an auto-incrementing id. onCreate runs once, when the database file is first opened. onUpgrade
 * runs when the version passed in is higher than the stored one, and at version 1 it changes
 * nothing.
 */
package com.obmebex.sdkall.sdk.http;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper_NetworkError extends SQLiteOpenHelper {
    // 数据库版本号
    private static final int version = 1;
    // 表名
    public static final String tb_orders = "tb_networkerrors";
    /**
     * Column names in table order. DBManager_NetworkError inserts by position, so reordering the
     * columns in onCreate would shift the values it writes.
     */
    public static final String field_id = "nid";
    public static final String field_time = "ntime";
    public static final String field_action = "naction";
    public static final String field_code = "ncode";
    public static final String field_status = "nstatus";

    /**
     * Uses version 1 and the default cursor factory.
     */
    public DBHelper_NetworkError(Context context, String db_name) {
        this(context, db_name, null, version);
    }

    public DBHelper_NetworkError(Context context, String db_name,
            SQLiteDatabase.CursorFactory factory, int version) {
        super(context, db_name, factory, version);
    }

    /**
     * 这个方法只会在数据库第一次创建时执行
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        // Builds, for example, " CREATE TABLE IF NOT EXISTS tb_networkerrors ( nid integer PRIMARY
        // KEY AUTOINCREMENT, ntime text, naction text, ncode text, nstatus text );".
        StringBuilder sql_customer = new StringBuilder();
        sql_customer.append(" CREATE TABLE IF NOT EXISTS ");
        sql_customer.append(tb_orders);
        sql_customer.append(" (");

        sql_customer.append(" ");
        sql_customer.append(field_id);
        sql_customer.append(" integer PRIMARY KEY AUTOINCREMENT,");

        sql_customer.append(" ");
        sql_customer.append(field_time);
        sql_customer.append(" text,");

        sql_customer.append(" ");
        sql_customer.append(field_action);
        sql_customer.append(" text,");

        sql_customer.append(" ");
        sql_customer.append(field_code);
        sql_customer.append(" text,");

        // 最后一个字段不加逗号
        sql_customer.append(" ");
        sql_customer.append(field_status);
        sql_customer.append(" text");

        sql_customer.append(" );");

        db.execSQL(sql_customer.toString());
    }

    /**
     * 在数据库版本改变onCreate不会执行，执行onUpgrade方法
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // No case handles any old version, so an upgrade leaves the table as it is; a schema
        // change needs both a higher version and a case here.
        switch (oldVersion) {

        default:
            break;
        }
    }

}
