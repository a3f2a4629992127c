/*
 * Holds one day's calendar record as twenty-six plain strings. They are set all at once through
 * the constructor and then read or replaced one at a time through matching getter and setter
 * pairs. Nothing is parsed, checked or derived, so every value keeps the exact text and format its
 * producer passed in, and null is stored like any other value.
 */
package app.com.kannadaCalUtils;

public class KanDatePanchangam {
    /**
     * Date, place and sun-time fields are kept as text, so the caller must parse them before
     * ordering or comparing them as numbers or times.
     */
    private String date;
    private String place;
    private String city;
    private String year;
    private String month;
    private String dayOfMonth;
    private String weekDay;
    private String sunrise;
    private String sunset;

    /**
     * The next nine fields are filled from the constructor arguments that follow sunset, in the
     * same order as they are declared here.
     */
    private String yearName;
    private String vedicRitu;
    private String monthName;
    private String ayana;
    private String paksha;
    private String tithi;
    private String nakshatra;
    private String yoga;
    private String karana;
     /**
      * These seven time-window fields come next in the argument list, right after karana.
      */
     private String durmuhurtam;
    private String varjyam ;
    private String rahuKalam ;
    private String yamagandam ;
    private String amritKalam ;
    private String gulikaiKalam ;
    private String abhijitMuhurtam ;
    /**
     * Set from the final constructor argument.
     */
    private String festival ;

    /**
     * Every parameter is a String and each is bound only by its position, so two swapped arguments
     * still compile and land in each other's fields. The argument order must match the assignments
     * below.
     */
    public KanDatePanchangam(String date, String place, String city, String year,
    String month, String dayOfMonth, String weekDay, String sunrise, String sunset,
    String yearName, String vedicRitu, String monthName,
    String ayana, String paksha, String tithi, String nakshatra, String yoga, String karana,
    String durmuhurtam , String varjyam, String rahuKalam, String yamagandam,
    String amritKalam, String gulikaiKalam, String abhijitMuhurtam, String festival) {
        this.date =date;
        this.place =place;
        this.city =city;
        this.year =year;
        this.month =month;
        this.dayOfMonth =dayOfMonth;
        this.weekDay =weekDay;
        this.sunrise =sunrise;
        this.sunset =sunset;

        this.yearName = yearName;
        this.vedicRitu = vedicRitu;
        this.monthName = monthName;
        this.ayana = ayana;
        this.paksha = paksha;
        this.tithi = tithi;
        this.nakshatra = nakshatra;
        this.yoga = yoga;
        this.karana = karana;

        // Windows are stored exactly as given; no format or start-before-end check is made.
        this.durmuhurtam= durmuhurtam;
        this.varjyam = varjyam;
        this.rahuKalam = rahuKalam;
        this.yamagandam = yamagandam;
        this.amritKalam = amritKalam;
        this.gulikaiKalam = gulikaiKalam;
        this.abhijitMuhurtam = abhijitMuhurtam;

        this.festival = festival;
    }

    /**
     * Getters return the stored reference directly and setters overwrite it without validation, so
     * any holder of an instance can change it after construction.
     */
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDayOfMonth() {
        return dayOfMonth;
    }

    public void setDayOfMonth(String dayOfMonth) {
        this.dayOfMonth = dayOfMonth;
    }

    public String getWeekDay() {
        return weekDay;
    }

    public void setWeekDay(String weekDay) {
        this.weekDay = weekDay;
    }

    public String getSunrise() {
        return sunrise;
    }

    public void setSunrise(String sunrise) {
        this.sunrise = sunrise;
    }

    public String getSunset() {
        return sunset;
    }

    public void setSunset(String sunset) {
        this.sunset = sunset;
    }

    public String getYearName() {
        return yearName;
    }

    public void setYearName(String yearName) {
        this.yearName = yearName;
    }

    public String getVedicRitu() {
        return vedicRitu;
    }

    public void setVedicRitu(String vedicRitu) {
        this.vedicRitu = vedicRitu;
    }

    public String getMonthName() {
        return monthName;
    }

    public void setMonthName(String monthName) {
        this.monthName = monthName;
    }

    public String getAyana() {
        return ayana;
    }

    public void setAyana(String ayana) {
        this.ayana = ayana;
    }

    public String getPaksha() {
        return paksha;
    }

    public void setPaksha(String paksha) {
        this.paksha = paksha;
    }

    public String getTithi() {
        return tithi;
    }

    public void setTithi(String tithi) {
        this.tithi = tithi;
    }

    public String getNakshatra() {
        return nakshatra;
    }

    public void setNakshatra(String nakshatra) {
        this.nakshatra = nakshatra;
    }

    public String getYoga() {
        return yoga;
    }

    public void setYoga(String yoga) {
        this.yoga = yoga;
    }

    public String getKarana() {
        return karana;
    }

    public void setKarana(String karana) {
        this.karana = karana;
    }

    public String getDurmuhurtam() {
        return durmuhurtam;
    }

    public void setDurmuhurtam(String durmuhurtam) {
        this.durmuhurtam = durmuhurtam;
    }

    public String getVarjyam() {
        return varjyam;
    }

    public void setVarjyam(String varjyam) {
        this.varjyam = varjyam;
    }

    public String getRahuKalam() {
        return rahuKalam;
    }

    public void setRahuKalam(String rahuKalam) {
        this.rahuKalam = rahuKalam;
    }

    public String getYamagandam() {
        return yamagandam;
    }

    public void setYamagandam(String yamagandam) {
        this.yamagandam = yamagandam;
    }

    public String getAmritKalam() {
        return amritKalam;
    }

    public void setAmritKalam(String amritKalam) {
        this.amritKalam = amritKalam;
    }

    public String getGulikaiKalam() {
        return gulikaiKalam;
    }

    public void setGulikaiKalam(String gulikaiKalam) {
        this.gulikaiKalam = gulikaiKalam;
    }

    public String getAbhijitMuhurtam() {
        return abhijitMuhurtam;
    }

    public void setAbhijitMuhurtam(String abhijitMuhurtam) {
        this.abhijitMuhurtam = abhijitMuhurtam;
    }

    public String getFestival() {
        return festival;
    }

    public void setFestival(String festival) {
        this.festival = festival;
    }
}
