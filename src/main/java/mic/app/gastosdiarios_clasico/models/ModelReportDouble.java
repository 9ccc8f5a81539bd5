/*
 * Holds one row of a report with both an income and an expense amount, or an ad placeholder row
 * that carries an AdView and its slot index instead. The constructor that is called fixes which
 * kind the row is through the final isAd flag. Data rows start with adSlotIndex -1 and the key
 * "title". getIndex returns whichever of title, label or date the key set through setIndex names.
 */
package mic.app.gastosdiarios_clasico.models;

import com.google.android.libraries.ads.mobile.sdk.banner.AdView;

public class ModelReportDouble {

    /**
     * Final and set only by the constructors, so a row can never switch between data and ad; check
     * isAd() before reading amounts or the AdView.
     */
    private final boolean isAd;

    private AdView adView;
    private int adSlotIndex;
    private String date;
    private double expense;
    private double income;
    private String index;
    private String label;
    private String title;

    public ModelReportDouble( String title,
                              String label,
                              String date,
                              double income,
                              double expense) {
        // -1 marks a data row that has no ad slot.
        this.adSlotIndex = -1;
        this.title = title;
        this.label = label;
        this.date = date;
        this.income = income;
        this.expense = expense;
        this.index = "title";
        this.isAd = false;
    }

    public ModelReportDouble( AdView adView,
                              int adSlotIndex,
                              String date ) {
        // Ad rows leave title, label, income and expense at their defaults (null, null, 0.0, 0.0),
        // so they must not be read as amounts.
        this.isAd = true;
        this.adView = adView;
        this.adSlotIndex = adSlotIndex;
        this.date = date;
        // An empty key matches none of the cases in getIndex, so an ad row's getIndex returns its
        // title, which is null.
        this.index = "";
    }

    public int getAdSlotIndex() {
        return adSlotIndex;
    }

    public AdView getAdView() {
        return adView;
    }

    public String getDate() {
        return date;
    }

    public double getExpense() {
        return expense;
    }

    public double getIncome() {
        return income;
    }

    /**
     * Starts from title and overwrites it only for a recognised key, so an unknown key also yields
     * title; for example setIndex("date") makes this return date. A null key throws
     * NullPointerException at the first equals call.
     */
    public String getIndex() {
        String result = title;
        if( index.equals("label") ) {
            result = label;
        }
        if( index.equals("date") ) {
            result = date;
        }
        if( index.equals("title") ) {
            result = title;
        }
        return result;
    }

    public String getLabel() {
        return label;
    }

    public String getTitle() {
        return title;
    }

    public boolean isAd() {
        return isAd;
    }

    public void setAdView( AdView adView ) {
        this.adView = adView;
    }

    public void setDate( String date ) {
        this.date = date;
    }

    public void setExpense( double expense ) {
        this.expense = expense;
    }

    public void setIncome( double income ) {
        this.income = income;
    }

    public void setIndex( String indexOrder ) {
        this.index = indexOrder;
    }

}
