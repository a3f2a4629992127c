/*
 * Robolectric tests of the main screen's day view, run against the sample rows shipped with the
 * app, whose text values read "sample <column> <date>". Tapping the date text opens a
 * DatePickerDialog, and the chosen date fills the labelled values, a Kannada formatted date and,
 * only on festival days, the festival row. The next, previous and today buttons move the shown
 * date; every test starts from a freshly created activity.
 */
package app.com.kannadacalendar;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Day view, day steps and date picking on the shipped sample rows.
 */
@RunWith(RobolectricTestRunner.class)
public class KanMainActivityTest {

    private KanMainActivity activity;

    @Before
    public void startMainScreen() {
        activity = Robolectric.setupActivity(KanMainActivity.class);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the picker from the date text and sets the date (month 1-based); returns the date it opened on. */
    private String pickDate(int year, int month, int day) {
        // The date text acts as the picker's trigger.
        activity.findViewById(R.id.selectDateText).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        DatePicker shown = dialog.getDatePicker();
        // DatePicker months are zero-based, so 1 is added here and subtracted in updateDate below.
        // For example, January 14 reads back as "2021-1-14", without zero padding.
        String opened = shown.getYear() + "-" + (shown.getMonth() + 1) + "-" + shown.getDayOfMonth();
        dialog.updateDate(year, month - 1, day);
        // The positive button passes the date to the activity's listener, and idling the looper
        // runs any work that listener posts.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return opened;
    }

    @Test
    public void showsTodayUnderlined() {
        // The expected value uses the JVM clock in the same pattern as the date text. A run that
        // crosses midnight could therefore see two different days.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
        TextView date = activity.findViewById(R.id.selectDateText);
        assertEquals(today, date.getText().toString());
        // The underline is tested as one bit, because other paint flags may be set as well.
        assertTrue((date.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
    }

    @Test
    public void pickedDateShowsItsLabelledValuesAndFestival() {
        pickDate(2021, 1, 14);
        assertEquals("2021-01-14", text(R.id.selectDateText));
        assertEquals("ಗುರುವಾರ-ಜನವರಿ-14,2021", text(R.id.formatted_date));
        // Each value is preceded by its label and ": ". Sunrise and sunset share one line.
        assertEquals("ಸೂರ್ಯೋದಯ: 06:40, ಸೂರ್ಯಾಸ್ತ: 18:05", text(R.id.sun_times));
        assertEquals("ತಿಥಿ: sample tithi 2021-01-14", text(R.id.tithi));
        assertEquals("ಅಭಿಜಿತ್ ಮುಹೂರ್ತ: sample abhijitMuhurtam 2021-01-14", text(R.id.abhijitMuhurtam));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.festiveLayout).getVisibility());
        assertEquals("ಮಕರ ಸಂಕ್ರಾಂತಿ", text(R.id.festival));

        // The picker opens on the date shown, not on today.
        assertEquals("2021-1-14", pickDate(2020, 12, 31));
        // 2020-12-31 has no festival, so the festival row is hidden rather than left showing the
        // previous day's text.
        assertEquals(View.GONE, activity.findViewById(R.id.festiveLayout).getVisibility());
    }

    @Test
    public void nextAndPreviousStepAcrossTheYearEnd() {
        // 2020-12-31 and 2021-01-01 fall in different two-year tables, so stepping across the year
        // end exercises both the date arithmetic and the switch of table.
        pickDate(2020, 12, 31);
        activity.findViewById(R.id.nextButton).performClick();
        assertEquals("2021-01-01", text(R.id.selectDateText));
        assertEquals("ತಿಥಿ: sample tithi 2021-01-01", text(R.id.tithi));

        activity.findViewById(R.id.prevButton).performClick();
        activity.findViewById(R.id.prevButton).performClick();
        // Two steps back from 2021-01-01 cross the year end again and land on 2020-12-30.
        assertEquals("2020-12-30", text(R.id.selectDateText));
        assertEquals("ತಿಥಿ: sample tithi 2020-12-30", text(R.id.tithi));
    }

    @Test
    public void todayGoesBackToToday() {
        // This is captured before picking, while the date text still shows the start-up date.
        String today = text(R.id.selectDateText);
        pickDate(2021, 1, 2);
        activity.findViewById(R.id.todayButton).performClick();
        assertEquals(today, text(R.id.selectDateText));
    }
}
