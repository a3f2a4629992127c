/*
 * Loads the Kannada font once at application start into a static field and keeps app-wide static
 * state: the ad counter and the version-check flag.
 */
package app.com.kannadacalendar;

import android.app.Application;
import android.graphics.Typeface;

/**
 * Custom Class that extends Application to create and preload custom font Typeface
 */
public class KanMyApplication extends Application {

    public static Typeface typeface;
    public static int adCount = 0;
    public static boolean versionchecked =false;

    @Override
    public void onCreate() {
        super.onCreate();
        typeface = Typeface.createFromAsset(getAssets(), "fonts/Lohit-Kannada.ttf");
    }

    /**
     * Successive calls return 1, 2, 0, 1, 2, 0.
     */
    public static int getAdCount() {
        if(adCount>=2){
            adCount =0;
        }else{
            adCount+=1;
        }
        return adCount;
    }
}
