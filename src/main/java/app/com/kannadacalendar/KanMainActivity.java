/*
 * Shows the panchangam for one date at a time, read from a SQLite table chosen by year, and lets
 * the user move between dates or open other screens. onCreate opens the database helper, formats
 * today as yyyy-MM-dd into displayingDate and todayDate, and renders that date. Next, previous,
 * Today and the date picker each rewrite displayingDate, pick a table through getTable and call
 * setPanchangamForDate. That method fetches the row and a label cursor and hands both to
 * setDatePanchangamToView. The calendar and festival buttons may show an interstitial ad first and
 * navigate only once it closes, while back ends in a custom dialog.
 */
package app.com.kannadacalendar;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.com.kannadaCalDb.KanSqlLiteDbHelper;
import app.com.kannadaCalFirebase.KanFbRemoteConfig;
import app.com.kannadaCalUtils.KanDatePanchangam;
import app.com.kannadaCalUtils.KanPopUpAds;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * <h1>KanMainActivity</h1>
 * <P>This activity reads tables from sqlite and populates respective fields in layout.
 *      Also it resolves onClick and other events provides to the user.
 */

public class KanMainActivity extends AppCompatActivity {
    /**
     * Obtained from KanPopUpAds in onCreate; every use below checks it for null before touching
     * it.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Opened in onCreate before the first lookup and closed in onDestroy; every
     * setPanchangamForDate call relies on it being open in between.
     */
    KanSqlLiteDbHelper dbHelper=null;
    /**
     * Shared font from KanMyApplication, applied to each panchangam TextView before its text is
     * set.
     */
    private Typeface typeface=null;
    public static final String FLAVOR = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.kan_activity_main);

        mInterstitialAd =KanPopUpAds.interstitialAd(getApplicationContext());


        dbHelper = new KanSqlLiteDbHelper(this);
        // Must be open before setPanchangamForDate runs further down in this method.
        dbHelper.openDataBase();
        typeface=KanMyApplication.typeface;

        // The remote version check runs only while the application-wide flag is still false.
        if( KanMyApplication.versionchecked == false ) {
            KanFbRemoteConfig.firebaseVersionCheck(this);
        }
        calenderImage=findViewById(R.id.imgCalender);
        festivalImage=findViewById(R.id.imgFestival);
        selectDateImage=findViewById(R.id.imgSelectDate);
        selectDate=findViewById(R.id.selectDateText);
        todayButton=findViewById(R.id.todayButton);
        nextBtn=findViewById(R.id.nextButton);
        previousBtn=findViewById(R.id.prevButton);

        calenderImage.setOnClickListener(onClickListener());
        festivalImage.setOnClickListener(onClickListener());
        selectDateImage.setOnClickListener(onClickListener());
        selectDate.setOnClickListener(onClickListener());
        previousBtn.setOnClickListener(onClickListener());
        nextBtn.setOnClickListener(onClickListener());

        Calendar c = Calendar.getInstance();
        c.setTime(new Date());

          year = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added, and values up to 9 get a leading zero:
        // September gives 8+1=9, which is not above 9, so "09"; October gives "10". The day is
        // padded the same way.
        String month= (c.get(Calendar.MONTH)+1)>9? (c.get(Calendar.MONTH)+1)+"":"0"+(c.get(Calendar.MONTH)+1);
        String day =c.get(Calendar.DAY_OF_MONTH) >9? (c.get(Calendar.DAY_OF_MONTH))+"":"0"+ (c.get(Calendar.DAY_OF_MONTH));
        // displayingDate must stay in yyyy-MM-dd form because nextPrevButtons parses it with that
        // pattern and onClickSelectDateImage splits it on '-'.
        displayingDate = year+"-"+month+"-"+day;
        selectDate.setText(displayingDate);
        // todayDate is fixed here and never recomputed; the Today button always returns to it.
        todayDate=displayingDate;
        selectDate.setPaintFlags(selectDate.getPaintFlags() |Paint.UNDERLINE_TEXT_FLAG);

        todayButton.setOnClickListener(onClickListener());
        todayButton.setPaintFlags(selectDate.getPaintFlags() |Paint.UNDERLINE_TEXT_FLAG);

        // The year field is set only in onCreate, so getTable(year) in onClickTodayButton always
        // matches todayDate.
        String tableName = getTable(year);
        setPanchangamForDate(displayingDate,tableName);

        AdView adView = findViewById(R.id.adView);

       AdRequest adRequest =   new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }

    /**
     * Each call returns a new listener that dispatches by comparing the clicked view with the
     * stored view fields, so those fields must be assigned before any listener is attached. The
     * date text and the date image both open the picker.
     */
    private View.OnClickListener onClickListener() {

        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(view.equals(nextBtn)){
                    nextPrevButtons(1);
                }else  if(view.equals(previousBtn))
                {
                    nextPrevButtons(-1);
                }
                else  if(view.equals(selectDateImage)||view.equals(selectDate))
                {
                    onClickSelectDateImage();
                }
                else  if(view.equals(calenderImage))
                {
                    onClickCalenderImage();
                }
                else  if(view.equals(festivalImage))
                {
                    onClickFestivalImage();
                }
                else  if(view.equals(todayButton))
                {
                    onClickTodayButton();
                }
            }
        };

    }

    /**
     * finish() closes this screen right after starting the next one, so this activity does not
     * remain in the back stack beneath it.
     */
    private void openIntent(final Class activityClass) {

        Intent intent =  new Intent(getApplicationContext(),activityClass);
        startActivity(intent);
        finish();
    }

    private void onClickCalenderImage() {

        // The ad shows only when one is loaded and the shared counter returns 2. Because of
        // short-circuit evaluation, getAdCount is called, and the counter advanced, only on clicks
        // where a loaded ad exists; starting from 0 such clicks see 1, 2, 0, so every third one
        // shows the ad.
        if(mInterstitialAd != null && mInterstitialAd.isLoaded() && KanMyApplication.getAdCount()==2) {

            // Navigation is deferred to onAdClosed, so the calendar screen opens only after the
            // user dismisses the ad; a fresh load is requested at the same moment.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {

                    KanPopUpAds.loadinterstitialAd();
                    openIntent(KanCalenderActivity.class);
                }
            });
            mInterstitialAd.show();
        }else{
            // Without a shown ad, a load is still requested when the ad object exists, and
            // navigation happens at once.
            if(mInterstitialAd != null) {
                KanPopUpAds.loadinterstitialAd();
            }
            openIntent(KanCalenderActivity.class);
        }
    }
    /**
     * Same ad-gated flow as onClickCalenderImage but opening the festival screen; both buttons
     * advance the same counter in KanMyApplication.
     */
    private void onClickFestivalImage() {

        if(mInterstitialAd != null && mInterstitialAd.isLoaded() && KanMyApplication.getAdCount()==2) {

            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    KanPopUpAds.loadinterstitialAd();
                    openIntent(KanFestivalActivity.class);
                }
            });
            mInterstitialAd.show();
        }else{
            if(mInterstitialAd != null) {
                KanPopUpAds.loadinterstitialAd();
            }
            openIntent(KanFestivalActivity.class);
        }
    }

    /**
     * Reloads today's row using the startup year, then resets displayingDate so next and previous
     * step from today again.
     */
    private void onClickTodayButton() {
        String tableName = getTable(year);
        setPanchangamForDate(todayDate,tableName);
        displayingDate=todayDate;
        selectDate.setText(displayingDate);
    }

    /**
     * dayOffset is +1 for next, -1 for previous.
     */
    private void nextPrevButtons(int dayOffset) {
        // The pattern must match the yyyy-MM-dd strings built in onCreate and the picker callback,
        // or parse throws.
        SimpleDateFormat   format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        try {
            Date date=format.parse(displayingDate);

            if(date!=null) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);

                // Calendar.add rolls over month and year boundaries: 2024-12-31 plus 1 gives
                // 2025-01-01, and the table is then taken from the new year, tb_2025_to_2026.
                calendar.add(Calendar.DAY_OF_YEAR, dayOffset);

                displayingDate = format.format(calendar.getTime());

                selectDate.setText(displayingDate);
                String tableName = getTable(calendar.get(Calendar.YEAR));
                setPanchangamForDate(displayingDate, tableName);
            }
        } catch (Exception e) {
           // A parse failure is only logged, leaving displayingDate and the screen unchanged.
           e.printStackTrace();
        }

    }

    /**
     * Maps a year to the table holding it, two years per table: 2024 gives tb_2023_to_2024, while
     * 2017, 2018 and any year outside 2019 to 2026 fall to the default tb_2017_to_2018.
     */
    public static String getTable(int year) {
        String tableName="tb_2017_to_2018";
        switch (year)
        {
            case 2019:
            case 2020:
                tableName="tb_2019_to_2020";
                break;
            case 2021:
            case 2022:
                tableName="tb_2021_to_2022";
                break;
            case 2023:
            case 2024:
                tableName="tb_2023_to_2024";
                break;
            case 2025:
            case 2026:
                tableName="tb_2025_to_2026";
                break;
                default:break;
        }
        return tableName;
    }

    private void onClickSelectDateImage() {
        // These locals shadow the year field; they only seed the picker and leave the field
        // untouched.
        int year,day,month;

        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month= (c.get(Calendar.MONTH));
        day = (c.get(Calendar.DAY_OF_MONTH));

        // The shown date, when not empty, replaces today as the picker's start. DatePickerDialog
        // takes a zero-based month, so "2024-03-09" becomes year 2024, month 2, day 9.
        String date = selectDate.getText().toString();
        if(!("".equals(date))) {
            String[] s = date.split("-");
             year = Integer.valueOf(s[0]);
             month = Integer.valueOf(s[1])-1;
             day = Integer.valueOf(s[2]);
        }
        // Launch Date Picker Dialog
            datePickerDialog = new DatePickerDialog(this,
                    new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {

                            // The picker's zero-based month is shifted back by one and both parts
                            // are padded to two digits, keeping displayingDate in yyyy-MM-dd form.
                            String month= (monthOfYear+1)>9? (monthOfYear+1)+"":"0"+(monthOfYear+1);
                            String day =dayOfMonth >9? (dayOfMonth)+"":"0"+ (dayOfMonth);
                            displayingDate = year+"-"+month+"-"+day;
                            selectDate.setText(displayingDate);
                            // This year is the callback parameter, not the field, so the table
                            // follows the picked date.
                            String tableName = getTable(year);
                            setPanchangamForDate(displayingDate,tableName);

                        }
                    }, year, month, day);
            datePickerDialog.show();


    }

    private void setPanchangamForDate(String date, String tableName) {

        try {

            // The row is fetched first; the cursor taken right after it supplies the labels placed
            // before each value. Any exception is logged and the screen keeps its previous
            // contents.
            KanDatePanchangam datePanchangam= dbHelper.getPanchagamForDate(date,tableName);
            Cursor cursor = dbHelper.getCursor();
            setDatePanchangamToView(datePanchangam,cursor);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * This method populates relevant field in layout view with values present in KanDatePanchangam
     *
     * @param datePanchangam DatePachnagam object that has panchagam details of the requested date
     * @param cursor cursor whose first row holds the labels shown before each value
     */
    private void setDatePanchangamToView(KanDatePanchangam datePanchangam, Cursor cursor) {
        String weekDay = datePanchangam.getWeekDay();
        String monthString = datePanchangam.getMonth();
        // Joined as weekday-month-day,year, for example "Mon-Jan-5,2025".
        String formattedDateString = weekDay + "-" + monthString + "-" + datePanchangam.getDayOfMonth() + "," + datePanchangam.getYear();

        String sunriseStr= datePanchangam.getSunrise();
        String sunsetStr = datePanchangam.getSunset();
        String yearName = datePanchangam.getYearName();
        String ayana = datePanchangam.getAyana();
        String monthName = datePanchangam.getMonthName();
        String paksha = datePanchangam.getPaksha();
        String formattedmonthPaksha = monthName+", " +paksha+", " + ayana;

        String tithi= datePanchangam.getTithi();
        String nakshatra =datePanchangam.getNakshatra();
        String yogam=datePanchangam.getYoga();
        String karanam=datePanchangam.getKarana();
        String durmuhurtamStr=datePanchangam.getDurmuhurtam();
        String varjyamStr = datePanchangam.getVarjyam();
        String rahukaalamStr=datePanchangam.getRahuKalam();
        String yamagandamStr = datePanchangam.getYamagandam();
        String gulikaikaalamStr = datePanchangam.getGulikaiKalam();
        String amritakalamStr=datePanchangam.getAmritKalam();
        String abhijitMuhurtamStr = datePanchangam.getAbhijitMuhurtam();
        String festivals=datePanchangam.getFestival();
        // The labels sit in the cursor's first row, so the cursor is moved there before any column
        // is read; each label is then paired with its value as "label: value".
        cursor.moveToFirst();
        String sunrise=cursor.getString(cursor.getColumnIndex("Sunrise"));
        String sunsetString = cursor.getString(cursor.getColumnIndex("Sunset"));
        String tithiString = cursor.getString(cursor.getColumnIndex("Tithi"));
        String nakshatraString = cursor.getString(cursor.getColumnIndex("Nakshatra"));
        String yogaString = cursor.getString(cursor.getColumnIndex("Yoga"));
        String karanaString=cursor.getString(cursor.getColumnIndex("Karana"));
        String durmuhurtamString = cursor.getString(cursor.getColumnIndex("Durmuhurtam"));
        String varjyamString = cursor.getString(cursor.getColumnIndex("Varjyam"));
        String rahuKalamString = cursor.getString(cursor.getColumnIndex("RahuKalam"));
        String yamagandamString = cursor.getString(cursor.getColumnIndex("Yamagandam"));
        String gulikaikalamString = cursor.getString(cursor.getColumnIndex("GulikaiKalam"));
        String amritKalamString = cursor.getString(cursor.getColumnIndex("AmritKalam"));
        String abhijitString = cursor.getString(cursor.getColumnIndex("AbhijitMuhurtam"));
        String namaSamvatsaramString = cursor.getString(cursor.getColumnIndex("NamaSamvatsaram"));
        cursor.getString(cursor.getColumnIndex("PlusSign"));
        // Sunrise and sunset share one line: "<label>: <time>, <label>: <time>".
        String formattedSunTimeStr = sunrise+ ": "+sunriseStr+", "+sunsetString+": "+sunsetStr;
        String formattedYearAyanamStr = yearName + " " +namaSamvatsaramString;
        String formattedTithiStr=tithiString+": "+tithi;
        String formattedNakshathraStr =nakshatraString+ ": "+nakshatra;
        String formattedYogaStr=yogaString+": "+yogam;
        String formattedkaranaStr= karanaString+": "+karanam;
        String formattedDurmuhurtamStr=durmuhurtamString+": "+durmuhurtamStr;
        String formattedVarjyamStr =varjyamString+": "+varjyamStr;
        String formattedRahukaalam=rahuKalamString+": "+rahukaalamStr;
        String formattedYamagandam=yamagandamString+": "+yamagandamStr;
        String formattedgulikaikaalam = gulikaikalamString+": "+gulikaikaalamStr;
        String formattedAmritakalam=amritKalamString+": "+amritakalamStr;
        String formattedAbhijitMuhurtam = abhijitString+": "+abhijitMuhurtamStr;

        ((TextView) findViewById(R.id.formatted_date)).setTypeface(typeface);
        ((TextView) findViewById(R.id.formatted_date)).setText(formattedDateString);
        ((TextView) findViewById(R.id.sun_times)).setTypeface(typeface);
        ((TextView) findViewById(R.id.sun_times)).setText(formattedSunTimeStr);
        ((TextView) findViewById(R.id.formatted_year_ayanam)).setTypeface(typeface);
        ((TextView) findViewById(R.id.formatted_year_ayanam)).setText(formattedYearAyanamStr);
        ((TextView) findViewById(R.id.formatted_month_paksha)).setTypeface(typeface);
        ((TextView) findViewById(R.id.formatted_month_paksha)).setText(formattedmonthPaksha);
        ((TextView) findViewById(R.id.tithi)).setTypeface(typeface);
        ((TextView) findViewById(R.id.tithi)).setText(formattedTithiStr);
        ((TextView) findViewById(R.id.nakshatra)).setTypeface(typeface);
        ((TextView) findViewById(R.id.nakshatra)).setText(formattedNakshathraStr);
        ((TextView) findViewById(R.id.yoga)).setTypeface(typeface);
        ((TextView) findViewById(R.id.yoga)).setText(formattedYogaStr);
        ((TextView) findViewById(R.id.karana)).setTypeface(typeface);
        ((TextView) findViewById(R.id.karana)).setText(formattedkaranaStr);
        ((TextView) findViewById(R.id.durmuhurtam)).setTypeface(typeface);
        ((TextView) findViewById(R.id.durmuhurtam)).setText(formattedDurmuhurtamStr);
        ((TextView) findViewById(R.id.varjyam)).setTypeface(typeface);
        ((TextView) findViewById(R.id.varjyam)).setText(formattedVarjyamStr);
        ((TextView) findViewById(R.id.rahukalam)).setTypeface(typeface);
        ((TextView) findViewById(R.id.rahukalam)).setText(formattedRahukaalam);
        ((TextView) findViewById(R.id.yamagandam)).setTypeface(typeface);
        ((TextView) findViewById(R.id.yamagandam)).setText(formattedYamagandam);
        ((TextView) findViewById(R.id.gulikaikalam)).setTypeface(typeface);
        ((TextView) findViewById(R.id.gulikaikalam)).setText(formattedgulikaikaalam);
        ((TextView) findViewById(R.id.amritkalam)).setTypeface(typeface);
        ((TextView) findViewById(R.id.amritkalam)).setText(formattedAmritakalam);
        ((TextView) findViewById(R.id.abhijitMuhurtam)).setTypeface(typeface);
        ((TextView) findViewById(R.id.abhijitMuhurtam)).setText(formattedAbhijitMuhurtam);
        ((TextView) findViewById(R.id.festival)).setTypeface(typeface);

        // The festival block is shown only for text longer than two characters; null or shorter
        // text hides the whole layout with GONE, so it takes no space.
        if(festivals!=null&&festivals.length()>2) {
            findViewById(R.id.festiveLayout).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.festival)).setText(festivals);
        }
        else{
            findViewById(R.id.festiveLayout).setVisibility(View.GONE);
        }

    }

    /**
     * The window background is made transparent when a window exists, so only the dialog's own
     * layout is visible.
     */
    private void showKanCustomDialog() {
        KanCustomDialog dialog = new KanCustomDialog(KanMainActivity.this);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back does not close the activity here; it always
        // ends in the custom dialog, shown after the ad closes when one is loaded. Unlike the
        // navigation buttons, this path ignores the ad counter.
        if(mInterstitialAd != null && mInterstitialAd.isLoaded()) {

            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    showKanCustomDialog();
                }
            });
            mInterstitialAd.show();
        }else {
            showKanCustomDialog();
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the helper opened in onCreate before the activity is torn down.
        dbHelper.close();
        super.onDestroy();
    }

    /**
     * Assigned in onCreate; the click listener identifies the clicked view by comparing against
     * these.
     */
    ImageView calenderImage;
    ImageView festivalImage;
    ImageView selectDateImage;
    ImageView nextBtn;
    ImageView previousBtn;
    TextView todayButton;
    TextView selectDate;

    /**
     * Date on screen in yyyy-MM-dd; every navigation path reads or rewrites it.
     */
    private String displayingDate;
    /**
     * Year at startup; used only to find today's table.
     */
    private int year;
    private String todayDate;

    /**
     * Holds the latest picker; a new dialog is built on each picker click.
     */
    DatePickerDialog datePickerDialog;
}
