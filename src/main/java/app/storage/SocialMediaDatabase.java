/*
 * Keeps one SQLite table of category rows, each holding an icon, a use counter, a second counter
 * and a last-used time, with rows matched by category name. Rows are added by insertModel and
 * rewritten through the name match by updateModel and incrementCounter. getAll, getTopByCounter
 * and getAllSortedByName read rows back and drop names listed in SavedLinksStore, while
 * getByCategoryName returns one row without that filter.
 */
package app.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.garverel.sonypaltips.Models.DBSocialMediaModel;

import java.util.List;
import java.util.ArrayList;

public class SocialMediaDatabase extends SQLiteOpenHelper {

    /**
     * Source of the hidden names for isHidden.
     */
    public SavedLinksStore savedLinks = new SavedLinksStore();
    public Context context;

    // True when the category name is in the user's hidden links
    public boolean isHidden(String item) {
        boolean hide = false;
        // The saved list is reloaded and parsed on every call, so the list readers parse it once
        // per row. A null list, meaning nothing was ever saved, leaves every name visible.
        List<String> savedLinks = this.savedLinks.getSavedLinks(context);
        if (savedLinks != null) {
            for (String link : savedLinks) {
                // The match ignores case, so a saved "music" hides a row named "Music".
                if (item.equalsIgnoreCase((link))) {
                    hide = true;
                    Log.d("Check", "" + link);
                    break;
                }
            }
        }

        return hide;
    }

    /**
     * Any version change discards every row, because the table is dropped before onCreate rebuilds
     * it.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

        // Drop older table if existed
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + "DigitalSevaTable");

        // Create tables again
        onCreate(sqLiteDatabase);

    }

    public SocialMediaDatabase(Context context) {
        // The database file is "DigitalSevaDB" at version 1; raising that number triggers
        // onUpgrade and clears the table.
        super(context, "DigitalSevaDB", null, 1);
        this.context=context;
    }

    /**
     * Adds a new row and lets SQLite assign id as the INTEGER PRIMARY KEY. Nothing blocks two rows
     * with the same category name, and the name-based updates then change both.
     */
    public void insertModel(DBSocialMediaModel socialMediaModel) {

        // Get writable database
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put("categoryid", socialMediaModel.getAppid()); // category id
        values.put("categoryname", socialMediaModel.getCategory_name()); // category name
        values.put("categoryimage", socialMediaModel.getCategory_icon()); // category image
        values.put("counter", socialMediaModel.getCounter()); // counter
        values.put("mostusedcounter", socialMediaModel.getMostcounter()); // mostcounter
        values.put("date", socialMediaModel.getDatecounter()); // datecounter

        // Inserting Row
        db.insert("DigitalSevaTable", null, values);
        db.close(); // Closing database connection

    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        // The column order here fixes the indexes 0 to 6 that the readers pass to
        // cursor.getString, so adding or moving a column shifts every read.
        String CREATE_SEVA_TABLE = "CREATE TABLE " + "DigitalSevaTable" + "("
                + "id" + " INTEGER PRIMARY KEY," + "categoryid" + " TEXT,"
                + "categoryname" + " TEXT," + "categoryimage" + " TEXT,"
                + "counter" + " INTEGER," + "mostusedcounter" + " INTEGER," + "date" + " LONG" + ")";

        // create tables here
        sqLiteDatabase.execSQL(CREATE_SEVA_TABLE);


    }

    /**
     * Overwrites every column of each row whose categoryname equals the model's name and returns
     * how many rows changed. A result of 0 means no such row exists yet.
     */
    public int updateModel(DBSocialMediaModel socialMediaModel) {

        // Get writable database
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put("categoryid", socialMediaModel.getAppid());
        values.put("categoryname", socialMediaModel.getCategory_name());
        values.put("categoryimage", socialMediaModel.getCategory_icon());
        values.put("counter", socialMediaModel.getCounter());
        values.put("mostusedcounter", socialMediaModel.getMostcounter());
        values.put("date", socialMediaModel.getDatecounter());

        // update
        return db.update("DigitalSevaTable", values, "categoryname" + " = ?",
                new String[]{String.valueOf(socialMediaModel.getCategory_name())});

    }


    /**
     * Returns rows in table order with hidden names removed; an empty table gives an empty list,
     * not null.
     */
    public List<DBSocialMediaModel> getAll() {

        List<DBSocialMediaModel> socialMediaModelList = new ArrayList<>();

        // Select All Query
        String selectQuery = "SELECT  * FROM " + "DigitalSevaTable";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // moveToFirst is false on an empty result, so the do-while body runs only when at least
        // one row exists.
        if (cursor.moveToFirst()) {

            do {
                DBSocialMediaModel socialMediaModel = new DBSocialMediaModel();
                // Each value is read as text and then parsed, so a NULL in any numeric column
                // makes parseInt or parseLong throw NumberFormatException.
                socialMediaModel.setId(Integer.parseInt(cursor.getString(0)));
                socialMediaModel.setAppid(cursor.getString(1));
                socialMediaModel.setCategory_name(cursor.getString(2));
                socialMediaModel.setCategory_icon(cursor.getString(3));
                socialMediaModel.setCounter(Integer.parseInt(cursor.getString(4)));
                socialMediaModel.setMostcounter(Integer.parseInt(cursor.getString(5)));
                socialMediaModel.setDatecounter(Long.parseLong(cursor.getString(6)));

                // Adding model to list unless hidden
                if (!isHidden(cursor.getString(2)))
                    socialMediaModelList.add(socialMediaModel);
            } while (cursor.moveToNext());

        }
        cursor.close();

        return socialMediaModelList;
    }

    /**
     * Returns the highest counter first, up to 500 rows (LIMIT 0, 500 means offset 0 and count
     * 500). Hidden names are removed after the limit is applied, so fewer than 500 rows can come
     * back even when more exist.
     */
    public List<DBSocialMediaModel> getTopByCounter() {

        List<DBSocialMediaModel> socialMediaModelList = new ArrayList<>();

        // Select query sorted by counter
        String selectQuery = "SELECT  * FROM " + "DigitalSevaTable" +" ORDER BY "+ "counter" +" DESC LIMIT  0 , 500" ;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {

            do {
                DBSocialMediaModel socialMediaModel = new DBSocialMediaModel();
                socialMediaModel.setId(Integer.parseInt(cursor.getString(0)));
                socialMediaModel.setAppid(cursor.getString(1));
                socialMediaModel.setCategory_name(cursor.getString(2));
                socialMediaModel.setCategory_icon(cursor.getString(3));
                socialMediaModel.setCounter(Integer.parseInt(cursor.getString(4)));
                socialMediaModel.setMostcounter(Integer.parseInt(cursor.getString(5)));
                socialMediaModel.setDatecounter(Long.parseLong(cursor.getString(6)));

                // Adding model to list unless hidden
                if (!isHidden(cursor.getString(2)))
                    socialMediaModelList.add(socialMediaModel);
            } while (cursor.moveToNext());

        }
        cursor.close();

        return socialMediaModelList;
    }

    /**
     * Sorts under SQLite's default BINARY collation, so uppercase names come before lowercase
     * ones: "Zed" is listed before "apple".
     */
    public List<DBSocialMediaModel> getAllSortedByName() {

        List<DBSocialMediaModel> socialMediaModelList = new ArrayList<>();

        // Select query sorted by category name
        String selectQuery = "SELECT  * FROM " + "DigitalSevaTable" +" ORDER BY "+ "categoryname" +" ASC LIMIT  0 , 500" ;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {

            do {
                DBSocialMediaModel socialMediaModel = new DBSocialMediaModel();
                socialMediaModel.setId(Integer.parseInt(cursor.getString(0)));
                socialMediaModel.setAppid(cursor.getString(1));
                socialMediaModel.setCategory_name(cursor.getString(2));
                socialMediaModel.setCategory_icon(cursor.getString(3));
                socialMediaModel.setCounter(Integer.parseInt(cursor.getString(4)));
                socialMediaModel.setMostcounter(Integer.parseInt(cursor.getString(5)));
                socialMediaModel.setDatecounter(Long.parseLong(cursor.getString(6)));

                // Adding model to list unless hidden
                if (!isHidden(cursor.getString(2)))
                    socialMediaModelList.add(socialMediaModel);
            } while (cursor.moveToNext());

        }
        cursor.close();

        return socialMediaModelList;
    }

    /**
     * Matches the name exactly and case-sensitively, reads only the first match and does not
     * filter hidden names. With no match, moveToFirst fails and getString throws, so callers
     * should pass only names already stored.
     */
    public DBSocialMediaModel getByCategoryName(String name) {

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query("DigitalSevaTable", new String[]{"id", "categoryid",
                        "categoryname", "categoryimage", "counter", "mostusedcounter",
                        "date"},
                "categoryname" + "=?",
                new String[]{name}, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();

        DBSocialMediaModel socialMediaModel = new DBSocialMediaModel(Integer.parseInt(cursor.getString(0)),
                cursor.getString(1), cursor.getString(2), cursor.getString(3),
                Integer.parseInt(cursor.getString(4)), Integer.parseInt(cursor.getString(5)),
                Long.parseLong(cursor.getString(6)));
        cursor.close();
        // return model
        return socialMediaModel;
    }

    /**
     * Adds one to both counters of the given model and stamps date with the current time in
     * milliseconds on every row with that name. The new values come from the model in memory and
     * not from the stored row. A model read with counter 4 stores 5 even if the row already holds
     * 7, and because the model itself is left unchanged, a second call with it stores 5 again.
     */
    public int incrementCounter(DBSocialMediaModel model) {
        // Get writable database
        SQLiteDatabase db = this.getWritableDatabase();
        long date = System.currentTimeMillis();
        ContentValues values = new ContentValues();


        values.put("categoryid", model.getAppid());
        values.put("categoryname", model.getCategory_name());
        values.put("categoryimage", model.getCategory_icon());
        values.put("counter", model.getCounter() + 1);
        values.put("mostusedcounter", model.getMostcounter() + 1);
        values.put("date", date);

        Log.e("INDBHANDLER", (model.getCounter() + 1) + " " + date);

        return db.update("DigitalSevaTable", values, "categoryname" + " = ?",
                new String[]{String.valueOf(model.getCategory_name())});
    }
}
