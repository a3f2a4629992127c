/*
 * Lists a year of festivals month by month, then scrolls to the end of the March block once laid
 * out. For each of twelve month keys of the form yyyy-MM, onCreate asks KanSqlLiteDbHelper for a
 * cursor, and setMonthFestivalTableData turns each record into a two-column row. The first column
 * is a date rebuilt by parseDate, formatDate and getDayOfWeek, and the second is the festival text
 * in the app typeface. Each cursor is closed after its table is filled, and the helper is closed
 * after all twelve. Back returns to KanMainActivity.
 */
package app.com.kannadacalendar;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.com.kannadaCalDb.KanSqlLiteDbHelper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class KanFestivalActivity extends AppCompatActivity {
    public static final String FLAVOR = "";
    /**
     * Copied from KanMyApplication in onCreate and reused for the month headers and every festival
     * text cell.
     */
    private Typeface typeface = null;
    TextView festivalJan, festivalFeb, festivalMar, festivalApr, festivalMay, festivalJun ;
    TextView festivalJul, festivalAug, festivalSep, festivalOct, festivalNov, festivalDec ;
    ScrollView scrollView ;
    /**
     * Opened in onCreate and closed there once all twelve queries have been read.
     */
    KanSqlLiteDbHelper dbHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kan_activity_festival);
        scrollView = findViewById(R.id.festivals_scrl_view);
        typeface = KanMyApplication.typeface;

        festivalJan  = findViewById(R.id.festivalJan);
        festivalJan.setTypeface(typeface);
        festivalFeb  = findViewById(R.id.festivalFeb);
        festivalFeb.setTypeface(typeface);
        festivalMar  = findViewById(R.id.festivalMar);
        festivalMar.setTypeface(typeface);
        festivalApr  = findViewById(R.id.festivalApr);
        festivalApr.setTypeface(typeface);
        festivalMay  = findViewById(R.id.festivalMay);
        festivalMay.setTypeface(typeface);
        festivalJun  = findViewById(R.id.festivalJun);
        festivalJun.setTypeface(typeface);

        festivalJul  = findViewById(R.id.festivalJul);
        festivalJul.setTypeface(typeface);
        festivalAug  = findViewById(R.id.festivalAug);
        festivalAug.setTypeface(typeface);
        festivalSep  = findViewById(R.id.festivalSep);
        festivalSep.setTypeface(typeface);
        festivalOct  = findViewById(R.id.festivalOct);
        festivalOct.setTypeface(typeface);
        festivalNov  = findViewById(R.id.festivalNov);
        festivalNov.setTypeface(typeface);
        festivalDec  = findViewById(R.id.festivalDec);
        festivalDec.setTypeface(typeface);

        dbHelper = new KanSqlLiteDbHelper(this);
        // Each cursor is fully read and closed inside setMonthFestivalTableData before the next
        // query runs, so only one cursor is open at a time.
        Cursor cursor = dbHelper.getFestivals("2021-01");
        setMonthFestivalTableData(cursor,R.id.festTableJan);
        cursor = dbHelper.getFestivals("2021-02");
        setMonthFestivalTableData(cursor,R.id.festTableFeb);
        cursor = dbHelper.getFestivals("2021-03");
        setMonthFestivalTableData(cursor,R.id.festTableMar);
        cursor = dbHelper.getFestivals("2021-04");
        setMonthFestivalTableData(cursor,R.id.festTableApr);
        cursor = dbHelper.getFestivals("2021-05");
        setMonthFestivalTableData(cursor,R.id.festTableMay);
        cursor = dbHelper.getFestivals("2021-06");
        setMonthFestivalTableData(cursor,R.id.festTableJun);

        cursor = dbHelper.getFestivals("2021-07");
        setMonthFestivalTableData(cursor,R.id.festTableJul);
        cursor = dbHelper.getFestivals("2021-08");
        setMonthFestivalTableData(cursor,R.id.festTableAug);
        cursor = dbHelper.getFestivals("2021-09");
        setMonthFestivalTableData(cursor,R.id.festTableSep);
        cursor = dbHelper.getFestivals("2021-10");
        setMonthFestivalTableData(cursor,R.id.festTableOct);
        cursor = dbHelper.getFestivals("2021-11");
        setMonthFestivalTableData(cursor,R.id.festTableNov);
        cursor = dbHelper.getFestivals("2021-12");
        setMonthFestivalTableData(cursor,R.id.festTableDec);
        // The helper is closed only after every cursor has been read, because each row is copied
        // into views first.
        dbHelper.close();

        final View marchLayout = findViewById(R.id.festiveLayoutMar);
        // Views have no position until the first layout pass, so the scroll waits for it.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                // getBottom is the March layout's bottom edge in its parent's coordinates, and
                // that value is used directly as the vertical scroll offset.
                int screenPosition = marchLayout.getBottom();
                scrollView.scrollTo(0, screenPosition);
            }
        });

        // Each banner gets its own request and loads independently of the festival data.
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        AdView mAdView2 = findViewById(R.id.adView2);
        AdRequest adRequest2 = new AdRequest.Builder().build();
        mAdView2.loadAd(adRequest2);
    }

    @Override
    public void onBackPressed() {
        // Back always goes to KanMainActivity with FLAG_ACTIVITY_CLEAR_TOP, then finishes this
        // screen.
        Intent homeIntent = new Intent(getApplicationContext(), KanMainActivity.class);
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(homeIntent);
        finish();
    }

    /**
     * Appends one row per cursor record, and an empty cursor leaves the table as laid out. Column
     * 0 must be a yyyy-MM-dd date and column 1 the festival text. The cursor is closed afterwards.
     */
    private void setMonthFestivalTableData(Cursor dateFstCursor, int table_id){
        TableLayout tableLayout = findViewById(table_id);
        if (dateFstCursor.moveToFirst()) {
            do {
                TableRow moRow = new TableRow(this);
                ViewGroup.LayoutParams moRowParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                moRow.setLayoutParams(moRowParams);
                // A weight sum of 2, with two columns of width 0 and weight 1 each, splits the row
                // into equal halves.
                moRow.setWeightSum(2);
                moRow.setPadding(5, 5, 5, 5);

                // Values are read by column index, so the query's column order decides which
                // column is the date and which is the text.
                String   fts_date = dateFstCursor.getString(0);
                String   fts_fst_txt = dateFstCursor.getString(1);

                TextView fts_date_col = new TextView(this);
                TableRow.LayoutParams fts_date_col_params = new TableRow.LayoutParams(0,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 1);

                fts_date_col.setLayoutParams(fts_date_col_params);
                // The date cell shows text of the form dd-MM-yyyy(weekday) :, built by
                // setDateFromDB.
                fts_date_col.setText(setDateFromDB(fts_date));

                fts_date_col.setTextSize(15);
                fts_date_col.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
                moRow.addView(fts_date_col);

                TextView fts_fst_txt_col = new TextView(this);
                fts_fst_txt_col.setTypeface(typeface);
                TableRow.LayoutParams fts_fst_txt_col_params = new TableRow.LayoutParams(0,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 1);

                fts_fst_txt_col.setLayoutParams(fts_fst_txt_col_params);
                fts_fst_txt_col.setText(fts_fst_txt);
                fts_fst_txt_col.setTextSize(20);
                fts_fst_txt_col.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
                moRow.addView(fts_fst_txt_col);

                tableLayout.addView(moRow);
            } while (dateFstCursor.moveToNext());
        }
        dateFstCursor.close();
    }

    /**
     * Parses yyyy-MM-dd text with an English locale, so digits and separators do not depend on the
     * device language. On a ParseException it prints the stack trace and returns null; otherwise
     * it returns the parsed Date.
     */
    public static Date parseDate(String date) {
        final SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Date parsed = null;
        try {
            parsed = inputFormat.parse(date);
            if(null != parsed) {
                inputFormat.format(parsed);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return parsed;
    }

    private String setDateFromDB(String strDate) {
        // One parsed Date feeds both the numeric part and the weekday lookup.
        Date tempDate = parseDate(strDate);
        Calendar cal = Calendar.getInstance();
        cal.setTime(tempDate);

        String strReturn =  formatDate(tempDate);
        // Example: a stored date of day 5, month 3 becomes "05-03-" plus the year, then the
        // localized weekday in brackets, then " :".
        strReturn += "("+getDayOfWeek(cal.get(Calendar.DAY_OF_WEEK)) +") :";
        return strReturn;
    }

    /**
     * Builds dd-MM-yyyy from Calendar fields in the device's default time zone. Calendar.MONTH is
     * zero-based, so mon > 8 means October to December, which need no leading zero; for March, mon
     * is 2, giving "0" + 3 = "03". Days above 9 are used as they are, and days 1 to 9 get a
     * leading zero, so day 5 gives "05".
     */
    public static String formatDate(Date pDate) {
        String rVal="";
        Calendar cal = Calendar.getInstance();
        cal.setTime(pDate);
        int year = cal.get(Calendar.YEAR);
        int mon = cal.get(Calendar.MONTH);
        String strMon = ((mon > 8) ? (mon + 1)+"": "0"+(mon + 1));
        int date = cal.get(Calendar.DAY_OF_MONTH);
        String strDay = ((date > 9) ? date+"": "0"+date);
        rVal = strDay+'-'+strMon +"-"+year;
        return rVal;
    }

    /**
     * Maps Calendar.DAY_OF_WEEK, where 1 is Sunday and 7 is Saturday, to a localized name from
     * string resources; any other value yields an empty string.
     */
    private String getDayOfWeek(int dayOfWeek) {
        String strReturn="";
        switch (dayOfWeek){
            case 1: strReturn = getResources().getString(R.string.sunday); break;
            case 2: strReturn =getResources().getString(R.string.monday); break;
            case 3: strReturn =getResources().getString(R.string.tuesday); break;
            case 4: strReturn =getResources().getString(R.string.wednesday); break;
            case 5: strReturn =getResources().getString(R.string.thursday); break;
            case 6: strReturn =getResources().getString(R.string.friday); break;
            case 7: strReturn =getResources().getString(R.string.satday); break;
        }
        return strReturn;
    }
}
