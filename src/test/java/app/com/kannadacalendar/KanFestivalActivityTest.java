/*
 * Robolectric test of the festival list reached from the main screen's festival image.
 * KanFestivalActivity fills one TableLayout per month, with one row per festival day: a
 * date-and-weekday cell, then a festival-name cell. The expected values come from the 2021 rows
 * shipped with the app, so changing those rows changes these assertions.
 */
package app.com.kannadacalendar;

import android.content.Intent;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Festivals: the main screen's festival image opens the 2021 list, one table a month.
 */
@RunWith(RobolectricTestRunner.class)
public class KanFestivalActivityTest {

    /**
     * Each child is cast, so a row that is not a TableRow, or a cell that is not a TextView,
     * throws ClassCastException.
     */
    private static String cell(TableLayout table, int row, int column) {
        return ((TextView) ((TableRow) table.getChildAt(row)).getChildAt(column)).getText().toString();
    }

    @Test
    public void listsEachMonthsFestivalsAndBackReturns() {
        KanMainActivity main = Robolectric.setupActivity(KanMainActivity.class);
        main.findViewById(R.id.imgFestival).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(KanFestivalActivity.class.getName(), intent.getComponent().getClassName());
        KanFestivalActivity festivals = Robolectric.buildActivity(KanFestivalActivity.class, intent).setup().get();

        TableLayout january = festivals.findViewById(R.id.festTableJan);
        assertEquals(1, january.getChildCount());
        // The date cell is dd-MM-yyyy with the Kannada weekday in parentheses and a trailing " :".
        // This differs from the yyyy-MM-dd form that the database returns.
        assertEquals("14-01-2021(ಗುರುವಾರ) :", cell(january, 0, 0));
        assertEquals("ಮಕರ ಸಂಕ್ರಾಂತಿ", cell(january, 0, 1));

        TableLayout march = festivals.findViewById(R.id.festTableMar);
        assertEquals(2, march.getChildCount());
        assertEquals("11-03-2021(ಗುರುವಾರ) :", cell(march, 0, 0));
        assertEquals("28-03-2021(ಭಾನುವಾರ) :", cell(march, 1, 0));
        // A month with no festival keeps an empty table; it is not removed.
        assertEquals(0, ((TableLayout) festivals.findViewById(R.id.festTableFeb)).getChildCount());

        festivals.onBackPressed();
        assertEquals(KanMainActivity.class.getName(),
                shadowOf(festivals).getNextStartedActivity().getComponent().getClassName());
    }
}
