/*
 * Stores integer values in a SQLite file with three single-column tables, one each for the easy,
 * normal and hard tiers. Each tier has the same three operations: append one value, delete every
 * row, and read all values back as a list. Opening the helper with schema version 5 creates the
 * tables on first use. Raising that number makes onUpgrade drop and rebuild all three tables,
 * which discards every stored value.
 */
package com.calvidex.wordgame;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class Database extends SQLiteOpenHelper {
    public static final String db_name = "databaseWords";
    public static final String wordEasyTable = "wordEasyTable";
    public static final String wordNormalTable = "wordNormalTable";
    public static final String wordHardTable = "wordHardTable";

    public static final String indexEasy = "indexEasy";
    public static final String indexNormal = "indexNormal";
    public static final String indexHard = "indexHard";

    public Database(Context context) {
        // Schema version 5. Raising it runs onUpgrade on the next open, and SQLiteOpenHelper's
        // default downgrade handling throws if a lower number is passed later.
        super(context, db_name, null, 5);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String createEasyTable = "CREATE TABLE " + wordEasyTable + " (" + indexEasy + " INTEGER)";
        String createNormalTable = "CREATE TABLE " + wordNormalTable + " (" + indexNormal + " INTEGER)";
        String createHardTable = "CREATE TABLE " + wordHardTable + " (" + indexHard + " INTEGER)";
        db.execSQL(createEasyTable);
        db.execSQL(createNormalTable);
        db.execSQL(createHardTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String dropEasyTable = "DROP TABLE IF EXISTS " + wordEasyTable;
        String dropNormalTable = "DROP TABLE IF EXISTS " + wordNormalTable;
        String dropHardTable = "DROP TABLE IF EXISTS " + wordHardTable;
        db.execSQL(dropEasyTable);
        db.execSQL(dropNormalTable);
        db.execSQL(dropHardTable);
        // The tables are dropped rather than migrated, so all stored values are lost on any
        // version increase.
        onCreate(db);
    }

    public void addRandomEasy(int EasyIndex) {
        SQLiteDatabase db = this.getReadableDatabase();

        // The %s wraps the int in quotes, e.g. 7 becomes '7'. The column's INTEGER affinity stores
        // it as the integer 7. Nothing enforces uniqueness, so repeated calls with the same value
        // add duplicate rows.
        String insertQuery = String.format("INSERT INTO " + wordEasyTable + "(" + indexEasy + ") VALUES('%s');", EasyIndex);
        db.execSQL(insertQuery);
    }

    public void deleteEasyWord() {
        SQLiteDatabase db = this.getReadableDatabase();
        // Removes every row but keeps the table, so later inserts and reads still work.
        String deleteQuery = "DELETE FROM " + wordEasyTable;
        db.execSQL(deleteQuery);
    }

    /**
     * Returns an empty list when the table is empty. Without ORDER BY, SQLite does not guarantee
     * row order. Any exception while reading ends the loop silently and returns the values
     * collected so far, and the cursor is closed in every case.
     */
    public ArrayList<Integer> getEasyWord(){
        String fetchQuery = "SELECT " + indexEasy + " from " + wordEasyTable;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(fetchQuery, new String[]{});
        ArrayList<Integer> easy = new ArrayList<>();
        try {
            while (cursor.moveToNext()){
                easy.add(cursor.getInt(cursor.getColumnIndex(indexEasy)));

            }

        } catch (Exception e) {
        } finally {
            cursor.close();
        }
        return easy;
    }

    /**
     * Normal Table
     */

    public void addRandomNormal(int NormalIndex) {
        SQLiteDatabase db = this.getReadableDatabase();

        String insertQuery = String.format("INSERT INTO " + wordNormalTable + "(" + indexNormal + ") VALUES('%s');", NormalIndex);
        db.execSQL(insertQuery);
    }

    public void deleteNormalWord() {
        SQLiteDatabase db = this.getReadableDatabase();
        String deleteQuery = "DELETE FROM " + wordNormalTable;
        db.execSQL(deleteQuery);
    }

    /**
     * Mirrors getEasyWord for the normal table, including the empty-list and swallowed-exception
     * behaviour.
     */
    public ArrayList<Integer> getNormalWord(){
        String fetchQuery = "SELECT " + indexNormal + " from " + wordNormalTable;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(fetchQuery, new String[]{});
        ArrayList<Integer> normal = new ArrayList<>();
        try {
            while (cursor.moveToNext()){
                normal.add(cursor.getInt(cursor.getColumnIndex(indexNormal)));

            }

        } catch (Exception e) {
        } finally {
            cursor.close();
        }
        return normal;
    }

    /**
     * Hard Table
     */

    public void addRandomHard(int HardIndex) {
        SQLiteDatabase db = this.getReadableDatabase();

        String insertQuery = String.format("INSERT INTO " + wordHardTable + "(" + indexHard + ") VALUES('%s');", HardIndex);
        db.execSQL(insertQuery);
    }

    public void deleteHardWord() {
        SQLiteDatabase db = this.getReadableDatabase();
        String deleteQuery = "DELETE FROM " + wordHardTable;
        db.execSQL(deleteQuery);
    }

    /**
     * Mirrors getEasyWord for the hard table.
     */
    public ArrayList<Integer> getHardWord(){
        String fetchQuery = "SELECT " + indexHard + " from " + wordHardTable;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(fetchQuery, new String[]{});
        ArrayList<Integer> hard = new ArrayList<>();
        try {
            while (cursor.moveToNext()){
                hard.add(cursor.getInt(cursor.getColumnIndex(indexHard)));

            }

        } catch (Exception e) {
        } finally {
            cursor.close();
        }
        return hard;
    }
}
