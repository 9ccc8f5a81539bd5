/*
 * Holds one row of a report with a single signed amount, together with its concept, label and date
 * and optionally a detail, account and ISO code, or an ad placeholder row carrying an AdView and
 * slot index. Three constructors build the three shapes: the ad row, a short data row and a full
 * data row. The final isAd flag is set by whichever constructor runs. getIndex returns the
 * concept, label or date named by the key given to setIndex, with "concept" as the default for
 * data rows.
 */
package mic.app.gastosdiarios_clasico.models;

import com.google.android.libraries.ads.mobile.sdk.banner.AdView;

public class ModelReportSimple {

    /**
     * Fixed at construction; an ad row has no amount, sign or concept, so callers branch on isAd()
     * first.
     */
    private final boolean isAd;

    private AdView adView;
    private int adSlotIndex;
    private double amount;
    private String concept;
    private String label;
    private String detail;
    private String account;
    private String isoCode;
    private String date;
    private String sign;
    private String index;

    /**
     * Only adView, slot index and date are set; concept, label, sign and the other strings stay
     * null and amount stays 0.0.
     */
    public ModelReportSimple( AdView adView, int adSlotIndex, String date ) {
        this.isAd = true;
        this.adView = adView;
        this.adSlotIndex = adSlotIndex;
        this.date = date;
        // With an empty key getIndex falls through to concept, which is null for an ad row.
        this.index = "";
    }

    public ModelReportSimple( String concept,
                              String label,
                              String date,
                              String sign,
                              double amount ) {
        // -1 marks a data row with no ad slot.
        this.adSlotIndex = -1;
        this.label = label;
        this.date = date;
        this.concept = concept;
        this.sign = sign;
        this.amount = amount;
        // Detail becomes an empty string rather than null, while account and isoCode are left null
        // by this constructor.
        this.detail = "";
        this.index = "concept";
        this.isAd = false;
    }

    public ModelReportSimple( String concept,
                                String label,
                                String date,
                                String sign,
                                double amount,
                                String detail,
                                String account,
                                String isoCode ) {
        // Same defaults as the short constructor, except that detail, account and isoCode are
        // taken from the arguments.
        this.adSlotIndex = -1;
        this.label = label;
        this.date = date;
        this.concept = concept;
        this.sign = sign;
        this.amount = amount;
        this.detail = detail;
        this.account = account;
        this.isoCode = isoCode;
        this.index = "concept";
        this.isAd = false;
    }

    public String getAccount() {
        return account;
    }

    public int getAdSlotIndex() {
        return adSlotIndex;
    }

    public AdView getAdView() {
        return adView;
    }

    public double getAmount() {
        return amount;
    }

    public String getConcept() {
        return concept;
    }

    public String getDate() {
        return date;
    }

    public String getDetail() {
        return detail;
    }

    /**
     * Starts from concept and replaces it only for "label" or "date", so any other key returns
     * concept; for example setIndex("label") makes this return label. A null key throws
     * NullPointerException.
     */
    public String getIndex() {
        String result = concept;
        if( index.equals("label") ) {
            result = label;
        }
        if( index.equals("date") ) {
            result = date;
        }
        if( index.equals("concept") ) {
            result = concept;
        }
        return result;
    }

    public String getIsoCode() {
        return isoCode;
    }

    public String getLabel() {
        return label;
    }

    public String getSign() {
        return sign;
    }

    public boolean isAd() {
        return isAd;
    }

    public void setAdView( AdView adView ) {
        this.adView = adView;
    }

    public void setAmount( double amount ) {
        this.amount = amount;
    }

    public void setDate( String date ) {
        this.date = date;
    }

    public void setDetail( String detail ) {
        this.detail = detail;
    }

    /**
     * Takes effect on the next getIndex call; the value is not checked here.
     */
    public void setIndex( String indexOrder ) {
        this.index = indexOrder;
    }

    public void setSign( String sign ) {
        this.sign = sign;
    }
}
