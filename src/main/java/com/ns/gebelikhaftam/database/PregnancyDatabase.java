/*
 * Keeps the app's records in a local SQLite database through Android's SQLiteOpenHelper: rows in
 * TableKilo, TableTekme, TableNote, TableFood, TableMessage and TableCheckList, each with an
 * autoincrement id and a created_at stamp. onCreate creates five tables itself and leaves
 * TableCheckList to populateCheckList, which creates and seeds it through the same public insert
 * and lookup methods. While onCreate runs, the overridden getReadableDatabase and
 * getWritableDatabase hand back the database being built. The other methods map model objects to
 * and from rows column by column. Several readers and insertTekme close the helper when they
 * finish, so the next call reopens the database.
 */
package com.ns.gebelikhaftam.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ns.gebelikhaftam.Application;
import com.ns.gebelikhaftam.helper.DateUtil;
import com.ns.gebelikhaftam.models.BabyFoodDataModel;
import com.ns.gebelikhaftam.models.CheckListCategoryModel;
import com.ns.gebelikhaftam.models.CheckListDataModel;
import com.ns.gebelikhaftam.models.CheckListJsonData;
import com.ns.gebelikhaftam.models.GebelikCore;
import com.ns.gebelikhaftam.models.KiloDataModel;
import com.ns.gebelikhaftam.models.MessageDataModel;
import com.ns.gebelikhaftam.models.NoteDataModel;
import com.ns.gebelikhaftam.models.TekmeDataModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PregnancyDatabase extends SQLiteOpenHelper {

    /**
     * Column names shared by the CREATE strings and by every query. The static final CREATE
     * strings below are built from these values once, when the class initializes. Queries read the
     * fields on each call, so reassigning a field afterwards changes the queries but not the
     * tables.
     */
    public static String categoryIdColumn = "categoryId";
    public static String categoryNameColumn = "categoryName";
    public static String langColumn = "lang";
    public static String tekmeCountColumn = "tekme_count";
    public static String titleColumn = "title";
    public static String typeIdColumn = "typeid";
    public static String kiloDateColumn = "kilo_date";
    public static String kiloWeekColumn = "kilo_hafta";
    public static String kiloWeightColumn = "kilo_kilo";
    public static String startTimeColumn = "start_time";
    public static String sessionTimeColumn = "session_time";
    public static String descriptionColumn = "description";
    public static String weekColumn = "hafta";
    public static String parentIdColumn = "parentid";
    public static String itemIdColumn = "itemid";
    public static String completeColumn = "complete";

    /**
     * These names repeat weekColumn ("hafta") and descriptionColumn ("description"). They live in
     * a different table, TableMessage, so the names do not clash.
     */
    public static String messageWeekColumn = "hafta";
    public static String messageEnColumn = "description_en";
    public static String messageIdColumn = "messageid";
    public static String messageColumn = "description";

    /**
     * Each statement uses "if not exists", so running it against a table that already exists does
     * nothing instead of failing. queryMessages and getAllNotes rely on this when they recreate a
     * missing table.
     */
    private static final String tekmeTableSql = "CREATE TABLE if not exists TableTekme(id INTEGER PRIMARY KEY AUTOINCREMENT,created_at datetime,"
            + startTimeColumn + " TEXT,"
            + sessionTimeColumn + " TEXT,"
            + tekmeCountColumn + " INTEGER)";

    private static final String noteTableSql = "CREATE TABLE if not exists TableNote(id INTEGER PRIMARY KEY AUTOINCREMENT,created_at datetime,"
            + descriptionColumn + " TEXT,"
            + weekColumn + " INTEGER)";

    private static final String kiloTableSql = "CREATE TABLE if not exists TableKilo(id INTEGER PRIMARY KEY AUTOINCREMENT,created_at DATETIME,"
            + kiloDateColumn + " DATETIME,"
            + kiloWeekColumn + " INTEGER,"
            + kiloWeightColumn + " REAL)";

    /**
     * TableCheckList is not created in onCreate directly. populateCheckList creates it and then
     * seeds it, so the seed rows arrive in the same step as the table.
     */
    private static final String checkListTableSql = "CREATE TABLE if not exists TableCheckList(id INTEGER PRIMARY KEY AUTOINCREMENT,created_at datetime,"
            + titleColumn + " TEXT,"
            + completeColumn + " INTEGER,"
            + categoryIdColumn + " INTEGER,"
            + categoryNameColumn + " TEXT,"
            + langColumn + " TEXT,"
            + typeIdColumn + " INTEGER)";

    private static final String foodTableSql = "CREATE TABLE if not exists TableFood(id INTEGER PRIMARY KEY AUTOINCREMENT,created_at datetime,"
            + parentIdColumn + " INTEGER,"
            + itemIdColumn + " INTEGER)";

    /**
     * messageid was not part of the version 2 schema. A new install gets it from this statement,
     * and an install upgraded from version 2 gets it from the ALTER in onUpgrade.
     */
    private static final String messageTableSql = "CREATE TABLE if not exists TableMessage(id INTEGER PRIMARY KEY AUTOINCREMENT,created_at datetime,"
            + messageColumn + " TEXT,"
            + messageEnColumn + " TEXT,"
            + messageIdColumn + " INTEGER,"
            + messageWeekColumn + " INTEGER)";

    public PregnancyDatabase(final Context context) {
        // Version 3. If the stored database has a lower version, SQLiteOpenHelper calls onUpgrade
        // on first open; if there is no database yet, it calls onCreate.
        super(context, "gebelik_haftam", null, 3);
    }

    /**
     * Creates and seeds the checklist only when the table cannot be queried. A second call
     * therefore never duplicates the seed rows. During onCreate, tableExists and insertCheckList
     * reach the database under construction through the overridden getters.
     */
    private void populateCheckList(final SQLiteDatabase db) {
        if (!tableExists("TableCheckList")) {
            db.execSQL(checkListTableSql);
            // The two seed sources go in one after the other, so all of the first list's items get
            // lower ids than the second's. Readers that order by id keep that order. Every item
            // starts with complete = 0.
            final List<CheckListJsonData> listGlobal = GebelikCore.GetChecklistMalzemeler(Application.getAppContext());
            for (final CheckListJsonData jd : listGlobal) {
                // Each title in ItemsList becomes its own row, carrying the type, category and
                // language of its group. For example, a group with three titles yields three rows
                // with the same categoryId.
                for (final String title : jd.ItemsList) {

                    insertCheckList(
                            new CheckListDataModel(title, jd.TypeId, jd.CategoryId,
                                    jd.CategoryName, jd.Lang, 0));
                }
            }

            final List<CheckListJsonData> listAll = GebelikCore.GetChecklistHastane(Application.getAppContext());
            for (final CheckListJsonData jd : listAll) {
                for (final String title : jd.ItemsList) {

                    insertCheckList(
                            new CheckListDataModel(title, jd.TypeId, jd.CategoryId,
                                    jd.CategoryName, jd.Lang, 0));
                }
            }
        }
    }

    // While onCreate runs, the database being created is handed out instead of reopening it
    boolean initializing = false;
    SQLiteDatabase initDatabase = null;

    /**
     * SQLiteOpenHelper throws IllegalStateException if the database is opened again while it is
     * still inside onCreate. Without this shortcut, the tableExists and insertCheckList calls made
     * from populateCheckList would hit that error.
     */
    @Override
    public SQLiteDatabase getReadableDatabase() {
        if (initializing && initDatabase != null)
            return initDatabase;
        return super.getReadableDatabase();
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        if (initializing && initDatabase != null)
            return initDatabase;
        return super.getWritableDatabase();
    }

    /**
     * Stores one parentid/itemid pair with the current time. db.insert returns the new row id, or
     * -1 if the insert fails. Nothing stops the same pair from being inserted twice.
     */
    public long insertBabyFood(BabyFoodDataModel dm){

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(parentIdColumn,dm.getParentid());
        values.put(itemIdColumn,dm.getItemid());
        values.put("created_at", DateUtil.currentDbDateTime());
        long newRowId = db.insert("TableFood", null, values);
        return newRowId;
    }

    /**
     * Writes every checklist field except id, which SQLite assigns. populateCheckList uses it for
     * the seed rows, and during onCreate it writes through initDatabase.
     */
    public long insertCheckList(CheckListDataModel data) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(titleColumn, data.getTitle());
        values.put(typeIdColumn, data.getTypeid());
        values.put(categoryIdColumn, data.getCategoryId());
        values.put(categoryNameColumn, data.getCategoryName());
        values.put(langColumn, data.getLang());
        values.put(completeColumn, data.getComplete());
        values.put("created_at", DateUtil.currentDbDateTime());
        long newRowId = db.insert("TableCheckList", null, values);
        return newRowId;
    }

    /**
     * kilo_date is stored as the string the model supplies. getKiloByDate matches that string
     * exactly, and getAllKilo parses it with date(), so its format decides whether those readers
     * find and order the row.
     */
    public long insertKilo(KiloDataModel kiloDataModel) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(kiloDateColumn, kiloDataModel.getDate());
        values.put(kiloWeekColumn, kiloDataModel.getHafta());
        values.put(kiloWeightColumn, kiloDataModel.getKilo());
        values.put("created_at", DateUtil.currentDbDateTime());
        long newRowId = db.insert("TableKilo", null, values);
        return newRowId;

    }

    /**
     * The message id from the model goes into messageid; the table's own id column is assigned
     * separately by SQLite.
     */
    public long insertMessage(MessageDataModel data){
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(messageIdColumn, data.getMessageid());
        values.put(messageWeekColumn, data.getHafta());
        values.put(messageColumn, data.getMessage());
        values.put(messageEnColumn, data.getMessage_en());
        values.put("created_at", DateUtil.currentDbDateTime());
        long newRowId = db.insert("TableMessage", null, values);
        return newRowId;
    }

    /**
     * Only the text and week are stored; created_at is set here and never changed by updateNote.
     */
    public long insertNote(NoteDataModel noteDataModel) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(descriptionColumn, noteDataModel.getDesc());
        values.put(weekColumn, noteDataModel.getHafta());
        values.put("created_at", DateUtil.currentDbDateTime());
        long newRowId = db.insert("TableNote", null, values);
        return newRowId;

    }

    public long insertTekme(TekmeDataModel tekmeDataModel) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(startTimeColumn, tekmeDataModel.getStart());
        values.put(sessionTimeColumn, tekmeDataModel.getSure());
        values.put(tekmeCountColumn, tekmeDataModel.getTekme());
        values.put("created_at", DateUtil.currentDbDateTime());
        long newRowId = db.insert("TableTekme", null, values);
        // Closes the helper after the insert. The returned row id stays valid, and the next call
        // to any method reopens the database through the getters.
        this.close();
        return newRowId;

    }

    /**
     * Returns null when no row matches. If several rows share the pair, only the first row the
     * query returns is read. Both ids are ints, so placing them in the SQL text needs no quoting.
     */
    public BabyFoodDataModel getBabyFood(int parentId,int itemId){

        BabyFoodDataModel bfDm = null;

        String selectQuery = "SELECT  * FROM TableFood WHERE "+parentIdColumn +" = " + parentId+" AND "+itemIdColumn+" = "+itemId;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        if (c != null && c.getCount() > 0) {
            c.moveToFirst();

            bfDm = new BabyFoodDataModel();

            bfDm.setId(c.getInt(c.getColumnIndex("id")));
            bfDm.setParentid(c.getInt(c.getColumnIndex(parentIdColumn)));
            bfDm.setItemid(c.getInt(c.getColumnIndex(itemIdColumn)));
            bfDm.setCreatedAt(c.getString(c.getColumnIndex("created_at")));
        }
        c.close();
        return bfDm;

    }

    public MessageDataModel getMessage(int messageid){

        MessageDataModel mDm=null;

        // The number is compared as a quoted string. SQLite applies the INTEGER column's affinity
        // to it, so '7' matches a messageid of 7. Returns null when no row matches.
        String selectQuery = "SELECT * FROM TableMessage where "+ messageIdColumn + " = '"+ messageid+"'";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        if (c != null && c.getCount() > 0) {

            c.moveToFirst();

            mDm = new MessageDataModel();
            mDm.setId(c.getInt(c.getColumnIndex("id")));
            mDm.setMessageid(c.getInt(c.getColumnIndex(messageIdColumn)));
            mDm.setHafta(c.getInt(c.getColumnIndex(messageWeekColumn)));
            mDm.setMessage(c.getString(c.getColumnIndex(messageColumn)));
            mDm.setMessage_en(c.getString(c.getColumnIndex(messageEnColumn)));
            mDm.setCreatedAt(c.getString(c.getColumnIndex("created_at")));
        }
        c.close();
        return mDm;
    }

    /**
     * A table counts as existing if a plain SELECT on it succeeds. Any exception, including one
     * with another cause, counts as missing. The cursor is closed at once, so no rows are read.
     */
    public Boolean tableExists(String tableName) {
        SQLiteDatabase db = this.getReadableDatabase();
        try {
            Cursor cursor = db.query(tableName, null, null, null, null, null, null);
            cursor.close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The flag and initDatabase must be set before populateCheckList runs and cleared afterwards.
     * After that, the getters open the database normally again. If a statement throws, both stay
     * set.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        initializing = true;
        initDatabase = sqLiteDatabase;

        sqLiteDatabase.execSQL(kiloTableSql);
        sqLiteDatabase.execSQL(tekmeTableSql);
        sqLiteDatabase.execSQL(noteTableSql);
        sqLiteDatabase.execSQL(foodTableSql);
        sqLiteDatabase.execSQL(messageTableSql);

        populateCheckList(sqLiteDatabase);

        initializing = false;
        initDatabase = null;

    }

    /**
     * Gives one row per (categoryId, categoryName) pair for the type and language. CompleteCount
     * counts the rows whose complete is 1, and Count counts the rows with a non-null categoryId.
     * For example, a category with items complete 1, 0, 1 gives Count 3 and CompleteCount 2. If
     * nothing matches, the list is empty.
     */
    public List<CheckListCategoryModel> getCheckListCategories(int typeid, String lang) {
        List<CheckListCategoryModel> list = new ArrayList<CheckListCategoryModel>();

        // sqlEscapeString wraps lang in single quotes and doubles any quote inside it, so a value
        // such as it's is compared as one literal.
        String sql = "SELECT " + categoryIdColumn + "," + categoryNameColumn + ", SUM(CASE WHEN " + completeColumn + " = 1 THEN 1 ELSE 0 END) AS CompleteCount, COUNT(" + categoryIdColumn + ") AS Count FROM TableCheckList WHERE " + typeIdColumn + " = " + typeid + " AND " + langColumn + " = " + DatabaseUtils.sqlEscapeString(lang) + " GROUP BY " + categoryIdColumn + "," + categoryNameColumn;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(sql, null);

        if (c.moveToFirst()) {
            do {
                CheckListCategoryModel category = new CheckListCategoryModel();
                category.setCategoryId(c.getInt(c.getColumnIndex(categoryIdColumn)));
                category.setCategoryName(c.getString(c.getColumnIndex(categoryNameColumn)));
                category.setCount(c.getInt(c.getColumnIndex("Count")));
                category.setCompleteCount(c.getInt(c.getColumnIndex("CompleteCount")));
                list.add(category);
            } while (c.moveToNext());
        }
        c.close();
        return list;
    }

    /**
     * Rows come back in id order, which for seeded rows is the order populateCheckList inserted
     * them. queryCheckLists closes the helper afterwards.
     */
    public ArrayList<CheckListDataModel> getCheckListsByLangAndType(String lang, int typeid) {

        String selectQuery = "SELECT * FROM TableCheckList WHERE " + langColumn + " = " + DatabaseUtils.sqlEscapeString(lang) + " AND " + typeIdColumn + " = " + typeid + " order by id";

        return queryCheckLists(selectQuery);

    }

    public ArrayList<CheckListDataModel> getCheckListsByLang(String lang) {

        String selectQuery = "SELECT * FROM TableCheckList WHERE " + langColumn + " = " + DatabaseUtils.sqlEscapeString(lang) + " order by id";
        return queryCheckLists(selectQuery);

    }

    /**
     * Matches kilo_date by exact string equality with the formatted date. A row stored in any
     * other format, or with a different time part, is not returned.
     */
    public List<KiloDataModel> getKiloByDate(Date date) {
        List<KiloDataModel> list = new ArrayList<KiloDataModel>();

        String selectQuery = "SELECT * FROM TableKilo WHERE " + kiloDateColumn + "='" + DateUtil.formatDbDateTime(date) + "'";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                KiloDataModel dm = new KiloDataModel();

                dm.setId(c.getInt(c.getColumnIndex("id")));
                dm.setHafta(c.getInt(c.getColumnIndex(kiloWeekColumn)));
                dm.setKilo(c.getDouble(c.getColumnIndex(kiloWeightColumn)));

                dm.setDate(c.getString(c.getColumnIndex(kiloDateColumn)));
                dm.setCreatedAt(c.getString(c.getColumnIndex("created_at")));

                // Adding to list
                list.add(dm);
            } while (c.moveToNext());
        }
        c.close();
        return list;
    }

    public List<KiloDataModel> getAllKilo() {
        List<KiloDataModel> list = new ArrayList<KiloDataModel>();

        // Select All Query
        String selectQuery = "SELECT * FROM TableKilo order by date(" + kiloDateColumn + ")";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                KiloDataModel dm = new KiloDataModel();

                dm.setId(c.getInt(c.getColumnIndex("id")));
                dm.setHafta(c.getInt(c.getColumnIndex(kiloWeekColumn)));
                dm.setKilo(c.getDouble(c.getColumnIndex(kiloWeightColumn)));

                dm.setDate(c.getString(c.getColumnIndex(kiloDateColumn)));
                dm.setCreatedAt(c.getString(c.getColumnIndex("created_at")));

                // Adding to list
                list.add(dm);
            } while (c.moveToNext());
        }
        c.close();
        // Closing the helper here does not affect the returned list, whose models are fully built.
        // The next database call reopens the database.
        close();
        return list;
    }

    public List<TekmeDataModel> getAllTekme() {
        List<TekmeDataModel> list = new ArrayList<TekmeDataModel>();

        // Select All Query
        String selectQuery = "SELECT * FROM TableTekme order by date(created_at) desc";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                TekmeDataModel td = new TekmeDataModel();
                td.setId(c.getInt(c.getColumnIndex("id")));
                td.setStart(c.getString(c.getColumnIndex(startTimeColumn)));
                td.setSure(c.getString(c.getColumnIndex(sessionTimeColumn)));
                td.setTekme(c.getInt(c.getColumnIndex(tekmeCountColumn)));
                td.setCreatedAt(c.getString(c.getColumnIndex("created_at")));

                // Adding to list
                list.add(td);
            } while (c.moveToNext());
        }
        c.close();
        close();
        return list;
    }

    /**
     * Recreates TableNote if it cannot be queried, so an empty list comes back instead of an
     * error. db was opened before tableExists runs, and the query still uses that db.
     */
    public List<NoteDataModel> getAllNotes() {
        SQLiteDatabase db = this.getReadableDatabase();
        if (!tableExists("TableNote")) {
            db.execSQL(noteTableSql);
        }

        List<NoteDataModel> list = new ArrayList<NoteDataModel>();

        // Oldest day first, by the calendar day of created_at.
        String selectQuery = "SELECT * FROM TableNote order by date(created_at)";

        Cursor c = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                NoteDataModel nd = new NoteDataModel();
                nd.setId(c.getInt(c.getColumnIndex("id")));
                nd.setHafta(c.getInt(c.getColumnIndex(weekColumn)));
                nd.setDesc(c.getString(c.getColumnIndex(descriptionColumn)));
                nd.setCreatedAt(c.getString(c.getColumnIndex("created_at")));

                // Adding to list
                list.add(nd);
            } while (c.moveToNext());
        }
        c.close();
        close();
        return list;
    }

    /**
     * Reads a single row by primary key; the read mirrors queryCheckLists but does not close the
     * helper.
     */
    public CheckListDataModel getCheckList(long id) {

        String selectQuery = "SELECT  * FROM TableCheckList WHERE id = " + id;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        // An id with no row, one deleted meanwhile say, gives an empty model with id 0.
        if (!c.moveToFirst()) {
            c.close();
            return new CheckListDataModel();
        }

        CheckListDataModel cd = new CheckListDataModel();
        cd.setId(c.getInt(c.getColumnIndex("id")));
        cd.setComplete(c.getInt(c.getColumnIndex(completeColumn)));
        cd.setTypeid(c.getInt(c.getColumnIndex(typeIdColumn)));
        cd.setCategoryId(c.getInt(c.getColumnIndex(categoryIdColumn)));
        cd.setTitle(c.getString(c.getColumnIndex(titleColumn)));
        cd.setCategoryName(c.getString(c.getColumnIndex(categoryNameColumn)));
        cd.setLang(c.getString(c.getColumnIndex(langColumn)));
        cd.setCreatedAt(c.getString(c.getColumnIndex("created_at")));
        c.close();
        return cd;
    }

    public List<MessageDataModel> getAllMessages(){

        // datetime() keeps the time of day, unlike the date() used for TableTekme and TableNote.
        // Messages are therefore ordered newest first to the second.
        String selectQuery = "SELECT * FROM TableMessage order by datetime(created_at) DESC";

        return queryMessages(selectQuery);
    }

    /**
     * Runs whatever SQL it is given and reads every TableCheckList column by name. The query must
     * therefore return all of these columns, as the SELECT * callers in this class do. It closes
     * the helper when done.
     */
    public ArrayList<CheckListDataModel> queryCheckLists(String sql) {

        ArrayList<CheckListDataModel> arrayList = new ArrayList<CheckListDataModel>();

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(sql, null);

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                CheckListDataModel cd = new CheckListDataModel();
                cd.setId(c.getInt(c.getColumnIndex("id")));
                cd.setComplete(c.getInt(c.getColumnIndex(completeColumn)));
                cd.setTypeid(c.getInt(c.getColumnIndex(typeIdColumn)));
                cd.setCategoryId(c.getInt(c.getColumnIndex(categoryIdColumn)));
                cd.setTitle(c.getString(c.getColumnIndex(titleColumn)));
                cd.setCategoryName(c.getString(c.getColumnIndex(categoryNameColumn)));
                cd.setLang(c.getString(c.getColumnIndex(langColumn)));
                cd.setCreatedAt(c.getString(c.getColumnIndex("created_at")));

                // Adding to list
                arrayList.add(cd);
            } while (c.moveToNext());
        }
        c.close();
        close();
        return arrayList;
    }

    /**
     * Makes sure TableMessage exists before running the query. On an empty table it returns an
     * empty list. Like queryCheckLists, it expects every message column in the result and closes
     * the helper afterwards.
     */
    public List<MessageDataModel> queryMessages(String sql){
        SQLiteDatabase db = getReadableDatabase();

        if (!tableExists("TableMessage")){
            db.execSQL(messageTableSql);
        }
        List<MessageDataModel> list = new ArrayList<>();

        Cursor c = db.rawQuery(sql,null);

        if (c.moveToFirst()){
            do {
                MessageDataModel mDm = new MessageDataModel();
                mDm.setId(c.getInt(c.getColumnIndex("id")));
                mDm.setMessageid(c.getInt(c.getColumnIndex(messageIdColumn)));
                mDm.setHafta(c.getInt(c.getColumnIndex(messageWeekColumn)));
                mDm.setMessage(c.getString(c.getColumnIndex(messageColumn)));
                mDm.setMessage_en(c.getString(c.getColumnIndex(messageEnColumn)));
                mDm.setCreatedAt(c.getString(c.getColumnIndex("created_at")));
                list.add(mDm);

            }while (c.moveToNext());
        }
        c.close();
        close();
        return list;
    }

    /**
     * Deletes by primary key with a bound argument. An id with no row deletes nothing and raises
     * no error. The same holds for the delete methods below.
     */
    public void deleteBabyFood(long id){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("TableFood", "id = ?", new String[]{String.valueOf(id)});
    }

    public void deleteKilo(long id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("TableKilo", "id = ?", new String[]{String.valueOf(id)});
    }

    public void deleteTekme(long id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("TableTekme", "id = ?", new String[]{String.valueOf(id)});
    }

    public void deleteNote(long id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("TableNote", "id = ?", new String[]{String.valueOf(id)});
    }

    public void deleteCheckList(long id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("TableCheckList", "id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Overwrites every column except id and created_at, keyed by the model's id. It returns the
     * number of rows changed: 0 when no row has that id, and at most 1 otherwise.
     */
    public int updateCheckList(CheckListDataModel checkListDataModel) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(titleColumn, checkListDataModel.getTitle());
        values.put(categoryNameColumn, checkListDataModel.getCategoryName());
        values.put(langColumn, checkListDataModel.getLang());
        values.put(typeIdColumn, checkListDataModel.getTypeid());
        values.put(categoryIdColumn, checkListDataModel.getCategoryId());
        values.put(completeColumn, checkListDataModel.getComplete());

        return db.update("TableCheckList", values, "id = ?",
                new String[]{String.valueOf(checkListDataModel.getId())});
    }

    /**
     * Rewrites week, date and weight for the row with the model's id. The new date string affects
     * getKiloByDate and getAllKilo in the same way as on insert.
     */
    public int updateKilo(KiloDataModel kiloDataModel) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(kiloWeekColumn, kiloDataModel.getHafta());
        values.put(kiloDateColumn, kiloDataModel.getDate());
        values.put(kiloWeightColumn, kiloDataModel.getKilo());

        return db.update("TableKilo", values, "id = ?",
                new String[]{String.valueOf(kiloDataModel.getId())});
    }

    public int updateNote(NoteDataModel noteDataModel) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(weekColumn, noteDataModel.getHafta());
        values.put(descriptionColumn, noteDataModel.getDesc());

        return db.update("TableNote", values, "id = ?",
                new String[]{String.valueOf(noteDataModel.getId())});
    }

    /**
     * The switch has a case only for oldVersion 2, which adds messageid to TableMessage. Other
     * starting versions run no statement here, so any new column needs a case of its own.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion,
                          int newVersion) {

        switch (oldVersion){
            case 2:
                db.execSQL("ALTER TABLE TableMessage ADD COLUMN "+messageIdColumn+" INTEGER");
                break;
        }
    }
}
