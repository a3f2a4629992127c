/*
 * Creates the panchangam SQLite database the first time it is opened, by running the asset script
 * one statement at a time, and then serves reads from it. SQLiteOpenHelper calls onCreate when
 * getReadableDatabase finds no database yet. getPanchagamForDate and getCursor use the handle
 * stored by openDataBase, so openDataBase must be called before either of them.
 */
package app.com.kannadaCalDb;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.com.kannadaCalUtils.KanDatePanchangam;
import app.com.kannadacalendar.KanMainActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * Reads the panchangam database. It is built on first use from the SQL script in assets: one table
 * of two years each (tb_2017_to_2018 ... tb_2025_to_2026) with a row a day, and tb_labels, whose
 * single row holds the labels shown before each value.
 */
public class KanSqlLiteDbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "kannada_calendar.db";
    private static final String DB_SCRIPT = "kannada_calendar.sql";
    private static final int DB_VERSION = 1;

    private final Context context;
    private SQLiteDatabase database;

    public KanSqlLiteDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The delimiter splits only where a semicolon, after optional spaces, ends a line. A
        // semicolon in the middle of a line, for example inside a text value, stays part of its
        // statement. hasNext still returns the text after the last delimiter.
        try (InputStream in = context.getAssets().open(DB_SCRIPT);
             Scanner statements = new Scanner(in, "UTF-8").useDelimiter(";\\s*\n")) {
            while (statements.hasNext()) {
                String statement = statements.next().trim();
                // Pieces that are blank after trimming are skipped, such as the text after the
                // script's final delimiter.
                if (!statement.isEmpty()) {
                    db.execSQL(statement);
                }
            }
        } catch (IOException e) {
            // This is rethrown unchecked because onCreate cannot declare IOException, so a missing
            // script fails the open.
            throw new IllegalStateException("Cannot read " + DB_SCRIPT, e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void openDataBase() {
        // Until this runs, database is null, and the two methods that read it fail.
        database = getReadableDatabase();
    }

    /**
     * The day's row of the given table, the columns in KanDatePanchangam's constructor order. A
     * date with no row throws, as the cursor has no first row.
     */
    public KanDatePanchangam getPanchagamForDate(String date, String tableName) {
        // Only the date is bound as a parameter. The table name is concatenated because SQL
        // parameters cannot name tables.
        try (Cursor c = database.rawQuery("SELECT * FROM " + tableName + " WHERE date = ?", new String[]{date})) {
            c.moveToFirst();
            // Columns are read by position, so the table's first 26 columns must be in the same
            // order as the constructor's parameters. A table with fewer columns makes getString
            // throw.
            String[] f = new String[26];
            for (int i = 0; i < f.length; i++) {
                f[i] = c.getString(i);
            }
            return new KanDatePanchangam(f[0], f[1], f[2], f[3], f[4], f[5], f[6], f[7], f[8],
                    f[9], f[10], f[11], f[12], f[13], f[14], f[15], f[16], f[17],
                    f[18], f[19], f[20], f[21], f[22], f[23], f[24], f[25]);
        }
    }

    /**
     * The labels row (columns Sunrise, Sunset, Tithi ... NamaSamvatsaram, PlusSign).
     */
    public Cursor getCursor() {
        // The caller owns the returned cursor and must close it.
        return database.rawQuery("SELECT * FROM tb_labels", null);
    }

    /**
     * The festival days of a "yyyy-MM" month in date order: column 0 the date (yyyy-MM-dd),
     * column 1 the festival text. The table is the day view's (KanMainActivity.getTable). Opens the
     * database itself.
     */
    public Cursor getFestivals(String yearMonth) {
        // The year is the first four characters, so "2021-01" gives 2021, which is then mapped to
        // a table name.
        String tableName = KanMainActivity.getTable(Integer.parseInt(yearMonth.substring(0, 4)));
        // LIKE "2021-01-%" matches every day of the month. length(festival) > 2 drops rows whose
        // festival text is empty or very short. ORDER BY date sorts correctly because the dates
        // are zero-padded yyyy-MM-dd.
        return getReadableDatabase().rawQuery("SELECT date, festival FROM " + tableName
                + " WHERE date LIKE ? AND length(festival) > 2 ORDER BY date", new String[]{yearMonth + "-%"});
    }
}
