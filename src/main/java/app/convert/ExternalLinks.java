/*
 * Holds the fixed links the app uses, including the Play Store URL that share text appends.
 */
package app.convert;

public class ExternalLinks {
    public final String merchandiseUrl;
    public final String playStoreUrl;
    public final String privacyPolicyUrl;
    public final String websiteUrl;

    /**
     * Every field is set once here and is final.
     */
    public ExternalLinks() {
        this.websiteUrl = "http://developer.example";
        this.privacyPolicyUrl = "http://developer.example/privacy-policy-unit-converter/";
        this.merchandiseUrl = "https://merch.example/works/developers-merchandise";
        this.playStoreUrl = "https://play.google.com/store/apps/details?id=com.example.unitconverter";
    }
}
